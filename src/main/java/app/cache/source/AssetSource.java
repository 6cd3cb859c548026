package app.cache.source;

import app.fragment.FragmentLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * Opens the today-in-history database bundled in the assets, which Room copies in on first open.
 */
public final class AssetSource implements Callable<InputStream> {

    public static final String ASSET = "history/today_history.db";

    public static final AssetSource loadedNames = new AssetSource();

    @Override
    public InputStream call() throws IOException {
        return FragmentLoader.INSTANCE.getApplication().getAssets().open(ASSET);
    }
}
