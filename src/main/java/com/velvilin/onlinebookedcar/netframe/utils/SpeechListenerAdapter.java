/*
 * Implements every callback of the speech synthesizer listener as a no-op, so a caller can
 * subclass it and override only the events it needs, such as completion or progress.
 */
package com.velvilin.onlinebookedcar.netframe.utils;

import android.os.Bundle;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;

/**
 *  如果你只想监听某些回调方法，可以使用此类
 */
public class SpeechListenerAdapter implements SynthesizerListener {
	@Override
	public void onSpeakBegin() {
	}

	@Override
	public void onSpeakPaused() {
	}

	@Override
	public void onSpeakResumed() {

	}

	@Override
	public void onBufferProgress(int percent, int beginPos, int endPos,
			String info) {
	}
	@Override
	public void onSpeakProgress(int percent, int beginPos, int endPos) {

	}

	@Override
	public void onCompleted(SpeechError error) {
	}

	@Override
	public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
	}
}
