/*
 * Plain holder for an ad's title, description, icon URL, video flag and duration. It is filled
 * either through its setters or by copying the values from an AdItem.
 */
package app.ads.core.nativead;

import app.ads.manager.AdItem;

public class AdInfo2 {

    private String title;
    private String desc;
    private String iconUrl;
    private boolean video;
    private int duration;

    public AdInfo2() {
    }

    /**
     * Copies the five values from the AdInfo2 returned by the given AdItem. If that lookup returns
     * null, every field keeps its default: null strings, false and 0. Passing a null ad throws
     * NullPointerException.
     */
    public AdInfo2(AdItem ad) {

        AdInfo2 ua = ad.getAdInfo();

        if(ua != null){
            setTitle(ua.getTitle());
            setDesc(ua.getDesc());
            setIconUrl(ua.getIconUrl());
            setVideo(ua.isVideo());
            setDuration(ua.getDuration());
        }
    }

    public int getDuration() {
        return duration;
    }

    public boolean isVideo() {
        return video;
    }

    public String getDesc() {
        return desc;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
