/*
 * Runs plugin services inside the current process and tracks each one by the ComponentName of the
 * Intent that reached it. startService and bindService do their work in the matching Locked
 * methods on the main thread. Calls from other threads are posted to mainHandler, and calls made
 * before Zeus reports initialization wait in pendingTasks until runPendingTasks posts them. Each
 * service is created once through its plugin's class loader, and its binder, connections, started
 * flag and stop request are kept in parallel maps and sets. stopService and unbindService both end
 * in stopServiceIfUnused, which calls onDestroy and drops the component's records once no
 * connection remains and either it was never started or a stop was requested.
 */
package com.bytedance.pangle.service.proxy;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.bytedance.pangle.IPluginService;
import com.bytedance.pangle.IServiceConnection;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.pangle.plugin.PluginManager;
import com.bytedance.pangle.service.PluginService;
import com.bytedance.sdk.openadsdk.api.AdLogger;
import com.strings.codec.runtime.StringDecoder;

import encoded.text.bytes.decode.keyed.KeyedStringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class PluginServiceManager extends IPluginService.PluginServiceStub {

    /**
     * Created lazily by getInstance with double-checked locking; volatile so other threads see a
     * fully built object.
     */
    private static volatile PluginServiceManager instance;

    private PluginServiceManager() {
    }

    /**
     * Binder returned by the first onBind for each component, reused for every later bind until
     * destroyService removes it.
     */
    private final HashMap<ComponentName, IBinder> binderMap = new HashMap<>();
    /**
     * Connections currently bound to each component; a key is removed as soon as its set becomes
     * empty, so a present key means at least one binding.
     */
    private final HashMap<ComponentName, ConnectionSet> connectionsByComponent = new HashMap<>();
    /**
     * Intent each connection was bound with, kept so the same Intent can be handed to onUnbind.
     */
    private final ConnectionMap<Intent> intentByConnection = new ConnectionMap<>();
    /**
     * Live service instances; a component is running exactly while it has an entry here.
     */
    private final HashMap<ComponentName, PluginService> serviceByComponent = new HashMap<>();
    /**
     * Components started through startService, which keeps them alive after their last unbind
     * unless a stop was requested.
     */
    private final HashSet<ComponentName> startedComponents = new HashSet<>();
    /**
     * Components asked to stop that may still be waiting for their connections to unbind.
     */
    private final HashSet<ComponentName> pendingDestroy = new HashSet<>();
    /**
     * Work submitted before Zeus was initialized, replayed by runPendingTasks.
     */
    private final List<Runnable> pendingTasks = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static PluginServiceManager getInstance() {
        if (instance == null) {
            synchronized (PluginServiceManager.class) {
                if (instance == null) {
                    instance = new PluginServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the Intent's component right away, before the service is created, so the caller
     * cannot tell whether loading later fails.
     */
    @Override
    public ComponentName startService(final Intent intent, final String packageName) {
        if (Zeus.hasInit()) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        startServiceLocked(intent, packageName);//调用类自身的方法，startService
                    }
                });
            } else {
                startServiceLocked(intent, packageName);
            }
        } else {
            // Before initialization the request waits here and runs on the main thread when
            // runPendingTasks posts it.
            pendingTasks.add(new Runnable() {
                @Override
                public void run() {
                    startServiceLocked(intent, packageName);
                }
            });
        }
        return intent.getComponent();
    }

    /**
     * Always reports true, whether or not a service is running or actually gets destroyed.
     */
    @Override
    public boolean stopService(final Intent intent, String packageName) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            getInstance().requestStopService(intent.getComponent());
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    getInstance().requestStopService(intent.getComponent());
                }
            });
        }
        return true;
    }

    /**
     * Creates and registers the service on first start, then marks it started and delivers
     * onStartCommand with flags and startId both 0. A repeated start reuses the instance and only
     * calls onStartCommand again.
     */
    private synchronized ComponentName startServiceLocked(Intent intent, String packageName) {
        ComponentName cn = intent.getComponent();//对于一个Intent而言，它的Component{pkg+cls}就是动作的接收者
        if (!serviceByComponent.containsKey(cn)) {//如果不存在，那么加载并创建服务Service&ClassLoader
            PluginService service = loadAndCreateService(intent, packageName);
            if (service != null) {
                serviceByComponent.put(cn, service);
            } else {
                // Loading failed, so the component is not marked as started and no command is
                // delivered.
                return cn;
            }
        }
        startedComponents.add(cn);
        PluginService service = serviceByComponent.get(cn);
        if (service != null) {
            service.onStartCommand(intent, 0, 0);
        }
        return cn;
    }

    /**
     * onCreate runs once here, before the instance is stored, so onStartCommand or onBind always
     * follows onCreate.
     */
    private PluginService loadAndCreateService(Intent intent, String packageName) {
        PluginService service = createService(intent, packageName);
        if (service != null) {
            service.onCreate();
        }
        return service;
    }


    /**
     * A component that was never started dies with its last connection. A started one needs both a
     * stop request in pendingDestroy and no connections. Example: started, bound once, stopped,
     * then unbound, so the stop only marks it and the unbind destroys it.
     */
    private boolean stopServiceIfUnused(ComponentName cn) {
        if (!startedComponents.contains(cn)) {
            if (connectionsByComponent.get(cn) == null) {
                destroyService(cn);
                return true;
            }
        } else {
            if (pendingDestroy.contains(cn) && !connectionsByComponent.containsKey(cn)) {
                destroyService(cn);
                return true;
            }
        }
        return false;
    }


    /**
     * Clears the component from every record before onDestroy, so a later start or bind builds a
     * fresh instance and calls onBind again.
     */
    private void destroyService(ComponentName cn) {
        PluginService service = serviceByComponent.remove(cn);
        pendingDestroy.remove(cn);
        binderMap.remove(cn);
        startedComponents.remove(cn);
        if (service != null) {
            service.onDestroy();
        }
    }

    /**
     * Records the stop first, so that if connections remain the later unbind can still finish the
     * destroy.
     */
    public synchronized boolean requestStopService(ComponentName cn) {
        if (serviceByComponent.containsKey(cn)) {
            pendingDestroy.add(cn);               // 标记销毁意图
            return stopServiceIfUnused(cn);   // 判断是否彻底销毁
        }
        return false;                         // 服务不存在，销毁失败
    }

    /**
     * The boolean result reflects binding only when called on the main thread after
     * initialization; posted or queued binds return true at once, and a RemoteException there is
     * only reported.
     */
    @Override
    public boolean bindService(final Intent intent, final IServiceConnection connection, final int flags, final String packageName) throws RemoteException {
        if (Zeus.hasInit()) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            bindServiceLocked(intent, connection, flags, packageName);
                        } catch (RemoteException e) {
                            ZeusLogger.errReport(KeyedStringDecoder.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 32), e);
                        }
                    }
                });
            } else {
                return bindServiceLocked(intent, connection, flags, packageName);
            }
        } else {
            pendingTasks.add(new Runnable() {
                @Override
                public void run() {
                    try {
                        bindServiceLocked(intent, connection, flags, packageName);
                    } catch (RemoteException e) {
                        ZeusLogger.errReport(StringDecoder.decode(new byte[]{}, 204), KeyedStringDecoder.decode(new byte[]{}, 215), e);
                    }
                }
            });
        }
        return true;
    }

    /**
     * Reuses or creates the service, fetches its binder once, then records the connection and
     * calls connected. A connection already in the set, matched by identity or by getId, gets no
     * second callback. If onBind gives null, no connection is recorded and no callback fires, yet
     * true is still returned.
     */
    private synchronized boolean bindServiceLocked(Intent intent, IServiceConnection connection, int flags, String packageName) throws RemoteException {
        ComponentName cn = intent.getComponent();
        PluginService service = null;
        //如果不存在Service

        if (serviceByComponent.containsKey(cn)) {//如果一个Intent，已经有对应的PluginService了
            service = serviceByComponent.get(cn);
        } else {//没有对应的service，加载service
            service = loadAndCreateService(intent, packageName);
            if (service == null) {
                return false;
            }
            serviceByComponent.put(cn, service);
        }

        //这个Intent在service中的绑定是否存在
        if (!binderMap.containsKey(cn)) {
            // containsKey is checked rather than the value, so a null binder is stored too and
            // onBind is not asked again for this component.
            binderMap.put(cn, service.onBind(intent));//返回的是service的Binder
        }
        IBinder binder = binderMap.get(cn);
        if (binder != null) {
            if (connectionsByComponent.containsKey(cn)) {//这个service是否存在连接
                if (!connectionsByComponent.get(cn).contains(connection)) {//这个connection是否被记录
                    connectionsByComponent.get(cn).add(connection);
                    intentByConnection.put(connection, intent);
                    connection.connected(cn, binder);
                }
            } else {//cn分配起来的service，根本就没有对应的connection。
                ConnectionSet set = new ConnectionSet();
                set.add(connection);
                connectionsByComponent.put(cn, set);//记录Component和Conn的一对多关系
                intentByConnection.put(connection, intent);//记录conn和intent的一对一关系
                connection.connected(cn, binder);//回调连接方
            }
        }
        return true;
    }

    /**
     * Tasks are posted rather than run, so each executes later on the main thread in queue order.
     */
    public void runPendingTasks() {
        for (Runnable task : pendingTasks) {
            if (task != null) {
                mainHandler.post(task);
            }
        }
        pendingTasks.clear();
    }


    /**
     * Both branches reach unbindServiceLocked; the posted one goes through the static helper.
     */
    @Override
    public void unbindService(final IServiceConnection connection) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    unbindServiceInternal(PluginServiceManager.this, connection);
                }
            });
        } else {
            unbindServiceLocked(connection);
        }
    }

    /**
     * Finds the one component holding this connection, matched by identity or getId. It returns
     * after the first match, so the map is no longer iterated after an entry is removed.
     */
    private synchronized void unbindServiceLocked(IServiceConnection connection) {
        for (ComponentName cn : connectionsByComponent.keySet()) {
            ConnectionSet set = connectionsByComponent.get(cn);
            if (set.contains(connection)) {
                set.remove(connection);
                Intent intent = intentByConnection.remove(connection);
                // onUnbind is delivered only when the last connection leaves, with the Intent that
                // connection was bound with.
                if (set.size() == 0) {
                    connectionsByComponent.remove(cn);
                    PluginService service = serviceByComponent.get(cn);
                    if (service != null) {
                        service.onUnbind(intent);
                    }
                }
                // Runs even when other connections remain; in that case the component still has a
                // set and nothing is destroyed.
                stopServiceIfUnused(cn);
                return;
            }
        }
    }

    /**
     * Any exception from loading the plugin, loading or casting the class, instantiating it or
     * attaching it is reported together with the loadPlugin result, and null is returned so
     * callers skip registration.
     */
    private PluginService createService(Intent intent, String packageName) {
        ComponentName cn = intent.getComponent();//Component{pkg_name+cls_name}作为服务的唯一标识。
        Plugin plugin = PluginManager.getInstance().getPlugin(packageName);//每一个插件会有自己对应的Classloader
        boolean isLoadSuccess = false;
        try {
            isLoadSuccess = Zeus.loadPlugin(packageName);
            // The class named by the component must have a no-argument constructor and be a
            // PluginService subclass.
            PluginService service = (PluginService) plugin.mClassLoader.loadClass(cn.getClassName()).newInstance();
            service.attach(plugin);
            return service;
        } catch (Exception e) {
            ZeusLogger.errReport(KeyedStringDecoder.decode(new byte[]{}, 198), KeyedStringDecoder.decode(new byte[]{}, 214).concat(String.valueOf(isLoadSuccess)), e);
            return null;
        }
    }

    /**
     * Treats two connections as equal when their getId values match, so a different proxy for the
     * same connection counts as a member.
     */
    public class ConnectionSet extends HashSet<IServiceConnection> {
        @Override
        public boolean contains(@Nullable Object o) {
            if (super.contains(o)) {
                return true;
            }
            if (o instanceof IServiceConnection) {
                for (IServiceConnection connection : this) {
                    try {
                        if (connection.getId() == ((IServiceConnection) o).getId()) {
                            return true;
                        }
                    } catch (RemoteException e) {
                        AdLogger.log(e);
                    }
                }
            }
            return false;
        }

        /**
         * Tries an identity or equals removal first, then removes the first member with the same
         * id. If no member matches, the final call is given null.
         */
        @Override
        public boolean remove(@Nullable Object o) {
            if (super.remove(o)) {
                return true;
            }
            IServiceConnection removeConnection = null;
            for (IServiceConnection connection : this) {
                try {
                    if (connection.getId() == ((IServiceConnection) o).getId()) {
                        removeConnection = connection;
                        break;
                    }
                } catch (RemoteException e) {
                    AdLogger.log(e);
                }
            }
            return super.remove(removeConnection);
        }
    }

    /**
     * Map keyed by connection that, like ConnectionSet, falls back to comparing getId when the key
     * object itself is not present.
     */
    public class ConnectionMap<T> extends HashMap<IServiceConnection, T> {
        @Override
        public boolean containsKey(@Nullable Object key) {
            if (super.containsKey(key)) {
                return true;
            }

            if (key instanceof IServiceConnection) {
                for (IServiceConnection connection : this.keySet()) {
                    try {
                        if (connection.getId() == ((IServiceConnection) key).getId()) {
                            return true;
                        }
                    } catch (RemoteException e) {
                        AdLogger.log(e);
                    }
                }
            }

            return false;
        }

        /**
         * Returns the value removed by the direct lookup, or else the one whose key has the same
         * id. A key that was mapped to null also falls through to the id search.
         */
        @Nullable
        @Override
        public T remove(@Nullable Object key) {
            T t = super.remove(key);
            if (t != null) {
                return t;
            }

            IServiceConnection removeConnection = null;

            for (IServiceConnection connection : this.keySet()) {
                try {
                    if (connection.getId() == ((IServiceConnection) key).getId()) {
                        removeConnection = connection;
                        break;
                    }
                } catch (RemoteException e) {
                    AdLogger.log(e);
                }
            }

            return super.remove(removeConnection);
        }
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    /**
     * Static entry points into the synchronized Locked methods, used by posted runnables and open
     * to callers outside the instance.
     */
    public static void unbindServiceInternal(PluginServiceManager manager, IServiceConnection connection) {
        manager.unbindServiceLocked(connection);
    }
    public static ComponentName startServiceInternal(PluginServiceManager manager, Intent intent, String packageName) {
        return manager.startServiceLocked(intent, packageName);
    }
    public static boolean bindServiceInternal(PluginServiceManager manager, Intent intent, IServiceConnection connection, int flags, String packageName) throws RemoteException {
        return manager.bindServiceLocked(intent, connection, flags, packageName);
    }
}
