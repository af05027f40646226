// The first commit's branches of FileNameFilter that are copies of commons-io's private internals, moved
// here unchanged from app/delegate/FileNameFilter.java: the constructor that wraps a file filter and types 1
// to 3 and the default, the name-matching lambdas of NameFileFilter, PrefixFileFilter, SuffixFileFilter and
// WildcardFileFilter (a under a shrunk name). Nothing in the app uses that constructor (CallbackTask builds
// type 0). This file can't compile: the served commons-io 2.16.1 keeps those lambdas private
// (lambda$accept$0, lambda$acceptBaseName$0) and holds no un.a_2. The build leaves it out for good
// (build/left-out.txt).
package app.delegate;

import java.io.Serializable;
import java.util.function.Predicate;

import org.apache.commons.io.filefilter.NameFileFilter;
import org.apache.commons.io.filefilter.PrefixFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.commons.io.filefilter.WildcardFileFilter;

import un.a_2;

public final class FileNameFilterLibraryInternals implements Predicate {
    public final int type;

    public final Serializable filter;

    public final String name;

    /**
     * Creates a predicate that delegates to the given file filter.
     *
     * @param filter the file filter to delegate to
     * @param on     the name passed on to the filter
     * @param type   selects the filter kind: 1 name, 2 prefix, 3 suffix, otherwise wildcard
     */
    public FileNameFilter(a_2 filter, String on, int type) {
        this.type = type;
        // filter must also be Serializable, or this cast throws at construction.
        this.filter = (Serializable) filter;
        this.name = on;
    }

    @Override
    public final boolean test(Object item) {
        String fileName = (String) item;

        return switch (type) {
            case 1 -> NameFileFilter.a((NameFileFilter) filter, name, fileName);
            case 2 -> PrefixFileFilter.a((PrefixFileFilter) filter, name, fileName);
            case 3 -> SuffixFileFilter.a((SuffixFileFilter) filter, name, fileName);
            default -> WildcardFileFilter.a((WildcardFileFilter) filter, name, fileName);
        };
    }
}
