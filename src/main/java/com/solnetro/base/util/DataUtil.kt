/*
 * Groups helpers for media auto-download decisions, relative-time and currency text, base-URL
 * selection, API response parsing, phone-number checks and reading SQLite database files. The only
 * shared state is the auto-download flag, cached from preferences when the object initialises.
 * shouldAutoDownloadStart consults that flag, parses the stored Media JSON, picks the MediaItem
 * for the current network type and passes it with the size and MIME type to the private
 * eligibility check. setAutoDownloadEnableOrNot has to run after that preference changes, or the
 * old flag keeps being used.
 */
package com.solnetro.base.util

import android.content.Context
import android.text.format.Formatter
import app.common.constants.CallSettings
import app.devicepermission.KeyComponentLocalHandler
import com.google.gson.Gson
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.dialer.DialerServiceValues
import com.solnetro.base.data.mime.MimeType
import com.solnetro.base.data.model.CommonApiResponse
import com.solnetro.base.data.model.Media
import com.solnetro.base.data.model.MediaItem
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.dialer.appdata.R
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.logger.Timber
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONObject

object DataUtil {

	private var isAutoDownLoadEnable = PreferenceDataManager.getIsMediaAutoDownLoadEnable()

	/**
	 * Decides one download from a single network's MediaItem: the size limit first, then the
	 * per-type flag. Example: range 5 gives a 5 * 1024 * 1024 = 5,242,880 byte limit, so a 6 MB
	 * video returns false even when video is allowed.
	 */
	private fun checkAutoDownLoadEligibilityForParticularMessage(
		mediaConfigData: MediaItem, size: Long, mimeType: String
	): Boolean {
		// range is given in megabytes
		if (mediaConfigData.range.toLong() * 1024 * 1024 < size) {
			Timber.a("checking return value 1 size")
			return false
		}
		if (mimeType == MimeType.Document.toString()) {
			return if (mediaConfigData.document) {
				Timber.a("checking return value 2 doc true")
				true
			} else {
				Timber.a("checking return value 2 doc false")
				false
			}
		}
		if (mimeType == MimeType.Audio.toString()) {
			return if (mediaConfigData.audio) {
				Timber.a("checking return value 3 audio true")
				true
			} else {
				Timber.a("checking return value 3 audio false")
				false
			}
		}
		if (mimeType == MimeType.Video.toString()) {
			return if (mediaConfigData.video) {
				Timber.a("checking return value 4 video true")
				true
			} else {
				Timber.a("checking return value 4 video false")
				false
			}
		}
		// Images, GIFs and stickers all share the photo flag.
		if (mimeType == MimeType.Image.toString() || mimeType == MimeType.GIF.toString() || mimeType == MimeType.Sticker.toString()) {
			return if (mediaConfigData.photo) {
				Timber.a("checking return value 5 photo true")
				true
			} else {
				Timber.a("checking return value 5 photo false")
				false
			}
		}
		// Any MIME type not matched above is not auto-downloaded.
		Timber.a("checking return value 6 HUDAI true")
		return false
	}

	@JvmStatic
	fun shouldAutoDownloadStart(mimeType: String, size: Long): Boolean {
		return if (isAutoDownLoadEnable) {
			val mediaConfigData = PreferenceDataManager.getMediaAutoDownLoadData()
			val mediaConfig: Media? = if (mediaConfigData != null) Gson().fromJson(
				mediaConfigData, Media::class.java
			) else null
			if (mediaConfig != null) {
				val connectivity = DialerServiceValues.connectedNetworkType
				when (connectivity) {
					"connected_on_mobile_data" -> {
						Timber.a("checking return value data")
						checkAutoDownLoadEligibilityForParticularMessage(
							mediaConfig.data, size, mimeType
						)
					}
					"connected_on_wifi" -> {
						Timber.a("checking return value wifi")
						checkAutoDownLoadEligibilityForParticularMessage(
							mediaConfig.wifi, size, mimeType
						)
					}
					"connected_on_roaming" -> {
						Timber.a("checking return value mobile")
						checkAutoDownLoadEligibilityForParticularMessage(
							mediaConfig.roaming, size, mimeType
						)
					}
					else -> {
						Timber.a("checking return value HUDAI false no type")
						false
					}
				}
			} else {
				Timber.a("checking return value media null")
				// With no stored config, a default-constructed MediaItem decides, so the outcome
				// rests on that class's default range and flags.
				checkAutoDownLoadEligibilityForParticularMessage(MediaItem(), size, mimeType)
			}
		} else {
			Timber.a("checking return value not enable")
			false
		}
	}

	@JvmStatic
	fun setAutoDownloadEnableOrNot() {
		isAutoDownLoadEnable = PreferenceDataManager.getIsMediaAutoDownLoadEnable()
	}

	@JvmStatic
	fun checkForCredential(): Boolean {
		val isUserNameAttached = PreferenceDataManager.getUserName()
		val isUserPasswordAttached = PreferenceDataManager.getUserPassword()
		if (isUserNameAttached!!.isNotEmpty() && isUserPasswordAttached!!.isNotEmpty()) {
			return true
		}
		return false
	}

	@JvmStatic
	fun getTimeDifferenceInString(time: Long): String {
		var diffTimeInMillis = (System.currentTimeMillis() - time)
		if (diffTimeInMillis < 0) {
			return "Long Long"
		}
		var diffTimeInDay = TimeUnit.MILLISECONDS.toDays(diffTimeInMillis)
		// Only spans of two days or more reach these checks; 2 to 6 days finds no whole week and
		// falls through, so 3 days gives "72 hours".
		if (diffTimeInDay > 1) {
			val diffYears = diffTimeInDay / 365
			if (diffYears == 1L) {
				return "1 year"
			} else if (diffYears > 1) {
				return "$diffYears years"
			} else {
				val diffMonth = diffTimeInDay / 30
				if (diffMonth == 1L) {
					return "1 month"
				} else if (diffMonth > 1) {
					return "$diffMonth months"
				} else {
					val diffWeek = diffTimeInDay / 7
					if (diffWeek == 1L) {
						return "1 week"
					} else if (diffWeek > 1) {
						return "$diffWeek weeks"
					}
				}
			}
		}
		// Counts total hours, so 1 day and 5 hours gives "29 hours".
		val diffTimeInHour = TimeUnit.MILLISECONDS.toHours(diffTimeInMillis)
		if (diffTimeInHour == 1L) {
			return "1 hour"
		} else if (diffTimeInHour > 1) {
			return "$diffTimeInHour hours"
		}
		val diffTimeInMinute = TimeUnit.MILLISECONDS.toMinutes(diffTimeInMillis)
		if (diffTimeInMinute == 1L) {
			return "1 minute"
		} else if (diffTimeInMinute > 1) {
			return "$diffTimeInMinute minutes"
		}
		return "Just Now"
	}

	@JvmStatic
	fun getAmountWithCurrency(amount: String): String {
		val amountTrimmed: String = amount.trim()
		val amountWithCurrency =
			String.format(Locale.US, " %s %s", amountTrimmed, PreferenceDataManager.getCurrency())
		return amountWithCurrency
	}

	@JvmStatic
	fun formatCurrency(amount: Double, locale: Locale = Locale.getDefault()): String {
		return NumberFormat.getCurrencyInstance(locale).format(amount)
	}

	@JvmStatic
	fun formatCurrency(value: Double, currencyCode: String, locale: Locale = Locale.getDefault()): String {
		return try {
			val format = NumberFormat.getCurrencyInstance(locale)
			format.currency = Currency.getInstance(currencyCode)
			val formatted = format.format(value)
			val symbol = format.currency?.symbol ?: ""

			if (formatted.startsWith(symbol)) {
				// Example with Locale.US and "USD": "$12.50" starts with "$", so it becomes "$
				// 12.50".
				formatted.replace(symbol, "$symbol ").trim()
			} else {
				formatted.replace(symbol, " $symbol").trim()
			}
		} catch (e: Exception) {
			currencyCode  // Fallback to currency code
		}
	}

	@JvmStatic
	fun getBaseURL(context: Context): String {
		Timber.A("qa-test")
		Timber.h("getBaseURL called")
		if (SIPProvider.getProvisioningInfo() == null)
			return ""
		var billingUrl: String = ""
		if (Util.hasMobileConnection(context)) {
			Timber.h("hasMobileConnection called")
			val simInfos = KeyComponentLocalHandler.getSimInfoList(context)
			Timber.h("simInfos size: %s", simInfos.size)
			// The billing URL is used only when a SIM with MCC 417 / MNC 50 is present
			var isOperatorFound = false
			for (sim in simInfos) {
				Timber.h("simInfo %s", sim.toString())
				// Each SIM is checked in its own try, so an exception from one entry is logged and
				// the remaining SIMs are still examined.
				try {
					if (sim.mnc.equals("50", ignoreCase = true) && sim.mcc.equals("417", ignoreCase = true)) {
						isOperatorFound = true
					}
				} catch (e: Exception) {
					Timber.d("SIMInfo error: %s", e.message)
				}
			}
			if (isOperatorFound) {
				if (SIPProvider.getProvisioningInfo().billingUrl != null) {
					billingUrl = SIPProvider.getProvisioningInfo().billingUrl.toString().trim()
				}
			} else if (SIPProvider.getProvisioningInfo().signallingDomain != null && SIPProvider.getProvisioningInfo().signallingDomain.size > 0) {
				billingUrl = SIPProvider.getProvisioningInfo().signallingDomain[0]
			}
		} else if (SIPProvider.getProvisioningInfo().signallingDomain != null && SIPProvider.getProvisioningInfo().signallingDomain.size > 0) {
			billingUrl = SIPProvider.getProvisioningInfo().signallingDomain[0]
		}
		return billingUrl
	}

	@JvmStatic
	fun parseApiResponse(responseBody: String): CommonApiResponse {
		var message = ""
		var statusCode = -1

		try {
			val obj = JSONObject(responseBody)
			statusCode = obj.optInt("statusCode", obj.optInt("status", obj.optInt("errorCode", -1)))
			message = obj.optString("message", obj.optString("reason", obj.optString("failureReason", obj.optString("nidInfo", ""))))
			// With neither code nor message, the raw body becomes the message, e.g. {"foo":1}
			// gives code -1 and message {"foo":1}.
			if (statusCode == -1 && message.isEmpty())
				message = responseBody
		} catch (e: Exception) {
			// A body that is not a JSON object ends here with code -1 and the localized
			// server-error text.
			message = Supplier.getString(R.string.error_response_from_server)
			Timber.d("parseApiResponse error: ${e.message}")
		}

		return CommonApiResponse(statusCode, message)
	}


	@JvmStatic
	fun parseApiResponseKT(responseBody: String): CommonApiResponse {
		var message = ""
		var statusCode = -1

		try {
			val obj = JSONObject(responseBody)
			statusCode = obj.optInt("statusCode", obj.optInt("status", obj.optInt("errorCode", -1)))

			// Example: {"status":"success","message":"ok"} has no numeric code, so optInt gives
			// -1, the text matches success, and the result is code 0 with message ok.
			if (statusCode == -1) {
				if (obj.opt("data") == true || obj.opt("status") == true) {
					statusCode = 0
				} else if (obj.opt("status").toString().equals("success", ignoreCase = true)
					|| obj.opt("status").toString().equals("true", ignoreCase = true)
				) {
					statusCode = 0
				} else if (obj.opt("data") == false || obj.opt("status") == false || obj.opt("status").toString()
						.equals("failed", ignoreCase = true) || obj.opt("status").toString().equals("false", ignoreCase = true)
				) {
					statusCode = 1
				}
			}

			message = obj.optString("message", obj.optString("description", obj.optString("reason", obj.optString("failureReason", obj.optString("nidInfo", "")))))
			if (statusCode == -1 && message.isEmpty())
				message = responseBody
		} catch (e: Exception) {
			message = Supplier.getString(R.string.error_response_from_server)
			Timber.d("parseApiResponse error: ${e.message}")
		}

		return CommonApiResponse(statusCode, message)
	}


	@JvmStatic
	fun shouldAddPlusBeforeNumber(number: String): Boolean {
		val isNotEmptyPhoneNumber = CallSettings.addPlusBeforeNumber && isValidPhoneNumber(number)
		if (isNotEmptyPhoneNumber && !number.startsWith("+") && !number.startsWith("00"))
			return true

		return false
	}

	@JvmStatic
	fun shouldAddPlusBeforeNumberForNotifications(number: String): Boolean {
		val isValidPhoneNumber = isValidPhoneNumber(number)
		if (isValidPhoneNumber && !number.startsWith("+") && !number.startsWith("00"))
			return true

		return false
	}

	@JvmStatic
	fun isValidPhoneNumber(number: String): Boolean {
		val phoneNumberUtil = PhoneNumberUtil.getInstance()
		val numberParseForCheckValidity = try {
			val formatedNumber = if (number.startsWith("+")) number else "+$number"
			phoneNumberUtil.parse(
				formatedNumber, phoneNumberUtil.getRegionCodeForCountryCode(PreferenceDataManager.getUserCountryCode())
			)
		} catch (e: Exception) {
			return false
		}
		return phoneNumberUtil.isValidNumber(numberParseForCheckValidity)
	}


	@JvmStatic
	fun getDatabaseFileSize(context: Context, databaseName: String?): String {
		val file = context.getDatabasePath(databaseName)
		return if (file.exists()) {
			Formatter.formatFileSize(context, file.length())
		} else {
			"Database file does not exist"
		}
	}

	@JvmStatic
	fun getStoredDatabaseVersion(databaseName: String, context: Context): Int {
		val databaseVersionOffset: Long = 60 // Typically stored at this offset in SQLite
		val buffer = ByteArray(4) // `user_version` is a 4-byte integer

		return try {
			val inputStream = FileInputStream(context.getDatabasePath(databaseName))
			inputStream.skip(databaseVersionOffset)
			inputStream.read(buffer)
			val version = ByteBuffer.wrap(buffer).int  // Convert bytes to integer
			inputStream.close()
			version
		} catch (e: IOException) {
			e.printStackTrace()
			99999
		}
	}
}
