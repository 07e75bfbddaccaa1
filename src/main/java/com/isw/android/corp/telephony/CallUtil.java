/*
 * Answers or ends the current call through the system telecom service, for callers that hold only
 * a Context.
 */
package com.isw.android.corp.telephony;

import android.content.Context;
import android.telecom.TelecomManager;

public class CallUtil {
    public static void acceptCall(Context context) {
        context.getSystemService(TelecomManager.class).acceptRingingCall();
    }

    public static void hangupCall(Context context) {
        context.getSystemService(TelecomManager.class).endCall();
    }
}
