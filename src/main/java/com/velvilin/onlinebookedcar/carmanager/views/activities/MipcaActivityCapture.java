/*
 * Scans a code with the camera and passes the decoded text to the rest of the app. The camera
 * opens only when the preview surface exists: directly in onResume, or later in surfaceCreated.
 * Opening it creates the CaptureActivityHandler, which drives decoding and calls handleDecode.
 * onPause quits that handler and closes the camera, so each resume builds a new handler. A decoded
 * result plays a beep and a vibration, is posted on the default EventBus as a TextHolder, and then
 * the activity closes.
 */
package com.velvilin.onlinebookedcar.carmanager.views.activities;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.base.BaseToolbarActivity;
import com.velvilin.onlinebookedcar.carmanager.zxing.decoding.CaptureActivityHandler;
import com.velvilin.onlinebookedcar.carmanager.zxing.decoding.InactivityTimer;
import com.velvilin.onlinebookedcar.carmanager.zxing.view.ViewfinderView;
import com.velvilin.utils.LogUtils;
import com.x.m.r.camera.ScanFrameProvider;
import com.app.model.TextHolder;

import java.io.IOException;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;

public class MipcaActivityCapture extends BaseToolbarActivity implements SurfaceHolder.Callback {

	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	/**
	 * True while the preview surface exists. surfaceCreated sets it and surfaceDestroyed clears
	 * it, so onResume knows whether it can open the camera at once.
	 */
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer beepPlayer;
	private boolean playBeep;
	private boolean vibrate;

	@Override
	public int getLayoutId() {
		return R.layout.activity_capture;
	}

	@Override
	protected void initViews() {

		super.initViews();
		setTitle("\u626b\u63cf\u8f66\u8f7d\u7ec8\u7aef");
		showBackButton();
		hideRightViews();
		// The frame provider is set up once here, and onPause and initCamera reach it later
		// through the static get().
		ScanFrameProvider.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onResume() {

		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// After a pause the surface may still exist, and then surfaceCreated does not fire again,
		// so the camera has to be opened here.
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Both values stay null, and they are what initCamera hands to the handler it creates.
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// A silent or vibrate-only ringer turns the beep off for this resume, while vibration
		// stays on either way.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;

	}

	@Override
	protected void onPause() {

		super.onPause();
		// Quitting the handler stops decoding before the camera driver closes. Setting it to null
		// lets initCamera build a fresh one on the next resume.
		if (handler != null) {
			handler.quit();
			handler = null;
		}
		ScanFrameProvider.get().closeDriver();
	}

	@Override
	protected void onDestroy() {

		// The timer and the beep player outlive pauses and are released only here.
		inactivityTimer.shutdown();
		if (beepPlayer != null) {
			beepPlayer.release();
			beepPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Handles the scan result
	 */
	public void handleDecode(Result result, Bitmap barcode) {

		inactivityTimer.onActivity();
		playBeepSoundAndVibrate();
		String resultString = result.getText();
		LogUtils.logError("\u626b\u7801\u7ed3\u679c: " + resultString);
		// An empty result shows a toast instead of posting. Either way the activity finishes, so
		// each launch scans exactly once.
		if (resultString.equals("")) {
			Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
		} else {
			EventBus.getDefault().post(new TextHolder(resultString));

		}
		finish();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {

		// If opening the driver fails, no handler is created and no decoding runs. A short
		// message is shown to the user.
		try {
			ScanFrameProvider.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			Toast.makeText(this, "Camera unavailable!", Toast.LENGTH_SHORT).show();
			return;
		} catch (RuntimeException e) {
			Toast.makeText(this, "Camera unavailable!", Toast.LENGTH_SHORT).show();
			return;
		}
		// getHandler returns null until this point, and it stays null if opening the driver threw.
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		hasSurface = false;
	}

	public ViewfinderView getViewfinderView() {

		return viewfinderView;
	}

	public Handler getHandler() {

		return handler;
	}

	public void drawViewfinder() {

		viewfinderView.drawViewfinder();

	}

	private void initBeepSound() {

		// One player is built per activity and reused across resumes. If preparing it throws
		// IOException it is left null, and playBeepSoundAndVibrate then skips the beep.
		if (playBeep && beepPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(beepListener);

			// The descriptor is closed once setDataSource has taken it.
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				beepPlayer.prepare();
			} catch (IOException e) {
				beepPlayer = null;
			}
		}
	}

	/**
	 * Volume on a 0 to 1 scale, applied to both channels.
	 */
	private static final float BEEP_VOLUME = 0.10f;

	private void playBeepSoundAndVibrate() {

		if (playBeep && beepPlayer != null) {
			beepPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {

			mediaPlayer.seekTo(0);
		}
	};

	/**
	 * Vibration length in milliseconds.
	 */
	private static final long VIBRATE_DURATION = 200L;
}
