/*
 * Gives the text for a permission prompt, picking one of two fixed messages by whether the user
 * has permanently declined.
 */
package cz.cydeza.app.ui

class GalleryWriteTextProvider : PermissionTextProvider {

    override fun getDescription(isPermanentlyDeclined: Boolean): String {
        // A permanent decline gets a message pointing to app settings.
        return if (isPermanentlyDeclined) {
            "It seems you permanently declined camera permission. " +
                    "You can go to the app settings to grant it."
        } else {
            "Pro uložení obrázku je potřeba povolit práva pro zápis do paměti telefonu."
        }
    }
}
