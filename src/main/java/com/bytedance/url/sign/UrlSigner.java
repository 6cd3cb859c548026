/*
 * Signs a URL. It takes five specific query parameters, joins their names and values into one
 * string and passes that string's bytes to TTEncryptUtils.a. The Base64 form of the result may be
 * added as the first query parameter of a rebuilt URL, or given to the caller through outParams.
 * parseQuery turns the query into an ordered map of names to value lists, collectParam moves the
 * chosen parameters into the list to sign, joinParams serializes such lists and buildUri
 * reassembles the URL. With no config, with the disabled flag set, or on any failure, the original
 * URL is returned.
 */
package com.bytedance.url.sign;

import app.codec.Base64DecoderKt;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.strings.codec.table.StringDecoder;
import com.bytedance.embedapplog.util.TTEncryptUtils;
import com.bytedance.sdk.component.utils.LogUtils;

import textcrypt.runtime.append.builder.BuilderStringDecryptor;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UrlSigner {

    private static SignerConfig config;
    private static boolean disabled;

    // Encrypts selected query parameters and rebuilds the URL with the signature placed before the remaining parameters.
    public static String signUrl(String originUrl, List<Pair<String, String>> outParams) {
        if (TextUtils.isEmpty(originUrl)) return originUrl;
        
        SignerConfig cfg = config;
        if (cfg == null) return originUrl;
        
        boolean disableFlag = disabled;
        if (disableFlag) return originUrl;
        
        Map<String, List<String>> queryMap = new LinkedHashMap();
        
        try {
            Uri uri = Uri.parse(originUrl);
            parseQuery(uri, queryMap);
            
            LinkedList<Pair<String, List<String>>> pairsToSign = new LinkedList();
            
            String firstParam = StringDecoder.decode(new byte[0], 92);
            // The five names are collected in this fixed order, which sets their order in the
            // signed string; names absent from the URL are skipped.
            collectParam(queryMap, pairsToSign, firstParam);
            
            String secondParam = Base64DecoderKt.decodeAndDecrypt(new byte[0], 149);
            collectParam(queryMap, pairsToSign, secondParam);
            
            String thirdParam = Base64DecoderKt.decodeAndDecrypt(new byte[0], 53);
            collectParam(queryMap, pairsToSign, thirdParam);
            
            String fourthParam = Base64DecoderKt.decodeAndDecrypt(new byte[0], 11);
            collectParam(queryMap, pairsToSign, fourthParam);
            
            String fifthParam = StringDecoder.decode(new byte[0], 53);
            collectParam(queryMap, pairsToSign, fifthParam);
            
            // Joined without URL-encoding, so the signed text uses the values as decoded by
            // parseQuery. If none of the five names were present, the result is empty and the URL
            // is returned unchanged.
            String joinedString = joinParams(pairsToSign, false, StringDecoder.decode(new byte[0], 3));
            if (TextUtils.isEmpty(joinedString)) return originUrl;
            
            // getBytes uses the platform default charset. A null from TTEncryptUtils.a stops
            // signing and returns the original URL.
            byte[] bytes = joinedString.getBytes();
            byte[] signed = TTEncryptUtils.a(bytes, bytes.length);
            if (signed == null) return originUrl;
            
            // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks that would split a
            // query value.
            String encoded = Base64.encodeToString(signed, 2);
            LinkedList<Pair<String, List<String>>> finalPairs = new LinkedList();
            
            // The signature parameter is added before any original parameter, so it comes first in
            // the rebuilt query.
            if (cfg.isSignatureEnabled()) {
                LinkedList<String> signParamWrapper = new LinkedList();
                signParamWrapper.add(encoded);
                String signParamName = Base64DecoderKt.decodeAndDecrypt(new byte[0], 235);
                finalPairs.add(new Pair(signParamName, signParamWrapper));
            }
            
            // This copy goes into the caller's outParams list rather than into the URL and is
            // URL-encoded once here; a null list skips it.
            if (cfg.isReportEnabled() && outParams != null) {
                String reportParamName = Base64DecoderKt.decodeAndDecrypt(new byte[0], 195);
                String reportCharset = Base64DecoderKt.decodeAndDecrypt(new byte[0], 52);
                String reportValue = encodeValue(encoded, reportCharset);
                outParams.add(new Pair(reportParamName, reportValue));
            }
            
            // The remaining parameters keep their order and all their values. If keep-original is
            // on, the signed parameters appear here again after the signature.
            if (!queryMap.isEmpty()) {
                for (Map.Entry<String, List<String>> entry : queryMap.entrySet()) {
                    if (entry != null) {
                        finalPairs.add(new Pair(entry.getKey(), entry.getValue()));
                    }
                }
            }
            
            String queryCharset = StringDecoder.decode(new byte[0], 213);
            String finalQueryString = joinParams(finalPairs, true, queryCharset);
            
            Uri resultUri = buildUri(
                uri.getScheme(), 
                uri.getHost(), 
                uri.getPort(), 
                uri.getPath(), 
                finalQueryString, 
                uri.getFragment()
            );
            
            return resultUri.toString();
        } catch (Throwable t) {
            LogUtils.logError(t);
            return originUrl;
        }
    }

    public interface SignerConfig {
        boolean isKeepOriginal();
        boolean isReportEnabled();
        boolean isSignatureEnabled();
    }

    // Moves the parameter to the target list; it stays in the source map only when the config keeps originals.
    private static boolean collectParam(Map<String, List<String>> srcMap, 
                                       List<Pair<String, List<String>>> targetList, 
                                       String key) throws UnsupportedEncodingException {
        // An empty key or a null target list leaves both collections untouched. Example: if the
        // map holds the key with values [1, 2], the target gains one pair holding that same list,
        // and the key is removed unless config.isKeepOriginal() is true.
        if (TextUtils.isEmpty(key)) return false;
        if (targetList == null) return false;
        
        if (srcMap.containsKey(key)) {
            targetList.add(new Pair<>(key, srcMap.get(key)));
            
            boolean keep = config.isKeepOriginal();
            if (!keep) {
                srcMap.remove(key);
            }
            return true;
        }
        return false;
    }

    /**
     * Adds every query parameter to params, URL-decoding names and values. A null URI throws
     * IOException, a null map does nothing, and a URI without a query leaves params unchanged.
     */
    public static void parseQuery(Uri uri, Map<String, List<String>> params) throws IOException {
        if (uri == null) {
            throw new IOException(StringDecoder.decode(new byte[0], 199));
        }
        
        if (params != null) {
            try {
                String query = uri.getQuery();
                if (query != null) {
                    String separator = StringDecoder.decode(new byte[0], 173);
                    String[] pairs = query.split(separator);
                    
                    int pairsLen = pairs.length;
                    for (int i = 0x0; i < pairsLen; i++) {
                        String pair = pairs[i];
                        String delimiter = Base64DecoderKt.decodeAndDecrypt(new byte[0], 227);
                        int delimiterIndex = pair.indexOf(delimiter);
                        
                        // Only the first delimiter splits the piece, so everything after it,
                        // including any further delimiters, becomes the value.
                        if (delimiterIndex >= 0) {
                            String rawKey = pair.substring(0x0, delimiterIndex);
                            String encoding = Base64DecoderKt.decodeAndDecrypt(new byte[0], 21);
                            String decodedKey = URLDecoder.decode(rawKey, encoding);
                            
                            // The existing list is reused, so a name that appears twice ends up
                            // with a two-element list in query order.
                            List<String> existingValues = params.get(decodedKey);
                            if (existingValues == null) {
                                existingValues = new LinkedList();
                            }
                            
                            String rawValue = pair.substring(delimiterIndex + 0x1);
                            String valueEncoding = Base64DecoderKt.decodeAndDecrypt(new byte[0], 2);
                            String decodedValue = URLDecoder.decode(rawValue, valueEncoding);
                            
                            existingValues.add(decodedValue);
                            params.put(decodedKey, existingValues);
                        } else {
                            String encoding2 = Base64DecoderKt.decodeAndDecrypt(new byte[0], 158);
                            String decodedKey2 = URLDecoder.decode(pair, encoding2);
                            
                            List<String> existingValues2 = params.get(decodedKey2);
                            if (existingValues2 == null) {
                                existingValues2 = new LinkedList();
                            }
                            
                            existingValues2.add("");
                            params.put(decodedKey2, existingValues2);
                        }
                    }
                }
            } catch (Throwable t) {
                LogUtils.logError(t);
                throw new IOException(StringDecoder.decode(new byte[0], 50));
            }
        }
    }

    private static Uri buildUri(String scheme, String host, int port, String path, String query, String fragment) {
        StringBuilder sb = new StringBuilder();
        
        // Scheme and port are written only when there is a host. A port of zero or less, such as
        // the -1 that Uri.getPort returns when no port is given, is left out.
        if (host != null) {
            if (scheme != null) {
                sb.append(scheme);
                sb.append(Base64DecoderKt.decodeAndDecrypt(new byte[0], 187));
            }
            sb.append(host);
            
            if (port > 0) {
                sb.append(':');
                sb.append(port);
            }
        }
        
        String pathPrefix = Base64DecoderKt.decodeAndDecrypt(new byte[0], 0);
        // A slash is added when the path is null or lacks the prefix, so a URL with a host but no
        // path still gets a separator before the query.
        if (path == null || !path.startsWith(pathPrefix)) {
            sb.append('/');
        }
        
        if (path != null) {
            sb.append(path);
        }
        
        if (query != null) {
            sb.append('?');
            sb.append(query);
        }
        
        if (fragment != null) {
            sb.append('#');
            sb.append(fragment);
        }
        
        String finalUrl = sb.toString();
        return Uri.parse(finalUrl);
    }

    /**
     * Example: the pairs (a, [1, 2]) and (b, [3]) give three entries, a with 1, a with 2, then b
     * with 3, with the separator placed only between entries. A pair with a null or empty value
     * list adds nothing, not even its name.
     */
    private static String joinParams(List<Pair<String, List<String>>> paramList, boolean encode, String charset) {
        StringBuilder result = new StringBuilder();
        
        for (Pair<String, List<String>> param : paramList) {
            String name = param.first;
            if (encode) {
                name = encodeValue(name, charset);
            }
            
            List<String> values = param.second;
            if (values != null && values.size() > 0) {
                for (String value : values) {
                    String finalValue = value;
                    if (encode) {
                        // With encoding on, a null value becomes an empty string; with encoding
                        // off, it is passed on unchanged.
                        if (value != null) {
                            finalValue = encodeValue(value, charset);
                        } else {
                            finalValue = "";
                        }
                    }
                    
                    if (result.length() > 0) {
                        String separator = Base64DecoderKt.decodeAndDecrypt(new byte[0], 145);
                        result.append(separator);
                    }
                    
                    result.append(name);
                    BuilderStringDecryptor.appendDecrypted(new byte[0], 253, result, finalValue);
                }
            }
        }
        
        return result.toString();
    }

    /**
     * A null charset falls back to a fixed default. An unsupported charset is rethrown as
     * IllegalArgumentException, which makes signUrl return the original URL.
     */
    private static String encodeValue(String value, String charset) {
        try {
            String targetCharset = charset == null ? Base64DecoderKt.decodeAndDecrypt(new byte[0], 254) : charset;
            return URLEncoder.encode(value, targetCharset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
