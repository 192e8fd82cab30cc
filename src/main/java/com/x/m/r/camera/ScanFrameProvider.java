/*
 * Keeps one process-wide camera wrapper for the scanner. init must run before get returns anything
 * but null; then openDriver opens the camera, and startPreview starts the preview. Each
 * requestPreviewFrame call delivers exactly one frame as a Handler message, and
 * buildLuminanceSource wraps that frame's bytes for ZXing decoding. stopPreview and closeDriver
 * undo the preview and release the camera.
 */
package com.x.m.r.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.LuminanceSource;

import java.io.IOException;

/**
 * The scanner's camera: opens it onto the preview surface and hands single preview frames to a
 * decoding handler.
 */
public final class ScanFrameProvider {

    /**
     * Null until init is called; later init calls do nothing, so the first context is kept for the
     * life of the process.
     */
    private static ScanFrameProvider provider;

    private final Context context;
    private Camera camera;

    private ScanFrameProvider(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (provider == null) {
            provider = new ScanFrameProvider(context);
        }
    }

    public static ScanFrameProvider get() {
        return provider;
    }

    /**
     * Opens the back camera with a supported preview size nearest the size of the screen (landscape),
     * shown on the holder.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // A second call while the camera is open does nothing, so the holder and preview size from
        // the first call stay in place.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            Point screen = new Point();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screen);
            Camera.Parameters parameters = camera.getParameters();
            // Passes the longer screen side as the width, to match the landscape preview sizes;
            // for example, a 1080×1920 portrait screen asks for 1920×1080.
            Camera.Size previewSize = closestPreviewSize(parameters, Math.max(screen.x, screen.y), Math.min(screen.x, screen.y));
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            camera.setParameters(parameters);
        }
    }

    private static Camera.Size closestPreviewSize(Camera.Parameters parameters, int width, int height) {
        Camera.Size best = null;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            // The distance is the sum of the width and height differences. For a 1920×1080 target,
            // 1920×1088 (distance 8) beats 1280×720 (distance 1000). The strict < keeps the first
            // of two sizes with equal distance.
            if (best == null || Math.abs(size.width - width) + Math.abs(size.height - height)
                    < Math.abs(best.width - width) + Math.abs(best.height - height)) {
                best = size;
            }
        }
        return best;
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            // Set back to null so that a later openDriver opens the camera again.
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            // Clears any pending one-shot callback, so no frame message is sent after the preview
            // stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        }
    }

    /**
     * The next preview frame goes to the handler as message what: obj = the frame (YUV, luminance
     * first), arg1 and arg2 = its width and height.
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    // The preview size is read from the camera's current parameters when the frame
                    // arrives.
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }

    /** The luminance plane of a preview frame. */
    public LuminanceSource buildLuminanceSource(final byte[] data, final int width, int height) {
        return new LuminanceSource(width, height) {
            @Override
            public byte[] getRow(int y, byte[] row) {
                if (row == null || row.length < width) {
                    row = new byte[width];
                }
                // Row y starts at byte y*width of the frame; for example, with width 1920, row 2
                // takes bytes 3840 to 5759.
                System.arraycopy(data, y * width, row, 0, width);
                return row;
            }

            @Override
            public byte[] getMatrix() {
                byte[] matrix = new byte[width * getHeight()];
                System.arraycopy(data, 0, matrix, 0, matrix.length);
                return matrix;
            }
        };
    }
}
