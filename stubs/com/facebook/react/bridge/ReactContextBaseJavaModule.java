// Stand-in for React Native's ReactContextBaseJavaModule.
package com.facebook.react.bridge;

import android.app.Activity;

/**
 * Unlike React Native's, offers no getReactApplicationContext.
 */
public abstract class ReactContextBaseJavaModule implements NativeModule {
  private final ReactApplicationContext mReactApplicationContext;

  public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    mReactApplicationContext = reactContext;
  }

  protected Activity getCurrentActivity() {
    return mReactApplicationContext.getCurrentActivity();
  }
}
