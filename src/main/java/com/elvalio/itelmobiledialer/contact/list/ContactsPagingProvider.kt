/*
 * Builds a new paged contact query each time it is invoked, passing to ContactRepo the search
 * filter, contact type and excluded entries fixed at construction.
 */
package com.elvalio.itelmobiledialer.contact.list

import androidx.paging.PagingSource
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem
import com.solnetro.base.data.db.repo.ContactRepo
import com.elvalio.itelmobiledialer.types.ContactType

internal class ContactsPagingProvider(
    private val searchFilter: String,
    private val type: ContactType,
    private val exceptList: List<String?>,
) : () -> PagingSource<Int, QueryContactListItem> {
    override fun invoke(): PagingSource<Int, QueryContactListItem> {
        return ContactRepo.get()
            .getPagedContacts(searchFilter, type, exceptList)
    }
}
