/*
 * Runs one of two jobs on a DialerService: showing text as a long toast, or sending the text as a
 * contact search packet through the service's sign-up handler and then starting the handler's
 * retransmit thread.
 */
package app.dialer.tasks;

import android.widget.Toast;

import com.elvalio.itelmobiledialer.processor.contactsearch.SearchContactUtil;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.logger.Timber;

import java.net.DatagramPacket;

import ii.SearchResponseWaiter;
import ii.SignUpHandler;

public final class ToastAndSearchTask implements Runnable {
    // 0 shows the text as a toast, anything else sends it as a contact search request
    public final int mode;
    public final DialerService service;
    public final String text;

    public ToastAndSearchTask(DialerService service, String text, int mode) {
        this.mode = mode;
        this.service = service;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:

                // Toast.makeText needs a thread with a Looper, so mode 0 has to run on such a
                // thread.
                Toast.makeText(this.service, this.text, Toast.LENGTH_LONG).show();
                return;
            default:
                if (DialerService.instance != null) {
                    SignUpHandler handler = this.service.signUpHandler;
                    if (handler != null) {
                        try {
                            Timber.v("sendSearchContactRequest " + this.text);
                            // The handler's waiter, search util and last text are replaced before
                            // the packet is sent, and the waiter is given the current time.
                            handler.retransmitter = new SearchResponseWaiter(handler, System.currentTimeMillis());
                            handler.searchContactUtil = new SearchContactUtil();
                            handler.lastSignUpText = this.text;
                            byte[] buffer = new byte[1000];
                            // buildSearchContactPacket fills the 1000-byte buffer and returns how
                            // many bytes to send, which becomes the packet length.
                            int length = handler.buildSearchContactPacket(this.text, buffer);
                            DatagramPacket packet = new DatagramPacket(buffer, length);
                            packet.setSocketAddress(handler.sipProvider.serverAddress);
                            handler.sipProvider.sendPacket(packet);
                            (handler.retransmitThread = new Thread(handler.retransmitter)).start();
                        } catch (Exception e) {
                            // If building or sending throws, the exception is logged and the
                            // retransmit thread is not started, because starting it is the last
                            // step.
                            Timber.e(e);
                        }
                    }
                }
                return;
        }
    }
}
