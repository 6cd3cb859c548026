/*
 * Wraps a ProviderDelegate in one of two forwarding objects, chosen by how the caller is
 * identified. A Bundle carrying a boolean flag gets a PluginProvider, and a class whose name
 * matches a decoded name gets a ProviderProxy; otherwise the result is null. PluginProvider
 * receives each call as an integer type code plus a PluginValueSet and routes it to the matching
 * delegate method. ProviderProxy exposes the same operations through ITTProvider. Both wrappers
 * forward to the delegate and return null or 0 when the delegate is null.
 */
package com.bytedance.sdk.openadsdk.core.logging;

import shared.text.cipher.codec.impl.StringCipher;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.text.decode.support.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.ITTProvider;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginFunction;

public class ProviderFactory {

    /**
     * 提供 ContentProvider 入口对象
     *
     * @param delegate       被包装的 ProviderDelegate
     * @param currentProcess 按名称比较的类
     * @param extras         带标记的参数
     * @return 包装对象, 不匹配时为 null
     */
    public static Object createProvider(ProviderDelegate delegate, Class currentProcess, Bundle extras) {
        // The Bundle flag is checked before the class name, so when both match, the plugin-style
        // wrapper wins.
        if (hasBundleFlag(extras)) {
            return new PluginProvider(delegate);
        } else if (isProviderClass(currentProcess)) {
            return new ProviderProxy(delegate);
        }
        return null;
    }

    /**
     * 检测类名或参数标记是否匹配
     *
     * @param currentProcess 按名称比较的类
     * @param bundle         带标记的参数
     * @return true 类名匹配或参数带标记; 类为 null 时为 false
     */
    public static boolean isRemoteCall(Class currentProcess, Bundle bundle) {
        // A null class gives false even when the Bundle carries the flag. createProvider, by
        // contrast, checks the flag first and does not look at the class in that case.
        if (currentProcess == null) {
            return false;
        }
        return isProviderClass(currentProcess) || hasBundleFlag(bundle);
    }

    /**
     * Matches on the class's fully qualified name, not on Class identity. A null class yields
     * false.
     */
    private static boolean isProviderClass(Class currentProcess) {
        return currentProcess != null
                && StringDecoder.decode(new byte[]{}, 68).equals(currentProcess.getName());
    }

    /**
     * 读取参数中的布尔标记
     *
     * @param extras 方法执行的参数
     * @return true 参数中带有该标记
     */
    private static boolean hasBundleFlag(Bundle extras) {
        // A null Bundle gives false. A missing key also reads as false, because Bundle.getBoolean
        // defaults to false.
        return extras != null && extras.getBoolean(StringCipher.decodeAndDecrypt(new byte[]{}, 17));
    }

    /**
     * Adapts the PluginFunction call convention to ProviderDelegate. applyFunction picks the
     * operation from the type code, pulls its arguments out of the value set, and calls this
     * object's own forwarding methods.
     */
    public static class PluginProvider extends PluginFunction implements ProviderDelegate {

        private ProviderDelegate delegate;

        public PluginProvider(ProviderDelegate delegate) {
            this.delegate = delegate;
        }

        @Override
        public <T> T applyFunction(int type, PluginValueSet paramsProxy, Class<T> returnValueClass) {

            // Arguments sit under fixed keys: Uri at -7999921, ContentValues or projection at
            // -7999922, selection at -7999923, selection args at -7999924 and sort order at
            // -7999925. For example, type -7999904 reads all five keys and returns the delegate's
            // Cursor.
            switch (type) {
                case -7999900:
                    if (delegate != null) {
                        // The Context is read from key -7999920. With no delegate, the context is
                        // not read at all.
                        injectContext(paramsProxy.objectValue(-7999920, Context.class));
                    }
                    break;
                // init and getTableName are called without the null check used by the other cases.
                // Their forwarding methods already do nothing, or return null, when the delegate
                // is null.
                case -7999902:
                    init();
                    break;
                case -7999901:
                    return (T) getTableName();
                case -7999906:
                    if (delegate != null) {
                        // The int result is boxed to Integer before the unchecked cast to T. With
                        // no delegate, delete returns a boxed 0 rather than null, and update does
                        // the same.
                        return (T) (Integer) delete(paramsProxy.objectValue(-7999921, Uri.class),
                                paramsProxy.stringValue(-7999923, null),
                                paramsProxy.objectValue(-7999924, String[].class));
                    }
                    return (T) (Integer) 0;
                case -7999905:
                    if (delegate != null) {
                        return (T) insert(paramsProxy.objectValue(-7999921, Uri.class),
                                paramsProxy.objectValue(-7999922, ContentValues.class));
                    }
                    // With no delegate, insert breaks out of the switch and the call yields null.
                    // getType and query behave the same way.
                    break;
                case -7999903:
                    if (delegate != null) {
                        return (T) getType(paramsProxy.objectValue(-7999921, Uri.class));
                    }
                    break;
                case -7999904:
                    if (delegate != null) {
                        return (T) query(paramsProxy.objectValue(-7999921, Uri.class),
                                paramsProxy.objectValue(-7999922, String[].class),
                                paramsProxy.stringValue(-7999923, null),
                                paramsProxy.objectValue(-7999924, String[].class),
                                paramsProxy.stringValue(-7999925, null));
                    }
                    break;
                case -7999907:
                    if (delegate != null) {
                        return (T) (Integer) update(paramsProxy.objectValue(-7999921, Uri.class),
                                paramsProxy.objectValue(-7999922, ContentValues.class),
                                paramsProxy.stringValue(-7999923, null),
                                paramsProxy.objectValue(-7999924, String[].class));
                    }
                    return (T) (Integer) 0;
            }
            // Reached by the two void cases, by insert, getType or query without a delegate, and
            // by any type code not listed above.
            return null;
        }

        @Override
        public void injectContext(Context context) {
            if (delegate != null) {
                delegate.injectContext(context);
            }
        }

        @Override
        public void init() {
            if (delegate != null) {
                delegate.init();
            }
        }


        /**
         * As in every forwarding method here, object results fall back to null and counts fall
         * back to 0 when no delegate is set.
         */
        @Override
        public String getTableName() {
            if (delegate != null) {
                return delegate.getTableName();
            }
            return null;
        }

        @Override
        public String getType(Uri uri) {
            if (delegate != null) {
                return delegate.getType(uri);
            }
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (delegate != null) {
                return delegate.insert(uri, values);
            }
            return null;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (delegate != null) {
                return delegate.query(uri, projection, selection, selectionArgs, sortOrder);
            }
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            if (delegate != null) {
                return delegate.update(uri, values, selection, selectionArgs);
            }
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            if (delegate != null) {
                return delegate.delete(uri, selection, selectionArgs);
            }
            return 0;
        }

    }

    /**
     * ITTProvider 的代理类, 调用转发给 ProviderDelegate
     */
    public static class ProviderProxy implements ITTProvider, ProviderDelegate {

        /**
         * May be null. Every method then becomes a no-op that returns null or 0.
         */
        private ProviderDelegate delegate;

        public ProviderProxy(ProviderDelegate delegate) {
            this.delegate = delegate;
        }

        @Override
        public void injectContext(Context context) {
            if (delegate != null) {
                delegate.injectContext(context);
            }
        }

        @Override
        public void init() {
            if (delegate != null) {
                delegate.init();
            }
        }


        /**
         * Returns null when no delegate is set, matching PluginProvider's fallback values.
         */
        @Override
        public String getTableName() {
            if (delegate != null) {
                return delegate.getTableName();
            }
            return null;
        }

        @Override
        public String getType(Uri uri) {
            if (delegate != null) {
                return delegate.getType(uri);
            }
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (delegate != null) {
                return delegate.insert(uri, values);
            }
            return null;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (delegate != null) {
                return delegate.query(uri, projection, selection, selectionArgs, sortOrder);
            }
            return null;
        }

        /**
         * Returns 0 with no delegate. Callers cannot tell this apart from a delegate reporting
         * zero rows changed.
         */
        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            if (delegate != null) {
                return delegate.update(uri, values, selection, selectionArgs);
            }
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            if (delegate != null) {
                return delegate.delete(uri, selection, selectionArgs);
            }
            return 0;
        }

    }


    /**
     * The operation set that both wrappers forward: context injection, initialization, a table
     * name, and ContentProvider-style getType, insert, query, update and delete.
     */
    public interface ProviderDelegate {

        void injectContext(Context context);

        void init();

        String getTableName();

        String getType(Uri uri);

        Uri insert(Uri uri, ContentValues values);

        Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

        int update(Uri uri, ContentValues values, String selection, String[] selectionArgs);

        int delete(Uri uri, String selection, String[] selectionArgs);

    }

}
