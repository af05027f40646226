package com.elvalio.http;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Character sets of the HTTP wire format.
 */
public final class Consts {

    public static final Charset ASCII = StandardCharsets.US_ASCII;

    private Consts() {
    }
}
