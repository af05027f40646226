/*
 * Applies a billing server base address to the dialer's shared static state. updateBillingUrls
 * stores the base in DialerService.billingUrl only when it is non-empty and not the text "null".
 * It then sets five helper URI fields from the base, reinitialises the chat file API and may queue
 * a background DialerServiceTask. Finally it copies the stored URL into DialerServiceValues and
 * the service and refreshes connector credentials. The static onProvisioningComplete only logs.
 */
package app.dialer.tasks;

import android.text.TextUtils;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.dialer.DialerServiceValues;
import com.solnetro.base.data.api.did.Connector;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.elvalio.logger.Timber;

import app.callback.CallEventListener2;

public final class BillingUrlUpdater implements CallEventListener2 {
    public final DialerService service;

    public BillingUrlUpdater(DialerService service) {
        this.service = service;
    }

    public final void updateBillingUrls(String billingUrlBase) {
        Timber.d("updateBillingURLS: stunInfo.orgVoiceGain = " + SIPProvider.getStunInfo().orgVoiceGain);
        Timber.d("updateBillingURLS: stunInfo.terVoiceGain = " + SIPProvider.getStunInfo().terVoiceGain);
        Timber.d("updateBillingURLS: stunInfo.billingUrlBase = " + billingUrlBase);
        DialerService service = this.service;
        // A null, empty or literal "null" base leaves the previous DialerService.billingUrl in
        // place, so the later copies into DialerServiceValues and updateServiceValue publish that
        // older value.
        if (!(TextUtils.isEmpty(billingUrlBase) || billingUrlBase.equals("null"))) {
            DialerService.billingUrl = billingUrlBase;
        }
        // The five helper URIs are built from the raw argument, not from the checked
        // DialerService.billingUrl, so they are reassigned even when the check above kept the old
        // URL.
        ProfilePicUploadDownloadHelper.mPictureServerUri = android.support.v4.media.SharedTextHelpers.C(billingUrlBase, "/profilePictureHandler.do");
        ProfilePicUploadDownloadHelper.mBroadcastFileDownloadUri = android.support.v4.media.SharedTextHelpers.C(billingUrlBase, "/api/downloadAttachment.jsp");
        ProfilePicUploadDownloadHelper.mUploadDownloadFIleUploadUri = android.support.v4.media.SharedTextHelpers.C(billingUrlBase, "/UploadDownloadFile.do");
        ProfilePicUploadDownloadHelper.mCountryUri = android.support.v4.media.SharedTextHelpers.C(billingUrlBase, "/api/signupPin.jsp?type=country");
        ProfilePicUploadDownloadHelper.mCountryUriNew = android.support.v4.media.SharedTextHelpers.C(billingUrlBase, "/api/country.jsp");
        // ChatUtils.initFileApi is called only after all five helper URI fields have been
        // assigned.
        ChatUtils.initFileApi();
        if (Util.isFileAutoDownloadEnabled(service)) {
            // The task is built with mode 3 and is queued on Executor only when
            // Util.isFileAutoDownloadEnabled returns true for the service.
            Executor.ex(new DialerServiceTask(3, service));
        }
        DialerServiceValues.BILLING_URL = DialerService.billingUrl;
        service.updateServiceValue("updateBillingURLS", DialerService.billingUrl);
        SIPProvider provider = DialerService.sipProvider;
        // Credentials need a server host, so this step is skipped while no SIPProvider exists or
        // it has no serverAddress. The host is the IP text of that address, and the port is the
        // STUN info's mobileTopUpServerPort.
        if (provider != null && provider.serverAddress != null) {
            Connector.setCredential(PreferenceDataManager.getUserName(), PreferenceDataManager.getUserPassword(), DialerService.sipProvider.serverAddress.getAddress().getHostAddress(), SIPProvider.getStunInfo().mobileTopUpServerPort);
        }
    }

    public static void onProvisioningComplete() {
        Timber.d("onProvisioningComplete called");
    }
}
