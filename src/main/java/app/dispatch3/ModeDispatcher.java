package app.dispatch3;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.im.util.PDFPreviewHandler;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.DebitCreditCardViewModel;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.debit_credit.NonceRequest;
import com.elvalio.logger.Timber;

import org.json.JSONObject;

import app.permission.PermissionCallback;
import app.res.StringRes;
import callback.ApiResponseCallback;

/**
 * One holder for several small jobs, told apart by kind. owner is the object the job works for,
 * primary and secondary the values it carries:
 * 6 (vdr): the SDM state, primary its preferences, secondary the stored library version;
 * 7: a document message (primary) whose first PDF page becomes its preview, on dispatchMessage;
 * 11: the camera permission answer of the NID scan screen (owner), which opens the front-page capture;
 * 12: the answer of the card payment nonce request, handed to the card view model (owner) with the
 *     amount (primary);
 * 19: a biometric prompt's title (primary) and subtitle (secondary);
 * 21, 22: a live data (primary) that a task observes.
 */
public class ModeDispatcher implements PermissionCallback, ApiResponseCallback {
    public final int kind;
    public Object owner;
    public Object primary;
    public Object secondary;
    public boolean flag;

    public ModeDispatcher(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public ModeDispatcher(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public ModeDispatcher(Object owner, int kind, Object primary, boolean flag) {
        this.owner = owner;
        this.kind = kind;
        this.primary = primary;
        this.flag = flag;
    }

    /** Runs the document preview job: the first page of the PDF is stored as the message's preview. */
    public void dispatchMessage() {
        if (kind == 7 && primary instanceof Message) {
            PDFPreviewHandler.INSTANCE.createAndSavePreview((Message) primary, null);
        }
    }

    /** Camera granted on the NID scan screen: the front page is captured, result code 1. */
    @Override
    public void onPermissionGranted() {
        if (kind == 11) {
            Activity activity = (Activity) owner;
            Intent intent = new Intent()
                    .setClassName(activity, "com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXActivity")
                    .putExtra("title", Supplier.getString(StringRes.front_page));
            activity.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onPermissionRejected() {
        Timber.d("permission rejected, kind %s", kind);
    }

    /** The nonce answer: the view model gets the nonce, the amount and the recharge URL. */
    @Override
    public void onSuccess(String response) {
        if (kind == 12) {
            String nonce;
            try {
                nonce = new JSONObject(response).getString("nonce");
            } catch (Exception e) {
                nonce = "";
            }
            postNonce(nonce);
        }
    }

    /** A failed request hands on an empty nonce, which the screen shows as a server error. */
    @Override
    public void onFailed(String message) {
        if (kind == 12) {
            postNonce("");
        }
    }

    @SuppressWarnings("unchecked")
    private void postNonce(String nonce) {
        DebitCreditCardViewModel viewModel = (DebitCreditCardViewModel) owner;
        ((MutableLiveData<Object>) viewModel.getMakeNonceResponse())
                .postValue(new NonceRequest(nonce, (String) primary, viewModel.getPaymentApiUrl()));
    }
}
