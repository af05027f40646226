package com.solnetro.base.data.websocketim.eventlistener

import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.websocketim.eventlistener.eventdata.WebSocketIMEventData

object WebSocketIMEventHock {

    private var listenerList = ArrayList<WebSocketIMEventListener>()

    fun dispatchEvent(event: WebSocketIMEvent, eventData: WebSocketIMEventData) {
        // Listeners are notified on the GUI thread
        Gui.get().run(Runnable {
            notifyListeners(event, eventData)
        })
    }

    /** Tells every listener of the event, on the calling thread; an event without data is dropped. */
    fun notifyListeners(event: WebSocketIMEvent?, eventData: WebSocketIMEventData?) {
        if (event == null || eventData == null) {
            return
        }
        listenerList.forEach { listener ->
            listener.doOnWebSocketIMEvent(event, eventData)
        }
    }

    /**
     * No duplicate check, so a listener registered twice receives every event twice.
     */
    fun startListening(listener: WebSocketIMEventListener) {
        listenerList.add(listener)
    }

    /**
     * Removes only the first matching registration; unknown listeners are ignored.
     */
    fun stopListening(listener: WebSocketIMEventListener) {
        listenerList.remove(listener)
    }
}
