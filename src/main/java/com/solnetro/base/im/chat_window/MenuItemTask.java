/*
 * Captures two menu items and an action code so a ChatDialogs menu routine can be deferred as a
 * Runnable; whichever routine the code picks receives the same two items in the same order.
 */
package com.solnetro.base.im.chat_window;

import android.view.MenuItem;

/**
 * Runs one of the ChatDialogs actions on a pair of menu items, chosen by {@code action}.
 */
public final class MenuItemTask implements Runnable {
    public final int action;
    public final MenuItem firstItem;
    public final MenuItem secondItem;

    public MenuItemTask(MenuItem firstItem, MenuItem secondItem, int action) {
        this.action = action;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0 ->
                    ChatDialogs.runPrimaryMenuItemsTask(firstItem, secondItem);
            case 1 ->
                    ChatDialogs.runSecondaryMenuItemsTask(firstItem, secondItem);
            // Every code other than 0 and 1, negative ones included, lands here.
            default ->
                    ChatDialogs.runDefaultMenuItemsTask(firstItem, secondItem);
        }
    }
}
