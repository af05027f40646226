package start;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * Robolectric's sandbox setting for every test and the start command (a plugin, named in
 * META-INF/services/org.robolectric.config.AndroidConfigurer). Robolectric loads org.bouncycastle.
 * outside its sandbox, but two of the app's own classes stand in packages of that name and use
 * android and app classes: org.bouncycastle.i18n.DialpadKeyBinding (a dial pad key's binding) and
 * org.bouncycastle.jcajce.util.a_2 (a download callback). Those two packages load inside the
 * sandbox; every other package of the served Bouncy Castle (bcprov, bctls, bcutil 1.80) stays
 * outside as before. The stand-in servers (package standin) load outside it, so that the tests of
 * every sandbox share one running program and store.
 */
public class SandboxConfigurer extends AndroidConfigurer {

    private static final String[] BOUNCY_CASTLE_OUTSIDE = {
        "asn1.", "crypto.", "iana.", "internal.", "jce.", "jsse.", "math.", "oer.", "pqc.", "tls.",
        "util.", "x509.", "LICENSE",
        "jcajce.interfaces.", "jcajce.io.", "jcajce.provider.", "jcajce.spec.", "jcajce.BC",
        "jcajce.Composite", "jcajce.ExternalPublicKey", "jcajce.PBKDF", "jcajce.PKCS12",
        "jcajce.PKIX", "jcajce.SecretKeyWithEncapsulation",
    };

    public SandboxConfigurer(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        super.configure(builder, interceptors);
        builder.packagesToNotAcquire.remove("org.bouncycastle.");
        for (String name : BOUNCY_CASTLE_OUTSIDE) {
            builder.doNotAcquirePackage("org.bouncycastle." + name);
        }
        // the stand-in servers: one program and one store for every sandbox in this JVM
        builder.doNotAcquirePackage("standin.");
    }
}
