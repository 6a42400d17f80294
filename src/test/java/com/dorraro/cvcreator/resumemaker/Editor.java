/*
 * Helpers that drive the TemplateCatagory resume editor through its real views under Robolectric,
 * as a user would. open starts MainActivity, clicks its resume button and builds the editor from
 * the intent that click recorded. It keeps the editor's controller in a static field so that a
 * test can later pause that editor. The Section constants pair each list section's saved-data key
 * with its tab, add button, list and dialog fields. openAdd, add, row and swipeLeft use those ids
 * to fill and confirm a dialog and then reach a laid-out row. idle flushes the main looper so that
 * posted UI work has run before a test checks anything.
 */
package com.dorraro.cvcreator.resumemaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Drives the resume editor the way a user does, for the tests. */
public class Editor {

    /** One list section: its tab, its add button, its list, and the dialog fields an entry fills. */
    public static class Section {
        /**
         * The tests read a section's saved list under this key in the "PersonalPref" preferences.
         * entry also builds entry names from it, so "interestKey" gives "interest 1".
         */
        final String key;
        final int tab, add, list;
        /**
         * fields[0] is the field that names an entry: add types the given name there, and the
         * tests look for that name.
         */
        final int[] fields;

        Section(String key, int tab, int add, int list, int... fields) {
            this.key = key;
            this.tab = tab;
            this.add = add;
            this.list = list;
            this.fields = fields;
        }
    }

    public static final Section EXPERIENCE = new Section("experienceKey", R.id.experience, R.id.addexperience, R.id.experiencerecyclerview,
            R.id.companyname, R.id.designation, R.id.from, R.id.to, R.id.jobdscription);
    public static final Section QUALIFICATION = new Section("qualificationKey", R.id.Qualification, R.id.addqualification,
            R.id.qualificationrecyclerview, R.id.Degreename, R.id.Institutename, R.id.qualificationfrom, R.id.qualificationto);
    public static final Section TECHNICAL = new Section("technicalskillKey", R.id.skills, R.id.addskills, R.id.technicalskillsrecyclerview,
            R.id.skillname);
    /**
     * MANAGEMENT shares the skills tab, add button and name field with TECHNICAL, and only its
     * list differs. openAdd clicks the management switch so that the entry lands in this list.
     */
    public static final Section MANAGEMENT = new Section("ManagmentSkillKey", R.id.skills, R.id.addskills, R.id.mgtskillsrecyclerview,
            R.id.skillname);
    public static final Section INTERESTS = new Section("interestKey", R.id.interests, R.id.addinterest, R.id.interestrecyclerview,
            R.id.interestnamepopup);
    public static final Section LANGUAGES = new Section("LanguageKey", R.id.language, R.id.addlanguages, R.id.languagesrecyclerview,
            R.id.languagesnamepopup);
    public static final Section PROJECTS = new Section("ProjectsKey", R.id.projects, R.id.addprojects, R.id.projectsrecyclerview,
            R.id.projectname, R.id.url, R.id.from, R.id.to, R.id.projectdscription);
    public static final Section ACHIEVEMENTS = new Section("AchiKey", R.id.achievement, R.id.add_achi, R.id.achi_recyclerview,
            R.id.achiname, R.id.achiorginizationname, R.id.from, R.id.Achidescription);
    public static final Section REFERENCES = new Section("RefKey", R.id.referances, R.id.add_ref, R.id.ref_recyclerview,
            R.id.refname, R.id.designation, R.id.phoneppopup, R.id.emailpopup, R.id.organisationpopup);
    /**
     * Lists all nine sections, in the order fillAll and the tests walk them.
     */
    public static final Section[] SECTIONS = {EXPERIENCE, QUALIFICATION, TECHNICAL, MANAGEMENT, INTERESTS, LANGUAGES, PROJECTS,
            ACHIEVEMENTS, REFERENCES};

    public static void idle() {
        // Runs the main-looper tasks that are due now, so that work the views posted has finished
        // before the caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor last opened, to pause it as leaving it for another screen does. */
    public static ActivityController<TemplateCatagory> controller;

    /** Opens the editor from the launcher. */
    public static TemplateCatagory open() {
        // setupActivity creates, starts and resumes MainActivity before the button is clicked.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.resumebutton).performClick();
        // Robolectric records a started activity rather than launching it. The recorded intent is
        // then used to build the editor, so the editor receives what a real launch would pass.
        Intent started = shadowOf(main).getNextStartedActivity();
        // Each call replaces controller, so a later pause acts on the editor opened last.
        controller = Robolectric.buildActivity(TemplateCatagory.class, started).setup();
        idle();
        return controller.get();
    }

    /** The first field of a section's numbered entry, such as "interest 2". */
    public static String entry(Section section, int number) {
        // Dropping "Key" turns "experienceKey" with number 2 into "experience 2", and
        // "ManagmentSkillKey" with number 1 into "ManagmentSkill 1".
        return section.key.replace("Key", "") + " " + number;
    }

    /** Fills in the whole resume: personal details, objective and two entries in every section. */
    public static void fillAll(TemplateCatagory editor) {
        fillPersonal(editor);
        // The objective is only typed here, not confirmed.
        type(editor.getWindow().getDecorView(), R.id.careerobjectiveedittext, "To build engines.");
        for (Section section : SECTIONS) {
            add(editor, section, entry(section, 1));
            // Adding two entries per section lets a template test check that lists show more than
            // one item.
            add(editor, section, entry(section, 2));
        }
    }

    public static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    public static Dialog latestDialog() {
        return (Dialog) ShadowDialog.getLatestDialog();
    }

    /** Opens the section's add dialog; the management skills get their tab first. */
    public static Dialog openAdd(TemplateCatagory editor, Section section) {
        editor.findViewById(section.tab).performClick();
        editor.findViewById(section.add).performClick();
        Dialog dialog = latestDialog();
        // Both skill sections open the same dialog; this switch click is what makes the entry a
        // management skill.
        if (section == MANAGEMENT) {
            dialog.findViewById(R.id.managmnetswitch).performClick();
        }
        return dialog;
    }

    /** Adds an entry whose first field is name; the other fields get values of their own. */
    public static void add(TemplateCatagory editor, Section section, String name) {
        Dialog dialog = openAdd(editor, section);
        for (int i = 0; i < section.fields.length; i++) {
            // Each field after the first gets its own resource entry name, such as "companyname".
            // That keeps every value non-empty and distinct, and EditorTest counts "companyname"
            // to tell how many experience entries were saved.
            String value = i == 0 ? name : editor.getResources().getResourceEntryName(section.fields[i]);
            // Date fields are overridden with fixed values that the editor accepts: start fields
            // get "3/2020" and end fields get "Present".
            if (section.fields[i] == R.id.from || section.fields[i] == R.id.qualificationfrom) {
                value = "3/2020";
            } else if (section.fields[i] == R.id.to || section.fields[i] == R.id.qualificationto) {
                value = "Present";
            }
            ((EditText) dialog.findViewById(section.fields[i])).setText(value);
        }
        // Confirms the dialog. The tests expect the dialog to stay open, with a toast, when a
        // mandatory field is empty.
        dialog.findViewById(R.id.add).performClick();
    }

    /** The row at position in the section's list, laid out. */
    public static View row(TemplateCatagory editor, Section section, int position) {
        RecyclerView list = editor.findViewById(section.list);
        // RecyclerView binds view holders only during layout. The list is therefore measured and
        // laid out at an exact 1000 by 2000 before the lookup. A position that still has no bound
        // holder returns null, and reading itemView then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the row to the left as a finger does, which uncovers its delete button. */
    public static void swipeLeft(View row) {
        long time = SystemClock.uptimeMillis();
        // The finger goes from x 900 to 500, which is 400 pixels to the left, at a fixed y of 20.
        // The four events are 0, 20, 40 and 60 ms apart: down, two moves and up.
        float[] xs = {900, 800, 500, 500};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * i, actions[i], xs[i], 20, 0));
        }
        // Advances the looper clock by 500 ms, so that the settling started by the gesture
        // finishes before the caller reads the row's translation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Fills the personal card with every field and confirms it. */
    public static void fillPersonal(TemplateCatagory editor) {
        // Every field gets a value, so confirming succeeds and the display card is shown;
        // personalInformationIsKeptConfirmedAndEditedAgain relies on this.
        type(editor.getWindow().getDecorView(), R.id.name, "Ada Lovelace");
        type(editor.getWindow().getDecorView(), R.id.dob, "10/12/1815");
        type(editor.getWindow().getDecorView(), R.id.nationality, "British");
        type(editor.getWindow().getDecorView(), R.id.phoneno, "555-0100");
        type(editor.getWindow().getDecorView(), R.id.email, "ada@mail.example");
        type(editor.getWindow().getDecorView(), R.id.address, "12 St James's Square");
        editor.findViewById(R.id.personalinfoconfirmbtn).performClick();
    }
}
