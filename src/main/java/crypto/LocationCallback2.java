package crypto;

import android.location.Location;

import java.util.ServiceConfigurationError;

/**
 * Told the device's location once it is found (null when it could not be). Also makes an
 * instance of an implementation class found at run time, as a given type.
 */
public abstract class LocationCallback2 {

    public abstract void gotLocation(Location location);

    /** A new instance of impl, made by its no-argument constructor, seen as type. */
    public static <T> T createInstance(Class<?> impl, Class<T> type) {
        try {
            return impl.asSubclass(type).getConstructor().newInstance();
        } catch (Throwable t) {
            throw new ServiceConfigurationError("Provider " + impl.getName() + " could not be instantiated.", t);
        }
    }
}
