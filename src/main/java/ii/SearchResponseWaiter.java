/*
 * Runs on its own thread after a contact search request and chases the reply for its SignUpHandler
 * owner. Every 5 seconds it checks that the owner's lastActivityTime still equals its sessionId.
 * The constructor writes that value, so creating a newer waiter for the same owner makes older
 * ones stop. When the owner's search util has per-packet flags, the waiter requests each gap
 * again; with no reply yet, it resends the whole search packet while a network is up.
 */
package ii;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.elvalio.itelmobiledialer.processor.contactsearch.SearchContactUtil;
import com.elvalio.logger.Timber;

import java.net.DatagramPacket;
import java.util.ArrayList;

public final class SearchResponseWaiter implements Runnable {
    public final long sessionId;
    /**
     * Volatile so that another thread can clear it and end the loop at its next check.
     */
    public volatile boolean running;
    public final SignUpHandler owner;

    public SearchResponseWaiter(SignUpHandler owner, long sessionId) {
        this.owner = owner;
        this.running = true;
        this.sessionId = sessionId;
        owner.lastActivityTime = sessionId;
    }

    @Override
    public final void run() {
        int currentRetryForSearchResponse = 0;
        running = true;
        boolean shouldRun = true;
        // Only missing-packet rounds and no-reply rounds count towards the limit of 5. A complete
        // reply with no gaps leaves the count unchanged, so the loop keeps polling until the
        // session changes or running is cleared.
        while (shouldRun && (currentRetryForSearchResponse < 5) && running) {
            try {
                Thread.sleep(5000);
            } catch (Exception ignored) {
            }

            try {
                long temp = sessionId;

                // A later constructor call on the same owner replaces lastActivityTime, which ends
                // this waiter without sending anything.
                shouldRun = temp == owner.lastActivityTime;

                if (shouldRun) {
                    if (owner.searchContactUtil.selectedFlags != null) {
                        Timber.v("Got response");
                        SearchContactUtil searchContactUtil = owner.searchContactUtil;
                        // Numbers of packets not yet received that come before a received one
                        ArrayList<Integer> l = new ArrayList<>();
                        boolean laterReceived = false;
                        // Scans from the last packet down. With count 5 and flags
                        // [T,F,T,F,F], only index 1 is both unreceived and followed by a received
                        // packet, so l is [2].
                        for (int index = searchContactUtil.count - 1; index >= 0; index--) {
                            boolean received = searchContactUtil.selectedFlags[index];
                            if (received) {
                                laterReceived = true;
                            }
                            // Unreceived packets after the last received one are not requested:
                            // with flags [T,T,F] the list stays empty.
                            if (!received && laterReceived) {
                                // index + 1 turns the zero-based flag index into the one-based
                                // packet number.
                                l.add(Integer.valueOf(index + 1));
                            }
                        }

                        if (l.size() > 0) {
                            Timber.v("Got some missing packets : " + l.size());

                            for (int packetNumber : l) {
                                try {
                                    // A 20 ms pause separates consecutive missing-packet requests.
                                    Thread.sleep(20);
                                } catch (Exception ignored) {
                                }

                                owner.sendMissingPacketRequest(packetNumber, owner.lastSignUpText);

                                Timber.v("sending missing packet request for : " + packetNumber);
                            }

                            currentRetryForSearchResponse++;
                        }
                    } else {
                        Timber.v("Did not got response yet");
                        currentRetryForSearchResponse++;

                        // If context is null no network is counted, so the loop ends after this
                        // round.
                        final Context context = owner.sipProvider.context;

                        boolean isNetworkAvailable = false;

                        if (context != null) {
                            ConnectivityManager connMgr = (ConnectivityManager) context
                                    .getSystemService(Context.CONNECTIVITY_SERVICE);

                            // Wi-Fi, then mobile, then the active network are tried, and the first
                            // connected one is enough.
                            NetworkInfo wifiInfo = connMgr
                                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                            if (wifiInfo != null && wifiInfo.isConnected()) {
                                isNetworkAvailable = true;
                            } else {

                                NetworkInfo mobileInfo = connMgr
                                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                                if (mobileInfo != null && mobileInfo.isConnected()) {
                                    isNetworkAvailable = true;
                                } else {

                                    NetworkInfo activeNetwork = connMgr
                                            .getActiveNetworkInfo();
                                    isNetworkAvailable = activeNetwork != null
                                            && activeNetwork.isConnected();
                                }
                            }
                        }

                        // With no connection the loop ends and the search is not resent.
                        shouldRun = isNetworkAvailable;

                        if (shouldRun) {
                            shouldRun = true;
                            Timber.v("Sending Search contact request again");
                            byte[] tempCache = new byte[1000];

                            // The search packet is rebuilt from the last sign-up text; buffSize is
                            // how many bytes of the 1000-byte buffer it filled, and only those
                            // bytes are sent.
                            int buffSize = owner.buildSearchContactPacket(owner.lastSignUpText, tempCache);

                            DatagramPacket p = new DatagramPacket(tempCache, buffSize);
                            p.setSocketAddress(owner.sipProvider.autoSignUpAddress);
                            owner.sipProvider.sendPacket(p);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure in a round is logged and the loop goes on to the next round, which
                // is counted only if the counter was already raised before the failure.
                Timber.e(e);
            }
        }

        if (running) {
            long time = owner.lastActivityTime;
        }
    }
}
