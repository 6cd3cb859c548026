package app.icon.appinfo

import android.content.res.Resources
import android.util.Log
import app.codec.decodeAndDecrypt
import app.codec.text.builder.TextBuilder
import app.util.log.Logger2
import com.text.codec.decoder.StringDecoder
import O0000.oO000oOO.ooO0OOoO.oOoOOOOO.oOoOOOOO.oo0oo0o0_2
import O0000.oO000oOO.ooO0OOoO.oOoOOOOO.oOoOOOOO.ooO0Oo00
import O0000.oO000oOO.ooO0OOoO.oOoOOOOO.oOoOOOOO.ooOoO0OO_2
import O0000.oO000oOO.ooO0OOoO.oOoOOOOO.oooOO0_2
import O0000.oO000oOO.ooO0OOoO.oooO00oO
import O0000.oO000oOO.ooO0OOoO.oOoOOOOO.oo0oo0o0.o00o0o0O_2
import java.io.File
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

internal class ZipModelLoader : ooOoO0OO_2<ZipModel, InputStream> {
	override fun ooOo0000(model: ZipModel, width: Int, height: Int, options: oooOO0_2): ooOoO0OO_2.ooO0OOoO<InputStream>? {
		return ooOoO0OO_2.ooO0OOoO(O0000.oO000oOO.ooO0OOoO.oO00O000.o00o0o0O_2(model), ZipEntryFetcher(model))
	}

	override fun ooO0OOoO(model: ZipModel): Boolean {
		return true
	}

	class Factory : oo0oo0o0_2<ZipModel, InputStream> {
		override fun O0000(presenter: ooO0Oo00): ooOoO0OO_2<ZipModel, InputStream> {
			return ZipModelLoader()
		}

		override fun ooO0OOoO() {
		}
	}

	internal class ZipEntryFetcher(private val model: ZipModel) : o00o0o0O_2<InputStream> {
		private var zipFile: ZipFile? = null
		private var stream: InputStream? = null

		override fun o00o0o0O(priority: oooO00oO, callback: o00o0o0O_2.ooO0OOoO<in InputStream>) {
			try {
				zipFile = ZipFile(File(model.path))
			} catch (e: Exception) {
				if (Logger2.isLoggable(StringDecoder.decode(byteArrayOf(), 233), Log.DEBUG)) {
					Logger2.logThrowable(StringDecoder.decode(byteArrayOf(), 229), StringDecoder.decode(byteArrayOf(), 210), e)
				}
				callback.O0000(e)
				return
			}
			val entry: ZipEntry?
			try {
				entry = zipFile!!.getEntry(model.entryName)
			} catch (e: Exception) {
				if (Logger2.isLoggable(decodeAndDecrypt(byteArrayOf(), 179), Log.DEBUG)) {
					Logger2.logThrowable(decodeAndDecrypt(byteArrayOf(), 121), decodeAndDecrypt(byteArrayOf(), 76) + model.entryName + StringDecoder.decode(byteArrayOf(), 81), e)
				}
				callback.O0000(e)
				return
			}

			if (entry == null) {
				val builder = StringBuilder().append(decodeAndDecrypt(byteArrayOf(), 10)).append(model.entryName)
				val message = TextBuilder.buildDecoded(byteArrayOf(), 226, builder)
				if (Logger2.isLoggable(decodeAndDecrypt(byteArrayOf(), 231), Log.DEBUG)) {
					Logger2.log(StringDecoder.decode(byteArrayOf(), 251), message)
				}
				callback.O0000(Resources.NotFoundException(message))
				return
			}
			val inputStream: InputStream
			try {
				inputStream = zipFile!!.getInputStream(entry)
			} catch (e: Exception) {
				if (Logger2.isLoggable(decodeAndDecrypt(byteArrayOf(), 60), Log.DEBUG)) {
					Logger2.logThrowable(StringDecoder.decode(byteArrayOf(), 48), StringDecoder.decode(byteArrayOf(), 177) + model.entryName + decodeAndDecrypt(byteArrayOf(), 58), e)
				}
				callback.O0000(e)
				return
			}
			stream = inputStream
			callback.o00o00(inputStream)
		}     

		override fun ooOo0000() {
			try {
				stream?.close()
			} catch (ignored: Exception) {
			}

			try {
				zipFile?.close()
			} catch (ignored: Exception) {
			}
		}

		override fun cancel() {

		}

		override fun getDataSource(): O0000.oO000oOO.ooO0OOoO.oOoOOOOO.ooO0OOoO {
			return O0000.oO000oOO.ooO0OOoO.oOoOOOOO.ooO0OOoO.ooOo0000
		}

		override fun ooO0OOoO(): Class<InputStream> {
			return InputStream::class.java
		}
	}

	companion object {

		@JvmField
		val resourcePrefix = decodeAndDecrypt(byteArrayOf(), 79)
	}
}
