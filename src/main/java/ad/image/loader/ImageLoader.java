package ad.image.loader;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Loads a remote picture into an ad's image view, through Glide. */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static Request with(View view) {
        return new Request(Glide.with(view));
    }

    /** One picture load: what to load and how to fit it, then the view it goes into. */
    public static final class Request {
        private final RequestManager manager;
        private RequestBuilder<Drawable> builder;
        private boolean wholeImage;

        Request(RequestManager manager) {
            this.manager = manager;
        }

        /** The picture is shown whole (fitted into the view). */
        public Request asDefaultImage() {
            wholeImage = true;
            return this;
        }

        public Request loadUrl(String url) {
            return load(url);
        }

        public Request load(String url) {
            builder = manager.load(url);
            if (wholeImage) {
                builder = builder.fitCenter();
            }
            return this;
        }

        /** Keeps the loaded picture on disk for the next show. */
        public Request applyDefaults() {
            builder = builder.diskCacheStrategy(DiskCacheStrategy.ALL);
            return this;
        }

        /** Crops the picture to fill the view. */
        public Request applyTransform() {
            builder = builder.centerCrop();
            return this;
        }

        public void into(ImageView view) {
            builder.into(view);
        }
    }
}
