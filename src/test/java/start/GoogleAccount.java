package start;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.auth.TokenData;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.SignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * A plain stand-in for the phone's Google account and Play services' sign-in: the phone has one Google account
 * (-Dgoogle.account, default phone.user@gmail.com). Play services' sign-in screen, which the app's sign-in asks
 * for, shows that account and Cancel: the account answers it signed in with the scopes asked for, as the system
 * does, Cancel answers cancelled. Play services' token service (GoogleAuthUtil's GetToken) answers an access token
 * for the account, "phone:<e-mail>", which the Drive stand-in reads as that account.
 */
public final class GoogleAccount {

    public static final String EMAIL = System.getProperty("google.account", "phone.user@gmail.com");
    private static final String SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private GoogleAccount() {
    }

    /** The account on the phone and Play services' token service bound (Phone installs Play services first). */
    public static void install(Application app) {
        shadowOf(AccountManager.get(app)).addAccount(new Account(EMAIL, "com.google"));
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.google.android.gms", "com.google.android.gms.auth.GetToken"), new TokenService());
    }

    /** Whether the app asked for Play services' sign-in screen. */
    public static boolean isSignIn(Intent intent) {
        return SIGN_IN.equals(intent.getAction()) && "com.google.android.gms".equals(intent.getPackage());
    }

    /** The screen that the phone opens for the intent: its sign-in screen for Play services' sign-in, else the intent's. */
    public static Intent screen(Application app, Intent intent) {
        return isSignIn(intent) ? new Intent(intent).setClass(app, SignInScreen.class) : intent;
    }

    /** Play services' sign-in screen: the phone's account, and Cancel. */
    public static final class SignInScreen extends Activity {
        @Override
        protected void onCreate(Bundle saved) {
            super.onCreate(saved);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(this);
            title.setText("Choose an account");
            layout.addView(title);
            Button account = new Button(this);
            account.setText(EMAIL);
            account.setOnClickListener(v -> answer(true));
            layout.addView(account);
            Button cancel = new Button(this);
            cancel.setText("Cancel");
            cancel.setOnClickListener(v -> answer(false));
            layout.addView(cancel);
            setContentView(layout);
        }

        private void answer(boolean signedIn) {
            if (signedIn) {
                SignInConfiguration config = getIntent().getParcelableExtra("config");
                GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account(EMAIL, "com.google"))
                        .requestExtraScopes(config.zba().getScopeArray());
                try {
                    Constructor<SignInAccount> made = SignInAccount.class.getDeclaredConstructor(String.class, GoogleSignInAccount.class, String.class);
                    made.setAccessible(true);
                    setResult(RESULT_OK, new Intent().putExtra("signInAccount", (Parcelable) made.newInstance(EMAIL, account, EMAIL)));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }

    /** Play services' token service: getTokenWithDetails (transaction 5) answers the account's access token. */
    private static final class TokenService extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code != 5) return false;
            data.enforceInterface("com.google.android.auth.IAuthManagerService");
            Account account = data.readInt() != 0 ? Account.CREATOR.createFromParcel(data) : null;
            Bundle details = new Bundle();
            try {
                Constructor<TokenData> made = TokenData.class.getDeclaredConstructor(int.class, String.class, Long.class,
                        boolean.class, boolean.class, List.class, String.class);
                made.setAccessible(true);
                details.putParcelable("TokenData", made.newInstance(1, "phone:" + account.name, null, false, false, null, null));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            Bundle answer = new Bundle();
            answer.putBundle("tokenDetails", details);
            reply.writeNoException();
            reply.writeInt(1);
            answer.writeToParcel(reply, 0);
            return true;
        }
    }
}
