/*
 * Base for startup steps that set up a service, reporting a boolean.
 */
package O0000.ooOoo0O0.event;

import android.app.Application;

public abstract class AppInitializer {
    /**
     * 初始化服务
     */
    public abstract boolean setup(Application ctx);
}
