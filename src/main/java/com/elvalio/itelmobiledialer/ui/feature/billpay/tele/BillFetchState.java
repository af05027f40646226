/*
 * Empty base type for bill fetch outcomes; BillFetchSuccess extends it.
 */
package com.elvalio.itelmobiledialer.ui.feature.billpay.tele;

public abstract class BillFetchState {
}
