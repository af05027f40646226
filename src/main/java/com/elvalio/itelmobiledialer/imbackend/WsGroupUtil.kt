/*
 * Decides whether an id names a group: the result is true only for a positive Long, Int or numeric
 * String. Null, zero, negative numbers and other types give false; "abc" throws
 * NumberFormatException, which is logged, and the result is false.
 */
package com.elvalio.itelmobiledialer.imbackend

import com.elvalio.logger.Timber

class WsGroupUtil {
    companion object {
        @JvmStatic
        fun isThisAGroup(groupId: Any?): Boolean {
            try {
                groupId?.let {
                    when (groupId) {
                        is Long -> {
                            return groupId > 0
                        }
                        is Int -> {
                            return groupId > 0
                        }
                        is String -> {
                            return groupId.toLong() > 0
                        }
                    }
                } ?: return false
            } catch (ex: Exception) {
                Timber.e(ex)
            }

            return false
        }
    }
}
