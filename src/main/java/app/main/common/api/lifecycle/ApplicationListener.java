/*
 * Callback contract that receives the Application when onApplicationAttached is called.
 */
package app.main.common.api.lifecycle;

import android.app.Application;

public interface ApplicationListener {
    void onApplicationAttached(Application application);
  }
