package com.solnetro.base.data.api.iap.api.models

/** The billing server's answer to a credited store purchase; its callers read none of its fields. */
class IAPPurchaseResponse
