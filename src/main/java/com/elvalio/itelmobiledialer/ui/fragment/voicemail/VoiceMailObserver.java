/*
 * Reacts to voicemail LiveData in the host fragment, choosing its job by kind. Kind 0 takes a new
 * voicemail list, logs each entry's file name and path and submits it to the fragment's adapter.
 * Any other kind takes a deletion result: null is ignored, true shows a success toast, closes the
 * dialog and reports success to the view model, and false shows a failure toast and closes the
 * dialog.
 */
package com.elvalio.itelmobiledialer.ui.fragment.voicemail;

import android.content.DialogInterface;

import androidx.lifecycle.Observer;

import com.solnetro.base.data.api.voicemail.VoiceMailModel;
import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.Iterator;

public final class VoiceMailObserver implements Observer {
    public final int kind;
    public final VoiceMailFragment fragment;

    public VoiceMailObserver(VoiceMailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                // The list must be non-null, as it is iterated before being submitted.
                ArrayList arrayList = (ArrayList) value;
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    VoiceMailModel voiceMailModel = (VoiceMailModel) it.next();
                    Timber.d("VoiceMailList:" + voiceMailModel.getFileName() + " " + voiceMailModel.getLocalFilePath());
                }
                // submitList hands the list to the adapter, which diffs it against the rows on
                // screen.
                fragment.getAdapter().submitList(arrayList);
                return;
            default:
                Boolean bool = (Boolean) value;
                // A null value means no result yet, so nothing is shown or dismissed.
                if (bool != null) {
                    if (bool.booleanValue()) {
                        fragment.toastShort("Successfully deleted");
                        DialogInterface dialogInterface = fragment.getDialog();
                        if (dialogInterface != null) {
                            dialogInterface.dismiss();
                        }
                        // The item click listener's target is cast to VoiceMailFragment and must
                        // be one.
                        VoiceMailFragment hostFragment = (VoiceMailFragment) fragment.getItemClickListener().target;
                        // Success is reported only after the toast and the dismissal, with the
                        // host's activity passed along.
                        hostFragment.getViewModel().onDeletionSuccess(hostFragment.requireActivity());
                        return;
                    }
                    // On failure the dialog is dismissed too, but the view model is not told.
                    fragment.toastLong("Deletion attempt failed. Please try again later.");
                    DialogInterface dialogInterface2 = fragment.getDialog();
                    if (dialogInterface2 != null) {
                        dialogInterface2.dismiss();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
