/*
 * Routes app launch: it reads show_on_board_screen from the settings preferences file, defaulting
 * to true, and opens OnBoardActivity when it is set; otherwise it opens MainActivity with any
 * launch extras passed on.
 */
package com.jalrarel.phonecompare.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    SharedPreferences myPrefs =
        this.getSharedPreferences(SettingsActivity.UserPreferenceFragment.PREFERENCES, MODE_PRIVATE);
    if (myPrefs.getBoolean("show_on_board_screen", true)) {
      Intent intent = new Intent(this, OnBoardActivity.class);
      startActivity(intent);
    } else {
      Intent received_intent = getIntent();
      Bundle received_bundle = received_intent.getExtras();

      Intent intent = new Intent(this, MainActivity.class);
      if (received_bundle != null) {
        intent.putExtras(received_bundle);
      }
      startActivity(intent);
    }
    // Runs on both branches, so back from the next screen never returns to the splash.
    finish();
  }
}
