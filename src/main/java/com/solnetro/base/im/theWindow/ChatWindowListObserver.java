/*
 * LiveData observer that forwards each emitted list to one of three static ChatWindowActivity
 * handlers chosen by kind; it holds no activity instance.
 */
package com.solnetro.base.im.theWindow;

import androidx.lifecycle.Observer;

import java.util.List;

public final class ChatWindowListObserver implements Observer {
    public final int kind;

    public ChatWindowListObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        // The emitted value is cast to List, so the observed LiveData must carry a list; kinds
        // other than 0 and 1 go to onListRefreshed.
        final List uis = (List)value;
        switch (kind) {
            case 0: {
                ChatWindowActivity.onListChanged(uis );
                break;
            }
            case 1: {
                ChatWindowActivity.onListUpdated(uis );
                break;
            }
            default: {
                ChatWindowActivity.onListRefreshed(uis );
            }
        }
    }
}
