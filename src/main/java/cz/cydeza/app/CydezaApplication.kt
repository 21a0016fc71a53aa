/*
 * Records the Application instance in a static field when it is created, so code without a Context
 * can reach the application context, and then starts the native library loader.
 */
package cz.cydeza.app

import android.app.Application
import android.content.Context
import com.facebook.flipper.plugins.network.NetworkFlipperPlugin
import com.facebook.soloader.SoLoader
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class CydezaApplication : Hilt_CydezaApplication() {

    companion object {
        lateinit var instance: CydezaApplication
        /**
         * NetworkModule reads this once, when it builds the singleton OkHttp client, so a value
         * assigned after that build is ignored.
         */
        var networkPlugin: NetworkFlipperPlugin? = null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        SoLoader.init(this, false)
    }
}

/**
 * Throws if called before CydezaApplication.onCreate has assigned instance.
 */
fun getAppContext(): Context = CydezaApplication.instance.applicationContext
