/*
 * Collects websocket login settings through a mutable Builder and copies them into a configuration
 * on build. Strings default to empty and both feature flags to true; dynamicDataHook is the only
 * property that stays writable after build.
 */
package com.elvalio.itelmobiledialer.imbackend

import hooks.DynamicDataHook

class WebSocketUserConfiguration private constructor(builder: Builder) {
    val username: String = builder.username
    val password: String = builder.password
    val imei: String = builder.imei
    val e2eFeature: Boolean = builder.e2eFeature
    val historyFetch: Boolean = builder.historyFetch
    var dynamicDataHook: DynamicDataHook? = builder.dynamicDataHook

    class Builder {
        var username: String = ""
        var password: String = ""
        var imei: String = ""
        var e2eFeature: Boolean = true
        var historyFetch: Boolean = true
        var dynamicDataHook: DynamicDataHook? = null

        /**
         * Returns the builder itself, so the call can be chained before build().
         */
        fun setDynamicDataHookFromDialerService(dynamicDataHookInput: DynamicDataHook) =
            apply {
                this.dynamicDataHook = dynamicDataHookInput
            }


        fun build() = WebSocketUserConfiguration(this)
    }
}
