/*
 * Supplies the label and drawable resource for the icon entry, overriding two methods of
 * ActivityPendingIntentProvider.
 */
package app.databinding.layout.icon;

import com.support.text.codec.StringDecoder;
import com.cxt.bdjyyb.R;

public final class DefaultIconConfig extends ActivityPendingIntentProvider {
    @Override
    public String getLabel() {
        return StringDecoder.decode(new byte[]{}, 246);
    }

    @Override
    public int getImageResource() {
        return R.drawable.kv6;
    }
}
