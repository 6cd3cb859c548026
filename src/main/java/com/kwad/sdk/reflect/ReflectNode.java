/*
 * JSON-mapped models that describe reflective access. A ReflectNode names a key, a target
 * instance, a field path, a method name and arguments, and can chain to a next node. ReflectArgs
 * turns its list of ReflectValue entries into an Object array. Each ReflectValue builds its value
 * in one of two ways: it creates an object of className and fills its fields from child values
 * recursively, or it parses strings into boxed primitives or String. Instantiation and parse
 * failures caught inside try blocks are logged and give null or a skipped entry.
 */
package com.kwad.sdk.reflect;

import guard.strings.codec.impl.core.StringCodec;
import guard.util.error.impl.format.trace.ThrowableFormatter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.shield.runtime.text.StringDecoder;
import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.log.Logger2;
import com.kwad.sdk.core.response.json.BaseJsonModel;
import com.kwad.sdk.utils.ReflectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 反射配置节点
 */

@KsJson
public class ReflectNode extends BaseJsonModel {
    public static final String TAG = StringDecoder.decode(new byte[]{}, 36) + ReflectNode.class.getSimpleName();

    @NonNull
    public String key;

    public Object instance;
    public String fieldPath;
    public String methodName;
    public ReflectArgs args;
    public ReflectNode next;

    public boolean optional;

    /** 本节点模型是否为空？ */
    public final boolean isEmpty() {
        // The check recurses through next, so a chain counts as empty only when every node in it
        // lacks an instance, field path, method name and key and has no non-empty args.
        return this.instance == null
                && TextUtils.isEmpty(fieldPath)
                && TextUtils.isEmpty(methodName)
                && TextUtils.isEmpty(key)
                && (args == null || args.isEmpty())
                && (next == null || next.isEmpty());
    }

    /**
     * 反射获得的对象模型
     * */
    @KsJson
    public static class ReflectValue extends BaseJsonModel {
        /**
         * Initialised to an empty list, though loadAndPopulate still checks for null before
         * iterating.
         */
        public List<ReflectValue> children = new ArrayList<>();

        /** 当前对象的父对象，由 children 访问得到 */
        public Object owner;
        public String className;
        public String fieldName;

        public String type;
        public String rawValue;
        public String elementType;
        public List<String> rawValues;
        public List<Object> values;

        /**
         * 按 className 创建对象，并把每个 child 的值设置到该对象的 fieldName 字段
         * */
        private Object loadAndPopulate() {
            Object instance = null;
            try {
                if (TextUtils.isEmpty(className)) {
                    Logger2.w(TAG, StringCodec.decodeAndDecrypt(new byte[]{}, 20));
                    return null;
                } else {
                    instance = ReflectUtils.createInstance(className);
                    Logger2.d(TAG, StringCodec.decodeAndDecrypt(new byte[]{}, 82) + className
                            + StringCodec.decodeAndDecrypt(new byte[]{}, 95) + instance);
                    if (children != null && !children.isEmpty()) {
                        for (ReflectValue child : children) {
                            // The owner is set before getValue so each child holds the object its
                            // field will be written to; getValue then builds the child's own
                            // value, recursing for nested objects.
                            child.owner = instance;
                            Logger2.d(TAG, StringCodec.decodeAndDecrypt(new byte[]{}, 241) + child.owner);
                            // Each child has its own try, so a failing child is logged and skipped
                            // while the rest are still set.
                            try {
                                Object childValue = child.getValue();
                                ReflectUtils.setFieldValue(child.owner, child.fieldName, childValue);
                            } catch (Exception e) {
                                Logger2.d(TAG, ThrowableFormatter.stackTraceToString(e));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.d(TAG, ThrowableFormatter.stackTraceToString(e));
            }

            // Also reached after an outer exception, when instance may be null or an object whose
            // children were not all set.
            Logger2.d(TAG, StringDecoder.decode(new byte[]{}, 216) + instance);
            return instance;
        }

        /**
         * elementType 为空时按 type 解析单个值，
         * 否则按 elementType 逐个解析 rawValues，返回非空结果组成的列表
         * */
        private Object resolveList() {
            if (TextUtils.isEmpty(elementType)) {
                return parsePrimitive(type, rawValue);
            }
            // Each call replaces values with a new list rather than appending to the old one.
            values = new ArrayList<>();
            for (String raw : rawValues) {
                Object item = parsePrimitive(elementType, raw);
                // Example: elementType java.lang.Long with rawValues 1, x and 3 gives a list of 1
                // and 3; x fails to parse, yields null and is dropped.
                if (item != null) {
                    values.add(item);
                }
            }
            return values;
        }

        /**
         * 按类名把字符串解析为 Integer/Long/Float/Boolean/Double 或 String，
         * 其他类型或解析失败时返回 null
         */
        private static Object parsePrimitive(String type, String rawValue) {
            Object obj = null;
            try {
                // Class.forName needs a fully qualified name: java.lang.Integer works, while
                // Integer alone throws, is logged, and gives null.
                Class<?> clazz = Class.forName(type);
                if (clazz == Integer.class) {
                    return Integer.parseInt(rawValue);
                } else if (clazz == Long.class) {
                    return Long.parseLong(rawValue);
                } else if (clazz == Float.class) {
                    return Float.parseFloat(rawValue);
                } else if (clazz == Boolean.class) {
                    // parseBoolean never throws, and any text other than true (ignoring case)
                    // gives false.
                    return Boolean.parseBoolean(rawValue);
                } else if (clazz == Double.class) {
                    return Double.parseDouble(rawValue);
                } else if (clazz == String.class) {
                    return rawValue;
                }
            } catch (Exception e) {
                Logger2.w(TAG, ThrowableFormatter.stackTraceToString(e));
            }
            // obj is never assigned, so this returns null for unlisted classes and failed parses.
            return obj;
        }

        /**
         * 对象的值:
         * type 与 elementType 都为空时按 className 加载对象并设置 children；
         * 否则按 type / elementType 解析基本类型值
         *
         * @return Object
         * */
        public final Object getValue() {
            boolean typeEmpty = TextUtils.isEmpty(type);
            boolean elementTypeEmpty = TextUtils.isEmpty(elementType);
            // Example: with type and elementType both empty, the value comes from loadAndPopulate;
            // with type java.lang.Integer and rawValue 42, resolveList returns 42.
            if (typeEmpty && elementTypeEmpty) {
                return loadAndPopulate();
            } else {
                return resolveList();
            }
        }
    }

    @KsJson
    public static class ReflectArgs extends BaseJsonModel {
        public String name;
        public List<ReflectValue> values;
        public Object[] valueArray;
        public boolean optional;

        public final boolean isEmpty() {
            return TextUtils.isEmpty(this.name)
                    && (values == null || values.isEmpty())
                    && valueArray == null;
        }

        /**
         * 参数放置在一个数组内
         * 无参数时返回 null
         * 有参数时返回参数数组
         *
         * @return Object[] (Object...)
         * */
        public final Object[] toValueArray() {
            if (values == null || values.isEmpty()) {
                // Returns null rather than an empty array when there are no values, and valueArray
                // is not consulted here.
                return null;
            }

            Object[] args = new Object[values.size()];
            for (int i = 0; i < values.size(); i++) {
                // Values are built in list order, so each argument's position follows its place in
                // values.
                args[i] = values.get(i).getValue();
            }
            return args;
        }
    }
}
