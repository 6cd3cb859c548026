/*
 * Mutable native ad model built on AdClickTargets. Its setters and getters write and read fields
 * inherited from that superclass, such as title, description, button text, icon URL, image list,
 * media view, logo bitmap, package name, extra info and listeners. The AdItem given to the
 * constructor is passed to the superclass and comes back through getAdRequest.
 */
package app.ads.core.nativead;

import app.ads.manager.AdItem;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.HashMap;
import java.util.List;

public class NativeAdData extends AdClickTargets {

    public NativeAdData(Context context, AdItem ad) {
        super(context, ad);
    }

    /**
     * Appends one URL to the inherited image list, after any URLs added earlier.
     */
    public void addImageUrl(String imageUrl) {
        mImageList.add(imageUrl);
    }

    public AdItem getAdRequest(){
        return mADParam;
    }

    public void setRenderType(String type) {
        renderType = type;
    }

    @Override
    public String getButtonText() {
        return mButtonText;
    }

    /**
     * Stores the raw map by reference, so later changes the caller makes to it are visible through
     * getExtInfo.
     */
    public void setExtInfo(HashMap extInfo) {
        this.extInfo = extInfo;
    }

    public void setIconUrl(String url) {
        mIconUrl = url;
    }

    public void setRegisterListener(AdRegistrar listener) {
        mRegisterListener = listener;
    }

    public HashMap getExtInfo() {
        return extInfo;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setButtonText(String buttonText) {
        mButtonText = buttonText;
    }

    public void setMediaView(View mediaView) {
        this.mediaView = mediaView;
    }

    public void setLogoBitmap(Bitmap bitmap) {
        mLogoBitmap = bitmap;
    }

    /**
     * Computes no flag. It returns whatever object was last passed to setData, or null if setData
     * was never called.
     */
    public Object isVideoAdActive() {
        return data;
    }

    @Override
    public String getDesc() {
        return mDesc;
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }

    /**
     * Appends the given URLs, in order, after any already in the list.
     */
    public void addImageUrls(List<String> imageUrlList) {
        mImageList.addAll(imageUrlList);
    }

    public MediaListener getMediaListener() {
        return mMediaListener;
    }

    /**
     * Returns the package name stored by setPackageName, not a status flag.
     */
    public String isAdOn() {
        return this.mPackageName;
    }

    @Override
    public View getMediaView() {
        return mediaView;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public DownloadListener getDownloadListener() {
        return mDownloadListener;
    }

    public void setRegisterViewClickListener(RegisterViewClickListener listener) {
        mRegisterViewClickListener = listener;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public void setRegisterViewListener(AdShowListener listener) {
        mRegisterViewListener = listener;
    }
}
