/*
 * Teaches Glide to read an image from one entry of an archive file as an InputStream.
 * buildLoadData keys each request by the ZipModel and hands Glide a ZipEntryFetcher for it. The
 * fetcher opens the archive, looks up the entry and opens its stream, passing the stream to
 * onDataReady. Any failure along the way goes to onLoadFailed and ends the load. The archive and
 * stream stay open until Glide calls cleanup.
 */
package app.icon.appinfo

import android.content.res.Resources
import android.util.Log
import app.codec.decodeAndDecrypt
import app.codec.text.builder.TextBuilder
import app.util.log.Logger2
import com.text.codec.decoder.StringDecoder
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

internal class ZipModelLoader : ModelLoader<ZipModel, InputStream> {
	override fun buildLoadData(model: ZipModel, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream>? {
		// ObjectKey compares by the model's equals and hashCode, so two ZipModels with the same
		// path and entry name share a cache key.
		return ModelLoader.LoadData(ObjectKey(model), ZipEntryFetcher(model))
	}

	/**
	 * Accepts every ZipModel; whether the file and entry exist is only checked when the fetcher
	 * loads.
	 */
	override fun handles(model: ZipModel): Boolean {
		return true
	}

	class Factory : ModelLoaderFactory<ZipModel, InputStream> {
		override fun build(presenter: MultiModelLoaderFactory): ModelLoader<ZipModel, InputStream> {
			return ZipModelLoader()
		}

		override fun teardown() {
		}
	}

	internal class ZipEntryFetcher(private val model: ZipModel) : DataFetcher<InputStream> {
		/**
		 * Both fields are filled in by loadData and released by cleanup; either stays null if
		 * loadData stopped before reaching it.
		 */
		private var zipFile: ZipFile? = null
		private var stream: InputStream? = null

		override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
			try {
				zipFile = ZipFile(File(model.path))
			} catch (e: Exception) {
				if (Logger2.isLoggable(StringDecoder.decode(byteArrayOf(), 233), Log.DEBUG)) {
					Logger2.logThrowable(StringDecoder.decode(byteArrayOf(), 229), StringDecoder.decode(byteArrayOf(), 210), e)
				}
				callback.onLoadFailed(e)
				return
			}
			val entry: ZipEntry?
			try {
				entry = zipFile!!.getEntry(model.entryName)
			} catch (e: Exception) {
				if (Logger2.isLoggable(decodeAndDecrypt(byteArrayOf(), 179), Log.DEBUG)) {
					Logger2.logThrowable(decodeAndDecrypt(byteArrayOf(), 121), decodeAndDecrypt(byteArrayOf(), 76) + model.entryName + StringDecoder.decode(byteArrayOf(), 81), e)
				}
				callback.onLoadFailed(e)
				return
			}

			// getEntry returns null for an absent name, so a missing entry is reported as a
			// Resources.NotFoundException rather than as a thrown error.
			if (entry == null) {
				val builder = StringBuilder().append(decodeAndDecrypt(byteArrayOf(), 10)).append(model.entryName)
				val message = TextBuilder.buildDecoded(byteArrayOf(), 226, builder)
				if (Logger2.isLoggable(decodeAndDecrypt(byteArrayOf(), 231), Log.DEBUG)) {
					Logger2.log(StringDecoder.decode(byteArrayOf(), 251), message)
				}
				callback.onLoadFailed(Resources.NotFoundException(message))
				return
			}
			val inputStream: InputStream
			try {
				inputStream = zipFile!!.getInputStream(entry)
			} catch (e: Exception) {
				if (Logger2.isLoggable(decodeAndDecrypt(byteArrayOf(), 60), Log.DEBUG)) {
					Logger2.logThrowable(StringDecoder.decode(byteArrayOf(), 48), StringDecoder.decode(byteArrayOf(), 177) + model.entryName + decodeAndDecrypt(byteArrayOf(), 58), e)
				}
				callback.onLoadFailed(e)
				return
			}
			// Kept so cleanup can close it; the archive is left open here because the returned
			// stream reads from it.
			stream = inputStream
			callback.onDataReady(inputStream)
		}     

		/**
		 * Each close has its own try, so a failure closing the stream still lets the archive
		 * close, and null fields from an early failure are skipped.
		 */
		override fun cleanup() {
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

		override fun getDataSource(): DataSource {
			// Tells Glide the bytes came from device storage rather than the network.
			return DataSource.LOCAL
		}

		override fun getDataClass(): Class<InputStream> {
			return InputStream::class.java
		}
	}

	companion object {

		@JvmField
		val resourcePrefix = decodeAndDecrypt(byteArrayOf(), 79)
	}
}
