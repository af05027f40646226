package app.socket;

import com.koushikdutta.async.m_2;
import com.koushikdutta.async.q_2;

/**
 * Adds no members of its own; only joins m_2 and q_2 into a single type.
 */
public interface AsyncSocketHandler extends m_2, q_2 {
}
