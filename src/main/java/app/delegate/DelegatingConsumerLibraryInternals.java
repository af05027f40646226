// The first commit's branches of DelegatingConsumer that are copies of libraries' private internals, moved
// here unchanged from app/delegate/DelegatingConsumer.java: kind 2, commons-io's FileAlterationObserver
// handing each FileEntry to one of its private methods (b under a shrunk name), and kind 3, commons-lang's
// CharSet constructor adding each set definition through its protected add(String). Nothing in the app
// constructs these kinds. This file can't compile: the served commons-io 2.16.1 keeps those
// FileAlterationObserver methods private, and CharSet.add is protected. The build leaves it out for good
// (build/left-out.txt).
package app.delegate;

import java.util.function.Consumer;

import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.io.monitor.FileEntry;
import org.apache.commons.lang3.CharSet;

public final class DelegatingConsumerLibraryInternals implements Consumer {
    public final Object target;

    public final int kind;

    public DelegatingConsumerLibraryInternals(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object item) {
        switch (kind) {
            case 2 -> {
                FileEntry entry = (FileEntry) item;
                ((FileAlterationObserver) target).b(entry);
            }
            case 3 -> ((CharSet) target).add((String) item);
        }
    }
}
