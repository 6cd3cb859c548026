/*
 * Runs on a background executor to fetch the POFactory from the plugin manager, then posts ad
 * creation onto the owner's main-thread handler. Each outcome marks owner.loadFinished true before
 * reporting. Success goes to onAdCreated with the new object. Failure goes to dispatchError with a
 * code: 200102 when no factory is available, 200103 when createAd returns null, and 2001 when
 * creation throws.
 */
package com.qq.e.ads;

import app.codec.Base64DecoderKt;

import android.content.Context;

import com.qq.e.comm.managers.ManagerCenter;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

public class AbstractAD$1 implements Runnable {
    public final Context context;
    public final String appId;
    public final String posId;
    public final String extra;
    public final AbstractAD owner;

    public AbstractAD$1(AbstractAD abstractAD, Context context, String appId, String posId, String extra) {
        this.owner = abstractAD;
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.extra = extra;
    }

    @Override
    public void run() {
        try {
            final POFactory poFactory = ManagerCenter.getInstance().getPluginManager().getPOFactory();
            owner.uiHandler.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (poFactory != null) {
                            // createAd runs on the main thread here, so subclasses may build views
                            // in it.
                            owner.adObject = owner.createAd(context, poFactory, appId, posId, extra);
                            owner.loadFinished = true;
                            if (owner.adObject == null) {
                                owner.dispatchError(200103);
                            } else {
                                // Stores a load duration only if isFinished recorded a start time
                                // earlier.
                                AbstractAD.reportLoadDuration(owner);
                                owner.onAdCreated(owner.adObject);
                            }
                        } else {
                            owner.loadFinished = true;
                            owner.dispatchError(200102);
                        }
                    } catch (Throwable t) {
                        GDTLogger.e(Base64DecoderKt.decode(new byte[]{}, 225), t);
                        owner.loadFinished = true;
                        owner.dispatchError(2001);
                    }
                }
            });
        } catch (Throwable t) {
            GDTLogger.e(Base64DecoderKt.decode(new byte[]{}, 0), t);
            owner.loadFinished = true;
            owner.dispatchError(200102);
        }
    }
}
