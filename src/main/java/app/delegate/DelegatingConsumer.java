package app.delegate;

import java.util.LinkedList;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.commons.compress.archivers.sevenz.r_2;
import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.io.monitor.FileEntry;
import org.apache.commons.lang3.CharSet;
import org.apache.commons.lang3.text.StrBuilder;

import un.g_2;

/**
 * kind picks both the action and the type that target and item must have. A mismatch throws
 * ClassCastException only when accept runs, not when the object is built.
 */
public final class DelegatingConsumer implements Consumer {
    public final Object target;

    public final int kind;

    public DelegatingConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object item) {
        switch (kind) {
            // The generic casts are unchecked, so only the cast on item is checked at run time.
            case 0 -> ((Set<GPSEventListener>) target).remove((GPSEventListener) item);
            case 1 -> ((LinkedList<r_2>) target).addLast((r_2) item);
            case 2 -> {
                FileEntry entry = (FileEntry) item;
                ((FileAlterationObserver) target).b(entry);
            }
            case 3 -> ((CharSet) target).add((String) item);
            case 4 -> ((StrBuilder) target).append(item);
            case 5 -> ((AndFileFilter) target).addFileFilter((g_2) item);
            // Every kind outside 0 to 5 lands here.
            default -> ((OrFileFilter) target).addFileFilter((g_2) item);
        }
    }
}
