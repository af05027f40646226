package com.solnetro.base.data.api.rcell;

import com.google.gson.annotations.SerializedName;

/** The rcell profile that RCellApi fetches and caches; callers read its service expirations. */
public class ProfileData {

    @SerializedName("service_expirations")
    private ServiceExpirations serviceExpirations;

    public ServiceExpirations getServiceExpirations() {
        return serviceExpirations;
    }
}
