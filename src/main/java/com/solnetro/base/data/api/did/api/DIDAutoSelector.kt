/*
 * Chooses which DID number is stored as the user's phone number, and restarts SIP registration
 * when that choice changes. autoSelectDID reads the stored number and the user name from
 * PreferenceDataManager. It then writes the chosen number and a matching "did_id", which is "-1"
 * whenever the user name is used. Only if the number differs from the one stored before does it
 * queue autoSelect on Executor. autoSelect sends an unregister broadcast, clears
 * SIPProvider.isRegistered, and then sends a start-registration broadcast, in that order.
 */
package com.solnetro.base.data.api.did.api

import android.content.Intent
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.model.did.DIDV3
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.logger.Timber

class DIDAutoSelector private constructor() {
    companion object {

        /**
         * Both broadcasts use the same action and differ only by extra key ("send_unregister"
         * versus "start_registration"), so the receiver tells them apart by which extra is
         * present.
         */
        fun autoSelect() {
            Timber.debug("newDIDNumber != oldDIDNumber restarting sipprovider")
            unregisterSipProvider()
            SIPProvider.isRegistered = false

            restartRegistration()
        }

        @Synchronized
        private fun restartRegistration() {
            val registerIntent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
            registerIntent.putExtra("start_registration", "")
            // setPackage limits delivery to receivers inside this app's own package.
            registerIntent.setPackage(AppContext.getAccess().context.packageName)
            AppContext.getAccess().context.sendBroadcast(registerIntent)
        }

        @Synchronized
        private fun unregisterSipProvider() {
            val sipUnregisterIntent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
            sipUnregisterIntent.putExtra("send_unregister", "")
            sipUnregisterIntent.setPackage(AppContext.getAccess().context.packageName)
            AppContext.getAccess().context.sendBroadcast(sipUnregisterIntent)
        }


        fun autoSelectDID(dids: List<DIDV3>) {

            var newDIDNumber: String
            // Read before any write, so the final comparison is against the number in force before
            // this call.
            val oldDIDNumber = PreferenceDataManager.getUserPhoneNo()

            Timber.debug("oldDIDNumber: %s", oldDIDNumber)

            if (dids.isEmpty()) {
                newDIDNumber = PreferenceDataManager.getUserName()
                Timber.debug("did list is empty setting username %s as did", newDIDNumber)
                PreferenceDataManager.setUserPhoneNo(newDIDNumber)
                PreferenceDataManager.quickPut("did_id", "-1")
            } else {
                // Once the user name is the stored number it stays selected, even when the list
                // holds DIDs.
                if (oldDIDNumber
                        .equals(PreferenceDataManager.getUserName())
                ) {
                    newDIDNumber = PreferenceDataManager.getUserName()
                    Timber.debug("isUsernameSelectableAsCallerID, setting username %s as did", newDIDNumber)
                    PreferenceDataManager.setUserPhoneNo(newDIDNumber)
                    PreferenceDataManager.quickPut("did_id", "-1")
                } else {
                    val expiredDID: ArrayList<DIDV3> = ArrayList<DIDV3>()
                    val nonExpireDID: ArrayList<DIDV3> = ArrayList<DIDV3>()

                    for (i in dids.indices) {

                        try {
                            // An expireAfterInSec of zero or less counts as expired. An entry
                            // whose read throws is also put in expired, so one bad entry does not
                            // abort the loop.
                            if (dids[i].expireAfterInSec > 0) {
                                nonExpireDID.add(dids[i])
                            } else {
                                expiredDID.add(dids[i])
                            }
                        } catch (e: Exception) {
                            Timber.warn(
                                StringBuilder().append("Exception :")
                                    .append(e).toString()
                            )
                            expiredDID.add(dids[i])
                        }
                    }

                    Timber.debug("expiredDID: %s", expiredDID)
                    Timber.debug("nonExpireDID: %s", nonExpireDID)


                    // The old number is kept only if it matches a non-expired entry. For example,
                    // with old "A" and entries A (expire 0) and B (expire 3600), A is expired, so
                    // B is chosen below.
                    var checkOldDIDValid = false
                    for (i in nonExpireDID) {

                        if (oldDIDNumber
                                .equals(i.didNumber)
                        ) {
                            checkOldDIDValid = true
                        }
                    }

                    Timber.debug("checkOldDIDValid: %s", checkOldDIDValid)
                    if (!checkOldDIDValid) {
                        if (nonExpireDID.size > 0) {
                            // The first non-expired entry in list order wins; the list is not
                            // sorted.
                            newDIDNumber = nonExpireDID[0].didNumber
                            Timber.debug("nonExpireDID.size > 0 setting nonExpireDID[0].didNumber %s as did", newDIDNumber)
                            PreferenceDataManager.setUserPhoneNo(newDIDNumber)
                            val e =
                                nonExpireDID[0].didID
                            // When didID is null, "did_id" is left unchanged while the phone
                            // number is still updated.
                            if (e != null) {
                                PreferenceDataManager.quickPut("did_id", e.toInt())
                            }
                        } else {
                            newDIDNumber = PreferenceDataManager.getUserName()
                            Timber.debug("nonExpireDID.size = 0 setting username %s as did", newDIDNumber)
                            PreferenceDataManager.setUserPhoneNo(newDIDNumber)
                            PreferenceDataManager.quickPut("did_id", "-1")
                        }


                    } else {
                        newDIDNumber = oldDIDNumber
                    }

                }
            }

            /*If old and newDID number is not equals*/
            if (!newDIDNumber.equals(oldDIDNumber)) {
                Executor.ex { autoSelect() }
            }
        }
    }
}
