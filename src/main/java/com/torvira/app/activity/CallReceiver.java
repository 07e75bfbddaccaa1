/*
 * Routes phone broadcasts: an outgoing call opens the call activity in a new task, a ringing state
 * starts the overlay service and an idle state stops it.
 */
package com.torvira.app.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class CallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Checked first because this broadcast carries no phone state to read.
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            context.startActivity(new Intent(context, CCShowActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        Intent service = new Intent(context, CCShowService.class);
        // Offhook or a missing state matches neither branch, so the overlay stays as it is.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            context.startService(service);
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            context.stopService(service);
        }
    }
}
