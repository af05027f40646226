/*
 * Fetches the last month of SMS history for a user and service type and turns it into SmsLogEntry
 * rows. The call works out the time window and returns a cold Flow. When collected on the IO
 * dispatcher, the flow emits Loading and then either Success with the entries or Error with a
 * message.
 */
package com.solnetro.base.data.api.sms

import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.api.ApiResponse
import com.solnetro.base.data.api.BaseApiRepo
import com.solnetro.base.data.db.entities.sms.SmsLogEntry
import com.elvalio.api.fileApi.HttpMethod
import com.elvalio.logger.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SMSApiRepo : BaseApiRepo(), ISMSApi {

    /**
     * One formatter instance serves both the display strings and convertDateToUrlFormat, so the
     * pattern written and the pattern parsed always match.
     */
    val dateFormat = SimpleDateFormat("dd MMM yyyy HH:mm:ss")

    /**
     * Parses a string from dateFormat back into epoch milliseconds as text; null gives "". The
     * pattern keeps only whole seconds, so the milliseconds of the current time are dropped and
     * the result ends in 000.
     */
    private fun convertDateToUrlFormat(date: String?): String {
        return date?.let { dateFormat.parse(it)?.time.toString() } ?: ""
    }

    @Suppress("DEPRECATION")
    override suspend fun smsHistoryRequest(
        user: String,
        password: String,
        serviceType: Int
    ): Flow<ApiResponse<List<SmsLogEntry>>> {
        val calendar = Calendar.getInstance()
        val currentDate = calendar.time
        val toDateString = dateFormat.format(currentDate)
        Timber.i(
            "setFromAndToTimeDate: now ${
                dateFormat.format(currentDate)
            }"
        )
        // add changes the calendar in place, but the Date already returned by getTime keeps the
        // current time, so currentDate still holds now.
        calendar.add(Calendar.MONTH, -1)
        val oneMonthAgo = calendar.time
        val fromDateString = dateFormat.format(oneMonthAgo)
        // This formats the same currentDate as toDateString, so to_time and current_time carry the
        // same value.
        val nowDateString = dateFormat.format(currentDate)
        Timber.i("setFromAndToTimeDate: one month ago $fromDateString")
        // These conversions run when smsHistoryRequest is called, not when the flow is collected,
        // and a parse failure here is thrown to the caller instead of becoming ApiResponse.Error.
        val toDate = convertDateToUrlFormat(toDateString)
        val fromDate = convertDateToUrlFormat(fromDateString)
        val nowDate = convertDateToUrlFormat(nowDateString)

        return flow {
            emit(ApiResponse.Loading)
            try {
                val requestMethod = HttpMethod.GET
                val queryParameters = mapOf(
                    "user" to user,
                    "nonce" to "",
                    "from_time" to fromDate,
                    "to_time" to toDate,
                    "current_time" to nowDate,
                    "service_type" to serviceType
                )
                val response = executeRequest(
                    endpoint = ISMSApi.COMPANION.getSMSRequestPath(),
                    method = requestMethod,
                    username = user,
                    password = password,
                    bodyParams = queryParameters,
                    responseClass = SMSHistoryResponse::class.java
                )
                // Only status code 0 is read as success; any other code becomes an Error such as
                // "Error code: 3", and the entries are ignored.
                if (response.statusCode == 0) {
                    val smsLogEntryList = ArrayList<SmsLogEntry>()
                    response.data.forEach { smsInfo ->
                        val time: Long = smsInfo.requestTime
                        val content = smsInfo.smsContent

                        val cleanNumber: String
                        val messageType: Int

                        // Service type 1 lists sent messages, others received ones
                        if (serviceType == 1) {
                            cleanNumber = smsInfo.receiver
                            messageType = 5
                        } else {
                            cleanNumber = smsInfo.sender
                            messageType = 4
                        }

                        val extractNumber =
                            PhoneNumberUtil.translateNumber(cleanNumber)
                        val requestId: Int = smsInfo.referenceID

                        val smsLogEntry: SmsLogEntry =
                            SmsLogEntry.newBuilder()
                                .number(extractNumber)
                                .time(time)
                                .content(content)
                                .status(1.toShort())
                                .request_id(requestId.toString())
                                .messagetype(messageType.toShort()).build()
                        smsLogEntryList.add(smsLogEntry)
                    }
                    emit(ApiResponse.Success(smsLogEntryList))
                } else {
                    emit(ApiResponse.Error("Error code: ${response.statusCode}"))
                }
            } catch (e: Exception) {
                Timber.d("getSMSHistoryRequest error: ${e.message}")
                emit(ApiResponse.Error(e.message ?: "Unknown Error"))
            }
        }.flowOn(Dispatchers.IO) // Switch to IO dispatcher for network operations
    }
}
