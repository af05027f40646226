/*
 * Binds a scanned-ID summary screen. Seven included item rows each show a fixed caption and a
 * value taken from one LiveData<String> of ScannedInformationViewModel, and two text views act as
 * close and open-profile buttons. Setters and LiveData change callbacks set bits in mDirtyFlags
 * and request a rebind. executeBindings then clears the flags, re-registers and reads only the
 * LiveData whose bit, view-model bit or invalidate bit is set, pushes the titles into the matching
 * rows, and finally runs each row's own bindings. Bits 0x1 to 0x40 are the seven LiveData values,
 * 0x80 the listener, 0x100 the view model and 0x200 the full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import app.callback.ClickCallbackDelegate;
import app.callback.OnClickListener2;
import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;
import app.viewbinding.AppBarLayoutBinding;

import com.elvalio.itelmobiledialer.ui.feature.nid.profile.ProfileActivity;
import com.elvalio.itelmobiledialer.ui.feature.nid.scanned_info.ScannedInfoActivityHolder;
import com.elvalio.itelmobiledialer.ui.feature.nid.scanned_info.ScannedInformationViewModel;

public final class ScannedInformationBindingImpl extends ScannedInfoBinding implements OnClickListener2.Listener {

    /**
     * The included-layout table and the view-id table are handed to mapBindings to fill the
     * 14-slot view array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Child bindings of the seven included item rows in slots 5 to 11; the row order follows the
     * indexes array.
     */
    public final PlanItemBinding mboundView5;
    public final PlanItemBinding mboundView6;
    public final PlanItemBinding mboundView7;
    public final PlanItemBinding mboundView8;
    public final PlanItemBinding mboundView9;
    public final PlanItemBinding mboundView10;
    public final PlanItemBinding mboundView11;
    /**
     * Click delegates built with ids 2 and 1, the ids that _internalCallbackOnClick branches on.
     */
    public final ClickCallbackDelegate mCallback2;
    public final ClickCallbackDelegate mCallback1;
    /**
     * Pending-change bits, set by setters and change callbacks and read and cleared together in
     * executeBindings under the object's lock.
     */
    public long mDirtyFlags;

    static {
        // Seven entries, one per included row; layouts, indexes and layoutIds must stay the same
        // length and line up element by element.
        String[] layouts = {
                "my_account_item_layout",
                "my_account_item_layout",
                "my_account_item_layout",
                "my_account_item_layout",
                "my_account_item_layout",
                "my_account_item_layout",
                "my_account_item_layout"
        };

        int[] indexes = {
                5, 6, 7, 8, 9, 10, 11
        };

        int[] layoutIds = {
                LayoutRes.my_account_item_layout, LayoutRes.my_account_item_layout, LayoutRes.my_account_item_layout,
                LayoutRes.my_account_item_layout, LayoutRes.my_account_item_layout, LayoutRes.my_account_item_layout,
                LayoutRes.my_account_item_layout
        };

        // 14 is the total slot count; setIncludes(1, ...) places the seven includes inside the
        // view in slot 1 and their bindings in slots 5 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, layouts, indexes, layoutIds);

        sViewsWithIds = new SparseIntArray();
        // These views are found by id alone: the toolbar lands in slot 4, nav_options in 12 and
        // page_number in 13.
        sViewsWithIds.put(ViewIds.toolbarView, 4);
        sViewsWithIds.put(ViewIds.nav_options, 12);
        sViewsWithIds.put(ViewIds.page_number, 13);
    }

    public ScannedInformationBindingImpl(View view) {
        // mapBindings walks the view tree once and returns the 14-slot array that the private
        // constructor unpacks.
        this(view, mapBindings(null,
                view,
                14,
                sIncludes, sViewsWithIds));
    }

    /**
     * The superclass receives nav_options and the two clickable text views; the toolbar and the
     * row bindings are handled here.
     */
    private ScannedInformationBindingImpl(View root, Object[] args) {

        // Slot 12 (nav_options) goes to the parent as a LinearLayout, and slots 2 and 3 become
        // scannedInfResult and nameAndIdFront.
        super(root, (LinearLayout) args[12], (TextView) args[2], (TextView) args[3], null);

        // -1 sets every bit, but invalidateAll at the end replaces it with 0x200 before any
        // binding pass can run.
        this.mDirtyFlags = -1;
        // The toolbar slot may be null; when present, it is bound as an app bar and no reference
        // is kept.
        Object safeObject = args[4];
        if (safeObject != null) {
            AppBarLayoutBinding.bind((View) safeObject);
        }
        // Clears the binding tags on views that mapBindings has already placed in their slots.
        this.scannedInfResult.setTag(null);

        ((RelativeLayout) args[0]).setTag(null);

        ((LinearLayout) args[1]).setTag(null);

        // setContainedBinding links each row binding to this one, so a rebind request from a row
        // is forwarded to this binding.
        setContainedBinding(this.mboundView5 = (PlanItemBinding) args[5]);

        setContainedBinding(this.mboundView6 = (PlanItemBinding) args[6]);

        setContainedBinding(this.mboundView7 = (PlanItemBinding) args[7]);

        setContainedBinding(this.mboundView8 = (PlanItemBinding) args[8]);

        setContainedBinding(this.mboundView9 = (PlanItemBinding) args[9]);

        setContainedBinding(this.mboundView10 = (PlanItemBinding) args[10]);

        setContainedBinding(this.mboundView11 = (PlanItemBinding) args[11]);

        this.nameAndIdFront.setTag(null);
        // Tags the root view with this binding so it can be looked up again from the view.
        this.setRootTag(root);

        // The delegates must exist before invalidateAll schedules the first pass, because that
        // pass attaches them as click listeners.
        this.mCallback2 = new ClickCallbackDelegate(this, 2);
        this.mCallback1 = new ClickCallbackDelegate(this, 1);

        // Schedules the first pass with only the full-invalidate bit and invalidates each row.
        invalidateAll();
    }

    /**
     * Id 1 (scannedInfResult) closes the activity and id 2 (nameAndIdFront) opens ProfileActivity. With no holder
     * set, a click does nothing. The holder is read at click time, so its bit 0x80 drives no view
     * update.
     */
    @Override
    public final void _internalCallbackOnClick(int id, View view) {
        if (id != 1) {
            if (id == 2) {
                ScannedInfoActivityHolder bothActivitiesHolder = this.listener;
                if (bothActivitiesHolder != null) {
                    bothActivitiesHolder.activity.startSpecificActivity(ProfileActivity.class,
                            true);
                }
            }
        } else {
            ScannedInfoActivityHolder bothActivitiesHolder2 = this.listener;
            if (bothActivitiesHolder2 != null) {
                bothActivitiesHolder2.activity.finish();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long l;
        String str = null;
        LiveData<String> mutableLiveEvent;
        String dob = null;
        String motherName = null;
        String name = null;
        String nameEnglish = null;
        String permanentAddress = null;
        String fatherName = null;

        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ScannedInformationViewModel scannedInformationViewModel = this.viewModel;
        // 0x37F is bits 0x1 to 0x40 plus 0x100 and 0x200, so a change to only the listener (0x80)
        // skips every LiveData read.
        if ((l & 895) != 0) {
            // 0x301 is the date-of-birth bit 0x1 plus the view-model bit 0x100 plus the invalidate
            // bit 0x200. For example, after invalidateAll l is 0x200, so all seven checks pass and
            // every value is read.
            if ((l & 769) != 0) {
                mutableLiveEvent = scannedInformationViewModel != null ? scannedInformationViewModel.getDateOfBirthET() : null;
                // Registers the current LiveData in local slot 0 and drops the observer on any
                // earlier one; with a null view model the slot is unregistered and dob stays null.
                updateLiveDataRegistration(0, mutableLiveEvent);
                if (mutableLiveEvent != null) {
                    // getValue may be null before the view model holds a value; the row title is
                    // then set to null.
                    dob = (String) mutableLiveEvent.getValue();
                }
            }

            // 0x302 is the mother-name bit 0x2 with the view-model and invalidate bits; slots 2 to
            // 6 repeat the pattern with bits 0x4 to 0x40.
            if ((l & 770) != 0) {
                mutableLiveEvent = scannedInformationViewModel != null ? scannedInformationViewModel.getMotherNameET() : null;
                updateLiveDataRegistration(1, mutableLiveEvent);
                if (mutableLiveEvent != null) {
                    motherName = (String) mutableLiveEvent.getValue();
                }
            }

            if ((l & 772) != 0) {
                mutableLiveEvent = scannedInformationViewModel != null ? scannedInformationViewModel.getNameET() : null;
                updateLiveDataRegistration(2, mutableLiveEvent);
                if (mutableLiveEvent != null) {
                    name = (String) mutableLiveEvent.getValue();
                }
            }

            if ((l & 776) != 0) {
                mutableLiveEvent = scannedInformationViewModel != null ? scannedInformationViewModel.getNameEnglishET() : null;
                updateLiveDataRegistration(3, mutableLiveEvent);
                if (mutableLiveEvent != null) {
                    nameEnglish = (String) mutableLiveEvent.getValue();
                }
            }

            if ((l & 784) != 0) {
                mutableLiveEvent = scannedInformationViewModel != null ? scannedInformationViewModel.getPermanentAddress() : null;
                updateLiveDataRegistration(4, mutableLiveEvent);
                if (mutableLiveEvent != null) {
                    permanentAddress = (String) mutableLiveEvent.getValue();
                }
            }

            if ((l & 800) != 0) {
                mutableLiveEvent = scannedInformationViewModel != null ? scannedInformationViewModel.getFatherNameET() : null;
                updateLiveDataRegistration(5, mutableLiveEvent);
                if (mutableLiveEvent != null) {
                    fatherName = (String) mutableLiveEvent.getValue();
                }
            }

            // 0x340 is the NID bit 0x40; its value is carried in str.
            if ((l & 832) != 0) {
                mutableLiveEvent = scannedInformationViewModel != null ? scannedInformationViewModel.getNidNumberET() : null;
                updateLiveDataRegistration(6, mutableLiveEvent);
                if (mutableLiveEvent != null) {
                    str = (String) mutableLiveEvent.getValue();
                }
            }
        }

        // Static setup runs only on a full invalidate: captions, visibility, selection state and
        // both click listeners. A later setViewModel or setScannedInfoListener does not redo it.
        if ((l & 512) != 0) {
            this.scannedInfResult.setOnClickListener(this.mCallback1);

            this.mboundView5.setVisible(Boolean.TRUE);
            this.mboundView5.setSelected(Boolean.FALSE);
            // Captions are loaded from the root's resources on each full pass; rows 6 and 7 use
            // the same caption string.
            this.mboundView5.setDescription(this.getRoot().getResources().getString(StringRes.nid_number));

            this.mboundView6.setVisible(Boolean.TRUE);
            this.mboundView6.setSelected(Boolean.FALSE);
            this.mboundView6.setDescription(this.getRoot().getResources().getString(StringRes.applicant_s_name));

            this.mboundView7.setVisible(Boolean.TRUE);
            this.mboundView7.setSelected(Boolean.FALSE);
            this.mboundView7.setDescription(this.getRoot().getResources().getString(StringRes.applicant_s_name));

            this.mboundView8.setVisible(Boolean.TRUE);
            this.mboundView8.setSelected(Boolean.FALSE);
            this.mboundView8.setDescription(this.getRoot().getResources().getString(StringRes.applicant_guardian));

            this.mboundView9.setVisible(Boolean.TRUE);
            this.mboundView9.setSelected(Boolean.FALSE);
            this.mboundView9.setDescription(this.getRoot().getResources().getString(StringRes.applicant_mother));

            this.mboundView10.setVisible(Boolean.TRUE);
            this.mboundView10.setSelected(Boolean.FALSE);
            this.mboundView10.setDescription(this.getRoot().getResources().getString(StringRes.dob));

            this.mboundView11.setVisible(Boolean.TRUE);
            this.mboundView11.setSelected(Boolean.FALSE);
            this.mboundView11.setDescription(this.getRoot().getResources().getString(StringRes.permanent_address));

            this.nameAndIdFront.setOnClickListener(this.mCallback2);
        }

        // Each title is written under the same mask that guarded its read above, so a title is set
        // only when its value was actually read in this pass.
        if ((l & 832) != 0) {
            this.mboundView5.setTitle(str);
        }

        if ((l & 776) != 0) {
            this.mboundView6.setTitle(nameEnglish);
        }

        if ((l & 772) != 0) {
            this.mboundView7.setTitle(name);
        }

        if ((l & 800) != 0) {
            this.mboundView8.setTitle(fatherName);
        }

        if ((l & 770) != 0) {
            this.mboundView9.setTitle(motherName);
        }

        if ((l & 769) != 0) {
            this.mboundView10.setTitle(dob);
        }

        if ((l & 784) != 0) {
            this.mboundView11.setTitle(permanentAddress);
        }

        // The rows run after their titles and captions are set, so those values reach the row
        // views in this same pass.
        ViewDataBinding.executeBindingsOn(this.mboundView5);
        ViewDataBinding.executeBindingsOn(this.mboundView6);
        ViewDataBinding.executeBindingsOn(this.mboundView7);
        ViewDataBinding.executeBindingsOn(this.mboundView8);
        ViewDataBinding.executeBindingsOn(this.mboundView9);
        ViewDataBinding.executeBindingsOn(this.mboundView10);
        ViewDataBinding.executeBindingsOn(this.mboundView11);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work when this binding has flags set or any row still has changes to
        // apply; the lock covers only this binding's own flags.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        if (this.mboundView5.hasPendingBindings()) {
            return true;
        } else if (this.mboundView6.hasPendingBindings()) {
            return true;
        } else if (this.mboundView7.hasPendingBindings()) {
            return true;
        } else if (this.mboundView8.hasPendingBindings()) {
            return true;
        } else if (this.mboundView9.hasPendingBindings()) {
            return true;
        } else if (this.mboundView10.hasPendingBindings()) {
            return true;
        } else if (this.mboundView11.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; 0x200 is part of every mask checked in executeBindings, so
            // this bit alone re-reads all values and redoes the static setup.
            this.mDirtyFlags = 512;
        }
        // The rows are invalidated too, so their own bindings run again when executeBindingsOn
        // reaches them.
        this.mboundView5.invalidateAll();
        this.mboundView6.invalidateAll();
        this.mboundView7.invalidateAll();
        this.mboundView8.invalidateAll();
        this.mboundView9.invalidateAll();
        this.mboundView10.invalidateAll();
        this.mboundView11.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, Object o, int fieldId) {
        // id is the local slot given to updateLiveDataRegistration, so case n must match slot n in
        // executeBindings: 0 date of birth, 1 mother, 2 name, 3 English name, 4 address, 5 father,
        // 6 NID.
        switch (id) {

            case 0:
                return onChangeViewModelDateOfBirth((MutableLiveData<String>) o, fieldId);
            case 1:
                return onChangeViewModelMotherName((MutableLiveData<String>) o, fieldId);
            case 2:
                return onChangeViewModelName((MutableLiveData<String>) o, fieldId);
            case 3:
                return onChangeViewModelNameEnglish((MutableLiveData<String>) o, fieldId);
            case 4:
                return onChangeViewModelPermanentAddress((MutableLiveData<String>) o, fieldId);
            case 5:
                return onChangeViewModelFatherName((MutableLiveData<String>) o, fieldId);
            case 6:
                return onChangeViewModelNidNumber((MutableLiveData<String>) o, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelDateOfBirth(MutableLiveData<String> liveData, int fieldId) {
        // Only fieldId 0 sets the bit; returning true lets the binding library schedule a rebind,
        // while false leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMotherName(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelName(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNameEnglish(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPermanentAddress(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFatherName(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNidNumber(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setScannedInfoListener(ScannedInfoActivityHolder bothActivitiesHolder) {
        this.listener = bothActivitiesHolder;
        synchronized (this) {
            this.mDirtyFlags |= 0x80;
        }
        // Notifies observers of variable id 36, the id that setVariable routes here.
        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(ScannedInformationViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            // Bit 0x100 is in every LiveData mask, so a new view model re-registers and re-reads
            // all seven values; it does not redo the static setup guarded by 0x200.
            this.mDirtyFlags |= 0x100;
        }
        this.notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        // The rows get the same owner, so any LiveData they observe follows this screen's
        // lifecycle; LiveData registered here is observed only once an owner is set.
        super.setLifecycleOwner(owner);
        this.mboundView5.setLifecycleOwner(owner);
        this.mboundView6.setLifecycleOwner(owner);
        this.mboundView7.setLifecycleOwner(owner);
        this.mboundView8.setLifecycleOwner(owner);
        this.mboundView9.setLifecycleOwner(owner);
        this.mboundView10.setLifecycleOwner(owner);
        this.mboundView11.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 36 goes to the listener and 47 to the view model; any other id returns false, so the
        // caller knows the id was not handled.
        if (36 == variableId) {
            setScannedInfoListener((ScannedInfoActivityHolder) value);
        } else if (47 == variableId) {
            setViewModel((ScannedInformationViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
