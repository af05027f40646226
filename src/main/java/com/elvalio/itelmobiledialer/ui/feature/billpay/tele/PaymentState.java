/*
 * Empty base type for payment outcomes; PaymentSuccess extends it.
 */
package com.elvalio.itelmobiledialer.ui.feature.billpay.tele;

public abstract class PaymentState {
}
