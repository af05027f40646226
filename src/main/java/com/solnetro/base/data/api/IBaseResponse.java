/*
 * Contract for server replies, exposing the nonce and a numeric status code.
 */
package com.solnetro.base.data.api;

public interface IBaseResponse {
    String getNonce();
    int getStatusCode();
}
