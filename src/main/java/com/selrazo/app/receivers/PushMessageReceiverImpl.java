/*
 * Receives callbacks from the push SDK by extending its receiver base class. Each override first
 * hands the event to the base implementation; the click handler then also logs the notification
 * content.
 */
package com.selrazo.app.receivers;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {

    @Override
    public void onReceiveRegId(Context context, String regId) {
        super.onReceiveRegId(context, regId);
    }


    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage event) {
        super.onTransmissionMessage(context, event);
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage event) {
        super.onNotificationMessageClicked(context, event);
        // Logs at error level under tag "data" and starts no screen, so a click here does nothing
        // else.
        Log.e("data","payload=========="+event.getContent());
    }


}
