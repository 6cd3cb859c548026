/*
 * Keeps all of RewardTkPresenter's behavior and changes only two values: the reader scene, and the
 * alternate template id taken from the presenter context's ad template.
 */
package com.kwad.components.ad.reward.presenter.tk;

import com.shield.strings.codec.StringDecoder;
import com.kwad.sdk.core.response.cache.LiveReservationHelper;
import com.kwad.sdk.mvp.MvpPresenter;

public class TkAltPresenter extends RewardTkPresenter {
    @Override
    public String getTKReaderScene() {
        return StringDecoder.decode(new byte[]{}, 150);
    }

    @Override
    public String getTkTemplateId() {
        return LiveReservationHelper.getAltTemplateId(((MvpPresenter) this.presenterContext).mAdTemplate);
    }
}
