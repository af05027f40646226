/*
 * Single-method callback that hands one TenorGif to its implementer.
 */
package com.solnetro.base.im.tenor;

import app.tenor.TenorGif;

public interface TenorClickListener {

    void onTenorClick(TenorGif tenorGif);
}
