/*
 * Checks every resume template against a fully filled editor. The @Before step fills all sections,
 * picks a photo, stores a custom experience title and taps preview. It then pauses the editor and
 * builds PreviewActivity from the recorded intent. template loads a template activity by its
 * simple class name from the resumes package. The tests render the template's page through
 * CoverLetterTest's helpers and compare its text. Failures are gathered into a list and compared
 * with an empty one, so one run reports every template that fails, not just the first.
 */
package com.dorraro.cvcreator.resumemaker;

import static com.dorraro.cvcreator.resumemaker.Editor.*;
import static com.dorraro.cvcreator.resumemaker.coverletter.CoverLetterTest.checkDownload;
import static com.dorraro.cvcreator.resumemaker.coverletter.CoverLetterTest.checkEmailAndShare;
import static com.dorraro.cvcreator.resumemaker.coverletter.CoverLetterTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TemplatesTest {

    private PreviewActivity preview;

    /** A new user fills in the whole resume, names a section title, picks a photo and opens the previews. */
    @Before
    public void fillTheEditorAndOpenThePreviews() {
        TemplateCatagory editor = open();
        fillAll(editor);
        editor.findViewById(R.id.profilepicture).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        editor.getSharedPreferences("textchangeprefs", Context.MODE_PRIVATE).edit()
                .putString("experiencechangetextPref", "Work history").commit();
        editor.findViewById(R.id.perviewresume).performClick();
        // The editor is paused before the preview is built, as leaving it for the preview screen
        // does.
        controller.pause();
        Intent started = shadowOf(editor).getNextStartedActivity();
        preview = Robolectric.buildActivity(PreviewActivity.class, started).setup().get();
        idle();
    }

    private Activity template(String name) throws Exception {
        // A misspelled name throws ClassNotFoundException. A class that is not an Activity fails
        // in asSubclass with ClassCastException.
        Class<? extends Activity> type = Class.forName("com.dorraro.cvcreator.resumemaker.resumes." + name).asSubclass(Activity.class);
        Activity template = Robolectric.buildActivity(type).setup().get();
        // Flushing the looper lets the template's posted work run before page reads the page.
        idle();
        return template;
    }

    @Test
    public void everyThumbnailInTheThreeTabsOpensItsTemplate() {
        ViewPager pager = preview.findViewById(R.id.pager);
        // The preview pager must have three tabs, and together they must hold 70 thumbnails.
        assertEquals(3, pager.getAdapter().getCount());
        int thumbnails = 0;
        for (int tab = 0; tab < 3; tab++) {
            pager.setCurrentItem(tab);
            idle();
            Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
            // The grid is the first child of each fragment's root view. Each thumbnail's content
            // description is the simple class name it should open.
            ViewGroup grid = (ViewGroup) ((ViewGroup) fragment.getView()).getChildAt(0);
            // thumbnails is counted in the loop update, so it totals the children across all three
            // tabs.
            for (int i = 0; i < grid.getChildCount(); i++, thumbnails++) {
                grid.getChildAt(i).performClick();
                idle();
                Intent opened = shadowOf(preview).getNextStartedActivity();
                assertEquals("com.dorraro.cvcreator.resumemaker.resumes." + grid.getChildAt(i).getContentDescription(),
                        opened.getComponent().getClassName());
            }
        }
        assertEquals(70, thumbnails);
    }

    @Test
    public void everyTemplateShowsTheResumeWithTheCustomTitle() throws Exception {
        List<String> missing = new ArrayList<>();
        for (String name : TEMPLATES) {
            String html = page(template(name));
            // Expects the personal details, the typed objective, the custom "Work history" title
            // and both entries of all nine sections.
            List<String> expected = new ArrayList<>(List.of("Ada Lovelace", "ada@mail.example", "555-0100", "To build engines.", "Work history"));
            for (Section section : SECTIONS) {
                expected.add(entry(section, 1));
                expected.add(entry(section, 2));
            }
            // Two templates are exempt: USTemplateResume's title is expected in upper case, and
            // ProfessionalSinglePageOne is not expected to show the email.
            if (name.equals("USTemplateResume")) {
                // Its headings are in upper case.
                expected.remove("Work history");
                expected.add("WORK HISTORY");
            } else if (name.equals("ProfessionalSinglePageOne")) {
                // Its contact lines are the phone, website and address.
                expected.remove("ada@mail.example");
            }
            // (?s) lets the dot match newlines. \bCv[A-Z] finds a word that starts with "Cv"
            // followed by a capital, such as "CvExperience".
            if (html.matches("(?s).*\\bCv[A-Z].*")) {
                missing.add(name + ": a heading or title still starts with \"Cv\"");
            }
            for (String text : expected) {
                if (!html.contains(text)) {
                    missing.add(name + ": " + text);
                }
            }
        }
        assertEquals(new ArrayList<String>(), missing);
    }

    @Test
    public void markupCharactersInTheResumeShowAsTextInEveryTemplate() throws Exception {
        TemplateCatagory editor = open();
        // This entry holds markup characters. Every template must show them escaped, as "R&amp;D
        // &lt;Lab&gt;", and never as a raw "<Lab>" tag.
        add(editor, EXPERIENCE, "R&D <Lab>");
        controller.pause();
        List<String> wrong = new ArrayList<>();
        for (String name : TEMPLATES) {
            String html = page(template(name));
            if (!html.contains("R&amp;D &lt;Lab&gt;") || html.contains("<Lab>")) {
                wrong.add(name);
            }
        }
        assertEquals(new ArrayList<String>(), wrong);
    }

    @Test
    public void referencesOnRequestReplaceTheListInEveryTemplate() throws Exception {
        TemplateCatagory editor = open();
        // Turning on "on request" before the templates are built must make each template show
        // "Request On Demand" instead of the reference entries, such as "Ref 1".
        editor.findViewById(R.id.requestcheckbox).performClick();
        controller.pause();
        List<String> wrong = new ArrayList<>();
        for (String name : TEMPLATES) {
            String html = page(template(name));
            if (!html.contains("Request On Demand") || html.contains(entry(REFERENCES, 1))) {
                wrong.add(name);
            }
        }
        assertEquals(new ArrayList<String>(), wrong);
    }

    @Test
    public void twoTemplatesOfEachLayoutDownloadEmailAndShareThePdf() throws Exception {
        // Two templates from each of the One, Two and Four layouts are checked for a downloadable
        // PDF containing the name, and for email and share.
        for (String name : new String[]{"BasicOne", "ProfessionalOneBlue", "BasicTwo", "ProfessionalTwoOrange", "BasicFour",
                "ProfessionalFourBlack"}) {
            Activity template = template(name);
            checkDownload(template, "Ada Lovelace");
            checkEmailAndShare(template);
        }
        // For BasicOneBlack, the test checks only that the action bar is showing and that the
        // download menu item opens an alert dialog.
        Activity plain = template("BasicOneBlack");
        assertTrue(plain.getActionBar().isShowing());
        shadowOf(plain).clickMenuItem(R.id.download);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void threeFamilyLinksItsOwnColourAndShowsThePhotoWhereItShould() throws Exception {
        // Each row holds a class name, the stylesheet name its page must link, and a non-empty
        // third value when the photo must appear. BasicThree and ResumeThree link "style.css".
        String[][] family = {{"BasicThree", "style", ""}, {"BasicThreeBlue", "blue", ""}, {"BasicThreeGreen", "green", ""},
                {"BasicThreeOrange", "orange", ""}, {"ResumeThree", "style", "photo"}, {"ProfessionalThreeBlue", "blue", "photo"},
                {"ProfessionalThreeGreen", "green", "photo"}, {"ProfessionalThreeOrange", "orange", "photo"}};
        for (String[] member : family) {
            String html = page(template(member[0]));
            assertTrue(member[0], html.contains("file:///android_asset/resumeThree/" + member[1] + ".css"));
            // The photo markup, class "photo", must appear exactly for rows with a non-empty third
            // value. Those are ResumeThree and its colour subclasses, since @Before picked a
            // photo.
            assertEquals(member[0], !member[2].isEmpty(), html.contains("class=\"photo\""));
        }
        Activity orange = template("ProfessionalThreeOrange");
        checkDownload(orange, "Ada Lovelace");
        checkEmailAndShare(orange);
    }

    /**
     * The 36 template class names that the per-template tests render.
     */
    static final String[] TEMPLATES = {"BasicOne", "BasicOneBlack", "BasicOneBlue", "BasicOneGreen", "ProfessionalOneBlack",
            "ProfessionalOneBlue", "ProfessionalOneGreen", "ResumeOne", "BasicTwo", "BasicTwoBlack", "BasicTwoGreen", "BasicTwoOrange",
            "ProfessionalTwoBlack", "ProfessionalTwoGreen", "ProfessionalTwoOrange", "ResumeTwo", "BasicThree", "BasicThreeBlue",
            "BasicThreeGreen", "BasicThreeOrange", "ProfessionalThreeBlue", "ProfessionalThreeGreen", "ProfessionalThreeOrange",
            "ResumeThree", "BasicFour", "BasicFourBlack", "BasicFourGreen", "BasicFourOrange", "ProfessionalFourBlack",
            "ProfessionalFourGreen", "ProfessionalFourOrange", "ResumeFour", "BasicMinionPro", "ProfessionalSideInfoResume",
            "ProfessionalSinglePageOne", "USTemplateResume"};
}
