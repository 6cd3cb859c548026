/*
 * Declares an ARouter settings provider with an enabled flag and a level read directly or observed
 * as LiveData. It also takes a startup listener, supports refresh and reset, and returns account
 * strings and lists.
 */
package app.module.settings;

import app.core.AppStartupBase;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface SettingsProvider extends IProvider {
    boolean isEnabled();

    int getLevel();

    LiveData<Integer> levelLiveData();

    void setListener(AppStartupBase listener);

    void refresh();

    void setTag(String tag);

    String getToken();

    String getAccountName();

    String getRegion();

    List<String> getTags();

    List<String> getHistory();

    void reset();
}
