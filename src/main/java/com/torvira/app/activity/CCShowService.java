/*
 * Draws the incoming-call overlay over other apps while the phone rings. onStartCommand inflates
 * it once and adds it to the window manager, and each button gets a touch listener holding this
 * service. onCallAccepted swaps the answer and reject buttons for end-call and keypad. A
 * main-thread handler message with what 2 removes the overlay and stops the service, and onDestroy
 * removes it too, so the view leaves the window manager whichever way the service ends.
 */
package com.torvira.app.activity;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.torvira.jiuling.R;

public class CCShowService extends Service {
    Context context;
    Button acceptButton;
    Button hangupButton;
    Button endCallButton;
    Button keyboardButton;
    View overlay;
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                removeOverlay();
                stopSelf();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The null check makes a repeated start command, such as a second ringing broadcast, reuse
        // the overlay instead of adding a second view.
        if (overlay == null) {
            context = this;
            overlay = LayoutInflater.from(this).inflate(R.layout.isw_call_show, null);
            acceptButton = overlay.findViewById(R.id.acceptButton);
            hangupButton = overlay.findViewById(R.id.hangupButton);
            endCallButton = overlay.findViewById(R.id.endCallButton);
            keyboardButton = overlay.findViewById(R.id.keyboardButton);
            acceptButton.setOnTouchListener(new AcceptTouchListener(this));
            hangupButton.setOnTouchListener(new ServiceHangupTouchListener(this));
            endCallButton.setOnTouchListener(new ServiceHangupAltTouchListener(this));
            keyboardButton.setOnTouchListener(new KeyboardTouchListener(this));
            getSystemService(WindowManager.class).addView(overlay, new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT));
        }
        // Not sticky, so the system does not recreate the service after its process is killed
        // unless a new start arrives.
        return START_NOT_STICKY;
    }

    void onCallAccepted() {
        acceptButton.setVisibility(View.GONE);
        hangupButton.setVisibility(View.GONE);
        endCallButton.setVisibility(View.VISIBLE);
        keyboardButton.setVisibility(View.VISIBLE);
    }

    /**
     * Clearing overlay after removal makes a second call, from the handler and then onDestroy, do
     * nothing.
     */
    private void removeOverlay() {
        if (overlay != null) {
            getSystemService(WindowManager.class).removeView(overlay);
            overlay = null;
        }
    }

    @Override
    public void onDestroy() {
        removeOverlay();
    }
}
