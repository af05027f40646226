/*
 * Page mapper for ChatListViewModelPicker. Kind 0 routes a page to mapPickerItems, and any other
 * kind routes it to mapSpecialPickerItems; the page is cast to List.
 */
package com.solnetro.base.im.chatList.picker;

import java.util.List;

public final class ChatListViewModelPickerMapper implements androidx.arch.core.util.Function {

    public final int kind;

    public final ChatListViewModelPicker picker;

   public ChatListViewModelPickerMapper(ChatListViewModelPicker picker, int kind){
       this.kind=kind;
       this.picker=picker;
   }



    @Override
    public final Object apply(Object p) {

       switch(kind){

           case 0:

               return ChatListViewModelPicker.mapPickerItems(picker, (List) p);

           default:

               return ChatListViewModelPicker.mapSpecialPickerItems(picker, (List) p);
       }

    }


}
