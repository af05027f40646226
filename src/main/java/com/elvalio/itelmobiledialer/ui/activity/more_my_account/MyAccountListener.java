/*
 * Empty interface with no methods, so implementers take on no obligations.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

public interface MyAccountListener {
}
