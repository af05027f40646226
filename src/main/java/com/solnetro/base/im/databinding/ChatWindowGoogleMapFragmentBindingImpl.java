/*
 * Connects the map layout's three buttons to one listener object through numbered click callbacks.
 * Construction maps the view tree into an eight-slot array and hands the slots to the parent's
 * fields. It then creates callbacks with ids 1 to 3 and marks everything dirty. The next
 * executeBindings, reached through requestRebind, attaches those callbacks to the send,
 * current-location and accept buttons when the all-views flag is set. Each click goes to
 * _internalCallbackOnClick, which reads mListener at that moment. Replacing the listener later
 * therefore needs no new listeners on the buttons.
 */
package com.solnetro.base.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.elvalio.itelmobiledialer.R;
import com.solnetro.base.im.chat_window.bottom_fragments.map.MapFragmentListener;
import com.solnetro.base.im.generated.callback.OnClickListener;

public class ChatWindowGoogleMapFragmentBindingImpl extends ChatWindowGoogleMapFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-mapped views take slots 4 to 7; slot 0 (the root) and slots 1 to 3 (the tagged
        // buttons) are located by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_view, 4);
        sViewsWithIds.put(R.id.google_map_fragment, 5);
        sViewsWithIds.put(R.id.ask_permission_view, 6);
        sViewsWithIds.put(R.id.permissions_message, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public ChatWindowGoogleMapFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length: the root plus seven views, matching the highest slot index 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChatWindowGoogleMapFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 observed fields is why onFieldChange has nothing to handle and returns false.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (RelativeLayout) bindings[6]
            , (RelativeLayout) bindings[4]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[5]
            , (MaterialButton) bindings[1]
            , (TextView) bindings[7]
            );
        // Clears the tags that were used to locate these views in the tree.
        this.acceptButton.setTag(null);
        this.getCurrentLocation.setTag(null);
        this.imageButtonImageSend.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind on the same view can find it instead of
        // creating another.
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Sets the all-views bit so the first executeBindings installs the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment drops a pending 0x1L bit, which changes nothing because
            // executeBindings only tests 0x2L.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the listener variable belongs to this layout; any other id returns false and
        // nothing is stored.
        if (8192009 == variableId) {
            setListener((MapFragmentListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable MapFragmentListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1L marks a listener change; no binding step depends on it, since the callbacks
            // read mListener at click time.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable matches, so property observers of this binding see the
        // change.
        notifyPropertyChanged(8192009);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means flags set during this pass start a new
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only full invalidation sets 0x2L. Listeners are therefore attached after construction or
        // invalidateAll, not after each setListener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.acceptButton.setOnClickListener(mCallback3);
            this.getCurrentLocation.setOnClickListener(mCallback2);
            this.imageButtonImageSend.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id given to the callback that fired; an id outside 1 to 3 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // Listener
                MapFragmentListener Listener = mListener;
                // Listener != null
                boolean ListenerJavaLangObjectNull = false;

                ListenerJavaLangObjectNull = (Listener) != (null);
                if (ListenerJavaLangObjectNull) {
                    // Null check and call act on the one local copy, so a concurrent setListener
                    // cannot swap the object between them.
                    Listener.onSendLocationClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // Listener
                MapFragmentListener Listener = mListener;
                // Listener != null
                boolean ListenerJavaLangObjectNull = false;

                ListenerJavaLangObjectNull = (Listener) != (null);
                if (ListenerJavaLangObjectNull) {
                    // Same pattern as case 1: the current listener is read once and skipped when
                    // null.
                    Listener.onCurrentLocationClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // Listener
                MapFragmentListener Listener = mListener;
                // Listener != null
                boolean ListenerJavaLangObjectNull = false;

                ListenerJavaLangObjectNull = (Listener) != (null);
                if (ListenerJavaLangObjectNull) {
                    // The accept button reaches onAcceptButtonClick only while a listener is set.
                    Listener.onAcceptButtonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Listener
        flag 1 (0x2L): null
    flag mapping end*/
}
