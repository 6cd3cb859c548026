/*
 * Holds the splash ad's root and ad layouts; removeLayouts posts to the main thread and detaches
 * the root layout only if one has been set.
 */
package ad.bidding.express;

import android.widget.RelativeLayout;

import app.util2.MainThread2;
import app.view.AdReleaser;

/**
 * 开屏广告的布局容器，最近创建的实例保存在 instance 中
 */
public class SplashContainer {
  public static SplashContainer instance;
  public RelativeLayout rootLayout;
  public RelativeLayout adContainer;

  public SplashContainer() {
    instance = this;
  }

  public void removeLayouts() {
    MainThread2.post2(new Runnable() {
      @Override
      public void run() {
        if (rootLayout != null) {
          AdReleaser.removeLayout(rootLayout);
        }
      }
    });
  }
}
