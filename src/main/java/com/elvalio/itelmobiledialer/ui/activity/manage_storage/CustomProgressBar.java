/*
 * A ProgressBar with a segmented drawable whose primary and secondary progress animate towards the
 * values given in XML attributes. Both constructors set the drawable and create empty animators
 * before readAttributes runs. readAttributes loads appUsedSpace and otherAppsSpace and passes them
 * to animateProgress. animateProgress cancels any running animations, then starts two one-second
 * ValueAnimators; their ProgressBarUpdateListener objects write each frame into setProgress and
 * setSecondaryProgress.
 */
package com.elvalio.itelmobiledialer.ui.activity.manage_storage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import app.res.DrawableIds;
import app.res.StyleableRes;

public class CustomProgressBar extends ProgressBar {

    private static final int DEFAULT_ID = 0;
    public int usedSpace = DEFAULT_ID;
    public int otherAppsSpace = DEFAULT_ID;

    public ValueAnimator progressAnimator;
    public ValueAnimator secondaryAnimator;

    public CustomProgressBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // segmented ड्रॉएबल को सेट करें
        setProgressDrawable(
                getResources()
                        .getDrawable(
                                DrawableIds.segmented_progress_bar));
        // These empty animators exist so that animateProgress, called from readAttributes during
        // construction, can call isRunning on them without a null check.
        progressAnimator = new ValueAnimator();
        secondaryAnimator = new ValueAnimator();
        readAttributes(context, attrs);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // segmented ड्रॉएबल को सेट करें
        setProgressDrawable(
                getResources()
                        .getDrawable(
                                DrawableIds.segmented_progress_bar));
        progressAnimator = new ValueAnimator();
        secondaryAnimator = new ValueAnimator();
        readAttributes(context, attrs);
    }

    public final void readAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray typedArray =
                context
                        .getTheme()
                        .obtainStyledAttributes(
                                attrs, StyleableRes.CustomProgressBar, DEFAULT_ID, DEFAULT_ID);

        try {
            // Missing attributes fall back to 0, and recycle in the finally block releases the
            // TypedArray even if a read throws.
            usedSpace = typedArray.getInt(StyleableRes.CustomProgressBar_appUsedSpace, DEFAULT_ID);
            otherAppsSpace =
                    typedArray.getInt(StyleableRes.CustomProgressBar_otherAppsSpace, DEFAULT_ID);
        } finally {
            typedArray.recycle();
        }
        animateProgress(usedSpace, otherAppsSpace);
    }

    public final void animateProgress(int progress, int secondaryProgress) {

        // Cancelling first stops an older animation from writing stale values to the bar after the
        // new one starts.
        if (progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        if (secondaryAnimator.isRunning()) {
            secondaryAnimator.cancel();
        }

        // Starts from the current progress, so a call with 30 while the bar shows 10 animates from
        // 10 to 30 instead of jumping to 0 first.
        progressAnimator = ValueAnimator.ofInt(getProgress(), progress);
        progressAnimator.setDuration(
                1000); // एनीमेशन की अवधि 1000ms (1 सेकंड) रखें
        progressAnimator.addUpdateListener(
                new ProgressBarUpdateListener(this, 0)); // यह setProgress को अपडेट करेगा

        secondaryAnimator = ValueAnimator.ofInt(getSecondaryProgress(), secondaryProgress);
        secondaryAnimator.setDuration(1000);
        secondaryAnimator.addUpdateListener(
                new ProgressBarUpdateListener(this, 1)); // यह सेकेंडरी प्रोग्रेस को अपडेट करेगा

        progressAnimator.start();
        secondaryAnimator.start();
    }
}
