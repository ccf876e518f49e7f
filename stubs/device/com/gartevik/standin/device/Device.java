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
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.gartevik.standin.server.BackendServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.apache.cordova.DroidGap;
import org.apache.cordova.api.PluginResult;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public final class Device {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        BackendServer server = BackendServer.start();
        System.setProperty("gartevik.server", server.baseUrl());
        System.out.println("backend stand-in at " + server.baseUrl());
        Result result = JUnitCore.runClasses(Session.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The phone's session, run inside Robolectric's sandbox. */
    @RunWith(RobolectricTestRunner.class)
    @Config(qualifiers = "w411dp-h1600dp", shadows = PageWebView.class)
    public static class Session {

        private Host host;

        @Test
        public void run() throws Exception {
            host = new Host();
            host.launch();
            show();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty()) {
                    continue;
                }
                if (line.equals("quit")) {
                    return;
                }
                try {
                    command(line);
                } catch (RuntimeException e) {
                    System.out.println("error: " + e);
                }
                host.settle();
                show();
            }
        }

        private void command(String line) {
            String[] words = line.split(" ", 3);
            String verb = words[0];
            String arg = words.length > 1 ? words[1] : "";
            String rest = line.indexOf(' ') < 0 ? "" : line.substring(line.indexOf(' ') + 1);
            Activity activity = host.current();
            switch (verb) {
                case "show":
                    break;
                case "tap":
                    View target = find(rest);
                    if (target == null) {
                        System.out.println("no view " + rest);
                    } else if (!target.performClick()) {
                        clickableParent(target).performClick();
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
                    host.back();
                    break;
                case "menu":
                    int id = id(arg);
                    BottomNavigationView bottom = bottomNavigation(activity.getWindow().getDecorView());
                    if (bottom != null && bottom.getMenu().findItem(id) != null) {
                        bottom.setSelectedItemId(id);
                    } else if (!shadowOf(activity).clickMenuItem(id)) {
                        System.out.println("no menu item " + arg);
                    }
                    break;
                case "open":
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String name = arg.contains(".") ? arg : activityNamed(arg);
                    intent.setClassName(RuntimeEnvironment.getApplication(), name);
                    if (words.length > 2) {
                        intent.setData(Uri.parse(words[2]));
                    }
                    host.start(intent);
                    break;
                case "push":
                    push(rest);
                    break;
                case "jobs":
                    jobs();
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
                    System.out.println("commands: show, tap ID|TEXT, type ID TEXT, back, menu ID, open ACTIVITY [URI],"
                            + " push KEY=VALUE..., jobs, cordova SERVICE ACTION JSON, js NAME METHOD JSON, download URL [MIME],"
                            + " events, shortcuts, shortcut ID, quit");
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
            Application app = RuntimeEnvironment.getApplication();
            ResolveInfo info = app.getPackageManager().resolveService(
                    new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
            FirebaseMessagingService service = (FirebaseMessagingService) Robolectric
                    .buildService(serviceClass(info.serviceInfo.name)).create().get();
            service.onMessageReceived(new RemoteMessage(data));
            for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
                System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + ": " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
        }

        /** Runs each pending scheduled job in its job service, as the job scheduler does when it is due. */
        private void jobs() {
            Application app = RuntimeEnvironment.getApplication();
            for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
                JobService service = (JobService) Robolectric
                        .buildService(serviceClass(job.getService().getClassName())).create().get();
                System.out.println("job " + job.getId() + ": " + service.onStartJob(parameters(job)));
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

        private View clickableParent(View view) {
            View v = view;
            while (v != null && !v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v == null ? view : v;
        }

        private int id(String name) {
            Resources res = RuntimeEnvironment.getApplication().getResources();
            return res.getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        }

        private View root() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog.getWindow().getDecorView();
            }
            return host.current() == null ? null : host.current().getWindow().getDecorView();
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
            return RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getDynamicShortcuts();
        }

        private WebView page() {
            WebView page = webView(host.current().getWindow().getDecorView());
            if (page == null) {
                throw new IllegalStateException("no web page on the screen");
            }
            return page;
        }

        private WebView webView(View view) {
            if (view instanceof WebView) {
                return (WebView) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    WebView found = webView(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        private BottomNavigationView bottomNavigation(View view) {
            if (view instanceof BottomNavigationView) {
                return (BottomNavigationView) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    BottomNavigationView found = bottomNavigation(group.getChildAt(i));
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
            if (view instanceof EditText && (text == null || text.isEmpty()) && ((EditText) view).getHint() != null) {
                text = "(" + ((EditText) view).getHint() + ")";
            }
            if (text != null && text.isEmpty()) {
                text = null;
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
