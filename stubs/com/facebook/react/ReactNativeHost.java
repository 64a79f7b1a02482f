// Stand-in for React Native's ReactNativeHost: builds the context and the packages' modules once.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public abstract class ReactNativeHost {
  private final Application mApplication;
  private ReactApplicationContext mReactApplicationContext;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  protected abstract List<ReactPackage> getPackages();

  /**
   * Builds the context and modules synchronously on first call; React Native's host does this
   * through a ReactInstanceManager that loads the JavaScript bundle.
   */
  public synchronized ReactApplicationContext getReactApplicationContext() {
    if (mReactApplicationContext == null) {
      mReactApplicationContext = new ReactApplicationContext(mApplication);
      for (ReactPackage reactPackage : getPackages()) {
        for (NativeModule module : reactPackage.createNativeModules(mReactApplicationContext)) {
          mReactApplicationContext.addNativeModule(module);
        }
      }
    }
    return mReactApplicationContext;
  }
}
