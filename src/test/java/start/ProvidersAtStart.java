package start;

import android.os.SystemClock;

import androidx.work.impl.WorkManagerImpl;

import javax.inject.Named;

import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.manifest.AndroidManifest;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.pluginapi.config.ConfigurationStrategy;

/**
 * Robolectric's host setting for every test and the start command (a plugin, named in
 * META-INF/services/org.robolectric.internal.AndroidSandbox$TestEnvironmentSpec): as a device does
 * when the app's process starts, the manifest's content providers are installed before the
 * Application's onCreate, so androidx.startup's provider runs WorkManager's initializer. One JVM
 * starts the app many times and keeps WorkManager's singleton, whose initializer may run only
 * once, so the providers are installed while WorkManager is not yet initialised.
 * The phone's clock tells the real time, as a phone's does: under the paused looper the framework's wall clock
 * is its uptime, which Robolectric starts at 0.1 s (1 January 1970), while the app's own code reads the real time
 * and stamps messages and calls with it, so the framework's "today" (DateUtils.isToday) never held. Before any of
 * the app's code runs, the clock is moved on to now; the steps move it on from there as before.
 */
public class ProvidersAtStart extends AndroidSandbox.TestEnvironmentSpec {

    public ProvidersAtStart() {
        super(Environment.class);
    }

    public static class Environment extends AndroidTestEnvironment {

        public Environment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
            super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
        }

        @Override
        public void setUpApplicationState(String tmpDirName, ConfigurationStrategy.Configuration configuration,
                AndroidManifest appManifest) {
            SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
            setInstallContentProviders(WorkManagerImpl.getInstance() == null);
            super.setUpApplicationState(tmpDirName, configuration, appManifest);
        }
    }
}
