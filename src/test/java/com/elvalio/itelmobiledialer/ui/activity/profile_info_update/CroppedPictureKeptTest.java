package com.elvalio.itelmobiledialer.ui.activity.profile_info_update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;

import com.solnetro.base.apputil.Util;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The profile screen's picture: the cropper's result (a file where the picker has it cropped) is
 * the picture that Save uploads, and the clean-up after each crop leaves it in place.
 */
@RunWith(RobolectricTestRunner.class)
public class CroppedPictureKeptTest {

    @Test
    public void theCroppedPictureIsKeptForSave() throws Exception {
        // the phone's shared storage, where the picture picker keeps its files
        ShadowEnvironment.addExternalDir("sdcard");
        ProfileInfoUpdateActivity screen = Robolectric.buildActivity(ProfileInfoUpdateActivity.class).setup().get();
        File cropped = Util.createImageFile(screen);
        Files.write(cropped.toPath(), new byte[] {1, 2, 3});
        ProfileInfoUpdateActivity.useAvatarView = true;

        Intent result = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(Uri.EMPTY, Uri.fromFile(cropped), null, new Rect()));
        screen.onActivityResult(203, Activity.RESULT_OK, result);

        assertEquals(Uri.fromFile(cropped), screen.viewModel.getImageUri());
        assertTrue(cropped.exists());
    }
}
