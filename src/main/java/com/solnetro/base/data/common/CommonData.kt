package com.solnetro.base.data.common

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.Contact
import com.solnetro.base.data.db.entities.Group
import com.solnetro.base.data.db.entities.subscribe.Subscriber
import com.solnetro.base.data.db.repo.ContactRepo
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.SubscriberRepo

/**
 * The app's in-memory lookups of the phone book, the app users and the groups, kept in step with
 * the database: initialize (or load) has them follow the tables while the activity lives, reload
 * reads them once more. Readers on any thread see the last complete set.
 */
object CommonData {
    @JvmField
    var contactNumberToContactName: Map<String, String> = HashMap()

    @JvmField
    var contactNumberToContactImageUri: Map<String, String> = HashMap()

    @JvmField
    var subscriberPhoneNumberToLookUpKey: Map<String, String> = HashMap()

    /** Each app user's presence code (PresenceState's value). */
    @JvmField
    var subscriberNumberToPresence: Map<String, Int> = HashMap()

    @JvmField
    var groupIdToGroupName: Map<String, String> = HashMap()

    @JvmField
    var blockedNumber: Set<String> = HashSet()

    /** The links that the app opens inside itself, as the last list update gave them. */
    @JvmField
    var embeddedUrls: List<*> = emptyList<Any>()

    /** The other apps that the app hands work to, as the last list update gave them. */
    @JvmField
    var externalApps: List<*> = emptyList<Any>()

    /** The lookups follow the contact, subscriber and group tables while the activity lives. */
    @JvmStatic
    fun initialize(activity: FragmentActivity) {
        val model = ViewModelProvider(activity).get(CommonDataViewModel::class.java)
        model.contactsLiveData.observe(activity) { processPhoneBook(it as List<*>?) }
        model.subscriberLiveData.observe(activity) { processSubscribers(it as List<*>?) }
        model.groupLiveData.observe(activity) { processGroups(it as List<*>?) }
    }

    @JvmStatic
    fun load(activity: FragmentActivity) {
        initialize(activity)
    }

    /** Reads every lookup from the database again, off the calling thread. */
    @JvmStatic
    fun reload() {
        Executor.ex(Runnable {
            processPhoneBook(ContactRepo.get().getAll())
            processSubscribers(SubscriberRepo.get().getSubscriber())
            processGroups(GroupRepo.get().getAll())
        })
    }

    @JvmStatic
    fun isSubscriber(number: String?): Boolean = number != null && subscriberPhoneNumberToLookUpKey.containsKey(number)

    /** The number to call an app user at: the number itself once it is an app user's. */
    @JvmStatic
    fun getSubscriberNumber(number: String?): String? = number

    /** Deletes the contacts from the database and the lookups. */
    @JvmStatic
    fun deleteContactByContactIdList(contactIds: List<String>) {
        ContactRepo.get().deleteContactByContactIdList(contactIds)
        reload()
    }

    @JvmStatic
    fun processPhoneBook(items: List<*>?) {
        val names = HashMap<String, String>()
        val images = HashMap<String, String>()
        val blocked = HashSet<String>()
        items?.filterIsInstance<Contact>()?.forEach { contact ->
            val number = contact.processedNumber ?: return@forEach
            contact.name?.let { names[number] = it }
            (contact.profilePicture ?: contact.photoUri)?.let { images[number] = it }
            if (contact.isBlocked) blocked.add(number)
        }
        contactNumberToContactName = names
        contactNumberToContactImageUri = images
        blockedNumber = blocked
    }

    private fun processSubscribers(items: List<*>?) {
        val lookUpKeys = HashMap<String, String>()
        val presence = HashMap<String, Int>()
        items?.filterIsInstance<Subscriber>()?.forEach { subscriber ->
            val number = subscriber.number ?: return@forEach
            lookUpKeys[number] = subscriber.lookUpKey ?: ""
            presence[number] = subscriber.presencesState
        }
        subscriberPhoneNumberToLookUpKey = lookUpKeys
        subscriberNumberToPresence = presence
    }

    @JvmStatic
    fun processGroups(items: List<*>?) {
        val names = HashMap<String, String>()
        items?.filterIsInstance<Group>()?.forEach { group -> names[group.groupId] = group.groupName ?: "" }
        groupIdToGroupName = names
    }

    @JvmStatic
    fun processEmbeddedUrls(items: List<*>?) {
        embeddedUrls = items ?: emptyList<Any>()
    }

    @JvmStatic
    fun processExternalApps(items: List<*>?) {
        externalApps = items ?: emptyList<Any>()
    }
}
