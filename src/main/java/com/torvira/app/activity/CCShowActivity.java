/*
 * Full-screen call screen shown for an outgoing call, with one hang-up button whose touch listener
 * is given this activity; its main-thread handler finishes the activity when it gets a message
 * whose what is 2.
 */
package com.torvira.app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

import com.torvira.jiuling.R;

public class CCShowActivity extends Activity {
    Context context;
    Button hangupButton;
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only what equal to 2 is handled; any other message is ignored.
            if (msg.what == 2) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isw_call_activity);
        context = this;
        hangupButton = findViewById(R.id.hangupButton);
        hangupButton.setOnTouchListener(new ActivityHangupTouchListener(this));
    }
}
