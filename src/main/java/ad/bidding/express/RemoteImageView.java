/*
 * Loads a remote image into this view on the layout pass after setImageUrl stores a URL and
 * requests layout; onLayout picks a loader chain by imageType, then clears the URL.
 */
package ad.bidding.express;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import ad.image.loader.ImageLoader;

//加载远程图片的ImageView，内部简化了图片加载调用
public class RemoteImageView extends AppCompatImageView {
  public int defaultImageType = 1;
  public String imageUrl;//提供远程URL进行图片加载
  public int imageType;

  public RemoteImageView(Context context) {
    super(context);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);

    if (imageUrl != null) {
      // With defaultImageType at 1, setImageType(1) takes the asDefaultImage branch; any other
      // type, including the unset 0, takes the defaults-plus-transform branch.
      if(imageType==defaultImageType) {
        //对于默认图片进行特殊处理
        ImageLoader.with(this)
                .asDefaultImage()
                .loadUrl(imageUrl)
                .into(this);
      }else {
        ImageLoader.with(this)
                .load(imageUrl)
                .applyDefaults()
                .applyTransform()
                .into(this);
      }

      // Clearing the URL means each setImageUrl call causes one load, and later layout passes skip
      // loading.
      imageUrl = null;
    }
  }

  @Override
  public void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
  }

  public void setImageType(int type) {
    imageType = type;
  }

  public void setImageUrl(String url) {
    imageUrl = url;
    requestLayout();
  }
}
