/*
 * Reports a contact as spam from the details screen, using a coroutine in the view model's scope
 * on the IO dispatcher. It first blocks the number if it is not already blocked. It then clears
 * that number's messages and publishes the outcome through isSpamMessageDeleted. The block request
 * is built and sent on the main dispatcher, and the message cleanup runs on IO only after that
 * step returns.
 */
package com.elvalio.itelmobiledialer.contact.details

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.solnetro.base.data.db.repo.ContactRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsBlockRequest
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsBlockedMembersBody
import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase
import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase_Impl
import com.elvalio.itelmobiledialer.util.ImMessageSender
import com.elvalio.logger.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.room.RoomSQLiteQuery

class ReportSpamAction constructor(private val activity: ContactDetailsActivity) :
    () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        val number = activity.number
        Timber.a("onHandleSpam $number")

        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val contactRepo = ContactRepo.get()
            //block
            if (!contactRepo.isBlockedContact(number)) {
                // withContext suspends the IO coroutine until this block returns, so message
                // deletion starts only after sendBlockRequest has been called.
                withContext(Dispatchers.Main) {
                    val sender = ImMessageSender.getInstance()
                    // An empty number sends no block request, but the cleanup below still runs for
                    // it.
                    if (!TextUtils.isEmpty(number)) {
                        val members = ArrayList<String>()
                        members.add(number)
                        val request = WsBlockRequest()
                        request.body = WsBlockedMembersBody()
                        request.body.members = members
                        sender.sendBlockRequest(request)
                    }
                }
            }

            val messageRepo = MessageRepo.get()
            val lastMessageDate = messageRepo.lastMessageDate(number)
            Timber.h("lastMessageDate: $lastMessageDate")
            // A last message date of zero or less means there is nothing to clear, so only a log
            // line is written and isSpamMessageDeleted keeps its previous value, which is null if
            // it was never set.
            if (lastMessageDate > 0) {
                val deleteCount = messageRepo.deleteMessageByNumber(number)
                if (deleteCount > 0) {
                    // This runs only when the first delete removed at least one row; the
                    // dummyWithDate insert with the previous last date and the second delete then
                    // follow in that fixed order.
                    messageRepo.dummyWithDate(number, lastMessageDate)
                    messageRepo.deleteMessageByNumber(number)
                    val syncRecordDao = SDKDatabase.getInstance().settingsDao
                    // The query takes the number as its single bound argument, or NULL when the
                    // number is null; the cursor from running it is closed at once, and the query
                    // is released back to Room's pool.
                    val query = RoomSQLiteQuery.acquire("SELECT * FROM messageHistoryTimeline WHERE group_or_user=?", 1)
                    if (number == null) {
                        query.bindNull(1)
                    } else {
                        query.bindString(1, number)
                    }
                    (syncRecordDao.db as SDKDatabase_Impl).query(query).close()
                    query.release()
                    // True only when the first delete removed rows; false when a last message date
                    // existed but nothing was deleted.
                    viewModel.isSpamMessageDeleted.value = true
                }
                else viewModel.isSpamMessageDeleted.value = false
            }
            else {
                Timber.h("clear chat failed...")
            }
        }
    }
}
