package com.kwad.sdk.core.response.model;

/**
 * The picture an ad shows first: its url and size, whether it is known, and whether it is the cover.
 */
public final class MaterialSnapshot {
    public final String url;
    public final int width;
    public final int height;
    public final boolean valid;
    public final boolean isCover;

    public MaterialSnapshot(String url, int width, int height, boolean valid, boolean isCover) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.valid = valid;
        this.isCover = isCover;
    }
}
