package app.tracing;

import io.grpc.d_2;

import java.util.logging.Logger;

public abstract class GrpcDefaults {
    public static final io.grpc.a_2 defaultInstance;

    static {
        // reading the static field makes sure the context class is initialized
        Logger grpcLogger = d_2.c;
        // Built once at class load and shared through defaultInstance.
        io.grpc.a_2 instance = new io.grpc.a_2(0);
        defaultInstance = instance;
    }
}
