package app.delegate;

import java.io.Serializable;
import java.util.function.Predicate;

import org.apache.commons.io.filefilter.NameFileFilter;
import org.apache.commons.io.filefilter.PrefixFileFilter;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.commons.io.filefilter.WildcardFileFilter;

import un.a_2;

public final class FileNameFilter implements Predicate {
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

    /**
     * Type 0 matches a file name equal to either string, ignoring case.
     */
    public FileNameFilter(String name, String filter) {
        this.type = 0;
        this.filter =  filter;
        this.name = name;
    }

    @Override
    public final boolean test(Object item) {
        // A non-String item throws ClassCastException. A null item throws NullPointerException in
        // case 0.
        String fileName = (String) item;

        // type is fixed at construction, so each instance always takes the same branch.
        return switch (type) {
            case 0 -> fileName.equalsIgnoreCase(name) || fileName.equalsIgnoreCase((String) filter);
            case 1 -> NameFileFilter.a((NameFileFilter) filter, name, fileName);
            case 2 -> PrefixFileFilter.a((PrefixFileFilter) filter, name, fileName);
            case 3 -> SuffixFileFilter.a((SuffixFileFilter) filter, name, fileName);
            default -> WildcardFileFilter.a((WildcardFileFilter) filter, name, fileName);
        };
    }
}
