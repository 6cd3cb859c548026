package com.bytedance.sdk.component.adexpress.cache;

import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.sdk.component.adexpress.template.model.TemplateBundle;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A template cache on disk: a bundle's JSON kept in one file of the cache folder, its resources kept beside it
 * under the digest of their address and checked against the digest the bundle gives (the item's path), its
 * page package unpacked into the folder; what a new bundle no longer names is deleted.
 */
public abstract class BaseCache {

    public abstract File getCacheDir();

    /** Writes the bundle's JSON to the named file of the folder. */
    public static void writeBundle(File dir, TemplateBundle bundle, String fileName) {
        if (dir == null || bundle == null) {
            return;
        }
        String json = bundle.toJsonString();
        if (json == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (Throwable e) {
            LogUtils.error("BaseCache", "write bundle", e);
        }
    }

    /** Deletes the bundle's file from the folder. */
    public static void deleteBundle(File dir, TemplateBundle bundle, String fileName) {
        if (dir == null) {
            return;
        }
        File file = new File(dir, fileName);
        if (file.isFile()) {
            file.delete();
        }
    }

    /** A remote bundle replaces the local one when it is valid and of another version (template id). */
    public static boolean shouldUpdate(TemplateBundle local, TemplateBundle remote) {
        if (remote == null || !remote.isValid()) {
            return false;
        }
        return local == null || !TextUtils.equals(local.getTemplateId(), remote.getTemplateId());
    }

    public static boolean matchesTemplate(TemplateBundle bundle, String templateId) {
        return bundle != null && !TextUtils.isEmpty(templateId) && templateId.equals(bundle.getTemplateId());
    }

    /** Whether every sub-bundle has its resources on disk (fetching the missing ones); false when there are none. */
    protected boolean checkSubBundles(Map<String, TemplateBundle> subBundles) {
        if (subBundles == null || subBundles.isEmpty()) {
            return false;
        }
        for (TemplateBundle sub : subBundles.values()) {
            if (sub == null || !checkResources(sub.getResources())) {
                return false;
            }
        }
        return true;
    }

    /** Whether every page file the bundle's meta names is in the cache folder. */
    protected boolean checkMeta(TemplateBundle.BundleMeta meta) {
        if (meta == null || meta.getParams() == null || meta.getParams().isEmpty()) {
            return false;
        }
        for (Pair<String, String> param : meta.getParams()) {
            if (param == null || TextUtils.isEmpty(param.first) || !new File(getCacheDir(), param.first).isFile()) {
                return false;
            }
        }
        return true;
    }

    /** Fetches the page package at the meta's address and unpacks it into the cache folder. */
    protected boolean checkMetaType(String url) {
        File dir = getCacheDir();
        if (dir == null || TextUtils.isEmpty(url)) {
            return false;
        }
        File pkg = new File(dir, CodecUtils.toFileName(url));
        try {
            if (!download(url, pkg)) {
                return false;
            }
            ZipUtils.unzip(pkg.getPath(), dir.getPath());
            return true;
        } catch (Throwable e) {
            LogUtils.error("BaseCache", "unpack " + url, e);
            return false;
        } finally {
            pkg.delete();
        }
    }

    /** Whether every resource is on disk with its digest (fetching the missing ones); false when there are none. */
    protected boolean checkResources(List<TemplateBundle.ResourceItem> resources) {
        if (resources == null || resources.isEmpty() || getCacheDir() == null) {
            return false;
        }
        for (TemplateBundle.ResourceItem item : resources) {
            if (item == null || TextUtils.isEmpty(item.getName())) {
                return false;
            }
            File file = new File(getCacheDir(), CodecUtils.toFileName(item.getName()));
            if (TextUtils.equals(item.getPath(), CodecUtils.checksumOf(file))) {
                continue;
            }
            if (!download(item.getName(), file) || !TextUtils.equals(item.getPath(), CodecUtils.checksumOf(file))) {
                file.delete();
                return false;
            }
        }
        return true;
    }

    /** The resources of the old bundle's sub-bundles that the new bundle's sub-bundles no longer name. */
    protected List<TemplateBundle.ResourceItem> diffSubBundles(TemplateBundle cloud, TemplateBundle cached) {
        List<TemplateBundle.ResourceItem> obsolete = new ArrayList<>();
        if (cached == null) {
            return obsolete;
        }
        for (Map.Entry<String, TemplateBundle> entry : cached.getSubBundles().entrySet()) {
            TemplateBundle now = cloud == null ? null : cloud.getSubBundles().get(entry.getKey());
            List<TemplateBundle.ResourceItem> diff = diffResources(now, entry.getValue());
            if (diff != null) {
                obsolete.addAll(diff);
            }
        }
        return obsolete;
    }

    /** The old bundle's resources that the new bundle no longer names. */
    protected List<TemplateBundle.ResourceItem> diffResources(TemplateBundle cloud, TemplateBundle cached) {
        List<TemplateBundle.ResourceItem> obsolete = new ArrayList<>();
        if (cached == null) {
            return obsolete;
        }
        List<TemplateBundle.ResourceItem> kept = cloud == null ? new ArrayList<TemplateBundle.ResourceItem>() : cloud.getResources();
        for (TemplateBundle.ResourceItem item : cached.getResources()) {
            if (item != null && !kept.contains(item)) {
                obsolete.add(item);
            }
        }
        return obsolete;
    }

    /** Deletes the files of the resources given. */
    protected void processResources(List resources) {
        if (resources == null || getCacheDir() == null) {
            return;
        }
        for (Object o : resources) {
            if (o instanceof TemplateBundle.ResourceItem && ((TemplateBundle.ResourceItem) o).getName() != null) {
                FileUtils.delete(new File(getCacheDir(), CodecUtils.toFileName(((TemplateBundle.ResourceItem) o).getName())));
            }
        }
    }

    protected void reportCode(int code) {
        LogUtils.w("BaseCache", "template sync ended with code " + code);
    }

    private static boolean download(String url, File target) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            File temp = new File(target.getPath() + ".tmp");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                copy(in, out);
            }
            return temp.renameTo(target);
        } catch (IOException e) {
            LogUtils.error("BaseCache", "download " + url, e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
