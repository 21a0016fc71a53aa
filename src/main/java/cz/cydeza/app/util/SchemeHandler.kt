/*
 * Routes a scheme string to a browser, an in-app screen or a system app. The two schemeNavigation
 * extensions call navigate with whichever navigator they wrap. navigate dispatches on the parsed
 * scheme and then, for app links, on the authority. Any unhandled case or thrown exception sets
 * showError, which ends in an error dialog shown through the same navigator.
 */
package cz.cydeza.app.util

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import cz.cydeza.app.ui.getActivityContext
import cz.cydeza.app.ui.destinations.AlertDialogScreenDestination
import cz.cydeza.app.ui.destinations.GeneralScreenDestination
import cz.cydeza.app.ui.destinations.SettingsScreenDestination

fun NavController.schemeNavigation(scheme: String, sectionGuid: String? = null) {
    navigate(scheme, sectionGuid, null, this)
}
fun DestinationsNavigator.schemeNavigation(scheme: String, sectionGuid: String? = null) {
    navigate(scheme, sectionGuid, this, null)
}

/**
 * Every navigation step calls both navigators through safe calls, so either one may be null.
 */
fun navigate(scheme: String, sectionGuid: String? = null, destinationNav: DestinationsNavigator? = null, navController: NavController? = null) {
    var showError = false

    try {
        val url = BaseUtils.parseUrl(scheme)
        val schemeUrl = url?.authority?.split("?")
        println("XXXX scheme: ${scheme}")
        when (url?.scheme) {
            "http", "https" -> {
                BaseUtils.openWebBrowser(scheme)
            }
            "app" -> {
                when (url?.authority) {
                    "general", "qr_code" -> {
                        // A guid in the link wins and sectionGuid is the fallback; with neither,
                        // the error dialog is shown.
                        val guid = url?.params?.getValue("guid") ?: sectionGuid
                        if (guid != null) {
                            destinationNav?.navigate(GeneralScreenDestination(guid))
                            navController?.navigate(GeneralScreenDestination(guid).route)
                        } else {
                            showError = true
                        }
                    }
                    "web" -> {
                        // A missing value throws here, and the catch below turns that into the
                        // error dialog.
                        BaseUtils.openWebBrowser(url?.params?.getValue("value")!!)
                    }
                    "file" -> BaseUtils.openFileUrl(url = url?.params?.getValue("value")!!)
                    "mail" -> {
                        BaseUtils.openEmail(to = url?.params?.getValue("value"))
                    }
                    "phone" -> {
                        // Numbers starting with the Czech country code get a leading plus
                        val phone = url?.params?.getValue("value")?.let { value ->
                            var phone = value
                            // For example, 420123456789 becomes +420123456789, while 123456789
                            // stays as it is.
                            if (phone.startsWith("420")) {
                                phone = "+${phone}"
                            }
                            phone
                        }
                        phone?.let { BaseUtils.openPhone(phone) }
                    }
                    "navigation" -> {
                        val lat = url?.params?.getValue("lat")
                        val lon = url?.params?.getValue("lon")

                        // With lat 50.08 and lon 14.42 this gives geo:50.08,14.42?q=50.08,14.42.
                        // If no app handles it, startActivity throws and the error dialog appears.
                        val mapsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lon?q=$lat,$lon"))

                        getActivityContext().startActivity(mapsIntent)
                    }
                    "settings" -> {
                        // Only the DestinationsNavigator path opens settings; a NavController call
                        // does nothing here and shows no error.
                        destinationNav?.navigate(SettingsScreenDestination())
                    }
                    else -> {
                        showError = true
                    }
                }
            }
            else -> {
                showError = true
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        showError = true
    }

    if (showError) {
        val direction = AlertDialogScreenDestination("Chyba", "Tato funkce není dostupná.")
        destinationNav?.navigate(direction)
        navController?.navigate(direction.route)
    }
}
