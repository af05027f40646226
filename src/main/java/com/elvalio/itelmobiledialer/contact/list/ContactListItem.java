/*
 * Row model for the contact list. fromContact builds it from a database Contact, copying the
 * contact's fields and looking up subscriber state, presence, profile picture, blocked status and
 * special-number status through static providers. Equality and hashing rest on processedNumber,
 * and equality also needs matching encrypted flags.
 */
package com.elvalio.itelmobiledialer.contact.list;

import android.text.TextUtils;

import app.common.constants.DialerSettings;
import app.res.DrawableIds;

import com.solnetro.base.data.ProfilePictureDataProvider;
import com.solnetro.base.data.db.SubscriberStatusProvider;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.util.SpecialMessageCheckerCache;
import com.elvalio.itelmobiledialer.types.DialerType;

public final class ContactListItem {
	public String contactId;
	public String displayName;
	public String email;
	public String lookupKey;
	public String number;
	public boolean subscriber = false;
	public boolean specialNumber;
	public String subscriberNumber;
	public String processedNumber;
	public boolean encrypted = false;
	public String photoUri;
	public int presenceIcon;
	public int presenceStatus;
	public String phoneNumber;
	public String separator = "^";
	public boolean blocked = false;
	public int viewType = 0;

	public final String getDisplayName() {
		// Encrypted items pass the name and "(Secret)" to a shared text helper; all others return
		// the stored name.
		if (encrypted) {
			return android.support.v4.media.SharedTextHelpers.s(new StringBuilder(), displayName, "(Secret)");
		} else {
			return displayName;
		}
	}

	public static ContactListItem fromContact(Contact contact) {
		ContactListItem contactListItem = new ContactListItem();

		contactListItem.contactId = contact.contactId;
		contactListItem.lookupKey = contact.lookupKey;
		// Presence is stored as the numeric value of the provider's status, which
		// updatePresenceIcon later maps to an icon.
		contactListItem.presenceStatus = SubscriberStatusProvider.getPresenceStatus(contact.phoneNumber).getValue();
		SubscriberStatusProvider.isOnline(contact.phoneNumber);

		// A contact whose name is null or empty shows its processed number instead.
		if (TextUtils.isEmpty(contact.name)) {
			contactListItem.displayName = contact.processedNumber;
		} else {
			contactListItem.displayName = contact.name;
		}

		contactListItem.number = contact.number;
		contactListItem.processedNumber = contact.processedNumber;
		contactListItem.subscriberNumber = contact.phoneNumber;
		contactListItem.viewType = 8;
		contactListItem.photoUri = ProfilePictureDataProvider.getProfilePicturePath(contactListItem.subscriberNumber);
		contactListItem.subscriber = SubscriberStatusProvider.isSubscriber(contactListItem.subscriberNumber);

		// A profile picture found for the subscriber number wins; the contact's own photo is used
		// only when that lookup returns null.
		if (contactListItem.photoUri == null) {
			contactListItem.photoUri = contact.photoUri;
		}

		contactListItem.email = contact.email;

		// PBX mode treats every contact as a subscriber. Other modes clear officeName on the
		// passed Contact, so the caller's object is changed.
		if (DialerSettings.dialerType == DialerType.Pbx) {
			contactListItem.subscriber = true;
		} else {
			contact.officeName = null;
		}

		contactListItem.phoneNumber = contact.phoneNumber;
		contactListItem.blocked = ContactRepo.get().isBlockedContact(contactListItem.processedNumber);
		// Must run after phoneNumber and presenceStatus are set, because it reads both.
		contactListItem.updatePresenceIcon();

		if (SpecialMessageCheckerCache.INSTANCE.isSpecialNumber(contactListItem.processedNumber)) {
			contactListItem.specialNumber = true;
		}

		return contactListItem;
	}

	public final void updatePresenceIcon() {
		// Non-subscribers get the transparent icon. For subscribers, status 0, 1, 2, 4 and 5 map
		// to online, offline, busy, sleeping and voicemail, and any other value, such as 3, falls
		// back to transparent.
		if (SubscriberStatusProvider.isSubscriber(phoneNumber)) {
			switch (presenceStatus) {
				case 0:
					presenceIcon = DrawableIds.ic_presence_online;
					break;
				case 1:
					presenceIcon = DrawableIds.ic_presence_offline;
					break;
				case 4:
					presenceIcon = DrawableIds.ic_presence_sleeping;
					break;
				case 2:
					presenceIcon = DrawableIds.ic_presence_busy;
					break;
				case 5:
					presenceIcon = DrawableIds.ic_presence_voicemail;
					break;
				default:
					presenceIcon = DrawableIds.ic_presence_transparant;
					break;
			}
		} else {
			presenceIcon = DrawableIds.ic_presence_transparant;
		}
	}

	public final boolean equals(Object other) {
		boolean equals = false;

		if (other instanceof ContactListItem) {
			ContactListItem o = (ContactListItem) other;

			// An item whose processed number is null or empty never equals anything, not even
			// itself.
			if (!TextUtils.isEmpty(o.processedNumber) && !TextUtils.isEmpty(processedNumber)) {
				String s2 = o.processedNumber;
				if (s2.equals(processedNumber)) {
					if (o.encrypted == encrypted) {
						equals = true;
					}
				}
			}
		}

		return equals;
	}

	public final int hashCode() {
		// Uses only processedNumber, so items that equals treats as equal share a hash;
		// processedNumber must be non-null here.
		return processedNumber.hashCode();
	}

	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ContactListItem => ");
		sb.append("number ");
		sb.append(number);
		sb.append(" processedNumber ");
		sb.append(processedNumber);
		sb.append(" subscribeNumber ");
		sb.append(subscriberNumber);
		sb.append("--");
		sb.append("Encrypted ");
		// The final text comes from a shared helper given the format string, the builder and the
		// encrypted flag.
		String s2 = android.support.v4.media.SharedTextHelpers.p(" => Group %s \n", sb, encrypted);
		return s2;
	}
}
