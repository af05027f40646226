package async.future;

import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.future.Future;

/**
 * Supplies a label and turns a data emitter into a future.
 */
public interface FutureSource
{
	String getLabel();

    Future toFuture(final DataEmitter source);
}
