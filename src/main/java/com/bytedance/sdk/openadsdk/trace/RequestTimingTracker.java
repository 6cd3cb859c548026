/*
 * Implements tt as a pair of start and end callbacks for request flows, adding up the time between
 * them. A call to vf stamps a start time, and the next call to s adds the time since that stamp to
 * a running total. Both callbacks pass the flow name and its record to describeEvent, which turns
 * known flow names into fixed labels, adding record details for two of them. Each instance gets a
 * numbered tag from a static counter shared by all instances.
 */
package com.bytedance.sdk.openadsdk.trace;

import app.codec.Base64DecoderKt;

import com.strings.runtime.codec.StringDecoder;
import com.bytedance.sdk.component.x.m.m_2;
import com.bytedance.sdk.component.x.m.vf_2;
import com.bytedance.sdk.component.x.tt;
import com.bytedance.sdk.component.x.v;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

public class RequestTimingTracker implements tt {

    /**
     * Shared by every instance; it is bumped in the constructor before the tag is built, so the
     * first instance gets 1.
     */
    private static int instanceCount = 0;
    private String tag;
    private boolean started;
    private long lastStart = 0;
    private long totalElapsed;

    public RequestTimingTracker() {
        instanceCount++;
        // The tag is a decoded prefix followed by the count, so the third instance created gets
        // the suffix 3.
        tag = new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 153)).append(instanceCount).toString();
    }

    @Override
    @ATSMethod(1)
    public void vf(String flowTag, v record) {
        // Read the record's values once, on the first event only
        if (!started) {
            record.s();
            record.m();
            record.qv();
            // The flag stays true for the life of the instance, so later start events skip
            // straight to the timestamp.
            started = true;
        }

        long before = System.currentTimeMillis();
        // Only the latest start is kept, so two starts in a row without an end drop the first one.
        lastStart = before;
        describeEvent(flowTag, record);
    }

    @Override
    @ATSMethod(2)
    public void s(String flowTag, v record) {
        long after = System.currentTimeMillis();
        // With a start at 1000 ms and an end at 1250 ms, 250 is added to the total. If s runs
        // before any vf, lastStart is still 0, so the whole current epoch time is added.
        long diff = after - lastStart;
        totalElapsed += diff;

        describeEvent(flowTag, record);
    }

    /**
     * Returns flow unchanged, or null, when the name is null or unknown; otherwise it returns a
     * label chosen in two steps, first mapping the name to a kind number and then the kind to a
     * label.
     */
    private String describeEvent(String flow, v record) {
        String label = flow;
        if (flow != null) {
            // Map the flow name to a readable description
            int kind = -1;
            // The hash code only picks a candidate; the equals check that follows keeps another
            // string with the same hash from getting that kind, leaving kind at -1.
            switch (flow.hashCode()) {
                case -1867169789:
                    if (flow.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 116))) {
                        kind = 8;
                    }
                    break;
                case -1584526165:
                    if (flow.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 56))) {
                        kind = 4;
                    }
                    break;
                case -1442758754:
                    if (flow.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 185))) {
                        kind = 10;
                    }
                    break;
                case -1428113824:
                    if (flow.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 161))) {
                        kind = 5;
                    }
                    break;
                case -1335717394:
                    if (flow.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 18))) {
                        kind = 1;
                    }
                    break;
                case -1281977283:
                    if (flow.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 87))) {
                        kind = 9;
                    }
                    break;
                case -1076854124:
                    if (flow.equals(StringDecoder.decode(new byte[]{}, 39))) {
                        kind = 2;
                    }
                    break;
                case 1017400004:
                    if (flow.equals(StringDecoder.decode(new byte[]{}, 233))) {
                        kind = 3;
                    }
                    break;
                case 1478448621:
                    if (flow.equals(StringDecoder.decode(new byte[]{}, 189))) {
                        kind = 7;
                    }
                    break;
                case 1718821013:
                    if (flow.equals(StringDecoder.decode(new byte[]{}, 109))) {
                        kind = 6;
                    }
                    break;
                case 2067979407:
                    if (flow.equals(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 165))) {
                        kind = 0;
                    }
                    break;
                default:
                    break;
            }
            switch (kind) {
                case 0:
                    // Kind 0 is the only case that sets label and breaks instead of returning, so
                    // it reaches the final return with the same effect.
                    label = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 164);
                    break;
                case 1:
                    return StringDecoder.decode(new byte[]{}, 82);
                case 2:
                    return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 72);
                case 3:
                    return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 24);
                case 4:
                    return StringDecoder.decode(new byte[]{}, 144);
                case 5:
                    return StringDecoder.decode(new byte[]{}, 225);
                case 6:
                    // Kind 6 appends the record's uv() value to its fixed prefix.
                    return StringDecoder.decode(new byte[]{}, 146) + record.uv();
                case 7:
                    return StringDecoder.decode(new byte[]{}, 103);
                case 8:
                    return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 82);
                case 9:
                    // Kind 9 gives the detailed text only for an m_2 record with a non-null u():
                    // prefix, failure.vf(), failure.s() and the exception message, or a fixed
                    // fallback when there is no exception. Any other record gets the fixed text
                    // below.
                    if (record instanceof m_2) {
                        vf_2 failure = ((m_2) record).u();
                        if (failure != null) {
                            Throwable requestEx = failure.m();
                            return new StringBuilder(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 87)).append(failure.vf()).append(StringDecoder.decode(new byte[]{}, 5)).append(failure.s()).append(StringDecoder.decode(new byte[]{}, 216)).append(requestEx != null ? requestEx.getMessage() : StringDecoder.decode(new byte[]{}, 218)).toString();
                        }
                    }
                    return StringDecoder.decode(new byte[]{}, 170);
                case 10:
                    return Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 240);
                default:
                    break;
            }
        }
        // Reached only for a null name, an unmatched name or kind 0.
        return label;
    }
}
