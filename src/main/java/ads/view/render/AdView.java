package ads.view.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import app.info.ResultCallback;
import app.page.base.AdReport;

/** Renders a native ad's content into a view of its own, binds its clickable views, and tells when its host is laid out. */
public interface AdView {
    View createView(Context context, ViewGroup parent, AdReport adInfo);

    View getView();

    void setView(View view);

    void registerView(Context context, ViewGroup parent, AdReport info);

    void showConsumer(ViewGroup host, ResultCallback<Boolean> consumer);
}
