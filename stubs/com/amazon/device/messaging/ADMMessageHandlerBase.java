// Stand-in for ADM's ADMMessageHandlerBase: turns ADM's intents into calls.
package com.amazon.device.messaging;

import android.app.IntentService;
import android.content.Intent;

/**
 * Dispatches each intent by action: receive goes to onMessage, and registration goes to the error,
 * unregistered or registered callback, saving a new id for ADM.getRegistrationId before
 * onRegistered runs.
 */
public abstract class ADMMessageHandlerBase extends IntentService {
  static final String ACTION_REGISTRATION = "com.amazon.device.messaging.intent.REGISTRATION";
  static final String ACTION_RECEIVE = "com.amazon.device.messaging.intent.RECEIVE";
  static final String EXTRA_REGISTRATION_ID = "registration_id";

  protected ADMMessageHandlerBase(String name) {
    super(name);
  }

  protected abstract void onMessage(Intent intent);

  protected abstract void onRegistrationError(String errorMessage);

  protected abstract void onRegistered(String registrationId);

  protected abstract void onUnregistered(String registrationId);

  @Override
  protected void onHandleIntent(Intent intent) {
    if (ACTION_RECEIVE.equals(intent.getAction())) {
      onMessage(intent);
    } else if (ACTION_REGISTRATION.equals(intent.getAction())) {
      if (intent.hasExtra("error")) {
        onRegistrationError(intent.getStringExtra("error"));
      } else if (intent.hasExtra("unregistered")) {
        onUnregistered(intent.getStringExtra("unregistered"));
      } else {
        String id = intent.getStringExtra(EXTRA_REGISTRATION_ID);
        ADM.store(this).edit().putString(EXTRA_REGISTRATION_ID, id).commit();
        onRegistered(id);
      }
    }
  }
}
