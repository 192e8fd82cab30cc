/*
 * Builds Retrofit service proxies over one of two lazily built OkHttpClients. The TLS client uses
 * the platform's default trust managers and accepts only a host that is in a fixed list and also
 * passes the default hostname verifier. The plain client keeps OkHttp's default TLS settings. Both
 * clients carry the response-log interceptor, the shared signInterceptor and 30-second connect,
 * read and write timeouts. The converter and call-adapter factories are made once in the static
 * block and reused by every Retrofit instance. setCertificates separately sets up a builder with
 * the given CA certificates and a client key taken from a BKS keystore in the app assets.
 */
package com.x.m.r.api;

import android.util.Log;

import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.utils.LogUtils;
import com.x.m.r.network.ResponseLogInterceptor;
import com.x.m.r.network.SignInterceptor;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds Retrofit services on OkHttpClients cached in okHttpClient (SSL path) and
 * plainOkHttpClient (plain path), each shared by every caller of its path.
 */
public class RetrofitFactory {


    /**
     * The SSL builder fills this only when it is null, and its client is returned to every later
     * caller of the SSL path.
     */
    static OkHttpClient okHttpClient;
    /**
     * The plain path's cached client: built on the first createPlainOkHttpClient call and then
     * returned to every later caller.
     */
    private static OkHttpClient plainOkHttpClient;
    /**
     * One instance is added to both clients, so any state it keeps is shared across every request
     * on either path.
     */
    static SignInterceptor signInterceptor = new SignInterceptor();
    private static GsonConverterFactory gsonConverterFactory;
    private static RxJava2CallAdapterFactory rxCallAdapterFactory;

    static ScalarsConverterFactory scalarsConverterFactory;

    static {
        // If any create() call throws, the error is only logged, and that factory and any after it
        // stay null for every later Retrofit builder.
        try {
            gsonConverterFactory = GsonConverterFactory.create();
            rxCallAdapterFactory = RxJava2CallAdapterFactory.create();
            scalarsConverterFactory = ScalarsConverterFactory.create();
        } catch (Throwable th) {
            Log.e("Http", th.getMessage(), th);
        }
    }


    /***
     * 用于来获取服务请求类,根据传入的 clazz 统一返回 Retrofit#create
     */
    public static <T> T createService(String baseUrl, Class<T> clazz) {
        // Retrofit asks converter factories in the order they were added, so here Gson is asked
        // before the scalars converter.
        Retrofit retrofit = new Retrofit.Builder()
                .client(createOkHttpClient())
                .baseUrl(baseUrl)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxCallAdapterFactory)
                .addConverterFactory(scalarsConverterFactory)
                .build();
        return retrofit.create(clazz);
    }

    /***
     * 用于创建 okhttp
     */
    private static OkHttpClient createOkHttpClient() {

        new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.logInfo("OkHttp: " + message);
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY);

        // The client is built once; later calls return the cached instance.
        if (okHttpClient == null) {
            // The allow-list that the verifier below checks; because the first match returns,
            // repeated entries change nothing.
            String [] hosts = {"host-a.example","host-b.example","host-a.example","host-b.example","host-c.example","host-d.example"};
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .hostnameVerifier(new HostnameVerifier() {
                        // A hostname passes only if it equals a listed entry and the platform
                        // default verifier accepts it for the session's certificate.
                        // setDefaultTrustManager later installs an equivalent verifier, and since
                        // the builder keeps only the last one set, that verifier is the one used.
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            for(String host : hosts){
                                if(host.equals(hostname)){
                                    LogUtils.logDebug("-->hostName is ours return true");
                                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                                }
                            }
                            LogUtils.logError("--> hostname is not ours is " + hostname);
                            return false;
                        }
                    });
            // setDefaultTrustManager runs before build() so that its socket factory becomes part
            // of the built client.
            try{
            setDefaultTrustManager(client);
             okHttpClient = client
                    .addInterceptor(new ResponseLogInterceptor())
                     .addInterceptor(signInterceptor)
                     .connectTimeout(30, TimeUnit.SECONDS)
                     .readTimeout(30, TimeUnit.SECONDS)
                     .writeTimeout(30, TimeUnit.SECONDS)
                     .build();

            }catch (Exception e){
                // When building fails, okHttpClient stays null and null is returned, so the next
                // call tries to build the client again.
                e.printStackTrace();
                LogUtils.logError("-->createOkHttpClient error is " + e.getMessage());
            }

        }
        return okHttpClient;
    }


    /**
     * isSsl picks the SSL or the plain client, each cached separately.
     */
    public static <T>T createServiceWithSsl(String baseUrl,Class<T> clazz,boolean isSsl){
        // Both paths share the same interceptor instances and timeouts and differ only in the TLS
        // setup.
        OkHttpClient client;
        if(isSsl){
            client = RetrofitFactory.createOkHttpClient();
        }else{
            client = RetrofitFactory.createPlainOkHttpClient();
        }
        // Here the scalars converter is added first, so String and primitive bodies go through it
        // and all other types fall through to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(scalarsConverterFactory)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(rxCallAdapterFactory)
                .build();
        return retrofit.create(clazz);
    }

    private static OkHttpClient createPlainOkHttpClient(){
        new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                boolean isMatch = signInterceptor.getRequestParams().contains("driver.lbs.updatepoint");
                if(!isMatch){
                    LogUtils.logInfo("OkHttp--------: " + message);
                }
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY);

        // This builder is only used when the cache is still empty; once plainOkHttpClient exists,
        // the same client is returned.
        OkHttpClient.Builder client = new OkHttpClient().newBuilder();

        if (plainOkHttpClient == null){
            plainOkHttpClient = client
                    .addInterceptor(new ResponseLogInterceptor())
                    .addInterceptor(signInterceptor)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return plainOkHttpClient;
    }


    /**
     * Adds each stream as a trusted certificate and takes the client key from the bundled BKS
     * keystore, then puts both on the builder's socket factory.
     */
    public static OkHttpClient.Builder setCertificates(OkHttpClient.Builder client,InputStream...certificates){
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) creates an empty keystore, so the given certificates are the only trust
            // anchors.
            keyStore.load(null);
            // Aliases are the stream positions: with two streams the entries are "0" and "1". Each
            // stream is closed after it is parsed.
            int index = 0;
            for(InputStream certificate: certificates){
                LogUtils.logDebug("-->certificate is " + certificate);
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias,certificateFactory.generateCertificate(certificate));
                if(certificate != null){
                    certificate.close();
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);

            // The asset stream is closed in finally, so it is released even when load throws.
            KeyStore bks = KeyStore.getInstance("BKS");
            InputStream inputStream = AppApplication.getInstance().getAssets().open("syjd.bks");
            try {
                bks.load(inputStream,"KEYSTORE_PASSWORD".toCharArray());
            } finally {
                inputStream.close();
            }
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(bks,"KEYSTORE_PASSWORD".toCharArray());

            LogUtils.logDebug("-->okHttp ca test =====");
            // The key managers let the client present its own certificate, and the trust managers
            // hold only the given certificates.
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), new SecureRandom());

            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // OkHttp's sslSocketFactory needs a single X509TrustManager. This
            // IllegalStateException is not among the catches below, so it reaches the caller.
            if(trustManagers.length != 1 || !(trustManagers[0] instanceof  X509TrustManager)){
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            // This is the last step, so when any earlier step fails the builder comes back without
            // a new socket factory.
            client.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        }catch (CertificateException e){
            e.printStackTrace();
            LogUtils.logError("-->CertificateException is " + e.getMessage());
        }catch (NoSuchAlgorithmException e){
            e.printStackTrace();
            LogUtils.logError("--> NoSuchAlgorithmException is " + e.getMessage());
        }catch (KeyStoreException e){
            e.printStackTrace();
            LogUtils.logError("--> KeyStoreException is " + e.getMessage());
        }catch (IOException e){
            e.printStackTrace();
            LogUtils.logError("-->IOEXCEPTION IS " + e.getMessage());
        }catch (UnrecoverableKeyException e){
            e.printStackTrace();
            LogUtils.logError("-->UnrecoverableKeyException is " + e.getMessage());
        }catch (KeyManagementException e){
            e.printStackTrace();
            LogUtils.logError("--> KeyManagementException is " + e.getMessage());
        }

        return client;
    }

    /**
     * Puts the platform's default certificate checks and the host allow-list on the builder and
     * returns the same builder.
     */
    private static OkHttpClient.Builder setDefaultTrustManager(OkHttpClient.Builder client){
        String [] hosts = {"host-a.example","host-b.example","host-a.example","host-b.example","host-c.example","host-d.example"};


        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null keystore makes the factory use the system's default CA certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("SSL");

            // No key managers are passed, so this context presents no client certificate.
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            if (socketFactory != null) {
                client.sslSocketFactory(socketFactory, (X509TrustManager) trustManagers[0]);
            }
        } catch (Exception e) {
            LogUtils.logError("---exception is " + e);
        }

        // This sits outside the try, so the allow-list verifier is installed even when the
        // socket-factory setup failed.
        client.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                for(String host : hosts){
                    if(host.equals(hostname)){
                        LogUtils.logDebug("-->hostName is ours return true");
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                }
                LogUtils.logError("--> hostname is not ours is " + hostname);
                return false;
            }
        });
        return client;

    }
}
