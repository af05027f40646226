package com.koushikdutta.async.http;

import com.elvalio.itelmobiledialer.ui.activity.more_my_account.PublishTimeoutListener;
import com.elvalio.itelmobiledialer.ui.feature.did.info.BuyDidResponse;
import com.elvalio.itelmobiledialer.ui.feature.did.info.DidInfoViewModel;
import com.elvalio.itelmobiledialer.ui.feature.nid.profile.ProfileViewModel;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageViewModel;
import com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details.RoamingDetailsViewModel;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;
import com.elvalio.logger.Timber;
import com.solnetro.base.apputil.utils.GsonSingleton;
import com.solnetro.base.data.api.did.api.listeners.OnDIDUnsubscribedResponse;
import com.solnetro.base.data.api.profile.ProfilePictureUploadListener;
import com.solnetro.base.data.api.roaming.PackageItem;
import com.solnetro.base.data.api.roaming.PackageResponseData;

import java.util.ArrayList;

import app.font.FileApiBase;
import callback.ApiResponseCallback;

/**
 * A callback whose tag a picks what it answers for; b is the object the answer goes to.
 * Tag 3: the progress of a file upload for its FileApiBase listener. Tag 7: a DID renewal for a
 * DidInfoViewModel. Tag 8: the back NID picture upload for a ProfileViewModel. Tag 9: the
 * subscribed packages request for a PackageViewModel. Tag 10: the roaming DID unsubscribe for a
 * RoamingDetailsViewModel. Tag 11: the presence status timer of a MoreFragment. The other tags
 * only carry b to their users.
 */
public final class k_2 implements ApiResponseCallback, ProfilePictureUploadListener, OnDIDUnsubscribedResponse,
        PublishTimeoutListener, app.permission.PermissionCallback {
    public final int a;
    public final Object b;

    public k_2(Object target, int type) {
        this.b = target;
        this.a = type;
    }

    /** Tells the upload listener in b how many percent of length bytes are written. */
    public final void s(long total, long length) {
        if (length > 0) {
            ((FileApiBase) this.b).onProgress((int) (total * 100 / length));
        }
    }

    @Override
    public void onSuccess(String response) {
        switch (this.a) {
            case 7:
                ((DidInfoViewModel) this.b).buyDidResponse().postValue(new BuyDidResponse(response, true));
                return;
            case 9: {
                Timber.a("subscribedPackagesRequest response: %s", response);
                PackageResponseData packagesData = GsonSingleton.getInstance().getObject(response, PackageResponseData.class);
                PackageViewModel viewModel = (PackageViewModel) this.b;
                viewModel.getPurchasedPackageItemList().postValue(new ArrayList<PackageItem>(packagesData.getResponse()));
                viewModel.getVisibleProgressBarPurchasedPackages().postValue(false);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onFailed(String message) {
        switch (this.a) {
            case 7:
                ((DidInfoViewModel) this.b).buyDidResponse().postValue(
                        new BuyDidResponse(message != null ? message : "Buy DID request error", false));
                return;
            case 9: {
                Timber.a("subscribedPackagesRequest error: %s", message);
                PackageViewModel viewModel = (PackageViewModel) this.b;
                viewModel.getPurchasedPackageItemList().postValue(new ArrayList<PackageItem>());
                viewModel.getVisibleProgressBarPurchasedPackages().postValue(false);
                return;
            }
            case 10:
                ((RoamingDetailsViewModel) this.b).getUnsubscribeAjuraNumberResponse().postValue(false);
                return;
            default:
                return;
        }
    }

    @Override
    public void onUnsubscribeSuccess(String message) {
        ((RoamingDetailsViewModel) this.b).getUnsubscribeAjuraNumberResponse().postValue(true);
    }

    @Override
    public void onProfilePictureUploaded() {
        Timber.a("uploadBackNIDRequest done");
        ((ProfileViewModel) this.b).getUploadBackNidResponse().postValue(true);
    }

    @Override
    public void onFailure(Exception e) {
        Timber.a("uploadBackNIDRequest failed: %s", e.getMessage());
        ((ProfileViewModel) this.b).getUploadBackNidResponse().postValue(false);
    }

    /** The presence status timer ticked or ended: the fragment shows the stored status again. */
    @Override
    public void onTimeout() {
        ((MoreFragment) this.b).getViewModel().updateValues();
    }

    /** Tag 12: the second permission of a call that SettingsCallbackHandler chains; the code names no further step. */
    @Override
    public void onPermissionGranted() {
    }

    @Override
    public void onPermissionRejected() {
    }
}
