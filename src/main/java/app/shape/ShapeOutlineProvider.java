/*
 * Fills a view outline from a ShapeOutlineDrawable that is built once from view.i, cached in
 * view.h and bounded by view.b rounded to whole pixels.
 */
package app.shape;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.imageview.ShapeableImageView;

import shapes.ShapeOutlineDrawable;

// Gives the view an outline that follows its shape appearance.
public final class ShapeOutlineProvider extends ViewOutlineProvider {
	public final ShapeableImageView view;
	/**
	 * Reused by every call to hold the rounded bounds.
	 */
	public final Rect outlineBounds = new Rect();

	public ShapeOutlineProvider(ShapeableImageView view) {
		this.view = view;
	}

	@Override
	public final void getOutline(View host, Outline outline) {
		if(this.view.i == null) {
			// When view.i is null, the outline is left untouched.
			return;
		}
		if(this.view.h == null) {
			this.view.h = new ShapeOutlineDrawable(this.view.i);
		}

		this.view.b.round(this.outlineBounds);
		this.view.h.setBounds(this.outlineBounds);
		this.view.h.getOutline(outline);
	}
}
