/*
 * Holds one shared CallerThreadExecutor and two pool sizes derived from the processor count.
 */
package app.tasks2;

import androidx.camera.core.impl.utils.executor.CallerThreadExecutor;

public final class ExecutorHolder {
	public static final ExecutorHolder INSTANCE = new ExecutorHolder();
	public static final int CORE_POOL_SIZE;
	public static final int MAX_POOL_SIZE;
	public final CallerThreadExecutor executor = new CallerThreadExecutor(3);

	static {
		int availableProcessors = Runtime.getRuntime().availableProcessors();
		// With 4 processors, the core size is 5 and the maximum is 9.
		CORE_POOL_SIZE = availableProcessors + 1;
		MAX_POOL_SIZE = availableProcessors * 2 + 1;
	}
}
