package async.future;

import com.koushikdutta.async.future.k_2;
import com.koushikdutta.async.q_2;

public final class ClosingFuture extends k_2
{
	public final q_2 stream;

	public ClosingFuture(final q_2 stream) {
		this.stream = stream;
	}

	/**
	 * Closes the stream that was given at construction.
	 */
	@Override
	public final void a() {
		stream.close();
	}
}
