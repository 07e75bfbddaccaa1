/*
 * Drives the hang-up button of CCShowActivity. Pressing it shows the hover drawable. Releasing it
 * restores the normal drawable, ends the call through CallUtil, and then posts message code 2 to
 * the activity's handler.
 */
package com.torvira.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.isw.android.corp.telephony.CallUtil;
import com.torvira.jiuling.R;

final class ActivityHangupTouchListener implements View.OnTouchListener {
    final CCShowActivity activity;

    ActivityHangupTouchListener(CCShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.activity.hangupButton.setBackgroundResource(R.drawable.isw_hangup_button_hover);
                break;
            case MotionEvent.ACTION_UP:
                this.activity.hangupButton.setBackgroundResource(R.drawable.isw_hangup_button);
                CallUtil.hangupCall(this.activity.context);
                this.activity.handler.sendEmptyMessage(2);
                break;
            default:
                break;
        }
        // Always false, so the view's own touch handling still sees each event. A cancelled
        // gesture falls to default and changes nothing.
        return false;
    }
}
