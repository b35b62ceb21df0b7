/*
 * Hosts the LLand view from the lland layout and gives it the score text field and the welcome
 * splash view, so the view can update the score and show or hide the splash itself.
 */
package com.jalrarel.phonecompare.screens.devAvtar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.jalrarel.phonecompare.R;

public class LLandActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lland);

        LLand world = (LLand) findViewById(R.id.world);

        TextView scoreField = (TextView) findViewById(R.id.score);
        world.setScoreField(scoreField);

        View splash = findViewById(R.id.welcome);
        world.setSplash(splash);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
