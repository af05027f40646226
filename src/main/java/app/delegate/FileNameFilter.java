package app.delegate;

import java.io.Serializable;
import java.util.function.Predicate;

public final class FileNameFilter implements Predicate {
    public final int type;

    public final Serializable filter;

    public final String name;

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
            // Only type 0 is built here; commons-io's name, prefix, suffix and wildcard filters (types 1
            // to 3 and the rest) are in FileNameFilterLibraryInternals.
            default -> throw new IllegalStateException("type " + type);
        };
    }
}
