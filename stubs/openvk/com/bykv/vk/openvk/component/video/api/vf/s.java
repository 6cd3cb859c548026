// Stand-in for the video SDK's video cache interface (obfuscated name vf.s): the cache's folders by kind, its root,
// how much of a request's video it holds and whether that is enough
package com.bykv.vk.openvk.component.video.api.vf;

import com.bykv.vk.openvk.component.video.api.m.qv;

public interface s {
    /** The media folder. */
    String m();

    /** The temporary folder. */
    String qv();

    /** The offline folder. */
    String s();

    /** Sets the root folder. */
    void vf(String path);

    /** Bytes cached of the request's video. */
    long s(qv request);

    /** The inner folder. */
    String vf();

    /** Readies the cache. */
    void cy();

    /** Whether enough of the request's video is cached. */
    boolean vf(qv request);
}
