/*
 * Holds one dialog row's label, drawable resource id, subscriber flag and action id, which
 * ImageListAdapter reads directly.
 */
package com.solnetro.base.apputil.utils.image.imageListDialog;

public class ImageListItem {
	String itemName;
	int imageDrawableId;
    boolean isSubscriber;
    int actionId = 0;

	public ImageListItem(String name, int drawableId) {
		this.itemName = name;
		this.imageDrawableId = drawableId;
		this.isSubscriber = false;
	}
	public ImageListItem(String name, int drawableId, boolean premium) {
		this.itemName = name;
		this.imageDrawableId = drawableId;
		this.isSubscriber = premium;
	}
    /**
     * Unlike the two constructors above, this one marks the item as a subscriber, so the adapter
     * never greys it.
     */
    public ImageListItem(String name, int drawableId, int actionId) {
        this.itemName = name;
        this.imageDrawableId = drawableId;
        this.actionId = actionId;
        this.isSubscriber = true;
    }
	public String getName() {
		return itemName;
	}
    public int getActionId(){
        return this.actionId;
    }
}
