// Stand-in for React Native's ReactActivityDelegate: starts the host's context, with an empty
// root view where JavaScript would render the main component.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactActivityDelegate {
  private final Activity mActivity;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    mActivity = activity;
  }

  private ReactNativeHost getReactNativeHost() {
    return ((ReactApplication) mActivity.getApplication()).getReactNativeHost();
  }

  public void onCreate(Bundle savedInstanceState) {
    getReactNativeHost().getReactApplicationContext();
    mActivity.setContentView(new FrameLayout(mActivity));
  }

  public void onResume() {
    getReactNativeHost().getReactApplicationContext().setCurrentActivity(mActivity);
  }
}
