/*
 * Starts and stops a once-a-second RxJava interval from two buttons, and draws a RoundChatView
 * with fixed values. The start button subscribes only when no Disposable is held. The stop button
 * disposes it and resets the field so that the next start subscribes again. onDestroy clears the
 * composite so that no tick outlives the activity.
 */
package com.velvilin.onlinebookedcar.views.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseActivity;
import com.velvilin.onlinebookedcar.netframe.utils.ResultObserver;
import com.velvilin.onlinebookedcar.widgets.RoundChatView;
import com.velvilin.utils.LogUtils;
import io.reactivex.functions.Predicate;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class TestActivity extends BaseActivity {

    private Button startButton;
    private Button stopButton;

    private Disposable disposable;
    /**
     * Never assigned in this class, so it stays false and the filter passes every tick.
     */
    private boolean stopped;
    /**
     * Collects the interval subscription so that stop and onDestroy can dispose it through one
     * object.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.layout_reycleview;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startButton = (Button) findViewById(R.id.btnStartRecycle);
        stopButton = (Button) findViewById(R.id.btnStopRecycle);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("====disposable is " + disposable);
                // The if guards only the assignment. interval(0, 1, SECONDS) emits its first value
                // at once and then one every second, on RxJava's computation scheduler.
                if (disposable == null)

                    disposable =
                            Observable.interval(0, 1, TimeUnit.SECONDS)
                                    .filter(new Predicate<Long>() {
                                        @Override
                                        public boolean test(Long aLong) throws Exception {
                                            return !stopped;
                                        }
                                    })
                                    .subscribeWith(new ResultObserver<Long>() {
                                                       @Override
                                                       protected void handleData(Long aLong) {
                                                           LogUtils.log("-------interval handleData ");
                                                       }
                                                   }
                                    );


                // Runs on every start click, even when a subscription already exists, so repeated
                // clicks hand the same Disposable to the composite again.
                compositeDisposable.add(disposable);

            }
        });


        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (disposable != null) {
                    disposable.dispose();
                    // clear disposes every entry and empties the composite while leaving it usable
                    // for later adds.
                    compositeDisposable.clear();
                    // Resetting the field lets the next start click create a fresh subscription.
                    disposable = null;
                }
            }
        });

        RoundChatView roundChatView = (RoundChatView) findViewById(R.id.roundChatView);
        roundChatView.setValues(145F, 80F, 25F);

    }

    @Override
    protected void onDestroy() {
        // Clearing disposes any running interval, so ticks stop even if stop was never pressed.
        compositeDisposable.clear();
        disposable = null;
        super.onDestroy();
    }
}
