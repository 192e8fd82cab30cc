/*
 * Drives a cloud speech client along two paths: recorded audio is streamed to a speech recognizer,
 * and text is sent to a speech synthesis request built on a private looper thread. Recognition
 * begins with i(), which builds the client and recognizer and starts the recorder. The recorder
 * then calls back a() to configure and start the recognizer and a(byte[],int) to stream audio, and
 * the listener from p() turns results into NlsListener reports. Synthesis goes through
 * a(String,String), which posts a message to handler j. Both paths share flags h and i, the client
 * c, and the static endpoint l and key n.
 */
package com.alibaba.idst.nls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.idst.nls.internal.utils.JoyPrint;
import com.alibaba.idst.nls.internal.utils.c;
import com.alibaba.idst.nls.internal.utils.f;
import com.alibaba.idst.nls.nlsclientsdk.requests.asr.SpeechRecognizer;
import com.x.m.r.client.SpeechClient;
import com.x.m.r.tts.TtsCloseReason;
import com.x.m.r.tts.TtsListener;
import com.x.m.r.tts.TtsRequest;

import java.nio.ByteBuffer;

public class a implements f {

	private final static String k = "NlsClient";
	/**
	 * Endpoint and key are static, so c(String), b(String) and the static a(Context,String,String)
	 * change them for every instance; each new SpeechClient reads them when it is built.
	 */
	private static String l = "wss://nls-gateway-inner.aliyuncs.com:443/ws/v1";
	private static String m="";
	private static String n="";
	private b a_4 = null;
	private NlsListener b = null;
	private SpeechClient c = null;
	private TtsRequest d_3 = null;
	private com.alibaba.idst.nls.internal.protocol.b e = null;
	private SpeechRecognizer f = null;
	private c g = null;
	/**
	 * h is set while recognition is running; i is set once a recognizer connection opens or while
	 * a synthesis request is pending, and is cleared on close, failure or error.
	 */
	private boolean h = false;
	private boolean i = false;
	private Handler j;
	/**
	 * The result and its protocol object are static, so all instances share them; each successful
	 * i() replaces both.
	 */
	private static com.alibaba.idst.nls.internal.protocol.a p;
	private static NlsListener.RecognizedResult o;

	public static void a(Context context) {
	}

	/**
	 * Calling f() starts the synthesis looper thread; handler j is assigned on that thread, so it
	 * may still be null right after construction.
	 */
	private a(Context context, NlsListener listener, b callback, com.alibaba.idst.nls.internal.protocol.b config) {
		this.a_4 = callback ;
		this.b = listener ;
		this.e = config;
		this.g = new c(this);

		f();
	}

	public a a(boolean en) {
	       return this;
    }

	public a b(boolean enabled) {
	       return this;
    }

	@SuppressWarnings("unused")
	public a c(String url) {
		if (url.contains("443")) {
			l = "wss://"+url;
		} else {
			l = "ws://"+url;
		}
	       return this;
    }

	public a b(int language) {
	       return this;
    }

	public a c(int sampleRate) {
	       return this;
    }

	public a d(int tone) {
		return this;
	}

	public a e(int speed) {
		return this;
	}

	public a f(int pitch) {
		return this;
	}

	public a g(int volume) {
		return this;
	}

	private void a(String key, boolean enabled) {
	}

	public a h(int timeout) {
		return this;
	}

	public static void c(boolean debug) {
		if (debug) {
			JoyPrint.c();
		} else {
			JoyPrint.a();
		}
	}

	public static void d(boolean enabled) {
	}

	private void o() {
	}

	public void d() {

	}

	public static boolean r() {
		return true;
	}

	public boolean g() {
		return true;
	}

	public boolean i() {
		// If recognition has started but no connection has opened yet, the call is refused with
		// code 570 rather than starting a second session.
		if (h && !i) {
			b.a(570, (NlsListener.RecognizedResult)null);
			return false;
		}

		c = new SpeechClient(l, n);
    	f = c.createRecognizer(p());

    	// The recorder must start before the session is marked running; on failure j() stops the
    	// recognizer that was just created.
    	if (!g.a()) {
    		com.alibaba.idst.nls.internal.utils.d.b(k, "voice recorder start failed!");
    		j();
    		return false;
    	}

		// Results are reset only after the recorder has started, and h is set last, so a failed
		// start leaves h false.
		o = new NlsListener.RecognizedResult();
		p = new com.alibaba.idst.nls.internal.protocol.a();
		h = true;
		return true;
	}

	private TtsListener q() {
    	return new TtsListener() {
			// Inside this listener a bare d_3 is its own flag, marking that the next binary frame
			// is the first one; a.this.d_3 is the outer request.
			boolean d_3 = false;

			@Override
			public void onClose(TtsCloseReason reason) {
					// Closing clears i so that a(String,String) accepts the next text, drops the
					// request, reports code 8 with no data and then notifies the callback.
					a.this.d_3.e();
					a.this.i = false;
					a.this.d_3 = null;
					a.this.b.a(8, (byte[])null);
					if (a.this.a_4!=null) {
						a.this.a_4.c(a.this);
					}
			}

            @Override
			public void onOpen() {
            	d_3 = true;
            	if (a.this.a_4!=null) {
            		a.this.a_4.a(a.this);
            	}
			}

			@Override
			public void a(int status, String reason) {
                // A failure clears i so a new request can be posted, and reports code 500 with the
                // server's reason.
                a.this.i = false;
                String error = "fail status:{},reason:{}" + status + reason;
                a.this.b.a(500, null, reason);
			}

			@Override
			public void onMessage(ByteBuffer bytes) {
				byte[] res = new byte[bytes.remaining()];
		        bytes.get(res, 0, res.length);
		        com.alibaba.idst.nls.internal.utils.d.c(k, "Received Byte Data length : " + res.length);

		        // the first binary frame after opening is reported with its own code
		        if (d_3) {
		        	d_3 = false;
		        	if (a.this.b!=null) {
			        	a.this.b.a(6, res);
			        }
		        } else {
		        	if (a.this.b!=null) {
			        	a.this.b.a(7, res);
			        }
		        }
			}

			@Override
			public void a(Exception ex) {
				String error = "error occurred :" + ex;
				// An exception shuts down the whole client, not only this request, and reports
				// code 530.
				a.this.i = false;
    			a.this.c.shutdown();

				if (a.this.b!=null) {
					a.this.b.a(530, (byte[])null);
				}
			}
        };
    }

	private com.alibaba.idst.nls.nlsclientsdk.requests.asr.a p() {
    	return new com.alibaba.idst.nls.nlsclientsdk.requests.asr.a() {
            @Override
            public void a(int status, String reason){
                a.this.h = false;
				a.this.i = false;
                String error = "Server fail with status:{"+status+"},reasone:{"+reason+"}";
        	    a.this.b.a(500, (NlsListener.RecognizedResult)null);
            }

            @Override
            public void b(com.alibaba.idst.nls.nlsclientsdk.requests.asr.b msg) {
            	com.alibaba.idst.nls.internal.utils.d.a(k, "******asr result:" + msg.e() + " task id is:" + msg.f());
            	// Partial results are marked with status 0 here and final ones with status 1
            	// below. Both serialize the shared protocol object into asr_out and out and report
            	// code 0 with the shared result.
            	a.p.c(0);
            	a.p.b(msg.f());
            	a.p.a(msg.e());
            	String t = com.amap.api.col.n3.a.a(a.p);
            	a.o.asr_out = t;
            	a.o.out = t;

            	a.this.b.a(0, a.o);
            }

            @Override
            public void c(int status, String reason) {
                a.this.h = false;
                a.this.i = false;

                // A close with status 403 or 302 also runs j() to stop recording before the
                // callback is notified.
                if (status == 403 || status == 302) {
                    a.this.j();
                }

                a.this.a_4.c(a.this);
            }

            @Override
            public void onOpen() {
				a.this.i = true;

            	a.this.a_4.a(a.this);
            }

            @Override
            public void a(Exception ex) {
                // The callback's close notification is sent only if no connection had opened. i is
                // cleared after that check, not before, so the order of these lines matters.
                if (a.this.f!=null) {
                    a.this.f.j();
                    com.alibaba.idst.nls.internal.utils.d.b(k, "Network error, call recognizer.markFail()");
                }
        	    com.alibaba.idst.nls.internal.utils.d.b(k, "Client error occurred with" + ex.getMessage());
        	    a.this.b.a(530, (NlsListener.RecognizedResult)null);
        	    a.this.j();
            	a.this.h = false;

				if (!a.this.i) {
					a.this.a_4.c(a.this);
				}
            	a.this.i = false;
            }

            @Override
            public void a(com.alibaba.idst.nls.nlsclientsdk.requests.asr.b msg) {
            	// When the recognizer's f() is true, recording is stopped on the final result
            	// instead of waiting for the caller.
            	if (a.this.f.f()) {
        			com.alibaba.idst.nls.internal.utils.d.c(k, "Auto stop when use Cloud VAD");
        			a.this.j();
        		}
            	com.alibaba.idst.nls.internal.utils.d.a(k, "******asr complete result:" + msg.e() + " task id is:" + msg.f());
            	a.p.c(1);
            	a.p.b(msg.f());
            	a.p.a(msg.e());
				String t = com.amap.api.col.n3.a.a(a.p);
            	a.o.finish = true;
            	a.o.asr_out = t;
            	a.o.out = t;

            	a.this.b.a(0, a.o);
            }
        };
    }

	public void j() {
		// Not running but still connected means a stop is already under way, so repeated calls
		// return early. Otherwise recording stops, l() is sent only while a connection is open,
		// and e() runs on the recognizer even if l() threw.
		if (!h && i) {
			com.alibaba.idst.nls.internal.utils.d.b(k, "Too many stop request, request already on stopping");
			return;
		}
		h = false;
		this.g.b();

		if (f != null) {
			try {
				if (i) {
					f.l();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			f.e();
		}
	}

	/**
	 * Unlike j(), this skips l(), calls e() at once and has no guard against repeated calls.
	 */
	public void c() {
		h = false;
		this.g.b();
		if (f != null) {
			try {
				f.e();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean h() {
		return h;
	}

	public static a a(Context context, NlsListener listener, b callback, com.alibaba.idst.nls.internal.protocol.b config) {
		return new a(context,listener,callback, config);
	}

	/**
	 * Quitting the looper ends the synthesis thread, so later a(String,String) calls fail to post
	 * and return false.
	 */
	public void e() {
		com.alibaba.idst.nls.internal.utils.d.c(k, "Destory!!!");
		if (this.j != null) {
			this.j.removeCallbacksAndMessages(null);
			this.j.getLooper().quitSafely();
		}

		if (c!=null) {
			c.shutdown();
		}
	}

	@Override
	public void onStop() {
		a_4.d(this);
	}

	@Override
	public void onFailed(int statusCode) {
		b.a(504, (NlsListener.RecognizedResult)null);
	}

	@Override
	public void a(byte[] buffer, int len) {
		// Each recorded buffer is streamed to the recognizer as it arrives.
		f.a(buffer);
	}

	@Override
	public void a(int percent) {
		a_4.a(percent);
	}

	@Override
	public void a() {
 		// Runs when the recorder starts: the recognizer is configured from the config, then the
 		// callback is told and f.k() starts it. A g.a.f value of "0" passes true and "1" passes
 		// false; any other value leaves that setting alone. The three calls below run only when
 		// g.a.i is above zero.
 		if (null!=this.e && this.f!=null) {
    		this.f.a(this.e.a());
    		this.f.d(e.b());
    		this.f.c(e.g.a.g);
    		if (e.g.a.f.equals("0")) {
    			this.f.a(true);
    		} else if(e.g.a.f.equals("1")) {
    			this.f.a(false);
    		}
    		if (e.g.a.i>0) {
    			this.f.c(true);
    			this.f.b(e.g.a.j);
    			this.f.a(e.g.a.i);
    		}
    		String model = e.g.a.h;
    		if (model!=null) {
    			this.f.c.put("model", model);
    		}
    		this.f.f(e.g.a.d);
    	} else {
    		com.alibaba.idst.nls.internal.utils.d.b(k, "start error because recognizer is null");
    	}
		a_4.b(this);

		try {
			f.k();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// runs a looper thread whose handler builds and starts a TTS request per message
	void f() {
    	new Thread(new Runnable() {
               @Override
               @SuppressLint("HandlerLeak")
			public void run() {
              // Looper.prepare() must come before the Handler is created so that it binds to this
              // thread. Looper.loop() then blocks, handling one message per a(String,String) call
              // until e() quits it.
              Looper.prepare();
              a.this.j = new Handler() {
            	    @Override
            	    public void handleMessage(Message msg) {
            	    	try {
            	    		a.this.i = true;
            	    		a.this.c = new SpeechClient(a.l, a.n);
            	    		a.this.d_3 = a.this.c.createTtsRequest(a.this.q());

	            	    	// A null request or any exception clears i here, because no close
	            	    	// callback will arrive to do it.
	            	    	if (a.this.d_3==null) {
	            	    		a.this.i = false;
	            	    		return;
	            	    	}
		            		if (null!=a.this.e) {
		            			// Settings come from the config's g.b section, with msg.arg1 as
		            			// the sample rate and msg.obj as the text; if config e is null,
		            			// nothing is sent and i is cleared.
		            			if (a.this.e.g.b.d()!=null&&!a.this.e.g.b.d().equals("")) {
		            				a.this.d_3.c(a.this.e.g.b.d());
		            			}
			            	    a.this.d_3.b(msg.arg1);
			            	    a.this.d_3.a(a.this.e.g.b.g());
			            	    a.this.d_3.c(a.this.e.g.b.g());
								a.this.d_3.d((String)msg.obj);
								a.this.d_3.e(a.this.e.g.b.l());
								a.this.d_3.d(a.this.e.g.b.m());
			            	    a.this.d_3.a(a.this.e.a());

			            	    a.this.d_3.f();
		            		} else {
		            			a.this.i = false;
		            		}
            	    	} catch (Exception e) {
            	    		a.this.i = false;
            	    		e.printStackTrace();
            	    	}
                }
              };
              Looper.loop();
    	}}).start();
    }

	@SuppressWarnings("resource")
	public boolean a(String data, String sampleRate) {
		// Only one synthesis request runs at a time: i is set before posting and cleared again if
		// there is no handler yet or the post fails.
		if (i) {
			com.alibaba.idst.nls.internal.utils.d.a("Still on tts requesting");
			return false;
		}
		i = true;

		Message msg = new Message();
		// sampleRate must be a decimal integer string such as "16000"; otherwise Integer.parseInt
		// throws NumberFormatException.
		msg.arg1 = Integer.parseInt(sampleRate);
		msg.obj = data;
		if (j!=null && j.sendMessage(msg)) {
    		return true;
    	} else {
    		i = false;
    		return false;
    	}
	}

	public boolean a(String data) {
		return a(data, "16000");
	}

	// status codes reported to NlsListener
	public static class d {
		public static final int a = 0;
		public static final int b = 1;
		public static final int c = 2;
		public static final int d = 3;
		public static final int e = 4;

		/**
		 * This class reports 530 on client exceptions and 570 when i() is called while a session
		 * is still opening.
		 */
		public static final int f = 530;
		public static final int g = 570;

		/**
		 * 6 marks the first synthesized audio frame after opening, 7 each later frame and 8 the
		 * close.
		 */
		public static final int h = 6;
		public static final int i = 7;
		public static final int j = 8;

		/**
		 * Client Error 4**
		 */
		public static final int k = 400;
		public static final int l = 401;
		public static final int m = 403;
		public static final int n = 429;
		public static final int o = 408;

		/**
		 * Server Error 5**
		 */
		public static final int p = 500;
		public static final int q = 503;
		public static final int r = 504;

	}

	/**
	 * n is the static key read by every later SpeechClient, so setting it here or in b(String)
	 * affects all instances.
	 */
	public static void a(Context context, String key, String secret) {
		m = secret;
		n = key;
	}

	public a b(String appKey) {
		n = appKey;
		return this;
    }

	@Override
	public void b() {
	}

}
