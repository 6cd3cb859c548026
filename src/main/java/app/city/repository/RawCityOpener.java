/*
 * Opens the raw resource xg3 through the application returned by FragmentLoader, exposed as one
 * shared, stateless Callable.
 */
package app.city.repository;

import app.fragment.FragmentLoader;

import com.cxt.bdjyyb.R;

import java.io.InputStream;
import java.util.concurrent.Callable;

public final class RawCityOpener implements Callable<InputStream> {

    public static final RawCityOpener instance = new RawCityOpener();

    @Override
    public final InputStream call() {
        // Each call opens a new stream, which the caller must close.
        return FragmentLoader.getApplication().getResources().openRawResource(R.raw.xg3);
    }
}
