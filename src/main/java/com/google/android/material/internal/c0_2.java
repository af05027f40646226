/*
 * Caches the width and ascent of a string measured with its own paint, and measures again only
 * while the stale flag e is set. Applying a new appearance passes the paint and an a0_2 type-0
 * callback to that appearance and marks the cache stale. The callback also marks the cache stale
 * when a font arrives asynchronously. The delegate is held weakly and is notified after each
 * appearance change.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class c0_2 {
  /**
   * Last applied appearance, compared by identity, so applying the same object again does nothing.
   */
  public l8.e g;
  
  public final a0_2 b;
  
  public boolean e;
  
  public WeakReference f;
  
  public final TextPaint a = new TextPaint(1);
  
  /**
   * Absolute ascent from the last measurement, or 0 for null text.
   */
  public float d;
  
  /**
   * Width from the last measurement, or 0 for null text.
   */
  public float c;
  
  public c0_2(b0_2 delegate) {
    a0_2 fontCallback = new a0_2(this, 0);
    this.b = fontCallback;
    // Starts stale, so the first call to a measures.
    this.e = true;
    this.f = new WeakReference(null);
    this.f = new WeakReference<b0_2>(delegate);
  }
  
  /**
   * The cache does not record which text it measured: while e is false, this returns the stored
   * width for any string.
   */
  public final float a(String text) {
    if (!this.e)
      return this.c; 
    b(text);
    return this.c;
  }
  
  /**
   * Measures the full string's width, and the absolute value of the font ascent, which is negative
   * in font metrics. Null text gives 0 for both. Both values are stored and the stale flag is
   * cleared.
   */
  public final void b(String text) {
    float measured;
    TextPaint textPaint = this.a;
    if (text == null) {
      measured = 0.0F;
    } else {
      measured = textPaint.measureText((CharSequence)text, 0, text.length());
    } 
    this.c = measured;
    if (text != null) {
      measured = Math.abs(textPaint.getFontMetrics().ascent);
    } else {
      measured = 0.0F;
    } 
    this.d = measured;
    this.e = false;
  }
  
  /**
   * For a non-null appearance, f and then e are called on it with the paint and the callback. The
   * delegate's drawable state is copied into the paint between the two calls, and the cache is
   * marked stale. Even for null, the delegate is notified and gets its state back.
   */
  public final void c(l8.e appearance, Context context) {
    if (this.g != appearance) {
      this.g = appearance;
      if (appearance != null) {
        TextPaint textPaint = this.a;
        a0_2 fontCallback = this.b;
        appearance.f(context, textPaint, fontCallback);
        b0_2 delegate = (b0_2)this.f.get();
        if (delegate != null)
          textPaint.drawableState = delegate.getState(); 
        appearance.e(context, textPaint, fontCallback);
        this.e = true;
      } 
      b0_2 delegate = (b0_2)this.f.get();
      if (delegate != null) {
        delegate.a();
        delegate.onStateChange(delegate.getState());
      } 
    } 
  }
}
