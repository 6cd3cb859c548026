// Stand-in for the GDT (Tencent ads) SDK public API: loads answer with a plain placeholder ad; no network.
package com.qq.e.ads.nativ;

import android.view.View;

/** An event listener that hears which view a click landed on. */
public abstract class NativeADEventListenerWithClickInfo implements NativeADEventListener {
    @Override
    public void onADClicked() {
        onADClicked(null);
    }

    public abstract void onADClicked(View view);
}
