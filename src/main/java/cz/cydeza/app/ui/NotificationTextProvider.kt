/*
 * Returns the Czech text for the notification permission dialog, pointing to app settings when the
 * permission is permanently declined.
 */
package cz.cydeza.app.ui

class NotificationTextProvider : PermissionTextProvider {
  override fun getDescription(isPermanentlyDeclined: Boolean): String {
    return if (isPermanentlyDeclined)
      "Vypadá to, že práva pro zobrazení notifikaci jsou trvale zakázána.\nPro povolení musíte do nastavení aplikace."
    else "Pro zobrazení notifikací je potřeba povolit práva."
  }
}
