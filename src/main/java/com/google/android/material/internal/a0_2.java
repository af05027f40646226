/*
 * Callback whose handling depends on the type code given at construction, with the owner cast on
 * each call. Type 0 treats the owner as a c0_2: it marks that helper's cached measurement stale
 * and notifies its delegate. Any other type treats the owner as a chip: m refreshes the chip's
 * text and layout, and l does nothing.
 */
package com.google.android.material.internal;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class a0_2 extends hl.d_2 {
  public final Object b;
  
  public final int a;
  
  public a0_2(Object owner, int type) {
    this.a = type;
    this.b = owner;
  }
  
  @Override
  public final void l(int reason) {
    switch (this.a) {
      default:
        return;
      case 0:
        break;
    } 
    c0_2 helper = (c0_2)this.b;
    helper.e = true;
    // The delegate is held weakly and may already be collected, so a null delegate is skipped.
    b0_2 delegate = (b0_2)helper.f.get();
    if (delegate != null)
      delegate.a(); 
  }
  
  @Override
  public final void m(Typeface typeface, boolean synchronous) {
    switch (this.a) {
      default: {
        Chip chip = (Chip)this.b;
        y7.c_2 drawable = chip.e_2;
        // Uses the drawable's M text when its u2 flag is set; otherwise it sets the chip's current
        // text again.
        chip.setText(drawable.u2 ? drawable.M : chip.getText());
        chip.requestLayout();
        chip.invalidate();
        return;
      }
      case 0:
        break;
    } 
    // A synchronous delivery leaves the cache and the delegate untouched; only an asynchronous one
    // marks the cache stale.
    if (!synchronous) {
      c0_2 helper = (c0_2)this.b;
      helper.e = true;
      b0_2 delegate = (b0_2)helper.f.get();
      if (delegate != null)
        delegate.a(); 
    } 
  }
}
