/*
 * Plain data holder for an ad's download link, app details, text and image URL, with no behaviour.
 */
package app.ads.feed;

public class AdInfo2 {
    public String downloadUrl;

    public String appName;

    public String appVersion;

    public String title;

    public String description;

    public String imageUrl;

    public String packageName;
}
