/*
 * Drives the accept button of CCShowService. Pressing it shows the hover drawable. Releasing it
 * restores the normal drawable, answers the call through CallUtil with the service's context, and
 * then notifies the service through onCallAccepted.
 */
package com.torvira.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.isw.android.corp.telephony.CallUtil;
import com.torvira.jiuling.R;

final class AcceptTouchListener implements View.OnTouchListener {
    final CCShowService service;

    AcceptTouchListener(CCShowService service) {
        this.service = service;
    }

    /**
     * Returns false for every action, so the touch is never consumed and the view's own handling
     * still runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.service.acceptButton.setBackgroundResource(R.drawable.isw_accept_button_hover);
                return false;
            case MotionEvent.ACTION_UP:
                this.service.acceptButton.setBackgroundResource(R.drawable.isw_accept_button);
                CallUtil.acceptCall(this.service.context);
                this.service.onCallAccepted();
                return false;
            default:
                return false;
        }
    }
}
