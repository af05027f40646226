/*
 * Four IM history fetch kinds, as plain constants with no fields or behavior.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch;

public enum IMHistoryFetchType {
    IM_HISTORY_FETCH_ALL_AFTER_SIGN_UP,
    IM_HISTORY_FETCH_INACTIVITY,
    IM_HISTORY_FETCH_USER_WISE,
    IM_HISTORY_REFRESH_MANUAL_CHAT_LIST
}
