package com.elvalio.itelmobiledialer.data.remote;

import com.solnetro.base.data.api.sms.ISMSApi;

/**
 * The remote API as the data manager offers it to the view models.
 */
public interface ApiHelper extends ISMSApi {
}
