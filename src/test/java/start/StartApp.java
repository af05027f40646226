package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.QueuedWork;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.util.TempDirectory;

import standin.Servers;

/**
 * The app's start, as a phone does it: starts the stand-in servers (unless they already run on this machine),
 * then the Phone starts the app from the launcher that the manifest names and follows the screens and services
 * that it starts. -Duser=NAME keeps the app's data dir at target/users/NAME, one path from run to run as a
 * phone's, and the phone's shared storage in target/users/NAME.sdcard;
 * -Dsteps="click x; type id text; wait 2; back; menu id; show; shot f.png" (or -Dsteps=@file, a step a line)
 * works the shown screen, printing after each step what changed.
 * At the end it writes a PNG of the screen that is left to target/start.png.
 * Not one of the tests: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println(Servers.startIfNotRunning() == null
                ? "stand-in servers: already running on this machine, using those"
                : "stand-in servers: started in this run");
        String user = System.getProperty("user", "");
        Path saved = Paths.get("target/users", user).toAbsolutePath();
        if (!user.isEmpty()) {
            // the app's data dir at one path for the user, as a phone's is (the app's rows name its own files by their
            // full path: a call's recording, a sent card): Robolectric makes it in its temp dir as PACKAGE-dataDir,
            // in the Application's creation (here after this line), so the temp dir hands out the user's dir for it
            Files.createDirectories(saved);
            String dataDir = packageName() + "-dataDir";
            RuntimeEnvironment.setTempDirectory(new TempDirectory("start") {
                @Override
                public Path createIfNotExists(String name) {
                    return super.createIfNotExists(name.equals(dataDir) ? saved.toString() : name);
                }
            });
            System.out.println("user " + user + ": data in " + saved);
        }
        // the phone's shared storage (received files, whose rows name them by their path) at one place for the user
        if (!user.isEmpty()) System.setProperty("sdcard", Paths.get("target/users", user + ".sdcard").toAbsolutePath().toString());
        // the phone's contacts, kept for the user as the permissions are
        if (!user.isEmpty()) PhoneBook.keep(Paths.get("target/users", user + ".contacts"));
        Phone phone = new Phone();
        phone.verbose = true;
        // the permissions that the user allowed in an earlier run: the phone keeps them for the app
        Path allowed = Paths.get("target/users", user + ".allowed");
        if (!user.isEmpty() && Files.exists(allowed)) shadowOf(phone.app).grantPermissions(Files.readAllLines(allowed).toArray(new String[0]));
        System.out.println("application: " + phone.app.getClass().getName());
        try {
            phone.launch();
            for (String step : steps()) {
                try {
                    phone.step(step);
                } catch (Exception | Error e) {
                    System.out.println("step failed: " + e);
                    for (StackTraceElement frame : e.getStackTrace()) {
                        if (!frame.getClassName().startsWith("org.robolectric")) System.out.println("\tat " + frame);
                    }
                }
            }
            phone.shot("target/start.png");
        } finally {
            if (!user.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle();
                QueuedWork.waitToFinish();
                Files.write(allowed, phone.allowed());
                System.out.println("user " + user + ": data saved in " + phone.app.getDataDir());
            }
        }
    }

    private static String packageName() throws IOException {
        Properties config = new Properties();
        try (InputStream in = StartApp.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        return config.getProperty("android_custom_package");
    }

    private static List<String> steps() throws IOException {
        String steps = System.getProperty("steps", "").trim();
        List<String> list = new ArrayList<>(steps.startsWith("@")
                ? Files.readAllLines(Paths.get(steps.substring(1))) : Arrays.asList(steps.split(";")));
        list.removeIf(s -> s.trim().isEmpty());
        return list;
    }
}
