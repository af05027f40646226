package app.tasks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class ExecutorHolderTest {

    @Test
    public void poolSizesFollowTheProcessorCount() {
        int processors = Runtime.getRuntime().availableProcessors();
        assertEquals(processors + 1, ExecutorHolder.CORE_POOL_SIZE);
        assertEquals(processors * 2 + 1, ExecutorHolder.MAX_POOL_SIZE);
    }

    @Test
    public void oneSharedHolderWithItsExecutor() {
        assertNotNull(ExecutorHolder.INSTANCE);
        assertNotNull(ExecutorHolder.INSTANCE.executor);
    }
}
