/*
 * Builds and caches an Android Resources object for an extra resource path, for use alongside the
 * host app's own resources. getResources checks a per-path cache under one lock and only on a miss
 * calls createResources. That method instantiates a fresh AssetManager by reflection, adds the
 * given path, the host package path, extra paths read from the ApplicationInfo and some shared
 * library files, then passes it to createResourcesForType. That method picks a nested factory by
 * the exact class name of the host's Resources. Each factory falls back first to reflective
 * construction and then to a plain Resources.
 */
package com.kwad.library.plugin.resources;

import text.codec.secondary.decoder.SecondaryStringDecoder;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.text.codec.primary.StringDecoder;
import com.kwad.library.solder.lib.SolderLog;
import com.kwad.sdk.utils.ReflectUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public final class ResourceLoader {

    /**
     * Maps each requested path to the Resources built for it. It is read and written only inside
     * cacheLock, so one path is built at most once while the entry stays present.
     */
    private static Map<String, Resources> resourcesCache = new HashMap<>();
    /**
     * Guards every access to resourcesCache. The whole build runs while this lock is held, so
     * concurrent callers for any path wait for one build to finish.
     */
    private static final Object cacheLock = new Object();

    /**
     * Returns the cached Resources for path, building it on the first request. The context and
     * resource arguments matter only on that first call. Later calls with the same path return the
     * same object even if they pass a different context. Reflection failures from the build
     * propagate as the declared checked exceptions and leave nothing cached.
     */
    @NonNull
    public static Resources getResources(Context context, Resources resource, String path) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        synchronized (cacheLock) {
            Resources cachedResources = resourcesCache.get(path);

            // Cache miss: build while still holding the lock so a second thread cannot build a
            // duplicate for the same path.
            if (cachedResources == null) {
                cachedResources = createResources(context, resource, path);

                if (cachedResources != null) {
                    // Only non-null results are stored, so a failed build is retried on the next
                    // call rather than cached.
                    resourcesCache.put(path, cachedResources);

                } else {
                    // The message is a decoded prefix followed by the path that could not be
                    // loaded.
                    throw new RuntimeException(
                            new StringBuilder(SecondaryStringDecoder.decode(new byte[]{}, 7)).append(path).toString());

                }
            }
            return cachedResources;
        }
    }

    /**
     * Builds an AssetManager in a fixed order: the requested path, then the host package path,
     * then ApplicationInfo extras, then matching shared libraries. Display metrics and
     * configuration come from the resources argument, which must be non-null.
     */
    private static Resources createResources(Context context, Resources resources, String path)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        AssetManager newAssetManager = (AssetManager) ReflectUtils.newInstance(AssetManager.class);
        // The requested path is added first, through a method whose name is decoded at runtime,
        // and before any host paths. Exceptions here are not caught and abort the whole build.
        ReflectUtils.invoke(newAssetManager, StringDecoder.decode(new byte[]{}, 110), path);
        if (context != null) {
            String hostAssetPath = context.getPackageResourcePath();
            // Adds the host's own package resource path, so the new AssetManager can also resolve
            // host resources.
            ReflectUtils.callMethod(
                    newAssetManager,
                    StringDecoder.decode(new byte[]{}, 236),
                    hostAssetPath
            );
        } else {
            // With no context the host path is skipped and only an error is logged.
            SolderLog.e(StringDecoder.decode(new byte[]{}, 2),
                    SecondaryStringDecoder.decode(new byte[]{}, 143));
        }

        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // A Throwable from any entry ends the whole loop, so entries after a failing one are not
        // added. The error is only printed and the build continues.
        try {
            // Extra paths read reflectively from the ApplicationInfo
            Object fieldValue = ReflectUtils.getField(applicationInfo, StringDecoder.decode(new byte[]{}, 252));
            // Only reference arrays are handled. A primitive array would fail the Object[] cast
            // and land in the catch below. Non-String elements are skipped silently.
            if (fieldValue != null && fieldValue.getClass().isArray()) {
                Object[] fieldValues = (Object[]) fieldValue;
                if (fieldValues.length > 0) {
                    for (Object o : fieldValues) {
                        if (o instanceof String) {
                            addExtraPath(newAssetManager, (String) o);
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            // Entries are added only when non-null and ending with a decoded suffix. For example,
            // with three entries where only the second matches, only that one is passed to
            // addSharedLibraryPath.
            String[] sharedLibraryPaths = applicationInfo.sharedLibraryFiles;
            if (sharedLibraryPaths != null && sharedLibraryPaths.length > 0) {
                for (String sharedPath : sharedLibraryPaths) {
                    if (sharedPath != null && sharedPath.endsWith(SecondaryStringDecoder.decode(new byte[]{}, 120))) {
                        addSharedLibraryPath(newAssetManager, sharedPath);
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();

        }
        // The metrics and configuration come from the caller's resources, while the factory chosen
        // below reads the same values from context.getResources().
        return createResourcesForType(context, newAssetManager, resources.getDisplayMetrics(), resources.getConfiguration());
    }

    /**
     * Tries one decoded AssetManager method. On any Throwable it retries with a second decoded
     * method name. Failures of the second attempt propagate to the caller.
     */
    private static void addExtraPath(
            AssetManager assetManager,
            String path
    ) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            ReflectUtils.invoke(assetManager, StringDecoder.decode(new byte[]{}, 33), path);
        } catch (Throwable throwable) {
            ReflectUtils.invoke(assetManager, SecondaryStringDecoder.decode(new byte[]{}, 141), path);
        }
    }

    /**
     * Uses the same two-attempt pattern as addExtraPath with different decoded method names. It
     * returns 0 whichever attempt succeeds, and throws only if both fail.
     */
    private static int addSharedLibraryPath(AssetManager assetManager, String sharedLibraryPath)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        try {
            ReflectUtils.invoke(assetManager, StringDecoder.decode(new byte[]{}, 148), sharedLibraryPath);
        } catch (Throwable throwable) {
            ReflectUtils.invoke(assetManager, SecondaryStringDecoder.decode(new byte[]{}, 119), sharedLibraryPath);
        }
        return 0;
    }

    /**
     * This and the next two predicates compare the exact runtime class name of the given Resources
     * against a decoded name. Subclasses of that class do not match.
     */
    private static boolean isFirstVendorResources(Resources resources) {
        return SecondaryStringDecoder.decode(new byte[]{}, 137).equals(
                resources.getClass().getName());
    }

    private static boolean isSecondVendorResources(Resources resources) {
        return SecondaryStringDecoder.decode(new byte[]{}, 172).equals(
                resources.getClass().getName());
    }

    private static boolean isThirdVendorResources(Resources resources) {
        return SecondaryStringDecoder.decode(new byte[]{}, 184).equals(
                resources.getClass().getName());
    }

    /**
     * Inverted test: true for every class name except one decoded name, so it matches far more
     * broadly than the predicates above.
     */
    private static boolean isNonStandardResources(Resources resources) {
        return !SecondaryStringDecoder.decode(new byte[]{}, 212).equals(
                resources.getClass().getName());
    }

    // Chooses how to build the Resources based on the class of the host's Resources
    private static Resources createResourcesForType(
            Context context,
            AssetManager newAssetManager,
            DisplayMetrics metrics,
            Configuration configuration) {
        // The host's Resources decide the branch. Its class, metrics and configuration feed the
        // factories, while metrics and configuration parameters are used only in the final plain
        // construction.
        Resources baseResources = context.getResources();

        // Order matters. The five exact-name checks run before isNonStandardResources, because
        // that check matches nearly every class and would otherwise capture them all.
        if (isFirstKnownVendor(baseResources)) {
            return FallbackResourcesFactory.createFallbackResourcesEntry(baseResources, newAssetManager);
        } else  if (isSecondKnownVendor(baseResources)) {
            return VendorResourcesFactory.createVendorResourcesEntry(baseResources, newAssetManager);
        } else if (isThirdVendorResources(baseResources)) {
            return DirectResourcesFactory.createDirectResourcesEntry(baseResources, newAssetManager);
        } else if (isFirstVendorResources(baseResources)) {
            return PackageResourcesFactory.createPackageResourcesEntry(context, baseResources, newAssetManager);
        } else if (isSecondVendorResources(baseResources)) {
            return HiddenApiResourcesFactory.createHiddenApiResources(baseResources, newAssetManager);
        } else if (isNonStandardResources(baseResources)) {
            // Any host Resources class not matched above, other than the one name excluded by
            // isNonStandardResources, gets an instance of its own class built reflectively.
            return ReflectResourcesFactory.createReflectResources(baseResources, newAssetManager);
        } else {
            // Reached only when the host class name equals the decoded name in
            // isNonStandardResources.
            return new Resources(newAssetManager, metrics, configuration);
        }
    }

    /**
     * Exact class-name match against a decoded name, same pattern as the predicates above.
     */
    private static boolean isFirstKnownVendor(Resources resources) {
        return SecondaryStringDecoder.decode(new byte[]{}, 228).equals(
                resources.getClass().getName());
    }

    /**
     * Same exact-name test, but the expected name comes from the primary decoder.
     */
    private static boolean isSecondKnownVendor(Resources resources) {
        return StringDecoder.decode(new byte[]{}, 83)
                .equals(resources.getClass().getName());
    }

    /**
     * Creates Resources of a class named by a decoded string. If that fails, it falls back to
     * ReflectResourcesFactory and then to a plain Resources.
     */
    public final static class DirectResourcesFactory {
        /**
         * Three-step chain: the named class, then an instance of the host Resources' own class,
         * then a plain Resources. The last step has no try, so its exceptions propagate.
         */
        private static Resources createDirectResourcesWithFallback(
                Resources baseResources,
                AssetManager newAssetManager) {
            try {
                return createDirectResources(baseResources, newAssetManager);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    return ReflectResourcesFactory.createReflectResources(baseResources, newAssetManager);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return new Resources(newAssetManager, baseResources.getDisplayMetrics(),
                        baseResources.getConfiguration());
            }
        }

        private static Resources createDirectResources(
                Resources baseResources,
                AssetManager newAssetManager) {
            // Looks up the class by name and calls a constructor taking the new AssetManager, the
            // host display metrics and the host configuration.
            Resources resources = (Resources) ReflectUtils.constructByName(
                    SecondaryStringDecoder.decode(new byte[]{}, 235), newAssetManager,
                    baseResources.getDisplayMetrics(), baseResources.getConfiguration());
            // A null result is turned into an exception so the fallback chain in the caller runs.
            if (resources == null) {
                throw new RuntimeException(
                        StringDecoder.decode(new byte[]{}, 16));
            }
            return resources;
        }

        /**
         * Public entry used by createResourcesForType. It only delegates to the fallback wrapper.
         */
        public static Resources createDirectResourcesEntry(Resources baseResources, AssetManager newAssetManager) {
            return createDirectResourcesWithFallback(baseResources, newAssetManager);
        }
    }

    /**
     * Same construction and fallback chain as DirectResourcesFactory, with different decoded
     * names.
     */
    public final static class FallbackResourcesFactory {
        private static Resources createFallbackResourcesWithFallback(
                Resources baseResources,
                AssetManager newAssetManager) {
            try {
                return createFallbackResources(baseResources, newAssetManager);
            } catch (Exception e) {
                // Unlike the sibling factories, no stack trace is printed for either failure
                // before falling back.
                try {
                    return ReflectResourcesFactory.createReflectResources(baseResources, newAssetManager);
                } catch (Exception e2) {
                    // Final fallback is a plain Resources built with the host's metrics and
                    // configuration.
                    return new Resources(newAssetManager, baseResources.getDisplayMetrics(),
                            baseResources.getConfiguration());
                }
            }
        }

        private static Resources createFallbackResources(
                Resources baseResources,
                AssetManager newAssetManager) {
            Resources resources = (Resources) ReflectUtils.constructByName(
                    StringDecoder.decode(new byte[]{}, 75), newAssetManager,
                    baseResources.getDisplayMetrics(), baseResources.getConfiguration());
            if (resources == null) {
                throw new RuntimeException(
                        StringDecoder.decode(new byte[]{}, 209));
            }
            return resources;
        }

        public static Resources createFallbackResourcesEntry(Resources baseResources, AssetManager newAssetManager) {
            return createFallbackResourcesWithFallback(baseResources, newAssetManager);
        }
    }

    /**
     * Same named-class construction and fallback chain as the other factories. Only the decoded
     * class name and error message differ.
     */
    public final static class HiddenApiResourcesFactory {
        private static Resources createResourcesWithFallback(
                Resources baseResources,
                AssetManager newAssetManager) {
            try {
                return createResourcesViaHiddenApi(baseResources, newAssetManager);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    return ReflectResourcesFactory.createReflectResources(baseResources, newAssetManager);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return new Resources(newAssetManager, baseResources.getDisplayMetrics(),
                        baseResources.getConfiguration());
            }
        }

        /**
         * Constructs by decoded class name. A null instance becomes a RuntimeException so
         * createResourcesWithFallback can fall back.
         */
        private static Resources createResourcesViaHiddenApi(
                Resources baseResources,
                AssetManager newAssetManager) {
            Resources resources = (Resources) ReflectUtils.constructByName(
                    StringDecoder.decode(new byte[]{}, 114), newAssetManager,
                    baseResources.getDisplayMetrics(), baseResources.getConfiguration());
            if (resources == null) {
                throw new RuntimeException(
                        StringDecoder.decode(new byte[]{}, 65));
            }
            return resources;
        }

        public static Resources createHiddenApiResources(Resources baseResources, AssetManager newAssetManager) {
            return createResourcesWithFallback(baseResources, newAssetManager);
        }
    }

    /**
     * Constructs by decoded class name, then applies two optional adjustments. Either adjustment
     * may fail without losing the instance.
     */
    public final static class PackageResourcesFactory {
        private static Resources createPackageResourcesWithFallback(
                Context context, Resources baseResources,
                AssetManager newAssetManager) {
            try {
                return createPackageResources(context, baseResources, newAssetManager);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    return ReflectResourcesFactory.createReflectResources(baseResources, newAssetManager);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                return new Resources(newAssetManager, baseResources.getDisplayMetrics(),
                        baseResources.getConfiguration());
            }
        }

        private static Resources createPackageResources(
                Context context,
                Resources baseResources,
                AssetManager newAssetManager) {
            // Only a failure here, or a null instance, sends control to the fallback chain. Later
            // steps only log their errors.
            Resources resources = (Resources) ReflectUtils.constructByName(
                    StringDecoder.decode(new byte[]{}, 47), newAssetManager,
                    baseResources.getDisplayMetrics(), baseResources.getConfiguration());
            if (resources == null) {
                throw new RuntimeException(
                        SecondaryStringDecoder.decode(new byte[]{}, 150));
            }

            try {
                // Passes the host package name to a decoded method on the new instance. If this
                // fails, an error is logged and the instance is still returned.
                ReflectUtils.invoke(resources, StringDecoder.decode(new byte[]{}, 166), context.getPackageName());
            } catch (Exception e) {
                SolderLog.e(StringDecoder.decode(new byte[]{}, 9),
                        SecondaryStringDecoder.decode(new byte[]{}, 211), e);
            }

            // Copies a field value from the host's Resources onto the new one
            try {
                // Read from the host instance and written to the new one under decoded field
                // names, which are decoded from different indices. Failure is logged and the
                // instance still returned.
                Object fieldValue = ReflectUtils.readField(baseResources, SecondaryStringDecoder.decode(new byte[]{}, 5));
                ReflectUtils.writeField(resources, SecondaryStringDecoder.decode(new byte[]{}, 7), fieldValue);
            } catch (Exception e) {
                SolderLog.e(StringDecoder.decode(new byte[]{}, 241),
                        StringDecoder.decode(new byte[]{}, 78), e);
            }

            return resources;
        }

        public static Resources createPackageResourcesEntry(Context context, Resources baseResources, AssetManager newAssetManager) {
            return createPackageResourcesWithFallback(context, baseResources, newAssetManager);
        }
    }

    /**
     * Builds an instance of the host Resources' runtime class via its (AssetManager,
     * DisplayMetrics, Configuration) constructor. It is also the fallback for the other factories.
     */
    public final static class ReflectResourcesFactory {
        private static Resources createResourcesByReflection(
                Resources baseResources,
                AssetManager newAssetManager) {
            try {
                // Using baseResources.getClass() keeps the new object the same concrete type as
                // the host's, whatever that type is.
                Resources resources = (Resources) ReflectUtils.construct(
                        baseResources.getClass(),
                        newAssetManager, baseResources.getDisplayMetrics(),
                        baseResources.getConfiguration());
                if (resources == null) {
                    throw new RuntimeException(
                            StringDecoder.decode(new byte[]{}, 33));
                }
                return resources;
            } catch (Exception ignored) {
                // Any Exception, including the null check above, yields a plain Resources. For
                // Exceptions, the callers' own second fallback is therefore not reached.
                return new Resources(newAssetManager, baseResources.getDisplayMetrics(),
                        baseResources.getConfiguration());
            }
        }

        public static Resources createReflectResources(Resources baseResources, AssetManager newAssetManager) {
            return createResourcesByReflection(baseResources, newAssetManager);
        }
    }

    /**
     * Same named-class construction and fallback chain as DirectResourcesFactory, selected by
     * isSecondKnownVendor.
     */
    public final static class VendorResourcesFactory {
        private static Resources createVendorResourcesWithFallback(Resources baseResources, AssetManager newAssetManager) {
            try {
                return createVendorResources(baseResources, newAssetManager);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    return ReflectResourcesFactory.createReflectResources(baseResources, newAssetManager);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                return new Resources(newAssetManager, baseResources.getDisplayMetrics(),
                        baseResources.getConfiguration());
            }
        }

        /**
         * Constructs by decoded class name with the new AssetManager and the host metrics and
         * configuration. It throws on null so the wrapper falls back.
         */
        private static Resources createVendorResources(Resources baseResources, AssetManager newAssetManager) {

            Resources resources;

            resources = (Resources) ReflectUtils.constructByName(
                    StringDecoder.decode(new byte[]{}, 64), newAssetManager,
                    baseResources.getDisplayMetrics(), baseResources.getConfiguration());
            if (resources == null) {
                throw new RuntimeException(
                        StringDecoder.decode(new byte[]{}, 143));
            }
            return resources;
        }

        /**
         * Public entry used by createResourcesForType. It only delegates to the fallback wrapper.
         */
        public static Resources createVendorResourcesEntry(Resources baseResources, AssetManager newAssetManager) {
            return createVendorResourcesWithFallback(baseResources, newAssetManager);
        }
    }

}
