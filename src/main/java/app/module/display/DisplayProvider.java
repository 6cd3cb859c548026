/*
 * Declares an ARouter provider that reports debug mode and the activity, service and receiver
 * classes. It takes timeout, animation and dark-mode settings and returns a default page launcher.
 */
package app.module.display;

import app.gate.core.module.ActivityLauncher;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DisplayProvider extends IProvider {
    boolean isDebug();

    Class<?> getActivityClass();

    Class<?> getServiceClass();

    Class<?> getReceiverClass();

    void setTimeout(int seconds);

    void setAnimated(boolean animated);

    void setDarkMode(boolean on);

    ActivityLauncher getDefaultPage();
}
