// Stand-in for React Native's ReactActivity (see README): runs the subclass's delegate.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;

/**
 * Unlike React Native's, only onCreate and onResume reach the delegate.
 */
public abstract class ReactActivity extends Activity {
  private ReactActivityDelegate mDelegate;

  protected abstract String getMainComponentName();

  protected abstract ReactActivityDelegate createReactActivityDelegate();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mDelegate = createReactActivityDelegate();
    mDelegate.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
    mDelegate.onResume();
  }
}
