/*
 * Holds one shared queue bounded at 50 entries: once it is full, offer returns false and put
 * blocks.
 */
package call.state;

import java.util.concurrent.ArrayBlockingQueue;

public abstract class PendingQueue
{
  public static final ArrayBlockingQueue queue = new ArrayBlockingQueue<>(50);
}
