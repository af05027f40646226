/*
 * Empty ViewModel type with no state or methods, giving the details screen a lifecycle-scoped
 * ViewModel class.
 */
package com.elvalio.itelmobiledialer.ui2.callog.callLogDetails;

import androidx.lifecycle.ViewModel;

public class CallLogDetailsViewModel extends ViewModel {
}
