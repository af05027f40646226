/*
 * Binds the NID capture screen to a NidCaptureXViewModel and a NidCaptureXController. The
 * constructor maps the inflated view tree into the superclass's typed fields, and setViewModel and
 * setCaptureCallback store their objects and request a rebind. Each observed LiveData owns a local
 * field id n and dirty bit 1 << n. onFieldChange sets that bit, and executeBindings re-reads and
 * applies only the values whose own bit, the view model bit 0x8000 or the full-rebind bit 0x10000
 * is set, then rebinds the two included rows. Three click listeners route through
 * _internalCallbackOnClick to the controller.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.ViewBindingAdapters;
import app.binding.text.TextBindingAdapter;
import app.res.DrawableIds;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.viewbinding.AppBarLayoutBinding;
import androidx.appcompat.content.res.AppCompatResources;
import callbacks.ClickCallback;
import callbacks.ClickListener;

import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXActivity;
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXController;
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXViewModel;
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidDigitAdapter;
import com.elvalio.logger.Timber;

public final class NidCaptureFragmentBinding extends NidCaptureBinding implements ClickCallback {

    /**
     * Describes the two included row layouts placed inside the view at binding slot 4; the count
     * 15 matches the size of the binding array passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the ids of views found by id rather than by binding tag to their array slots: the
     * toolbar (10), the camera border (13) and the options scroll view (14).
     */
    public static final SparseIntArray viewIds;
    /**
     * Filled from slot 8 of the binding array; tapping it fires mCallback2, the retake action.
     */
    public final TextView mboundView10;
    /**
     * Filled from slot 9; tapping it fires mCallback3, the submit action, and it is enabled only
     * while the view model's submit flag is true.
     */
    public final TextView mboundView11;
    /**
     * Listener ids 1, 2 and 3 come back as sourceId in _internalCallbackOnClick; id 1 is the
     * capture button, and ids 2 and 3 are the two text views.
     */
    public final ClickListener mCallback1;
    public final ClickListener mCallback2;
    public final ClickListener mCallback3;
    /**
     * Bits 0 to 11 follow the local field ids, 0x4000 marks the capture callback, 0x8000 the view
     * model and 0x10000 a full rebind. The -1 start is overwritten by invalidateAll in the
     * constructor, which leaves only 0x10000.
     */
    public long mDirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(15);
        String[] includeNames = new String[]{"nid_task_layout", "nid_task_layout"};
        int[] includeIndexes = new int[]{11, 12};
        int[] includeLayoutIds = new int[2];
        includeLayoutIds[1] = includeLayoutIds[0] = LayoutRes.nid_task_layout;
        // Both includes use the same layout and sit inside the view at index 4. They become
        // leftEye, the date of birth row (index 11), and rightEye, the NID row (index 12).
        includedLayouts.setIncludes(4, includeNames, includeIndexes, includeLayoutIds);
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.toolbarView, 10);
        viewIds.put(ViewIds.border_camera, 13);
        viewIds.put(ViewIds.capture_options, 14);
    }

    public NidCaptureFragmentBinding(View view) {
        // mapBindings walks the view tree and fills a 15-slot array using layout tags,
        // includedLayouts and viewIds; the private constructor then casts each slot.
        this(view, ViewDataBinding.mapBindings(null, view, 15, includedLayouts, viewIds));
    }

    private NidCaptureFragmentBinding(View view, Object[] bindings) {
        // Each slot index must match the type of the superclass parameter it is passed to, or the
        // cast throws ClassCastException.
        super(null, view, (ImageView)bindings[3], (View)bindings[13], (PreviewView)bindings[2], (ScrollView)bindings[14], (ImageTextBinding)bindings[11], (ImageTextBinding)bindings[12], (RelativeLayout)bindings[1], (LinearLayout)bindings[7], (ImageButton)bindings[6], (TextView)bindings[5]);
        Object toolbarView = bindings[10];
        // The toolbar slot is bound only when the view was found, and the returned binding is not
        // kept.
        if (toolbarView != null) {
            AppBarLayoutBinding.bind((View) toolbarView);
        }
        // Tags that mapBindings used to locate views are cleared once the views are mapped.
        this.imageView.setTag(null);
        this.previewView.setTag(null);
        // Registering the included rows as contained bindings links them to this binding as their
        // parent.
        this.setContainedBinding(this.leftEye);
        this.setContainedBinding(this.rightEye);
        ((ConstraintLayout)bindings[0]).setTag(null);
        ((ConstraintLayout)bindings[4]).setTag((Object)null);
        this.mboundView10 = (TextView)bindings[8];
        this.mboundView10.setTag((Object)null);
        this.mboundView11 = (TextView)bindings[9];
        this.mboundView11.setTag((Object)null);
        this.container.setTag((Object)null);
        this.optionsLayout.setTag((Object)null);
        this.captureButton.setTag((Object)null);
        this.titleText.setTag((Object)null);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(view);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback3 = new ClickListener(this, 3);
        // This runs last, after every field is assigned, because it touches leftEye and rightEye
        // and schedules the first full bind.
        this.invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Dispatches by listener id: 1 takes a photo, 2 retakes and 3 submits, and any other id
        // does nothing. Each branch reads captureCallback at click time and does nothing while it
        // is null.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    NidCaptureXController controller = this.captureCallback;
                    if (controller != null) {
                        Timber.Forest.a("onSubmitClick");
                        NidCaptureXActivity activity = controller.getActivity();
                        // If no front image has been captured yet, submit first runs the retake
                        // flow and then continues.
                        if (activity.getFrontBitmap() == null) {
                            controller.onReTakePhotoClick();
                        }
                        // postValue hands the update to the main thread, so the title text and the
                        // retake options change after this click returns, not at once.
                        activity.getViewModel().getTvNidText().postValue(activity.getString(StringRes.nid_capture_4));
                        ((MutableLiveData) activity.getViewModel().retakeOptionsVisibility.getValue()).postValue(Boolean.TRUE);
                        if (activity.isFrontPage()) {
                            controller.saveNidImageToFile(activity.getFrontBitmap());
                        } else {
                            controller.saveNidImageToFile(activity.getFrontBitmap());
                        }
                    }
                }
            } else {
                NidCaptureXController controller = this.captureCallback;
                if (controller != null) {
                    controller.onReTakePhotoClick();
                }
            }
        } else {
            NidCaptureXController controller = this.captureCallback;
            if (controller != null) {
                controller.onTakePhotoClick();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags under the lock. A change that arrives during this pass
        // sets new bits and triggers another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The view model is read once for the whole pass. A null view model yields null LiveData,
        // which drops each registration and makes every value null or false.
        NidCaptureXViewModel nidCaptureXViewModel = this.viewModel;
        String tvNidDigits;
        boolean bitmapPreviewVisible;
        boolean cameraPreviewVisible;
        String tvNidText;
        boolean previewLayoutVisible;
        String tvNidDob;
        boolean submitEnabled;
        boolean retakeOptionsVisible;
        Boolean nidLayoutVisible;
        boolean takePhotoVisible;
        // Mask 0x18DDF is the union of every value bit below plus the view model and full-rebind
        // bits; when none of them is set, all values take defaults and no update block runs.
        if ((0x18DDFL & dirtyFlags) != 0L) {
            // Each section reads its value when its own bit, the view model bit or the full-rebind
            // bit is set. For example, if tvNidDob changes, onFieldChange sets 0x40, only the
            // 0x18040 sections match, and only field 6 is re-read and leftEye's subtitle updated.
            if ((0x18001L & dirtyFlags) != 0L) {
                LiveData liveData = nidCaptureXViewModel != null ? (MutableLiveData) nidCaptureXViewModel.tvNidDigits.getValue() : null;
                // Re-registering on every read keeps field 0 observing the current view model's
                // LiveData; the id must equal the bit position that onFieldChange sets for it.
                this.updateLiveDataRegistration(0, liveData);
                tvNidDigits = liveData != null ? (String) liveData.getValue() : null;
            } else {
                tvNidDigits = null;
            }
            if ((0x18002L & dirtyFlags) != 0L) {
                LiveData liveData = nidCaptureXViewModel != null ? (MutableLiveData) nidCaptureXViewModel.bitmapPreviewVisibility.getValue() : null;
                this.updateLiveDataRegistration(1, liveData);
                // safeUnbox turns a null Boolean into false, so a LiveData with no value hides the
                // view.
                bitmapPreviewVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                bitmapPreviewVisible = false;
            }
            if ((0x18004L & dirtyFlags) != 0L) {
                LiveData liveData = nidCaptureXViewModel != null ? (MutableLiveData) nidCaptureXViewModel.cameraPreviewSurfaceVisibility.getValue() : null;
                this.updateLiveDataRegistration(2, liveData);
                cameraPreviewVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                cameraPreviewVisible = false;
            }
            if ((0x18008L & dirtyFlags) != 0L) {
                LiveData liveData = nidCaptureXViewModel != null ? nidCaptureXViewModel.getTvNidText() : null;
                this.updateLiveDataRegistration(3, liveData);
                tvNidText = liveData != null ? (String) liveData.getValue() : null;
            } else {
                tvNidText = null;
            }
            if ((0x18010L & dirtyFlags) != 0L) {
                LiveData liveData = nidCaptureXViewModel != null ? (MutableLiveData) nidCaptureXViewModel.previewLayoutVisibility.getValue() : null;
                this.updateLiveDataRegistration(4, liveData);
                previewLayoutVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                previewLayoutVisible = false;
            }
            if ((0x18040L & dirtyFlags) != 0L) {
                LiveData liveData = nidCaptureXViewModel != null ? (MutableLiveData) nidCaptureXViewModel.tvNidDob.getValue() : null;
                this.updateLiveDataRegistration(6, liveData);
                tvNidDob = liveData != null ? (String) liveData.getValue() : null;
            } else {
                tvNidDob = null;
            }
            if ((0x18080L & dirtyFlags) != 0L) {
                LiveData liveData = nidCaptureXViewModel != null ? nidCaptureXViewModel.getSubmitBtnVisibility() : null;
                this.updateLiveDataRegistration(7, liveData);
                submitEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                submitEnabled = false;
            }
            if ((dirtyFlags & 0x18100L) != 0L) {
                LiveData liveData = nidCaptureXViewModel != null ? (MutableLiveData) nidCaptureXViewModel.retakeOptionsVisibility.getValue() : null;
                this.updateLiveDataRegistration(8, liveData);
                retakeOptionsVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                retakeOptionsVisible = false;
            }
            if ((dirtyFlags & 0x18400L) != 0L) {
                LiveData liveData = nidCaptureXViewModel != null ? nidCaptureXViewModel.getNidLayoutVisibility() : null;
                this.updateLiveDataRegistration(10, liveData);
                // Kept as a boxed Boolean, so a missing value reaches setShowIcon as null rather
                // than false.
                nidLayoutVisible = liveData != null ? (Boolean) liveData.getValue() : null;
            } else {
                nidLayoutVisible = null;
            }
            if ((dirtyFlags & 0x18800L) != 0L) {
                LiveData liveData = nidCaptureXViewModel != null ? (MutableLiveData) nidCaptureXViewModel.takePhotoBtnVisibility.getValue() : null;
                this.updateLiveDataRegistration(11, liveData);
                takePhotoVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                takePhotoVisible = false;
            }
        } else {
            // These defaults are never applied, because every update block below tests the same
            // mask as its read section.
            takePhotoVisible = false;
            tvNidDigits = null;
            bitmapPreviewVisible = false;
            cameraPreviewVisible = false;
            tvNidText = null;
            previewLayoutVisible = false;
            tvNidDob = null;
            submitEnabled = false;
            retakeOptionsVisible = false;
            nidLayoutVisible = null;
        }
        // Each write mask mirrors its read mask above; changing one without the other would apply
        // a default value instead of the real one.
        if ((dirtyFlags & 0x18002L) != 0L) {
            ViewBindingAdapters.setVisible(this.imageView, bitmapPreviewVisible);
        }
        if ((dirtyFlags & 0x18004L) != 0L) {
            ViewBindingAdapters.setVisible(this.previewView, cameraPreviewVisible);
        }
        if ((0x18400L & dirtyFlags) != 0L) {
            // Both rows take the same flag for their icon.
            this.leftEye.setShowIcon(nidLayoutVisible);
            this.rightEye.setShowIcon(nidLayoutVisible);
        }
        if ((0x18040L & dirtyFlags) != 0L) {
            this.leftEye.setSubtitle(tvNidDob);
        }
        // Static values and click listeners, bound only on a full rebind
        if ((0x10000L & dirtyFlags) != 0L) {
            this.leftEye.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), DrawableIds.ic_date_fo_birth));
            this.leftEye.setTitle(this.getRoot().getResources().getString(StringRes.data_of_birth_));
            this.rightEye.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), DrawableIds.ic_nid));
            this.rightEye.setTitle(this.getRoot().getResources().getString(StringRes.nid_number));
            this.mboundView10.setOnClickListener(this.mCallback2);
            this.mboundView11.setOnClickListener(this.mCallback3);
            this.captureButton.setOnClickListener(this.mCallback1);
        }
        // The NID row's subtitle shows the digits, while the date-of-birth row's subtitle comes
        // from tvNidDob above.
        if ((dirtyFlags & 0x18001L) != 0L) {
            this.rightEye.setSubtitle(tvNidDigits);
        }
        if ((0x18080L & dirtyFlags) != 0L) {
            this.mboundView11.setEnabled(submitEnabled);
        }
        if ((0x18010L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setVisible(this.container, previewLayoutVisible);
        }
        if ((0x18100L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setVisible(this.optionsLayout, retakeOptionsVisible);
        }
        if ((0x18800L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setVisible(this.captureButton, takePhotoVisible);
        }
        if ((0x18008L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.titleText, tvNidText);
        }
        // The child bindings run last, so the titles, icons and subtitles set above are applied in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.leftEye);
        ViewDataBinding.executeBindingsOn(this.rightEye);
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock covers only this binding's flags; the included rows are checked afterwards,
        // outside it.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.leftEye.hasPendingBindings()) {
            return true;
        }
        if (this.rightEye.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, replaces any pending bits with the single full-rebind bit, which
            // alone satisfies every mask in executeBindings.
            this.mDirtyFlags = 65536L;
        }
        // The included rows are invalidated as well, because their own flags decide what they
        // rebind.
        this.leftEye.invalidateAll();
        this.rightEye.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For fieldId 0, the id for a change to the whole object, each LiveData field id n sets
        // dirty bit 1 << n; any other fieldId reports no change. For example, field 8 sets 0x100,
        // so the next pass re-reads retakeOptionsVisibility.
        boolean changed = true;
        switch (localFieldId) {
            case 0: {
                MutableLiveData tvNidDigits = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 1: {
                MutableLiveData bitmapPreviewVisibility = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 2: {
                MutableLiveData cameraPreviewSurfaceVisibility = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 3: {
                MutableLiveData tvNidText = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 4: {
                MutableLiveData previewLayoutVisibility = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 5: {
                // Cases 5 and 9 cast to ImageTextBinding, so the local id must match the type of
                // the registered object or the cast throws.
                ImageTextBinding dateOfBirthBinding = (ImageTextBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 6: {
                MutableLiveData tvNidDob = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 7: {
                MutableLiveData submitBtnVisibility = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x80L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 8: {
                MutableLiveData retakeOptionsVisibility = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x100L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 9: {
                ImageTextBinding nidItemBinding = (ImageTextBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x200L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 10: {
                MutableLiveData nidLayoutVisibility = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x400L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 11: {
                MutableLiveData takePhotoBtnVisibility = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x800L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            // Unknown ids report no change, so no rebind is scheduled.
            default: {
                return false;
            }
        }
    }

    @Override
    public final void setCaptureCallback(NidCaptureXController nidCaptureXController) {
        // Bit 0x4000 is in none of the masks in executeBindings, because the click handlers read
        // this field when clicked and no view needs updating.
        this.captureCallback = nidCaptureXController;
        synchronized (this) {
            this.mDirtyFlags |= 16384L;
        }
        // 36 is the same id that setVariable routes here.
        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner to both rows lets their LiveData observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.leftEye.setLifecycleOwner(lifecycleOwner);
        this.rightEye.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object object) {
        // Ids 36 and 47 go to the setters, and ids 38 and 17 expect a NidDigitAdapter and are
        // accepted. Any other id returns false, so the caller knows it was not handled.
        if (38 == variableId) {
            NidDigitAdapter adapter = (NidDigitAdapter) object;
        } else if (17 == variableId) {
            NidDigitAdapter adapter = (NidDigitAdapter) object;
        } else if (36 == variableId) {
            this.setCaptureCallback((NidCaptureXController)object);
        } else {
            if (47 != variableId) {
                return false;
            }
            this.setViewModel((NidCaptureXViewModel)object);
        }
        return true;
    }

    @Override
    public final void setViewModel(NidCaptureXViewModel nidCaptureXViewModel) {
        // The view model bit 0x8000 is part of every read mask, so the next pass re-reads and
        // re-registers every LiveData from the new view model.
        this.viewModel = nidCaptureXViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32768L;
        }
        this.notifyPropertyChanged(47);
        super.requestRebind();
    }

}
