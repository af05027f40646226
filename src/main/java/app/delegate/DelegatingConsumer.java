/*
 * Turns one of several collection and builder targets into a plain Consumer: the kind fixed at
 * construction picks which cast and which remove, add or append call accept makes on target for
 * each item.
 */
package app.delegate;

import java.util.LinkedList;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.commons.compress.archivers.sevenz.SevenZMethodConfiguration;
import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;
import org.apache.commons.lang3.text.StrBuilder;

public final class DelegatingConsumer implements Consumer {
    public final Object target;

    public final int kind;

    public DelegatingConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object item) {
        // Kind and target are not checked against each other when the object is built, so a
        // mismatch only fails, with a ClassCastException, at the first accept.
        switch (kind) {
            case 0 -> ((Set<GPSEventListener>) target).remove((GPSEventListener) item);
            case 1 -> ((LinkedList<SevenZMethodConfiguration>) target).addLast((SevenZMethodConfiguration) item);
            case 4 -> ((StrBuilder) target).append(item);
            case 5 -> ((AndFileFilter) target).addFileFilter((IOFileFilter) item);
            // Every kind outside 0 to 5 lands here, and so do 2 and 3, whose commons-io and commons-lang
            // arms are in DelegatingConsumerLibraryInternals.
            default -> ((OrFileFilter) target).addFileFilter((IOFileFilter) item);
        }
    }
}
