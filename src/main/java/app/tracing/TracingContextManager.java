package app.tracing;

import com.koushikdutta.async.http.w_2;

import io.grpc.d_2;
import io.grpc.o_2;

import crypto.LocationCallback2;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class TracingContextManager {
    public static final Logger logger;
    public static final DefaultContextManager manager;

    static {
        Logger classLogger = Logger.getLogger(TracingContextManager.class.getName());
        logger = classLogger;
        DefaultContextManager instance;
        // The shim is looked up through the loader that loaded DefaultContextManager.
        ClassLoader classLoader = DefaultContextManager.class.getClassLoader();
        try {
            String s = "io.opentelemetry.opencensusshim.OpenTelemetryContextManager";
            // forName with true runs the shim's static initializers. Any error other than
            // ClassNotFoundException escapes, and this class then fails to initialize.
            instance = (DefaultContextManager) LocationCallback2.createInstance(Class.forName(s,
                    true, classLoader), DefaultContextManager.class);
        } catch (ClassNotFoundException e) {
            // A missing shim is expected, so it is logged only at FINE before falling back.
            Level fine = Level.FINE;
            String msg = "Couldn't load full implementation for OpenTelemetry context manager, now loading original implementation.";
            classLogger.log(fine, msg, e);
            instance = new DefaultContextManager();
        }
        manager = instance;
    }

    public static w_2 currentContext() {
        manager.getClass();
        // reading the static field makes sure the context class is initialized
        Logger grpcLogger = d_2.c;
        ((o_2) io.grpc.b_2.a).getClass();
        // If no context is stored, d_2.d is used, so the returned wrapper never holds null.
        d_2 context = (d_2) o_2.b.get();
        if (context == null) {
            context = d_2.d;
        }
        d_2 current = context == null ? d_2.d : context;
        return new w_2(current, 29);
    }
}
