/*
 * Installs one process-wide crash handler and, when a thread dies with an uncaught exception,
 * writes a device summary plus the stack trace to a timestamped file. `install` must run before
 * any crash for this to take effect. It keeps whatever default handler existed before, so the
 * crash is still passed on to it. After logging, the handler always ends the process itself.
 */
package app.crash

import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.Process
import app.codec.decodeAndDecrypt
import app.codec.text.BuilderStringDecryptor.TextBuilder
import app.core.AppHolder
import app.log.LogHelper
import app.util.log.Logger2
import com.strings.codec.runtime.StringDecoder
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.system.exitProcess

/**
 * Bắt lỗi crash không mong muốn và lưu log vào file.
 */
object CrashReporter {
 private val logTag = decodeAndDecrypt(byteArrayOf(), 140)
 private val uncaughtHandler = Thread.UncaughtExceptionHandler { thread: Thread, exception: Throwable -> handleUncaughtException(thread, exception) }
 private var previousHandler: Thread.UncaughtExceptionHandler? = null
 /**
  * Guards `install`: a second call would otherwise store this object's own handler as
  * `previousHandler`, so a crash would be forwarded back into itself.
  */
 private var installed = false

 fun install() {
  if (installed) return
  installed = true
  // The old default is read before it is replaced so `handleUncaughtException` can chain to it.
  previousHandler = Thread.getDefaultUncaughtExceptionHandler()
  Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
 }

 // region private functions
 private fun writeCrashLog(thread: Thread, throwable: Throwable): Boolean {
  // Chooses internal `filesDir` only when the external storage state differs from the decoded
  // value and storage is removable. Otherwise it uses the app's external files directory.
  val crashLogDir: File = if (StringDecoder.decode(byteArrayOf(), 221) != Environment.getExternalStorageState() && Environment.isExternalStorageRemovable()) {
   File(AppHolder.instance.application.filesDir, decodeAndDecrypt(byteArrayOf(), 51))
  } else {
   File(AppHolder.instance.application.getExternalFilesDir(""), decodeAndDecrypt(byteArrayOf(), 249))
  }
  if (!crashLogDir.exists()) {
   crashLogDir.mkdirs()
  }
  // The formatted current time becomes part of the file name, so crashes at different moments land
  // in separate files.
  val dateTime = SimpleDateFormat(decodeAndDecrypt(byteArrayOf(), 231), Locale.getDefault()).format(Date())
  val fileNameBuilder = StringBuilder()
  TextBuilder.appendDecoded(byteArrayOf(), 64, fileNameBuilder, dateTime)
  val fileName = TextBuilder.toDecodedString(byteArrayOf(), 3, fileNameBuilder)
  val crashLogFile = File(crashLogDir, fileName)
  LogHelper.logInfo(StringDecoder.decode(byteArrayOf(), 16), StringDecoder.decode(byteArrayOf(), 53) + crashLogFile)
  var bufferedWriter: BufferedWriter? = null
  var printWriter: PrintWriter? = null
  return try {
   // The FileWriter opens in append mode, so a second crash that gets the same name adds to the
   // file instead of replacing it.
   bufferedWriter = BufferedWriter(FileWriter(crashLogFile, true))
   printWriter = PrintWriter(bufferedWriter)
   printWriter.apply {
    print(buildDeviceInfo())
    throwable.printStackTrace(this)
    write(StringDecoder.decode(byteArrayOf(), 130))
   }
   true
  } catch (exception: Exception) {
   exception.printStackTrace()
   false
  } finally {
   // Both writers are closed in `finally` so the file handle is released even when a print throws.
   bufferedWriter?.close()
   printWriter?.close()
  }
 }

 /**
  * Builds the text header written before the stack trace. It holds the device model, manufacturer,
  * OS release and SDK level, the app's `versionCode` and `versionName`, and the current date, each
  * wrapped in decoded separators.
  */
 private fun buildDeviceInfo(): String {
  val packageInfo = AppHolder.instance.application.packageManager
   .getPackageInfo(AppHolder.instance.application.packageName, PackageManager.GET_ACTIVITIES)
  return StringBuilder()
   .apply {
    append(decodeAndDecrypt(byteArrayOf(), 120))
      .append(Build.MODEL)
      .append(StringDecoder.decode(byteArrayOf(), 246))
   }
   .apply {
    append(StringDecoder.decode(byteArrayOf(), 36))
      .append(Build.MANUFACTURER)
      .append(StringDecoder.decode(byteArrayOf(), 150))
   }
   .apply {
    append(StringDecoder.decode(byteArrayOf(), 93))
      .append(Build.VERSION.RELEASE)
      .append(decodeAndDecrypt(byteArrayOf(), 44))
      .append(Build.VERSION.SDK_INT)
      .append(StringDecoder.decode(byteArrayOf(), 1))
   }
   .apply {
    append(StringDecoder.decode(byteArrayOf(), 133))
      .append(packageInfo.versionCode)
      .append(StringDecoder.decode(byteArrayOf(), 245))
   }
   .apply {
    append(decodeAndDecrypt(byteArrayOf(), 134))
      .append(packageInfo.versionName)
      .append(decodeAndDecrypt(byteArrayOf(), 190))
   }
   .apply {
    append(StringDecoder.decode(byteArrayOf(), 132))
      .append(DateHelper.formatDate(Date(), decodeAndDecrypt(byteArrayOf(), 226)))
   }
   .let { TextBuilder.toDecodedString(byteArrayOf(), 4, it) }
 }

 /**
  * Steps run in a fixed order: write the file, send the exception to `Logger2`, then call the
  * previous handler.
  */
 private fun handleUncaughtException(thread: Thread, throwable: Throwable) {
  try {
   writeCrashLog(thread, throwable)
   // `Logger2` failures are swallowed here so they cannot stop the previous handler from being
   // called.
   try {
    Logger2.logException(throwable, decodeAndDecrypt(byteArrayOf(), 49))
   } catch (ignored: Exception) {
   }
   previousHandler?.uncaughtException(thread, throwable)
  } catch (exception: Exception) {
   exception.printStackTrace()
  }
  // Reached even if any step above threw, so the process never keeps running after an uncaught
  // exception.
  Process.killProcess(Process.myPid())
  exitProcess(1)
 }
}
