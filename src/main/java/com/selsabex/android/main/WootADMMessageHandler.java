/*
 * Receives Amazon Device Messaging callbacks. The nested Receiver routes intents to this handler,
 * and message payloads are read from intent extras and passed to NotificationHandler. Registration
 * outcomes settle the promise that ADMModule.register left in its static field. Unregistration is
 * ignored.
 */
package com.selsabex.android.main;

import android.content.Intent;
import android.os.Bundle;

import com.amazon.device.messaging.ADMMessageHandlerBase;
import com.amazon.device.messaging.ADMMessageReceiver;

public class WootADMMessageHandler extends ADMMessageHandlerBase {

  private static final String TAG = "WootADMMessageHandler";

  public WootADMMessageHandler() {
    super("");
  }

  @Override
  protected void onMessage(Intent intent) {
    Bundle data = intent.getExtras();
    // Missing keys give null strings, which are passed on unchanged.
    String message = data.getString("message");
    String url = data.getString("url");
    String topicId = data.getString("topicId");

    new NotificationHandler(this).handle(message, url, topicId);
  }

  @Override
  protected void onRegistrationError(String errorMessage) {
    // Both callbacks settle the promise stored by ADMModule.register, if it ran in this process.
    if (ADMModule.sRegistrationPromise != null) {
      ADMModule.sRegistrationPromise.reject("EUNSPECIFIED", "ADM Registration Error: " + errorMessage);
    }
  }

  @Override
  protected void onRegistered(String registrationId) {
    if (ADMModule.sRegistrationPromise != null) {
      ADMModule.sRegistrationPromise.resolve(registrationId);
    }
  }

  @Override
  protected void onUnregistered(String registrationId) {

  }

  public static class Receiver extends ADMMessageReceiver {

    public Receiver()
    {
      // Tells the ADM receiver base which handler class gets its work.
      super(WootADMMessageHandler.class);
    }
  }
}
