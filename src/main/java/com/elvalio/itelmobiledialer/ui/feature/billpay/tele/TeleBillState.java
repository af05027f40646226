/*
 * Empty marker interface with no methods declared on it.
 */
package com.elvalio.itelmobiledialer.ui.feature.billpay.tele;

public interface TeleBillState {
}
