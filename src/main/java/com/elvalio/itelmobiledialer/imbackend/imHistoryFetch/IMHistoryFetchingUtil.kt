/*
 * Turns fetched chat-history records (HistoryEntry) into local MessageEntry objects:
 * getMessageEntry handles one-to-one chats and getGroupMessageEntry handles groups. Both builders
 * follow the same path. An attachment message first goes through getModifiedMessageForfiles, which
 * keeps the target file inside its directory and requests each download once. Then timestamps, the
 * semicolon-separated itelInfo flags, direction and delivery status are copied across. The
 * instance remembers which file paths it has already requested, so reusing one instance for a
 * whole fetch prevents duplicate downloads. All outside work goes through WebSocketManager's
 * history-fetch listener, which must be set before either builder runs, because every access to it
 * uses !!.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch

import android.content.Context
import android.text.TextUtils
import app.calllog.MessageEntry
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.helper.FileTransferViaHTTPHelper
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.helper.FileUploadDownloadHelper
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.helper.MultipartFileHandler
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model.HistoryEntry
import com.elvalio.logger.Timber
import java.io.File
import java.util.Locale

class IMHistoryFetchingUtil {
	private val historyFetchingMap = LinkedHashMap<String, ArrayList<HistoryEntry>>()
	private val checkMap = HashMap<String, HistoryEntry>()
	/**
	 * Sorts entries by ascending multipart part number, using the difference of the two part
	 * numbers as the result.
	 */
	private val comparator  = Comparator<HistoryEntry> { lhs: HistoryEntry, rhs: HistoryEntry -> lhs.multipart - rhs.multipart }
	/**
	 * Holds the file paths whose download has already been requested. getModifiedMessageForfiles
	 * checks this list before asking the listener, so a path seen twice is fetched only once.
	 */
	private val downloadingFileQueue = ArrayList<String>()

	
	/**
	 * Resolves where an attachment belongs on disk and decides whether to download it. Long
	 * (zipped text) messages go under context.filesDir; other attachments go under the
	 * received-media directory. The entry's filePath and status are set so the builders can map
	 * status 6 to deliveryStatus 2 and status 9 to 4137. The !! on the extracted path throws if
	 * the message yields no path.
	 */
	private fun getModifiedMessageForfiles(imHistoryMainEntry: HistoryEntry, context: Context, isLongMessage: Boolean) {
		val filePath = FileTransferViaHTTPHelper.getFilePathFromIncomingMessage(imHistoryMainEntry.message)!!
		val mediaDirectory = File(FileUploadDownloadHelper.getReceivedMediaDirectory(context), "")
		// The name is lowercased with Locale.ROOT, so the same message maps to the same file
		// whatever the device language.
		var downloadedHistoryFile = File(mediaDirectory, filePath.lowercase(Locale.ROOT))
		var baseDirectory = mediaDirectory
		if (isLongMessage) {
			baseDirectory = context.filesDir
			downloadedHistoryFile = File(context.filesDir, filePath.lowercase(Locale.ROOT))
		}
		// Stops here if the message's path climbs out of the base directory (for example through
		// ".."), so no file outside that directory is written or read.
		if (!isInsideDirectory(baseDirectory, downloadedHistoryFile)) {
			Timber.Forest.h("$TAG getModifiedMessageForfiles path outside of target directory: $filePath")
			return
		}
		var requireDownload = true
		//if the file is already downloaded from history fetch then this should be checked
		val message = WebSocketManager.getImHistoryFetchListener()!!.getMessagebyCallID(imHistoryMainEntry.callId)
		// Existence is read before any download is requested. The long-message content load
		// further down therefore uses only a file that was already on disk.
		val exists = downloadedHistoryFile.exists()
		// A local message with this callId and delivery status 200 or 3210 already has its file,
		// so its path is reused and no download is asked for.
		if (message != null && (message.deliveryStatus.toShort() == 200.toShort() ||
						message.deliveryStatus.toShort() == 3210.toShort())) {
			imHistoryMainEntry.filePath = message.filePath
			requireDownload = false
		}

		if (requireDownload) {
			// For a long message with no usable local copy, the download is requested once. The
			// entry is then kept out of view until its content is available.
			if (isLongMessage) {
				if (isLongMessage) {
					// request each file only once
					if (!downloadingFileQueue.contains(filePath)) {
						WebSocketManager.getImHistoryFetchListener()!!.downloadFile(filePath, downloadedHistoryFile, imHistoryMainEntry.callId,
								!TextUtils.isEmpty(imHistoryMainEntry.groupId), isLongMessage)
						imHistoryMainEntry.status = 6
						downloadingFileQueue.add(filePath)
					}
					if (isLongMessage) {
						imHistoryMainEntry.isReadyForView = false
					}
				} else {
					imHistoryMainEntry.status = 7
				}
				imHistoryMainEntry.filePath = downloadedHistoryFile.absolutePath
			} else {
				// A non-long attachment is not downloaded here; it gets status 9 and the expected
				// absolute path.
				imHistoryMainEntry.status = 9
			}
			imHistoryMainEntry.filePath = downloadedHistoryFile.absolutePath
		}
		// A long message whose file was already present has its text replaced by the file's
		// decompressed content and becomes viewable at once.
		if (isLongMessage && exists) {
			imHistoryMainEntry.message = MultipartFileHandler.getCompressedTextFileContent(filePath)
			imHistoryMainEntry.isReadyForView = true
			Timber.Forest.h(TAG + " getModifiedMessageForfiles imHistoryMainEntry.message: ${imHistoryMainEntry.message}" +
					" isLongMessage: $isLongMessage imHistoryMainEntry.isReadyForView: ${imHistoryMainEntry.isReadyForView}")
		}
	}

	/**
	 * Compares canonical paths, so symlinks and ".." are resolved first. Example: with base
	 * /d/files, the file /d/files/a.txt passes, while /d/filesX/a.txt fails because the base gets
	 * a trailing separator before the prefix test. If resolution throws, the file counts as
	 * outside.
	 */
	private fun isInsideDirectory(baseDirectory: File, file: File): Boolean {
		return try {
			val basePath = baseDirectory.canonicalPath
			val targetPath = file.canonicalPath
			targetPath == basePath || targetPath.startsWith(basePath.trimEnd(File.separatorChar) + File.separator)
		} catch (e: Exception) {
			false
		}
	}

	/**
	 * Reads the itelInfo flags. The string is split on ';', each item is trimmed, and the item is
	 * matched by substring. For a key=value item, only the text between the first and second '='
	 * is used. Example: "e2e=1; QCID=abc" gives isEncrypted = 1 and qcid "abc". A bad FORGT or
	 * msglen number is logged and skipped.
	 */
	private fun handleXiTelInfoValues(imHistoryMainEntry: HistoryEntry, singleContentEntry: MessageEntry) {
		val itelInfoArray = imHistoryMainEntry.itelInfo.split(";").toTypedArray()
		if (itelInfoArray.isEmpty()) {
			return
		}
		for (infoItem in itelInfoArray) {
			val s= infoItem.trim { it <= ' ' }
			if (s.contains("e2e=1")) {
				singleContentEntry.isEncrypted = 1
			}
			if (s.contains("FORGT=")) {
				val forgt = s.split("=")
				try {
					if (forgt.size > 1) {
						singleContentEntry.sendOriginalTimestampFlag=forgt[1].trim { it <= ' ' }.toShort()
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
			if (s.contains("CC=1")) {
				singleContentEntry.isConfideFlag = true
			}
			if (s.contains("FILE=")) {
				val fileParts = s.split("=")
				try {
					if (fileParts.size > 1) {
						singleContentEntry.confideFileName=fileParts[1].trim { it <= ' ' }
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
			if (s.contains("OCID=")) {
				val oCID= s.split("=")
				try {
					if (oCID.size > 1) {
						singleContentEntry.ocid=oCID[1].trim { it <= ' ' }
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
			if (s.contains("QCID=")) {
				Timber.Forest.A(TAG)
				Timber.Forest.h("History Message QCID:$imHistoryMainEntry")
				val qcidParts = s.split("=")
				try {
					if (qcidParts.size > 1) {
						singleContentEntry.qcid=qcidParts[1].trim { it <= ' ' }
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
			if (s.contains("msgoriginator=")) {
				val msgoriginator = s.split("=")
				try {
					if (msgoriginator.size > 1) {
						singleContentEntry.quoteFromUser=msgoriginator[1].trim { it <= ' ' }
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
			// A positive msglen makes the listener extract the quoted text of that length from the
			// full itelInfo string. A value of 0, or one that cannot be parsed, leaves quoteData
			// unchanged.
			if (s.contains("msglen=")) {
				val msgLen = s.split("=")
				var msgLenInt= 0
				try {
					if (msgLen.size > 1) {
						msgLenInt= msgLen[1].trim { it <= ' ' }.toInt()
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
				if (msgLenInt > 0) {
					singleContentEntry.quoteData = WebSocketManager.getImHistoryFetchListener()!!.getQuoteData(imHistoryMainEntry.itelInfo, msgLenInt)
				}
			}
		}
	}

	/**
	 * Runs after handleXiTelInfoValues, so its qcid overrides the earlier one. Items are not
	 * trimmed here, so only items with no leading space match. orgmessage fills quoteData only
	 * when the msglen path left it null.
	 */
	private fun processXiTelInfo(imHistoryMainEntry: HistoryEntry, singleContentEntry: MessageEntry) {
		val itelInfoArray = imHistoryMainEntry.itelInfo.split(";").toTypedArray()
		for (info in itelInfoArray) {
			if (info.startsWith("e2e=1")) {
				singleContentEntry.isEncrypted = 1
			}
			if (info.startsWith("QCID=")) {
				singleContentEntry.qcid=info.replace("QCID=", "")
			}
			if (info.startsWith("orgmessage=") && singleContentEntry.quoteData == null) {
				singleContentEntry.quoteData=info.replace("orgmessage=", "")
			}
		}
	}

	/**
	 * Builds a group message entry. If the group is not yet known locally, it first creates the
	 * group and asks for its details. Returns null for someone else's scheduled message whose send
	 * time is still in the future.
	 */
	fun getGroupMessageEntry(imHistoryEntry: HistoryEntry, username: String): MessageEntry? {
		val isLongMessage = imHistoryEntry.message.contains(MULTIPART_INDICATOR)
		val singleContentEntry = MessageEntry()
		singleContentEntry.longMessage = if (isLongMessage) imHistoryEntry.message else ""
		if ((imHistoryEntry.message.startsWith(SEND_FILE_PREFIX)
						&& imHistoryEntry.message.endsWith(SEND_FILE_SUFFIX))) {
			val context: Context = WebSocketManager.getImHistoryFetchListener()!!.getConext()
			getModifiedMessageForfiles(imHistoryEntry, context, isLongMessage)
		}
		if (!TextUtils.isEmpty(imHistoryEntry.groupId)) {
			if (!WebSocketManager.getImHistoryFetchListener()!!.checkForGroup(imHistoryEntry.groupId)) {
				WebSocketManager.getImHistoryFetchListener()!!.createGroup(imHistoryEntry.callId, imHistoryEntry.groupId, "", "", "",
						0, "", 1)
				//queryGroupInfo
				WebSocketManager.getImHistoryFetchListener()!!.queryGroupInfo(imHistoryEntry.groupId)
			}
		}
		singleContentEntry.content = imHistoryEntry.message
		singleContentEntry.futureSendTime=imHistoryEntry.futureTimestamp
		singleContentEntry.callerId = imHistoryEntry.callId
		singleContentEntry.time=imHistoryEntry.timestamp
		singleContentEntry.recvTime = imHistoryEntry.timestamp

		// A positive futureTimestamp becomes the display time. Example: timestamp 1000 and
		// futureTimestamp 5000 give time 5000.
		if (imHistoryEntry.futureTimestamp > 0) {
			singleContentEntry.time=imHistoryEntry.futureTimestamp
		}

		singleContentEntry.isMulticast = imHistoryEntry.isMultiCast
		val ts = System.currentTimeMillis()
		// "Now" is the device clock plus the listener's time offset, so the comparisons below use
		// the adjusted clock.
		val currentTime = ts + WebSocketManager.getImHistoryFetchListener()!!.getAdjustedTime()
		Timber.Forest.A(TAG)
		Timber.Forest.s("imHistoryMainEntry.futureTimestamp: ${imHistoryEntry.futureTimestamp} CurrentTime: $currentTime" +
				" Content: ${imHistoryEntry.message} FROM User: ${imHistoryEntry.fromUser}")
		// Hides another user's scheduled message until its send time passes. The user's own
		// scheduled messages are still returned.
		if ((imHistoryEntry.futureTimestamp > currentTime) && !imHistoryEntry.fromUser.equals(username)) {
			return null
		}
		if ((imHistoryEntry.futureTimestamp > imHistoryEntry.timestamp)
				&& (imHistoryEntry.futureTimestamp <= currentTime) && !imHistoryEntry.showOriginalTimeStamp && (imHistoryEntry.fromUser != username)) {
			singleContentEntry.time = imHistoryEntry.futureTimestamp
		}
		// When the display time equals the scheduled time, futureSendTime is cleared to 0. In the
		// example above, time 5000 matches 5000 and becomes 0.
		if (singleContentEntry.time == singleContentEntry.futureSendTime) {
			singleContentEntry.futureSendTime = 0
		}
		singleContentEntry.readyForView = if (imHistoryEntry.isReadyForView) 1 else 0

		// Both itelInfo passes run in this order. Their outputs overlap on qcid and quoteData.
		if (!TextUtils.isEmpty(imHistoryEntry.itelInfo)) {
			handleXiTelInfoValues(imHistoryEntry, singleContentEntry)
		}
		if (!TextUtils.isEmpty(imHistoryEntry.itelInfo)) {
			processXiTelInfo(imHistoryEntry, singleContentEntry)
		}
		// type 0: sent, 1: received
		if (username == imHistoryEntry.fromUser) {
			singleContentEntry.number = imHistoryEntry.toUser
			singleContentEntry.type = 0
		} else {
			singleContentEntry.number = imHistoryEntry.fromUser
			singleContentEntry.type = 1
		}
		singleContentEntry.status = 0
		// map the history state to a delivery status code
		when (imHistoryEntry.status) {
			// Maps history status to delivery status: 0→100, 1 or 2→200, 3→404, 4 or 5→3210, 6→2,
			// 7→7347, 9→4137. Any other status leaves deliveryStatus at the MessageEntry default.
			0 -> singleContentEntry.deliveryStatus = 100
			1, 2 -> singleContentEntry.deliveryStatus = 200
			3 -> singleContentEntry.deliveryStatus = 404
			4, 5 -> singleContentEntry.deliveryStatus = 3210
			6 -> singleContentEntry.deliveryStatus = 2
			7 -> singleContentEntry.deliveryStatus = 7347
			9 -> singleContentEntry.deliveryStatus = 4137
		}
		singleContentEntry.editCount = imHistoryEntry.editCount.toInt()
		singleContentEntry.isGroup=true
		singleContentEntry.filePath = imHistoryEntry.filePath
		singleContentEntry.groupId=imHistoryEntry.groupId
		// A received message with delivery status 200 gets status 1 when the listener's isActive
		// check fails for its sender, group and encryption flag. Otherwise status stays 0.
		if (singleContentEntry.type.toInt() == 1) {
			if (singleContentEntry.deliveryStatus.toInt() == 200) {
				if (!WebSocketManager.getImHistoryFetchListener()!!.isActive(singleContentEntry.number, singleContentEntry.groupId, singleContentEntry.isEncrypted)) {
					singleContentEntry.status = 1
				}
			}
		}

		return singleContentEntry
	}

	/**
	 * Same conversion as getGroupMessageEntry but for one-to-one chats: no group lookup or
	 * creation, isGroup false and groupId null. The same scheduled-message hiding, itelInfo
	 * parsing and status mapping apply.
	 */
	fun getMessageEntry(imHistoryEntry: HistoryEntry, username: String): MessageEntry? {
		val isLongMessage = imHistoryEntry.message.contains(MULTIPART_INDICATOR)
		val singleContentEntry = MessageEntry()
		singleContentEntry.longMessage = if (isLongMessage) imHistoryEntry.message else ""
		if ((imHistoryEntry.message.startsWith(SEND_FILE_PREFIX)
						&& imHistoryEntry.message.endsWith(SEND_FILE_SUFFIX))) {
			val context: Context = WebSocketManager.getImHistoryFetchListener()!!.getConext()
			getModifiedMessageForfiles(imHistoryEntry, context, isLongMessage)
		}
		singleContentEntry.content = imHistoryEntry.message
		singleContentEntry.futureSendTime=imHistoryEntry.futureTimestamp
		singleContentEntry.callerId = imHistoryEntry.callId
		singleContentEntry.time=imHistoryEntry.timestamp

		if (imHistoryEntry.futureTimestamp > 0) {
			singleContentEntry.time=imHistoryEntry.futureTimestamp
		}
		singleContentEntry.isMulticast = imHistoryEntry.isMultiCast
		singleContentEntry.recvTime = imHistoryEntry.timestamp
		val ts = System.currentTimeMillis()
		val currentTime = ts + WebSocketManager.getImHistoryFetchListener()!!.getAdjustedTime()
		Timber.Forest.A(TAG)
		Timber.Forest.s("imHistoryMainEntry.futureTimestamp: ${imHistoryEntry.futureTimestamp} CurrentTime: $currentTime Content: ${imHistoryEntry.message} FROM User: ${imHistoryEntry.fromUser}")
		if ((imHistoryEntry.futureTimestamp > currentTime) && (imHistoryEntry.fromUser != username)) {
			return null
		}

		if ((imHistoryEntry.futureTimestamp > imHistoryEntry.timestamp)
				&& (imHistoryEntry.futureTimestamp <= currentTime) && !imHistoryEntry.showOriginalTimeStamp && (imHistoryEntry.fromUser != username)) {
			singleContentEntry.time=imHistoryEntry.futureTimestamp
		}
		if (singleContentEntry.time == singleContentEntry.futureSendTime) {
			singleContentEntry.futureSendTime=0
		}

		singleContentEntry.readyForView = if (imHistoryEntry.isReadyForView) 1 else 0

		if (!TextUtils.isEmpty(imHistoryEntry.itelInfo)) {
			handleXiTelInfoValues(imHistoryEntry, singleContentEntry)
		}
		if (!TextUtils.isEmpty(imHistoryEntry.itelInfo)) {
			processXiTelInfo(imHistoryEntry, singleContentEntry)
		}
		// type 0: sent, 1: received
		if (username == imHistoryEntry.fromUser) {
			singleContentEntry.number = imHistoryEntry.toUser
			singleContentEntry.type = 0
		} else {
			singleContentEntry.number = imHistoryEntry.fromUser
			singleContentEntry.type = 1
		}
		singleContentEntry.status = 0
		// map the history state to a delivery status code
		when (imHistoryEntry.status) {
			0 -> singleContentEntry.deliveryStatus=100
			1, 2 -> singleContentEntry.deliveryStatus=200
			3 -> singleContentEntry.deliveryStatus=404
			4, 5 -> singleContentEntry.deliveryStatus=3210
			6 -> singleContentEntry.deliveryStatus=2
			7 -> singleContentEntry.deliveryStatus=7347
			9 -> singleContentEntry.deliveryStatus=4137
		}
		singleContentEntry.editCount= imHistoryEntry.editCount.toInt()
		singleContentEntry.isGroup = false
		singleContentEntry.filePath = imHistoryEntry.filePath
		singleContentEntry.groupId = null
		if (singleContentEntry.type.toInt() == 1) {
			if (singleContentEntry.deliveryStatus.toInt() == 200) {
				if (!WebSocketManager.getImHistoryFetchListener()!!.isActive(singleContentEntry.number, singleContentEntry.groupId, singleContentEntry.isEncrypted)) {
					singleContentEntry.status=1
				}
			}
		}

		return singleContentEntry
	}

	companion object {
		const val TAG = "IM_HISTORY"
		@JvmField
		val MULTIPART_INDICATOR = "{{text/plain}},zipped{{true}}"
		@JvmField
		val SEND_FILE_PREFIX = "sendFILE:{{{"
		@JvmField
        val SEND_FILE_SUFFIX = "}}}"
		private const val DOWNLOAD_REQUEST_TYPE = "download"
		@JvmField
        val SEND_FILE_URI_CAPTION_SEPARATOR = ":::::"

		/** Orders the parts of one multipart message by their part number. */
		@JvmStatic
		fun compareByMultipart(first: HistoryEntry, second: HistoryEntry): Int {
			return first.multipart.compareTo(second.multipart)
		}

		/**
		 * Removes every copy of the send-file prefix and returns the text before the first caption
		 * separator. Example: "sendFILE:{{{a/b.jpg:::::hi}}}" gives "a/b.jpg". A null message
		 * throws through !!. A message without the separator throws, because indexOf returns -1.
		 */
		fun getFilePathFromIncomingMessage(message: String?): String {
			val withoutPrefix = message!!.replace(SEND_FILE_PREFIX, "")
			return withoutPrefix.substring(0, withoutPrefix.indexOf(SEND_FILE_URI_CAPTION_SEPARATOR))
		}
	}
}
