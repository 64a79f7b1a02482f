package com.selsabex.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * Mimics a home-screen launch, with the URL carried as a url extra rather than as intent data.
   */
  private static Intent launcher(String url) {
    return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).putExtra("url", url);
  }

  /**
   * Null means nothing was stored, since Robolectric gives each test fresh preferences.
   */
  private static String lastIntentUrl() {
    return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .getString("lastIntentUrl", null);
  }

  @Test
  public void startStoresOnlyWebUrlsAndAppLinks() {
    Robolectric.buildActivity(MainActivity.class, launcher("hello")).setup();
    assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
    assertNull(lastIntentUrl());
    Robolectric.buildActivity(MainActivity.class, launcher("https://www.example.com/deal")).setup();
    assertEquals("https://www.example.com/deal", lastIntentUrl());
    Robolectric.buildActivity(MainActivity.class, launcher("wootapp://deal/1")).setup();
    assertEquals("wootapp://deal/1", lastIntentUrl());
  }

  @Test
  public void newIntentStoresViewDataAndChecksLauncherUrls() {
    ActivityController<MainActivity> activity =
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
    activity.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("wootapp://deal/2")));
    assertEquals("wootapp://deal/2", lastIntentUrl());
    activity.newIntent(launcher("hello"));
    assertEquals("wootapp://deal/2", lastIntentUrl());
    activity.newIntent(launcher("https://www.example.com/deal"));
    assertEquals("https://www.example.com/deal", lastIntentUrl());
  }
}
