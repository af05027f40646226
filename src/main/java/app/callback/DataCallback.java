package app.callback;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;

/**
 * Receives the bytes that an emitter has read; the callee consumes what it takes from buffers.
 */
public interface DataCallback {
    void onData(DataEmitter emitter, ByteBufferList buffers);
}
