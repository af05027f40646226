package chat

import com.elvalio.logger.Timber

/** Marks in the log each chat message that the messaging layer hands to its listeners. */
object ChatRelay {
    @JvmStatic
    fun negotiateRelay(timeStamp: Long, from: String?, groupId: String?) {
        Timber.d("chat message of %d from %s, group %s, to the listeners", timeStamp, from, groupId)
    }
}
