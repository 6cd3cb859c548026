/*
 * Only nests the JSON model c: an int style, a title and eight more strings under short field
 * names.
 */
package com.kwad.components.ad.reward;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class h_2 {

    /**
     * Static, so it is built without an h_2 instance.
     */
    @KsJson
    public static class c extends BaseJsonModel {
        public int style;
        public String title;
        public String qB;
        public String qC;
        public String qD;
        public String qE;
        public String qF;
        public String qG;
        public String qH;
        public String qI;
    }
}
