/*
 * Implements AppInfo with every getter returning an empty string, for use where no real app or
 * device values are available.
 */
package app.info.stub;

import app.info.AppInfo;

public final class EmptyAppInfo implements AppInfo {
    @Override
    public String getUserId() {
        // Returns an empty string rather than null, so string methods called on any of these
        // results do not throw.
        return "";
    }

    @Override
    public String getAppId() {
        return "";
    }

    @Override
    public String getChannel() {
        return "";
    }

    @Override
    public String getOaid() {
        return "";
    }

    @Override
    public String getVersion() {
        return "";
    }

    @Override
    public String getAppName() {
        return "";
    }

    @Override
    public String getAppKey() {
        return "";
    }

    @Override
    public String getSecret() {
        return "";
    }

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public String getDeviceId() {
        return "";
    }

    @Override
    public String getRegion() {
        return "";
    }
}
