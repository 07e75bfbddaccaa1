/*
 * Drives the call screens through Robolectric: each test rings or places a call by broadcast,
 * touches buttons with raw down and up events, and checks visibility, backgrounds and how many
 * calls the shadow telecom service saw answered or ended. Ringing covers answering then ending,
 * rejecting, opening the keypad and the call going idle by itself; placing a call covers the
 * activity's hang-up button.
 */
package com.torvira.app.activity;

import static com.torvira.app.activity.CallShowHost.broadcast;
import static com.torvira.app.activity.CallShowHost.callOut;
import static com.torvira.app.activity.CallShowHost.phoneState;
import static com.torvira.app.activity.CallShowHost.ring;
import static com.torvira.app.activity.CallShowHost.tap;
import static com.torvira.app.activity.CallShowHost.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import com.torvira.app.activity.CallShowHost.Telecom;
import com.torvira.jiuling.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Telecom.class)
public class CallScreensTest {
    @Before
    public void noCallsYet() {
        // The counters are static, so without this reset counts from an earlier test would break
        // checks like answered equal to 1.
        Telecom.answered = 0;
        Telecom.ended = 0;
    }

    /**
     * isShown is false when the view or any parent is hidden or detached, so buttons of a removed
     * overlay read as hidden.
     */
    private static void assertShown(boolean shown, View... views) {
        for (View view : views) {
            assertEquals(shown, view.isShown());
        }
    }

    private static void assertBackground(int drawable, View view) {
        // Compares the resource id the drawable was created from, so the check tells which
        // drawable resource is set.
        assertEquals(drawable, shadowOf(view.getBackground()).getCreatedFromResId());
    }

    /**
     * All four buttons hidden and the service stopped by its own stopSelf rather than from
     * outside.
     */
    private static void assertOverlayGone(CCShowService service) {
        assertShown(false, service.acceptButton, service.hangupButton, service.endCallButton, service.keyboardButton);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void answerSwitchesTheOverlayToTheCallAndEndCallEndsIt() throws Exception {
        CCShowService service = ring().get();
        assertShown(true, service.acceptButton, service.hangupButton);
        assertShown(false, service.endCallButton, service.keyboardButton);

        // Down shows the hover background; the answer happens only on up, which also restores the
        // plain background.
        touch(service.acceptButton, MotionEvent.ACTION_DOWN);
        assertBackground(R.drawable.isw_accept_button_hover, service.acceptButton);
        touch(service.acceptButton, MotionEvent.ACTION_UP);
        assertBackground(R.drawable.isw_accept_button, service.acceptButton);
        assertEquals(1, Telecom.answered);
        assertShown(true, service.endCallButton, service.keyboardButton);
        assertShown(false, service.acceptButton, service.hangupButton);

        touch(service.endCallButton, MotionEvent.ACTION_DOWN);
        assertBackground(R.drawable.isw_hangup_button_hover, service.endCallButton);
        touch(service.endCallButton, MotionEvent.ACTION_UP);
        assertEquals(1, Telecom.ended);
        assertOverlayGone(service);
    }

    @Test
    public void hangUpEndsTheRingingCall() throws Exception {
        CCShowService service = ring().get();
        touch(service.hangupButton, MotionEvent.ACTION_DOWN);
        assertBackground(R.drawable.isw_hangup_button_hover, service.hangupButton);
        touch(service.hangupButton, MotionEvent.ACTION_UP);
        // Rejecting must not answer first: answered stays 0 while ended becomes 1.
        assertEquals(0, Telecom.answered);
        assertEquals(1, Telecom.ended);
        assertOverlayGone(service);
    }

    @Test
    public void keypadRemovesTheOverlayAndTheCallGoesOn() throws Exception {
        CCShowService service = ring().get();
        tap(service.acceptButton);
        tap(service.keyboardButton);
        // The keypad only removes the overlay; the call is not ended.
        assertEquals(0, Telecom.ended);
        assertOverlayGone(service);
    }

    @Test
    public void theCallEndingByItselfStopsTheService() throws Exception {
        ServiceController<CCShowService> controller = ring();
        // Idle reaches the receiver, which asks to stop the service; Robolectric records that
        // request without destroying, so the test destroys through the controller.
        broadcast(phoneState(TelephonyManager.EXTRA_STATE_IDLE));
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals(CCShowService.class.getName(), stopped.getComponent().getClassName());
        // Destroying runs onDestroy, which must remove the overlay so the buttons read as hidden.
        CCShowService service = controller.destroy().get();
        assertShown(false, service.acceptButton, service.hangupButton);
    }

    @Test
    public void outgoingCallShowsHangUpThatEndsTheCall() throws Exception {
        CCShowActivity activity = callOut().get();
        assertShown(true, activity.hangupButton);
        touch(activity.hangupButton, MotionEvent.ACTION_DOWN);
        assertBackground(R.drawable.isw_hangup_button_hover, activity.hangupButton);
        touch(activity.hangupButton, MotionEvent.ACTION_UP);
        assertEquals(1, Telecom.ended);
        assertTrue(activity.isFinishing());
    }
}
