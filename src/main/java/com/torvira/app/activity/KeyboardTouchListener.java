/*
 * Handles touches on CCShowService's keyboard button. It sets the normal drawable on both press
 * and release, and on release only it posts message code 2 to the service's handler.
 */
package com.torvira.app.activity;

import android.view.MotionEvent;
import android.view.View;

import com.torvira.jiuling.R;

final class KeyboardTouchListener implements View.OnTouchListener {
    final CCShowService service;

    KeyboardTouchListener(CCShowService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.service.keyboardButton.setBackgroundResource(R.drawable.isw_keyboard_normal);
                break;
            case MotionEvent.ACTION_UP:
                this.service.keyboardButton.setBackgroundResource(R.drawable.isw_keyboard_normal);
                this.service.handler.sendEmptyMessage(2);
                break;
            default:
                break;
        }
        // Returning false leaves every event unconsumed for the view's default handling.
        return false;
    }
}
