/*
 * Checks that an ADM message for a topic switched on in SettingsAndroid shows one notification
 * with the expected channel, text, colour, icon and auto-cancel flag. Its tap intent is expected
 * to be a VIEW of the message URL that resolves to MainActivity. Each of the following is expected
 * to show nothing: a repeat of the same URL, even after the notification is dismissed, an unknown
 * or switched-off topic, and a message with no URL.
 */
package com.selsabex.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
  /**
   * The test expects the handler to pair these topic ids with the MainDaily and WootOff settings.
   */
  private static final String MAIN_DAILY = "f465a991-8caf-44bb-bafd-31648e194397";
  private static final String WOOT_OFF = "c9e4457c-f40a-4eb2-ac7d-838d8ff5395b";

  /**
   * Sends the broadcast ADM would, then runs the handler synchronously through deliver so any
   * notification exists on return.
   */
  private static void push(String topicId, String url) {
    Application app = RuntimeEnvironment.getApplication();
    app.sendBroadcast(new Intent("com.amazon.device.messaging.intent.RECEIVE")
        .setPackage(app.getPackageName()).putExtra("message", "Deal of the day")
        .putExtra("url", url).putExtra("topicId", topicId));
    NativeModulesTest.deliver();
  }

  @Test
  public void pushShowsNotificationForSubscribedTopicOnce() {
    AndroidSettingsModule settings =
        (AndroidSettingsModule) NativeModulesTest.start("SettingsAndroid");
    NativeModulesTest.call(p -> settings.set("MainDaily", "true", p));
    NativeModulesTest.call(p -> settings.set("WootOff", "false", p));
    Application app = RuntimeEnvironment.getApplication();
    NotificationManager manager = app.getSystemService(NotificationManager.class);

    push(MAIN_DAILY, "wootapp://deal/1");
    StatusBarNotification[] shown = manager.getActiveNotifications();
    assertEquals(1, shown.length);
    // Tagged by URL with id 0, so a second notification for the same URL would replace the first
    // rather than stack.
    assertEquals("wootapp://deal/1", shown[0].getTag());
    assertEquals(0, shown[0].getId());
    Notification notification = shown[0].getNotification();
    assertEquals("MainDaily", notification.getChannelId());
    assertNotNull(manager.getNotificationChannel("MainDaily"));
    assertEquals("Deal of the day",
        notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    assertEquals(app.getColor(R.color.notification_green), notification.color);
    assertEquals(R.drawable.ic_notification, notification.getSmallIcon().getResId());
    assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    // The pending intent's saved intent is what a tap would launch.
    Intent open = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(Intent.ACTION_VIEW, open.getAction());
    assertEquals("wootapp://deal/1", open.getDataString());
    assertEquals(MainActivity.class.getName(),
        app.getPackageManager().resolveActivity(open, 0).activityInfo.name);

    manager.cancelAll();
    push(MAIN_DAILY, "wootapp://deal/1");
    push("00000000-0000-0000-0000-000000000000", "wootapp://deal/2");
    push(WOOT_OFF, "wootapp://deal/3");
    push(MAIN_DAILY, null);
    assertEquals(0, manager.getActiveNotifications().length);
  }
}
