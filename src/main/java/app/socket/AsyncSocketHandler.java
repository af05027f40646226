package app.socket;

import com.koushikdutta.async.AsyncSocket;
import com.koushikdutta.async.DataEmitter;

/**
 * Adds no members of its own; only joins AsyncSocket and DataEmitter into a single type.
 */
public interface AsyncSocketHandler extends AsyncSocket, DataEmitter {
}
