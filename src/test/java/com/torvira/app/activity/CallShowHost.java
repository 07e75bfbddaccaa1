/*
 * Helpers the screen tests import, plus a run test that prints the screens step by step.
 * Broadcasts go to the application and the main looper is idled so receivers and handlers finish
 * before returning; ring and callOut then take the service or activity the receiver asked for from
 * Robolectric's records and build it by the class name in that intent. The Telecom shadow replaces
 * TelecomManager and counts answers and ends in static fields.
 */
package com.torvira.app.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelecomManager;

/**
 * The start: Robolectric hosts the app as the phone would. This class does only the phone's part (its
 * broadcasts, creating what the app's receiver starts, a finger's touches) and prints what the app shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallShowHost.Telecom.class)
public class CallShowHost {
    /** The phone's telecom service, which records the calls the app answers and ends. */
    @Implements(TelecomManager.class)
    public static class Telecom extends ShadowTelecomManager {
        /**
         * Static, shared by every instance and test; CallScreensTest resets both before each test.
         */
        static int answered;
        static int ended;

        @Implementation
        @Override
        protected void acceptRingingCall() {
            answered++;
        }

        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            return true;
        }
    }

    static void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling runs receivers and posted handler messages now, so callers can assert right
        // after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent phoneState(String state) {
        return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state);
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<T> named(Intent started) throws ClassNotFoundException {
        // Loads the class the receiver named in its intent, so the test builds exactly what was
        // started; an unknown name throws ClassNotFoundException.
        return (Class<T>) Class.forName(started.getComponent().getClassName());
    }

    /** The phone rings; the service that the receiver starts is created and started. */
    static ServiceController<CCShowService> ring() throws Exception {
        broadcast(phoneState(TelephonyManager.EXTRA_STATE_RINGING));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The started intent is passed on; create then startCommand runs onStartCommand, which
        // adds the overlay.
        return Robolectric.buildService(CallShowHost.<CCShowService>named(started), started).create().startCommand(0, 1);
    }

    /** A call goes out; the activity that the receiver starts is created and shown. */
    static ActivityController<CCShowActivity> callOut() throws Exception {
        broadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup runs create, start, resume and visible, so the button is attached and can be
        // shown.
        return Robolectric.buildActivity(CallShowHost.<CCShowActivity>named(started), started).setup();
    }

    static void touch(View view, int action) {
        // A bare event at 0,0 with zero times; only the action varies between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        // Idles so anything a listener posts to the main thread has run before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
    }

    private static void show(String step, Button... buttons) {
        StringBuilder line = new StringBuilder(step + " -> shows:");
        for (Button button : buttons) {
            // Hidden buttons add nothing, so after answering only the end-call and keypad buttons'
            // texts appear.
            line.append(button.isShown() ? " [" + button.getText() + "]" : "");
        }
        System.out.println(line + "  (calls answered " + Telecom.answered + ", ended " + Telecom.ended + ")");
    }

    /**
     * Runs the whole flow in one pass without resetting counters, printing each step; it asserts
     * nothing.
     */
    @Test
    public void run() throws Exception {
        CCShowService service = ring().get();
        Button[] overlay = {service.acceptButton, service.hangupButton, service.endCallButton, service.keyboardButton};
        show("The phone rings", overlay);
        tap(service.acceptButton);
        show("Answer touched", overlay);
        tap(service.endCallButton);
        show("End call touched", overlay);
        System.out.println("Call service stopped: " + shadowOf(service).isStoppedBySelf());
        CCShowActivity activity = callOut().get();
        show("A call goes out", activity.hangupButton);
        tap(activity.hangupButton);
        // No buttons are passed, so this line shows only the counters.
        show("Hang up touched");
        System.out.println("Call screen finished: " + activity.isFinishing());
    }
}
