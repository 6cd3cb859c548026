// Stand-in for a Zeus plugin that is installed from files: it keeps the plugin info read at install.
package com.bytedance.pangle.plugin;

public class InstallablePlugin extends Plugin {
    private Object info;

    public InstallablePlugin(String pkgName) {
        super(pkgName);
    }

    public void setInfo(Object info) {
        this.info = info;
    }
}
