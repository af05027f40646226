/*
 * Abstract holder of the constant DEFAULT_VALUE, which is 0.
 */
package com.elvalio.api.fileApi;

import java.util.HashMap;

public abstract class Defaults {

    public final static int DEFAULT_VALUE = 0;

    static {
        new HashMap<>();
    }
}
