/*
 * Plain mutable holder of an app's identifiers, URLs, version name and status.
 */
package ad.nativead;

public class AppInfo {
    public String appId;
    public String appName;
    public String packageName;
    public String downloadUrl;
    public String iconUrl;
    public String versionName;
    public int status;
}
