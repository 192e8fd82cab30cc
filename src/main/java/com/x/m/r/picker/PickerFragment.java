package com.x.m.r.picker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.altetro.zy.picture.PickerManager;
import com.altetro.zy.picture.bean.ImageItem;

import java.util.List;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * Headless fragment through which PictureSelector starts the picker screen and receives its
 * answer. getAttachSubject() tells whether the fragment is attached (so getActivity() works);
 * getResultSubject() emits the chosen pictures of each picker run.
 */
public class PickerFragment extends Fragment {

    /** Request code PictureSelector starts the picker with. */
    private static final int REQUEST_PICK = 256;

    private final BehaviorSubject<Boolean> attachSubject = BehaviorSubject.create();
    private PublishSubject<List<ImageItem>> resultSubject = PublishSubject.create();

    public static PickerFragment newInstance() {
        return new PickerFragment();
    }

    public BehaviorSubject<Boolean> getAttachSubject() {
        return attachSubject;
    }

    public PublishSubject<List<ImageItem>> getResultSubject() {
        return resultSubject;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attachSubject.onNext(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attachSubject.onNext(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            resultSubject.onNext(PickerManager.getInstance().getResult(data));
        } else {
            // Cancelled: end this run's stream, and start a fresh one for the next run so the
            // cancelled caller does not receive a later run's pictures.
            PublishSubject<List<ImageItem>> ended = resultSubject;
            resultSubject = PublishSubject.create();
            ended.onComplete();
        }
    }
}
