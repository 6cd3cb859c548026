// Stand-in for the SDK's closed image loader: the picture a load decoded.
package com.kwad.sdk.core.imageloader.core.decode;

import android.graphics.Bitmap;

public class DecodedResult {
    public Bitmap mBitmap;
}
