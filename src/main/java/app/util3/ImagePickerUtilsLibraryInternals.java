// The first commit's methods of ImagePickerUtils that are copies of libraries' private internals, moved
// here unchanged: loadClassOrNull is Bouncy Castle's class loading through its privileged action
// (jcajce.provider.drbg.a_2 under a shrunk name); parseHtmlFile is jsoup's file loading, which reads the
// private pattern of jsoup's DataUtil (HtmlParser.GZIP_HEADER) and a parser factory that BackupCallback
// doesn't hold; startImagePicker is the Android Image Cropper's pick-image chooser, whose library
// (CropImageActivity, its string resources) no registry serves; isRectUniform is Compose's rounded-rect
// check, whose packed corner radii Java can't read from the served RoundRect. They read members and
// classes that no served library opens or holds, so they can't compile, and nothing in the app calls them.
// The build leaves this file out (build/left-out.txt).
package app.util3;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import com.elvalio.itelmobiledialer.ui2.backup.BackupCallback;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import common.StringUtils;
import cropper.StringIds;
import geometry.FloatPacking;
import geometry.RectPacked;
import htmldata.HtmlParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.AccessController;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import static app.util3.ImagePickerUtils.buildImageIntents;
import static app.util3.ImagePickerUtils.isCameraPermissionMissing;

public abstract class ImagePickerUtilsLibraryInternals {
    /**
     * This returns null only for ClassNotFoundException. Other errors propagate. A null class
     * loader falls back to the privileged action.
     */
    public static Class loadClassOrNull(Class cls, String name) {
        try {
            ClassLoader classLoader = cls.getClassLoader();
            if (classLoader != null) {
                return classLoader.loadClass(name);
            }
            return (Class) AccessController.doPrivileged(new org.bouncycastle.jcajce.provider.drbg.a_2(name, 1));
        } catch (ClassNotFoundException ignored) {
            return null;
        }
    }

    public static org.jsoup.nodes.Document parseHtmlFile(File file, String baseUri) throws IOException {
        Pattern pattern = HtmlParser.GZIP_HEADER;
        InputStream fileInputStream = new FileInputStream(file);
        String fileName = org.jsoup.internal.Normalizer.lowerCase(file.getName());
        if (fileName.endsWith(".gz") || fileName.endsWith(".z")) {
            // The first two bytes 31, 139 are the gzip magic number. The second byte is read only
            // if the first matches.
            boolean gzipped = fileInputStream.read() == 31 && fileInputStream.read() == 139;
            // The peek consumed bytes, so the file is reopened from the start either way.
            fileInputStream.close();
            if (gzipped) {
                fileInputStream = new GZIPInputStream(new FileInputStream(file));
            } else {
                fileInputStream = new FileInputStream(file);
            }
        }
        return HtmlParser.load(fileInputStream, null, baseUri, BackupCallback.createParser());
    }

    public static void startImagePicker(CropImageActivity activity) {
        ArrayList galleryIntents;
        String title = activity.getString(StringIds.pick_image_intent_chooser_title);
        ArrayList intents = new ArrayList();
        PackageManager packageManager = activity.getPackageManager();
        if (!isCameraPermissionMissing(activity)) {
            ArrayList cameraIntents = new ArrayList();
            Uri outputUri;
            File externalCacheDir = activity.getExternalCacheDir();
            // Without an external cache dir, the camera apps get no output extra.
            if (externalCacheDir != null) {
                outputUri = Uri.fromFile(new File(externalCacheDir.getPath(), "pickImageResult.jpeg"));
            } else {
                outputUri = null;
            }
            Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            Iterator it = packageManager.queryIntentActivities(captureIntent, 0).iterator();
            while (it.hasNext()) {
                ResolveInfo res = (ResolveInfo) it.next();
                Intent cameraIntent = new Intent(captureIntent);
                ActivityInfo activityInfo = res.activityInfo;
                cameraIntent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
                cameraIntent.setPackage(res.activityInfo.packageName);
                if (outputUri != null) {
                    cameraIntent.putExtra("output", outputUri);
                }
                cameraIntents.add(cameraIntent);
            }
            intents.addAll(cameraIntents);
        }
        galleryIntents = buildImageIntents(packageManager, "android.intent.action.GET_CONTENT");
        // PICK is tried only when no app handles GET_CONTENT.
        if (galleryIntents.size() == 0) {
            galleryIntents = buildImageIntents(packageManager, "android.intent.action.PICK");
        }
        intents.addAll(galleryIntents);
        // Camera intents come first, so the last gallery intent becomes the chooser target. With
        // no intents at all, the chooser wraps a blank Intent.
        Intent targetIntent = intents.isEmpty() ? new Intent() : (Intent) StringUtils.getFromEnd(1, intents);
        if (!intents.isEmpty()) {
            // The target is removed so it is not listed twice among the initial intents.
            intents.remove(intents.size() - 1);
        }
        Intent createChooser = Intent.createChooser(targetIntent, title);
        createChooser.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) intents.toArray(new Parcelable[intents.size()]));
        // The result comes back with request code 200.
        activity.startActivityForResult(createChooser, 200);
    }

    public static final boolean isRectUniform(RectPacked rectPacked) {
        // True only when all eight coordinates equal the top-left x. Float == treats 0.0 and -0.0
        // as equal and any NaN as unequal.
        if (FloatPacking.getX(rectPacked.topLeft) == FloatPacking.getY(rectPacked.topLeft) && FloatPacking.getX(rectPacked.topLeft) == FloatPacking.getX(rectPacked.topRight) && FloatPacking.getX(rectPacked.topLeft) == FloatPacking.getY(rectPacked.topRight) && FloatPacking.getX(rectPacked.topLeft) == FloatPacking.getX(rectPacked.bottomRight) && FloatPacking.getX(rectPacked.topLeft) == FloatPacking.getY(rectPacked.bottomRight) && FloatPacking.getX(rectPacked.topLeft) == FloatPacking.getX(rectPacked.bottomLeft) && FloatPacking.getX(rectPacked.topLeft) == FloatPacking.getY(rectPacked.bottomLeft)) {
            return true;
        }
        return false;
    }
}
