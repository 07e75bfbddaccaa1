/*
 * Gives the device's Android ID from secure settings as the phone's unique id.
 */
package com.torvira.comm;

import android.content.Context;
import android.provider.Settings;

public enum BaseCommon {
    INSTANCE;

    public String getPhoneUniqueId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
