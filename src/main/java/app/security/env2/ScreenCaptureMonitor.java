/*
 * Keeps one static flag that the other checks read through getScreenCaptured. startMonitoring
 * registers a display listener whose callbacks run on the main looper, and it starts a thread that
 * watches a screenshot folder for ten seconds. Both watchers only ever set the flag to true;
 * setScreenCaptured can also be called directly with any value.
 */
package app.security.env2;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.view.Display;

import androidx.annotation.Nullable;

import com.codec.strings.runtime.StringDecoder;

import java.io.File;

/**
 * 监测截屏/录屏行为
 */
public class ScreenCaptureMonitor {
    // 录屏监测结果
    private static boolean screenCaptured = false;

    /**
     * 10 * 1000 ms keeps the observer active for ten seconds on the calling thread; when
     * createFileObserver returned null, the exception from startWatching is caught here and the
     * thread simply ends.
     */
    private static void watchForDuration(FileObserver Observer) {
        try {
            Observer.startWatching();
            Thread.sleep(10*1000);
            Observer.stopWatching();
        } catch (Exception ignored) {

        }
    }

    public static boolean getScreenCaptured() {
        return screenCaptured;
    }

    /**
     * 设置截屏检测结果
     * @param isCaptured 是否检测到本机录屏或截屏行为
     */
    public static boolean setScreenCaptured(boolean isCaptured) {
        // Returns the value just stored.
        screenCaptured = isCaptured;
        return screenCaptured;
    }

    /**
     * 开启截屏录屏行为检测
     * @param context APP上下文
     */
    public static void startMonitoring(Context context) {
        // The display listener is registered first; the observer is then built on the calling
        // thread, which also lists the directories, and only the timed watch runs on the new
        // thread.
        registerDisplayMonitor(context);
        FileObserver ob = createFileObserver();
        // 启动一个线程在限定时间内监测本地媒体文件写入操作
        new Thread(() -> watchForDuration(ob)).start();
    }

    private static FileObserver createFileObserver() {
        // 声明一个观察者对象
        FileObserver ob;
        File picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Pictures目录不可读时改用DCIM目录
        if (picDir.listFiles() == null) {
            picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        } else {
            picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        File singleScreenDir = new File(picDir, StringDecoder.decode(
                new byte[]{}, 197));
        // The watched folder is a fixed subdirectory of the chosen media folder; if it cannot be
        // listed, no observer is built and null is returned.
        if (singleScreenDir.listFiles() == null) {
            // 监测目录不可读，不创建观察者
            String msg_empty = Base64DecoderKt.decodeAndDecrypt(
                    new byte[]{}, 195);
            LogHelper.logDebug(msg_empty);
            return null;
        } else {
            // Build.VERSION_CODES.Q is API 29, the first level with the File-based FileObserver
            // constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // API29和以上，使用File参数的构造方法
                String msg_api29 = StringDecoder.decode(
                        new byte[]{}, 31);
                LogHelper.logDebug(msg_api29);
                ob = new FileObserver(singleScreenDir) {
                    @Override
                    public void onEvent(int event, @Nullable String path) {
                        String msg = Base64DecoderKt.decodeAndDecrypt(
                                new byte[]{}, 203);
                        LogHelper.logDebug(msg);
                        // 目录中文件被修改时视为截屏
                        if (event == FileObserver.MODIFY) {
                            setScreenCaptured(true);
                        }
                    }
                };
            } else {
                // API29以下，使用已弃用的路径参数构造方法
                String msg_api14 = Base64DecoderKt.decodeAndDecrypt(
                        new byte[]{}, 15);
                LogHelper.logDebug(msg_api14);
                ob = new FileObserver(singleScreenDir.getAbsolutePath()) {
                    @Override
                    public void onEvent(int event,
                                        @Nullable String path)
                    {
                        String msg = Base64DecoderKt.decodeAndDecrypt(
                                new byte[]{}, 91);
                        LogHelper.logDebug(msg);
                        // 目录中文件被修改时视为截屏
                        if (event == FileObserver.MODIFY) {
                            setScreenCaptured(true);
                        }
                    }
                };
            }
        }
        return ob;
    }

    /**
     * 注册显示设备变化监控的 listener
     */
    private static void registerDisplayMonitor(Context context) {
        // 创建 handler 用于在主线程处理回调
        Handler h = new Handler(context.getMainLooper());
        // 抓取 DisplayManager 对象
        DisplayManager dm = (DisplayManager) context.getSystemService(
                StringDecoder.decode(new byte[]{}, 12));
        // 创建 DisplayListener
        DisplayManager.DisplayListener dl = new DisplayManager.DisplayListener() {
            @Override
            public void onDisplayAdded(int displayId) {
                // 新增了非默认显示设备, 视为录屏
                if (displayId != Display.DEFAULT_DISPLAY) {
                    setScreenCaptured(true);
                }
            }

            @Override
            public void onDisplayRemoved(int displayId) {
            }

            @Override
            public void onDisplayChanged(int displayId) {
            }
        };
        // Passing the main-looper handler makes the listener callbacks run on the main thread.
        dm.registerDisplayListener(dl, h);
    }
}
