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

    @Before
    public void setUp() {
        runner = new AppRunner();
    }

    @After
    public void tearDown() {
        runner.stop();
    }

    @Test
    public void aTaskWritesTheWholeFileAndFinishes() throws Exception {
        runner.launch();
        String url = runner.backend.links.add("law", "下载", "一份要下载的文件");
        final long[] progress = new long[2];
        final boolean[] finished = new boolean[1];
        DownloadTask task = new DownloadTask(url, new Callback<Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long current, long total) {
                progress[0] = current;
                progress[1] = total;
            }

            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFinish() {
                finished[0] = true;
            }
        });
        File file = new File(runner.app.getCacheDir(), "downloads/page.html");
        task.setFileName(file.getPath());
        DownloadManager.getInstance().startTask(task);
        for (int i = 0; i < 100 && !finished[0]; i++) {
            runner.step(50);
        }
        assertTrue(finished[0]);
        assertEquals(DownloadState.FINISH, task.getState());
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("一份要下载的文件"));
        assertEquals(file.length(), progress[1]);
        assertEquals(progress[1], progress[0]);
    }

    @Test
    public void aPausedTaskStopsDownloading() {
        runner.launch();
        String url = runner.backend.links.add("law", "下载", "一份要下载的文件");
        final boolean[] paused = new boolean[1];
        DownloadTask task = new DownloadTask(url, new Callback<Object>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onPause() {
                paused[0] = true;
            }
        });
        File file = new File(runner.app.getCacheDir(), "downloads/paused.html");
        task.setFileName(file.getPath());
        DownloadManager.getInstance().startTask(task);
        DownloadManager.getInstance().pauseTask(task);
        runner.step(2000);
        assertTrue(paused[0]);
        assertEquals(DownloadState.PAUSE, task.getState());
        assertFalse(file.exists());
    }
}
