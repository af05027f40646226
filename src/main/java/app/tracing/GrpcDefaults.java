package app.tracing;

import io.grpc.Context;

import java.util.logging.Logger;

public abstract class GrpcDefaults {
    public static final io.grpc.BlockRequest defaultInstance;

    static {
        // reading the static field makes sure the context class is initialized
        Context root = Context.ROOT;
        // Built once at class load and shared through defaultInstance.
        io.grpc.BlockRequest instance = new io.grpc.BlockRequest(0);
        defaultInstance = instance;
    }
}
