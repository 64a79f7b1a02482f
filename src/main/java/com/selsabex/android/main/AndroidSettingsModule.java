/*
 * Exposes the default SharedPreferences to React Native JavaScript as the "SettingsAndroid"
 * module, reading and writing values as strings and answering every call through a Promise. Each
 * method fetches the preferences anew via getPreferences, which reads the static context stored by
 * the most recent constructor call, so a module must be built before any method runs. Reads turn
 * non-string values into strings with toString, while writes always store strings.
 */
package com.selsabex.android.main;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableArray;

import java.util.Map;

import javax.annotation.Nonnull;

public class AndroidSettingsModule extends ReactContextBaseJavaModule {
  private static final String TAG = "AndroidSettingsModule";
  /**
   * Static and reassigned by each constructor, so all instances read preferences through the
   * latest context.
   */
  private static ReactApplicationContext sContext;

  public AndroidSettingsModule(ReactApplicationContext reactContext) {
    super(reactContext);
    sContext = reactContext;
  }

  @Nonnull
  @Override
  public String getName() {
    return "SettingsAndroid";
  }

  @ReactMethod
  public void get(String key, Promise promise) {
    // A missing key makes getString return null, which resolves to null without entering the
    // catch.
    SharedPreferences prefs = getPreferences();
    try {
      promise.resolve(prefs.getString(key, null));
    } catch (ClassCastException ce) {
      promise.resolve(prefs.getAll().get(key).toString());
    }
  }

  @ReactMethod
  public void getMultiple(ReadableArray keys, Promise promise) {
    SharedPreferences prefs = getPreferences();
    WritableArray result = Arguments.createArray();
    Map<String, ?> all = prefs.getAll();

    // The result keeps the order of keys, one entry per key, so duplicate keys yield duplicate
    // entries.
    for (int i = 0; i < keys.size(); ++i) {
      String key = keys.getString(i);
      if (all.containsKey(key)) {
        result.pushString(all.get(key).toString());
      } else {
        result.pushString(null);
      }
    }
    promise.resolve(result);
  }

  @ReactMethod
  public void set(String key, String value, Promise promise) {
    // commit writes synchronously, so the promise resolves only after the value is stored.
    getPreferences().edit().putString(key, value).commit();
    promise.resolve(null);
  }

  @ReactMethod
  public void setMultiple(ReadableMap map, Promise promise) {
    // All keys go through one editor and one commit, so the whole map is written together.
    SharedPreferences.Editor editor = getPreferences().edit();
    ReadableMapKeySetIterator it = map.keySetIterator();
    while (it.hasNextKey()) {
      String key = it.nextKey();
      editor.putString(key, map.getString(key));
    }
    editor.commit();
    promise.resolve(null);
  }

  private SharedPreferences getPreferences() {
    return PreferenceManager.getDefaultSharedPreferences(sContext);
  }
}
