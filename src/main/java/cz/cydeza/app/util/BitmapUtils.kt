/*
 * Writes a bitmap to shared picture storage as a PNG, named by the current time in milliseconds.
 */
package cz.cydeza.app.util

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import cz.cydeza.app.getAppContext
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Saves the bitmap as a PNG in the pictures storage: through MediaStore from Android 10, else in
 * the public pictures folder.
 */
fun Bitmap.saveMediaToStorage() {
    val filename = "${System.currentTimeMillis()}.png"
    // From API 29 (Q) a MediaStore row with the Pictures relative path is inserted and opened; if
    // the insert returns null there is no stream and nothing is written.
    val stream: OutputStream? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = getAppContext().contentResolver
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.let { resolver.openOutputStream(it) }
    } else {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        FileOutputStream(File(dir, filename))
    }
    // use closes the stream afterwards; PNG is lossless, so the quality of 100 is ignored.
    stream?.use { compress(Bitmap.CompressFormat.PNG, 100, it) }
}
