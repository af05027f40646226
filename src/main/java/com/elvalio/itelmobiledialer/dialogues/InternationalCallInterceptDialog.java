package com.elvalio.itelmobiledialer.dialogues;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity;
import com.solnetro.base.data.preference.PreferenceDataManager;

import res.R;

/**
 * The screen that stops an international call to phoneNumber (the intent's "phone_number") and
 * offers to place it through the app or to dial it on the phone line. While it opens, a
 * BackgroundTask asks apiUrl about the number for this user, with the choices hidden behind
 * progressView until the answer is back on handler.
 */
public class InternationalCallInterceptDialog extends BaseWithoutCredentialActivity {

    /** The address that the background task asks; null leaves the task without an answer. */
    public static String apiUrl;

    public String phoneNumber;
    public View contentView;
    public View progressView;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_intercept_international_call);
        phoneNumber = getIntent().getStringExtra("phone_number");
        contentView = findViewById(R.id.interceptContent);
        progressView = findViewById(R.id.interceptProgress);
        ((TextView) findViewById(R.id.interceptNumber)).setText(phoneNumber);
        findViewById(R.id.interceptCall).setOnClickListener(new InterceptDialogCallClickListener(this));
        findViewById(R.id.interceptDial).setOnClickListener(new InterceptDialogDialClickListener(this));
        new BackgroundTask(this, 0).execute((Object[]) new String[]{PreferenceDataManager.getUserName(), phoneNumber});
    }
}
