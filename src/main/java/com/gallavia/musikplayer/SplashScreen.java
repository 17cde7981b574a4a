/*
 * Shows the app name in an asset font for a moment, then moves on to the home screen.
 */
package com.gallavia.musikplayer;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.gallavia.musikplayer.activity.HomeBaseActivity;
import com.gallavia.musikplayer.databinding.SplashScreenBinding;

public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashScreenBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen);
        binding.tvAppName.setTypeface(Typeface.createFromAsset(getAssets(), "GOTHIC.TTF"));
        // The Handler is made on the main thread here, so the runnable runs there 1500 ms later;
        // finish() takes the splash off the back stack so Back from home does not return to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreen.this, HomeBaseActivity.class));
                finish();
            }
        }, 1500);
    }
}
