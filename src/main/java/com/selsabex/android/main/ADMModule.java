/*
 * Exposes Amazon Device Messaging registration to JavaScript as the native module AmazonPush.
 * register saves its promise in a static field. It settles that promise at once when the ADM class
 * is missing, no activity is current, or an ID already exists. Otherwise it starts registration,
 * and WootADMMessageHandler's callbacks settle the saved promise later.
 */
package com.selsabex.android.main;

import android.app.Activity;
import android.util.Log;

import com.amazon.device.messaging.ADM;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;

public class ADMModule extends ReactContextBaseJavaModule {
  private static final String TAG = "ADMModule";

  /**
   * Shared with WootADMMessageHandler; each register call overwrites it, so a later callback
   * settles only the most recent caller's promise.
   */
  public static Promise sRegistrationPromise;

  public ADMModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @ReactMethod
  public void register(Promise promise) {
    sRegistrationPromise = promise;

    // Check whether the ADM library is present on this device
    boolean admAvailable = true;
    try {
      // Loading the class by name lets a missing Amazon runtime surface as a promise rejection
      // instead of an error.
      Class.forName("com.amazon.device.messaging.ADM");
    } catch (ClassNotFoundException e) {
      admAvailable = false;
      sRegistrationPromise.reject("EUNSPECIFIED", "ADM is not available on this device");
    }

    if (admAvailable) {
      Activity activity = getCurrentActivity();
      if (activity != null) {
        ADM adm = new ADM(activity);
        if (adm.getRegistrationId() == null) {
          // The result arrives in WootADMMessageHandler
          adm.startRegister();
        } else {
          Log.d(TAG, "register: " + adm.getRegistrationId());
          sRegistrationPromise.resolve(adm.getRegistrationId());
        }
      } else {
        sRegistrationPromise.reject("EUNSPECIFIED", "No current activity");
      }
    }
  }

  @Nonnull
  @Override
  public String getName() {
    return "AmazonPush";
  }
}
