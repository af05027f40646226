/*
 * Keeps the ConfirmTopUpActivity it serves. A confirm click hands a new onConfirmButtonClick$1
 * block, built with this listener and null, to d0_2.G.
 */
package com.elvalio.itelmobiledialer.ui.feature.topup.confirm;

import kotlinx.coroutines.d0_2;

public final class ConfirmTopUpListenerImpl {

    public final ConfirmTopUpActivity activity;

    public ConfirmTopUpListenerImpl(ConfirmTopUpActivity activity){ this.activity = activity; }

    public final void onConfirmButtonClick(){
        d0_2.G(new ConfirmTopUpListenerImpl$onConfirmButtonClick$1(this, null));
    }
}
