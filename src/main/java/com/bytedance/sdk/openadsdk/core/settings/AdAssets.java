package com.bytedance.sdk.openadsdk.core.settings;

public class AdAssets {
    private long logoUrl;
    private long appIcon;
    private long appName;
    private long appVersion;
    private long developer;
    private long permissions;
    private long privacyPolicy;
    private long score;
    private long commentCount;
    private long downloadCount;
    private long packageSize;
    private long description;
    private java.lang.Object downloadUrl;
    private java.lang.CharSequence title;
    private java.lang.CharSequence icon;
    private java.lang.String images;
    private java.lang.CharSequence videoUrl;
    private java.lang.String packageName;
    private java.lang.Object versionName;
    private java.lang.Object iconUrl;
    private java.lang.Object appSize;
    private java.lang.Object privacyUrl;
    private java.lang.Object permissionsUrl;
    public long getLogoUrl() {
        return logoUrl;
    }
    public long getAppIcon() {
        return appIcon;
    }
    public long getAppName() {
        return appName;
    }
    public long getAppVersion() {
        return appVersion;
    }
    public long getDeveloper() {
        return developer;
    }
    public void setDeveloper(java.lang.Object value) {
        developer = (long) (Object) value;
    }
    public long getPermissions() {
        return permissions;
    }
    public long getPrivacyPolicy() {
        return privacyPolicy;
    }
    public long getScore() {
        return score;
    }
    public void setScore(java.lang.Object value) {
        score = (long) (Object) value;
    }
    public long getCommentCount() {
        return commentCount;
    }
    public long getDownloadCount() {
        return downloadCount;
    }
    public long getPackageSize() {
        return packageSize;
    }
    public long getDescription() {
        return description;
    }
    public void setDescription(java.lang.Object value) {
        description = (long) (Object) value;
    }
    public java.lang.Object getDownloadUrl() {
        return downloadUrl;
    }
    public java.lang.CharSequence getTitle() {
        return title;
    }
    public void setTitle(java.lang.Object value) {
        title = (java.lang.CharSequence) value;
    }
    public java.lang.CharSequence getIcon() {
        return icon;
    }
    public java.lang.String getImages() {
        return images;
    }
    public java.lang.CharSequence getVideoUrl() {
        return videoUrl;
    }
    public java.lang.String getPackageName() {
        return packageName;
    }
    public void setPackageName(java.lang.Object value) {
        packageName = (java.lang.String) value;
    }
    public java.lang.Object getVersionName() {
        return versionName;
    }
    public void setVersionName(java.lang.Object value) {
        versionName = value;
    }
    public java.lang.Object getIconUrl() {
        return iconUrl;
    }
    public void setIconUrl(java.lang.Object value) {
        iconUrl = value;
    }
    public java.lang.Object getAppSize() {
        return appSize;
    }
    public void setAppSize(java.lang.Object value) {
        appSize = value;
    }
    public java.lang.Object getPrivacyUrl() {
        return privacyUrl;
    }
    public void setPrivacyUrl(java.lang.Object value) {
        privacyUrl = value;
    }
    public java.lang.Object getPermissionsUrl() {
        return permissionsUrl;
    }
    public void setPermissionsUrl(java.lang.Object value) {
        permissionsUrl = value;
    }
}
