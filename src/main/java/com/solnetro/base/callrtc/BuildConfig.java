package com.solnetro.base.callrtc;

public final class BuildConfig {
    
    public static final String APPLICATION_ID = "com.example.ottapp";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "examplebrand";
    public static final boolean DEBUG = false;
}
