// Stand-in for PhotoPicker (me.iwf.photopicker): lists the jpg/jpeg/png files under external storage
// and its Pictures and DCIM folders (a few levels deep); tapping photos until the count is reached returns
// their paths in "SELECTED_PHOTOS" with RESULT_OK. No camera entry: EXTRA_SHOW_CAMERA is accepted only.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeSet;

public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    private final TreeSet<String> found = new TreeSet<>();
    private final ArrayList<String> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_COUNT, 9));
        // Photos are found by walking these folders on the main thread, to the given depth. The
        // library queries the media store, so photos stored elsewhere or deeper down show up there
        // but not here.
        findPhotos(Environment.getExternalStorageDirectory(), 4);
        findPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 3);
        findPhotos(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), 3);
        photos.addAll(found);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextSize(18);
        title.setPadding(30, 30, 30, 30);
        root.addView(title);
        TextView empty = new TextView(this);
        empty.setText("没有找到图片");
        empty.setPadding(30, 30, 30, 30);
        root.addView(empty);
        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, photos));
        list.setEmptyView(empty);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> selected = new ArrayList<>();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < checked.size(); i++) {
                    if (checked.valueAt(i)) {
                        selected.add(photos.get(checked.keyAt(i)));
                    }
                }
                // The picker returns only when the checked count reaches the maximum, and it has
                // no done button. With fewer photos checked, leaving ends with RESULT_CANCELED and
                // no paths. The library lets the user confirm any selection up to the maximum.
                if (selected.size() >= maxCount) {
                    Intent data = new Intent();
                    data.putStringArrayListExtra(KEY_SELECTED_PHOTOS, selected);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    private void findPhotos(File dir, int depth) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory() && depth > 0 && !name.startsWith(".") && !name.equals("android")) {
                findPhotos(f, depth - 1);
            } else if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                found.add(f.getAbsolutePath());
            }
        }
    }
}
