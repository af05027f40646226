/*
 * Receives sign-up events for the dialer service and turns them into broadcasts and setup steps on
 * that service. Success makes the PIN kept under TEMP_PIN the user password, announces success,
 * sets up privacy, drafts, preferences and the file API, and schedules DialerServiceTask 4 to run
 * five seconds later. Failure broadcasts either a generic result or one that carries the reason.
 * Raw sign-up responses are passed to a SignUpHandler kept on the service.
 */
package app.dialer.tasks;

import android.content.Context;
import android.content.Intent;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.ChatUtils;
import com.elvalio.logger.Timber;
import app.privacy.PrivacyUtils;
import ii.SignUpHandler;
import app.signal.UiHelpers;
import app.signup.CallEventListener2;

public final class SignupCallbackHandler implements CallEventListener2 {
   public final DialerService service;

   public SignupCallbackHandler(DialerService service) {
      this.service = service;
   }

   public final void sendSmsAck(int delay) {
      Context context = this.service;
      // Receivers get the request type sms_ack and the delay as an int extra. Setting the package
      // keeps the broadcast inside this app.
      Intent intent = new Intent("com.elvalio.itelmobiledialer.signupintent");
      intent.putExtra("requesttype", "sms_ack");
      intent.putExtra("delay", delay);
      String packageName = context.getPackageName();
      intent.setPackage(packageName);
      context.sendBroadcast(intent);
   }

   public final void onSignupSuccess() {
      DialerService service = this.service;
      String key = "TEMP_PIN";
      String defaultValue = "";
      // An unset TEMP_PIN yields an empty string, which is then stored as the password.
      String pin = PreferenceDataManager.quickGet(key, defaultValue);
      Timber.i("setting password");
      PreferenceDataManager.setUserPassword(pin);
      // Success is announced before the privacy, draft, preference and file API setup below runs.
      service.sendSignupBroadcast("requesttype", "success");
      Context privacyContext = service.getApplicationContext();
      PrivacyUtils.initDefaultPrivacy(privacyContext);
      Context draftContext = service.getApplicationContext();
      UiHelpers.getDraftPreferences(draftContext);
      Context registerContext = service.getApplicationContext();
      PreferenceDataManager.register(registerContext);
      ChatUtils.initFileApi();
      // The delayed task needs service.handler to be set. A null handler throws here after all the
      // setup above has already run.
      service.handler.postDelayed(new DialerServiceTask(4, service), 5000L);
   }

   public final void onSignupFailure(String reason) {
      DialerService service = this.service;
      // A null reason sends requesttype=unsuccessful, while any other reason sends it under the
      // key failed, so listeners must check both keys.
      if(reason == null) {
         service.sendSignupBroadcast("requesttype", "unsuccessful");
      } else {
         service.sendSignupBroadcast("failed", reason);
      }
   }

   public final void forwardToWebSocket(int type, byte[] data) {
      DialerService service = this.service;
      SignUpHandler handler = service.signUpHandler;
      // The handler is created lazily from the shared SIP provider. If neither exists, the
      // response is dropped.
      if(handler != null) {
         handler.processSignUpResponse(type, data);
      } else if(DialerService.sipProvider != null) {
         service.signUpHandler = new SignUpHandler(DialerService.sipProvider);
         service.signUpHandler.processSignUpResponse(type, data);
      }
   }
}
