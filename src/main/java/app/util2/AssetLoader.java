/*
 * Reads text from the app's assets, either every file directly under one folder or one named file.
 * Both public methods go through read, which opens the asset, has FileStore turn the stream into
 * text and closes it; loadAssetContents lets IO errors through, while readConfigText turns them
 * into "".
 */
package app.util2;

import android.content.Context;
import android.content.res.AssetManager;

import app.crypto.support.FileStore;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Reads the app's config files from its assets. */
public final class AssetLoader {

    private AssetLoader() {
    }

    /** The text of every file in an asset folder, in name order. */
    public static List<String> loadAssetContents(Context context, String folder) throws IOException {
        List<String> contents = new ArrayList<>();
        if (context == null || folder == null) {
            return contents;
        }
        AssetManager assets = context.getAssets();
        String[] names = assets.list(folder);
        if (names == null) {
            return contents;
        }
        // Sorting fixes the order of the returned list by file name.
        Arrays.sort(names);
        for (String name : names) {
            // An empty folder means the assets root, where names are already full paths; otherwise
            // "conf" and "a.json" become "conf/a.json".
            String path = folder.isEmpty() ? name : folder + "/" + name;
            // An entry that lists children is a subfolder and is skipped, not descended into.
            String[] children = assets.list(path);
            if (children != null && children.length > 0) {
                continue;
            }
            contents.add(read(assets, path));
        }
        return contents;
    }

    /** The text of one asset file, or "" when there is none. */
    public static String readConfigText(Context context, String path) {
        if (context == null || path == null || path.isEmpty()) {
            return "";
        }
        try {
            return read(context.getAssets(), path);
        } catch (IOException e) {
            return "";
        }
    }

    private static String read(AssetManager assets, String path) throws IOException {
        try (InputStream in = assets.open(path)) {
            String text = FileStore.INSTANCE.readStream(in);
            // A null result from the stream reader becomes "", so callers get no null.
            return text == null ? "" : text;
        }
    }
}
