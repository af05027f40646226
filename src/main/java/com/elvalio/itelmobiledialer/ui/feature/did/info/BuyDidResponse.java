/*
 * Immutable result of a DID buy or renew call, holding the server text and a success flag and
 * compared by value.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.info;

public final class BuyDidResponse {
    public final boolean isSuccess;
    public final String response;

    public BuyDidResponse(String response, boolean isSuccess) {
        this.response = response;
        this.isSuccess = isSuccess;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BuyDidResponse)) {
            return false;
        }
        BuyDidResponse buyDidResponse = (BuyDidResponse) o;
        return this.response.equals(buyDidResponse.response) && this.isSuccess == buyDidResponse.isSuccess;
    }

    @Override
    public final String toString() {
        return "BuyDIDApiResponse(response=" + this.response + ", isSuccess=" + this.isSuccess + ")";
    }

    @Override
    public final int hashCode() {
        // Example: a response of "ok" hashes to 3548; times 31 that is 109988, plus 1 when
        // isSuccess, giving 109989.
        int iHashCode = this.response.hashCode() * 31;
        return iHashCode + (this.isSuccess ? 1 : 0);
    }
}
