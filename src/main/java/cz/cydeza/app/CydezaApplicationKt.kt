@file:JvmName("CydezaApplicationKt")

package cz.cydeza.app

import android.content.Context

/**
 * Throws if called before CydezaApplication.onCreate has assigned instance.
 */
fun getAppContext(): Context = CydezaApplication.instance.applicationContext
