/*
 * Logs the outcome of ad SDK initialization as a tag and message pair; neither callback changes
 * any state.
 */
package ad.bidding.express;

import app.codec.Base64Decoder;
import app.util2.LogUtil;

import com.codec.strings.util.StringDecoder;
import com.baidu.mobads.sdk.api.BDAdConfig;

public class SdkInitListener implements BDAdConfig.BDAdInitListener {
    @Override
    public void fail() {
        LogUtil.logDebugText(StringDecoder.decodeString(new byte[]{}, 99),
                StringDecoder.decodeString(new byte[]{}, 20));
    }

    @Override
    public void success() {
        LogUtil.logDebugText(Base64Decoder.decodeAndDecrypt(new byte[]{}, 239), Base64Decoder.decodeAndDecrypt(new byte[]{}, 232));
    }
}
