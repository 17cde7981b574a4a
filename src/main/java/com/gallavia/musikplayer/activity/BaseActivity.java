/*
 * Plain activity that only shows the activity_base layout; the equilizer handler in NowPlaying
 * opens it.
 */
package com.gallavia.musikplayer.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gallavia.musikplayer.R;

public class BaseActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
    }
}
