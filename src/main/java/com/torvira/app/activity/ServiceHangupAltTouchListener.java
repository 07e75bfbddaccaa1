/*
 * Drives CCShowService's endCallButton. Pressing it shows the hover drawable. Releasing it
 * restores the normal drawable, ends the call through CallUtil, posts message code 2 to the
 * service's handler, and then disables the button.
 */
package com.torvira.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.isw.android.corp.telephony.CallUtil;
import com.torvira.jiuling.R;

final class ServiceHangupAltTouchListener implements View.OnTouchListener {
    final CCShowService service;

    ServiceHangupAltTouchListener(CCShowService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.service.endCallButton.setBackgroundResource(R.drawable.isw_hangup_button_hover);
                break;
            case MotionEvent.ACTION_UP:
                this.service.endCallButton.setBackgroundResource(R.drawable.isw_hangup_button);
                CallUtil.hangupCall(this.service.context);
                this.service.handler.sendEmptyMessage(2);
                // Android does not deliver touches on a disabled view to its touch listener, so
                // after one release no further hang-up runs until the button is enabled again.
                this.service.endCallButton.setEnabled(false);
                break;
            default:
                break;
        }
        return false;
    }
}
