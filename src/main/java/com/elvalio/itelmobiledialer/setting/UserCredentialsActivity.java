/*
 * Shows the stored user name and password from PreferenceDataManager, along with an HTML-formatted
 * note, under a toolbar titled with the user-credentials string.
 */
package com.elvalio.itelmobiledialer.setting;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseDialerActivity;
import com.elvalio.itelmobiledialer.util.ChatUtils;

import app.res.LayoutRes;
import app.res.StringRes;
import app.res.ViewIds;

public class UserCredentialsActivity extends BaseDialerActivity {

    public TextView usernameView;
    public TextView passwordView;
    public TextView noteView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_user_credentials);
        ChatUtils.setupToolbar(this, this.getBaseContext().getResources().getString(StringRes.user_credentials), true);

        usernameView = findViewById(ViewIds.username);
        passwordView = findViewById(ViewIds.password);
        noteView = findViewById(ViewIds.note_user_credential);

        // The values are read once in onCreate, so changes made elsewhere appear only when the
        // screen is created again.
        usernameView.setText(PreferenceDataManager.getUserName());
        passwordView.setText(PreferenceDataManager.getUserPassword());

        // Flag 0 is the legacy HTML mode, which turns the note's markup into styled text. This
        // two-argument form needs API level 24 or higher.
        Spanned info = Html.fromHtml(getString(StringRes.note_user_credential), 0);
        noteView.setText(info);
    }
}
