/*
 * Drives the download library against the backend replacement started by AppRunner. One test runs
 * a task to the end and checks the written file and the last progress report. The other pauses a
 * task right after starting it and checks that no file was written. Recorder keeps what the task's
 * callback heard.
 */
package com.altetro.zy.http.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velvilin.onlinebookedcar.AppRunner;
import com.x.m.r.callback.Callback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The download library fetches a file from the server into storage and reports its progress. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    private AppRunner runner;

    /** The task's callback: the last progress reported, and whether it finished or was paused. */
    private static class Recorder extends Callback<Object> {
        long current;
        long total;
        boolean finished;
        boolean paused;

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(long current, long total) {
            this.current = current;
            this.total = total;
        }

        @Override
        public void onSuccess(Object o) {
        }

        @Override
        public void onFinish() {
            finished = true;
        }

        @Override
        public void onPause() {
            paused = true;
        }
    }

    @Before
    public void setUp() {
        // A fresh AppRunner per test resets the static singletons and starts its backend. tearDown
        // stops services and the backend again.
        runner = new AppRunner();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void aTaskWritesTheWholeFileAndFinishes() throws Exception {
        runner.launch();
        // The third argument is the content the downloaded file is later checked to contain.
        String url = runner.backend.links.add("law", "下载", "一份要下载的文件");
        Recorder recorder = new Recorder();
        DownloadTask task = new DownloadTask(url, recorder);
        File file = new File(runner.app.getCacheDir(), "downloads/page.html");
        task.setFileName(file.getPath());
        DownloadManager.getInstance().startTask(task);
        // Polls for at most 100 steps of 50 ms, up to 5 s of looper and wall-clock time, and stops
        // early once onFinish has fired.
        for (int i = 0; i < 100 && !recorder.finished; i++) {
            runner.step(50);
        }
        assertTrue(recorder.finished);
        assertEquals(DownloadState.FINISH, task.getState());
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("一份要下载的文件"));
        // The last reported total must equal the file's size on disk, and current must have
        // reached it, so progress covered every byte.
        assertEquals(file.length(), recorder.total);
        assertEquals(recorder.total, recorder.current);
    }

    @Test
    public void aPausedTaskStopsDownloading() {
        runner.launch();
        String url = runner.backend.links.add("law", "下载", "一份要下载的文件");
        Recorder recorder = new Recorder();
        DownloadTask task = new DownloadTask(url, recorder);
        File file = new File(runner.app.getCacheDir(), "downloads/paused.html");
        task.setFileName(file.getPath());
        DownloadManager.getInstance().startTask(task);
        // Paused in the same turn as the start, before step() lets any time pass. The 2 s step
        // then gives a running download time to write if it had not stopped.
        DownloadManager.getInstance().pauseTask(task);
        runner.step(2000);
        assertTrue(recorder.paused);
        assertEquals(DownloadState.PAUSE, task.getState());
        // No file at all means the pause took effect before anything was written.
        assertFalse(file.exists());
    }
}
