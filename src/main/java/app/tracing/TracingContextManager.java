/*
 * Picks a context manager once, when the class loads. It tries to load the OpenTelemetry shim
 * class by name and falls back to DefaultContextManager, logging the miss at FINE. currentContext
 * wraps gRPC's current context.
 */
package app.tracing;

import com.koushikdutta.async.http.w_2;

import io.grpc.Context;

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
        ClassLoader classLoader = DefaultContextManager.class.getClassLoader();
        try {
            String s = "io.opentelemetry.opencensusshim.OpenTelemetryContextManager";
            // Passing true to Class.forName runs the shim's static initializers. Only
            // ClassNotFoundException is caught, so any other exception thrown here escapes the
            // static initializer.
            instance = (DefaultContextManager) LocationCallback2.createInstance(Class.forName(s,
                    true, classLoader), DefaultContextManager.class);
        } catch (ClassNotFoundException e) {
            Level fine = Level.FINE;
            String msg = "Couldn't load full implementation for OpenTelemetry context manager, now loading original implementation.";
            classLogger.log(fine, msg, e);
            instance = new DefaultContextManager();
        }
        manager = instance;
    }

    public static w_2 currentContext() {
        manager.getClass();
        // If no context is stored, the root context is used, so the returned wrapper never holds
        // null.
        Context current = Context.current();
        return new w_2(current, 29);
    }
}
