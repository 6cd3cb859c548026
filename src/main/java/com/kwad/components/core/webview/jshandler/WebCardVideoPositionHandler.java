/*
 * Holds a nested JSON model placing a video within a web card, both as ratios (doubles) and as
 * absolute margins and size (ints), plus a border radius; a model nested inside it holds four
 * corner values.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class WebCardVideoPositionHandler {

    @KsJson
    public static class VideoPosition extends BaseJsonModel {
        public double leftMarginRation;
        public double topMarginRation;
        public double widthRation;
        public double heightWidthRation;
        public int leftMargin;
        public int topMargin;
        public int width;
        public int height;
        public int borderRadius;

        @KsJson
        public static class KSAdJSCornerModel extends BaseJsonModel {
            public double topLeft;
            public double topRight;
            public double bottomRight;
            public double bottomLeft;
        }
    }
}
