/*
 * Checks that Glide's registry, set up by the app's module, has one loader for ZipModel and that
 * it reads a single entry out of a zip file. load writes a fresh zip with one entry, asks the
 * registry for the model's loaders, runs the fetcher with a callback that records either the
 * entry's text or the failure, and returns both.
 */
package app.icon.appinfo

import android.content.res.Resources
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class ZipModelLoaderTest {

    /** Loads [entry] of a zip holding "a.txt" through the loader Glide's registry finds for the model. */
    private fun load(entry: String): Pair<String?, Exception?> {
        val context = RuntimeEnvironment.getApplication()
        // Rewritten on each call, so each test reads a zip holding only "a.txt".
        val zip = File(context.cacheDir, "icons.zip")
        ZipOutputStream(zip.outputStream()).use {
            it.putNextEntry(ZipEntry("a.txt"))
            it.write("icon".toByteArray())
            it.closeEntry()
        }
        val model = ZipModel.of(zip.path, entry)
        val loaders = Glide.get(context).registry.getModelLoaders(model)
        // Exactly one loader means the app module's registration ran when Glide started.
        assertEquals(1, loaders.size)
        @Suppress("UNCHECKED_CAST")
        val fetcher = (loaders[0] as ModelLoader<ZipModel, InputStream>).buildLoadData(model, 1, 1, Options())!!.fetcher
        var text: String? = null
        var failure: Exception? = null
        // The results are read right after loadData returns, so this relies on the fetcher
        // answering before it returns.
        fetcher.loadData(Priority.NORMAL, object : DataFetcher.DataCallback<InputStream> {
            override fun onDataReady(data: InputStream?) {
                text = data?.readBytes()?.toString(Charsets.UTF_8)
            }

            override fun onLoadFailed(e: Exception) {
                failure = e
            }
        })
        // Closes what the fetcher opened, after the callback has read the stream.
        fetcher.cleanup()
        return text to failure
    }

    @Test
    fun glideStartsWithTheAppModuleAndReadsAZipEntry() {
        assertEquals("icon" to null, load("a.txt"))
    }

    @Test
    fun aMissingEntryFailsTheLoad() {
        val (text, failure) = load("b.txt")
        assertEquals(null, text)
        // An absent entry fails with Resources.NotFoundException rather than delivering null data.
        assertTrue(failure is Resources.NotFoundException)
    }
}
