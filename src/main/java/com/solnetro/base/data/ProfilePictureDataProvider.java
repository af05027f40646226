package com.solnetro.base.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.common.CommonData;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;

import java.io.File;
import java.io.InputStream;

/**
 * Where a number's picture is: the profile picture the app downloaded for it, else the photo of
 * its contact in the phone book (a content URI), else none.
 */
public final class ProfilePictureDataProvider {

    private ProfilePictureDataProvider() {
    }

    /** The picture's file path or URI, or null when the number has none. */
    public static String getProfilePicturePath(String number) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        File file = ProfilePicUploadDownloadHelper.getProfilePhotoFile(number);
        if (file != null) {
            return file.getAbsolutePath();
        }
        String uri = CommonData.contactNumberToContactImageUri.get(number);
        return TextUtils.isEmpty(uri) ? null : uri;
    }

    public static String getProfilePicturePath(Context context, String number) {
        return getProfilePicturePath(number);
    }

    /** The user's own profile picture, or null while there is none. */
    public static String getOwnProfilePicturePath(Context context) {
        String path = ProfilePicUploadDownloadHelper.getOwnPicturePath();
        return TextUtils.isEmpty(path) ? null : path;
    }

    public static Bitmap getProfilePictureAsBitmap(String number) {
        return getProfilePictureAsBitmap(AppContext.getAccess().getContext(), number);
    }

    /** The number's picture decoded, or null when it has none or it can't be read. */
    public static Bitmap getProfilePictureAsBitmap(Context context, String number) {
        String path = getProfilePicturePath(number);
        if (path == null) {
            return null;
        }
        if (!path.startsWith("content:") && !path.startsWith("file:")) {
            return BitmapFactory.decodeFile(path);
        }
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
