/*
 * Turns an incoming push message into a system notification when the user is subscribed to its
 * topic. handle maps the channel id to a topic name, checks the topic's subscription flag in the
 * default SharedPreferences, and drops repeats of the last URL it stored; only then does
 * sendNotification build a notification that opens the URL in a viewer. The topic name doubles as
 * the Android notification channel id and name.
 */
package com.selsabex.android.main;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class NotificationHandler {
  private static final String TAG = "NotificationHandler";
  /**
   * Fixed, read-only lookup from incoming channel ids to topic names, which are also the
   * preference keys holding each subscription flag.
   */
  private static final Map<String, String> TOPICS;
  static {
    Map<String, String> m = new HashMap<>();
    m.put("d42a8f31-eece-4456-b0d3-921d80ff0cb2", "Appsclusive");
    m.put("f465a991-8caf-44bb-bafd-31648e194397", "MainDaily");
    m.put("c9e4457c-f40a-4eb2-ac7d-838d8ff5395b", "WootOff");
    m.put("d3b7efb9-63d5-43ec-939b-e21fd0db8c32", "Marketing");
    TOPICS = Collections.unmodifiableMap(m);
  }

  private final Context mContext;

  public NotificationHandler(Context context) {
    mContext = context;
  }

  public void handle(String text, String url, String channelId) {
    // Unknown channel ids are logged and ignored, so no notification is shown for them.
    if (!TOPICS.containsKey(channelId)) {
      Log.e(TAG, "topic ID not found: " + channelId);
      return;
    }

    String topic = TOPICS.get(channelId);
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.mContext);
    Map<String, ?> all = preferences.getAll();
    if (all.containsKey(topic)) {
      // Comparing toString to "true" accepts a flag stored either as boolean true or as the string
      // "true".
      boolean subscribed = all.get(topic).toString().equals("true");
      String lastUrl = preferences.getString("lastPushUrl", "");
      // A null URL, or one equal to the last pushed URL, is dropped, so a message delivered twice
      // notifies only once.
      if (subscribed && url != null && !url.equals(lastUrl)) {
        // The URL is recorded before sending, so a later repeat is suppressed even if this
        // notification fails to show.
        preferences.edit().putString("lastPushUrl", url).commit();
        sendNotification(text, url, topic);
      }
    }
  }

  private void sendNotification(String text, String url, String topic) {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0 /* request code */, intent,
        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext, topic)
        .setColor(mContext.getColor(R.color.notification_green))
        .setSmallIcon(R.drawable.ic_notification)
        .setContentText(text)
        .setAutoCancel(true)
        .setSound(soundUri)
        .setContentIntent(pendingIntent)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(text));

    NotificationManager notificationManager =
        (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
    // Runs on every send; creating a channel whose id already exists does not add a second
    // channel.
    notificationManager.createNotificationChannel(
        new NotificationChannel(topic, topic, NotificationManager.IMPORTANCE_DEFAULT));
    // Using the URL as tag with id 0 lets notifications for different URLs coexist, while one with
    // the same tag would replace the earlier one.
    notificationManager.notify(url, 0, notificationBuilder.build());
  }
}
