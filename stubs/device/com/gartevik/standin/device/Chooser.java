/*
 * Stand-in for the phone's chooser (the system's share sheet) and its file picker: a screen that lists the
 * apps that take the offered intent or, for a document or content request, the files of the phone's storage.
 * Picking an app hands it the intent and tells the chooser's callback (EXTRA_CHOSEN_COMPONENT_INTENT_SENDER)
 * which one was chosen; picking a file answers RESULT_OK with its URI at the phone's storage provider
 * (StorageProvider); back answers RESULT_CANCELED.
 */
package com.gartevik.standin.device;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Chooser extends Activity {

    private final List<Object> choices = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().setComponent(null); // the request as the app made it, to which the result is matched
        Intent offered = getIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        List<String> labels = new ArrayList<>();
        if (Intent.ACTION_OPEN_DOCUMENT.equals(offered.getAction()) || Intent.ACTION_GET_CONTENT.equals(offered.getAction())) {
            files(Environment.getExternalStorageDirectory(), labels);
        } else {
            // the system matches a URI without a type by the type that its provider gives
            Intent query = offered.getType() != null || offered.getData() == null ? offered
                    : new Intent(offered).setDataAndType(offered.getData(), offered.resolveType(this));
            for (ResolveInfo app : getPackageManager().queryIntentActivities(query, 0)) {
                choices.add(app);
                labels.add(app.loadLabel(getPackageManager()).toString());
            }
        }
        TextView title = new TextView(this);
        title.setText(labels.isEmpty() ? "No apps can perform this action." : getIntent().getCharSequenceExtra(Intent.EXTRA_TITLE));
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> pick(offered, choices.get(position)));
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(title);
        screen.addView(list);
        setContentView(screen);
    }

    private void files(File folder, List<String> labels) {
        File[] files = folder.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                files(file, labels);
            } else {
                String path = Environment.getExternalStorageDirectory().toURI().relativize(file.toURI()).getPath();
                choices.add(path);
                labels.add(path);
            }
        }
    }

    private void pick(Intent offered, Object choice) {
        if (choice instanceof String) {
            setResult(RESULT_OK, new Intent().setData(StorageProvider.uri((String) choice))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        } else {
            ComponentName chosen = new ComponentName(((ResolveInfo) choice).activityInfo.packageName,
                    ((ResolveInfo) choice).activityInfo.name);
            startActivity(new Intent(offered).setComponent(chosen));
            // Android 15 hands the chooser its callback under a newer name
            IntentSender callback = getIntent().getParcelableExtra(getIntent().hasExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)
                    ? Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER : Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER);
            if (callback != null) {
                try {
                    callback.sendIntent(this, RESULT_OK, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, chosen), null, null);
                } catch (IntentSender.SendIntentException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        finish();
    }
}
