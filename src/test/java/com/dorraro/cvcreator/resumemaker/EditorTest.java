/*
 * Robolectric tests of the resume editor that act through Editor's helpers. They check results
 * both on screen and in the "PersonalPref" preferences, which the tests read as the editor's saved
 * data. Several tests leave the editor with onBackPressed and open it again through open() to show
 * that the data loads back. The preferences persist within a test, so the second editor sees what
 * the first one saved. saved returns "" for a missing key, so a contains check fails plainly
 * instead of throwing.
 */
package com.dorraro.cvcreator.resumemaker;

import static com.dorraro.cvcreator.resumemaker.Editor.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * The "" default turns a key that was never written into a failed contains check rather than a
     * null dereference.
     */
    private static String saved(Activity activity, String key) {
        return activity.getSharedPreferences("PersonalPref", Context.MODE_PRIVATE).getString(key, "");
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Collects the text of every TextView under a view, depth first, each followed by a space. A
     * row holding "Changed" and "x" gives "Changed x ". EditText counts as a TextView, and any
     * other leaf contributes "".
     */
    private static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder text = new StringBuilder();
        // The instanceof check sits in the loop condition, so a view that is not a group ends the
        // loop at once and yields "".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(textOf(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    @Test
    public void personalInformationIsKeptConfirmedAndEditedAgain() throws Exception {
        TemplateCatagory editor = open();
        // Confirming the empty form must show the mandatory-fields toast and keep the display card
        // hidden.
        editor.findViewById(R.id.personalinfoconfirmbtn).performClick();
        assertEquals("You Must Fill Mandatory Fields...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.personalinfocardviewdisplay).getVisibility());
        // The check is only "not visible", since the edit button may be either invisible or gone
        // before a confirm.
        assertNotEquals(View.VISIBLE, editor.findViewById(R.id.editpersonalifnobutton).getVisibility());

        editor.findViewById(R.id.dobpicker).performClick();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // updateDate takes a zero-based month, so 11 is December and the field reads "10/12/1815",
        // day first.
        picker.updateDate(1815, 11, 10);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("10/12/1815", text(editor, R.id.dob));

        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // A plain file named "resume" in Documents must make saving the picked image fail. The
        // test expects the "could not be saved" toast and no pictureKey. Once the file is deleted,
        // the same result saves.
        File notAFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "resume");
        notAFolder.getParentFile().mkdirs();
        assertTrue(notAFolder.createNewFile());
        editor.findViewById(R.id.profilepicture).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image arrives as a Bitmap under the "data" extra of the result intent.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertEquals("", saved(editor, "pictureKey"));
        notAFolder.delete();
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // After the blocking file is gone, pictureKey holds the path of a file that exists, and
        // the display image has a bitmap.
        assertTrue(new File(saved(editor, "pictureKey")).exists());
        assertNotNull(((BitmapDrawable) ((ImageView) editor.findViewById(R.id.profilepicturedisplay)).getDrawable()).getBitmap());

        fillPersonal(editor);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.personalinfocardviewdisplay).getVisibility());
        assertEquals("Ada Lovelace", text(editor, R.id.namedisplay));
        assertEquals("12 St James's Square", text(editor, R.id.addressdisplay));
        // The father's name and the website were left empty, so those rows, the father-name tag
        // included, must be GONE rather than shown blank.
        assertEquals(View.GONE, editor.findViewById(R.id.fathernamedisplay).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.fathernametag).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.webdisplay).getVisibility());
        // The edit button swaps the cards back, showing the input card and hiding the display
        // card.
        editor.findViewById(R.id.editpersonalifnobutton).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.personalinfocardview).getVisibility());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.personalinfocardviewdisplay).getVisibility());

        // Leaving and reopening must reload the name, the picked date of birth and the picture
        // from what was saved.
        editor.onBackPressed();
        TemplateCatagory again = open();
        assertEquals("Ada Lovelace", text(again, R.id.name));
        assertEquals("10/12/1815", text(again, R.id.dob));
        assertNotNull(((ImageView) again.findViewById(R.id.profilepicture)).getDrawable());
    }

    @Test
    public void objectiveIsTypedOrPickedAndConfirmed() {
        TemplateCatagory editor = open();
        editor.findViewById(R.id.objectives).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.objectivescardview).getVisibility());
        type(editor.getWindow().getDecorView(), R.id.careerobjectiveedittext, "To build engines.");
        editor.findViewById(R.id.confirmobjectivebutton).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.objectivecardview).getVisibility());
        assertEquals("To build engines.", text(editor, R.id.cardviewtextobjectives));

        // Clicking the confirmed objective card reopens editing, which exposes the suggestion
        // button.
        editor.findViewById(R.id.objectivecardview).performClick();
        editor.findViewById(R.id.objectivessuggestionbutton).performClick();
        ListView suggestions = latestDialog().findViewById(R.id.listviewcareerobjectives);
        // The expected text is read from the adapter, so the test does not depend on the wording
        // of the suggestions.
        String first = (String) suggestions.getAdapter().getItem(0);
        // Picking a suggestion must fill the field and save it under "objectiveKey" without a
        // confirm click.
        shadowOf(suggestions).performItemClick(0);
        assertEquals(first, text(editor, R.id.careerobjectiveedittext));
        assertEquals(first, saved(editor, "objectiveKey"));
    }

    @Test
    public void everyListSectionAddsEditsDeletesAndComesBack() {
        TemplateCatagory editor = open();
        for (Section section : SECTIONS) {
            // Each section's dialog must refuse an empty entry with a "Mandatory Field" toast and
            // stay open. The test dismisses it itself afterwards.
            Dialog empty = openAdd(editor, section);
            empty.findViewById(R.id.add).performClick();
            assertTrue(section.key, ShadowToast.getTextOfLatestToast().contains("Mandatory Field"));
            assertTrue(section.key, empty.isShowing());
            empty.dismiss();

            add(editor, section, "First");
            add(editor, section, "Second");
            // Both adds must land in the list, so the adapter holds exactly 2 rows.
            assertEquals(section.key, 2, ((RecyclerView) editor.findViewById(section.list)).getAdapter().getItemCount());

            // Tapping row 0's card must open an edit dialog already filled with that entry's name.
            row(editor, section, 0).findViewById(R.id.card).performClick();
            Dialog edit = latestDialog();
            assertEquals(section.key, "First", ((EditText) edit.findViewById(section.fields[0])).getText().toString());
            ((EditText) edit.findViewById(section.fields[0])).setText("");
            // The name was just cleared, so the confirm must be refused: the dialog stays open and
            // the saved list still holds "First".
            edit.findViewById(R.id.add).performClick();
            assertTrue(section.key, edit.isShowing());
            assertTrue(section.key, saved(editor, section.key).contains("First"));
            ((EditText) edit.findViewById(section.fields[0])).setText("Changed");
            // With a non-empty name, the edit is accepted and "First" becomes "Changed".
            edit.findViewById(R.id.add).performClick();

            // Row 1 is "Second". Swiping it must slide its card left, which gives a negative
            // translation and uncovers the delete button.
            View second = row(editor, section, 1);
            swipeLeft(second);
            assertTrue(section.key, second.findViewById(R.id.card).getTranslationX() < 0);
            second.findViewById(R.id.delete).performClick();
            // Deleting asks for confirmation in a separate popup, which is confirmed here.
            latestDialog().findViewById(R.id.deletepopupdelete).performClick();
            // Only the edited entry may remain: "Changed" is present, "First" is gone because it
            // was renamed, and "Second" is gone because it was deleted.
            assertTrue(section.key, saved(editor, section.key).contains("Changed"));
            assertFalse(section.key, saved(editor, section.key).contains("First"));
            assertFalse(section.key, saved(editor, section.key).contains("Second"));
        }

        editor.onBackPressed();
        TemplateCatagory again = open();
        for (Section section : SECTIONS) {
            // After leaving and reopening, every section must show exactly one row whose text
            // includes "Changed".
            assertEquals(section.key, 1, ((RecyclerView) again.findViewById(section.list)).getAdapter().getItemCount());
            assertTrue(section.key, textOf(row(again, section, 0)).contains("Changed"));
        }
    }

    @Test
    public void editedTechnicalSkillKeepsItsLevelAsANumber() {
        TemplateCatagory editor = open();
        Dialog add = openAdd(editor, TECHNICAL);
        type(add.getWindow().getDecorView(), R.id.skillname, "Java");
        ((SeekBar) add.findViewById(R.id.skillpercentageseekbar)).setProgress(75);
        // The seekbar level is saved as a quoted string, so the saved text must contain "\"75\"".
        add.findViewById(R.id.add).performClick();
        assertTrue(saved(editor, "technicalskillKey").contains("\"75\""));

        // Editing the skill must save the new level, "60", and show it on the row as "60%".
        row(editor, TECHNICAL, 0).findViewById(R.id.card).performClick();
        Dialog edit = latestDialog();
        ((SeekBar) edit.findViewById(R.id.skillpercentageseekbar)).setProgress(60);
        edit.findViewById(R.id.add).performClick();
        assertTrue(saved(editor, "technicalskillKey").contains("\"60\""));
        assertEquals("60%", text(row(editor, TECHNICAL, 0), R.id.skillpercentage));
    }

    @Test
    public void reopeningTheEditorWithoutBackLoadsExperienceOnce() {
        TemplateCatagory editor = open();
        add(editor, EXPERIENCE, "Engine works");
        // The editor is opened a second time without leaving the first. The reloaded list must
        // hold the saved entry once, not twice.
        TemplateCatagory again = open();
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.experiencerecyclerview)).getAdapter().getItemCount());
        add(again, EXPERIENCE, "Mill");
        // Each experience entry carries the value "companyname" in its company field. Two
        // occurrences split the text into three parts, so the count of 2 shows that no entry was
        // duplicated by the reload.
        assertEquals(2, saved(again, "experienceKey").split("companyname").length - 1);
    }

    @Test
    public void referencesOnRequestHidesTheList() {
        TemplateCatagory editor = open();
        editor.findViewById(R.id.referances).performClick();
        // Checking "on request" must hide the reference list and its add button and set
        // TemplateCatagory.demand. Unchecking it reverses both.
        editor.findViewById(R.id.requestcheckbox).performClick();
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.ref_recyclerview).getVisibility());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.add_ref).getVisibility());
        // demand is a static field, so its value is shared by every editor instance and by the
        // templates that read it.
        assertTrue(TemplateCatagory.demand);
        editor.findViewById(R.id.requestcheckbox).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ref_recyclerview).getVisibility());
        assertFalse(TemplateCatagory.demand);
    }

    @Test
    public void everyHelpButtonOpensTheInstructions() {
        TemplateCatagory editor = open();
        // All ten section help buttons are listed, and each must start Instructions.
        int[] helps = {R.id.personalinfohelpbutton, R.id.experiencehelpbutton, R.id.objectiveshelpbutton, R.id.qualificationhelpbutton,
                R.id.interesthelpbutton, R.id.skillshelpbutton, R.id.languageshelpbutton, R.id.projectshelpbutton, R.id.achi_helpbutton,
                R.id.ref_helpbutton};
        for (int help : helps) {
            editor.findViewById(help).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // activity its own click started.
            assertEquals(Instructions.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
