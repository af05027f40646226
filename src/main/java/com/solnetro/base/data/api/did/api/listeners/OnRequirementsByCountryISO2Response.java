package com.solnetro.base.data.api.did.api.listeners;

/** Whether buying a DID of the country needs the buyer's address verified, or why it is unknown. */
public interface OnRequirementsByCountryISO2Response {
    void onRequirementsByCountryResponse(boolean isAddressVerificationNeeded);

    void onFailed(String message);
}
