package standin;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the stand-in servers (package standin, plain JDK code) loaded once for the whole
 * test JVM: Robolectric loads each class anew in each sandbox (one a test configuration), so without
 * this every test class of another configuration would find the servers' ports taken by a copy of them
 * whose store it can't reach. Tests that talk to the stand-in servers run with this runner.
 */
public class StandInTestRunner extends RobolectricTestRunner {

    public StandInTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // the class as well as the package: sandboxes are shared between configurations that name the
        // same classes, whatever packages they leave
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.").doNotAcquireClass(Servers.class.getName()).build();
    }
}
