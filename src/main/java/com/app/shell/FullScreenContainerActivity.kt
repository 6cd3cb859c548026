/*
 * Routed container activity whose setup only makes its window immersive through
 * ImmersiveBarHelper.
 */
package com.app.shell

import android.os.Bundle
import app.crash.ImmersiveBarHelper
import com.alibaba.android.arouter.facade.annotation.Route
import app.core.BaseActivity

@Route(path = "/open/activity/container_full")
class FullScreenContainerActivity : BaseActivity() {

    override fun setup(savedInstanceState: Bundle?) {
        ImmersiveBarHelper.setImmersive(this.window)
    }

}
