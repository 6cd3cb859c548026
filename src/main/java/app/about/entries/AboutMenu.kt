/*
 * Builds a fresh, ordered list of string pairs on every call. Each label comes from
 * ByteStringDecoder or StringDecoder, called with a byte array and an integer. Each value is read
 * from the app's string resources through the supplied Context. Nothing is cached between calls,
 * so each call decodes every label and re-reads every resource again.
 */
package app.about.entries

import android.content.Context
import app.build.config.values.keys.ResourceKeys
import app.codec.bytes.text.decoder.ByteStringDecoder
import app.codec.resources.text.TextBuilder
import com.strings.codec.core.StringDecoder
import com.cxt.bdjyyb.R

/**
 * A stateless singleton: getItems depends only on its Context argument, so it can be called from
 * anywhere a Context is available.
 */
object AboutMenu {
    /**
     * Returns a read-only list of 32 pairs in source order, which is the order callers receive.
     * The first of each pair is the decoded label and the second is the resource text. Because
     * Android resolves string resources against the Context's current configuration, the same call
     * can give different values after a locale change. The twentieth entry skips
     * TextBuilder.resolve and calls context.resources.getString on
     * ResourceKeys.appVersion.appVersion directly. If that id does not resolve, getString throws
     * Resources.NotFoundException and no list is returned.
     */
    fun getItems(context: Context): List<Pair<String, String>> = listOf(
        ByteStringDecoder.decode(byteArrayOf(), 75) to TextBuilder.resolve(context, R.string.kz5),
        StringDecoder.decode(byteArrayOf(), 22) to TextBuilder.resolve(context, R.string.f7v),
        StringDecoder.decode(byteArrayOf(), 215) to TextBuilder.resolve(context, R.string.rl1),
        StringDecoder.decode(byteArrayOf(), 34) to TextBuilder.resolve(context, R.string.v9o),
        ByteStringDecoder.decode(byteArrayOf(), 253) to TextBuilder.resolve(context, R.string.ggo),
        ByteStringDecoder.decode(byteArrayOf(), 97) to TextBuilder.resolve(context, R.string.ts3),
        ByteStringDecoder.decode(byteArrayOf(), 31) to TextBuilder.resolve(context, R.string.fam),
        ByteStringDecoder.decode(byteArrayOf(), 151) to TextBuilder.resolve(context, R.string.ut),
        ByteStringDecoder.decode(byteArrayOf(), 42) to TextBuilder.resolve(context, R.string.ypw),
        StringDecoder.decode(byteArrayOf(), 119) to TextBuilder.resolve(context, R.string.i_z),
        StringDecoder.decode(byteArrayOf(), 181) to TextBuilder.resolve(context, R.string.mqg),
        StringDecoder.decode(byteArrayOf(), 150) to TextBuilder.resolve(context, R.string.vzu),
        ByteStringDecoder.decode(byteArrayOf(), 34) to TextBuilder.resolve(context, R.string.g_6),
        StringDecoder.decode(byteArrayOf(), 40) to TextBuilder.resolve(context, R.string.wyb),
        StringDecoder.decode(byteArrayOf(), 147) to TextBuilder.resolve(context, R.string.c_m),
        ByteStringDecoder.decode(byteArrayOf(), 43) to TextBuilder.resolve(context, R.string.hf),
        StringDecoder.decode(byteArrayOf(), 238) to TextBuilder.resolve(context, R.string.vyj),
        ByteStringDecoder.decode(byteArrayOf(), 127) to TextBuilder.resolve(context, R.string.gfb),
        StringDecoder.decode(byteArrayOf(), 121) to TextBuilder.resolve(context, R.string.j3s),
        ByteStringDecoder.decode(byteArrayOf(), 110) to context.resources.getString(ResourceKeys.appVersion.appVersion),
        StringDecoder.decode(byteArrayOf(), 195) to TextBuilder.resolve(context, R.string.atc),
        ByteStringDecoder.decode(byteArrayOf(), 9) to TextBuilder.resolve(context, R.string.fqb),
        ByteStringDecoder.decode(byteArrayOf(), 137) to TextBuilder.resolve(context, R.string.lug),
        StringDecoder.decode(byteArrayOf(), 24) to TextBuilder.resolve(context, R.string.h9),
        ByteStringDecoder.decode(byteArrayOf(), 95) to TextBuilder.resolve(context, R.string.l4x),
        ByteStringDecoder.decode(byteArrayOf(), 105) to TextBuilder.resolve(context, R.string.uk9),
        StringDecoder.decode(byteArrayOf(), 1) to TextBuilder.resolve(context, R.string.rto),
        StringDecoder.decode(byteArrayOf(), 255) to TextBuilder.resolve(context, R.string.a6m),
        ByteStringDecoder.decode(byteArrayOf(), 93) to TextBuilder.resolve(context, R.string.wpn),
        StringDecoder.decode(byteArrayOf(), 48) to TextBuilder.resolve(context, R.string.n73),
        ByteStringDecoder.decode(byteArrayOf(), 203) to TextBuilder.resolve(context, R.string.s7g),
        StringDecoder.decode(byteArrayOf(), 54) to TextBuilder.resolve(context, R.string.zbr),
    )
}
