/*
 * A final subtype of SMSHistoryViewModel that adds no members or behaviour.
 */
package com.solnetro.base.im.chatList;

import com.elvalio.itelmobiledialer.ui2.dashboard.SMSHistoryViewModel;

public final class ChatListViewControlViewModel extends SMSHistoryViewModel {
}
