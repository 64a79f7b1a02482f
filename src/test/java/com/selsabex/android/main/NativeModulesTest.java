/*
 * Robolectric tests that start MainActivity, fetch native modules from the React host by the names
 * JavaScript uses, and call their methods with a Settled recorder in place of a JavaScript
 * promise. SettingsAndroid is checked for single and batch reads and writes over the default
 * preferences. AmazonPush is checked for how register settles once ADM's broadcasts reach the
 * app's handler. deliver stands in for the device by running the handler service that Robolectric
 * only records, and PushTest reuses start, call and deliver.
 */
package com.selsabex.android.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.amazon.device.messaging.ADM;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class NativeModulesTest {
  /** JavaScript's side of a promise: what it was settled with. */
  static class Settled implements Promise {
    /**
     * Stays null until resolve runs, and a missing key also resolves null, so the two read the
     * same.
     */
    Object value;
    String code;
    String message;

    @Override
    public void resolve(Object v) {
      value = v;
    }

    @Override
    public void reject(String c, String m) {
      code = c;
      message = m;
    }
  }

  /** Starts the app as Android does and gets the module JavaScript finds under name. */
  static NativeModule start(String name) {
    // setup drives the activity through create and resume; the host then builds its context and
    // modules once and hands back the same ones on every later lookup.
    Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
    return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
        .getReactApplicationContext().getNativeModule(name);
  }

  static Settled call(Consumer<Promise> method) {
    Settled promise = new Settled();
    method.accept(promise);
    return promise;
  }

  /** The device's part: runs the service that the app's receiver started for the last broadcast. */
  static void deliver() {
    // Runs queued broadcasts, so the receiver asks to start the handler service, which Robolectric
    // records but does not run.
    shadowOf(getMainLooper()).idle();
    ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    List<Intent> started = app.getAllStartedServices();
    // Only the last started service runs and the rest are cleared, so a broadcast sent last, like
    // the error below, is the one handled; an empty list throws.
    Intent last = started.get(started.size() - 1);
    app.clearStartedServices();
    // handleIntent calls onHandleIntent on this thread, so any promise the handler settles is
    // settled before deliver returns.
    Robolectric.buildIntentService(WootADMMessageHandler.class, last).create().handleIntent();
  }

  private static List<String> getMultiple(AndroidSettingsModule settings, String... keys) {
    WritableArray array = Arguments.createArray();
    for (String key : keys) {
      array.pushString(key);
    }
    ReadableArray result = (ReadableArray) call(p -> settings.getMultiple(array, p)).value;
    List<String> values = new ArrayList<>();
    for (int i = 0; i < result.size(); i++) {
      values.add(result.getString(i));
    }
    return values;
  }

  @Test
  public void settingsAndroidStoresAndReadsStrings() {
    AndroidSettingsModule settings = (AndroidSettingsModule) start("SettingsAndroid");
    call(p -> settings.set("a", "1", p));
    call(p -> settings.set("b", "2", p));
    assertEquals("1", call(p -> settings.get("a", p)).value);
    assertEquals("2", call(p -> settings.get("b", p)).value);
    assertNull(call(p -> settings.get("missing", p)).value);
    assertEquals(Arrays.asList("1", null, "2"), getMultiple(settings, "a", "missing", "b"));

    call(p -> settings.setMultiple(new JavaOnlyMap(Map.of("c", "3", "d", "4")), p));
    assertEquals(Arrays.asList("3", "4"), getMultiple(settings, "c", "d"));

    // A boolean written outside the module is expected back as the string true.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putBoolean("flag", true).commit();
    assertEquals("true", call(p -> settings.get("flag", p)).value);
  }

  @Test
  public void amazonPushSettlesWithRegistrationResult() {
    ADMModule push = (ADMModule) start("AmazonPush");
    Application app = RuntimeEnvironment.getApplication();
    Settled failed = call(push::register);
    app.sendBroadcast(new Intent("com.amazon.device.messaging.intent.REGISTRATION")
        .setPackage(app.getPackageName()).putExtra("error", "SERVICE_NOT_AVAILABLE"));
    deliver();
    assertEquals("EUNSPECIFIED", failed.code);
    assertTrue(failed.message.startsWith("ADM Registration Error:"));

    Settled first = call(push::register);
    assertNull(first.value);
    deliver();
    String id = (String) first.value;
    assertFalse(id.isEmpty());
    assertEquals(id, call(push::register).value);

    // With no pending promise, a registration started directly through ADM stores a new random id,
    // which register is then expected to return.
    ADMModule.sRegistrationPromise = null;
    new ADM(app).startRegister();
    deliver();
    assertNotEquals(id, call(push::register).value);
  }
}
