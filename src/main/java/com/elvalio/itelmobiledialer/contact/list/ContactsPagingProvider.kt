package com.elvalio.itelmobiledialer.contact.list

import androidx.paging.d3_2
import com.solnetro.base.data.db.repo.ContactRepo
import com.elvalio.itelmobiledialer.types.ContactType

/**
 * Each call asks ContactRepo for new paged contacts, using the filter, type and exclusions fixed
 * here.
 */
internal class ContactsPagingProvider(
    private val searchFilter: String,
    private val type: ContactType,
    private val exceptList: List<String>,
) : () -> d3_2 {
    override fun invoke(): d3_2 {
        return ContactRepo.get()
            .getPagedContacts(searchFilter, type, exceptList)
    }
}
