/*
 * Contract for attaching LifecycleEventListener callbacks to a URL under a LifecycleOwner, with
 * variants named for one-time use or taking an AdHost and AdView. It also offers a check for a URL
 * and a clear for any number of URLs.
 */
package app.dispatch.stub;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import ads.view.api.AdHost;
import ads.view.render.AdView;

public interface StateObserver {
  void observeState(LifecycleOwner owner, String url, LifecycleEventListener listener);
  
  void observeStateOnce(LifecycleOwner owner, String url, LifecycleEventListener listener);
  
  void clearStates(Context context, String... urls);
  
  boolean hasState(String url);
  
  void observeStateWithTarget(LifecycleOwner owner, String url, AdHost host, LifecycleEventListener listener);
  
  void observeStateWithTargetAndOptions(LifecycleOwner owner, String url, AdHost host, AdView options, LifecycleEventListener listener);
}
