package provider;

/**
 * A named crypto provider; each subclass gives its name.
 */
public abstract class CryptoProviderBase {
    public abstract String getName();
}
