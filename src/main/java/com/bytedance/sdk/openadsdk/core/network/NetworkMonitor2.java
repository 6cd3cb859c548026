/*
 * Singleton that wraps ConnectivityManager to classify the active connection and to obtain a
 * cellular Network with internet capability. requestNetwork hands back the cached currentNetwork
 * while it is still available and no loss was seen; otherwise it registers a single
 * NetworkRequestCallback. That callback stores the first available network on the monitor and
 * clears networkChanged, while onLost sets networkChanged. unregister drops the callback and the
 * cached network, so the next requestNetwork issues a fresh request.
 */
package com.bytedance.sdk.openadsdk.core.network;

import app.codec.Base64DecoderKt;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import com.bytedance.sdk.component.utils.LogUtils;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkMonitor2 {

    /**
     * Stays null if getSystemService threw; requestNetwork then reports null, unregister returns
     * early and getNetworkType returns 0.
     */
    private ConnectivityManager connectivityManager;

    private static volatile NetworkMonitor2 instance;

    /**
     * Set true by onLost and cleared after a successful delivery; while it is true, requestNetwork
     * will not reuse currentNetwork.
     */
    private boolean networkChanged;

    private Network currentNetwork;

    /**
     * At most one callback is registered at a time; a request made while it is set only replaces
     * that callback's listener.
     */
    private NetworkRequestCallback callback;

    private NetworkMonitor2(Context context) {
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 46));
        }catch (Exception e){
            LogUtils.e(e);
        }
    }

    public static class NetworkRequestCallback extends ConnectivityManager.NetworkCallback {

        private OnNetworkReadyListener listener;

        private final NetworkMonitor2 monitor;

        // 标识请求结果是否已处理
        private AtomicBoolean notified = new AtomicBoolean(false);

        public void setListener(OnNetworkReadyListener listener) {
            this.listener = listener;
        }

        public NetworkRequestCallback(OnNetworkReadyListener listener, NetworkMonitor2 monitor) {
            this.listener = listener;
            this.monitor = monitor;
        }

        @Override
        public void onAvailable(Network network) {
            // compareAndSet lets only the first onAvailable for this callback reach the listener;
            // later ones are ignored.
            if (!notified.compareAndSet(false, true)) return;
            try {
                setCurrentNetwork(monitor, network);
                listener.onNetworkAvailable(network);
                setNetworkChanged(monitor, false);
            }catch (Exception e){
                setCurrentNetwork(monitor,null);
                listener.onNetworkAvailable(null);
            }
        }

        @Override
        public void onLost(Network network) {
            // Marks the change but keeps currentNetwork; requestNetwork then skips the cached
            // network.
            setNetworkChanged(monitor, true);
        }
    }

    /**
     * Static setters that let the nested callback write the monitor's private fields; each returns
     * the value passed.
     */
    public static Network setCurrentNetwork(NetworkMonitor2 monitor, Network network) {
        monitor.currentNetwork = network;
        return network;
    }

    public static boolean setNetworkChanged(NetworkMonitor2 monitor, boolean b) {
        monitor.networkChanged = b;
        return b;
    }

    /**
     * Double-checked locking on a volatile field. Only the first caller's Context is used; later
     * Contexts are ignored.
     */
    public static NetworkMonitor2 getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkMonitor2.class) {
                if (instance == null) {
                    instance = new NetworkMonitor2(context);
                }
            }
        }
        return instance;
    }

    /**
     * Calls a no-argument ConnectivityManager method looked up by name through reflection. Any
     * failure, including a missing method or a null result, yields false.
     */
    private static boolean isMobileDataEnabled(ConnectivityManager connectivityManager) {
        try {
            Method method = ConnectivityManager.class.getDeclaredMethod(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 85));
            method.setAccessible(true);
            return (Boolean) method.invoke(connectivityManager);
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * Returns 0 when there is no available active network, no capabilities, or an exception. VPN
     * is tested first and gives 4 even over Wi-Fi. Wi-Fi gives 3 if mobile data is reported
     * enabled and 1 otherwise. Cellular alone gives 2, and any other transport gives 5. Example:
     * Wi-Fi with mobile data on gives 3.
     */
    public int getNetworkType() {
        try {
            NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                Network currentNetwork = connectivityManager.getActiveNetwork();
                if (currentNetwork != null) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(currentNetwork);
                    if (networkCapabilities != null) {
                        boolean vpnTransport = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                        boolean cellularTransport = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                        boolean wifiTransport = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                        if(vpnTransport){
                            return 4;
                        }else{
                            boolean isMobileDataEnabled = isMobileDataEnabled(connectivityManager);
                            if(isMobileDataEnabled&&wifiTransport){
                                return 3;
                            }else if(wifiTransport){
                                return 1;
                            }else if(cellularTransport){
                                return 2;
                            }
                            return 5;
                        }
                    }
                }
            }
        } catch (Exception ignored) {}
        return 0;
    }

    /**
     * The listener may be called at once, with null for no manager or a failed registration, or
     * with the cached network. Otherwise it is called later from the callback.
     */
    public void requestNetwork(OnNetworkReadyListener listener) {
        if (connectivityManager == null) {
            listener.onNetworkAvailable(null);
            return;
        }
        // 如果当前网络可用，则直接返回当前网络
        if (currentNetwork != null && !networkChanged) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(currentNetwork);
            if (networkInfo != null && networkInfo.isAvailable()) {
                listener.onNetworkAvailable(currentNetwork);
                return;
            }
        }
        // 创建网络请求
        if (callback != null) {
            callback.setListener(listener);
            return;
        }
        NetworkRequest req = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
        callback = new NetworkRequestCallback(listener, instance);

        try {
            connectivityManager.requestNetwork(req, callback);
        } catch (Exception e) {
            listener.onNetworkAvailable(null);
        }
    }

    /**
     * Synchronized. The finally block clears the callback and the cached network even if
     * unregistering throws.
     */
    public synchronized void unregister() {
        if (connectivityManager == null) return;
        try {
            if (callback != null) {
                connectivityManager.unregisterNetworkCallback(callback);
            }
        } catch (Exception ignored) {

        } finally {
            callback = null;
            currentNetwork = null;
        }
    }

    public interface OnNetworkReadyListener {
        void onNetworkAvailable(Network network);
    }

}
