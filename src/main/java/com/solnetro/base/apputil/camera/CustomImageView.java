/*
 * Image view that clips its drawing to a rounded rectangle covering the whole view, with the
 * corner radii set to half its height and half its width.
 */
package com.solnetro.base.apputil.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomImageView extends AppCompatImageView {

    public CustomImageView(Context context) {
        // Passes a null attribute set, so no XML attributes apply.
        super(context, null);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            // crop the given image to a round shape
            Path clippingPath = new Path();
            RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
            // The x radius comes from the height and the y radius from the width; for a 100 by 100
            // view both radii are 50, which gives a circle.
            clippingPath.addRoundRect(rect, getHeight() * 0.5f, getWidth() * 0.5f, Path.Direction.CW);
            // The clip has to be set before super.onDraw so that the image drawing stays inside
            // the shape.
            canvas.clipPath(clippingPath);

            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
