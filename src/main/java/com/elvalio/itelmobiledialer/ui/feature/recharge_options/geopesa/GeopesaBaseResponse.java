/*
 * Declares no members; subclasses get only the IBaseResponse contract.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.geopesa;

import com.solnetro.base.data.api.IBaseResponse;

public abstract class GeopesaBaseResponse implements IBaseResponse {
}
