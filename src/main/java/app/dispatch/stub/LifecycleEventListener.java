/*
 * Callback set that receives a DownloadTask2 for each of fourteen named events, from start and
 * stop through error, connect and timeout. No default bodies exist, so an implementer must supply
 * all fourteen methods.
 */
package app.dispatch.stub;

import app.filter.model.DownloadTask2;

public interface LifecycleEventListener {
  void onStart(DownloadTask2 task);
  
  void onStop(DownloadTask2 task);
  
  void onPause(DownloadTask2 task);
  
  void onResume(DownloadTask2 task);
  
  void onDestroy(DownloadTask2 task);
  
  void onCreate(DownloadTask2 task);
  
  void onSave(DownloadTask2 task);
  
  void onRestore(DownloadTask2 task);
  
  void onError(DownloadTask2 task);
  
  void onReady(DownloadTask2 task);
  
  void onLoad(DownloadTask2 task);
  
  void onConnect(DownloadTask2 task);
  
  void onDisconnect(DownloadTask2 task);
  
  void onTimeout(DownloadTask2 task);
}
