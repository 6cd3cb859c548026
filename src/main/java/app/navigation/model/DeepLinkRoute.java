/*
 * Describes one registered route: its URI parts, its target class or factory, priority, scope and
 * match condition. configure fills these fields, and ServiceRegistry and ServiceLocator read them.
 * matchUrl compares a route template against a concrete link and copies each placeholder's value
 * into a Bundle under that placeholder's key. matchesParam decides whether a template contains any
 * placeholder and caches a negative answer per slot.
 */
package app.navigation.model;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;

import app.codec.builder.BuilderStringDecryptor;
import app.core.cache.Logger2;
import app.core.cache.StringUtils;
import app.lifecycle.scope.ValueCallback2;
import app.route.service.Filter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.text.codec.core.StringDecoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class DeepLinkRoute {

    /**
     * Holds the same text that paramPattern is compiled from, so splitting a template on it cuts
     * at every placeholder the pattern finds.
     */
    public static String segmentSeparator;
    @NonNull
    public String scheme;
    @NonNull
    public String host;
    @NonNull
    public String path;
    public Intent intent;
    public int flags;
    public Class<?> targetClass;
    public ComponentFactory componentFactory;
    @Nullable
    public Class<? extends ValueCallback2>[] modules;
    @Nullable
    public String[] paramNames;
    /**
     * Higher values sort earlier in ServiceRegistry.entries.
     */
    public int priority;
    public boolean enabled;
    /**
     * Compared with ServiceRegistry.bindingName; a null name never matches there.
     */
    public String routeName;
    /**
     * When set, matchesBinding calls it with a null argument.
     */
    @Nullable
    public Filter<?> condition;
    /**
     * Selects caching in resolveInstance; values other than 1 and 2 cache nothing, and configure
     * leaves this field unchanged.
     */
    public int scope;
    public boolean isDefault;

    public static Pattern paramPattern = Pattern.compile(segmentSeparator = decodeAndDecrypt(new byte[]{}, 6));
    /**
     * Per-slot cache for matchesParam, where null means not yet tested; slot indexes must stay
     * within 0 to 2.
     */
    public Boolean[] paramMatches = new Boolean[3];
    /**
     * ServiceRegistry keeps only routes whose kind is 6.
     */
    public int kind;

    public DeepLinkRoute(int kind) {
        this.kind = kind;
    }

    public static DeepLinkRoute create(int kind) {
        return new DeepLinkRoute(kind);
    }

    public String getTargetName() {
        return targetClass != null ? targetClass.getSimpleName() : null;
    }

    /**
     * Returns true at once, leaving bundle untouched, when the template has no placeholder or
     * deepUrl is null. Otherwise both strings are transformed and the template is cut into literal
     * pieces around its placeholders. The link is then walked piece by piece: each literal must
     * prefix the remaining link, and the text up to the next literal becomes that placeholder's
     * value. For example, pieces "/u/" and "/p" around one placeholder read "42" from "/u/42/p",
     * and the leftover "/p" texts are then compared.
     */
    public final boolean matchUrl(int kind, @NonNull String routeUrl, @Nullable String deepUrl, Bundle bundle) {
        boolean matchesParam = matchesParam(kind, routeUrl);
        if (matchesParam) {
            if (deepUrl != null) {
                Bundle tempBundle = new Bundle();
                StringBuilder routeBuilder = new StringBuilder();
                BuilderStringDecryptor.appendEncoded(new byte[]{54, 118}, 227, routeBuilder, routeUrl);
                String route = BuilderStringDecryptor.decodeBuilder(new byte[]{}, 174, routeBuilder);
                StringBuilder deepBuilder = new StringBuilder();
                BuilderStringDecryptor.appendEncoded(new byte[]{-110, -46}, 57, deepBuilder, deepUrl);
                String deep = BuilderStringDecryptor.decodeBuilderWithKey(new byte[]{82, 118}, 99, deepBuilder);
                String[] splits = route.split(segmentSeparator);
                for (int i = 0; i < splits.length; i++) {
                    if ((i + 1) < splits.length) {
                        String jp1 = splits[i];
                        // currentRoute starts at the placeholder that follows this literal.
                        String currentRoute = route.substring(jp1.length());
                        if (!deep.startsWith(jp1)) {
                            break;
                        }
                        String current = deep.substring(jp1.length());

                        Matcher matcher = paramPattern.matcher(currentRoute);
                        String current1 = "";
                        if (matcher.find()) {
                            current1 = matcher.group();
                        }
                        // The key is the placeholder text with two decoded markers removed; an
                        // empty key stops the walk and the match fails.
                        String key = current1.replace(decodeAndDecrypt(new byte[]{}, 127), "").replace(decodeAndDecrypt(new byte[]{}, 210), "");
                        // The value ends at the first occurrence of the next literal.
                        int valueEnd = current.indexOf(splits[i + 1]);
                        if (valueEnd < 0) {
                            break;
                        }
                        String byLink = current.substring(0, valueEnd);
                        if (!StringUtils.isEmpty(key)) {
                            tempBundle.putString(key, byLink);
                            // Both cursors move past the consumed placeholder and value, so the
                            // next piece is again a prefix of each.
                            route = currentRoute.substring(current1.length());
                            deep = current.substring(byLink.length());
                        } else {
                            break;
                        }
                    } else {
                        // On the last piece the remaining template and link must be identical.
                        // Only then are the collected values copied into the caller's bundle, so a
                        // failed match leaves it untouched.
                        if (deep.equals(route)) {
                            Logger2.defaultLogger.debug(StringDecoder.decode(new byte[]{}, 151), routeUrl, deepUrl, tempBundle);
                            bundle.putAll(tempBundle);
                            return true;
                        }
                    }
                }
                // Reached after any break; the result is false even though a placeholder was
                // found.
                Logger2.defaultLogger.error(StringDecoder.decode(new byte[]{}, 113), routeUrl, deepUrl);
                return false;
            }
        }
        return true;
    }

    /**
     * Only a cached false short-circuits, and a true result is recomputed on every call. The cache
     * is keyed by slot alone and not by params, so a false from one template also rejects later
     * templates in the same slot.
     */
    public final boolean matchesParam(int kind, String params) {
        if (paramMatches[kind] != null && !paramMatches[kind]) {
            return false;
        }
        return paramMatches[kind] = paramPattern.matcher(params).find();
    }

    /**
     * True when any of the three URI parts passes StringUtils.isNotNullAndUnmatched.
     */
    public boolean hasUriParts() {
        return StringUtils.isNotNullAndUnmatched(scheme) || StringUtils.isNotNullAndUnmatched(host) || StringUtils.isNotNullAndUnmatched(path);
    }

    /**
     * Sets the route in one call and returns this for chaining. exported is stored as enabled and
     * interceptors as modules, while routeName, condition, scope and intent keep their current
     * values.
     */
    public DeepLinkRoute configure(String scheme, String host, String path, Class<?> destination, ComponentFactory componentFactory, Class<? extends ValueCallback2>[] interceptors, String[] paramNames, int flags, int priority, boolean exported) {
        this.scheme = scheme;
        this.host = host;
        this.path = path;
        this.targetClass = destination;
        this.componentFactory = componentFactory;
        this.modules = interceptors;
        this.paramNames = paramNames;
        this.flags = flags;
        this.priority = priority;
        this.enabled = exported;
        return this;
    }
}
