// Stand-in for the iFlytek MSC speech SDK: text-to-speech that makes no sound. startSpeaking reports,
// on the main looper, begin, buffer and speak progress and then completion after the time the text
// would take to say (about 250 ms a character at speed 50, shorter at a higher "speed" parameter).
// isSpeaking() is true in between. A speech that is stopped, or cut off by the next startSpeaking,
// ends with onCompleted(SpeechError). Without SpeechUtility.createUtility the synthesizer reports
// 21001 (component not installed), to onInit and as the startSpeaking result.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final int ERROR_NOT_INSTALLED = 21001;
    private static final int ERROR_INTERRUPTED = 20017;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private Speech current;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        final int code = SpeechUtility.getUtility() != null ? 0 : ERROR_NOT_INSTALLED;
        if (listener != null) {
            // Posted, so the caller has stored the returned synthesizer before onInit runs.
            synthesizer.main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(code);
                }
            });
        }
        return synthesizer;
    }

    /** ("params", null) clears every parameter set before. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return ERROR_NOT_INSTALLED;
        }
        if (current != null) {
            current.interrupt("speech cut off by the next one");
        }
        current = new Speech(text == null ? "" : text, listener);
        current.start(millisPerChar());
        return 0;
    }

    public boolean isSpeaking() {
        return current != null;
    }

    public void stopSpeaking() {
        if (current != null) {
            current.interrupt("speech stopped");
        }
    }

    private long millisPerChar() {
        int speed = 50;
        try {
            String value = params.get("speed");
            if (value != null) {
                speed = Integer.parseInt(value.trim());
            }
        } catch (NumberFormatException e) {
            speed = 50;
        }
        speed = Math.max(1, Math.min(100, speed));
        return 250L * 50 / speed;
    }

    /** One startSpeaking call: its scheduled callbacks run only while it is still the current speech. */
    private class Speech {
        private final String text;
        private final SynthesizerListener listener;
        private boolean ended;

        Speech(String text, SynthesizerListener listener) {
            this.text = text;
            this.listener = listener;
        }

        void start(long perChar) {
            final int length = text.length();
            long duration = Math.max(1, length) * perChar;
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (ended || listener == null) return;
                    listener.onSpeakBegin();
                    listener.onBufferProgress(100, 0, length, null);
                }
            });
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ended || listener == null) return;
                    listener.onSpeakProgress(50, 0, length / 2);
                }
            }, duration / 2);
            main.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ended) return;
                    finish();
                    if (listener != null) {
                        listener.onSpeakProgress(100, 0, length);
                        listener.onCompleted(null);
                    }
                }
            }, duration);
        }

        void interrupt(final String why) {
            if (ended) return;
            finish();
            if (listener != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCompleted(new SpeechError(ERROR_INTERRUPTED, why));
                    }
                });
            }
        }

        private void finish() {
            ended = true;
            if (current == this) {
                current = null;
            }
        }
    }
}
