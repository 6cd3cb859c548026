/*
 * On a native close, drops the slot's entry from the loader's ad map and destroys the handler's
 * ad; nothing happens when the handler holds no ad.
 */
package app.ads.feed;

import com.text.core.codec.StringDecoder;
import com.app.shell.HeadlineAdAdapter;

import app.ads.manager.AdItem;
import app.util2.LogUtil;

public class CloseListener implements AdItem.CloseListener {
    public final ExpressInteractionHandler handler;

    public CloseListener(ExpressInteractionHandler ExpressInteractionHandler) {
        handler = ExpressInteractionHandler;
    }

    @Override
    public void nativeClose() {
        if (handler.ad != null) {
            // Removed before destroying so later slot lookups find no entry for a destroyed ad.
            handler.listener.owner.ads.remove(handler.listener.adItem.getSlotId());
            handler.ad.destroy();
            LogUtil.logDebug(HeadlineAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 84));
        }
    }
}
