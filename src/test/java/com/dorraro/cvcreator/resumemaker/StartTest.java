/*
 * Checks that each of the launcher's three buttons starts the expected screen. Also checks that
 * CvSettings writes a section title to the "textchangeprefs" preferences as it is typed.
 * clickAndGetStarted returns the intent Robolectric recorded for a click and removes it from the
 * queue. The three calls in a row therefore each see their own intent.
 */
package com.dorraro.cvcreator.resumemaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.dorraro.cvcreator.resumemaker.activities.CvSettings;
import com.dorraro.cvcreator.resumemaker.coverletter.CoverLetter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Intent clickAndGetStarted(MainActivity main, int buttonId) {
        main.findViewById(buttonId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void launcherOpensTheEditorsAndTheSectionTitles() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(TemplateCatagory.class.getName(), clickAndGetStarted(main, R.id.resumebutton).getComponent().getClassName());
        assertEquals(CoverLetter.class.getName(), clickAndGetStarted(main, R.id.coverletterbutton).getComponent().getClassName());
        assertEquals(CvSettings.class.getName(), clickAndGetStarted(main, R.id.settingsbutton).getComponent().getClassName());
    }

    @Test
    public void sectionTitleIsSavedAsTypedAndClearedToEmpty() {
        CvSettings settings = Robolectric.setupActivity(CvSettings.class);
        EditText experience = settings.findViewById(R.id.experiencechangetext);
        experience.setText("Work history");
        SharedPreferences prefs = settings.getSharedPreferences("textchangeprefs", Context.MODE_PRIVATE);
        // No save button is pressed: setting the text alone must write the preference.
        assertEquals("Work history", prefs.getString("experiencechangetextPref", null));
        experience.setText("");
        // Clearing the field must store "" rather than remove the key, which would make the null
        // default come back.
        assertEquals("", prefs.getString("experiencechangetextPref", null));
    }
}
