/*
 * A runnable whose tag a picks one deferred action on two untyped operands c and d plus an int b.
 * The actions are: delivering an activity result, delivering a failed intent-sender launch,
 * setting a text view's typeface, posting a foreground-service notification, or sending a datagram
 * to a SIP server. The constructors differ only in which argument is stored in c and which in d.
 * The caller must therefore match the order in which the chosen tag casts them.
 */
package androidx.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.work.impl.foreground.SystemForegroundService;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.logger.Timber;

import java.net.DatagramPacket;

import ii.SignUpHandler;

public final class IntOperandRunnable implements Runnable {
    public final int a;

    public IntOperandRunnable(Object obj, Object obj2, int index, int type, boolean z) {
        this.a = type;
        this.c = obj;
        this.d = obj2;
        this.b = index;
    }

    public IntOperandRunnable(Object obj, int index, Object obj2, int type) {
        this.a = type;
        this.c = obj;
        this.b = index;
        this.d = obj2;
    }

    /**
     * Unlike the other constructors, this one stores its first object in d and its second in c.
     */
    public IntOperandRunnable(Object obj, Object obj2, int index, int type) {
        this.a = type;
        this.d = obj;
        this.c = obj2;
        this.b = index;
    }

    @Override
    public final void run() {
        // Any tag without a case, including 3, does nothing.
        switch (this.a) {
            case 0:
                // b is a request code; the registry delivers the synchronous result to it.
                ((ActivityResultRegistry) this.c).dispatchResult(
                        this.b, ((ActivityResultContract.SynchronousResult) this.d).getValue());
                return;
            case 1:
                // Result code 0 is Activity.RESULT_CANCELED. The intent carries the
                // SendIntentException under the intent-sender contract's extra, so the launcher's
                // callback can see why the launch failed.
                Intent putExtra = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.d);
                ActivityResultRegistry registry2 = (ActivityResultRegistry) this.c;
                registry2.dispatchResult(this.b, 0, putExtra);
                return;
            case 2:
                ((TextView) this.d).setTypeface((Typeface) this.c, this.b);
                return;
            case 4:
                ((NotificationManager) ((SystemForegroundService) this.c).getSystemService(Context.NOTIFICATION_SERVICE)).notify(this.b, (Notification) this.d);
                return;
            case 5:
                // Only the first b bytes of buffer d are sent.
                DatagramPacket datagramPacket = new DatagramPacket((byte[]) this.d, this.b);
                com.koushikdutta.async.http.w_2 providerHolder = (com.koushikdutta.async.http.w_2) this.c;

                // The destination is the server address of the SIPProvider held in the w_2's b
                // field.
                datagramPacket.setSocketAddress(((SIPProvider) providerHolder.b).serverAddress);

                ((SIPProvider) ((com.koushikdutta.async.http.w_2) this.c).b).sendPacket(datagramPacket);
                return;
            case 6:
                // Logs the same b bytes that are sent, decoded with the platform default charset.
                Timber.i("Sending packet from internal retransmission : " + new String((byte[]) this.d, 0, this.b));
                DatagramPacket datagramPacket2 = new DatagramPacket((byte[]) this.d, this.b);
                SignUpHandler signUpHandler = (SignUpHandler) this.c;

                datagramPacket2.setSocketAddress(signUpHandler.sipProvider.serverAddress);

                ((SignUpHandler) this.c).sipProvider.sendPacket(datagramPacket2);
                return;
        }
    }

    public final Object c;

    public final int b;

    public final Object d;

}
