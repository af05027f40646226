package com.elvalio.itelmobiledialer.imbackend.e2e.crypto.util;

/** A prekey as sent over the wire, split into its id (key) and its Base64 public key (value). */
public class KeyValuePair {
    public String key;
    public String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
