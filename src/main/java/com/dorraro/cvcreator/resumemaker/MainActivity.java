/*
 * Starts the app's three entry screens: the resume template chooser, the cover letter and the
 * section-title settings. Each screen sits behind its own button in the launcher layout.
 */
package com.dorraro.cvcreator.resumemaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorraro.cvcreator.resumemaker.activities.CvSettings;
import com.dorraro.cvcreator.resumemaker.coverletter.CoverLetter;

/**
 * The launcher: one button for each screen the app starts from.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        open(R.id.resumebutton, TemplateCatagory.class);
        open(R.id.coverletterbutton, CoverLetter.class);
        open(R.id.settingsbutton, CvSettings.class);
    }

    /**
     * Binds one launcher button to start the given screen; screen is final so that the anonymous
     * listener can capture it after open returns.
     */
    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
