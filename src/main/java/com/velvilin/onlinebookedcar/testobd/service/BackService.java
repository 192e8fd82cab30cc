/*
 * Keeps a TCP connection to a fixed server and sends a 15-byte OBD command built from the saved
 * "obdNum" preference. It sends when an IntHolder event with value 1, 4 or 5 arrives, and
 * reconnects on value 10. ConnectThread opens the socket off the main thread, and ReceiveThread
 * reads chunks of up to 19 bytes. Each chunk goes to obdHandler, which runs on the main looper and
 * parses it. For a mileage reply, the handler either stores the reading as a baseline or subtracts
 * that baseline. It then posts IntHolder(2), which this same service receives. The fields
 * orderStatus, firstMiles, distance and sendFailCount are shared between the subscriber, the
 * handler and the send path.
 */
package com.velvilin.onlinebookedcar.testobd.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import com.app.model.IntHolder;
import com.velvilin.onlinebookedcar.AppApplication;
import com.velvilin.onlinebookedcar.data.entity.MapLocation;
import com.velvilin.onlinebookedcar.utils.LogFileManager;
import com.velvilin.onlinebookedcar.utils.ToastUtil;
import com.velvilin.utils.LogUtils;
import com.velvilin.utils.NetworkUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:测试obd回传后台服务
 */
public class BackService extends Service {

    private static final String TAG = "BackService";

    public static final String SERVER_IP = "203.0.113.10";
    public static final int SERVER_PORT =  8090;

    /**
     * Replaced on each successful connect. closeSocket leaves it pointing at the closed socket, so
     * sends return false until a new connection is made.
     */
    private WeakReference<Socket> socketRef;
    private ReceiveThread receiveThread;


    private AppApplication app;
    /**
     * Holds the last IntHolder value received. obdHandler reads it to decide whether a mileage
     * reply is the baseline (4) or a later reading.
     */
    private int orderStatus = 1;

    //firstmiles用来保存点击开始后OBD返回的公里数，endmiles用来保存用户结束行程后OBD回传的公里数，
    //afterendmiles用来保存两个数相减后的公里数
    private double firstMiles = 0, distance = 0;
    /**
     * Counts writes made since data was last received. ReceiveThread resets it for each chunk, and
     * reconnect also resets it.
     */
    private int sendFailCount = 0;

    /**
     * 检查发送命令是否在规定时间内没有收到返回数据 (7秒）
     */
    private static final long TIMEOUT_MS = 7000;
    // 执行超时检查的Handler
    private Handler handler = new Handler();
    private Runnable checkTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - lastSendTime >= TIMEOUT_MS) {
                if (!sendBytes(buildCommand())) {
                    reconnect();
                }
            }
            // 重新执行检查
            handler.postDelayed(this, TIMEOUT_MS);
        }
    };
    // 记录上次发送命令时间
    private long lastSendTime = 0L;

    /**
     * Created while the service is constructed, so its callback runs on that thread's looper. The
     * callback handles only what == 1, whose obj is a 19-byte array from ReceiveThread.
     */
    Handler obdHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    byte[] readData = (byte[]) msg.obj;
                    byte[] response = new byte[4];
                    // The array is always padded to 19 bytes, so length - 6 = 13 and response
                    // holds bytes 13 to 16.
                    System.arraycopy(readData, readData.length - 6, response, 0, 4);
                    String bytesToHexString = bytesToHexString(readData);
                    Log.i(TAG, "第1次转: " + bytesToHexString);
                    // Characters 4 and 5 of the hex string are the third byte, because each byte
                    // becomes two characters.
                    String head = bytesToHexString.substring(4, 6);
                    Log.i(TAG, "标志位: " + head);
                    switch (head) {
                        case "26":
                            // The hex string has 38 characters, so this takes characters 26 to 33,
                            // the same four bytes as response. For example, "000004d2" becomes
                            // "1234" through hexToDecimal.
                            String substring = bytesToHexString.substring(bytesToHexString.length() - 12, bytesToHexString.length() - 4);
                            Log.i(TAG, "第2次转: " + substring);
                            String[] bytesToHexArray = bytesToHexArray(response);
                            Log.i(TAG, "第3次转: " + Arrays.toString(readData));
                            String hexToDecimal = hexToDecimal(substring);
                            Log.i(TAG, "第6次转: " + hexToDecimal);
                            //保留两位小数
                            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                            //将收到的公里转换为double类型，便于接下来的计算
                            double endmiles = Double.parseDouble(hexToDecimal);
                            Log.i(TAG, "endmiles: " + endmiles);
                            //设置firstmiles，如果是started，就将endmiles赋值给firstmiles,如果不是，就由endmiles-firstmiles得到afterendmiles
                            if (orderStatus == 4) {
                                Log.i(TAG, "订单开始的obd回传: " + endmiles);
                                firstMiles = endmiles;//将endmiles赋值给firstmiles
                                distance = 0;
                                Log.i(TAG, "firstmiles: " + firstMiles);
                            } else {
                                // With a baseline of 1200 and a new reading of 1235, distance is
                                // 35, which is logged as "35.00".
                                distance = endmiles - firstMiles;
                            }
                            //接收到Obd回传后，发送通知
                            EventBus.getDefault().post(new IntHolder(2));
                            LogFileManager.writeLog("收到OBD回传后OBD,,," + df.format(distance) + "\n");
                            Log.i(TAG, "afterendmiles: " + df.format(distance));
                            break;

                        // This case and the "36" case below only show a toast and write a log
                        // entry. They change no distance state.
                        case "46":
                            LogUtils.logError("BackService OBD掉线");
                            ToastUtil.showColoredToast("OBD掉线");
                            LogFileManager.writeLog("OBD掉线\n");
                            break;

                        case "36":
                            LogUtils.logError("BackService OBD重新上线");
                            ToastUtil.showColoredToast("OBD重新上线");
                            LogFileManager.writeLog("OBD重新上线\n");
                            break;
                        default:
                            break;
                    }

                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs on the main thread. Every IntHolder value overwrites orderStatus, including the 10 from
     * TestObdActivity and the 2 that obdHandler posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelBookedOrder(IntHolder orderStatusEvent) {
        orderStatus = orderStatusEvent.getValue();
        LogUtils.logError("BackService"+orderStatus);
        MapLocation driverLocation = app.getDriverLocation();
        switch (orderStatus) {
            case 1:
                LogUtils.logError("BackService 传点开始");
                LogFileManager.writeLog("发送OBD请求前GPS,{" + driverLocation.longitude + "," + driverLocation.latitude + "}," + !NetworkUtils.isNotConnected(app) + "," + app.getDistance() + "," + driverLocation.speed + "m/s\n");
                // Unlike cases 4 and 5, which ignore the result, a failed send here triggers a
                // reconnect.
                boolean sent = sendBytes(buildCommand());
                if (!sent) {
                    reconnect();
                    ToastUtil.showColoredToast("Socket发送消息失败and重连");
                }
                break;
            case 4:
                LogUtils.logError("BackService点击开始");
                sendBytes(buildCommand());
                break;
            case 5:
                LogUtils.logError("BackService 点击结束");
                sendBytes(buildCommand());
                break;
            // Posted by TestObdActivity after a new OBD number is saved.
            case 10:
                reconnect();
                break;
            // Posted by obdHandler after each mileage reply. This case only logs a location and
            // network snapshot.
            case 2:
                LogUtils.logError("BackService收到OBD回传后 距离 " + app.getDistance());
                LogFileManager.writeLog("收到OBD回传后GPS,{" + driverLocation.longitude + "," + driverLocation.latitude + "}," + !NetworkUtils.isNotConnected(app) + "," + app.getDistance() + "," + driverLocation.speed + "m/s\n");
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //注册EventBus
        EventBus.getDefault().register(this);
        app = AppApplication.getInstance();
        //放开线程策略限制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        //启动obd的socket
        new ConnectThread().start();

    }

    /**
     * 服务销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
        // stopReceiving closes the receiver's socket. closeSocket then skips that socket if it is
        // already closed.
        if (receiveThread != null) {
            receiveThread.stopReceiving();
        }
        closeSocket(socketRef);
        LogUtils.logError("BackServiceTestObdServiceonDestroy");
    }


    // 建立连接
    private void connect() {
        try {
            Socket socket = new Socket(SERVER_IP, SERVER_PORT);
            socketRef = new WeakReference<>(socket);
            receiveThread = new ReceiveThread(socket);
            receiveThread.start();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns before the new socket exists, because connect runs on ConnectThread. A send made
     * right after this call still finds the old, closed socket and returns false.
     */
    public void reconnect() {
        if (receiveThread != null) {
            receiveThread.stopReceiving();
        }
        closeSocket(socketRef);
        new ConnectThread().start();
        ToastUtil.showColoredToast("Socket发送消息失败and重连");
        sendFailCount = 0;
    }


    class ReceiveThread extends Thread {
        private boolean running = true;
        private WeakReference<Socket> socketRef;

        public ReceiveThread(Socket socket) {
            this.socketRef = new WeakReference<>(socket);
        }

        /**
         * Closing the socket makes a blocked read throw an IOException, which ends run even while
         * it is waiting for data.
         */
        public void stopReceiving() {
            running = false;
            closeSocket(socketRef);
        }

        @Override
        public void run() {
            super.run();
            // This local variable is a strong reference that keeps the socket reachable while the
            // loop runs.
            Socket socket = socketRef.get();
            if (socket != null) {
                try {
                    InputStream is = socket.getInputStream();
                    // Each read is treated as one message, with no framing. A reply split across
                    // reads, or two replies joined in one read, is handled as it arrives.
                    byte[] buffer = new byte[19];
                    int len;
                    LogUtils.logError("BackService   是否是一个新的连接 " + running);
                    while (!socket.isClosed() && !socket.isInputShutdown() && running) {
                        if ((len = is.read(buffer)) == -1) {
                            break;
                        }
                        if (len > 0) {
                            // The decoded text is used only for logging.
                            String s = new String(Arrays.copyOf(buffer, len), "GBK").trim();
                            Log.e(TAG, "endmiles: " + s);
                            Message message = new Message();
                            message.what = 1;
                            // The chunk is copied and then padded to 19 bytes, so the fixed
                            // offsets in obdHandler stay in bounds. Any bytes past len are zero.
                            message.obj = Arrays.copyOf(Arrays.copyOf(buffer, len), buffer.length);
                            obdHandler.sendMessage(message);//在这里用obdHandler发送到service中
                            // The reset is posted to obdHandler so it runs on the same thread as
                            // the increments made in sendBytes.
                            obdHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    sendFailCount = 0;
                                }
                            });
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class ConnectThread extends Thread {
        @Override
        public void run() {
            super.run();
            connect();
        }
    }

    /**
     * Appends CRLF, encodes with the platform default charset and returns false when there is no
     * open socket. Unlike sendBytes, it does not touch sendFailCount.
     */
    public boolean sendString(String message) {
        Socket socket;
        if (socketRef == null || socketRef.get() == null) {
            return false;
        } else {
            socket = socketRef.get();
        }
        try {
            if (socket.isClosed() || socket.isOutputShutdown()) {
                return false;
            }
            OutputStream outputStream = socket.getOutputStream();
            byte[] bytes = (message + "\r\n").getBytes();
            LogUtils.logError("BackService 提交的数据 " + bytes.toString());
            outputStream.write(bytes);
            outputStream.flush();
            lastSendTime = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Turns each byte into a two-digit lowercase hex string. It returns null for null or empty
     * input.
     */
    public static String[] bytesToHexArray(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        String[] str = new String[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            String hexString = Integer.toHexString(bytes[i] & 0xff);
            if (hexString.length() < 2) {
                hexString = "0" + hexString;
            }
            str[i] = hexString;
        }
        return str;
    }


    /**
     * Masking with 0xff stops sign extension. Without it, byte -1 would become "ffffffff"; with
     * it, the result is "ff", and 0x0a is padded to "0a".
     */
    public static String bytesToHexString(byte[] data) {

        StringBuilder sb = new StringBuilder();
        // 将每个byte转换为两位16进制
        for (byte b : data) {
            int value = b & 0xff;
            String hexString = Integer.toHexString(value);

            //判断Hex的字符串的长度是否等于2 小于2 补零
            if (hexString.length() == 1) {
                sb.append("0" + hexString);
            } else {
                sb.append(hexString);
            }
        }
        return sb.toString();
    }

    /**
     * Returns false when there is no socket, when the socket is closed or when writing fails. The
     * counter is increased before the write, so a write that throws is counted as well.
     */
    public boolean sendBytes(byte[] message) {
        Socket socket;
        if (socketRef == null || socketRef.get() == null) {
            return false;
        } else {
            socket = socketRef.get();
        }
        try {
            // The count reaches 8 after eight unanswered sends, so the ninth attempt reconnects
            // instead of writing, and reports the send as handled so the caller does not
            // reconnect again.
            if (sendFailCount > 7) {
                reconnect();
                ToastUtil.showColoredToast("Socket接收消息失败and重连");
                return true;
            }
            if (socket.isClosed() || socket.isOutputShutdown()) {
                return false;
            }
            OutputStream outputStream = socket.getOutputStream();
            sendFailCount++;
            outputStream.write(message);
            outputStream.flush();
            lastSendTime = System.currentTimeMillis();
            LogUtils.logError("BackService 提交的数据   "+bytesToHexString(message));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Parses the text as base-16 into a long and returns it in decimal, so "1f" becomes "31".
     * Non-hex text throws NumberFormatException.
     */
    public static String hexToDecimal(String hex) {
        return String.valueOf(Long.parseLong(hex, 16));
    }

    /**
     * Accepts a null reference, a cleared reference or a socket that is already closed, and does
     * nothing in each case.
     */
    private void closeSocket(WeakReference<Socket> socketRef) {
        if (socketRef != null) {
            try {
                Socket socket = socketRef.get();
                if (socket != null && !socket.isClosed()) {
                    socket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks a 13-byte frame for OBD numbers 1 to 12, then appends an XOR checksum byte and a
     * closing 0x23 byte.
     */
    public byte[] buildCommand() {
        String obdNum = AppApplication.getPrefsHelper().getString("obdNum");
        int obdNumInt;
        // An unset preference falls back to "20". That value is outside 1 to 12, so the default
        // branch shows a toast and keeps the array allocated above.
        if (TextUtils.isEmpty(obdNum)){
            obdNum = "20";
        }
        obdNumInt = Integer.parseInt(obdNum);
        LogUtils.logError("----BackService "+obdNumInt);
        byte[] command = new byte[13];
        switch (obdNumInt) {
            case 1:
                command = new byte[]{(byte) 0x23, (byte) 0x23, (byte) 0x46, (byte) 0x00,
                        (byte) 0x08, (byte) 0xd3, (byte) 0xe5, (byte) 0x41, (byte) 0x35,
                        (byte) 0x32, (byte) 0x30, (byte) 0x31, (byte) 0x33};
                break;
            case 2:
                command = new byte[]{(byte) 0x23, (byte) 0x23, (byte) 0x46, (byte) 0x00,
                        (byte) 0x08, (byte) 0xd3, (byte) 0xe5, (byte) 0x41, (byte) 0x35,
                        (byte) 0x32, (byte) 0x30, (byte) 0x31, (byte) 0x34};
                break;
            case 3:
                command = new byte[]{(byte) 0x23, (byte) 0x23, (byte) 0x46, (byte) 0x00,
                        (byte) 0x08, (byte) 0xd3, (byte) 0xe5, (byte) 0x41, (byte) 0x35,
                        (byte) 0x32, (byte) 0x30, (byte) 0x31, (byte) 0x35};
                break;
            case 4:
                command = new byte[]{(byte) 0x23, (byte) 0x23, (byte) 0x46, (byte) 0x00,
                        (byte) 0x08, (byte) 0xd3, (byte) 0xe5, (byte) 0x41, (byte) 0x35,
                        (byte) 0x32, (byte) 0x30, (byte) 0x31, (byte) 0x36};
                break;
            case 5:
                command = new byte[]{(byte) 0x23, (byte) 0x23, (byte) 0x46, (byte) 0x00,
                        (byte) 0x08, (byte) 0xd3, (byte) 0xe5, (byte) 0x41, (byte) 0x35,
                        (byte) 0x32, (byte) 0x30, (byte) 0x31, (byte) 0x37};
                break;
            case 6:
                command = new byte[]{(byte) 0x23, (byte) 0x23, (byte) 0x46, (byte) 0x00,
                        (byte) 0x08, (byte) 0xd3, (byte) 0xe5, (byte) 0x41, (byte) 0x35,
                        (byte) 0x32, (byte) 0x30, (byte) 0x31, (byte) 0x38};
                break;
            case 7:
                command = new byte[]{(byte) 0x23, (byte) 0x23, (byte) 0x46, (byte) 0x00,
                        (byte) 0x08, (byte) 0xd3, (byte) 0xe5, (byte) 0x41, (byte) 0x35,
                        (byte) 0x32, (byte) 0x30, (byte) 0x31, (byte) 0x39};
                break;
            case 8:
                command = new byte[]{(byte) 0x23, (byte) 0x23, (byte) 0x46, (byte) 0x00,
                        (byte) 0x08, (byte) 0xd3, (byte) 0xe5, (byte) 0x41, (byte) 0x35,
                        (byte) 0x32, (byte) 0x30, (byte) 0x32, (byte) 0x30};
                break;
            case 9:
                command = new byte[]{(byte) 0x23, (byte) 0x23, (byte) 0x46, (byte) 0x00,
                        (byte) 0x08, (byte) 0xd3, (byte) 0xe5, (byte) 0x41, (byte) 0x35,
                        (byte) 0x32, (byte) 0x30, (byte) 0x32, (byte) 0x31};
                break;
            case 10:
                command = new byte[]{(byte) 0x23, (byte) 0x23, (byte) 0x46, (byte) 0x00,
                        (byte) 0x08, (byte) 0xd3, (byte) 0xe5, (byte) 0x41, (byte) 0x35,
                        (byte) 0x32, (byte) 0x30, (byte) 0x32, (byte) 0x32};
                break;
            case 11:
                command = new byte[]{(byte) 0x23, (byte) 0x23, (byte) 0x46, (byte) 0x00,
                        (byte) 0x08, (byte) 0xd3, (byte) 0xe5, (byte) 0x41, (byte) 0x35,
                        (byte) 0x32, (byte) 0x30, (byte) 0x32, (byte) 0x33};
                break;
            case 12:
                command = new byte[]{(byte) 0x23, (byte) 0x23, (byte) 0x46, (byte) 0x00,
                        (byte) 0x08, (byte) 0xd3, (byte) 0xe5, (byte) 0x41, (byte) 0x35,
                        (byte) 0x32, (byte) 0x30, (byte) 0x32, (byte) 0x34};
                break;
            default:
                ToastUtil.showColoredToast("请先设置正确的obd序号");
                break;
        }
        byte xor = 0;
        //命令部分取异或
        for (int i = 2; i < command.length; i++) {
            xor ^= command[i];
        }
        byte end = (byte) 0x23;
        byte[] param = new byte[]{xor, end};
        // The 13 frame bytes plus 2 trailing bytes make 15 bytes in total.
        byte[] cmd = new byte[command.length + param.length];
        System.arraycopy(command, 0, cmd, 0, command.length);
        System.arraycopy(param, 0, cmd, command.length, param.length);
        return cmd;
    }

}
