/*
 * Encodes a 200 by 100 red PNG and hands its bytes to ImageLoader.loadImage with a 50 by 25
 * target. After the main looper runs, the test checks that the ImageView shows a 50 by 25 bitmap
 * that is still red.
 */
package com.bytedance.sdk.component.adexpress.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    @Test
    public void aPngIsDecodedSampledToTheViewsSizeAndShown() {
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        source.compress(Bitmap.CompressFormat.PNG, 100, png);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The 50 by 25 target is a quarter of the source on each side and keeps its 2:1 ratio, so
        // the shown bitmap has exactly that size.
        ImageLoader.loadImage(view, png.toByteArray(), 50, 25);
        // Runs any work loadImage queued on the main looper before the view is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(50, shown.getWidth());
        assertEquals(25, shown.getHeight());
        // A pixel inside the image is still red, showing the decoded colours are kept.
        assertEquals(Color.RED, shown.getPixel(10, 10));
    }
}
