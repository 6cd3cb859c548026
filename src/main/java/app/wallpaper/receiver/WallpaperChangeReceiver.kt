/*
 * Turns one system broadcast into a debounced check of who provides the current wallpaper.
 * `onReceive` pushes a fresh random string into `changeFlow`. The collector started in `init`
 * waits 500 ms of quiet, refreshes `WallpaperMonitor`, and records one of two analytics events.
 * The event depends on whether the live wallpaper's package equals this app's.
 */
package app.wallpaper.receiver

import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.bootstrap.AnalyticsBridge
import app.codec.decodeAndDecrypt
import app.core.AppHolder
import app.flow.bridge.launchInContext
import app.util.log.Logger2
import com.strings.codec.runtime.StringDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlin.random.Random

/**
 * Xử lý sự kiện thay đổi wallpaper hệ thống.
 */
class WallpaperChangeReceiver : BroadcastReceiver() {
 val changeFlow = MutableStateFlow("")

 init {
  // Each receiver instance starts its own collector. The initial empty value also reaches it after
  // 500 ms, so one check runs even before any broadcast.
  launchInContext {
   changeFlow
    .debounce(500L)
    .collectLatest {
     // Đọc lại wallpaper hiện tại qua WallpaperManager (wallpaperInfo.packageName)
     WallpaperMonitor.instance.refreshState()
     // `wallpaperInfo` is null for a static wallpaper. The null package then never equals ours, so
     // the second event is sent.
     val providerPackage: String? = WallpaperManager
      .getInstance(AppHolder.instance.application)
      .wallpaperInfo?.packageName
     val ourPackage: String = AppHolder.instance.application.packageName
     // Ghi nhận wallpaper hiện tại có thuộc ứng dụng này hay không
     if (providerPackage == ourPackage) {
      AnalyticsBridge.instance.trackEvent(decodeAndDecrypt(byteArrayOf(), 27))
     } else {
      AnalyticsBridge.instance.trackEvent(decodeAndDecrypt(byteArrayOf(), 212))
     }
    }
  }
 }

 override fun onReceive(context: Context?, intent: Intent?) {
  when (intent?.action) {
   StringDecoder.decode(byteArrayOf(), 121) -> {
    Logger2.log(decodeAndDecrypt(byteArrayOf(), 140))
    // A new random string makes each broadcast a distinct value, since StateFlow drops a value
    // equal to the current one.
    changeFlow.tryEmit(Random.nextInt().toString())
   }
  }
 }
}
