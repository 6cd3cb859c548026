// Stand-in for the Baidu Mobads SDK's ad interface listener (closed SDK): the SDK side that receives the
// host's lifecycle calls as ad events.
package com.baidu.mobads.sdk.api;

public interface IAdInterListener extends IOAdEventListener {
}
