/*
 * onCreateView reads the shared PickerConfig, falling back to a default one, then loads picture
 * paths from MediaStore into paths. It then builds the grid and, in multiple mode only, the done
 * button. Grid positions are shifted by cameraCells(): with the camera shown, position 0 is the
 * camera and position n maps to paths[n - 1]. Taps go through onCellClick, which opens the camera,
 * finishes at once in single mode, or toggles the path in selected. The camera's answer comes back
 * through onActivityResult, and every exit returns through finishWith.
 */
package com.shared.module.core.picker;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.altetro.zy.picture.PickerConfig;
import com.altetro.zy.picture.PickerManager;
import com.altetro.zy.picture.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker's grid: the device's pictures (MediaStore, newest first), with a camera cell first
 * when the PickerConfig shows the camera. In single mode a tap chooses the picture; in multiple
 * mode taps mark up to maxCount pictures and the button below returns them. The chosen pictures go
 * back to the caller as the "media_result" extra (ArrayList of ImageItem) with RESULT_OK.
 */
public class ImageGridFragment extends Fragment {

    /**
     * The request code that onActivityResult checks before reading a camera answer.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int COLUMNS = 3;

    /**
     * paths keeps MediaStore order. selected keeps tap order and is matched by path string through
     * indexOfSelected.
     */
    private final List<String> paths = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private PickerConfig config;
    private GridAdapter adapter;
    private Button doneButton;
    /**
     * Side length of each square cell. On a 1080 px wide screen it is 1080 / 3 = 360.
     */
    private int cellSize;

    public static ImageGridFragment newInstance() {
        return new ImageGridFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        config = PickerManager.getInstance().getConfig();
        // A default config means later config reads need no null checks.
        if (config == null) {
            config = new PickerConfig();
        }
        cellSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        // The query runs here, before the adapter exists, so the grid's first count already
        // includes every path.
        loadImages();

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);

        GridView grid = new GridView(getActivity());
        grid.setNumColumns(COLUMNS);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });
        // A height of 0 with weight 1 gives the grid all the space left above the done button.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // doneButton exists only in multiple mode. updateDoneButton is reached only from
        // multiple-mode paths: here and after the single-mode return in onCellClick.
        if (!config.isSingleMode()) {
            doneButton = new Button(getActivity());
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWith(selected);
                }
            });
            root.addView(doneButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            updateDoneButton();
        }
        return root;
    }

    private void loadImages() {
        paths.clear();
        // Only the file path column is read, newest first by DATE_ADDED.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves paths empty, so the grid shows the camera cell alone or nothing at
        // all.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path are skipped, so an index into paths is not a cursor row index.
                if (path != null) {
                    paths.add(path);
                }
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
    }

    /**
     * The number of leading cells before the first picture: 1 with the camera shown, otherwise 0.
     */
    private int cameraCells() {
        return config.isShowCamera() ? 1 : 0;
    }

    private void onCellClick(int position) {
        // With the camera shown, position 0 opens the camera and position 3 picks paths[2].
        if (position < cameraCells()) {
            openCamera();
            return;
        }
        String path = paths.get(position - cameraCells());
        if (config.isSingleMode()) {
            ArrayList<ImageItem> one = new ArrayList<>();
            one.add(new ImageItem(path));
            finishWith(one);
            return;
        }
        // A second tap on a chosen picture unmarks it. A new one is added only below maxCount:
        // with a maxCount of 9, the tenth new tap shows the toast and changes nothing.
        int index = indexOfSelected(path);
        if (index >= 0) {
            selected.remove(index);
        } else if (selected.size() >= config.getMaxCount()) {
            Toast.makeText(getActivity(), "最多选择" + config.getMaxCount() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(new ImageItem(path));
        }
        // The grid is redrawn so every cell's checkbox reflects selected again.
        adapter.notifyDataSetChanged();
        updateDoneButton();
    }

    /**
     * Each tap builds a new ImageItem, so items are matched by comparing path strings.
     */
    private int indexOfSelected(String path) {
        for (int i = 0; i < selected.size(); i++) {
            if (path.equals(selected.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    private void updateDoneButton() {
        // Reads, for example, 完成(2/9); the button is disabled while nothing is chosen.
        doneButton.setText("完成(" + selected.size() + "/" + config.getMaxCount() + ")");
        doneButton.setEnabled(!selected.isEmpty());
    }

    private void openCamera() {
        try {
            // No output file is passed, so the camera answers with a thumbnail rather than writing
            // a full-size file.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } catch (ActivityNotFoundException | SecurityException e) {
            // No camera app, or a refused start, ends in this toast and leaves the grid as it was.
            Toast.makeText(getActivity(), "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The camera answers with the picture as a small bitmap in the "data" extra; it is written to a
     * JPEG file in the app's cache dir and chosen as the only picture.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled capture and an answer without extras are all ignored.
        if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Object photo = data.getExtras().get("data");
        if (!(photo instanceof Bitmap)) {
            return;
        }
        // The current time in milliseconds makes the file name differ between captures.
        File file = new File(getActivity().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                // The stream is closed even if compress throws. A failed write or close shows the
                // toast and returns nothing.
                out.close();
            }
        } catch (IOException e) {
            Toast.makeText(getActivity(), "保存照片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<ImageItem> one = new ArrayList<>();
        one.add(new ImageItem(file.getAbsolutePath()));
        // A camera photo is returned on its own, even in multiple mode, without the pictures
        // already marked.
        finishWith(one);
    }

    private void finishWith(ArrayList<ImageItem> items) {
        Activity activity = getActivity();
        Intent result = new Intent();
        // The extra gets a new ArrayList holding the same items, not the selected list itself.
        result.putExtra("media_result", new ArrayList<>(items));
        activity.setResult(Activity.RESULT_OK, result);
        // The result goes to the hosting activity, which then finishes.
        activity.finish();
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The camera cell, if shown, plus one cell per path.
            return cameraCells() + paths.size();
        }

        @Override
        public Object getItem(int position) {
            // The camera cell has no path behind it.
            return position < cameraCells() ? null : paths.get(position - cameraCells());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Type 0 is the camera TextView and type 1 is a picture FrameLayout, so a recycled
            // view comes back with its own type.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position < cameraCells() ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < cameraCells()) {
                TextView camera = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                // The camera cell is the same square as the picture cells.
                camera.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                camera.setGravity(Gravity.CENTER);
                camera.setText("拍照");
                return camera;
            }
            FrameLayout cell;
            // A reused cell keeps its children in order, image at index 0 and checkbox at index 1,
            // which the getChildAt calls below rely on.
            if (convertView instanceof FrameLayout) {
                cell = (FrameLayout) convertView;
            } else {
                cell = new FrameLayout(parent.getContext());
                cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                CheckBox check = new CheckBox(parent.getContext());
                // The checkbox takes no taps or focus, so a tap anywhere on the cell reaches the
                // grid's item click listener.
                check.setClickable(false);
                check.setFocusable(false);
                cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            String path = paths.get(position - cameraCells());
            ImageView image = (ImageView) cell.getChildAt(0);
            CheckBox check = (CheckBox) cell.getChildAt(1);
            // The image is requested at cell size through the app's loader.
            PickerManager.getInstance().displayImage(image, path, cellSize, cellSize);
            check.setVisibility(config.isSingleMode() ? View.GONE : View.VISIBLE);
            // The checked state is worked out again on every bind, so a recycled cell never keeps
            // a stale mark.
            check.setChecked(indexOfSelected(path) >= 0);
            return cell;
        }
    }
}
