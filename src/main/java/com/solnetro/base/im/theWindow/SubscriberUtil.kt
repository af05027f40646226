/*
 * Fills a contact's presence row: a status text, a presence icon and the visibility of the
 * surrounding layout. The private helper turns the subscriber's last-online time into text.
 * updateLastSeenText then chooses between that text and fixed status strings, according to the
 * PresenceState decoded from subscriber.presencesState.
 */
package com.solnetro.base.im.theWindow

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.db.entities.subscribe.Subscriber
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.signalling.data.PresenceState
import com.elvalio.itelmobiledialer.util.ChatUtils
import app.res.DrawableIds
import app.res.StringRes

class SubscriberUtil {
    companion object {
        private fun getLastOnlineTimeInText(subscriber: Subscriber): String {
            val lastTime = subscriber.lastOnlineTime
            if (lastTime != null) {
                // A time of 0 yields empty text, which makes updateLastSeenText hide the presence
                // layout.
                if (lastTime.time == 0L) {
                    return ""
                }

                // Both the date-time part and the date-only part come from the stored time minus
                // the preference time adjustment, and they fill the two slots of the last-seen
                // string.
                return String.format(
                    Supplier.getString(StringRes.last_seen_1s_at_2s), ChatUtils.formatMessageDate(
                        lastTime.time - PreferenceDataManager.getTimeAdjustment()
                    ),
                    ChatUtils.formatDateOnly(
                        lastTime.time - PreferenceDataManager.getTimeAdjustment()
                    )
                )
            } else {
                // No stored time gives the offline string, which is non-empty, so the row stays
                // visible.
                return Supplier.getString(StringRes.offline)
            }
        }

        @JvmStatic
        fun updateLastSeenText(
            subscriber: Subscriber?, tvLastOnline: TextView,
            presenceLayout: View, ivPresenceState: ImageView
        ) {
            // A null subscriber only sets the offline text and returns, leaving the icon and the
            // layout visibility as they were.
            if (subscriber == null) {
                tvLastOnline.text = Supplier.getString(StringRes.offline)
            }
            if (subscriber == null) {
                return
            }
            val lastOnlineTime = getLastOnlineTimeInText(subscriber)
            if (TextUtils.isEmpty(lastOnlineTime)) {
                presenceLayout.visibility = View.GONE
                return
            }
            // A null state sets the offline text here and again in the null branch below, which
            // also sets the away icon.
            val state = PresenceState.getState(subscriber.presencesState)
            if (state == null) {
                tvLastOnline.text = Supplier.getString(StringRes.offline)
            }
            when (state) {
                // Offline, Invisible and DoNotDisturb show the last-seen text, while the other
                // named states show a fixed status string.
                PresenceState.Online -> {
                    tvLastOnline.text = Supplier.getString(StringRes.online)
                    ivPresenceState.setImageResource(DrawableIds.ic_presence_online)
                }

                PresenceState.Offline -> {
                    tvLastOnline.text = lastOnlineTime
                    ivPresenceState.setImageResource(DrawableIds.ic_presence_away)
                }

                PresenceState.Busy -> {
                    tvLastOnline.text = Supplier.getString(StringRes.busy)
                    ivPresenceState.setImageResource(DrawableIds.ic_presence_busy)
                }

                PresenceState.Away -> {
                    tvLastOnline.text = Supplier.getString(StringRes.away)
                    ivPresenceState.setImageResource(DrawableIds.ic_presence_away)
                }

                PresenceState.Sleep -> {
                    tvLastOnline.text = Supplier.getString(StringRes.sleeping)
                    ivPresenceState.setImageResource(DrawableIds.ic_presence_sleeping)
                }

                PresenceState.VoiceMail -> {
                    tvLastOnline.text = Supplier.getString(StringRes.voicemail_only)
                    ivPresenceState.setImageResource(DrawableIds.ic_presence_voicemail)
                }

                PresenceState.Invisible -> {
                    tvLastOnline.text = lastOnlineTime
                    ivPresenceState.setImageResource(DrawableIds.ic_presence_away)
                }

                PresenceState.DoNotDisturb -> {
                    tvLastOnline.text = lastOnlineTime
                    ivPresenceState.setImageResource(DrawableIds.ic_presence_sleeping)
                }

                null -> {
                    tvLastOnline.text = Supplier.getString(StringRes.offline)
                    ivPresenceState.setImageResource(DrawableIds.ic_presence_away)
                }

                else -> {}
            }
            // Reached for every state, including those caught by the empty else branch, whose text
            // and icon stay unchanged.
            presenceLayout.visibility = View.VISIBLE
        }
    }
}
