/*
 * Binds a camera capture screen to a SelfieCaptureViewModel and a SelfieCaptureViewListener. Four
 * LiveData values from the view model are observed as local fields 0 to 3: options visibility,
 * retake options visibility, picture visibility and status text. A change to one arrives in
 * onFieldChange, which sets that field's dirty bit and leads to executeBindings; that method
 * rereads the value and updates only the affected views. Taps on the two eye texts go through
 * ClickListener objects back into _internalCallbackOnClick, which calls the current handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import adapters.ViewBindingAdapters;
import callbacks.ClickCallback2;
import callbacks.ClickListener;

import com.elvalio.itelmobiledialer.ui.feature.nid.selfie.SelfieCaptureViewListener;
import com.elvalio.itelmobiledialer.ui.feature.nid.selfie.SelfieCaptureViewModel;

import app.res.ViewIds;
import app.viewbinding.AppBarLayoutBinding;
import app.binding.text.TextBindingAdapter;

public final class SelfieCaptureBindingImpl extends SelfieCaptureBinding implements ClickCallback2.Listener {

    public static final SparseIntArray viewIds;
    public final ClickListener leftEyeListener;
    public final TextView leftEyeText;
    /**
     * Bit layout: 1, 2, 4 and 8 for LiveData fields 0 to 3, 16 for the handler, 32 for the view
     * model and 64 for a full invalidate.
     */
    public long dirtyFlags;
    public final ClickListener rightEyeListener;
    public final TextView rightEyeText;

    static {
        viewIds = new SparseIntArray();
        // Slots 9 to 11 are located by view id; the constructor also reads slots 0 to 8 from the
        // same array.
        viewIds.put(ViewIds.capture_options, 9);
        viewIds.put(ViewIds.leftEye, 10);
        viewIds.put(ViewIds.rightEye, 11);
    }

    public SelfieCaptureBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 12, null, viewIds));
    }

    private SelfieCaptureBindingImpl(View root, Object[] bindings) {
        // Each cast must match the view type at its slot and the base constructor's parameter
        // order, which does not follow slot order.
        super(null, root, (LinearLayout) bindings[9], (LinearLayout) bindings[4], (ImageView) bindings[10], (ImageView) bindings[1], (LinearLayout) bindings[5], (ImageView) bindings[11], (TextView) bindings[3], (PreviewView) bindings[2]);
        this.dirtyFlags = -1;
        this.optionsLayout.setTag((Object) null);
        // The included layout is bound only when it is present.
        Object included = bindings[8];
        if (included != null) {
            AppBarLayoutBinding.bind((View) included);
        }
        ((LinearLayout) bindings[0]).setTag((Object) null);
        this.leftEyeText = (TextView) bindings[6];
        this.leftEyeText.setTag((Object)null);
        this.rightEyeText = (TextView) bindings[7];
        this.rightEyeText.setTag((Object)null);
        this.switchCameraButton.setTag((Object) null);
        this.flashLayout.setTag((Object) null);
        this.hintText.setTag((Object) null);
        this.previewView.setTag((Object)null);
        this.setRootTag(root);
        // The numbers 2 and 1 come back as the flag in _internalCallbackOnClick, so a tap on the
        // right eye text calls onSubmitImageClick and a tap on the left calls showNoFaceFound.
        this.rightEyeListener = new ClickListener(this, 2);
        this.leftEyeListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than OR-ing. Because 64 is part of every mask in
            // executeBindings, the next pass rereads all four LiveData values and attaches the
            // click listeners.
            this.dirtyFlags = 64;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case marks its field dirty only for field id 0, the LiveData's value change. The
        // bit is 1 shifted by the case number (case 2 gives 4), and returning true tells the base
        // class to schedule a rebind.
        boolean propertyId = false;
        switch(localFieldId) {
            case 0:
                MutableLiveData optionsLayoutVisibilityLiveData = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 1;
                    }

                    propertyId = true;
                }

                return propertyId;
            case 1:
                MutableLiveData retakeOptionsVisibilityLiveData = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 2;
                    }

                    propertyId = true;
                }

                return propertyId;
            case 2:
                MutableLiveData pictureVisibilityLiveData = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 4;
                    }

                    propertyId = true;
                }

                return propertyId;
            case 3:
                MutableLiveData statusLiveData = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 8;
                    }

                    propertyId = true;
                }

                return propertyId;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 36 and 47 are the ids that setHandler and setViewModel report; every other id returns
        // false.
        if (36 == variableId) {
            this.setHandler((SelfieCaptureViewListener) variable);
        } else {
            if (47 != variableId) {
                return false;
            }

            this.setViewModel((SelfieCaptureViewModel) variable);
        }

        return variableSet;
    }

    @Override
    public final void setHandler(SelfieCaptureViewListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            // No mask in executeBindings tests bit 16, so this rebind changes no view; the handler
            // takes effect because clicks read it when they happen.
            this.dirtyFlags |= 16;
        }

        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(SelfieCaptureViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            this.dirtyFlags |= 32;
        }

        this.notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        String txtStatus = null;
        long dirtyFlags;
        boolean optionsLayoutVisibilityVal = false;
        boolean retakeOptsVisValSafeUnboxRetakeOpts = false;
        boolean pictureVisVal = false;
        boolean pictureVisSafeUnboxPictureVisVal = false;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SelfieCaptureViewModel ViewModel = this.viewModel;
        // 111 is 64 + 32 + 8 + 4 + 2 + 1, so any LiveData bit, a new view model or a full pass
        // enters this block, while a handler change alone does not.
        if ((111 & dirtyFlags) != 0) {
            // 97 is 64 + 32 + 1. A new view model or a full pass must fetch and register the
            // LiveData again, since a different model may return a different instance.
            if ((dirtyFlags & 97) != 0) {
                LiveData<Boolean> optionsLayoutVisibilityLiveData = null;
                if (ViewModel != null) {
                    optionsLayoutVisibilityLiveData = ViewModel.getEyeBlinkLayoutVisibility();
                }

                // Registers the LiveData as local field 0, so its changes come back through case 0
                // of onFieldChange; passing null drops the previous observation.
                this.updateLiveDataRegistration(0, optionsLayoutVisibilityLiveData);
                Boolean optionsLayoutVisibilityVal_ = optionsLayoutVisibilityLiveData != null ? optionsLayoutVisibilityLiveData.getValue() : null;
                // safeUnbox turns null into false, whether there is no view model, no LiveData or
                // no value yet, so the options layout is then hidden.
                optionsLayoutVisibilityVal = ViewDataBinding.safeUnbox(optionsLayoutVisibilityVal_);
            }

            if ((dirtyFlags & 98) != 0) {
                LiveData<Boolean> retakeOptionsVisibilityLiveData = null;
                if (ViewModel != null) {
                    retakeOptionsVisibilityLiveData = ViewModel.getRetakeOptionsVisibility();
                }

                this.updateLiveDataRegistration(1, retakeOptionsVisibilityLiveData);
                Boolean retakeOptsVisVal = retakeOptionsVisibilityLiveData != null ? retakeOptionsVisibilityLiveData.getValue() : null;
                retakeOptsVisValSafeUnboxRetakeOpts = ViewDataBinding.safeUnbox(retakeOptsVisVal);
            }

            if ((dirtyFlags & 100) != 0) {
                LiveData<Boolean> pictureVisibilityLiveData = null;
                if (ViewModel != null) {
                    pictureVisibilityLiveData = ViewModel.getPictureVisibility();
                }

                this.updateLiveDataRegistration(2, pictureVisibilityLiveData);
                Boolean pictureVisVal_ = pictureVisibilityLiveData != null ? pictureVisibilityLiveData.getValue() : null;
                pictureVisVal = ViewDataBinding.safeUnbox(pictureVisVal_);
                // The preview gets the inverse of the picture flag. With true, switchCameraButton
                // is shown and previewView hidden; with false, the opposite.
                pictureVisSafeUnboxPictureVisVal = ViewDataBinding.safeUnbox(Boolean.valueOf(!pictureVisVal));
            }

            if ((dirtyFlags & 104) != 0) {
                LiveData<String> statusLiveData = null;
                if (ViewModel != null) {
                    statusLiveData = ViewModel.getTxtStatus();
                }
                this.updateLiveDataRegistration(3, statusLiveData);
                // Without a view model or value, txtStatus stays null and the hint text is set to
                // null.
                txtStatus = statusLiveData != null ? statusLiveData.getValue() : null;
            }
        }

        if ((dirtyFlags & 97) != 0) {
            ViewBindingAdapters.setVisibility(this.optionsLayout, optionsLayoutVisibilityVal);
        }

        // The listeners are set only on a full pass (bit 64), since the same two objects are used
        // for the binding's whole life.
        if ((dirtyFlags & 64) != 0) {
            this.leftEyeText.setOnClickListener(this.leftEyeListener);
            this.rightEyeText.setOnClickListener(this.rightEyeListener);
        }

        if ((dirtyFlags & 100) != 0) {
            ViewBindingAdapters.setVisibility(this.switchCameraButton, pictureVisVal);
            ViewBindingAdapters.setVisibility(this.previewView, pictureVisSafeUnboxPictureVisVal);
        }

        if ((dirtyFlags & 98) != 0) {
            ViewBindingAdapters.setVisibility(this.flashLayout, retakeOptsVisValSafeUnboxRetakeOpts);
        }

        if ((dirtyFlags & 104) != 0) {
            TextBindingAdapter.setText(this.hintText, txtStatus);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int flag, View view) {
        // The handler is read at tap time, so a null handler makes the tap do nothing, and flags
        // other than 1 and 2 are ignored.
        switch(flag) {
            case 1:
                SelfieCaptureViewListener ViewListener = handler;
                if (ViewListener != null) {
                    ViewListener.showNoFaceFound();
                }
                break;
            case 2:
                SelfieCaptureViewListener ViewListenerOnSubmitImageClick = handler;
                if (ViewListenerOnSubmitImageClick != null) {
                    ViewListenerOnSubmitImageClick.onSubmitImageClick();
                }
                break;
        }
    }

}
