/*
 * Robolectric tests that drive the cover-letter editor from the launcher button and check three
 * things: text typed across the five cards, plus a picked date, reaches a fresh editor instance;
 * the preview activity's WebView HTML shows that text, escaped; and the preview's download, email
 * and share buttons produce a PDF. Many clicks queue work on the main looper, so idle() runs
 * between a click and the assertions about its result. The public static helpers page, download,
 * checkDownload and checkEmailAndShare work on any Activity with the same view ids, and the two
 * check helpers set a fixed storage root before exporting.
 */
package com.dorraro.cvcreator.resumemaker.coverletter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.dorraro.cvcreator.resumemaker.MainActivity;
import com.dorraro.cvcreator.resumemaker.R;
import com.dorraro.cvcreator.resumemaker.Utils.CvFileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class CoverLetterTest {

    /**
     * Runs before every test so that any code checking WRITE_EXTERNAL_STORAGE sees it as held.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Runs the tasks posted to the main looper so far, so that callbacks queued by a click take
     * effect before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reaches the editor as a user would, through the launcher's cover-letter button, so the
     * editor receives whatever the Intent started by that click carries.
     */
    private static CoverLetter openFromLauncher() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.coverletterbutton).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(CoverLetter.class, started).setup().get();
    }

    private static void type(CoverLetter letter, int id, String text) {
        ((EditText) letter.findViewById(id)).setText(text);
    }

    @Test
    public void letterTypedInTheFiveCardsSurvivesARestart() {
        CoverLetter letter = openFromLauncher();
        type(letter, R.id.name, "Ada Lovelace");
        // Clicking a card header switches cards: the recipient card becomes VISIBLE and the
        // personal-info card INVISIBLE, not GONE.
        letter.findViewById(R.id.tosend).performClick();
        assertEquals(View.VISIBLE, letter.findViewById(R.id.tosendcardview).getVisibility());
        assertEquals(View.INVISIBLE, letter.findViewById(R.id.personalinfocardview).getVisibility());
        type(letter, R.id.sendtoname, "Charles Babbage");
        letter.findViewById(R.id.senddate).performClick();
        letter.findViewById(R.id.senddatepicker).performClick();
        // After the two clicks above, the latest dialog must be a DatePickerDialog, or this cast
        // fails.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so (2024, 2, 5) is 5 March 2024, which the later assertion
        // expects as "5/3/2024", day/month/year.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        letter.findViewById(R.id.description).performClick();
        type(letter, R.id.descriptionedittext, "I write engines.");
        letter.findViewById(R.id.signature).performClick();
        type(letter, R.id.signatureedittext, "Ada");

        // A second CoverLetter built without the launching Intent can only show these values if
        // the first instance stored them, so this checks persistence, not in-memory state.
        CoverLetter again = Robolectric.setupActivity(CoverLetter.class);
        assertEquals("Ada Lovelace", ((TextView) again.findViewById(R.id.name)).getText().toString());
        assertEquals("Charles Babbage", ((TextView) again.findViewById(R.id.sendtoname)).getText().toString());
        assertEquals("5/3/2024", ((TextView) again.findViewById(R.id.tosenddateedittext)).getText().toString());
        assertEquals("I write engines.", ((TextView) again.findViewById(R.id.descriptionedittext)).getText().toString());
        assertEquals("Ada", ((TextView) again.findViewById(R.id.signatureedittext)).getText().toString());
    }

    private static BasicCoverLetter preview(CoverLetter letter) {
        idle();
        letter.findViewById(R.id.perviewcover).performClick();
        idle();
        Intent started = shadowOf(letter).getNextStartedActivity();
        // Checks the target before building it, so a wrong destination fails here with a clear
        // message rather than later.
        assertEquals(BasicCoverLetter.class.getName(), started.getComponent().getClassName());
        BasicCoverLetter preview = Robolectric.buildActivity(BasicCoverLetter.class, started).setup().get();
        idle();
        return preview;
    }

    public static String page(android.app.Activity activity) {
        WebView webView = activity.findViewById(R.id.webView);
        // Only HTML passed through loadDataWithBaseURL is seen; if nothing was loaded that way,
        // this line throws instead of returning.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void previewShowsTheTypedLetter() {
        CoverLetter letter = openFromLauncher();
        type(letter, R.id.name, "Ada Lovelace");
        type(letter, R.id.descriptionedittext, "First line\nSecond line");
        type(letter, R.id.signatureedittext, "Ada <AL> & co");
        String html = page(preview(letter));
        assertTrue(html.contains("Ada Lovelace"));
        assertTrue("an empty recipient shows the sample name", html.contains("Karen Smith"));
        // A newline in the description must become an XHTML line break in the page.
        assertTrue(html.contains("First line<br />Second line"));
        // The signature must be HTML-escaped: <, > and & become entities, so typed markup is shown
        // rather than parsed.
        assertTrue(html.contains("Ada &lt;AL&gt; &amp; co"));

        // A whitespace-only recipient must still give a page with the greeting. preview() can run
        // again because getNextStartedActivity consumes each started Intent.
        type(letter, R.id.sendtoname, "   ");
        assertTrue(page(preview(letter)).contains("Dear"));
    }

    /** Clicks the FAB menu's download button and answers the rename dialog with the name given. */
    public static AlertDialog download(android.app.Activity activity, String name) {
        // Opens the FAB menu first, the way a user reaches the download button.
        activity.findViewById(R.id.fab).performClick();
        activity.findViewById(R.id.downloadfab).performClick();
        idle();
        // The latest dialog is taken to be the rename prompt, and its view to be the EditText for
        // the file name.
        AlertDialog rename = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(rename).getView()).setText(name);
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Returned so that callers can check whether a refused name left the dialog showing.
        return rename;
    }

    /**
     * The FileProvider keeps the storage root it first saw for the whole run, while Robolectric
     * gives each test a new one: every export test uses this one root instead.
     */
    private static void sameStorageRoot() {
        // Relative to the working directory, so every test resolves the same absolute
        // target/external folder.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target", "external").toAbsolutePath());
    }

    /** Checks the download flow: the named PDF holds the text, and "Yes" opens it. */
    public static void checkDownload(android.app.Activity activity, String expectedText) throws Exception {
        sameStorageRoot();
        // An empty name is refused: the rename dialog stays showing and a toast asks for a name.
        AlertDialog refused = download(activity, "");
        assertTrue(refused.isShowing());
        assertEquals("Please enter a file name", ShadowToast.getTextOfLatestToast());
        refused.dismiss();

        download(activity, "MyLetter");
        // The saved path is read from CvFileUtils, and its file name must be the typed name plus
        // ".pdf".
        File pdf = new File(CvFileUtils.getSavingFile());
        assertEquals("MyLetter.pdf", pdf.getName());
        // ISO-8859-1 maps each byte to one char, so binary PDF bytes read without decoding errors
        // and the ASCII text in the content stream can be searched.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF"));
        assertTrue(content.contains(expectedText));
        // After a save, the latest dialog is the prompt asking whether to open the file.
        AlertDialog open = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Do you want to open the pdf file? MyLetter.pdf", shadowOf(open).getMessage().toString());
        open.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // "Yes" must start an ACTION_VIEW Intent typed application/pdf.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
    }

    /** Checks that email and share each send a PDF through the FileProvider. */
    public static void checkEmailAndShare(android.app.Activity activity) {
        sameStorageRoot();
        for (int button : new int[]{R.id.emailfab, R.id.sharefab}) {
            activity.findViewById(button).performClick();
            idle();
            // Each button click must start its own Intent, and getNextStartedActivity takes them
            // in order.
            Intent send = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("application/pdf", send.getType());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertNotNull(stream);
            // The Uri must come from the app's FileProvider authority, so the receiving app gets a
            // content Uri rather than a file path.
            assertEquals("com.dorraro.cvcreator.resumemaker.fileprovider", stream.getAuthority());
            String[] recipients = send.getStringArrayExtra(Intent.EXTRA_EMAIL);
            // No recipient is preset: EXTRA_EMAIL is either absent or empty.
            assertTrue(recipients == null || recipients.length == 0);
        }
    }

    @Test
    public void downloadEmailAndShareGiveThePdf() throws Exception {
        CoverLetter letter = openFromLauncher();
        type(letter, R.id.name, "Ada Lovelace");
        BasicCoverLetter preview = preview(letter);
        // The typed name must pass through the preview HTML and the print adapter to land as text
        // in the PDF.
        checkDownload(preview, "Ada Lovelace");
        checkEmailAndShare(preview);

        // From here on, starting an Intent that no activity resolves throws
        // ActivityNotFoundException, as on a device with no PDF viewer.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        download(preview, "NoViewer");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // A missing viewer must not finish the preview screen.
        assertFalse(preview.isFinishing());
    }
}
