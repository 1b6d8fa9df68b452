/*
 * Home screen that, as a BaseActivity, is built in the saved language, shows its layout and starts
 * SettingActivity whenever its settings button is tapped.
 */
package com.example.trickbutton.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dhruvdapp.button.trick.bataotrick.R;

import unnamed.BaseActivity;

/**
 * Home screen: its one button opens the settings.
 */
public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The lambda's this is the activity, which serves as the Intent's context.
        findViewById(R.id.settingsButton).setOnClickListener(
                v -> startActivity(new Intent(this, SettingActivity.class)));
    }
}
