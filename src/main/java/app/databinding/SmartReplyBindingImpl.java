/*
 * Binds the smart reply settings screen: two switches, plus a container whose alpha and enabled
 * state follow LiveData in a view model. Bits 1, 2, 4 and 8 belong to the observed alpha,
 * end-to-end checked, smart reply checked and container enabled LiveData. Bits 16 and 32 belong to
 * the two handler variables, and 64 marks a full invalidate. executeBindings reads only the
 * LiveData whose own bit, 32 or 64 is set. Switch toggles come back through onCheckedChanged,
 * which writes preferences and updates LiveData in a view model reached through firstHandler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import callbacks.CheckedChangeListener;
import callbacks.CheckedChangeHandler;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.solnetro.base.data.preference.PreferenceDataManager;

import app.res.ViewIds;
import app.viewbinding.AppBarLayoutBinding;
import smartreply.FirstChangeListener;
import smartreply.SecondChangeListener;
import switches.SwitchBindingAdapter;

public final class SmartReplyBindingImpl extends SwitchesBinding implements CheckedChangeHandler {
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * mFirstHandler1 carries source id 2 and is put on firstSwitch. mSecondHandler1 carries source
     * id 1 and is put on secondSwitch.
     */
    public final CheckedChangeListener mFirstHandler1;
    public final CheckedChangeListener mSecondHandler1;
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(ViewIds.smart_reply_review, 5);
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        boolean z = false;
        // Slot i maps to bit 1 << i, so slot 0 sets 1, slot 1 sets 2, slot 2 sets 4 and slot 3
        // sets 8. Only fieldId 0 counts as a change. Any other fieldId, or an unknown slot,
        // returns false and leaves the flags untouched.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        return false;
                    }
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 8;
                        }
                        return true;
                    }
                } else {
                    androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                    if (i2 == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 4;
                        }
                        return true;
                    }
                }
            } else {
                androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                    }
                    return true;
                }
            }
        } else {
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
            return false;
        }
        return z;
    }

    @Override
    public final void onCheckedChanged(int sourceId, boolean checked) {
        // Source 2 is firstSwitch. It only stores the end-to-end preference, and only when
        // firstHandler is set.
        if (sourceId != 1) {
            if (sourceId == 2) {
                FirstChangeListener firstChangeListener = this.firstHandler;
                if (firstChangeListener != null) {
                    PreferenceDataManager.setE2ESmartReply(checked);
                    return;
                }
                return;
            }
            return;
        }
        // Source 1 is secondSwitch. It also needs firstHandler, and it reads the view model
        // through that handler's owner rather than through secondHandler. Example: turning it off
        // with end-to-end supported stores false for both preferences, disables the container,
        // sets alpha to 0.4 and unchecks the end-to-end LiveData. Turning it on stores true for
        // both and sets alpha to 1.0.
        FirstChangeListener firstChangeListener2 = this.firstHandler;
        if (firstChangeListener2 != null) {
            SecondChangeListener secondChangeListener = firstChangeListener2.owner.viewModel;
            PreferenceDataManager.setSmartReply(checked);
            if (secondChangeListener.e2eSmartReplySupported) {
                PreferenceDataManager.setE2ESmartReply(checked);
                secondChangeListener.e2eSmartReplyChecked.setValue(Boolean.valueOf(checked));
            }
            // postValue delivers the enabled state later on the main thread, while alpha and
            // checked state change at once through setValue.
            secondChangeListener.containerEnabled.postValue(checked);
            secondChangeListener.containerAlpha.setValue(checked ? 1.0f : 0.4f);
            // Turning the switch off forces end-to-end off, even when end-to-end is not supported.
            if (!checked) {
                secondChangeListener.e2eSmartReplyChecked.setValue(Boolean.FALSE);
                PreferenceDataManager.setE2ESmartReply(false);
            }
        }
    }

    public SmartReplyBindingImpl(View view) {
        // Six slots: 0 is the root layout, 1 and 3 are the switches, 2 is the container, 4 is the
        // optional app bar include and 5 is the image.
        this(view, mapBindings(null, view, 6, null, viewIds));
    }

    private SmartReplyBindingImpl(View view, Object[] mapBindings) {
        super(null, view, (LinearLayout) mapBindings[2], (SwitchMaterial) mapBindings[3], (SwitchMaterial) mapBindings[1]);
        ImageView imageView = (ImageView) mapBindings[5];
        this.container.setTag(null);
        if (mapBindings[4] != null) {
            AppBarLayoutBinding.bind((View) mapBindings[4]);
        }
        ((LinearLayout) mapBindings[0]).setTag(null);
        this.firstSwitch.setTag(null);
        this.secondSwitch.setTag(null);
        setRootTag(view);
        // The listeners are built after super so they can hold this. invalidateAll then sets bit
        // 64, so the first pass attaches them.
        this.mSecondHandler1 = new CheckedChangeListener(this, 1);
        this.mFirstHandler1 = new CheckedChangeListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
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
        long j;
        float containerAlpha;
        boolean e2eSmartReplyChecked;
        boolean smartReplyChecked;
        boolean containerEnabled;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SecondChangeListener secondChangeListener = this.secondHandler;
        containerAlpha = 0.0f;
        // 111 covers every bit except 16, so a change of firstHandler alone skips all reads and
        // leaves the views as they are. Each inner mask is one LiveData bit plus 32 and 64. For
        // example, after setSecondHandler the flags are 32, and all four values are read again.
        // After a containerAlpha change the flags are 1, and only alpha is read again.
        if ((j & 111) != 0) {
            if ((j & 97) != 0) {
                androidx.lifecycle.LiveData liveData;
                if (secondChangeListener != null) {
                    liveData = secondChangeListener.containerAlpha;
                } else {
                    liveData = null;
                }
                // Registering under the slot number ties later changes of this LiveData to its bit
                // in onFieldChange. It also moves the observer when the view model changes.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a missing value into 0.0f or false. A null view model or an
                // empty LiveData therefore makes the container transparent and disabled and leaves
                // the switches unchecked.
                containerAlpha = safeUnbox(liveData != null ? (Float) liveData.getValue() : null);
            }
            if ((j & 98) != 0) {
                androidx.lifecycle.LiveData liveData;
                if (secondChangeListener != null) {
                    liveData = secondChangeListener.e2eSmartReplyChecked;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                e2eSmartReplyChecked = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                e2eSmartReplyChecked = false;
            }
            if ((j & 100) != 0) {
                androidx.lifecycle.LiveData liveData;
                if (secondChangeListener != null) {
                    liveData = secondChangeListener.smartReplyChecked;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                smartReplyChecked = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                smartReplyChecked = false;
            }
            if ((j & 104) != 0) {
                androidx.lifecycle.LiveData liveData;
                if (secondChangeListener != null) {
                    liveData = secondChangeListener.containerEnabled;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                containerEnabled = safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                containerEnabled = false;
            }
        } else {
            containerAlpha = 0.0f;
            e2eSmartReplyChecked = false;
            smartReplyChecked = false;
            containerEnabled = false;
        }
        if ((j & 97) != 0 && getBuildSdkInt() >= 11) {
            this.container.setAlpha(containerAlpha);
        }
        if ((j & 104) != 0) {
            this.container.setEnabled(containerEnabled);
        }
        if ((98 & j) != 0) {
            SwitchBindingAdapter.setCheckedSafely(this.firstSwitch, e2eSmartReplyChecked);
        }
        // Listeners are attached only on a full invalidate. On that pass firstSwitch gets its
        // checked value before its listener is attached, and secondSwitch gets its value after.
        if ((j & 64) != 0) {
            this.firstSwitch.setOnCheckedChangeListener(this.mFirstHandler1);
            this.secondSwitch.setOnCheckedChangeListener(this.mSecondHandler1);
        }
        if ((j & 100) != 0) {
            SwitchBindingAdapter.setCheckedSafely(this.secondSwitch, smartReplyChecked);
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Id 36 sets firstHandler and id 47 sets secondHandler. Other ids return false, and a
        // value of the wrong type fails its cast.
        if (36 == i) {
            setFirstHandler((FirstChangeListener) obj);
        } else if (i != 47) {
            return false;
        } else {
            setSecondHandler((SecondChangeListener) obj);
        }
        return true;
    }

    @Override
    public final void setFirstHandler(FirstChangeListener firstChangeListener) {
        this.firstHandler = firstChangeListener;
        synchronized (this) {
            // Bit 16 is outside every mask in executeBindings, so this rebind changes no view. The
            // handler is read only when a switch toggles.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public final void setSecondHandler(SecondChangeListener secondChangeListener) {
        this.secondHandler = secondChangeListener;
        synchronized (this) {
            // Bit 32 makes the next pass read all four LiveData on the new view model and
            // re-register observers on them.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
}
