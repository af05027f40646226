/*
 * Shows the post-sign-up permission screen and decides, when it is created, whether to move on or
 * keep asking. If the contacts, camera, microphone and phone permissions are all granted, onCreate
 * calls ExtensionFilterB.openNextScreen. If only contacts is granted, it calls
 * PrivacyConfig.showOtherPermissionsInfo with the binding. Otherwise it fills the binding with the
 * contact-permission title, text and image. takePermission then requests camera permission if
 * contacts was already granted, or contacts permission if not, and passes the shared static
 * helpers to each callback.
 */
package com.elvalio.itelmobiledialer.signup;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.elvalio.itelmobiledialer.base.BaseDialerActivity;
import com.elvalio.logger.Timber;

import filter.ExtensionFilterB;

import config.PrivacyConfig;

import app.permission.CameraPermission;
import app.permission.ContactsPermission;
import app.permission.MicrophonePermission;
import app.permission.PhonePermission;

import app.res.DrawableIds;
import app.res.LayoutRes;
import app.res.StringRes;

import app.databinding.PreviewItemBaseBinding;

public class AfterSignUpPermissionTakingActivity extends BaseDialerActivity {

	public PreviewItemBaseBinding binding;
	public boolean contactPermissionOk = false;
	/**
	 * Static and shared by all instances; getHelper creates it only when it is null, but onCreate
	 * replaces it with a fresh instance each time the screen is created.
	 */
	public static PrivacyConfig permissionHelper ;
	public static ExtensionFilterB contactHelper ;

	public static PrivacyConfig getHelper() {
		if(permissionHelper == null){
			permissionHelper = new PrivacyConfig(21);
		}
		return permissionHelper;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AfterSignUpPermissionTakingActivity.permissionHelper = new PrivacyConfig(21);
		binding = DataBindingUtil.setContentView(this, LayoutRes.activity_after_sign_up_permission_taking);

		// The flag is recorded here so that a later takePermission call skips the contacts request
		// and goes straight to camera.
		if(ContactsPermission.getInstance(this).hasPermission()){
			contactPermissionOk = true;

			if(CameraPermission.getInstance(this).hasPermission()  && MicrophonePermission.getInstance(this).hasPermission() && PhonePermission.getInstance(this).hasPermission()){
				getHelper();
				ExtensionFilterB contactHelper = AfterSignUpPermissionTakingActivity.contactHelper;
				if(contactHelper == null){
					contactHelper = new ExtensionFilterB();
					AfterSignUpPermissionTakingActivity.contactHelper = contactHelper;
				}
				ExtensionFilterB.openNextScreen(this);
			}else {
				getHelper();
				PreviewItemBaseBinding binding = this.binding;
				PrivacyConfig.showOtherPermissionsInfo(this, binding);
			}
		}else {
			getHelper();
			PreviewItemBaseBinding binding = this.binding;
			// Ask for the contact permission first
			binding.title.setText(getString(StringRes.conntact_permisssion_taking_title));
			String description = getString(StringRes.conntact_permisssion_taking_description);
			binding.description.setText(description);
			binding.image.setImageResource(DrawableIds.ic_take_contact_permission);
		}
	}

	public void takePermission(View view){
		PrivacyConfig helper = getHelper();
		PreviewItemBaseBinding binding = this.binding;
		boolean contactOk = contactPermissionOk;
		if(AfterSignUpPermissionTakingActivity.contactHelper == null){
			AfterSignUpPermissionTakingActivity.contactHelper = new ExtensionFilterB();
		}
		ExtensionFilterB filter = AfterSignUpPermissionTakingActivity.contactHelper;

		Timber.i("takePermssion ++");
		// Filled in by the permission callback
		Boolean[] result = new Boolean[1];
		if(contactOk){
			Timber.i("isContactPermissionOk true call takeStoragePermission");
			// Contacts is already granted, so the camera request goes next; its callback receives
			// the helper, this activity and the shared filter.
			CameraPermission.getInstance(this).requestPermission(this, new androidx.work.impl.model.PostSignUpPermissionCallback(helper, this, this, filter));
		}else {
			Timber.i("isContactPermissionOk false");
			ContactsPermission.getInstance(this).requestPermission(this, new androidx.camera.core.impl.j_2(helper, this, binding, this, result, 12));
		}
		Timber.i("takePermssion --");
		// Only a non-null entry overwrites the flag; if nothing has been stored by this point,
		// contactPermissionOk keeps its earlier value.
		if(result[0] != null){
			contactPermissionOk = result[0];
		}

	}

}
