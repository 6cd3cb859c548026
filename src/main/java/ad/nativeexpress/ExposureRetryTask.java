package ad.nativeexpress;

import android.view.View;
import android.view.ViewGroup;

import com.strings.decode.util.StringDecoder;

import java.util.List;

public class ExposureRetryTask implements Runnable {
    public final AdRegisterListener loadListener;
    public final View containerView;
    public final List clickViews;

    public ExposureRetryTask(AdRegisterListener loadListener, View containerView, List clickViews) {
        this.loadListener = loadListener;
        this.containerView = containerView;
        this.clickViews = clickViews;
    }

    @Override
    public void run() {
        if (containerView.getParent() != null) {
            NativeAdManager.bindAdView(loadListener.loadListener.manager, (ViewGroup)containerView, clickViews, loadListener.adData, loadListener.loadListener.item, loadListener.nativeData);
        } else {
            try {
                throw new Exception(StringDecoder.decode(new byte[] {}, 1));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
