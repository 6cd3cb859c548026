// Stand-in for the GDT (Tencent ads) SDK public API: loads answer with a plain placeholder ad; no network.
package com.qq.e.ads;

import java.util.HashMap;
import java.util.Map;

/** What every GDT ad object shares: its price and the bid result the app reports back. */
public abstract class LiteAbstractAD {
    protected int ecpm = 100;
    protected int winPrice = -1;
    protected int lossPrice = -1;
    protected int lossReason;
    protected String winnerAdnId = "";
    protected final Map<String, Object> extraInfo = new HashMap<>();

    public int getECPM() {
        return ecpm;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        lossPrice = price;
        lossReason = reason;
        winnerAdnId = adnId == null ? "" : adnId;
    }

    public String getApkInfoUrl() {
        return "";
    }
}
