package cz.cydeza.app.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.webkit.MimeTypeMap
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import cz.cydeza.app.ui.getActivityContext
import java.net.URI

/**
 * A link split into its scheme, authority ("general" in app://general?guid=1) and query
 * parameters; params.getValue gives null for a missing parameter.
 */
data class ParsedUrl(val scheme: String?, val authority: String?, val params: UrlQuerySanitizer)

object BaseUtils {

    /**
     * Null when the text is not a valid URI.
     */
    fun parseUrl(url: String): ParsedUrl? = try {
        val uri = URI(url)
        ParsedUrl(uri.scheme, uri.rawAuthority, UrlQuerySanitizer(url))
    } catch (e: Exception) {
        null
    }

    fun openWebBrowser(url: String) {
        getActivityContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun openFileUrl(url: String) {
        val type = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)) ?: "*/*"
        getActivityContext().startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), type))
    }

    fun openEmail(to: String?) {
        getActivityContext().startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${to.orEmpty()}")))
    }

    fun openPhone(phone: String) {
        getActivityContext().startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }

    /**
     * Encodes text as a black on white QR code bitmap; null when it cannot be encoded.
     */
    fun stringToQrCode(text: String, width: Int, height: Int, context: Context): Bitmap? = try {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    } catch (e: Exception) {
        null
    }
}
