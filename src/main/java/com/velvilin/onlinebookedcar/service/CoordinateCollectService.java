package com.velvilin.onlinebookedcar.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.app.model.UploadPointHolder;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.R;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.data.entity.UploadPointResult;
import com.velvilin.onlinebookedcar.netframe.utils.ServerModelSubscriber;
import com.velvilin.onlinebookedcar.receiver.NotificationClickReceiver;
import com.velvilin.onlinebookedcar.tasks.logics.CoordinateServiceProvider;
import com.velvilin.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Track point collector ("uploadPointService"). It locates every 2 s, keeps each new fix as a
 * point in pointBuffer, and every 10 s uploads the buffer with the distance driven since the last
 * good upload (lbs.updatepoint). A good answer is posted on EventBus as an UploadPointHolder, which
 * the trip screen reads for the orders' distance, time and cost.
 * A failed upload keeps its points in the buffer and its distance in failDistance; both go out
 * with the next upload. When a trip ends, the trip screen uploads what is left in pointBuffer
 * itself and logs failDistance as lost.
 */
public class CoordinateCollectService extends Service {

    private static final long LOCATE_INTERVAL = 2000;
    private static final long UPLOAD_INTERVAL = 10 * 1000;

    /**
     * Points not yet delivered, oldest first. Each point is seven strings: longitude, latitude
     * (six decimals), bearing, fix time (ms), adCode, speed, altitude.
     */
    public static List<List<String>> pointBuffer = new ArrayList<>();
    /**
     * Metres that were sent with failed uploads and are not delivered yet.
     */
    public static float failDistance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CoordinateServiceProvider coordinateService = new CoordinateServiceProvider();
    private AMapLocationClient locationClient;
    private AMapLocation lastLocation;
    /** Metres between the fixes collected since the last upload started. */
    private float distance;
    private boolean uploading;

    private final AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            collect(location);
        }
    };

    private final Runnable uploadTick = new Runnable() {
        @Override
        public void run() {
            upload();
            handler.postDelayed(this, UPLOAD_INTERVAL);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.logDebug("-->CoordinateCollectService onCreate");
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(LOCATE_INTERVAL);
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
        handler.postDelayed(uploadTick, UPLOAD_INTERVAL);
    }

    /**
     * Callers start this service with startForegroundService from Android O on, so every start
     * posts the shared foreground notification (id 1564, channel my_channel_01).
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String channelId = "my_channel_01";
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(channelId, "蓝鹭网约司机正在运行",
                    NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("请保持蓝鹭网约司机始终打开");
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        PendingIntent clickIntent = PendingIntent.getBroadcast(this, 0,
                new Intent(this, NotificationClickReceiver.class), 0);
        startForeground(1564, new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("蓝鹭网约司机正在运行")
                .setContentText("请保持蓝鹭网约司机始终打开")
                .setContentIntent(clickIntent)
                .setWhen(System.currentTimeMillis())
                .build());
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logError("-->CoordinateCollectService onDestroy");
        handler.removeCallbacksAndMessages(null);
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stopLocation();
        locationClient.onDestroy();
        coordinateService.release();
        stopForeground(true);
    }

    /**
     * Keeps a good fix as a point. A fix with the time of the previous one is the same reading
     * reported again and is skipped.
     */
    private void collect(AMapLocation location) {
        if (location.getErrorCode() != 0) {
            LogUtils.logError("-->CoordinateCollectService locate error " + location.getErrorInfo());
            return;
        }
        if (lastLocation != null && lastLocation.getTime() == location.getTime()) return;
        if (lastLocation != null) {
            distance += AMapUtils.calculateLineDistance(
                    new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()),
                    new LatLng(location.getLatitude(), location.getLongitude()));
        }
        lastLocation = location;
        DecimalFormat format = new DecimalFormat("0.000000");
        List<String> point = new ArrayList<>();
        point.add(format.format(location.getLongitude()));
        point.add(format.format(location.getLatitude()));
        point.add(String.valueOf(location.getBearing()));
        point.add(String.valueOf(location.getTime()));
        point.add(location.getAdCode());
        point.add(String.valueOf(location.getSpeed()));
        point.add(String.valueOf(location.getAltitude()));
        pointBuffer.add(point);
    }

    /**
     * Sends the buffered points, unless there are none or an upload is still waiting for its
     * answer. Before sending, the newest fix becomes the app's driver location.
     */
    private void upload() {
        if (uploading || pointBuffer.isEmpty()) return;
        // The buffer is static: points left by an earlier instance can be there before this
        // instance has its first fix.
        if (lastLocation != null) {
            AppApplication.getInstance().setDriverLocation(new MapLocation(lastLocation.getLatitude(),
                    lastLocation.getLongitude(), lastLocation.getAccuracy(), lastLocation.getAdCode(),
                    lastLocation.getCityCode())
                    .setBearing(lastLocation.getBearing())
                    .setSpeed(lastLocation.getSpeed())
                    .setTime(lastLocation.getTime())
                    .setAddress(lastLocation.getAddress())
                    .setStreet(lastLocation.getStreet())
                    .setStreetNum(lastLocation.getStreetNum())
                    .setProvice(lastLocation.getProvince())
                    .setCity(lastLocation.getCity())
                    .setDistrict(lastLocation.getDistrict()));
        }
        final List<List<String>> points = new ArrayList<>(pointBuffer);
        final float sentDistance = distance + failDistance;
        distance = 0;
        uploading = true;
        // client_status: 1 while the GPS provider is switched on, else 0.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        int gpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 1 : 0;
        LogUtils.logDebug("-->upload " + points.size() + " points, distance " + sentDistance);
        coordinateService.uploadCurrentPoint(points, sentDistance, gpsStatus, "",
                new ServerModelSubscriber<UploadPointResult>() {
                    @Override
                    protected void onSuccess(final UploadPointResult data) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                uploaded(points.size(), data);
                            }
                        });
                    }

                    // ServerModelSubscriber ends every answer, good or not, with onComplete.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ended(sentDistance);
                            }
                        });
                    }
                });
    }

    /** On the main thread, like the collecting, whatever thread the answer came on. */
    private void uploaded(int count, UploadPointResult data) {
        uploading = false;
        pointBuffer.subList(0, count).clear();
        failDistance = 0;
        EventBus.getDefault().post(new UploadPointHolder().setUploadPointResult(data));
    }

    /**
     * Runs after every answer. When uploaded did not run before it, the upload failed: its points
     * stay in the buffer and its distance in failDistance.
     */
    private void ended(float sentDistance) {
        if (!uploading) return;
        uploading = false;
        failDistance = sentDistance;
        LogUtils.logError("-->upload points failed, failDistance is " + failDistance);
    }
}
