package callbacks;

/**
 * A resource found from an android.resource URI: the package's resources and the resource id
 * (UriLoader.resolveResourceUri fills it; LoaderRunnable opens it).
 */
public final class TextChangeListener {
    public Object value;
    public int id;
}
