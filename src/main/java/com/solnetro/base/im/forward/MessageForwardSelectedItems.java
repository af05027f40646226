/*
 * Keeps one process-wide, ordered list of the items chosen as forward targets. Callers toggle an
 * item with addOrRemoveItem, read the list through getSelectedItemList, and empty it with
 * reinitialize before a new selection starts. Matching goes through
 * MessageForwardSingleItem.equals, so whether two separately built items count as the same depends
 * on that method.
 */
package com.solnetro.base.im.forward;

import com.solnetro.base.data.db.entities.chat.MessageForwardSingleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageForwardSelectedItems {
    private static final MessageForwardSelectedItems ourInstance = new MessageForwardSelectedItems();
    HashMap<String, MessageForwardSelectedItems> messageForwardSelectedItemsHashMap = new HashMap<>();
    private final List<MessageForwardSingleItem> selectedItemList = new ArrayList<>();

    public static MessageForwardSelectedItems getInstance() {
        return ourInstance;
    }

    private MessageForwardSelectedItems() {

    }

    private void addItem(MessageForwardSingleItem item) {
        selectedItemList.add(item);
    }

    private void removeItem(MessageForwardSingleItem item) {
        // Stops right after the first match. This removes only one equal entry and ends the loop
        // before the iterator notices the list changed, which would otherwise throw
        // ConcurrentModificationException.
        for (MessageForwardSingleItem selectedItem : selectedItemList) {
            if (selectedItem.equals(item)) {
                selectedItemList.remove(selectedItem);
                break;
            }
        }
    }

    /**
     * Toggles the item, so calling this twice with equal items leaves the list unchanged and equal
     * duplicates never build up through this path.
     */
    public void addOrRemoveItem(MessageForwardSingleItem item) {
        if (isItemSelected(item)) {
            removeItem(item);
        } else {
            addItem(item);
        }
    }

    public List<MessageForwardSingleItem> getSelectedItemList() {
        // Returns the live backing list rather than a copy, so changes made by a caller change the
        // selection itself.
        return selectedItemList;
    }

    public boolean isItemSelected(MessageForwardSingleItem item) {
        for (MessageForwardSingleItem selectedItem : selectedItemList) {
            if (selectedItem.equals(item)) {
                return true;
            }
        }
        return false;
    }

    public void reinitialize() {
        selectedItemList.clear();
    }
}
