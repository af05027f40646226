/*
 * Passes each SQL query and its bind arguments, joined in one message, to Timber.a.
 */
package com.solnetro.base.data.db.callbacks

import com.elvalio.logger.Timber

class CustomQueryCallback {
    fun onQuery(sqlQuery: String, bindArgs: List<Any?>) {
        Timber.a("CustomQueryCallback $sqlQuery $bindArgs")
    }
}
