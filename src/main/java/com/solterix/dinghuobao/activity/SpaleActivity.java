/*
 * Splash screen that, one second after each resume, opens MainActivity if a non-empty "user_token"
 * is stored and LoginActivity otherwise, then finishes itself. The skip view does the same at once
 * after cancelling the pending run. onPause and back also cancel it, so it does not fire while the
 * screen is away.
 */
package com.solterix.dinghuobao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.solterix.dinghuobao.R;
import com.solterix.dinghuobao.util.SpUtils;

public class SpaleActivity extends AppCompatActivity {

    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds the
     * activity, the main thread. It only runs posted Runnables, since handleMessage adds nothing
     * of its own.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    Runnable startNextScreen = new Runnable() {
        @Override
        public void run() {
            // The null check covers a null value stored under the key; an empty token counts as
            // logged out.
            String token = (String) SpUtils.get(SpaleActivity.this, "user_token", "");
            if (token != null && !token.equals("")) {
                startActivity(new Intent(SpaleActivity.this, MainActivity.class));
            } else {
                startActivity(new Intent(SpaleActivity.this, LoginActivity.class));
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spale_layout);

        findViewById(R.id.tv_jump).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(startNextScreen);
                String token = (String) SpUtils.get(SpaleActivity.this, "user_token", "");
                if (token != null && !token.equals("")) {
                    startActivity(new Intent(SpaleActivity.this, MainActivity.class));
                } else {
                    startActivity(new Intent(SpaleActivity.this, LoginActivity.class));
                }
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume and removed in onPause, so at most one run is pending.
        handler.postDelayed(startNextScreen, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending run, so a return within the second does not post a second one.
        handler.removeCallbacks(startNextScreen);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, which finishes the activity.
        handler.removeCallbacks(startNextScreen);
    }


}
