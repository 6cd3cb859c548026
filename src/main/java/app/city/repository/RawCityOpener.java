package app.city.repository;

import app.fragment.FragmentLoader;

import com.cxt.bdjyyb.R;

import java.util.concurrent.Callable;

public final class RawCityOpener implements Callable {

    public static final RawCityOpener instance = new RawCityOpener();

    @Override
    public final Object call() {
        return FragmentLoader.getApplication().getResources().openRawResource(R.raw.xg3);
    }
}
