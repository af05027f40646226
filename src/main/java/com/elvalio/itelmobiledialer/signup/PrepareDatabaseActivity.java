/*
 * Shows the database-preparation layout, registers the preference store with the application
 * context, marks the database as ready to create, and queues PrepareDatabaseRunnable on
 * Executor.ex.
 */
package com.elvalio.itelmobiledialer.signup;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;

import app.signup.PrepareDatabaseRunnable;

import app.res.LayoutRes;

public class PrepareDatabaseActivity extends AppCompatActivity {

	@Override
	public final void onCreate(final Bundle savedInstance) {
		super.onCreate(savedInstance);
		setContentView(LayoutRes.activity_prepare_database);
		getIntent().getBooleanExtra("KEY_IS_BACK_UP_RESTORED", false);
		PreferenceDataManager.register(getApplicationContext());
		PreferenceDataManager.setIsReadyToCreateDB();
		// The ready-to-create flag is set before this runnable is queued, so the background work
		// starts with the flag already stored.
		Executor.ex(new PrepareDatabaseRunnable(this, 0));
	}
}
