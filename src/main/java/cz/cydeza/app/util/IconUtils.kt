/*
 * Resolves an icon URL into an Icon. The part before the first question mark picks the drawable. A
 * background query parameter, if present, becomes the color.
 */
package cz.cydeza.app.util

import android.content.Context
import android.graphics.Color
import cz.cydeza.app.R

fun Context.getIcon(url:String, isRead: Boolean = false): Icon {
    var urlParsed = BaseUtils.parseUrl(url)
    var src = url.split("?").getOrNull(0) ?: ""
    if (isRead) {
        src += "_open"
    }

    val icon = Icon(drawableRes = getResourceDrawable(src))
    urlParsed?.params?.let {
        if (it.getValue("background") != null) {
            var colorString = it.getValue("background")
            try {
                // A value such as FF0000 becomes #FF0000; text that parseColor rejects leaves the
                // background null.
                icon.background = Color.parseColor("#${colorString}")
            } catch (e: Exception) {
                icon.background = null
            }
        }
    }

    return icon
}

fun Context.getResourceDrawable(url: String): Int {
    var uri = BaseUtils.parseUrl(url)
    var resId = 0
    var img = uri?.authority
    if (uri?.scheme == "assets") {
        resId = resources.getIdentifier(img, "drawable", packageName)

    }
    // Zero means getIdentifier found no match or the scheme was not assets, so the default
    // drawable is used instead.
    if (resId <= 0) {
        resId = R.drawable.cydeza_default
    }
    return resId
}
