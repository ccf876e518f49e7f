/*
 * Stand-in for the phone: starts the backend's stand-in, points the app at it, launches the app's
 * launcher activity on Robolectric, prints the screen as text and reads commands from standard input,
 * one a line (README, "Start"). It does the host's part and no more.
 */
package com.gartevik.standin.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gartevik.standin.server.BackendServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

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
                    View field = find(arg);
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
                default:
                    System.out.println("commands: show, tap ID|TEXT, type ID TEXT, back, menu ID, open ACTIVITY [URI], quit");
            }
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
            if (view.getVisibility() != View.VISIBLE) {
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
            if (text != null && text.isEmpty()) {
                text = null;
            }
            if (name != null || text != null) {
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
