package com.selsabex.android.main

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage

class MainApplication : Application(), ReactApplication {

    /**
     * Hands React Native the app's native packages, so JavaScript finds their modules by name.
     */
    private val host = object : ReactNativeHost(this) {
        override fun getPackages(): List<ReactPackage> =
            listOf(ADMPackage(), AndroidSettingsPackage())
    }

    override fun getReactNativeHost(): ReactNativeHost = host
}
