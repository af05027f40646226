/*
 * Concrete SMSHistoryViewModel with no members of its own; all of its behavior is inherited.
 */
package com.elvalio.itelmobiledialer.ui2.dashboard;

public final class SmsHistoryDashboardViewModel extends SMSHistoryViewModel {
}
