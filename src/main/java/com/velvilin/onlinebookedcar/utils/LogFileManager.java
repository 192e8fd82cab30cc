/*
 * Writes text logs under the "txz" folder of external storage: a per-day file named from
 * DateUtil.todayDate() and the action log driveraction.log. uploadPendingLogs reads the action log
 * while remembering how many bytes it read, pairs it with an empty second stream, and sends both
 * through driverService. On success the sent bytes are cut from the front of the action log and
 * the file from getEasemobLogFile is deleted. uploadLogFile instead splits a named day file into
 * chunks of up to 8000 lines and posts them one after another. The static file fields are shared
 * between the static writers and the singleton.
 */
package com.velvilin.onlinebookedcar.utils;

import android.os.Environment;
import android.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.data.entity.LogPostResult;
import com.velvilin.onlinebookedcar.data.entity.LogUploadResult;
import com.velvilin.onlinebookedcar.netframe.utils.ErrorHandlingObserver;
import com.velvilin.onlinebookedcar.netframe.utils.ResponseSubscriber;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelSubscriber;
import com.velvilin.onlinebookedcar.tasks.logics.DriverInterfaceImplServiec;
import com.velvilin.utils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.apache.commons.lang3.StringEscapeUtils;

public class LogFileManager {

    /**
     * Created lazily by getInstance; release() leaves it set, so later calls still get this
     * object.
     */
    static LogFileManager instance;

    /**
     * Set when the class loads; writeLog moves it to the current day's file once the date changes.
     */
    static String logFileName = DateUtil.todayDate() + ".txt";

    //行为日志和按日期命名的日志
    static File actionLogFile, logFile;
    /**
     * Set by readLeftHxContent to the byte length of the file it read.
     */
    private int logFileLength;
    /**
     * Byte count taken by the last successful readFileContent. The success path of uploadLog cuts
     * exactly this many bytes from the action log, so text appended after the read is kept.
     */
    private long actionLogReadLength;

    DriverInterfaceImplServiec driverService;

    /**
     * Assigns the static file fields, so building the singleton resolves both files and creates
     * them if they are missing.
     */
    public LogFileManager() {
        driverService = new DriverInterfaceImplServiec();
        actionLogFile = getLogFile("driveraction.log");
        logFile = getLogFile(logFileName);
    }

    /**
     * An IOException from createNewFile is only printed, and the File is still returned whether or
     * not it now exists on disk.
     */
    public static File getLogFile(String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory() + File.separator + "txz");
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * When the date changes, the stored name moves to the new day and logFile is dropped, so the
     * next step resolves that day's file. Content is written as given using the platform default
     * charset, and no line separator is added.
     */
    public static void writeLog(String content) {
        String todayName = DateUtil.todayDate() + ".txt";
        if (!todayName.equals(logFileName)) {
            logFileName = todayName;
            logFile = null;
        }
        if (logFile == null || !logFile.exists())
            logFile = getLogFile(logFileName);
        try {
            // "rwd" makes each write reach the storage device before it returns.
            RandomAccessFile accessFile = new RandomAccessFile(logFile, "rwd");
            try {
                if (logFile == null || !logFile.exists())
                    logFile = getLogFile(logFileName);
                // Seeking to the current length turns the write into an append.
                accessFile.seek(logFile.length());
                accessFile.write(content.getBytes());
                LogUtils.logDebug("write log : " + content);
            } finally {
                accessFile.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends one action-log line ("4-<type>:...") to driveraction.log, which uploadPendingLogs
     * sends and then clears of the sent part.
     */
    public static synchronized void writeActionLog(String content) {
        // Holds the class lock that removeUploadedActionLog also holds, so an append cannot land
        // while the file is being rewritten.
        if (actionLogFile == null || !actionLogFile.exists())
            actionLogFile = getLogFile("driveraction.log");
        try {
            RandomAccessFile accessFile = new RandomAccessFile(actionLogFile, "rwd");
            accessFile.seek(actionLogFile.length());
            accessFile.write(content.getBytes());
            accessFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void placeholder(String tag){

    }
    public static LogFileManager getInstance() {
        if (null == instance) instance = new LogFileManager();
        return instance;
    }

    /**
     * Emits the whole action log once on the io scheduler. As a side effect, readFileContent
     * records actionLogReadLength, which a later successful upload relies on.
     */
    public Observable getActionLogObservable() {
        return Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitter.onNext(readFileContent("driveraction.log"));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Always emits a single empty string on the io scheduler, so the first item uploadPendingLogs
     * receives is "".
     */
    public Observable getHxLogObservable() {
        return Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                LogUtils.logDebug("----getReadHx thread is " + Thread.currentThread().getName());
                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Only releases driverService; the singleton reference and the file fields stay as they are.
     */
    public void release() {
        if (null != driverService) driverService.release();
    }

    /**
     * Sends both texts in one call. On an error the failure is only logged and the action log is
     * left untouched, so the same content is read again by the next uploadPendingLogs.
     */
    private void uploadLog(String actionLogContent, String hxLogContent) {
        driverService.uploadLog(actionLogContent, hxLogContent, new ErrorHandlingObserver<LogUploadResult>() {
            @Override
            public void onNext(LogUploadResult result) {
                super.onNext(result);
                // On success the sent part of the action log is removed; when nothing else is
                // left the file is deleted and its reference nulled, so the next
                // readFileContent() recreates an empty file. The SDK log is deleted and
                // "lastIndex" reset to 0 whether or not that file existed.
                if (result.isSuccess()) {
                    removeUploadedActionLog(actionLogReadLength);

                    File file = getEasemobLogFile();
                    LogUtils.logDebug("---uploadLog onNext is " + result);
                    if (!file.exists()) {
                        //重置环信日志的上传位置
                        PreferenceUtils.putIntSync(AppApplication.getInstance(), "lastIndex", 0);
                    } else {
                        file.delete();
                        PreferenceUtils.putIntSync(AppApplication.getInstance(), "lastIndex", 0);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("----e is " + e);
            }
        });
    }

    /**
     * Example: the file is now 1000 bytes and uploadedLength is 700, so rest is 300. Bytes 700 to
     * 999 are copied out, the file is emptied and those 300 bytes are written back. When rest is 0
     * or less, or an IOException occurs, control falls through to delete the file and null the
     * reference; writeActionLog or readFileContent then recreates it.
     */
    private static synchronized void removeUploadedActionLog(long uploadedLength) {
        if (actionLogFile == null) return;
        try {
            RandomAccessFile accessFile = new RandomAccessFile(actionLogFile, "rwd");
            try {
                long rest = accessFile.length() - uploadedLength;
                if (rest > 0) {
                    // The whole remaining tail is held in memory in one array.
                    byte[] bytes = new byte[(int) rest];
                    accessFile.seek(uploadedLength);
                    accessFile.readFully(bytes);
                    // After readFully the file pointer sits at the old end; setLength(0) pulls it
                    // back to 0, so the following write starts at the beginning of the file.
                    accessFile.setLength(0);
                    accessFile.write(bytes);
                    return;
                }
            } finally {
                accessFile.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        actionLogFile.delete();
        actionLogFile = null;
    }

    /**
     * Returns null when the file does not exist. Otherwise it returns chunks of up to 8000
     * non-empty lines, each line ending in "\n" and each chunk Java-escaped. Blank lines are
     * dropped and not counted, so 17000 non-empty lines give chunks of 8000, 8000 and 1000. On an
     * IOException the chunks gathered so far are returned.
     */
    public List<String> readLogLines(String fileName) {
        List<String> data = null;
        File en;
        InputStreamReader reader;
        BufferedReader buffer;
        String data1 = "";
        en = new File(Environment.getExternalStorageDirectory() + File.separator + "txz");
        if (!en.exists()) en.mkdirs();
        File iff = new File(en, fileName);
        if (!iff.exists()) {
            return null;
        }
        data = new ArrayList<>();
        try {
            reader = new InputStreamReader(new FileInputStream(iff));
            buffer = new BufferedReader(reader);
            StringBuffer contentBuffer = new StringBuffer();
            int count = 0;
            while ((data1 = buffer.readLine()) != null) {
                if (!"".equals(data1)) {
                    contentBuffer.append(data1).append("\n");
                    count++;
                    if (count % 8000 == 0) {
                        data.add(StringEscapeUtils.escapeJava(contentBuffer.toString()));
                        contentBuffer = new StringBuffer();
                    }
                }
            }
            // Flushes the last partial chunk, if there is one.
            if (!TextUtils.isEmpty(contentBuffer))
                data.add(StringEscapeUtils.escapeJava(contentBuffer.toString()));

            reader.close();
            buffer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * fileName is given without ".txt". Reading runs on a new thread; when the file is missing or
     * has no non-empty lines, nothing is posted.
     */
    public void uploadLogFile(final String fileName) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                List<String> logLines = readLogLines(fileName + ".txt");
                if (null != logLines) {
                    int lineSize = logLines.size();
                    LogUtils.print("LOGTST", "-----log size is " + lineSize);
                    LinkedBlockingQueue<String> logQueue = new LinkedBlockingQueue<>();
                    if (lineSize > 0) {
                        logQueue.addAll(logLines);
                        LogUtils.print("LOGTST", "--queue  size is " + logQueue.size());
                        postLogQueue(fileName, logQueue);
                    }
                }
            }
        }).start();
    }

    /**
     * fileName is used only when actionLogFile is null; otherwise the current action log is read
     * in full. If an exception is thrown before the read completes, actionLogReadLength keeps its
     * old value and "" is returned.
     */
    public String readFileContent(String fileName) {
        if (actionLogFile == null) actionLogFile = getLogFile(fileName);
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(actionLogFile, "rws");
            int fileLength = new Long(actionLogFile.length()).intValue();
            byte[] bytes = new byte[fileLength];
            randomAccessFile.readFully(bytes);
            actionLogReadLength = fileLength;
            String content = new String(bytes);
            randomAccessFile.close();
            return content;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LogUtils.logError(" e is " + e);

        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.logError(" e is " + e);
        }
        return "";
    }

    /**
     * Reads the file from getEasemobLogFile in full from offset 0. The stored "lastIndex" is read
     * but only logged. The result is Java-escaped, or "" when the file is missing or an error
     * occurs.
     */
    public String readLeftHxContent() {
        String hxContent;
        File hxFile;
        try {
            hxFile = getEasemobLogFile();
            if (!hxFile.exists()) return "";
            RandomAccessFile randomFile2 = new RandomAccessFile(hxFile, "rws");
            int lastIndex = PreferenceUtils.getInt(AppApplication.getInstance(), "lastIndex");
            LogUtils.logDebug("----lastIndex is " + lastIndex + "  hxFileLength is " + hxFile.length());
            // 从头读取
            long startIndex = 0;
            randomFile2.seek(startIndex);
            logFileLength = new Long(hxFile.length()).intValue();
            byte[] leftbytes = new byte[logFileLength - ((int) startIndex)];
            randomFile2.readFully(leftbytes);
            hxContent = new String(leftbytes);
            LogUtils.logDebug("----------------------leftHxContent is " + hxContent);
            randomFile2.close();
            return StringEscapeUtils.escapeJava(hxContent);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LogUtils.logError("---e is " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * concat subscribes to acZ only after hxZ completes, so item 0 is the hx text and item 1 is
     * the action text, both delivered on the main thread. The upload starts only when the second
     * item arrives and the action text is non-empty. An empty action log therefore uploads
     * nothing, trims nothing and deletes nothing.
     */
    public void uploadPendingLogs() {


        final Observable<Object> hxZ = getHxLogObservable();
        Observable<Object> acZ = getActionLogObservable();

        Observable.concat(hxZ,acZ).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber() {
            int nextCount = 0;
            String hxContent = "";
            String actionContent = "";

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.logError("----onError is " + t);
            }


            @Override
            public void onNext(Object o) {
                super.onNext(o);

                LogUtils.logDebug("---onNext is " + o);
                if(nextCount == 0){
                    hxContent = (String) o;
                }else if(nextCount ==1){
                    actionContent = (String) o;
                }
                nextCount++;

                // On the first item actionContent is still "", so this returns before the counter
                // reaches 2.
                if(TextUtils.isEmpty(actionContent)) return;

                LogUtils.logDebug("hxContent is " + hxContent);
                LogUtils.logDebug("actionContent is " + actionContent);
                LogUtils.logDebug("-----nextCount is " + nextCount);
                if(nextCount == 2){
                    uploadLog(actionContent,hxContent);
                }
            }

        });
    }

    /**
     * Sends one chunk and then continues from both onError and onSuccess. A failed chunk is
     * dropped and the next one is sent, so chunks go out one at a time in file order.
     */
    private void postLogQueue(final String fileName, final LinkedBlockingQueue<String> queue) {
        // poll returns null once every chunk has been sent
        String singleLog = queue.poll();
        if (null != singleLog) {
            LogUtils.print("LOGTST", "-----singlelog is " + singleLog);
            driverService.postLog(singleLog, fileName, new ServerModelSubscriber<LogPostResult>() {
                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    LogUtils.print("LOGTST", "-----onError is " + t);
                    postLogQueue(fileName, queue);
                }

                @Override
                protected void onSuccess(LogPostResult t) {
                    LogUtils.print("LOGTST", "-----onNext resultFile is " + t);
                    postLogQueue(fileName, queue);
                }
            });
        } else {
            LogUtils.print("LOGTST", "--onFinish upload");
        }
    }

    /**
     * Builds the path only; the file is neither checked nor created here.
     */
    public File getEasemobLogFile() {
        String preString = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.velvilin.onlinebookedcar/YOUR_ORG#YOUR_APP/core_log/";
        return new File(preString + "easemob.log");
    }

}
