/*
 * Lists the installed apps with check boxes, sorted by name, and keeps NotifyPreferences' app set
 * in step with every tap. Each list entry is "label\npackage". After sorting, the package is cut
 * back out of each entry, so packages[i] always belongs to row i. Checks are restored from the
 * stored set when the screen opens.
 */
package com.selsalor.freepods.service.notify;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The installed apps, each with a tick: NotificationService speaks the notifications of the ticked
 * ones. Every tick is stored at once in NotifyPreferences.
 */
public final class AppListActivity extends AppCompatActivity {
    /**
     * Parallel to the adapter's rows: index i is the package of row i.
     */
    private final List<String> packages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager packageManager = getPackageManager();
        List<ApplicationInfo> apps = packageManager.getInstalledApplications(0);
        List<String> labels = new ArrayList<>();
        for (ApplicationInfo app : apps) {
            // The package name goes last, after a newline, so the sort orders rows by label and
            // the package can be recovered from the sorted text.
            labels.add(packageManager.getApplicationLabel(app) + "\n" + app.packageName);
        }
        Collections.sort(labels, String.CASE_INSENSITIVE_ORDER);
        for (String label : labels) {
            // lastIndexOf picks the final newline, so a label that itself contains a newline still
            // yields the whole package name.
            packages.add(label.substring(label.lastIndexOf('\n') + 1));
        }
        ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        // An empty set when nothing is stored yet, so every row then starts unchecked.
        Set<String> chosen = NotifyPreferences.getApps(this);
        for (int i = 0; i < packages.size(); i++) {
            listView.setItemChecked(i, chosen.contains(packages.get(i)));
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Read fresh on each tap rather than kept, and changed on a copy that setApps then
            // stores.
            Set<String> selected = NotifyPreferences.getApps(this);
            // In multiple-choice mode the list flips the row's check before calling this listener,
            // so this is the new state.
            if (listView.isItemChecked(position)) {
                selected.add(packages.get(position));
            } else {
                selected.remove(packages.get(position));
            }
            NotifyPreferences.setApps(this, selected);
        });
        setContentView(listView);
    }
}
