package com.elvalio.itelmobiledialer.ui.feature.roaming.forward_external

/**
 * A response text with a nullable success flag, where only true counts as success.
 */
data class ForwardDIDtoNumber(val response: String?, val isSuccess: Boolean?)
