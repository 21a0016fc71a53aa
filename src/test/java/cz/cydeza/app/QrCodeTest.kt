/*
 * Checks the fee-payment QR screen end to end. The amount and variable symbol are typed and
 * filtered, stored in qrCodeDataStore under the section's guid, and restored when the screen is
 * opened again. The saved image is then read back from MediaStore and decoded with ZXing to
 * compare the SPD payload. The second test calls getValidatedNumber directly.
 */
package cz.cydeza.app

import android.content.ContentUris
import android.graphics.BitmapFactory
import android.provider.MediaStore
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import cz.cydeza.app.model.QrCode
import cz.cydeza.app.ui.composables.getValidatedNumber
import cz.cydeza.app.ui.qrCodeDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QrCodeTest {
    @Test
    fun valuesPersistPerSectionAndSavedImageHoldsTheSpdCode() {
        TestUi.start().use {
            val activity = TestUi.launch().get()
            TestUi.click("Prague 11")
            TestUi.waitForText("Fee payment")
            TestUi.click("Fee payment")
            TestUi.waitForText("Amount")
            // 250.456 is cut to two decimals, so 250.45 is the amount expected in the store.
            TestUi.type("Amount", "250.456")
            TestUi.type("Variable symbol", "12345678901")
            // The symbol field is set three times. Only the last value, 2026, is expected to be
            // stored.
            TestUi.type("Variable symbol", "12a")
            TestUi.type("Variable symbol", "2026")
            TestUi.waitFor("saved values") {
                // Values are kept per section, keyed by guid; 202 is the section the QR link in
                // the scheme tests opens.
                runBlocking { activity.qrCodeDataStore.data.first().qrCodes["202"] } == QrCode("250.45", "2026")
            }

            TestUi.click("Back button")
            TestUi.click("Fee payment")
            TestUi.waitFor("values back") { TestUi.has("250.45") && TestUi.has("2026") }
            // An extra second of looper time before reading the store again, so that a write
            // triggered by reopening the screen would show in the assertion.
            TestUi.idle(1000)
            assertEquals(QrCode("250.45", "2026"), runBlocking { activity.qrCodeDataStore.data.first().qrCodes["202"] })

            TestUi.click("Save Image")
            // moveToLast takes the newest row, which is taken to be the image just saved.
            val id = activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!
                .use { it.moveToLast(); it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)) }
            val png = activity.contentResolver.openInputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id))!!.use { it.readBytes() }
            val image = BitmapFactory.decodeByteArray(png, 0, png.size)
            // getPixels fills ARGB ints row by row with a stride of one image width, the layout
            // RGBLuminanceSource reads.
            val pixels = IntArray(image.width * image.height).also { image.getPixels(it, 0, image.width, 0, 0, image.width, image.height) }
            val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels)))).text
            // The payload carries the typed amount 250.45, not the 250.00 the served QR data
            // holds.
            assertEquals("SPD*1.0*ACC:CZ6508000000192000145399*AM:250.45*CC:CZK*X-VS:2026*MSG:null", text)
        }
    }

    @Test
    fun amountKeepsDigitsFirstDotAndTwoDecimals() {
        // Worked cases: 12.345 drops its third decimal; in 1.2.3 the second dot goes, giving 1.23;
        // a leading dot gains a zero; 1a5-0 keeps only its digits, 150.
        assertEquals("12.34", getValidatedNumber("12.345"))
        assertEquals("1.23", getValidatedNumber("1.2.3"))
        assertEquals("0.5", getValidatedNumber(".5"))
        assertEquals("150", getValidatedNumber("1a5-0"))
    }
}
