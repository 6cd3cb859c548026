// Stand-in for the GDT plugin's object factory interface (the plugin is not served): the delegates the shell asks for.
package com.qq.e.comm.pi;

import android.app.Activity;
import android.app.Service;

import com.qq.e.ads.dfa.IGDTApkListener;
import com.qq.e.ads.hybrid.HybridADListener;
import com.qq.e.ads.hybrid.HybridADSetting;

public interface POFactory {
    ACTD getActivityDelegate(String name, Activity activity);

    SVSD getAPKDownloadServiceDelegate(Service service);

    DFA getGDTApkDelegate(IGDTApkListener listener);

    HADI getHybridAD(HybridADSetting setting, HybridADListener listener);
}
