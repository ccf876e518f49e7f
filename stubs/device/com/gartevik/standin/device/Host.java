/*
 * Stand-in for the phone's system side, on Robolectric: it launches the activities that the app starts
 * (explicit or resolved through the manifest's intent filters), keeps the back stack, hands results back,
 * finishes what finishes, and lets the main looper and the app's background work settle. Used by the
 * device stand-in (Device) and by the tests, so both run the app as the system would.
 */
package com.gartevik.standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.provider.CalendarContract;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Host {

    /** One activity on the back stack, with who asked for a result and under which code. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Entry> stack = new ArrayList<>();
    private final List<String> external = new ArrayList<>();
    private final Set<ShadowActivity.IntentSenderRequest> sent = Collections.newSetFromMap(new IdentityHashMap<>());

    /** The phone's file viewer. */
    private static final String FILES = "com.example.files";

    /** Installs the manifest's content providers, as the system does when the app's process starts. */
    @SuppressWarnings("unchecked")
    public Host() {
        // A new process has worked out no FileProvider paths yet; Robolectric's sandbox keeps them from an
        // earlier test, whose storage is gone.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    Robolectric.buildContentProvider(
                            (Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The phone's own part: its permissions, its calendar, and public folders inside its external storage,
        // whose files its storage provider serves.
        Permissions.grantAtInstall(app);
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        Robolectric.setupContentProvider(StorageProvider.class, StorageProvider.AUTHORITY);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Two apps that take shared text, for the phone's chooser (Chooser), a file viewer for PDFs and images,
        // and an app store that opens market links.
        IntentFilter sharedText = new IntentFilter(Intent.ACTION_SEND);
        IntentFilter documents = new IntentFilter(Intent.ACTION_VIEW);
        try {
            sharedText.addDataType("text/*");
            documents.addDataType("application/pdf");
            documents.addDataType("image/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        installApp("com.example.messages", "Messages", sharedText);
        installApp("com.example.mail", "Mail", sharedText);
        installApp(FILES, "Files", documents);
        IntentFilter marketLinks = new IntentFilter(Intent.ACTION_VIEW);
        marketLinks.addDataScheme("market");
        installApp("com.example.store", "Store", marketLinks);
        Accounts.addAtStart(app);
    }

    private void installApp(String packageName, String label, IntentFilter filter) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        ActivityInfo compose = new ActivityInfo();
        compose.packageName = packageName;
        compose.name = packageName + ".Compose";
        compose.applicationInfo = info.applicationInfo;
        compose.exported = true;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).addOrUpdateActivity(compose);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName(packageName, compose.name), filter);
    }

    /** What the file viewer does with the file it was handed: reads it through its URI, as the app allowed. */
    private void view(Intent intent) {
        if ((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) == 0 && "content".equals(intent.getScheme())) {
            System.out.println("Files: no permission to read " + intent.getData());
            return;
        }
        try (Cursor file = app.getContentResolver().query(intent.getData(), null, null, null, null);
             InputStream in = app.getContentResolver().openInputStream(intent.getData())) {
            long size = 0;
            while (in.read() != -1) {
                size++;
            }
            file.moveToFirst();
            System.out.println("Files: " + file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)) + ", "
                    + app.getContentResolver().getType(intent.getData()) + ", " + size + " bytes");
        } catch (IOException | RuntimeException e) {
            System.out.println("Files: can't open " + intent.getData() + ": " + e);
        }
    }

    /** Starts the launcher activity, as a tap on the app's icon does. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        }
        return start(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Starts an activity for the intent, as another app or the system would, then settles. */
    public Activity start(Intent intent) {
        open(intent, -1);
        settle();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Intents the app sent out of itself (browser, share sheet, other apps), oldest first. */
    public List<String> externalIntents() {
        return external;
    }

    public void back() {
        Activity top = current();
        if (top != null) {
            top.onBackPressed();
        }
        settle();
    }

    /**
     * Runs the main looper and what the app started until nothing moves for a while and no worker
     * thread of the app is busy: background work (its RxJava, OkHttp and executor pools) and its
     * replies posted to the main thread, activities started or finished, results handed back.
     */
    public void settle() {
        long quietSince = System.currentTimeMillis();
        long deadline = quietSince + 15000;
        while (System.currentTimeMillis() < deadline) {
            boolean working = working();
            boolean moved = step();
            long now = System.currentTimeMillis();
            if (moved || working) {
                quietSince = now;
            } else if (now - quietSince > 400) {
                return;
            }
            if (!moved) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /** Whether a pool thread other than this one is running a task (not parked waiting for one). */
    private static boolean working() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = thread.getKey().getState();
            if (thread.getKey() != Thread.currentThread()
                    && (state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED)) {
                for (StackTraceElement frame : thread.getValue()) {
                    if (frame.getMethodName().equals("runWorker")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean step() {
        boolean moved = false;
        if (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).idle();
            moved = true;
        }
        // Robolectric logs every start in both lists (for-result with its request code, -1 for a plain
        // start), so an intent taken from the first is skipped in the second: each opens once.
        Set<Intent> taken = Collections.newSetFromMap(new IdentityHashMap<>());
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (i >= stack.size()) {
                continue; // a CLEAR_TASK start just opened has emptied the stack below this index
            }
            Entry entry = stack.get(i);
            ShadowActivity shadow = shadowOf(entry.controller.get());
            ShadowActivity.IntentForResult next;
            while ((next = shadow.getNextStartedActivityForResult()) != null) {
                taken.add(next.intent);
                open(next.intent, next.requestCode);
                moved = true;
            }
        }
        if (!stack.isEmpty() && Permissions.answer(stack.get(stack.size() - 1).controller)) {
            moved = true;
        }
        // A resolution that the top activity started for a result (startIntentSenderForResult) is sent at once
        // from the app's context: the activity it opens answers that activity, under the request's code.
        Intent resolution = null;
        int resolutionCode = -1;
        ShadowActivity.IntentSenderRequest request = stack.isEmpty() ? null : shadowOf(current()).getLastIntentSenderRequest();
        if (request != null && sent.add(request) && request.intentSender instanceof RoboIntentSender) {
            resolution = shadowOf(((RoboIntentSender) request.intentSender).getPendingIntent()).getSavedIntent();
            resolutionCode = request.requestCode;
        }
        Intent fromApp;
        while ((fromApp = shadowOf(app).getNextStartedActivity()) != null) {
            if (!taken.remove(fromApp)) {
                open(fromApp, resolution != null && resolution.filterEquals(fromApp) ? resolutionCode : -1);
                moved = true;
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.controller.get();
            if (activity.isFinishing() || activity.isDestroyed()) {
                stack.remove(i);
                end(entry.controller);
                if (entry.requestCode >= 0 && i > 0) {
                    ShadowActivity shadow = shadowOf(activity);
                    shadowOf(stack.get(i - 1).controller.get())
                            .receiveResult(activity.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                }
                if (i == stack.size() && i > 0) {
                    ActivityController<? extends Activity> below = stack.get(i - 1).controller;
                    below.start().resume();
                }
                moved = true;
            }
        }
        return moved;
    }

    /** Ends an activity that is still alive, as the system does when it leaves the back stack. */
    private static void end(ActivityController<? extends Activity> controller) {
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            component = new ComponentName(app, Chooser.class); // the phone's chooser: a screen of its own
        }
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null
                    || !app.getPackageName().equals(info.activityInfo.packageName)) {
                // An intent that resolves to another app's activity is only recorded and printed
                // here. On a phone, that app's activity would start.
                external.add(intent.toUri(0));
                // A chooser shows what it offers to share: the intent it wraps.
                Intent offered = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("(external) " + intent.toUri(0) + (offered == null ? "" : " " + offered.toUri(0)));
                return;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            intent = new Intent(intent).setComponent(component);
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            external.add(intent.toUri(0));
            System.out.println("(not in this app) " + intent.toUri(0));
            if (FILES.equals(component.getPackageName())) {
                view(intent);
            }
            return;
        }
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                end(stack.remove(stack.size() - 1).controller);
            }
        } else if ((flags & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)) != 0) {
            // Here CLEAR_TOP alone hands the intent to the instance already on the stack through
            // onNewIntent. On Android, an activity with the standard launch mode under CLEAR_TOP
            // without SINGLE_TOP is finished and created again.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller.get().getClass() == type
                        && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || i == stack.size() - 1)) {
                    while (stack.size() > i + 1) {
                        end(stack.remove(stack.size() - 1).controller);
                    }
                    stack.get(i).controller.newIntent(intent).resume();
                    return;
                }
            }
        }
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1).controller;
            if (!top.get().isFinishing()) {
                // The activity below is paused and stopped before the new one is even created. On
                // Android it pauses first, the new activity is created, started and resumed, and
                // only then is the one below stopped.
                top.pause().stop();
            }
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        if (requestCode >= 0 && !stack.isEmpty()) {
            // a start for a result tells the started activity who called it
            shadowOf(controller.get()).setCallingActivity(stack.get(stack.size() - 1).controller.get().getComponentName());
        }
        stack.add(new Entry(controller, requestCode));
        controller.create();
        if (controller.get().isFinishing()) {
            controller.destroy(); // it finished in onCreate: the system destroys it without showing it
        } else {
            controller.start().postCreate(null).resume().visible().topActivityResumed(true);
        }
    }
}
