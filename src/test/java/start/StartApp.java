package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.QueuedWork;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import standin.Servers;

/**
 * The app's start, as a phone does it: starts the stand-in servers (unless they already run on this machine),
 * then the Phone starts the app from the launcher that the manifest names and follows the screens and services
 * that it starts. -Duser=NAME keeps the app's data dir under target/users/NAME between runs (restored before
 * the Application is created, saved at the end) and the phone's shared storage in target/users/NAME.sdcard;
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
        Path saved = Paths.get("target/users", user);
        Path dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists(packageName() + "-dataDir");
        if (!user.isEmpty() && Files.isDirectory(saved)) {
            copy(saved, dataDir);
            System.out.println("user " + user + ": data restored from " + saved);
        }
        // the phone's shared storage (received files, whose rows name them by their path) at one place for the user
        if (!user.isEmpty()) System.setProperty("sdcard", Paths.get("target/users", user + ".sdcard").toAbsolutePath().toString());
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
                if (Files.isDirectory(saved)) {
                    try (Stream<Path> old = Files.walk(saved)) {
                        old.sorted((a, b) -> b.compareTo(a)).forEach(file -> file.toFile().delete());
                    }
                }
                copy(Paths.get(phone.app.getDataDir().getPath()), saved);
                Files.write(allowed, phone.allowed());
                System.out.println("user " + user + ": data saved to " + saved);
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

    private static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target);
                else Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
