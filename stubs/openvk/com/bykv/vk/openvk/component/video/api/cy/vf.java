// Stand-in for the video SDK's preloader interface (obfuscated name cy.vf): preload a request, told through vf_2
package com.bykv.vk.openvk.component.video.api.cy;

import android.content.Context;

import com.bykv.vk.openvk.component.video.api.m.qv;

public interface vf {
    void vf(Context context, qv request, vf_2 listener);

    /** Told how a preload ended: done, failed (with a message), or already cached. */
    interface vf_2 {
        void vf(qv request, int code);

        void vf(qv request, int code, String message);

        void s(qv request, int code);
    }
}
