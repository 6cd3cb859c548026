/*
 * Carries the display assets of an app ad as plain fields: the app's identity and version, store
 * figures such as score and counts, sizes, and links to its icon, privacy policy and permissions.
 * Every getter returns its field as stored. The setters overwrite fields without any check, so
 * null strings and any number are accepted. Only some fields have setters, and the rest keep their
 * Java defaults (null, 0, 0.0f).
 */
package com.bytedance.sdk.openadsdk.core.settings;

public class AdAssets {
    private java.lang.String logoUrl;
    private java.lang.String appIcon;
    private java.lang.String appName;
    private java.lang.String appVersion;
    private java.lang.String developer;
    private java.lang.String permissions;
    private java.lang.String privacyPolicy;
    /**
     * The store score is a float that stays 0.0f until setScore is called.
     */
    private float score;
    private int commentCount;
    private int downloadCount;
    /**
     * This is kept apart from appSize: setAppSize changes appSize only, so getPackageSize and
     * getAppSize can return different values.
     */
    private long packageSize;
    private java.lang.String description;
    private java.lang.String downloadUrl;
    private java.lang.String title;
    private java.lang.String icon;
    private java.lang.String images;
    private java.lang.String videoUrl;
    private java.lang.String packageName;
    private java.lang.String versionName;
    /**
     * This is distinct from icon, appIcon and logoUrl, and setIconUrl writes this field alone.
     */
    private java.lang.String iconUrl;
    private long appSize;
    private java.lang.String privacyUrl;
    private java.lang.String permissionsUrl;
    public java.lang.String getLogoUrl() {
        return logoUrl;
    }
    public java.lang.String getAppIcon() {
        return appIcon;
    }
    public java.lang.String getAppName() {
        return appName;
    }
    public java.lang.String getAppVersion() {
        return appVersion;
    }
    public java.lang.String getDeveloper() {
        return developer;
    }
    public void setDeveloper(java.lang.String value) {
        developer = value;
    }
    public java.lang.String getPermissions() {
        return permissions;
    }
    public java.lang.String getPrivacyPolicy() {
        return privacyPolicy;
    }
    public float getScore() {
        return score;
    }
    public void setScore(float value) {
        score = value;
    }
    public int getCommentCount() {
        return commentCount;
    }
    public int getDownloadCount() {
        return downloadCount;
    }
    public long getPackageSize() {
        return packageSize;
    }
    public java.lang.String getDescription() {
        return description;
    }
    public void setDescription(java.lang.String value) {
        description = value;
    }
    public java.lang.String getDownloadUrl() {
        return downloadUrl;
    }
    public java.lang.String getTitle() {
        return title;
    }
    public void setTitle(java.lang.String value) {
        title = value;
    }
    public java.lang.String getIcon() {
        return icon;
    }
    public java.lang.String getImages() {
        return images;
    }
    public java.lang.String getVideoUrl() {
        return videoUrl;
    }
    public java.lang.String getPackageName() {
        return packageName;
    }
    /**
     * Takes an Object and casts it: a String or null is stored, while any other type throws
     * ClassCastException before the assignment, so the old value stays.
     */
    public void setPackageName(java.lang.Object value) {
        packageName = (java.lang.String) value;
    }
    public java.lang.String getVersionName() {
        return versionName;
    }
    public void setVersionName(java.lang.String value) {
        versionName = value;
    }
    public java.lang.String getIconUrl() {
        return iconUrl;
    }
    public void setIconUrl(java.lang.String value) {
        iconUrl = value;
    }
    public long getAppSize() {
        return appSize;
    }
    /**
     * Stored as a long, so sizes above Integer.MAX_VALUE fit without overflow.
     */
    public void setAppSize(long value) {
        appSize = value;
    }
    public java.lang.String getPrivacyUrl() {
        return privacyUrl;
    }
    public void setPrivacyUrl(java.lang.String value) {
        privacyUrl = value;
    }
    public java.lang.String getPermissionsUrl() {
        return permissionsUrl;
    }
    public void setPermissionsUrl(java.lang.String value) {
        permissionsUrl = value;
    }
}
