package async.future;

import com.koushikdutta.async.future.d_2;
import com.koushikdutta.async.q_2;

/**
 * Supplies a label and turns a q_2 into a d_2.
 */
public interface FutureSource
{
	String getLabel();

    d_2 toFuture(final q_2 source);
}
