package com.selsabex.android.main

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Patterns
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ReactActivityDelegateWrapper
import org.devio.rn.splashscreen.SplashScreen

class MainActivity : ReactActivity() {

    /**
     * Returns the name of the main component registered from JavaScript. This is used to schedule
     * rendering of the component.
     */
    override fun getMainComponentName(): String = "woot.android.main"

    /**
     * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
     * with the New Architecture and the Fabric Renderer enabled.
     */
    override fun createReactActivityDelegate(): ReactActivityDelegate {
        return ReactActivityDelegateWrapper(
              this,
              true,
              DefaultReactActivityDelegate(
                  this,
                  mainComponentName,
                  true
              ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Shown before super.onCreate so the splash covers startup until React content is ready.
        SplashScreen.show(this)
        // Passes null instead of the saved bundle, so no saved view state is restored and the
        // React tree is rebuilt from JavaScript.
        super.onCreate(null)

        checkIntentForUrl(intent)
    }

    public override fun onNewIntent(intent: Intent) {
        // View intents store their data URI unfiltered, unlike launcher extras, which are checked
        // in checkIntentForUrl.
        if (Intent.ACTION_VIEW == intent.action) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

            val data = intent.data
            // commit() writes synchronously, so the URL is stored before super.onNewIntent runs.
            sharedPreferences.edit().putString("lastIntentUrl", data.toString()).commit()
        } else {
            checkIntentForUrl(intent)
        }

        super.onNewIntent(intent)
    }

    // Stores the "url" extra of a launcher intent if it is a web URL or an app deep link.
    private fun checkIntentForUrl(intent: Intent) {
        if (intent.action == Intent.ACTION_MAIN && intent.hasExtra("url")) {
            val url: String? = intent.getStringExtra("url")
            if (url != null) {
                val matches: Boolean = Patterns.WEB_URL.matcher(url).matches()

                if (!matches && !url.startsWith("wootapp://")) {
                    return
                }

                PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("lastIntentUrl", url).commit()
            }
        }
    }

    companion object {
        private const val TAG = "MainActivity"
    }
}
