/*
 * Fluent entry point for the picker. create() installs a fresh config in PickerManager, and the
 * setters write straight into that shared config. select() places a headless PickerFragment on a
 * fragment manager, waits for it to report it is attached, launches ZYPickerActivity from it and
 * relays the fragment's result list as an Observable. Because the config lives in the singleton, a
 * newer selector replaces the settings of an older one.
 */
package com.altetro.zy.picture;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;

import com.altetro.zy.picture.bean.ImageItem;
import com.altetro.zy.picture.ui.ZYPickerActivity;
import com.altetro.zy.utils.ImageLoader;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import com.x.m.r.picker.PickerFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * Picker
 */
public class PictureSelector {

    /**
     * Replaces the shared config, discarding whatever an earlier selector set.
     */
    private PictureSelector(PickerConfig config) {
        PickerManager.getInstance().setConfig(config);
    }

    static PictureSelector newInstance(PickerConfig config) {
        return new PictureSelector(config);
    }

    public PictureSelector setSingleMode(boolean isSingleMode) {
        PickerManager.getInstance().setMode(isSingleMode ? PickerConfig.Mode.SINGLE_IMG : PickerConfig.Mode.MULTIPLE_IMG);
        return this;
    }

    public static PictureSelector create() {
        return new PictureSelector(new PickerConfig());
    }

    public PictureSelector setShowCamera(boolean isShowCamera) {
        PickerManager.getInstance().setShowCamera(isShowCamera);
        return this;
    }

    public PictureSelector setMaxCount(int maxCount) {
        PickerManager.getInstance().setMaxCount(maxCount);
        return this;
    }

    public Observable<List<ImageItem>> select(Activity activity) {
        return selectWithManager(activity.getFragmentManager());
    }

    public Observable<List<ImageItem>> select(Fragment fragment) {
        // Uses the manager the fragment itself belongs to, not its child manager.
        return selectWithManager(fragment.getFragmentManager());
    }

    private Observable<List<ImageItem>> selectWithManager(FragmentManager manager) {
        // The class-name tag lets repeated selections reuse one fragment instead of adding a new
        // one each time.
        PickerFragment pickerFragment = (PickerFragment) manager.findFragmentByTag(PickerFragment.class.getSimpleName());
        if (pickerFragment == null) {
            pickerFragment = PickerFragment.newInstance();
            // commit() runs asynchronously, so the fragment may not be attached yet; the chain
            // below waits on its attach signal before launching anything.
            manager.beginTransaction().add(pickerFragment, pickerFragment.getClass().getSimpleName()).commit();
        } else {
            // A fragment that was found but is detached is reattached so it can start the activity
            // and receive the result.
            if (pickerFragment.isDetached()) {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.attach(pickerFragment);
                transaction.commit();
            }
        }
        final PickerFragment selected = pickerFragment;
        return selected
                .getAttachSubject()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) {
                        return aBoolean;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<List<ImageItem>>>() {
                    @Override
                    public ObservableSource<List<ImageItem>> apply(@NonNull Boolean aBoolean) throws Exception {
                        Intent intent = new Intent(selected.getActivity(), ZYPickerActivity.class);
                        // 256: request code of the picker
                        selected.startActivityForResult(intent, 256);
                        return selected.getResultSubject();
                    }
                })
                .take(1L);
    }

    /**
     * Static, so the loader can be registered before any selector exists; displayImage needs it.
     */
    public static void setImageLoader(ImageLoader imageLoader) {
        PickerManager.getInstance().setImageLoader(imageLoader);
    }
}
