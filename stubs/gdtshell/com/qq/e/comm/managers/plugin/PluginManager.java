// Stand-in for the GDT SDK's plugin manager (the plugin is not served): checks the installed plugin with the shell's
// own validator; a verified plugin's code can't be loaded here, so no object factory is handed out.
package com.qq.e.comm.managers.plugin;

import android.content.Context;

import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

import java.io.File;

public class PluginManager {
    private final Context context;
    private PluginValidator validator;

    public PluginManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isPluginReady() {
        if (validator == null) {
            File plugin = PluginFileUtil.getPluginFile(context);
            validator = new PluginValidator(plugin, new File(plugin.getParentFile(), plugin.getName() + ".info"));
        }
        return validator.checkPlugin(context, true);
    }

    public POFactory getPOFactory() {
        if (!isPluginReady()) {
            GDTLogger.w("plugin not installed or not verified");
        }
        return null;
    }
}
