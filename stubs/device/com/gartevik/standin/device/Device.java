/*
 * Stand-in for the phone: starts the backend's stand-in, points the app at it, launches the app's
 * launcher activity on Robolectric, prints the screen as text and reads commands from standard input,
 * one a line (README, "Start"). It does the host's part and no more.
 */
package com.gartevik.standin.device;

import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.app.JobIntentService;

import com.gartevik.R;
import com.gartevik.standin.server.BackendServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.apache.cordova.DroidGap;
import org.apache.cordova.api.PluginResult;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.Request;
import org.junit.runner.notification.Failure;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.stream.Stream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public final class Device {

    public static void main(String[] args) throws InitializationError {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        BackendServer server = BackendServer.start();
        System.setProperty("gartevik.server", server.baseUrl());
        System.out.println("backend stand-in at " + server.baseUrl());
        Result result;
        do { // a restart ends the session with the phone's storage kept aside in device.data
            result = new JUnitCore().run(Request.runner(new Process()));
            for (Failure failure : result.getFailures()) {
                System.out.println(failure.getTrace());
            }
        } while (result.wasSuccessful() && System.getProperty("device.data") != null);
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The app's process: a sandbox of its own for each start, so that nothing of the app outlives a restart. */
    static final class Process extends RobolectricTestRunner {
        Process() throws InitializationError {
            super(Session.class, defaultInjector().build());
        }
    }

    /** The phone's session, run inside Robolectric's sandbox. */
    @Config(qualifiers = "w411dp-h1600dp", shadows = PageWebView.class)
    @LazyApplication(LazyLoad.ON) // the app is made once a restart has put back the phone's storage
    public static class Session {

        private Host host;
        /** When each pending job is due on the phone's clock: its minimum latency after the device saw it scheduled. */
        private final Map<JobInfo, Long> due = new IdentityHashMap<>();

        @Test
        public void run() throws Exception {
            String saved = System.clearProperty("device.data");
            if (saved != null) {
                copy(Paths.get(saved), RuntimeEnvironment.getTempDirectory().getBasePath());
                try (Stream<Path> paths = Files.walk(Paths.get(saved))) {
                    paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
                }
            }
            host = new Host();
            String jobs = System.clearProperty("device.jobs");
            if (jobs != null) { // the job scheduler's pending jobs, kept by the system while the app's process was gone
                byte[] kept = Base64.getDecoder().decode(jobs);
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(kept, 0, kept.length);
                parcel.setDataPosition(0);
                while (parcel.dataAvail() > 0) {
                    long left = parcel.readLong();
                    JobInfo job = parcel.readParcelable(JobInfo.class.getClassLoader(), JobInfo.class);
                    if (scheduler().getPendingJob(job.getId()) == null) {
                        scheduler().schedule(job);
                        due.put(job, SystemClock.uptimeMillis() + left);
                    }
                }
            }
            host.launch();
            show();
            String line;
            while ((line = readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                if (line.equals("quit")) {
                    return;
                }
                if (line.equals("restart")) {
                    Path data = Files.createTempDirectory("device-data");
                    copy(RuntimeEnvironment.getTempDirectory().getBasePath(), data);
                    scheduled();
                    Parcel pending = Parcel.obtain(); // the job scheduler's, which outlive the app's process
                    for (JobInfo job : scheduler().getAllPendingJobs()) {
                        pending.writeLong(Math.max(0, due.get(job) - SystemClock.uptimeMillis()));
                        pending.writeParcelable(job, 0);
                    }
                    System.setProperty("device.jobs", Base64.getEncoder().encodeToString(pending.marshall()));
                    System.setProperty("device.data", data.toString());
                    System.out.println("(the app's process ends)");
                    return;
                }
                try {
                    command(line);
                } catch (RuntimeException e) {
                    System.out.println("error: " + e);
                }
                host.settle();
                scheduled();
                show();
            }
        }

        /** A line of standard input, read byte by byte so that nothing is read ahead of a restart. */
        private static String readLine() throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int b;
            while ((b = System.in.read()) != -1 && b != '\n') {
                line.write(b);
            }
            return b == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.UTF_8.name());
        }

        /** Copies the files under one directory to another, as the phone's storage outlives the app's process. */
        private static void copy(Path from, Path to) throws IOException {
            try (Stream<Path> paths = Files.walk(from)) {
                for (Path path : (Iterable<Path>) paths::iterator) {
                    Path target = to.resolve(from.relativize(path).toString());
                    if (Files.isDirectory(path)) {
                        Files.createDirectories(target);
                    } else {
                        Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }

        private void command(String line) {
            String[] words = line.split(" ", 3);
            String verb = words[0];
            String arg = words.length > 1 ? words[1] : "";
            String rest = line.indexOf(' ') < 0 ? "" : line.substring(line.indexOf(' ') + 1);
            Activity activity = host.current();
            if (activity == null && verb.matches("tap|type|menu|scroll|rate|cordova|js|download")) {
                System.out.println("no activity on the screen");
                return;
            }
            switch (verb) {
                case "show":
                    break;
                case "tap":
                    View target = find(rest);
                    View touched = target == null || target.isClickable() ? target : clickableParent(target);
                    if (target == null) {
                        System.out.println("no view " + rest);
                    } else if (!touched.isEnabled()) {
                        System.out.println(rest + " is disabled");
                    } else if (!touched.isClickable() && touched.getParent() instanceof AbsListView) {
                        AbsListView list = (AbsListView) touched.getParent();
                        int position = list.getPositionForView(touched);
                        list.performItemClick(touched, position, list.getItemIdAtPosition(position));
                    } else if (!target.performClick() && !target.isClickable()) {
                        if (touched.isClickable()) {
                            touched.performClick();
                        } else { // nothing clickable holds it: the touch reaches what lies at its spot
                            touch(target, target.getWidth() / 2f, target.getHeight() / 2f);
                        }
                    }
                    break;
                case "type":
                    View field = editText(find(arg));
                    if (field instanceof EditText) {
                        ((EditText) field).setText(words.length > 2 ? words[2] : "");
                    } else {
                        System.out.println("no text field " + arg);
                    }
                    break;
                case "back":
                    View over = root();
                    if (activity != null && over != activity.getWindow().getDecorView()) { // a popup or a dialog first
                        over.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        over.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    } else {
                        host.back();
                    }
                    break;
                case "scroll":
                    int direction = arg.equals("up") ? -1 : 1;
                    View scrolled = scrollable(root(), direction);
                    if (scrolled == null) {
                        System.out.println("nothing to scroll " + (direction < 0 ? "up" : "down"));
                    } else if (scrolled instanceof AbsListView) {
                        ((AbsListView) scrolled).scrollListBy(direction * scrolled.getHeight());
                    } else {
                        scrolled.scrollBy(0, direction * scrolled.getHeight());
                    }
                    break;
                case "rate":
                    RatingBar bar = first(root(), RatingBar.class);
                    if (bar == null) {
                        System.out.println("no rating bar");
                    } else { // a touch on the star, a little left of its right edge
                        float star = (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / (float) bar.getNumStars();
                        touch(bar, bar.getPaddingLeft() + star * (Float.parseFloat(arg) - 0.25f), bar.getHeight() / 2f);
                    }
                    break;
                case "menu":
                    int id = id(arg);
                    BottomNavigationView bottom = first(activity.getWindow().getDecorView(), BottomNavigationView.class);
                    AbsListView popup = first(root(), AbsListView.class);
                    int item = popup == null ? -1 : popup.getCount() - 1;
                    while (item >= 0 && !(popup.getItemAtPosition(item) instanceof MenuItem
                            && ((MenuItem) popup.getItemAtPosition(item)).getItemId() == id)) {
                        item--;
                    }
                    if (item >= 0) {
                        popup.performItemClick(popup.getChildAt(item - popup.getFirstVisiblePosition()), item,
                                popup.getItemIdAtPosition(item));
                    } else if (bottom != null && bottom.getMenu().findItem(id) != null) {
                        bottom.setSelectedItemId(id);
                    } else if (!shadowOf(activity).clickMenuItem(id)) {
                        System.out.println("no menu item " + arg);
                    }
                    break;
                case "open":
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String name = arg.contains(".") ? arg : activityNamed(arg);
                    intent.setClassName(RuntimeEnvironment.getApplication(), name);
                    String[] parts = line.split(" ");
                    for (int i = 2; i < parts.length; i++) {
                        if (parts[i].matches("\\w[\\w.]*=.*")) { // KEY=VALUE, a string extra
                            intent.putExtra(parts[i].substring(0, parts[i].indexOf('=')),
                                    parts[i].substring(parts[i].indexOf('=') + 1));
                        } else {
                            intent.setData(Uri.parse(parts[i]));
                        }
                    }
                    host.start(intent);
                    break;
                case "push":
                    push(rest);
                    break;
                case "token":
                    messagingService().onStartCommand(
                            new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", arg), 0, 1);
                    break;
                case "jobs":
                    jobs();
                    host.settle();
                    shade();
                    break;
                case "password":
                    Accounts.savePassword(RuntimeEnvironment.getApplication(), arg, words.length > 2 ? words[2] : "");
                    System.out.println("password saved for " + arg);
                    break;
                case "wait":
                    long end = SystemClock.uptimeMillis() + Long.parseLong(arg) * 1000;
                    while (SystemClock.uptimeMillis() < end) {
                        // a second at a time while the app has something posted in it, else on to what is due next
                        long task = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
                        long next = Math.min(end, Math.max(SystemClock.uptimeMillis() + 1000,
                                Math.min(task == 0 ? Long.MAX_VALUE : task, nextDue())));
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(next - SystemClock.uptimeMillis()));
                        host.settle();
                        jobs();
                    }
                    host.settle();
                    shade();
                    break;
                case "notification":
                    NotificationManager shade = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
                    StatusBarNotification shown = shade.getActiveNotifications()[Integer.parseInt(arg) - 1];
                    if (shown.getNotification().contentIntent == null) {
                        break; // nothing to open: a touch on it does nothing
                    }
                    if ((shown.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                        shade.cancel(shown.getTag(), shown.getId());
                    }
                    try {
                        shown.getNotification().contentIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        System.out.println("notification " + arg + ": its intent was cancelled");
                    }
                    break;
                case "cordova":
                    PluginResult result = ((DroidGap) activity).getPluginManager()
                            .exec(arg, words.length > 2 ? words[2].split(" ", 2)[0] : "", "device",
                                    words.length > 2 && words[2].contains(" ") ? words[2].split(" ", 2)[1] : "[]");
                    System.out.println("cordova: " + result.getStatus() + " " + result.getJSONString());
                    break;
                case "js":
                    String[] call = rest.split(" ", 3);
                    Object returned = PageWebView.call(page(), call[0], call.length > 1 ? call[1] : "",
                            call.length > 2 ? call[2] : "");
                    System.out.println("js: " + returned);
                    break;
                case "download":
                    shadowOf(page()).getDownloadListener().onDownloadStart(arg, "", null,
                            words.length > 2 ? words[2] : null, 0);
                    break;
                case "events":
                    CalendarProvider.print(RuntimeEnvironment.getApplication().getContentResolver());
                    break;
                case "shortcuts":
                    for (ShortcutInfo shortcut : shortcuts()) {
                        System.out.println("shortcut " + shortcut.getId() + ": " + shortcut.getShortLabel());
                    }
                    break;
                case "shortcut":
                    Intent[] intents = null;
                    for (ShortcutInfo shortcut : shortcuts()) {
                        intents = shortcut.getId().equals(arg) ? shortcut.getIntents() : intents;
                    }
                    if (intents == null) {
                        System.out.println("no shortcut " + arg);
                        break;
                    }
                    // The launcher starts a shortcut's intents in a new task, the last one on top.
                    intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    for (Intent shortcutIntent : intents) {
                        host.start(shortcutIntent);
                    }
                    break;
                default:
                    System.out.println("commands: show, tap ID|TEXT, type ID TEXT, back, menu ID, scroll down|up, rate STARS,"
                            + " open ACTIVITY [URI] [KEY=VALUE...], push KEY=VALUE..., notification N, token TOKEN, jobs,"
                            + " password ID PASSWORD,"
                            + " wait SECONDS, cordova SERVICE ACTION JSON, js NAME METHOD JSON, download URL [MIME],"
                            + " events, shortcuts, shortcut ID, restart, quit");
            }
        }

        /** Hands a push message to the service that takes the app's messaging events, as the push service does. */
        private void push(String pairs) {
            Bundle data = new Bundle();
            for (String pair : pairs.split(" ")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    data.putString(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            // The message carries only the given data pairs, with no sender, message id or
            // notification part such as a message from the push service has.
            messagingService().onMessageReceived(new RemoteMessage(data));
            host.settle();
            shade();
        }

        /** Prints the notifications that show, numbered as `notification N` takes them. */
        private void shade() {
            int n = 0;
            for (StatusBarNotification shown : RuntimeEnvironment.getApplication()
                    .getSystemService(NotificationManager.class).getActiveNotifications()) {
                Notification notification = shown.getNotification();
                CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
                CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
                System.out.println("notification " + ++n + (title == null ? "" : ": " + title) + (text == null ? "" : ": " + text));
            }
        }

        /** The service that takes the app's messaging events (messages, new tokens), as the push service finds it. */
        private FirebaseMessagingService messagingService() {
            Application app = RuntimeEnvironment.getApplication();
            ResolveInfo info = app.getPackageManager().resolveService(
                    new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
            return (FirebaseMessagingService) Robolectric.buildService(serviceClass(info.serviceInfo.name)).create().get();
        }

        private JobScheduler scheduler() {
            return RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        }

        /** Notes the jobs scheduled since the last look: each is due once its minimum latency has passed. */
        private void scheduled() {
            for (JobInfo job : scheduler().getAllPendingJobs()) {
                due.putIfAbsent(job, SystemClock.uptimeMillis() + job.getMinLatencyMillis());
            }
        }

        /** The time on the phone's clock when the next pending job is due. */
        private long nextDue() {
            scheduled();
            long next = Long.MAX_VALUE;
            for (JobInfo job : scheduler().getAllPendingJobs()) {
                next = Math.min(next, due.get(job));
            }
            return next;
        }

        /**
         * Runs each pending scheduled job that is due in its job service, as the job scheduler does; a job
         * cancelled or replaced by one that ran before it doesn't run. A finished one-shot job is dropped; one that
         * asks to be rescheduled, or is still at work, is due again after its backoff. A JobIntentService's job
         * hands its queued work to onHandleWork and ends. Robolectric's scheduler keeps no work items, so the
         * work is the service's own plain intent.
         */
        private void jobs() {
            scheduled();
            for (JobInfo job : scheduler().getAllPendingJobs()) {
                // Only the minimum latency makes a job due here. Its constraints (network,
                // charging, idle, storage) and its deadline play no part, unlike in the system's
                // job scheduler.
                if (scheduler().getPendingJob(job.getId()) != job || due.get(job) > SystemClock.uptimeMillis()) {
                    continue;
                }
                Service service = Robolectric.buildService(serviceClass(job.getService().getClassName())).create().get();
                if (service instanceof JobService) {
                    boolean working = ((JobService) service).onStartJob(parameters(job));
                    System.out.println("job " + job.getId() + ": " + working);
                    host.settle();
                    if (working && (!shadowOf((JobService) service).getIsJobFinished()
                            || shadowOf((JobService) service).getIsRescheduleNeeded())) {
                        // The delay is always the initial backoff, however often the job has run.
                        // The system instead grows it by the job's linear or exponential backoff
                        // policy.
                        due.put(job, SystemClock.uptimeMillis() + job.getInitialBackoffMillis());
                    } else if (scheduler().getPendingJob(job.getId()) == job) {
                        scheduler().cancel(job.getId());
                    }
                } else {
                    try {
                        Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
                        work.setAccessible(true);
                        work.invoke(service, new Intent().setComponent(job.getService()));
                    } catch (InvocationTargetException e) {
                        throw new IllegalStateException(e.getCause());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    scheduler().cancel(job.getId());
                    System.out.println("job " + job.getId() + ": work of " + job.getService().getShortClassName() + " done");
                }
            }
        }

        /** JobParameters has no public constructor: the system's, filled from the job. */
        private JobParameters parameters(JobInfo job) {
            Constructor<?> widest = null;
            for (Constructor<?> constructor : JobParameters.class.getDeclaredConstructors()) {
                if (widest == null || constructor.getParameterCount() > widest.getParameterCount()) {
                    widest = constructor;
                }
            }
            Class<?>[] types = widest.getParameterTypes();
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // Every boolean gets false, so a job never sees its deadline as passed and is
                // never expedited. Objects other than the two bundles get null, so getNetwork and
                // getTriggeredContentUris give null, where the system fills these from the job's
                // state.
                values[i] = types[i] == int.class ? job.getId()
                        : types[i] == boolean.class ? Boolean.FALSE
                        : types[i] == PersistableBundle.class ? job.getExtras()
                        : types[i] == Bundle.class ? job.getTransientExtras() : null;
            }
            try {
                widest.setAccessible(true);
                return (JobParameters) widest.newInstance(values);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @SuppressWarnings("unchecked")
        private Class<? extends Service> serviceClass(String name) {
            try {
                return (Class<? extends Service>) Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        private View editText(View view) {
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View found = editText(group.getChildAt(i));
                    if (found instanceof EditText) {
                        return found;
                    }
                }
            }
            return view;
        }

        private String activityNamed(String simpleName) {
            try {
                for (android.content.pm.ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                        .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                                android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
                    if (info.name.endsWith("." + simpleName)) {
                        return info.name;
                    }
                }
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
            return simpleName;
        }

        /** The view that a touch on this one clicks: its nearest clickable parent, or its item in a list. */
        private View clickableParent(View view) {
            View v = view;
            while (v != null && !v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AbsListView)) {
                v = (View) v.getParent();
            }
            return v == null ? view : v;
        }

        /** A finger's touch at a spot of the view (x, y inside it): down and up, given to the window it shows in. */
        private void touch(View view, float x, float y) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            long now = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
                view.getRootView().dispatchTouchEvent(event);
                event.recycle();
            }
        }

        /** The first view on the screen that can scroll that way (-1 up, 1 down): a list or a scroll view. */
        private View scrollable(View view, int direction) {
            if (view.isShown() && view.canScrollVertically(direction)) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View found = scrollable(group.getChildAt(i), direction);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        private int id(String name) {
            Resources res = RuntimeEnvironment.getApplication().getResources();
            int id = res.getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
            return id != 0 ? id : res.getIdentifier(name, "id", "android"); // a system id, as dialogs' buttons print
        }

        private View root() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                    : host.current() == null ? null : host.current().getWindow().getDecorView();
            for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                if (screen != null && window.isShown() && params.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                        && params.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW && params.token == screen.getWindowToken()) {
                    return window; // a popup (a PopupMenu's list) showing over the screen
                }
            }
            return screen;
        }

        private View find(String idOrText) {
            View root = root();
            if (root == null) {
                return null;
            }
            int id = id(idOrText);
            if (id != 0) {
                View byId = root.findViewById(id);
                if (byId != null) {
                    return byId;
                }
            }
            return byText(root, idOrText);
        }

        private View byText(View view, String text) {
            if (view.getVisibility() != View.VISIBLE) {
                return null;
            }
            if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString())) {
                return view;
            }
            if (view.getContentDescription() != null && text.equalsIgnoreCase(view.getContentDescription().toString())) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View found = byText(group.getChildAt(i), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        /** The launcher's view of the app's dynamic shortcuts. */
        private List<ShortcutInfo> shortcuts() {
            // Only the dynamic shortcuts are listed and started. The manifest's and pinned
            // shortcuts, which a real launcher also offers, are not.
            return RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getDynamicShortcuts();
        }

        private WebView page() {
            WebView page = first(host.current().getWindow().getDecorView(), WebView.class);
            if (page == null) {
                throw new IllegalStateException("no web page on the screen");
            }
            return page;
        }

        private <T> T first(View view, Class<T> type) {
            if (type.isInstance(view)) {
                return type.cast(view);
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    T found = first(group.getChildAt(i), type);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        private void show() {
            Activity activity = host.current();
            System.out.println("== " + (activity == null ? "(no activity)" : activity.getClass().getName()));
            View root = root();
            if (root != null) {
                print(root);
            }
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                ShadowToast.reset();
            }
            System.out.println("--");
        }

        private void print(View view) {
            // Robolectric measures a WebView 0x0: it shows whatever its size.
            if (view.getVisibility() != View.VISIBLE || (!view.getGlobalVisibleRect(new Rect()) && !(view instanceof WebView))) {
                return;
            }
            String name = null;
            if (view.getId() != View.NO_ID) {
                try {
                    name = view.getResources().getResourceEntryName(view.getId());
                } catch (Resources.NotFoundException ignored) {
                    // an id made in code
                }
            }
            String text = view instanceof TextView ? ((TextView) view).getText().toString()
                    : view.getContentDescription() == null ? null : view.getContentDescription().toString();
            if (view instanceof WebView) {
                text = "page " + shadowOf((WebView) view).getLastLoadedUrl();
            }
            if (view instanceof RatingBar) {
                text = "rating " + ((RatingBar) view).getRating() + " of " + ((RatingBar) view).getNumStars();
            }
            if (view instanceof EditText && (text == null || text.isEmpty()) && ((EditText) view).getHint() != null) {
                text = "(" + ((EditText) view).getHint() + ")";
            }
            if (text != null && text.isEmpty()) {
                text = null;
            }
            if (Arrays.stream(view.getDrawableState()).anyMatch(state -> state == R.attr.error)
                    && !(view instanceof ViewGroup && ((ViewGroup) view).addStatesFromChildren())) { // not a child's
                text = (text == null ? "" : text + " ") + "[error]"; // the app's error state (InputField)
            }
            if (text != null || (name != null && (!(view instanceof ViewGroup) || view.isClickable()))) {
                System.out.println((name == null ? "-" : name) + (text == null ? "" : ": " + text.replace('\n', ' ')));
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i));
                }
            }
        }
    }
}
