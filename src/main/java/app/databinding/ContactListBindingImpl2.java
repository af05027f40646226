/*
 * Binding for a contact list layout made of nine repeated rows. Each row holds a container, an
 * index label, a remove icon, a user image, a name and a number. It declares no variables and
 * observes no fields, so its work is bookkeeping: invalidateAll sets one dirty bit and requests a
 * rebind, hasPendingBindings reports that bit, and executeBindings clears it without touching any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.res.ViewIds;

public final class ContactListBindingImpl2 extends BaseBinding {
    /**
     * Row n, counting from 1, takes slots 2 + 6(n-1) through 7 + 6(n-1), in the order container,
     * index, remove, user image, name, number. For example, row 4's container goes to slot 20 and
     * its number text to slot 25, and row 9 ends at slot 55.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts at zero, so nothing counts as pending until invalidateAll runs, and the constructor
     * does not call it.
     */
    public long mDirtyFlags;

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No field is observed, so no change notification can mark this binding dirty.
        return false;
    }

    static {
        viewIds.put(ViewIds.viewRelativeLayout1, 2);
        viewIds.put(ViewIds.indexTextView1, 3);
        viewIds.put(ViewIds.removeImageView1, 4);
        viewIds.put(ViewIds.userImageView1, 5);
        viewIds.put(ViewIds.nameTextView1, 6);
        viewIds.put(ViewIds.numberTextView1, 7);
        viewIds.put(ViewIds.viewRelativeLayout2, 8);
        viewIds.put(ViewIds.indexTextView2, 9);
        viewIds.put(ViewIds.removeImageView2, 10);
        viewIds.put(ViewIds.userImageView2, 11);
        viewIds.put(ViewIds.nameTextView2, 12);
        viewIds.put(ViewIds.numberTextView2, 13);
        viewIds.put(ViewIds.viewRelativeLayout3, 14);
        viewIds.put(ViewIds.indexTextView3, 15);
        viewIds.put(ViewIds.removeImageView3, 16);
        viewIds.put(ViewIds.userImageView3, 17);
        viewIds.put(ViewIds.nameTextView3, 18);
        viewIds.put(ViewIds.numberTextView3, 19);
        viewIds.put(ViewIds.viewRelativeLayout4, 20);
        viewIds.put(ViewIds.indexTextView4, 21);
        viewIds.put(ViewIds.removeImageView4, 22);
        viewIds.put(ViewIds.userImageView4, 23);
        viewIds.put(ViewIds.nameTextView4, 24);
        viewIds.put(ViewIds.numberTextView4, 25);
        viewIds.put(ViewIds.viewRelativeLayout5, 26);
        viewIds.put(ViewIds.indexTextView5, 27);
        viewIds.put(ViewIds.removeImageView5, 28);
        viewIds.put(ViewIds.userImageView5, 29);
        viewIds.put(ViewIds.nameTextView5, 30);
        viewIds.put(ViewIds.numberTextView5, 31);
        viewIds.put(ViewIds.viewRelativeLayout6, 32);
        viewIds.put(ViewIds.indexTextView6, 33);
        viewIds.put(ViewIds.removeImageView6, 34);
        viewIds.put(ViewIds.userImageView6, 35);
        viewIds.put(ViewIds.nameTextView6, 36);
        viewIds.put(ViewIds.numberTextView6, 37);
        viewIds.put(ViewIds.viewRelativeLayout7, 38);
        viewIds.put(ViewIds.indexTextView7, 39);
        viewIds.put(ViewIds.removeImageView7, 40);
        viewIds.put(ViewIds.userImageView7, 41);
        viewIds.put(ViewIds.nameTextView7, 42);
        viewIds.put(ViewIds.numberTextView7, 43);
        viewIds.put(ViewIds.viewRelativeLayout8, 44);
        viewIds.put(ViewIds.indexTextView8, 45);
        viewIds.put(ViewIds.removeImageView8, 46);
        viewIds.put(ViewIds.userImageView8, 47);
        viewIds.put(ViewIds.nameTextView8, 48);
        viewIds.put(ViewIds.numberTextView8, 49);
        viewIds.put(ViewIds.viewRelativeLayout9, 50);
        viewIds.put(ViewIds.indexTextView9, 51);
        viewIds.put(ViewIds.removeImageView9, 52);
        viewIds.put(ViewIds.userImageView9, 53);
        viewIds.put(ViewIds.nameTextView9, 54);
        viewIds.put(ViewIds.numberTextView9, 55);
    }

    /**
     * Passes its arguments straight to the base class and maps no views itself.
     */
    public ContactListBindingImpl2(Object obj, View view, int i) {
        super(obj, view, i);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Returns true for every id and stores nothing, unlike bindings that return false for
        // variables they do not have.
        return true;
    }
}
