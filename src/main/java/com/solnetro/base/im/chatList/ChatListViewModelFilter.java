/*
 * Search-string function for a ChatListViewModel. The kind code chooses between the static
 * filteredDataFor helper and the model's own getFilteredDataLive; the argument is cast to String.
 */
package com.solnetro.base.im.chatList;

import functions.CursorFunction;

public final class ChatListViewModelFilter implements CursorFunction {
    public final int kind;

    public final ChatListViewModel viewModel;

    public ChatListViewModelFilter(ChatListViewModel viewModel, int kind) {

        this.kind = kind;

        this.viewModel=viewModel;
    }

    @Override
    public final Object invoke(Object s) {

        // Kind 0 uses the static helper, and every other kind calls the overridable
        // getFilteredDataLive, so subclasses such as the picker model take effect there.
        switch(kind){

            case 0:

                return ChatListViewModel.filteredDataFor(viewModel, (String) s);

            default:

                return viewModel.getFilteredDataLive((String) s);

        }


    }
}
