package com.elvalio.itelmobiledialer.ui.feature.nid.selfie;

import com.solnetro.base.apputil.face.FaceDetectionStage;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.res.StringRes;
import androidx.lifecycle.LifecycleOwnerKt;

public final class SelfieCaptureViewListener {
    public final SelfieCaptureActivity activity;

    public SelfieCaptureViewListener(SelfieCaptureActivity activity) {
        this.activity = activity;
    }

    // Hides the captured picture and its retake options, shows the "no face" message and resets
    // the detection stage
    public final void showNoFaceFound() {
        SelfieCaptureActivity activity = this.activity;

        activity.getViewModel().getPictureVisibility().postValue(Boolean.FALSE);
        activity.getViewModel().getRetakeOptionsVisibility().postValue(Boolean.FALSE);
        activity.getViewModel().getTxtStatus().postValue(activity.getString(StringRes.no_face_found));
        // Resetting the stage makes the analyzer restart detection from the no-face state.
        activity.getFaceAnalyzer().setCurrentStage(FaceDetectionStage.NO_FACE);
    }

    /**
     * A missing selfie only resets the face state; the submit coroutine below is launched only
     * when a selfie exists.
     */
    public final void onSubmitImageClick() {
        SelfieCaptureActivity activity = this.activity;
        if (activity.getSelfieBitmap() == null) {
            showNoFaceFound();
            return;
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> SaveSelfieImageKt.saveSelfieImage(activity, continuation));
    }
}
