/*
 * One broadcast receiver class serves five roles for the dialer service, chosen by the
 * receiverKind passed in along with the service it acts on. Each onReceive call runs only the
 * branch for its kind: starting an IM history task, queuing file downloads, shutting the service
 * down, reacting to a connectivity change, or starting a contact search. Most of the work is
 * handed to new threads, the Executor or the service handler rather than done inline. The
 * connectivity branch writes DialerServiceValues.connectedNetworkType, a static field that other
 * code can read at any time.
 */
package app.dialer.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.dialer.DialerServiceValues;
import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.gps.GPSEvent;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.types.DataUsageRestrictedFileLoadType;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;
import com.elvalio.itelmobiledialer.util.ImMessageSender;
import com.elvalio.logger.Timber;
import app.common.constants.DialerSettings;
import app.delegate.TaggedDelegate;
import app.dispatch.TaskRunner;

import java.util.ArrayList;

public final class DialerEventReceiver extends BroadcastReceiver {
   public final int receiverKind;
   public final DialerService dialerService;

   public DialerEventReceiver(int receiverKind, DialerService dialerService) {
      this.receiverKind = receiverKind;
      this.dialerService = dialerService;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      DialerService service = this.dialerService;
      // Kinds 0 to 3 have their own branches. Any other value acts as the contact search receiver
      // and reacts only to its matching action.
      switch(this.receiverKind) {
         case 0:
            IMHistoryFetcherType fetcherType = DialerSettings.imHistoryFetcher;
            (new Thread(new TaskRunner(this, 17))).start();
            break;
         case 1:
            // Without the loading_type extra nothing happens. A forced single load queues a task
            // for the given caller ID even when auto download is off. Any other load type queues
            // the bulk task only when auto download is enabled.
            if(intent.hasExtra("loading_type")) {
               DataUsageRestrictedFileLoadType loadType = (DataUsageRestrictedFileLoadType)intent.getSerializableExtra("loading_type");
               if(loadType == DataUsageRestrictedFileLoadType.LOAD_SINGLE_FORCED) {
                  String callerId = intent.getStringExtra("caller_id");
                  ArrayList list = DialerService.sharedList;
                  Executor.ex(new DialerServiceTask2(service, callerId, 6));
               } else if(Util.isFileAutoDownloadEnabled(context)) {
                  ArrayList list = DialerService.sharedList;
                  if(Util.isFileAutoDownloadEnabled(service)) {
                     Executor.ex(new DialerServiceTask(3, service));
                  }
               }
            }
            break;
         case 2:
            try {
               Timber.e(" exit deviceShutdowReceiver");
               ArrayList list = DialerService.sharedList;
               service.shutdown();
            } catch (Exception ignored) {
               // Failures while shutting down are ignored
            }
            break;
         case 3:
            try {
               // A broadcast with a null action throws here inside the try, and the catch swallows
               // it, which also skips fetchPendingMessages below.
               if(intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                  Timber.d("NetWorkChange Triggred");
                  ArrayList list = DialerService.sharedList;
                  ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService("connectivity");
                  // With no active network the capabilities are null and the label becomes
                  // no_network_connection. A network that has neither of the two checked
                  // transports gets the same label.
                  NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                  if(capabilities != null) {
                     if(capabilities.hasTransport(1)) {
                        DialerServiceValues.connectedNetworkType = "connected_on_wifi";
                     } else if(capabilities.hasTransport(0)) {
                        // Networks matching the second transport are split by capability 18:
                        // present gives the mobile data label, absent gives the roaming label.
                        if(capabilities.hasCapability(18)) {
                           DialerServiceValues.connectedNetworkType = "connected_on_mobile_data";
                        } else {
                           DialerServiceValues.connectedNetworkType = "connected_on_roaming";
                        }
                     } else {
                        DialerServiceValues.connectedNetworkType = "no_network_connection";
                     }
                  } else {
                     DialerServiceValues.connectedNetworkType = "no_network_connection";
                  }

                  Timber.d("NetWorkChange Triggred check " + DialerServiceValues.connectedNetworkType);
                  // The GPS fetch is requested only when Util.hasConnection reports a connection,
                  // so a change to no network only updates the label and the tasks below.
                  if(Util.hasConnection(service)) {
                     TaggedDelegate.getSharedInstance().dispatchEvent(GPSEvent.FETCH_GPS_NOW);
                  }

                  (new Thread(new TaskRunner(this, 20))).start();
                  // Removing the runnable before posting it keeps at most one pending
                  // networkChangeRunnable. A burst of connectivity broadcasts therefore leads to a
                  // single run, 1000 ms after the last one. When the service has no handler, this
                  // step is skipped.
                  if(service.handler != null) {
                     service.handler.removeCallbacks(service.networkChangeRunnable);
                     service.handler.postDelayed(service.networkChangeRunnable, 1000L);
                  }
               }

               // Runs for every broadcast this receiver gets whose action is not null, including
               // ones that are not the connectivity change.
               ImMessageSender.getInstance().fetchPendingMessages();
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         default:
            // Putting the constant first makes a null action compare as false instead of throwing.
            if("GET_CONTACT_SEARCH_LIST_ACTION".equals(intent.getAction())) {
               String query = intent.getStringExtra("CONTACT_SEARCH_QUERY_NAME");
               (new Thread(new ToastAndSearchTask(service, query, 1))).start();
            }
      }

   }
}
