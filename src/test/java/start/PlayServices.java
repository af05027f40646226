package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the phone's Google Play services and Play Store (system apps that this host lacks): their packages
 * are installed as system apps, current and signed with the Google release certificate that the served library
 * knows, so that the served GoogleApiAvailability finds Play services present. None of their services runs here.
 */
final class PlayServices {

    static final int VERSION = 250632000;

    private PlayServices() {
    }

    static void install(Context context) {
        // the first certificate that the served play-services-basement accepts for Google's own packages
        Object known = ((Object[]) ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(PlayServices.class.getClassLoader(), "com.google.android.gms.common.zzm"), "zza"))[0];
        Signature google = new Signature((byte[]) ReflectionHelpers.callInstanceMethod(known, "zzf"));
        for (String name : new String[] {"com.google.android.gms", "com.android.vending"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            // a current release, above what each served Play services library requires
            info.setLongVersionCode(VERSION);
            info.signatures = new Signature[] {google};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
            shadowOf(context.getPackageManager()).installPackage(info);
        }
    }
}
