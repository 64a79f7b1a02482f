// Stand-in for Amazon Device Messaging (see README): delivers a new random registration id;
// the id is kept once the app's handler has received it.
package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class ADM {
  private final Context mContext;

  public ADM(Context context) {
    mContext = context;
  }

  static SharedPreferences store(Context context) {
    return context.getSharedPreferences("adm", Context.MODE_PRIVATE);
  }

  public String getRegistrationId() {
    return store(mContext).getString(ADMMessageHandlerBase.EXTRA_REGISTRATION_ID, null);
  }

  public void startRegister() {
    String id = UUID.randomUUID().toString();
    mContext.sendBroadcast(new Intent(ADMMessageHandlerBase.ACTION_REGISTRATION)
        .setPackage(mContext.getPackageName())
        .putExtra(ADMMessageHandlerBase.EXTRA_REGISTRATION_ID, id));
  }
}
