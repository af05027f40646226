/*
 * Picks one of three hostname checks for TLS connections from an integer mode fixed at
 * construction, and returns that check's verdict unchanged.
 */
package app.dialer.tasks;

import com.solnetro.base.apputil.utils.IonUtil;
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.service.DialerService;

import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class ConfigurableHostnameVerifier implements HostnameVerifier {
   public final int mode;

   public ConfigurableHostnameVerifier(int mode) {
      this.mode = mode;
   }

   @Override
   public final boolean verify(String host, SSLSession session) {
      boolean verified;
      // Mode 0 uses the platform default verifier held by HttpsURLConnection and mode 1 uses
      // IonUtil. Every other value, negatives included, falls through to WebSocketManager.
      switch(this.mode) {
      case 0:
         ArrayList list = DialerService.sharedList;
         verified = HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
         break;
      case 1:
         verified = IonUtil.verifyHostname(host, session);
         break;
      default:
         verified = WebSocketManager.verifyHostname(host, session);
      }

      return verified;
   }
}
