/*
 * Runs scheduled jobs by handing each job's parameters to a main-thread Handler. The handler marks
 * the job finished with a reschedule request and then starts CoorService. onStartJob returns true
 * so the job stays active until that message is handled, and onStopJob drops any message still
 * waiting.
 */
package com.velvilin.onlinebookedcar.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.velvilin.utils.LogUtils;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MyJobService extends JobService {
    /**
     * Created when the service is constructed, so it is bound to the looper of the thread that
     * created the service.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            LogUtils.logError("==== MyJobService");
            JobParameters jobParameters = (JobParameters) msg.obj;
            // Passing true asks the scheduler to run the job again later, so CoorService is
            // started again on each later run.
            jobFinished(jobParameters, true);
            startService(new Intent(getApplicationContext(), CoorService.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }
    });

    @Override
    public boolean onStartJob(JobParameters params) {
        Message message = Message.obtain();
        message.obj = params;
        handler.sendMessage(message);
        // True tells the scheduler that work continues asynchronously until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Null removes every pending message, so a stopped job never reaches jobFinished or starts
        // CoorService.
        handler.removeCallbacksAndMessages(null);
        // False tells the scheduler not to reschedule the stopped job.
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
