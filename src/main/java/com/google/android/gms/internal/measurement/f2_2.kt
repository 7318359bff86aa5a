package com.google.android.gms.internal.measurement

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.emoji2.text.flatbuffer.MetadataList
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Links out of the launcher (store page, web pages) and the emoji font's metadata.
 */
object f2_2 {
    /** Opens this app's store page, to rate it; in a browser when no store app is installed. */
    @JvmStatic
    fun i(context: Context) {
        val pkg = context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            o(context, "https://play.google.com/store/apps/details?id=$pkg")
        }
    }

    /** Opens url in the app that handles it; nothing happens when none does. */
    @JvmStatic
    fun o(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * The emoji metadata of an emoji font file: the "Emji" record of the OpenType "meta" table.
     * A font without one throws IOException.
     */
    @JvmStatic
    fun q(font: ByteBuffer): MetadataList {
        val buffer = font.duplicate().order(ByteOrder.BIG_ENDIAN)
        val tableCount = buffer.getShort(4).toInt() and 0xFFFF
        var metaOffset = -1L
        for (i in 0 until tableCount) {
            val record = 12 + i * 16
            if (buffer.getInt(record) == 0x6D657461) { // "meta"
                metaOffset = buffer.getInt(record + 8).toLong() and 0xFFFFFFFFL
                break
            }
        }
        if (metaOffset < 0) throw IOException("Cannot read metadata.")
        val meta = metaOffset.toInt()
        val mapCount = buffer.getInt(meta + 12)
        for (i in 0 until mapCount) {
            val map = meta + 16 + i * 12
            if (buffer.getInt(map) == 0x456D6A69) { // "Emji"
                val dataOffset = buffer.getInt(map + 4)
                buffer.position(meta + dataOffset)
                return MetadataList.getRootAsMetadataList(buffer.slice())
            }
        }
        throw IOException("Cannot read metadata.")
    }
}
