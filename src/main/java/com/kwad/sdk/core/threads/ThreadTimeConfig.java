/*
 * An hour range from startHour to endHour, held as ints, with a long interval.
 */
package com.kwad.sdk.core.threads;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

@KsJson
public class ThreadTimeConfig extends BaseJsonModel {
    public int startHour;
    public int endHour;
    public long interval;
}
