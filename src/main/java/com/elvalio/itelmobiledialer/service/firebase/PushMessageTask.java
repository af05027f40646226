/*
 * Holds a push message's keys, values, title and body together with a PushMessageHandler, so that
 * handling can be queued as a Runnable and done later by one of two static handler routines,
 * chosen by id.
 */
package com.elvalio.itelmobiledialer.service.firebase;

public final class PushMessageTask implements Runnable {

    public final int id;

    public final PushMessageHandler handler;
    public final String[] keys;
    public final String[] values;
    public final String title;
    public final String message;


    public PushMessageTask( PushMessageHandler handler,  String[] keys,  String[] values,  String title ,  String message, int id ) {
        this.id = id;
        this.handler = handler;
        this.keys = keys;
        this.values = values;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        // Only id 0 goes to the incoming-message routine; every other id, negative ones included,
        // falls to the new-member-join routine.
        switch (id) {
            case 0: PushMessageHandler.runIncomingMessage(handler, keys, values, title, message); break;
            default: PushMessageHandler.runNewMemberJoin(handler, keys, values, title, message); break;
        }
    }
}
