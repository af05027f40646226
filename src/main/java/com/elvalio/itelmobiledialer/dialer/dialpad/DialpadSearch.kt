/*
 * Finds contacts whose names can be spelled with the typed keypad digits. Non-digits are stripped,
 * each digit from 2 to 9 becomes a character class of its letters, and a match anywhere in the
 * name counts. Contacts whose number already contains the typed text are left out. skip and limit
 * page through the matches in list order.
 */
package com.elvalio.itelmobiledialer.dialer.dialpad

import com.solnetro.base.data.db.entities.Contact
import com.elvalio.logger.Timber

abstract class DialpadSearch {
    companion object {
        /**
         * Indexed by digit value. Entries 0 and 1 are empty and are never read, because the
         * builder stops on those digits.
         */
        @JvmField
        val digitLetters: Array<String?> =
            arrayOf<String?>("", "", "abcABC", "defDEF", "ghiGHI", "jklJKL", "mnoMNO", "pqrsPQRS", "tuvTUV", "wxyzWXYZ")

        @JvmStatic
        fun searchContacts(
            searchTextGiven: String,
            skip: Int,
            limit: Int,
            contacts: List<Contact>
        ): ArrayList<Contact> {
            var startTime: Long = System.currentTimeMillis()
            var contactsFound: ArrayList<Contact> = ArrayList<Contact>()
            // Keeps only the digits, so '+2-3' becomes '23'.
            val searchText = searchTextGiven.replace("\\D".toRegex(), "")
            Timber.a("searchTextGiven: $searchTextGiven, searchText: $searchText")

            // Each digit 2-9 becomes a class of its keypad letters; any other digit yields an empty pattern
            val itemRegex = if (searchText.isNotEmpty()) {
                run buildRegex@{
                    val sb = StringBuilder("")
                    for (ind in searchText.indices) {
                        val d = searchText[ind] - '0'
                        // A 0 or 1 anywhere gives an empty pattern. An empty pattern finds an
                        // empty match with range 0..-1, which the last >= 0 check below rejects,
                        // so no name matches. The same holds when the text has no digits.
                        if (d >= 10 || d < 2) {
                            return@buildRegex "".toRegex()
                        }
                        sb.append("[")
                        sb.append(digitLetters[d])
                        sb.append("]")
                    }
                    Timber.a("itemRegex: $sb")
                    // '23' becomes [abcABC][defDEF], which finds 'Ad' at 0..1 in 'Adam'.
                    sb.toString().toRegex()
                }
            } else {
                "".toRegex()
            }

            // The matches found so far; the first skip of them an earlier call has handed out.
            var foundCount = 0
            for (contact in contacts) {
                try {
                    val processedNumber = contact.processedNumber
                    // Contacts whose number already holds the typed text are not counted here: the
                    // number search (ContactRepo.all) has listed them
                    if (processedNumber.contains(searchTextGiven)) {
                        continue
                    }
                    // A null name throws here, and the catch below skips that contact.
                    val name = contact.name!!
                    val mr = itemRegex.find(name)
                    if (mr != null && mr.range.first >= 0 && mr.range.last >= 0) {

                        Timber.a("for $searchTextGiven MatchLevel in ${contact.name} found [" + mr.value + "] " + mr.range)

                        // With skip 10 and limit 10, matches 1 to 10 only raise foundCount and
                        // matches 11 to 20 are returned. A limit of 0 or less means no limit.
                        if (foundCount++ < skip) continue
                        contactsFound.add(contact)
                        if (limit > 0 && contactsFound.size >= limit) return contactsFound
                    }
                } catch (exception: Exception) {
                    Timber.e(exception)
                }
            }

            startTime = System.currentTimeMillis() - startTime
            Timber.a("Time Taken: $startTime")
            Timber.s("final size: " + contactsFound.size)
            return contactsFound
        }
    }
}
