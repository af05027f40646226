package com.solnetro.base.data.api.topup

import com.elvalio.logger.Timber
import java.net.Socket
import java.security.MessageDigest

/**
 * Client side of the mobile top-up server's protocol: builds the requests that the top-up screens
 * send over Connector's socket, and reads the server's answers into the response classes.
 *
 * Every request is a CMessage: type(2), total length(2), then attributes of type(2), length(2),
 * value. An answer has the same layout, except that Connector.read takes its length field as the
 * length of what follows the header. A number is a two-byte attribute, a text is one byte a character. Answers Connector reads:
 * 271 login challenge, 514 login failed, 522 country list, 523 operator list, 524 amount, 525
 * top-up, 526 top-up status, 530 amount list. Each request is its answer's type less 256 (the
 * challenge answer is 272, the logout 273). Requests that need the user's secret carry the MD5 of
 * the seed the caller gives (challenge password, user id and password run together).
 */
object TopUpEngine {

    const val LOGIN_CHALLENGE = 271
    const val LOGIN_CHALLENGE_RESPONSE = 272
    const val LOGOUT_REQUEST = 273
    const val LOGIN_FAILED = 514
    const val COUNTRY_LIST_RESPONSE = 522
    const val OPERATOR_LIST_RESPONSE = 523
    const val AMOUNT_RESPONSE = 524
    const val DIALER_TOPUP_RESPONSE = 525
    const val CHECK_STATUS_RESPONSE = 526
    const val AMOUNT_LIST_RESPONSE = 530
    const val COUNTRY_LIST_REQUEST = COUNTRY_LIST_RESPONSE - 256
    const val OPERATOR_LIST_REQUEST = OPERATOR_LIST_RESPONSE - 256
    const val AMOUNT_REQUEST = AMOUNT_RESPONSE - 256
    const val DIALER_TOPUP_REQUEST = DIALER_TOPUP_RESPONSE - 256
    const val CHECK_STATUS_REQUEST = CHECK_STATUS_RESPONSE - 256
    const val AMOUNT_LIST_REQUEST = AMOUNT_LIST_RESPONSE - 256

    // attribute types
    const val ATTR_USER_ID = 1
    const val ATTR_PASSWORD = 2
    const val ATTR_COUNTRY_ID = 3
    const val ATTR_COUNTRY_NAME = 4
    const val ATTR_OPERATOR_ID = 5
    const val ATTR_OPERATOR_NAME = 6
    const val ATTR_TOPUP_TYPE_ID = 7
    const val ATTR_TOPUP_TYPE_NAME = 8
    const val ATTR_AMOUNT = 9
    const val ATTR_MOBILE_NO = 10
    const val ATTR_TOPUP_ID = 11
    const val ATTR_STATUS_ID = 12
    const val ATTR_STATUS_TYPE = 13
    const val ATTR_STATUS_MESSAGE = 14
    const val ATTR_CURRENCY = 15
    const val ATTR_BALANCE_STATUS = 16
    const val ATTR_ORG_COST = 17
    const val ATTR_SYSTEM_CURRENCY = 18
    const val ATTR_CHALLENGE = 19

    /** Lower-case hex MD5 of the text's bytes. */
    @JvmStatic
    fun md5_1(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.ISO_8859_1))
        return digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }

    @JvmStatic
    fun sendLoginChallengeResponse(socket: Socket?, encodedPassword: String) {
        send(socket, message(LOGIN_CHALLENGE_RESPONSE) { addAttribute(ATTR_PASSWORD, encodedPassword) })
    }

    @JvmStatic
    fun sendLogoutRequest(socket: Socket?, userID: String, encodedPassword: String) {
        send(socket, message(LOGOUT_REQUEST) {
            addAttribute(ATTR_USER_ID, userID)
            addAttribute(ATTR_PASSWORD, encodedPassword)
        })
    }

    @JvmStatic
    fun sendTopupCountryListRequest(socket: Socket?, userID: String) {
        send(socket, message(COUNTRY_LIST_REQUEST) { addAttribute(ATTR_USER_ID, userID) })
    }

    @JvmStatic
    fun sendTopupOperatorListRequest(socket: Socket?, passwordSeed: String, countryId: Int, userID: String) {
        send(socket, message(OPERATOR_LIST_REQUEST) {
            addAttribute(ATTR_USER_ID, userID)
            addAttribute(ATTR_PASSWORD, md5_1(passwordSeed))
            addAttribute(ATTR_COUNTRY_ID, countryId)
        })
    }

    @JvmStatic
    fun sendAmountListRequest(socket: Socket?, operatorId: Int, userID: String, passwordSeed: String) {
        send(socket, message(AMOUNT_LIST_REQUEST) {
            addAttribute(ATTR_USER_ID, userID)
            addAttribute(ATTR_PASSWORD, md5_1(passwordSeed))
            addAttribute(ATTR_OPERATOR_ID, operatorId)
        })
    }

    @JvmStatic
    fun sendTopUpAmountRequest(
        socket: Socket?, amount: String, operatorId: Int, topupTypeId: Int, userID: String, passwordSeed: String
    ) {
        send(socket, message(AMOUNT_REQUEST) {
            addAttribute(ATTR_USER_ID, userID)
            addAttribute(ATTR_PASSWORD, md5_1(passwordSeed))
            addAttribute(ATTR_OPERATOR_ID, operatorId)
            addAttribute(ATTR_TOPUP_TYPE_ID, topupTypeId)
            addAttribute(ATTR_AMOUNT, amount)
        })
    }

    @JvmStatic
    fun sendDialerTopupRequest(
        socket: Socket?, operatorId: Int, mobileNo: String?, amount: String, userID: String, passwordSeed: String
    ) {
        send(socket, message(DIALER_TOPUP_REQUEST) {
            addAttribute(ATTR_USER_ID, userID)
            addAttribute(ATTR_PASSWORD, md5_1(passwordSeed))
            addAttribute(ATTR_OPERATOR_ID, operatorId)
            addAttribute(ATTR_MOBILE_NO, mobileNo ?: "")
            addAttribute(ATTR_AMOUNT, amount)
        })
    }

    /** Asks for the status of each logged top-up; each entry of the log is a top-up id. */
    @JvmStatic
    fun sendCheckTopUpStatusRequest(socket: Socket?, logs: List<*>?, userID: String) {
        send(socket, message(CHECK_STATUS_REQUEST) {
            addAttribute(ATTR_USER_ID, userID)
            logs?.forEach { if (it != null) addAttribute(ATTR_TOPUP_ID, it.toString()) }
        })
    }

    @JvmStatic
    fun processLoginChallengeRequest(bytes: ByteArray): String {
        var challenge = ""
        forEachAttribute(bytes) { type, value -> if (type == ATTR_CHALLENGE) challenge = text(value) }
        return challenge
    }

    @JvmStatic
    fun processTopupCountryListResponse(bytes: ByteArray): CountryListResponse {
        val response = CountryListResponse()
        forEachAttribute(bytes) { type, value ->
            when (type) {
                ATTR_PASSWORD, ATTR_CHALLENGE -> response.password = text(value)
                ATTR_COUNTRY_ID -> response.countryList.add(NameID(number(value)))
                ATTR_COUNTRY_NAME -> response.countryList.lastOrNull()?.name = text(value)
            }
        }
        return response
    }

    /** Each operator is followed by the top-up types that it offers. */
    @JvmStatic
    fun processTopupOperatorListResponse(bytes: ByteArray): OperatorListResponse {
        val response = OperatorListResponse()
        forEachAttribute(bytes) { type, value ->
            when (type) {
                ATTR_CURRENCY -> response.currency = text(value)
                ATTR_OPERATOR_ID -> {
                    response.operatorList.add(NameID(number(value)))
                    response.topupTypeList.add(ArrayList())
                }
                ATTR_OPERATOR_NAME -> response.operatorList.lastOrNull()?.name = text(value)
                ATTR_TOPUP_TYPE_ID -> response.topupTypeList.lastOrNull()?.add(NameID(number(value)))
                ATTR_TOPUP_TYPE_NAME -> response.topupTypeList.lastOrNull()?.lastOrNull()?.name = text(value)
            }
        }
        return response
    }

    @JvmStatic
    fun processTopUpAmountResponse(bytes: ByteArray): AmountResponse {
        val response = AmountResponse()
        forEachAttribute(bytes) { type, value ->
            when (type) {
                ATTR_BALANCE_STATUS -> response.balanceStatus = text(value)
                ATTR_STATUS_MESSAGE -> response.statusMessage = text(value)
                ATTR_ORG_COST -> response.orgCost = text(value)
                ATTR_AMOUNT -> response.topUpAmount = text(value)
                ATTR_SYSTEM_CURRENCY -> response.systemCurrency = text(value)
            }
        }
        return response
    }

    @JvmStatic
    fun processDialerTopupResponse(bytes: ByteArray): DialerTopUpResponse =
        processCheckTopupStatusResponse(bytes).firstOrNull() ?: DialerTopUpResponse()

    /** One entry for each top-up id in the answer, with the fields that follow it. */
    @JvmStatic
    fun processCheckTopupStatusResponse(bytes: ByteArray): ArrayList<DialerTopUpResponse> {
        val list = ArrayList<DialerTopUpResponse>()
        forEachAttribute(bytes) { type, value ->
            if (type == ATTR_TOPUP_ID) list.add(DialerTopUpResponse().apply { topUpID = text(value) })
            val last = list.lastOrNull() ?: return@forEachAttribute
            when (type) {
                ATTR_STATUS_ID -> last.statusID = text(value)
                ATTR_STATUS_TYPE -> last.statusType = text(value)
                ATTR_STATUS_MESSAGE -> last.statusMessage = text(value)
            }
        }
        return list
    }

    @JvmStatic
    fun processAmountListResponse(bytes: ByteArray): AmountListResponse {
        val response = AmountListResponse()
        forEachAttribute(bytes) { type, value ->
            when (type) {
                ATTR_CURRENCY -> response.amount = text(value)
                ATTR_AMOUNT -> response.amountList.add(text(value))
            }
        }
        return response
    }

    private inline fun message(type: Int, fill: CMessage.() -> Unit): ByteArray {
        val message = CMessage(type)
        message.prepareMessage()
        message.fill()
        return CMessage.trimMessage(message.message)
    }

    private fun send(socket: Socket?, bytes: ByteArray) {
        if (socket == null) {
            Timber.w("TopUpEngine: no connection, message %d not sent", CMessage.getMessageType(bytes))
            return
        }
        try {
            val out = socket.getOutputStream()
            out.write(bytes)
            out.flush()
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    /**
     * An answer is read as Connector.read hands it over: the header and then the number of bytes
     * that its length field gives, so the attributes run to the end of the array.
     */
    private inline fun forEachAttribute(bytes: ByteArray, action: (Int, ByteArray) -> Unit) {
        val end = bytes.size
        var position = CMessage.MINIMUM_PACKET_LEN
        while (position + 4 <= end) {
            val type = CMessage.twoBytesToInt(bytes, position)
            val length = CMessage.twoBytesToInt(bytes, position + 2)
            val start = position + 4
            if (start + length > end) break
            action(type, bytes.copyOfRange(start, start + length))
            position = start + length
        }
    }

    private fun text(value: ByteArray) = String(value, Charsets.ISO_8859_1)

    private fun number(value: ByteArray) =
        if (value.size >= 2) CMessage.twoBytesToInt(value, 0) else text(value).toIntOrNull() ?: 0
}
