/*
 * Copies each animated int frame into a CustomProgressBar: updateKind 0 sets the primary progress,
 * and any other value sets the secondary progress. CustomProgressBar.animateProgress creates one
 * listener of each kind.
 */
package com.elvalio.itelmobiledialer.ui.activity.manage_storage;

import android.animation.ValueAnimator;

public final class ProgressBarUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {

    public final CustomProgressBar progressBar;
    public final int updateKind;

    public ProgressBarUpdateListener(CustomProgressBar progressBar,int updateKind) {
        this.updateKind = updateKind;
        this.progressBar = progressBar;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        // प्राइमरी और सेकेंडरी प्रोग्रेस को अपडेट करें
        switch (updateKind){
            case 0:
                // The cast to int holds because CustomProgressBar builds both animators with
                // ValueAnimator.ofInt.
                int progress = (int) animation.getAnimatedValue();
                progressBar.setProgress(progress); // प्रोग्रेस सेट करें
                break;
            default:
                int secondaryProgress = (int) animation.getAnimatedValue();
                progressBar.setSecondaryProgress(secondaryProgress); // सेकेंडरी प्रोग्रेस सेट करें
        }

    }
}
