package async.future;

import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.future.SimpleFuture;

public final class ClosingFuture extends SimpleFuture<Object>
{
	public final DataEmitter stream;

	public ClosingFuture(final DataEmitter stream) {
		this.stream = stream;
	}

	/**
	 * Closes the stream that was given at construction when the future is cancelled.
	 */
	@Override
	protected final void cancelCleanup() {
		stream.close();
	}
}
