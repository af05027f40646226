package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.MultiInstanceInvalidationService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone that the app runs on here: it starts the app from its launcher, opens each screen that one starts
 * and closes each that finishes (handing back results), creates and starts each service that the app starts
 * (listing it as running, as the system does) and destroys each that stops, is online, allows what the app asks for, and works the shown
 * screen by steps: "click NAME" (a view's id name or its text, or a Compose node's text, else its class's simple name), "type ID TEXT" ($code in TEXT is the code of
 * the last SMS that a stand-in printed), "wait SECONDS" (idles the main looper in real time, so background
 * threads and sockets run), "back", "menu ID", "open CLASS [KEY=VALUE ...]" (starts that screen with
 * those extras, as the system would: true/false a boolean, KEY[]=A,B an array, action=A and type=T its action and type), "contact NAME NUMBER" (the phone's
 * contacts get one), "away SECONDS" (the user leaves the app for that time and comes back), "pick FILE" (the system's file picker that the app opened hands back that file), "pickcontact NAME"
 * (its contact picker hands back that contact; "back" cancels either picker), "camera FILE" (the
 * cameras film that picture from now on), "location LAT LNG" (the phone's GPS fixes that point), "show" (prints
 * the tree), "shot FILE". With verbose on it
 * prints after each step what changed: toasts, dialogs, the new screen's tree.
 */
public final class Phone {

    public final Application app = RuntimeEnvironment.getApplication();
    public boolean verbose;
    /** The started activities, the shown one last, each with the request that started it. */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final List<IntentForResult> requests = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int serviceStarts;
    private final List<Object> permissionsAnswered = new ArrayList<>();
    /** Whether the user allows what the app asks for (else denies it). */
    public boolean allowPermissions = true;
    private int toastsSeen;
    private int dialogsSeen;
    /** The last request for a result that no screen of the app answers (the system's file picker). */
    private IntentForResult picker;
    /** The app's last screen once it finished, reported once. */
    private Activity exited;
    /** The last intent that the app handed to another app (or to the chooser). */
    public Intent left;
    /** The class names of the screens opened, in order. */
    public final List<String> opened = new ArrayList<>();

    /** The last one-time code that an SMS printed in this run carried (the stand-ins print each SMS). */
    public static volatile String lastCode = "";

    /** A phone that is online: its active network has internet access, validated. */
    public Phone() {
        PrintStream out = System.out;
        if (!(out instanceof SmsReader)) System.setOut(new SmsReader(out));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // validated, as a phone's network is once it reached the internet (WorkManager's connected constraint asks it)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // the service that Room's library manifest declares, bound by a database with multi-instance invalidation
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, MultiInstanceInvalidationService.class),
                new ComponentName(app, MultiInstanceInvalidationService.class),
                Robolectric.buildService(MultiInstanceInvalidationService.class).create().get().onBind(new Intent()));
        // its Google Play services, its cameras and its microphone
        PlayServices.install(app);
        PhoneCamera.install(app);
        PhoneMicrophone.install();
        // a map app, which opens a geo: link (a chat's location row); its intent is printed as another app's
        ComponentName maps = new ComponentName("phone.maps", "phone.maps.MapActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
        geo.addCategory(Intent.CATEGORY_DEFAULT);
        geo.addDataScheme("geo");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, geo);
        // its shared storage (at -Dsdcard, a path, when the start command keeps it for a user), its contacts and its calendar
        ShadowEnvironment.addExternalDir(System.getProperty("sdcard", "sdcard"));
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(PhoneCalendar.class, android.provider.CalendarContract.AUTHORITY);
        GoogleAccount.install(app);
        // its display: a frame comes when the clock reaches the next vsync (idle moves it on); a frame that moved the
        // clock on itself kept the main looper busy for as long as a screen animated without end (the group call's ring)
        ShadowChoreographer.setPaused(true);
        for (String contact : System.getProperty("contacts", System.getenv().getOrDefault("CONTACTS", "")).split(",")) {
            // the phone's contacts from before this run: unchanged since (for a -Duser, one not yet kept is changed now)
            if (contact.contains(":")) PhoneBook.add(app, contact.replace(':', ' '), 1L);
        }
    }

    /** System.out, noting the code of each SMS that a stand-in prints. */
    private static final class SmsReader extends PrintStream {
        SmsReader(PrintStream out) {
            super(out, true);
        }

        @Override
        public void println(String line) {
            Matcher sms = Pattern.compile("^SMS to \\S+: .* code is (\\d+)").matcher(String.valueOf(line));
            if (sms.find()) lastCode = sms.group(1);
            super.println(line);
        }
    }

    /** The text of the shown view with that id name (or text). */
    public String text(String name) throws InterruptedException {
        return ((TextView) find(name)).getText().toString();
    }

    /** Starts the launcher activity that the manifest names and follows what it starts. */
    public Phone launch() throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        if (launchers.isEmpty()) throw new AssertionError("the manifest names no launcher activity");
        return start(intent.setClassName(app, launchers.get(0).activityInfo.name));
    }

    /** Starts the screen that the intent names, as another app or the system would, and follows what it starts. */
    public Phone start(Intent intent) throws InterruptedException {
        open(new IntentForResult(intent, -1));
        idle(Duration.ofSeconds(3));
        follow();
        report(null);
        return this;
    }

    public Activity shown() {
        return screens.get(screens.size() - 1).get();
    }

    /** Runs one step on the shown screen, then follows what it started and reports what changed. */
    public Phone step(String step) throws Exception {
        Activity before = shown();
        // a view that isn't shown yet is waited for first (a screen that asks for a code comes after its SMS: $code)
        String[] target = step.trim().split("\\s+");
        if (target.length > 1 && target[0].matches("click|type|long|swipe")) await(target[0].equals("type") ? target[1] : step.trim().split("\\s+", 2)[1]);
        if (step.contains("$code") && System.getProperty("sms") != null) {
            // the stand-ins run alone: their printed output is in the file that -Dsms names
            for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get(System.getProperty("sms")))) {
                Matcher sms = Pattern.compile("^SMS to \\S+: .* code is (\\d+)").matcher(line);
                if (sms.find()) lastCode = sms.group(1);
            }
        }
        step = step.trim().replace("$code", lastCode);
        if (verbose) System.out.println("> " + step);
        String[] words = step.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "click": {
                View view = findOrNull(rest);
                if (view == null && scrollTo(rest)) view = findOrNull(rest);
                if (view != null) click(view);
                else if (!clickCompose(rest, true)) click(find(rest));
                break;
            }
            case "type": {
                String[] args = rest.split("\\s+", 2);
                ((TextView) find(args[0])).setText(args.length > 1 ? args[1] : "");
                break;
            }
            case "select": {
                // the shown spinner's item of that text, picked as a user picks it from its drop-down
                android.widget.AbsSpinner spinner = spinnerWith(shown().getWindow().getDecorView(), rest);
                if (spinner == null) throw new IllegalArgumentException("no spinner shows an item " + rest);
                for (int i = 0; i < spinner.getCount(); i++) {
                    if (rest.equals(String.valueOf(spinner.getItemAtPosition(i)))) spinner.setSelection(i, false);
                }
                break;
            }
            case "wait": idle(Duration.ofMillis((long) (Double.parseDouble(rest) * 1000))); break;
            case "back": back(); break;
            case "tap": {
                // a finger's tap in the middle of the shown screen (a video call's screen shows its controls)
                View screen = shown().getWindow().getDecorView();
                float x = screen.getWidth() / 2f, y = screen.getHeight() / 2f;
                long now = android.os.SystemClock.uptimeMillis();
                screen.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                screen.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
                break;
            }
            case "long": find(rest).performLongClick(); break;
            case "swipe": {
                // a finger's swipe to the right across the view (a chat message's row), in steps of 20 ms
                View view = find(rest), screen = shown().getWindow().getDecorView();
                int[] at = new int[2];
                view.getLocationInWindow(at);
                float x = at[0] + view.getWidth() / 4f, y = at[1] + view.getHeight() / 2f;
                long now = android.os.SystemClock.uptimeMillis();
                screen.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                for (int i = 1; i <= 10; i++) {
                    idle(Duration.ofMillis(20));
                    screen.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20 * i, android.view.MotionEvent.ACTION_MOVE, x + i * screen.getWidth() / 20f, y, 0));
                }
                screen.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 220, android.view.MotionEvent.ACTION_UP, x + screen.getWidth() / 2f, y, 0));
                break;
            }
            case "open": {
                String[] args = rest.split("\\s+");
                Intent intent = new Intent().setClassName(app, args[0]);
                for (int i = 1; i < args.length; i++) {
                    String[] extra = args[i].split("=", 2);
                    if (extra[0].equals("action")) intent.setAction(extra[1]);
                    else if (extra[0].equals("type")) intent.setType(extra[1]);
                    else if (extra[0].endsWith("[]")) intent.putExtra(extra[0].substring(0, extra[0].length() - 2), extra[1].split(","));
                    else if (extra[1].matches("true|false")) intent.putExtra(extra[0], Boolean.parseBoolean(extra[1]));
                    else intent.putExtra(extra[0], extra[1]);
                }
                open(new IntentForResult(intent, -1));
                idle(Duration.ofSeconds(3));
                break;
            }
            case "menu":
                if (!shadowOf(shown()).clickMenuItem(app.getResources().getIdentifier(rest, "id", app.getPackageName()))) {
                    System.out.println("no menu item " + rest);
                }
                break;
            case "show": show(); break;
            case "shot": shot(rest); break;
            case "contact": PhoneBook.add(app, rest); break;
            case "away": {
                // the user leaves the app (its shown screen is paused and stopped) for that time and comes back to it
                ActivityController<? extends Activity> left = screens.get(screens.size() - 1);
                left.pause().stop();
                idle(Duration.ofMillis((long) (Double.parseDouble(rest) * 1000)));
                left.restart().resume();
                break;
            }
            case "camera": PhoneCamera.show(rest); break;
            case "location": PhoneLocation.set(rest); break;
            case "pick": {
                // the system's picker, that the app asked for, hands back a copy of this file by the app's file provider
                File copy = new File(app.getCacheDir(), new File(rest).getName());
                java.nio.file.Files.copy(new File(rest).toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                Uri uri = androidx.core.content.FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", copy);
                shadowOf(shown()).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
                picker = null;
                break;
            }
            case "pickcontact":
                // the system's contact picker, that the app asked for, hands back the lookup URI of that contact
                shadowOf(shown()).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(PhoneBook.picked(rest)));
                picker = null;
                break;
            default: throw new IllegalArgumentException("unknown step: " + words[0]);
        }
        idle(Duration.ZERO);
        follow();
        report(before);
        return this;
    }

    /** Idles the main looper for the given time, in real time, so that background threads and sockets run. */
    public static void idle(Duration time) throws InterruptedException {
        long end = System.currentTimeMillis() + time.toMillis();
        // the frames that the last step asked for (a dialog's, a list's), a second's at most
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + ShadowChoreographer.getFrameDelay().toMillis());
            if (shadowOf(Looper.getMainLooper()).isIdle()) break;
        }
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The intent with its extras, a chooser's with the intent that it offers. */
    static String describe(Intent intent) {
        StringBuilder s = new StringBuilder(intent.toString());
        if (intent.getData() != null) s.append(" ").append(intent.getDataString());
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                Object value = intent.getExtras().get(key);
                s.append(" ").append(key).append("=").append(value instanceof Intent ? "[" + describe((Intent) value) + "]"
                        : value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
            }
        }
        return s.toString();
    }

    private void open(IntentForResult request) {
        Intent intent = GoogleAccount.screen(app, request.intent);
        if (verbose) System.out.println("screen: " + intent.getComponent().getClassName());
        opened.add(intent.getComponent().getClassName());
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!screens.isEmpty()) screens.get(screens.size() - 1).pause();
            screens.add(Robolectric.buildActivity(type, intent).setup());
            requests.add(request);
        } catch (ClassNotFoundException e) {
            System.out.println("no such screen: " + e.getMessage());
        }
    }

    /**
     * Starts each service that was started, opens each screen that was started, and closes each that
     * finished, giving its result to the one below.
     */
    public void follow() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            if (startServices() || answerPermissions()) continue;
            IntentForResult started = shadowOf(shown()).getNextStartedActivityForResult();
            if (started != null) {
                shadowOf(app).getNextStartedActivity();
                if (started.intent.getComponent() != null || GoogleAccount.isSignIn(started.intent)) {
                    open(started);
                    idle(Duration.ofSeconds(1));
                } else {
                    // another app's (or the chooser's) intent: the phone would open it, here it is printed; a
                    // permission request is the system's own, which answerPermissions answers
                    if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
                        left = started.intent;
                        if (verbose) System.out.println("to another app: " + describe(left));
                    }
                    if (started.requestCode >= 0) picker = started;
                }
                continue;
            }
            int top = screens.size() - 1;
            if (top == 0 && shown().isFinishing() && exited != shown()) {
                // the app's last screen finished (the dashboard's second Back): the phone shows its home screen
                exited = shown();
                if (verbose) System.out.println("closed: " + exited.getClass().getName() + " (the app's last screen)");
            }
            if (top == 0 || !shown().isFinishing()) break;
            ActivityController<? extends Activity> done = screens.remove(top);
            IntentForResult request = requests.remove(top);
            done.pause().stop().destroy();
            if (verbose) System.out.println("closed: " + done.get().getClass().getName());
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

    /** Creates each started service of the app that doesn't run yet and hands it the start; true if one was started. */
    private boolean startServices() throws InterruptedException {
        endStoppedServices();
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent == null) return false;
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        Class<? extends Service> type;
        try {
            type = name == null ? null : Class.forName(name).asSubclass(Service.class);
        } catch (ClassNotFoundException e) {
            type = null;
        }
        if (type == null) return true;
        ServiceController<? extends Service> service = services.get(name);
        if (service == null) {
            if (verbose) System.out.println("service: " + name);
            service = Robolectric.buildService(type, intent);
            services.put(name, service);
            listRunning();
            service.create();
        }
        service.withIntent(intent).startCommand(0, ++serviceStarts);
        idle(Duration.ofMillis(500));
        return true;
    }

    /** Lists the services that run as the system's running services. */
    private void listRunning() {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (String each : services.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, each);
            running.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    /** Destroys each service that stopped itself or that was stopped, as the system does, and no longer lists it. */
    private void endStoppedServices() {
        List<String> stopped = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            if (intent.getComponent() != null) stopped.add(intent.getComponent().getClassName());
        }
        for (Map.Entry<String, ServiceController<? extends Service>> each : services.entrySet()) {
            if (shadowOf(each.getValue().get()).isStoppedBySelf()) stopped.add(each.getKey());
        }
        for (String name : stopped) {
            ServiceController<? extends Service> service = services.remove(name);
            if (service == null) continue;
            if (verbose) System.out.println("service ended: " + name);
            listRunning();
            service.destroy();
        }
    }

    /** The app's permissions that the phone holds allowed: a phone keeps them for the app from one run to the next. */
    public List<String> allowed() throws PackageManager.NameNotFoundException {
        List<String> allowed = new ArrayList<>();
        for (String each : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
            if (app.checkSelfPermission(each) == PackageManager.PERMISSION_GRANTED) allowed.add(each);
        }
        return allowed;
    }

    /** Answers a permission prompt of the shown screen as its user does: allow (granting them) or deny. */
    private boolean answerPermissions() {
        PermissionsRequest asked = shadowOf(shown()).getLastRequestedPermission();
        if (asked == null || permissionsAnswered.contains(asked)) return false;
        permissionsAnswered.add(asked);
        if (allowPermissions) shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, allowPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (verbose) System.out.println((allowPermissions ? "allowed: " : "denied: ") + Arrays.toString(asked.requestedPermissions));
        shown().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    private void back() {
        if (picker != null && (Intent.ACTION_GET_CONTENT.equals(picker.intent.getAction())
                || picker.intent.getData() != null && ContactsContract.AUTHORITY.equals(picker.intent.getData().getAuthority()))) {
            // the file picker (the gallery's too) or the contact picker that the app opened is shown: Back cancels it
            shadowOf(shown()).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
            picker = null;
            return;
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
        else shown().onBackPressed();
    }

    /** Prints new toasts, newly shown dialogs' trees, and the tree of a screen that was opened. */
    private void report(Activity before) {
        if (!verbose) return;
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

    public void shot(String file) throws IOException, InterruptedException {
        View root = shown().getWindow().getDecorView().getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // the phone draws only here: a first frame starts what fades in on it (a picture that Glide shows), and the
        // shot is the frame that follows 0.3 s later, as a phone's screen shows it
        root.draw(new Canvas(bitmap));
        idle(Duration.ofMillis(300));
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    /** The shown view (in the dialog that is shown, else the screen) with that id name, else with that text; else a list's item scrolled to. */
    public View find(String name) throws InterruptedException {
        View found = findOrNull(name);
        if (found == null) found = scrolledTo(name);
        if (found == null) throw new IllegalArgumentException("no view " + name + " is shown");
        return found;
    }

    /**
     * Waits, in real time up to 30 s, for a view of that name (or a Compose node, a list's item) that comes later to show:
     * a permission question, a screen that a log-in opens, a dialog at a server's answer. None if it is shown; a list's
     * item not laid out is looked for once (scrolling to it), else at the end by the step itself.
     */
    private void await(String name) throws InterruptedException {
        if (shownNow(name) || scrolledTo(name) != null) return;
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end && !shownNow(name); follow()) {
            idle(Duration.ofMillis(250));
        }
    }

    private boolean shownNow(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = (dialog != null && dialog.isShowing() ? dialog.getWindow() : shown().getWindow()).getDecorView();
        return findOrNull(name) != null || listWith(root, name) != null || clickCompose(name, false);
    }

    public View findOrNull(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> roots = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        roots.addAll(popups());
        roots.add(shown().getWindow().getDecorView());
        // NAME#N: the N-th of the views that share the name, in the tree's order
        int nth = nth(name);
        name = name.replaceFirst("#\\d+$", "");
        for (View root : roots) {
            for (int pass = 0; pass < 4; pass++) {
                List<View> found = new ArrayList<>();
                find(root, name, pass, found);
                if (found.size() > nth) return found.get(nth);
            }
        }
        return null;
    }

    /** N - 1 for a name that ends in #N, else 0. */
    private static int nth(String name) {
        Matcher nth = Pattern.compile("#(\\d+)$").matcher(name);
        return nth.find() ? Integer.parseInt(nth.group(1)) - 1 : 0;
    }

    /** The shown popup windows (such as the chat window's attachment menu), the newest first. */
    private static List<View> popups() {
        List<View> popups = new ArrayList<>();
        try {
            Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = windows.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object view : new ArrayList<>((List<?>) views.get(windows))) {
                if (view.getClass().getName().endsWith("PopupDecorView") && ((View) view).isShown()) popups.add(0, (View) view);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return popups;
    }

    /** Pass 0 matches the id name, pass 1 the text of a clickable view, pass 2 the text of any view, pass 3 the class's simple name. */
    private static void find(View view, String name, int pass, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (pass == 3 ? name.equals(view.getClass().getSimpleName()) : pass == 0 ? name.equals(idName(view))
                : text != null && name.equalsIgnoreCase(text.toString().trim()) && (pass == 2 || view.isClickable())) {
            found.add(view);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), name, pass, found);
            }
        }
    }

    /** Scrolls the shown list (a dialog's first) that has an item of that text below the cut screen to it, as a finger would. */
    private boolean scrollTo(String text) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = (dialog != null && dialog.isShowing() ? dialog.getWindow() : shown().getWindow()).getDecorView();
        android.widget.AbsListView list = listWith(root, text);
        if (list == null) return false;
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equalsIgnoreCase(String.valueOf(list.getItemAtPosition(i)).trim())) list.setSelection(i);
        }
        idle(Duration.ZERO);
        return true;
    }

    /**
     * The view of that name (NAME#N: the N-th, in the list's order) in the items of a shown RecyclerView, each item
     * scrolled to first as a finger would, for an item that the list holds but hasn't laid out (a chat's older row).
     * A list in a shown item of a list (a contacts page of a ViewPager2) comes first: the outer list (the pager) is
     * scrolled only when no list in it holds the name, and scrolled back to where it was if it doesn't either.
     */
    private View scrolledTo(String name) throws InterruptedException {
        int nth = nth(name);
        name = name.replaceFirst("#\\d+$", "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> lists = new ArrayList<>(popups());
        if (dialog != null && dialog.isShowing()) lists.add(0, dialog.getWindow().getDecorView());
        lists.add(shown().getWindow().getDecorView());
        java.util.Set<View> seen = new java.util.HashSet<>();
        List<View> outer = new ArrayList<>();
        // the lists that hold lists come last, the innermost first
        for (int i = 0; i < lists.size() || !outer.isEmpty() && lists.add(outer.remove(0)); i++) {
            View view = lists.get(i);
            if (view.getVisibility() != View.VISIBLE) continue;
            if (view instanceof ViewGroup && !seen.contains(view)) lists.addAll(shownChildren((ViewGroup) view));
            if (!(view instanceof RecyclerView) || ((RecyclerView) view).getAdapter() == null) continue;
            if (seen.add(view) && holdsList(view)) {
                outer.add(0, view);
                continue;
            }
            RecyclerView list = (RecyclerView) view;
            int was = list.getChildCount() > 0 ? list.getChildAdapterPosition(list.getChildAt(0)) : RecyclerView.NO_POSITION;
            for (int pass = 0; pass < 4; pass++) {
                List<View> found = new ArrayList<>();
                for (int position = 0; position < list.getAdapter().getItemCount() && found.size() <= nth; position++) {
                    list.scrollToPosition(position);
                    idle(Duration.ZERO);
                    RecyclerView.ViewHolder item = list.findViewHolderForAdapterPosition(position);
                    if (item != null) find(item.itemView, name, pass, found);
                }
                if (found.size() > nth) return found.get(nth);
            }
            if (was != RecyclerView.NO_POSITION) list.scrollToPosition(was);
        }
        return null;
    }

    /** A view's children, of a RecyclerView only its items within its bounds (a pager lays out a page beside the shown one). */
    private static List<View> shownChildren(ViewGroup group) {
        List<View> children = new ArrayList<>();
        for (int c = 0; c < group.getChildCount(); c++) {
            View child = group.getChildAt(c);
            if (!(group instanceof RecyclerView) || child.getRight() > 0 && child.getLeft() < group.getWidth()
                    && child.getBottom() > 0 && child.getTop() < group.getHeight()) children.add(child);
        }
        return children;
    }

    /** Whether a shown RecyclerView is in the view's shown children (a pager's page that holds a list). */
    private static boolean holdsList(View view) {
        if (!(view instanceof ViewGroup)) return false;
        for (View child : shownChildren((ViewGroup) view)) {
            if (child.getVisibility() == View.VISIBLE && (child instanceof RecyclerView || holdsList(child))) return true;
        }
        return false;
    }

    /** The first shown list that has an item of that text. */
    private static android.widget.AbsListView listWith(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof android.widget.AbsListView) {
            android.widget.AbsListView list = (android.widget.AbsListView) view;
            for (int i = 0; i < list.getCount(); i++) {
                if (text.equalsIgnoreCase(String.valueOf(list.getItemAtPosition(i)).trim())) return list;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.AbsListView found = listWith(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first shown spinner that has an item of that text. */
    private static android.widget.AbsSpinner spinnerWith(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof android.widget.AbsSpinner) {
            android.widget.AbsSpinner spinner = (android.widget.AbsSpinner) view;
            for (int i = 0; i < spinner.getCount(); i++) {
                if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) return spinner;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.AbsSpinner found = spinnerWith(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest clickable view around it; a list's row is clicked as the list's item. */
    private static void click(View view) {
        // a link in a text with a link movement (as a tap on it): its span opens it
        if (view instanceof TextView && ((TextView) view).getMovementMethod() instanceof android.text.method.LinkMovementMethod
                && ((TextView) view).getText() instanceof android.text.Spanned) {
            CharSequence text = ((TextView) view).getText();
            android.text.style.ClickableSpan[] links = ((android.text.Spanned) text).getSpans(0, text.length(), android.text.style.ClickableSpan.class);
            if (links.length > 0) {
                links[0].onClick(view);
                return;
            }
        }
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) {
            target = (View) target.getParent();
        }
        if (!target.isEnabled()) throw new IllegalStateException(view + " is not enabled");
        ViewParent parent = target.getParent();
        if (!target.isClickable() && parent instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) parent;
            int position = list.getPositionForView(target);
            list.performItemClick(target, position, list.getItemIdAtPosition(position));
        } else {
            (target.isClickable() ? target : view).performClick();
        }
    }

    /** The nodes of a Compose view (merged, as a screen reader reads them), else none. */
    private static List<SemanticsNode> composeNodes(View view) {
        if (!(view instanceof RootForTest) || view.getVisibility() != View.VISIBLE) return new ArrayList<>();
        return SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), true, true);
    }

    /** A Compose node's texts and content descriptions. */
    private static String composeText(SemanticsNode node) {
        SemanticsConfiguration config = node.getConfig();
        List<String> words = new ArrayList<>();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) words.add(text.getText());
        }
        if (config.contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            words.addAll(config.get(SemanticsProperties.INSTANCE.getContentDescription()));
        }
        return String.join(" ", words).trim();
    }

    /** Clicks (if click) the clickable Compose node of the shown dialog or screen whose text is the name; false if none. */
    private boolean clickCompose(String name, boolean click) {
        int nth = nth(name);
        name = name.replaceFirst("#\\d+$", "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) views.add(dialog.getWindow().getDecorView());
        views.add(shown().getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) views.add(((ViewGroup) view).getChildAt(c));
            }
            for (SemanticsNode node : composeNodes(view)) {
                if (!name.equalsIgnoreCase(composeText(node))) continue;
                // the node, or the nearest node around it, that takes a click
                for (SemanticsNode target = node; target != null; target = target.getParent()) {
                    if (target.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                        if (nth-- > 0) break;
                        if (click) target.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            String name = idName(view);
            line.append(" #").append(name != null ? name : String.valueOf(view.getId()));
        }
        if (view.getVisibility() != View.VISIBLE) line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        if (view instanceof android.widget.Checkable && ((android.widget.Checkable) view).isChecked()) line.append(" (checked)");
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        for (SemanticsNode node : composeNodes(view)) {
            if (!composeText(node).isEmpty()) System.out.println(indent + "  (compose) \"" + composeText(node) + '"');
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
