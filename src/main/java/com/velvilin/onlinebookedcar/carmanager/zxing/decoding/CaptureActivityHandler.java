/*
 * Runs the scan loop across two threads: this handler, bound to the main looper, and a worker
 * "decode" thread with its own decodeHandler. The constructor starts the worker and the camera
 * preview, then asks ScanFrameProvider for a frame addressed to decodeHandler as DECODE. The
 * worker decodes that frame and posts DECODE_SUCCEEDED with the Result, or DECODE_FAILED, back
 * here. A failure asks for the next frame, so frames keep flowing until a read succeeds. quit() is
 * the call that stops the preview and ends the worker.
 */
package com.velvilin.onlinebookedcar.carmanager.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.velvilin.onlinebookedcar.carmanager.views.activities.MipcaActivityCapture;
import com.x.m.r.camera.ScanFrameProvider;
import com.x.m.r.qrcode.QRCodeReader;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Runs the scan: asks the camera for a frame, decodes it on a decoding thread and asks again until
 * a QR code is read, which goes to the activity's handleDecode.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * DECODE is handled only by decodeHandler on the worker thread; the other two codes are
     * handled only by this handler on the main thread.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final MipcaActivityCapture activity;
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    /**
     * The reader and hints are used only inside decode, so only the worker thread touches them
     * after construction.
     */
    private final QRCodeReader reader = new QRCodeReader();
    private final Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();

    public CaptureActivityHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        // Binding to the main looper makes handleMessage, and so activity.handleDecode, run on the
        // UI thread.
        super(Looper.getMainLooper());
        this.activity = activity;
        // A null formats vector or character set leaves that hint out of the map entirely.
        if (decodeFormats != null) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        // The thread has to be started before getLooper(), which returns null for a thread that is
        // not yet alive.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DECODE) {
                    // arg1 and arg2 of the frame message are read as the frame's width and height.
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                }
            }
        };
        // The preview is started before the first frame is requested from it.
        ScanFrameProvider.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == DECODE_SUCCEEDED) {
            // No new frame is requested on success, so the loop stops after one successful read.
            activity.handleDecode((Result) message.obj, null);
        } else if (message.what == DECODE_FAILED) {
            // Each failed frame requests the next one, again delivered to decodeHandler.
            ScanFrameProvider.get().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    public void quit() {
        ScanFrameProvider.get().stopPreview();
        // The worker is quit and then joined, so no decode is still running when the result
        // messages are purged below; if the join is interrupted, the interrupt flag is restored.
        decodeThread.quit();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // These purges drop results the worker posted before it ended, so neither handleDecode nor
        // a new frame request runs after quit.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        ScanFrameProvider.get().requestPreviewFrame(decodeHandler, DECODE);
        // Asks the overlay to redraw over the fresh preview.
        activity.drawViewfinder();
    }

    private void decode(byte[] data, int width, int height) {
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(ScanFrameProvider.get().buildLuminanceSource(data, width, height)));
        try {
            // Any ReaderException, such as no code found in the frame, becomes DECODE_FAILED, so
            // the next frame is tried.
            Message.obtain(this, DECODE_SUCCEEDED, reader.decode(bitmap, hints)).sendToTarget();
        } catch (ReaderException e) {
            Message.obtain(this, DECODE_FAILED).sendToTarget();
        }
    }
}
