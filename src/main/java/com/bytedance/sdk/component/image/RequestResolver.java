package com.bytedance.sdk.component.image;

import com.bytedance.sdk.component.image.core.ImageRequest;

/**
 * Gives a request the address it is fetched from and the key it is cached under.
 */
public interface RequestResolver {

    String resolveUrl(ImageRequest request);

    String generateCacheKey(ImageRequest request);
}
