package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.QueuedWork;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Servers;

/**
 * The app's start, as a phone does it: starts the stand-in servers (unless they already run on this machine),
 * then Robolectric creates the manifest's Application and the launcher activity that the manifest names; each
 * screen that a screen starts is followed in turn. -Duser=NAME keeps the app's data dir under target/users/NAME
 * between runs; -Dsteps="click x; type id text; wait 2; back; menu id; show; shot f.png" (or @file, a step a
 * line) works the screen that is shown, printing after each step what changed. At the end it prints the view
 * tree of the screen that is left and writes a PNG of it to target/start.png.
 * Not one of the tests: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
public class StartApp {

    private Application app;
    /** The started activities, the shown one last, each with the request that started it. */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final List<IntentForResult> requests = new ArrayList<>();
    private int toastsSeen;
    private int dialogsSeen;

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
        app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
            if (launchers.isEmpty()) throw new AssertionError("the manifest names no launcher activity");
            intent.setClassName(app, launchers.get(0).activityInfo.name);
            open(new IntentForResult(intent, -1));
            idle(Duration.ofSeconds(3));
            follow();
            report(null);
            for (String step : steps()) {
                System.out.println("> " + step);
                try {
                    step(step.trim());
                } catch (RuntimeException e) {
                    System.out.println("step failed: " + e);
                }
            }
            shot("target/start.png");
        } finally {
            if (!user.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle();
                QueuedWork.waitToFinish();
                if (Files.isDirectory(saved)) {
                    try (Stream<Path> old = Files.walk(saved)) {
                        old.sorted((a, b) -> b.compareTo(a)).forEach(file -> file.toFile().delete());
                    }
                }
                copy(Paths.get(app.getDataDir().getPath()), saved);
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
        if (steps.startsWith("@")) return Files.readAllLines(Paths.get(steps.substring(1)));
        List<String> list = new ArrayList<>(Arrays.asList(steps.split(";")));
        list.removeIf(s -> s.trim().isEmpty());
        return list;
    }

    private void step(String step) throws Exception {
        String[] words = step.split("\\s+", 3);
        Activity before = shown();
        switch (words[0]) {
            case "click": click(find(step.substring(6).trim())); break;
            case "type": {
                String[] rest = step.substring(5).trim().split("\\s+", 2);
                ((TextView) find(rest[0])).setText(rest.length > 1 ? rest[1] : "");
                break;
            }
            case "wait": idle(Duration.ofMillis((long) (Double.parseDouble(words[1]) * 1000))); break;
            case "back": back(); break;
            case "menu":
                if (!shadowOf(shown()).clickMenuItem(app.getResources().getIdentifier(words[1], "id", app.getPackageName()))) {
                    System.out.println("no menu item " + words[1]);
                }
                break;
            case "show": show(); break;
            case "shot": shot(words[1]); break;
            default: System.out.println("unknown step: " + words[0]);
        }
        idle(Duration.ZERO);
        follow();
        report(before);
    }

    /** Idles the main looper for the given time, in real time, so that background threads and sockets run. */
    private static void idle(Duration time) throws InterruptedException {
        long end = System.currentTimeMillis() + time.toMillis();
        shadowOf(Looper.getMainLooper()).idle();
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private Activity shown() {
        return screens.get(screens.size() - 1).get();
    }

    private void open(IntentForResult request) {
        System.out.println("screen: " + request.intent.getComponent().getClassName());
        try {
            Class<? extends Activity> type = Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!screens.isEmpty()) screens.get(screens.size() - 1).pause();
            screens.add(Robolectric.buildActivity(type, request.intent).setup());
            requests.add(request);
        } catch (ClassNotFoundException e) {
            System.out.println("no such screen: " + e.getMessage());
        }
    }

    /** Opens each screen that was started, and closes each that finished, giving its result to the one below. */
    private void follow() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            IntentForResult started = shadowOf(shown()).getNextStartedActivityForResult();
            if (started != null) {
                shadowOf(app).getNextStartedActivity();
                if (started.intent.getComponent() != null) {
                    open(started);
                    idle(Duration.ofSeconds(2));
                }
                continue;
            }
            int top = screens.size() - 1;
            if (top == 0 || !shown().isFinishing()) break;
            ActivityController<? extends Activity> done = screens.remove(top);
            IntentForResult request = requests.remove(top);
            done.pause().stop().destroy();
            System.out.println("closed: " + done.get().getClass().getName());
            if (request.requestCode >= 0) {
                shadowOf(shown()).receiveResult(request.intent, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            }
            screens.get(top - 1).resume();
            idle(Duration.ofSeconds(1));
        }
        // a finished screen under the shown one is gone
        for (int i = screens.size() - 2; i >= 0; i--) {
            if (screens.get(i).get().isFinishing()) {
                screens.remove(i).stop().destroy();
                requests.remove(i);
            }
        }
    }

    private void back() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
        else shown().onBackPressed();
    }

    /** Prints new toasts, a newly shown dialog's texts, and the tree of a screen that was opened. */
    private void report(Activity before) {
        if (ShadowToast.shownToastCount() > toastsSeen) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        toastsSeen = ShadowToast.shownToastCount();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            System.out.println("dialog:");
            print(dialogs.get(dialogsSeen).getWindow().getDecorView(), "  ");
        }
        if (shown() != before) print(shown().getWindow().getDecorView().getRootView(), "");
    }

    private void show() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        print(shown().getWindow().getDecorView().getRootView(), "");
    }

    private void shot(String file) throws IOException {
        View root = shown().getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    /** The shown view (in the dialog that is shown, else the screen) with that id name, else with that text. */
    private View find(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> roots = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        roots.add(shown().getWindow().getDecorView());
        for (View root : roots) {
            View found = find(root, name, true);
            if (found == null) found = find(root, name, false);
            if (found != null) return found;
        }
        throw new IllegalArgumentException("no view " + name + " is shown");
    }

    private static View find(View view, String name, boolean byId) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (byId ? name.equals(idName(view))
                : view instanceof TextView && name.equalsIgnoreCase(((TextView) view).getText().toString().trim())
                        || view.getContentDescription() != null && name.equalsIgnoreCase(view.getContentDescription().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), name, byId);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest clickable view around it; a list's row is clicked as the list's item. */
    private static void click(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) {
            target = (View) target.getParent();
        }
        ViewParent parent = target.getParent();
        if (!target.isClickable() && parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            (target.isClickable() ? target : view).performClick();
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            String name = idName(view);
            line.append(" #").append(name != null ? name : String.valueOf(view.getId()));
        }
        if (view.getVisibility() != View.VISIBLE) line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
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
