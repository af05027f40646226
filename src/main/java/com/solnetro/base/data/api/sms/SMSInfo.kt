/*
 * One SMS history record, from which SMSApiRepo reads the number, time, content and referenceID.
 */
package com.solnetro.base.data.api.sms

data class SMSInfo(
    val receiver: String,
    val referenceID: Int,
    val requestTime: Long,
    val sender: String,
    val smsContent: String,
    val smsCost: Double,
    val smsStatus: Int
)
