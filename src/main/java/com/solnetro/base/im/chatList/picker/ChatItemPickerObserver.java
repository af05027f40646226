/*
 * LiveData observer shared by several screens. A kind code chosen at construction decides which
 * screen's static handler receives each emitted value and how the target and value are cast. Kinds
 * 0 and 1 expect PagingData, kind 2 and the default expect a List.
 */
package com.solnetro.base.im.chatList.picker;

import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import com.solnetro.base.im.importantMessages.ImportantMessageActivity;
import com.solnetro.base.im.mediaDetails.LinksFragment;
import com.solnetro.base.im.ui.MediaFragment;

import java.util.List;

public final class ChatItemPickerObserver implements Observer {


    public final int kind;

    public final Object target;

   public ChatItemPickerObserver(Object target, int kind){

        this.kind=kind;

        this.target=target;

   }

    @Override
    public final void onChanged(Object p) {

        // The target must match the kind: 0 is a ChatItemPickerFragment, 1 an
        // ImportantMessageActivity, 2 a LinksFragment and any other value a MediaFragment. A
        // mismatch throws ClassCastException when a value arrives.
        switch(kind){

            case 0:

                ChatItemPickerFragment.submitPagingData((ChatItemPickerFragment) target, (PagingData) p);
                break;

            case 1:

                ImportantMessageActivity.forwardPagingData((ImportantMessageActivity) target, (PagingData) p);
                break;

            case 2:

                LinksFragment.forwardLoadedMessages((LinksFragment) target, (List) p);
                break;

            default:

                MediaFragment.onLoadDataResult((MediaFragment) target, (List) p);
                break;
        }

    }
}
