/*
 * A pull-to-refresh header that counts a check from 0 to 100 and then shows a score.
 * setCheckResult stores the score, the evaluation and the step delay, and startCheck launches a
 * Timer thread that loops, posting a message and incrementing progress on each step. The Handler
 * on the UI thread writes progress into CstPlatformCheckScoreView and, once progress passes 100,
 * clears checking, which ends the loop. The two threads share the checking flag and progress, and
 * every change to progress is made under the view's lock. resetState stops the loop and returns
 * the panel to the result face.
 */
package com.velvilin.onlinebookedcar.carmanager.weiget.pullrefresh;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.velvilin.onlinebookedcar.R;

import java.util.Timer;
import java.util.TimerTask;

public class CstPlatformPtrHeaderView extends LinearLayout implements PtrUiHandler {
    private CstPlatformCheckScoreView checkScoreView;

    /**
     * Built without a looper argument, so it handles messages on the thread that creates the view,
     * normally the UI thread, where the text can safely change.
     */
    private Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reads the current value, not the value at send time. The first message that sees a
            // value above 100 clears checking and zeroes progress under the lock, which stops the
            // worker loop.
            if (progress <= 100) {
                checkScoreView.setProgress(progress);
            } else {
                synchronized (CstPlatformPtrHeaderView.this) {
                    checking = false;
                    progress = 0;
                }
            }
        };
    };

    private final int maxProgress = 100;
    private int scoreScale = 100;
    private Timer progressTimer;
    private volatile TimerTask progressTimerTask;
    /**
     * -1 means no check result has been set yet, and startProgressTimer then does nothing.
     */
    private int delayMillis = -1;
    private int scaledScore = 0;
    /**
     * onUIRefreshComplete shows these defaults if setCheckResult was never called.
     */
    private float score = 100;
    private String evaluation = "车况良好";
    private volatile boolean checking = false;
    private volatile int progress;
    private long startTime;

    @Override
    public void onUIRefreshBegin(MyPtrLayout layout) {
        this.showChecking();
    }

    @Override
    public void onUIRefreshPrepare(MyPtrLayout layout) {
        // Preparing a refresh shows the checking face, the same as beginning one.
        onUIRefreshBegin(layout);
    }

    @Override
    public void onHeaderShowingChanged(MyPtrLayout layout, PtrHandler handler, boolean isHeaderShowing) {
    }

    @Override
    public void onUIReset(MyPtrLayout layout, PtrHandler handler) {
        resetState(false);
        handler.onReset(layout);
    }

    @Override
    public void onUIRefreshComplete(MyPtrLayout layout, PtrHandler handler) {
        // The score is written before the switch to the result face, so the fade-in already shows
        // the new values.
        checkScoreView.setScore(this.score, this.evaluation);
        this.resetState(true);
        if (handler != null) {
            handler.onRefreshComplete(null);
        }
    }

    @Override
    public void onUIRefresh(MyPtrLayout layout, PtrHandler handler) {
        handler.onRefreshBegin(layout);
    }

    @Override
    public void onUIPositionChange(MyPtrLayout layout, boolean isUnderTouch, byte status, RefreshStatus refreshStatus) {
    }

    private void showNormal() {
        checkScoreView.setState(CstPlatformCheckScoreView.CheckState.NORMAL, true);
    }

    private void showChecking() {
        checkScoreView.setState(CstPlatformCheckScoreView.CheckState.CHECKING, true);
    }

    public CstPlatformPtrHeaderView(Context context) {
        super(context);
        this.initViews((AttributeSet) null);
    }

    /**
     * Timer.cancel does not stop a task that is already running. An older loop ends only when it
     * finds it is no longer the current progressTimerTask.
     */
    private void startProgressTimer() {
        startTime = System.currentTimeMillis();
        if (delayMillis != -1) {
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            this.checking = true;
            progressTimer = new Timer();
            progressTimerTask = new TimerTask() {

                @Override
                public void run() {
                    // Runs while checking is set and this task is still the current one. Replacing
                    // or nulling progressTimerTask ends an older loop.
                    while (checking && progressTimerTask == this) {
                        long curTime = System.currentTimeMillis();
                        long translate = curTime - startTime;
                        progressHandler.sendEmptyMessage(0);
                        synchronized (CstPlatformPtrHeaderView.this) {
                            // Checked again under the lock, so a resetState that has just zeroed
                            // progress is not followed by a stale increment.
                            if (checking && progressTimerTask == this) {
                                progress++;
                            }
                        }

                        try {
                            // A full run of about 101 steps takes roughly 101 × delayMillis; with
                            // delayMillis 30 that is about 3 seconds.
                            Thread.sleep(delayMillis);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            // Scheduled once with no delay; the task loops by itself instead of the Timer
            // repeating it.
            progressTimer.schedule(progressTimerTask, 0);
        }

    }

    @Override
    public void onProgressChanged(int progress) {
        int count = this.getChildCount();
    }

    @Override
    public void setCheckResult(int duration, float score, String evaluation) {
        this.score = (float) score;
        this.evaluation = evaluation;
        // With scoreScale 100 the delay equals duration. For example, duration 30 gives
        // scaledScore 3000 and delayMillis 30 ms per step, and integer division drops any
        // remainder.
        scaledScore = this.scoreScale * duration;
        delayMillis = scaledScore / 100;
    }

    @Override
    public void setMessage(String message) {

    }

    @Override
    public void setButtonVisible(boolean visible) {

    }

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void startCheck() {
        startProgressTimer();
    }

    public CstPlatformPtrHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(attrs);
    }

    protected void initViews(AttributeSet attrs) {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.cst_platform_ptr_default_header, this);
        checkScoreView = view.findViewById(R.id.check_score_view);
        resetState(false);
    }

    public CstPlatformPtrHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(attrs);
    }

    /**
     * Clears the flags under the lock first so a running loop stops at its next check, and nulling
     * progressTimerTask also fails the loop's identity test. initViews calls this before any timer
     * exists, hence the null checks. It touches views, so it must run on the UI thread.
     */
    private void resetState(boolean animate) {
        synchronized (this) {
            this.checking = false;
            this.progress = 0;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }
        checkScoreView.resetProgress();
        checkScoreView.setState(CstPlatformCheckScoreView.CheckState.NORMAL, animate);
    }
}
