/*
 * Runs the save flow of the QR screen with Build.VERSION.SDK_INT lowered, and checks that Save
 * Image first requests WRITE_EXTERNAL_STORAGE. It then grants the request and checks that exactly
 * one image row appears in MediaStore.
 */
package cz.cydeza.app

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/** Below Android 13 the QR item asks for write access before saving. Its own sandbox, so that the
 * QR item's permission list is read with the lower SDK_INT. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class QrCodeWritePermissionTest {
    @Test
    fun saveAsksForWriteAccessBelowAndroid13() {
        // S_V2 is API level 32, the last level below Android 13. It is set before TestUi.start and
        // the launch so the screen sees it from the start.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.S_V2)
        TestUi.start().use {
            val activity = TestUi.launch().get()
            TestUi.click("Prague 11")
            TestUi.waitForText("Fee payment")
            TestUi.click("Fee payment")
            TestUi.waitForText("Save Image")
            TestUi.click("Save Image")
            // lastRequestedPermission holds the request made by the Save Image tap.
            val request = shadowOf(activity).lastRequestedPermission
            assertArrayEquals(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), request.requestedPermissions)
            // The grant goes straight to the activity's callback.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            TestUi.idle()
            // One row and no second tap: the grant on its own is expected to carry the save
            // through.
            assertEquals(1, activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count })
        }
    }
}
