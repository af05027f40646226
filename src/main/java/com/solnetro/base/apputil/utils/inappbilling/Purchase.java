package com.solnetro.base.apputil.utils.inappbilling;

/**
 * One purchase of a product: its product id (sku), purchase token and the payload the app sent
 * with the purchase.
 */
public class Purchase {
    private final String mSku;
    private final String mToken;
    private final String mDeveloperPayload;

    public Purchase(String sku, String token, String developerPayload) {
        mSku = sku;
        mToken = token;
        mDeveloperPayload = developerPayload;
    }

    public String getSku() {
        return mSku;
    }

    public String getToken() {
        return mToken;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    @Override
    public String toString() {
        return "Purchase(sku:" + mSku + ")";
    }
}
