/*
 * The first commit's branch of MyAccountTask that is a copy of OkHttp's private internals (the
 * HTTP/2 connection's reader loop, which reads frames after the SETTINGS preface and closes the
 * connection with the codes that match how reading ended), moved here unchanged. It can't compile:
 * its connection and frame reader are OkHttp's internal classes under shrunk names
 * (http2.UserGroupSendTask, http2.FrameReader) that the served library doesn't open, and nothing
 * of the app constructs this kind. The build leaves this file out.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import app.callback.UnitCallback;

import http2.FrameReader;
import http2.UserGroupSendTask;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

import util.IoUtil;

public final class MyAccountTaskLibraryInternals implements UnitCallback {
    public final int type;
    public final Object owner;
    public final Object data;

    public MyAccountTaskLibraryInternals(int type, Object owner, Object data) {
        this.type = type;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void invoke() {
        switch (type) {
            default: {
                // Reads frames until the reader is exhausted, then closes with codes matching how reading ended
                UserGroupSendTask connection = (UserGroupSendTask) owner;
                FrameReader reader = (FrameReader) data;
                // Both codes start as INTERNAL_ERROR, so an unchecked exception escaping the loop
                // still closes the connection with that code.
                ErrorCode connectionCode = ErrorCode.INTERNAL_ERROR;
                ErrorCode streamCode = ErrorCode.INTERNAL_ERROR;
                IOException error = null;
                try {
                    // The first frame must be the SETTINGS preface; false means input ended before
                    // it arrived.
                    if (!reader.nextFrame(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    while (reader.nextFrame(false, this)) {}
                    // Input ended cleanly, so the connection closes with NO_ERROR and open streams
                    // with CANCEL.
                    connectionCode = ErrorCode.NO_ERROR;
                    streamCode = ErrorCode.CANCEL;
                } catch (IOException e) {
                    error = e;
                    connectionCode = ErrorCode.PROTOCOL_ERROR;
                    streamCode = ErrorCode.PROTOCOL_ERROR;
                } finally {
                    // Running in finally, the connection and reader are closed on every exit path.
                    connection.close(connectionCode, streamCode, error);
                    IoUtil.closeQuietly(reader);
                }
                return;
            }
        }
    }
}
