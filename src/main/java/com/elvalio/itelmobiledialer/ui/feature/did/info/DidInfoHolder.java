/*
 * Holds a single DIDInfoActivity reference and nothing more.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.info;

public final class DidInfoHolder {
    public final DIDInfoActivity activity;

    public DidInfoHolder(DIDInfoActivity dIDInfoActivity) {
        this.activity = dIDInfoActivity;
    }
}
