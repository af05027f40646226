/*
 * Callback that receives either the loaded TenorGif list or an error message.
 */
package com.solnetro.base.im.tenor;

import java.util.ArrayList;

import app.tenor.TenorGif;

public interface TenorLoadListener {

    void onTenorLoad(ArrayList<TenorGif> tenorGifs);

    void onTenorLoadError(String message);
}
