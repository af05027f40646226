/*
 * Draws a filled blob whose outline slowly changes shape. pointCount points sit at evenly spaced
 * angles around the view centre, and each point's radius slides between two random values under
 * its own endlessly repeating animator. The constructor builds the animators. onSizeChanged picks
 * the radii, the centre and the gradient shader from the new size. onDraw joins the points into a
 * closed chain of cubic Bézier segments and fills it. Redraws are requested from the first
 * animator's update listener, and each frame samples every animator's current value; attaching to
 * and detaching from the window restarts and ends the animators.
 */
package com.elvalio.itelmobiledialer.customview.waveViewAnimation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.elvalio.logger.Timber;

import java.util.ArrayList;
import java.util.List;

import app.res.StyleableRes;

public class RoundWaveView extends View {

    /**
     * Inner fraction of the half-size: radii fall in [0.75 × radius, radius), so a 400 px square
     * view gives radii between 150 and 200.
     */
    public final float radiusRatio = 0.75f;

    public final boolean useAnimation;

    public final int pointCount;

    public final float phaseOffset;

    /**
     * Radius of each point when its animated value is 0; targetRadii holds the radius at value 1,
     * and onDraw blends the two.
     */
    public final float[] baseRadii;
    public final float[] targetRadii;
    public final float[] randomOffsets;
    /**
     * Screen coordinates of each point for the current frame, filled in onDraw before the path is
     * built.
     */
    public final float[] pointX;
    public final float[] pointY;
    /**
     * pointCount + 1 evenly spaced values from 0 to 1 inclusive, used as animator keyframes.
     */
    public final float[] positions;
    /**
     * Scratch pair that computeTangent overwrites on every call.
     */
    public final float[] controlPoint = new float[2];

    public float centerX, centerY;
    public float offset;
    public float waveAmplitude;
    public float phaseSpeed;

    public final int topColor;
    public final int bottomColor;

    public final Paint wavePaint;
    public final Path wavePath;

    public final ValueAnimator[] animators;

    public RoundWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.RoundWaveView);
        pointCount = a.getInt(StyleableRes.RoundWaveView_pointCount, 6);
        useAnimation = a.getBoolean(StyleableRes.RoundWaveView_useAnimation, true);
        topColor = a.getColor(
                StyleableRes.RoundWaveView_topColor,
                Color.argb(1, 255, 0, 0)
        );
        bottomColor = a.getColor(
                StyleableRes.RoundWaveView_bottomColor,
                Color.argb(1, 0, 0, 255)
        );
        a.recycle();

        baseRadii = new float[pointCount];
        targetRadii = new float[pointCount];
        randomOffsets = new float[pointCount];
        pointX = new float[pointCount];
        pointY = new float[pointCount];

        positions = new float[pointCount + 1];
        animators = new ValueAnimator[pointCount];
        // One random rotation shared by all points, below one angular step of 2π / pointCount;
        // with 6 points it stays under about 1.05 radians.
        phaseOffset = (float) (Math.random() * ((2 * Math.PI) / pointCount));

        wavePath = new Path();
        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setStyle(Paint.Style.FILL);

        // With 6 points the unit is 1/6, so positions run 0, 1/6, …, 1 across 7 entries.
        final float unit = 1f / pointCount;

        for (int p = 0; p < positions.length; p++) {
            positions[p] = unit * p;
        }

        for (int p = 0; p < pointCount; p++) {

            final int randomDirection = 1;
            // The start index is below pointCount, so the walk never begins on the last position,
            // 1.
            final int index = (int) (Math.random() * pointCount);

            // Keyframes walk through the positions from a random start, bouncing back at either end.
            final int times = 1 + pointCount * 2;
            // 2 × pointCount + 1 frames make exactly one full bounce, so the last keyframe equals
            // the first and RESTART loops without a jump; with 6 points starting at index 4 the
            // frames are 4/6, 5/6, 1, 5/6, …, 0, 1/6, …, 4/6.
            final float[] keyframes = new float[times];

            int d = randomDirection;
            int i = index;

            for (int k = 0; k < keyframes.length; k++) {

                keyframes[k] = positions[i];

                i += d;

                if (i < 0 || i >= positions.length) {

                    d = -d;
                    // Reverses and steps back twice so the end value is not repeated: with 7
                    // positions, i goes from 7 to 5.
                    i += d * 2;

                }

            }

            // Logs the first point's keyframe list at debug level.
            if (p == 0) {
                final List<Float> lf = new ArrayList<>();
                for (float f : keyframes) lf.add(f);
                Timber.d("DEST " + lf);
            }

            // Without animation no animator is created, so animators holds only nulls and onDraw
            // uses value 0 for every point.
            if (!useAnimation) continue;

            final ValueAnimator va = ValueAnimator.ofFloat(keyframes);

            // Durations range from 4000 ms to just under 6000 ms per point, so the points drift
            // out of step with one another.
            final int durationRandom = (int) (Math.random() * 2000);
            final int duration = 4000 + durationRandom;
            va.setDuration(duration);
            va.setInterpolator(new LinearInterpolator());
            va.setRepeatMode(ValueAnimator.RESTART);
            va.setRepeatCount(ValueAnimator.INFINITE);
            va.start();
            if (p == 0) {
                // Only this animator invalidates the view, so redrawing depends on it running;
                // onDraw then reads all animators at that moment.
                va.addUpdateListener(animation -> invalidate());
            }
            animators[p] = va;
            va.start();

        }

    }

    public static float getWrapped(float[] arr, int index) {
        // Wraps indices from -length upward: with 6 entries, -1 reads index 5 and 6 reads index 0.
        return arr[(index + arr.length) % arr.length];
    }

    // Control point offset for idx, taken from its two neighbours.
    public static void computeTangent(float[] xs, float[] ys, int idx, float[] out) {
        float next = getWrapped(xs, idx + 1);
        float nextY = getWrapped(ys, idx + 1);
        float prev = getWrapped(xs, idx - 1);
        float prevY = getWrapped(ys, idx - 1);
        // The offset is 0.16 times the vector from the previous point to the next one, so the
        // curve's direction at a point follows the chord between its neighbours.
        out[0] = 0.16f * (next - prev);
        out[1] = 0.16f * (nextY - prevY);
    }


    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Halving uses integer division: min(301, 400) / 2 gives 150, not 150.5.
        final float radius = Math.min(width, height) / 2;
        final float baseRadius = radius * radiusRatio;
        final float range = radius - baseRadius;

        for (int n = 0; n < pointCount; n++) {

            // Radii are drawn again on every size change, so a resize also reshapes the blob.
            baseRadii[n] = (float) (Math.random() * range + baseRadius);
            targetRadii[n] = (float) (Math.random() * range + baseRadius);
            randomOffsets[n] = (float) Math.random();
        }

        // Vertical gradient from topColor at y 0 to bottomColor at the view's height.
        wavePaint.setShader(new LinearGradient(
                0,
                0, 0,
                height,
                topColor,
                bottomColor,
                Shader.TileMode.MIRROR
        ));

        // A paint alpha of 51 out of 255 fades the whole gradient fill.
        wavePaint.setAlpha(255 / 5);

        centerX = width / 2;
        centerY = height / 2;
        waveAmplitude = radius / 6;
        phaseSpeed = radius / 4000f;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // When animation is off the animators array holds only nulls, so both window callbacks
        // return before touching it.
        if (!useAnimation) return;
        // Starts again any animators that were ended when the view last left the window.
        for (ValueAnimator va : animators) {
            if (!va.isStarted()) va.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!useAnimation) return;
        for (ValueAnimator va : animators) {
            // end() leaves each animator not started, which lets onAttachedToWindow start it
            // again.
            va.end();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        for (int j = 0; j < pointCount; j++) {

            final float factor;
            if (useAnimation) {
                // The animated value, between 0 and 1, sets how far the radius has moved from
                // baseRadii toward targetRadii.
                factor = ((float) animators[j].getAnimatedValue());
            } else {
                factor = 0f;
            }

            final float basePos = baseRadii[j] * (1 - factor);
            final float targetSlice = targetRadii[j] * factor;
            // Linear blend: a base of 160, a target of 190 and a factor of 0.5 give r = 80 + 95 =
            // 175.
            final float r = basePos + targetSlice;

            // Even angular spacing, plus the shared random rotation.
            final float theta = (float) (((2 * Math.PI) / pointCount) * j) + phaseOffset;
            pointX[j] = (float) (centerX + r * Math.cos(theta));
            pointY[j] = (float) (centerY + r * Math.sin(theta));

        }

        wavePath.reset();
        // Every point must be placed first, because each segment's control points depend on the
        // neighbours of both its end points.
        wavePath.moveTo(pointX[0], pointY[0]);

        for (int j = 0; j < pointCount; j++) {

            final int i0 = j;
            // At the last j, i1 equals pointCount and wraps to 0, which closes the shape back at
            // the starting point.
            final int i1 = (j + 1);

            final float x0 = getWrapped(pointX, i0);
            final float y0 = getWrapped(pointY, i0);
            final float x1 = getWrapped(pointX, i1);
            final float y1 = getWrapped(pointY, i1);

            computeTangent(pointX, pointY, i0, controlPoint);
            // The first control point is read out here because the next computeTangent call
            // overwrites controlPoint.
            final float control0X = x0 + controlPoint[0];
            final float control0Y = y0 + controlPoint[1];
            computeTangent(pointX, pointY, i1, controlPoint);
            // The second control point sits behind x1 along its tangent, so adjacent segments meet
            // in the same direction.
            final float control1X = x1 - controlPoint[0];
            final float control1Y = y1 - controlPoint[1];

            wavePath.cubicTo(control0X, control0Y, control1X, control1Y, x1, y1);

        }

        canvas.drawPath(wavePath, wavePaint);

    }

}
