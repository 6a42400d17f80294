/*
 * Edits the custom section titles. Each of the eight EditTexts is paired by index with a
 * preference key. Its value is loaded from the shared file when the screen opens and written back
 * on every keystroke. The preferences object is kept in a static field that onCreate assigns.
 */
package com.dorraro.cvcreator.resumemaker.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.dorraro.cvcreator.resumemaker.R;

/**
 * Lets the user rename the resume's section titles. Each field is saved as typed in the
 * "textchangeprefs" file, which every template reads; an empty field keeps the template's default.
 */
public class CvSettings extends AppCompatActivity {

    public static SharedPreferences textchangeSharedPreferences;

    /**
     * FIELDS and KEYS are parallel arrays: entry i of one belongs with entry i of the other, so
     * both must change together and keep the same length.
     */
    private static final int[] FIELDS = {R.id.personalchangetext, R.id.objectiveschangetext, R.id.experiencechangetext,
            R.id.qualificationchangetext, R.id.interestschangetext, R.id.projectschangetext, R.id.achichangetext,
            R.id.referencechangetext};
    private static final String[] KEYS = {"personalchangetextPref", "objectiveschangetextPref", "experiencechangetextPref",
            "qualificationchangetextPref", "interestschangetextPref", "projectschangetextPref", "achichangetextPref",
            "referencechangetextPref"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cvactivity_settings);
        textchangeSharedPreferences = getSharedPreferences("textchangeprefs", MODE_PRIVATE);
        for (int i = 0; i < FIELDS.length; i++) {
            final String key = KEYS[i];
            EditText field = findViewById(FIELDS[i]);
            // A key that was never saved loads as an empty field.
            field.setText(textchangeSharedPreferences.getString(key, ""));
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // apply() writes asynchronously, so a save on every keystroke does not block
                    // typing; clearing a field stores an empty string rather than removing the
                    // key.
                    textchangeSharedPreferences.edit().putString(key, s.toString()).apply();
                }
            });
        }
    }
}
