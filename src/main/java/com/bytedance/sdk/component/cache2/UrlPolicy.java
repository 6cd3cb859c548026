/*
 * Decides an AccessLevel for a URL from per-host rules parsed out of JSON. resolve returns DEFAULT
 * for URLs without an authority. It returns TRUSTED for any known server, or for a name ending in
 * a fixed decoded string followed by that server. Otherwise it returns a cached or freshly
 * computed Result2. lookup reduces the host to its last two parts, runs each of that host's rule
 * patterns against the URL, keeps the highest matching mode and merges the pattern lists of all
 * matches. Rules must be loaded by parseRules first, or lookup throws PolicyException.
 */
package com.bytedance.sdk.component.cache2;

import app.codec.Base64DecoderKt;

import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;

import com.bytedance.component.sdk.annotation.WorkerThread;
import com.runtime.strings.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlPolicy {

    /**
     * Keyed by the reduced host from hostKey; the whole map is replaced on each parseRules.
     */
    private final Map<String, List<Rule>> rules = new ConcurrentHashMap<>();
    private final LruCache<String, Result2> cache;
    private final PolicyConfig.Provider factory;
    private final String key;
    /**
     * Set by parseRules even when parsing stopped part way; matchRules refuses to answer until
     * then.
     */
    private volatile boolean loaded = false;

    @WorkerThread
    public UrlPolicy(String key, int cacheSize, PolicyConfig.Provider ruleFactory, Executor executor, JSONObject object) {
        this.key = key;
        if (cacheSize <= 0) {
            // A non-positive size falls back to 16 entries, since LruCache rejects sizes of zero
            // or less.
            cache = new LruCache<>(16);
        } else {
            cache = new LruCache<>(cacheSize);
        }
        factory = ruleFactory;
        if (object == null) {
            keyFor(key);
            new Object() {
            };
        } else {
            update(object);
        }
    }

    private List<Rule> matchRules(String key) throws PolicyException {
        if (!loaded) {
            throw new PolicyException(StringDecoder.decode(new byte[]{}, 197));
        }
        return rules.get(key);
    }

    private static String keyFor(String name) {
        return StringDecoder.decode(new byte[]{}, 12).concat(String.valueOf(name));
    }

    private static String hostKey(String host) {
        if (host == null) {
            return null;
        }
        // The decoded separator is used as a regular expression. Fewer than two parts gives null,
        // exactly two returns the host unchanged, and more keep only the last two: parts [a, b, c]
        // give b, then the separator, then c.
        String[] parts = host.split(StringDecoder.decode(new byte[]{}, 231));
        if (parts.length < 2) {
            return null;
        } else if (parts.length == 2) {
            return host;
        }
        String penultimate = parts[parts.length - 2];
        String separator = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 191);
        return penultimate + separator + parts[parts.length - 1];
    }

    public void update(JSONObject object) {
        parseRules(object);
        keyFor(key);
    }

    public Result2 resolve(String url, Set<String> knownServers) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        String path = uri.getPath();
        // The rebuilt URL keeps only scheme, authority and path, so the query and fragment never
        // affect the cache key or rule matching.
        String cleanUrl = new Uri.Builder().scheme(scheme).authority(authority).path(path).toString();

        Result2 result = new Result2();
        // Neither this result nor the TRUSTED one below is cached.
        if (authority == null || authority.isEmpty()) {
            result.mode = AccessLevel.DEFAULT;
            return result;
        }

        for (String server : knownServers) {
            if (authority.equals(server)
                    || authority.endsWith(StringDecoder.decode(new byte[]{}, 168).concat(String.valueOf(server)))) {
                result.mode = AccessLevel.TRUSTED;
                return result;
            }
        }

        // A cache hit returns the stored Result2 instance itself, so a caller that modifies it
        // changes later answers for that URL.
        Result2 cached = cache.get(cleanUrl);
        if (cached != null) {
            return cached;
        }
        return lookup(cleanUrl);
    }

    @WorkerThread
    private static Rule parseRule(JSONObject json) throws JSONException {
        Rule rule = new Rule();
        // getString throws JSONException when the pattern or mode key is missing, and parseRules
        // catches it.
        String urlPattern = json.getString(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 106));
        rule.pattern = Pattern.compile(urlPattern);
        String mode = json.getString(StringDecoder.decode(new byte[]{}, 20));
        rule.mode = AccessLevel.parse(mode);
        rule.excludePatterns = new ArrayList<>();
        // Both pattern arrays are optional; when one is absent, its list stays empty.
        JSONArray excludes = json.optJSONArray(StringDecoder.decode(new byte[]{}, 68));
        if (excludes != null) {
            int i = 0;
            while (i < excludes.length()) {
                String item = excludes.getString(i);
                rule.excludePatterns.add(item);
                i++;
            }
        }
        rule.includePatterns = new ArrayList<>();
        JSONArray includes = json.optJSONArray(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 71));
        if (includes != null) {
            int i = 0;
            while (i < includes.length()) {
                String item = includes.getString(i);
                rule.includePatterns.add(item);
                i++;
            }
        }
        return rule;
    }

    @WorkerThread
    private void parseRules(JSONObject json) {
        // Old rules are dropped first, so a failed parse leaves only the hosts and rules read
        // before the error.
        rules.clear();
        try {
            JSONObject domains = json.getJSONObject(StringDecoder.decode(new byte[]{}, 185));
            Iterator<String> keys = domains.keys();
            while (keys.hasNext()) {
                String host = keys.next();
                JSONArray ruleArray = domains.getJSONArray(host);
                List<Rule> ruleList = new LinkedList<>();
                rules.put(host, ruleList);
                int i = 0;
                while (i < ruleArray.length()) {
                    Rule rule = parseRule(ruleArray.getJSONObject(i));
                    ruleList.add(rule);
                    i++;
                }
            }
        } catch (JSONException e) {
            StringBuilder sb = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 254));
            String detail = sb.append(json.toString()).toString();
            BridgeLogger.log(detail, e);
        }
        // This is reached after an exception too, so lookups then work with the partial rules.
        loaded = true;
    }

    private Result2 lookup(String url) throws PolicyException {
        Result2 result = new Result2();

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        String host = hostKey(authority);
        // Scheme, authority and a reducible host are all needed; otherwise the answer is DEFAULT
        // and nothing is cached.
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(authority) || host == null) {
            result.mode = AccessLevel.DEFAULT;
            return result;
        }

        List<Rule> ruleList = matchRules(host);
        // A host without rules gives the initial DEFAULT result, which is also left uncached.
        if (ruleList == null) {
            return result;
        }

        for (Rule rule : ruleList) {
            Pattern pattern = rule.pattern;
            Matcher matcher = pattern.matcher(url);
            // find matches anywhere in the URL, not only the whole string.
            boolean isMatched = matcher.find();
            if (isMatched) {
                AccessLevel mode = rule.mode;
                // A mode replaces the current one when it is not lower in AccessLevel's
                // declaration order, so the highest matching mode wins. Because the result starts
                // at DEFAULT, modes declared before DEFAULT never apply; matches with DEFAULT and
                // then a higher mode yield the higher one.
                if (mode.compareTo(result.mode) >= 0) {
                    result.mode = rule.mode;
                }
                List<String> allowed = rule.excludePatterns;
                // excludePatterns go into allowed and includePatterns into blocked, gathered from
                // every matching rule.
                result.allowed.addAll(allowed);
                List<String> blocked = rule.includePatterns;
                result.blocked.addAll(blocked);
            }
        }

        // Only results for hosts that have rules are cached, under the cleaned URL passed in from
        // resolve.
        cache.put(url, result);
        return result;
    }

    public static final class Result2 {
        public Set<String> allowed = new HashSet<>();
        public Set<String> blocked = new HashSet<>();
        public AccessLevel mode = AccessLevel.DEFAULT;
    }


    public static final class Rule {

        public List<String> excludePatterns;
        public List<String> includePatterns;
        public Pattern pattern;
        public AccessLevel mode;

        private Rule() {
        }
    }

    /**
     * Unchecked, so resolve can pass it on without declaring it.
     */
    public static class PolicyException extends IllegalStateException {

        public PolicyException(String message) {
            super(message);
        }
    }
}
