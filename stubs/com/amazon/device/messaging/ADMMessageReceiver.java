// Stand-in for ADM's ADMMessageReceiver: starts the app's handler with each ADM intent.
package com.amazon.device.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ADMMessageReceiver extends BroadcastReceiver {
  private final Class<? extends ADMMessageHandlerBase> mHandler;

  public ADMMessageReceiver(Class<? extends ADMMessageHandlerBase> handler) {
    mHandler = handler;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    context.startService(new Intent(intent).setClass(context, mHandler));
  }
}
