/*
 * Renders a native ad into one of two inflated XML templates, fills it from adItem, and stacks
 * cover, media and logo layers inside mediaView. initView must run first: it calls
 * inflateTemplate, which sets rootView and templateType, then looks up the child views, fills the
 * text fields and wires listeners through setViewListener, leaving the close button hidden.
 * bindAdRecord later reveals the close button, at once or after a delay, and starts a looping
 * pulse animation. setImageViewParams or setMediaViewParams then add the cover layers, the ad
 * image or media view and the logo layout. coverBitmap is shared by those methods, the
 * asynchronous image callback and closeAd, which recycles it.
 */
package ad.nativeview.template;

import static app.codec.Base64DecoderKt.decodeAndDecrypt;
import static com.strings.codec.runtime.StringDecoder.decode;

import app.ads.manager.ActivityHost;
import app.ads.core.nativead.AdClickTargets;
import app.ads.core.nativead.NativeAdData;
import app.ads.core.nativead.ViewBinder;
import ad.display.AdBannerView;
import app.sdk.core.common.imageloader2.ImageLoader;
import app.util2.LogUtil;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cxt.bdjyyb.R;
import com.app.bridge.RatioFrameLayout;

/**
 * 原生模板类
 */
public class NativeAdTemplateView2 extends AdBannerView {
    private static final String TAG = decodeAndDecrypt(new byte[] {}, 139);
    private TextView titleView;
    private TextView mainImageView;

    private TextView bodyView;

    private int layoutId;
    /**
     * Holds 16 or 17 once inflateTemplate has run, because any other record value is rewritten to
     * 16; decorateText reads it, so text decoration depends on inflateTemplate having run first.
     */
    private int templateType;
    private View rootView;
    private LinearLayout logoLayout;
    private RatioFrameLayout mediaView;

    private ImageView closeButton;

    /**
     * Owned by this view and recycled in closeAd; it is set either to the RGB_565 copy made in
     * setImageViewParams or to the bitmap delivered by the asynchronous cover load.
     */
    private Bitmap coverBitmap; // 封面图片

    public NativeAdTemplateView2(@NonNull Context context, @NonNull NativeAdData ad) {
        super(context, ad);
    }

    // -------------------- 加载模版布局 --------------------
    private void inflateTemplate() {
        this.templateType = currentRecord.getTemplateType();

        // Only types 17 (layout bnx) and 16 (layout uep) have layouts here.
        switch (this.templateType) { // 布局类型
            case 17:
                this.layoutId = R.layout.bnx;
                break;
            case 16:
                this.layoutId = R.layout.uep;
                break;
            // For example, a record with type 5 lands here, is treated as type 16 from now on, and
            // is marked on the record through setFallback.
            default:
                // 对于未识别的模板，回退到类型 16
                this.templateType = 16;
                currentRecord.setFallback(decode(new byte[] {}, 166),
                        decode(new byte[] {}, 207));
                this.layoutId = R.layout.uep;
                break;
        }

        // The inflated template spans the full width, keeps its own height and is centered.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.gravity = Gravity.CENTER;
        // Inflating with a null parent means the root attributes of the layout file are not
        // applied, so the params built above decide its size.
        addView(LayoutInflater.from(getContext()).inflate(this.layoutId, null), layoutParams);
        setBackgroundColor(Color.parseColor(decode(new byte[] {}, 172)));

        // rootView is looked up after addView so that findViewById can reach into the inflated
        // hierarchy; setViewListener and bindAdRecord dereference it later.
        int rootViewId = R.id.rml;
        rootView = this.findViewById(rootViewId);
    }

    /** 模板类型 16 下，四个字的文本在中间插入一段字符串 */
    private String decorateText(String text) {
        // Null or empty text, any length other than 4, and any text under template 17 come back
        // unchanged; for example, a 4-character body under template 16 becomes its first 2
        // characters, then the inserted string, then its last 2.
        if (!TextUtils.isEmpty(text)) {
            if (text.length() == 4) {
                if (this.templateType == 16) {

                    text = text.substring(0, 2) + decodeAndDecrypt(new byte[] {}, 12) + text.substring(2);
                }
            }
        }
        return text;
    }

    // -------------------- 初始化模板View --------------------
    /** 封面：如果外部传入 Bitmap，用它；否则走 URL 异步加载 */
    private void setupCoverLayers(final RatioFrameLayout container, Bitmap cover) {
        // With a supplied bitmap, two full-size layers are stacked: the cover image first, then
        // the ih drawable stretched over it, since FrameLayout draws later children on top.
        if (cover != null) {
            ImageView squareImageView = createImageView(getContext(), cover);
            container.addView(squareImageView, new FrameLayout.LayoutParams(-1, -1));
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.drawable.ih);
            container.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        } else {

            // Without a bitmap, the same two layers are added at once with an empty image view,
            // and the image is filled in only when the asynchronous load finishes.
            String coverImageUrl = getImageUrl();
            if (!TextUtils.isEmpty(coverImageUrl)) {
                final ImageView imageView = createImageView(getContext(), null);
                container.addView(imageView, new FrameLayout.LayoutParams(-1, -1));

                ImageView imageView2 = new ImageView(getContext());
                imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView2.setImageResource(R.drawable.ih);
                container.addView(imageView2, new FrameLayout.LayoutParams(-1, -1));

                loadBitmap(coverImageUrl, new ImageLoader.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String str, Bitmap bitmap) {
                        // If currentRecord is null when the callback arrives, it only logs and
                        // leaves the views untouched.
                        if (currentRecord == null) {
                            LogUtil.logDebugText(decode(new byte[] {}, 97),
                                    decode(new byte[] {}, 161));
                        } else if (bitmap == null) {
                            LogUtil.logDebug(decode(new byte[] {}, 88),
                                    decode(new byte[] {}, 178));
                            container.setBackgroundColor(Color.parseColor(decodeAndDecrypt(new byte[] {}, 175)));
                        } else {
                            LogUtil.logDebug(decode(new byte[] {}, 166),
                                    decode(new byte[] {}, 94));
                            // The loaded bitmap becomes coverBitmap, so closeAd will recycle it.
                            coverBitmap = bitmap;
                            imageView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onLoadFail(String str, String str2) {
                        if (currentRecord == null) {
                            LogUtil.logDebugText(decodeAndDecrypt(new byte[] {}, 250),
                                    decodeAndDecrypt(new byte[] {}, 126));
                        } else {
                            LogUtil.logDebug(decodeAndDecrypt(new byte[] {}, 228),
                                    decode(new byte[] {}, 227) + str2);
                            container.setBackgroundColor(Color.parseColor(decode(new byte[] {}, 197)));
                        }
                    }
                });
            } else {
                // With no bitmap and no URL, the container only gets a background color and no
                // image layers are added.
                container.setBackgroundColor(Color.parseColor(decode(new byte[] {}, 140)));
            }
        }
        LogUtil.logDebug(decode(new byte[] {}, 218),
                decode(new byte[] {}, 227));
    }

    /** 给指定的按钮设置监听反馈 */
    private void setViewListener(final TextView target) {
        // A listener with an empty body still makes this view clickable, but a click on it does
        // nothing.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Each update callback changes target only while adItem has a non-empty body and target is
        // non-null; title and body changes write fixed text through decorateText, and an
        // advertiser change writes the current body.
        adItem.addUpdateListener(new AdClickTargets.Listener() {
            @Override
            public void onTitleChanged() {
                if (!TextUtils.isEmpty(adItem.getBody()) && target != null) {
                    target.setText(decorateText(decode(new byte[] {}, 136)));
                }
            }

            @Override
            public void onBodyChanged() {
                if (!TextUtils.isEmpty(adItem.getBody()) && target != null) {
                    target.setText(decorateText((decode(new byte[] {}, 217))));
                }
            }

            @Override
            public void onAdvertiserChanged(int i, String str) {
                if (!TextUtils.isEmpty(adItem.getBody()) && target != null) {
                    target.setText(decorateText(adItem.getBody()));
                }
            }

            @Override
            public void onStateChanged(int i) {
            }
        });

        // This listener runs on every layout pass until child dtu is at least as wide and as tall
        // as rootView; for example, a 1080x600 root with a 1080x500 child resizes the child to
        // 1080x600, and the next pass sees equal sizes and removes the listener.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView
                                .getLayoutParams();
                        int preWidth = rootView.getWidth();
                        int preHeight = rootView.getHeight();
                        View findViewById = rootView.findViewById(R.id.dtu);
                        int afterWidth = findViewById.getWidth();
                        int afterHeight = findViewById.getHeight();
                        if (afterWidth >= preWidth && afterHeight >= preHeight) {
                            rootView.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        } else {
                            // 子视图小于容器时按容器尺寸更新布局
                            layoutParams.width = preWidth;
                            layoutParams.height = preHeight;
                            findViewById.setLayoutParams(layoutParams);
                        }
                    }
                });

        // The close click goes through this class's closeAd, so the cover bitmap is released along
        // with the base close.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAd();
            }
        });
    }

    // -------------------- AdBannerView 生命周期 --------------------
    @Override
    public void bindAdRecord(ActivityHost host, final String query24) {
        super.bindAdRecord(host, query24);
        // getTimeout is given currentRecord; a positive result such as 3000 shows the close button
        // after 3000 ms, while zero or a negative value shows it immediately.
        int delayMs = this.getTimeout(currentRecord);
        if (delayMs > 0) {
            // new Handler() binds to the calling thread's Looper, so this method must be called on
            // a thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeButton.setVisibility(View.VISIBLE);
                }
            }, delayMs);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }

        // The kpw view pulses: both animators go from 1 to 0.8 and back to 1 on their properties,
        // repeat without end and run together, and each cycle lasts 1000 ms because the set's
        // duration is applied to its children.
        View animatedView = rootView.findViewById(R.id.kpw);
        AnimatorSet animation = new AnimatorSet();
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(animatedView,
                decodeAndDecrypt(new byte[] {}, 173), new float[] { 1, 0.8f, 1 });
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(animatedView, decode(new byte[] {}, 6),
                new float[] { 1, 0.8f, 1 });
        firstAnimator.setRepeatCount(-1);
        secondAnimator.setRepeatCount(-1);
        animation.setDuration(1000L);
        animation.play(firstAnimator).with(secondAnimator);

        // The set is kept in the inherited animator field so it stays referenced after this method
        // returns.
        this.animator = animation;
        this.animator.start();
    }

    // -------------------- 布局--关闭操作 --------------------
    @Override
    public void closeAd() {
        // The base close runs before the bitmap is released; the isRecycled check and the reset to
        // null make any repeated call do nothing here.
        super.closeAd();
        // 释放 Bitmap
        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            coverBitmap.recycle();
            coverBitmap = null;
        }
    }

    // -------------------- 初始化视图、布局 --------------------
    @Override
    public boolean getNativeTimeout() {
        // Makes this view fill its parent with centered gravity and always returns true.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        return true;
    }

    @Override
    public void initView() {
        // 选择并加载 XML 模板
        inflateTemplate();
        // 绑定 View
        this.binder = new ViewBinder.ViewBinderBuilder(rootView).setTextId(R.id.vmg)
                .setMediaViewId(R.id.zws).setPrivacyId(R.id.djn)
                .setTitleId(R.id.y_v).setMainImageId(R.id.f1d);

        // 关闭按钮
        closeButton = (ImageView) this.findViewById(R.id.syi);
        // logoLayout is built in code rather than taken from the template; setImageViewParams or
        // setMediaViewParams later add it to mediaView.
        logoLayout = new LinearLayout(getContext());

        // y_v, which the binder registers as the title id, is filled with the advertiser below,
        // and f1d, which the binder registers as the main image id, shows the title.
        titleView = (TextView) this.findViewById(R.id.y_v);
        mediaView = (RatioFrameLayout) this.findViewById(R.id.zws); // 封面
        mainImageView = (TextView) this.findViewById(R.id.f1d); // 标题
        bodyView = (TextView) this.findViewById(R.id.vmg);

        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        // It takes the same id that was passed to setPrivacyId for the binder.
        logoLayout.setId(R.id.djn);

        // childViews gets rootView, mediaView and bodyView here, and titleView below only when the
        // template contains it.
        this.childViews.add(rootView);
        this.childViews.add(mediaView);
        this.childViews.add(bodyView);

        String title = "";
        if (!TextUtils.isEmpty(adItem.getTitle())) {
            title = adItem.getTitle();
        }
        if (!TextUtils.isEmpty(title)) {
            mainImageView.setText(title);
        } else {
            // INVISIBLE rather than GONE, so an empty title still keeps its space in the layout.
            mainImageView.setVisibility(View.INVISIBLE);
        }

        // 正文
        String body = adItem.getBody();
        if (!TextUtils.isEmpty(body)) {
            body = decorateText(body);
        } else {
            // A null or empty body is replaced by fixed text, which still passes through
            // decorateText.
            body = decorateText(decode(new byte[] {}, 133));
        }
        bodyView.setText(body);

        // 广告主
        if (titleView != null) {
            String advertiser = "";
            if (!TextUtils.isEmpty(adItem.getAdvertiser())) {
                advertiser = adItem.getAdvertiser();
            } else {
                // A missing advertiser falls back to fixed text.
                advertiser = decodeAndDecrypt(new byte[] {}, 97);
            }
            titleView.setText(advertiser);
            childViews.add(titleView);
        }

        // This must come after inflateTemplate and the closeButton lookup, because setViewListener
        // dereferences both rootView and closeButton.
        this.setViewListener(bodyView);
        // Hidden until bindAdRecord shows it, either directly or after the timeout delay.
        this.closeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getRewardTimeoutMs() {
        // Returns a fixed string rather than a value computed from the record.
        return decode(new byte[] {}, 33);
    }

    // -------------------- 初始化数据 --------------------
    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // squareImageView shows the caller's original bitmap, while the RGB_565 copy goes to
        // setupCoverLayers and is kept as coverBitmap.
        ImageView squareImageView = new ImageView(getContext());
        squareImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        squareImageView.setImageBitmap(bitmap);
        squareImageView.setId(R.id.t26);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        // bitmap must be non-null because copy is called on it directly; the copy belongs to this
        // view and closeAd recycles only the copy, not the caller's bitmap.
        this.coverBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);

        // Call order sets the drawing order: cover layers first, the image above them, and the
        // logo last so it sits on top in the bottom-right corner.
        this.setupCoverLayers(this.mediaView, this.coverBitmap);
        this.mediaView.addView(squareImageView, params);

        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaView.addView(logoLayout, params);

        setGGLogo(logoLayout);
    }

    @Override
    public void setMediaViewParams(View view) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mediaView.setRatio(1.6f);
        LogUtil.logDebug(decodeAndDecrypt(new byte[] {}, 47),
                decodeAndDecrypt(new byte[] {}, 73) + 1.6f);
        // The cover uses adItem's bitmap if there is one; otherwise setupCoverLayers takes the URL
        // path, which may set coverBitmap later from the asynchronous load.
        this.setupCoverLayers(this.mediaView, this.adItem.getImageBitmap());

        // A ConstraintLayout is added without new params, so it keeps its own layout params or
        // gets the container's defaults; any other view is stretched to fill mediaView, centered.
        if (view instanceof ConstraintLayout) {
            mediaView.addView(view);
        } else {
            mediaView.addView(view, params);
        }
        // 添加 LOGO
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // logoLayout can have only one parent, so calling both of these methods, or either one
        // twice, would make Android reject the second addView.
        mediaView.addView(logoLayout, params);

        setGGLogo(logoLayout);
    }
}
