/*
 * Event data holding a group id, passing caseIndex to the base constructor.
 */
package com.solnetro.base.data.websocketim.eventlistener.eventdata

class WebSocketGroupCreationEventData(caseIndex: Int, val groupId: String): WebSocketIMEventData(caseIndex) {
}
