/*
 * Renders a cover letter from values saved in the CoverPref preferences as an HTML page in a
 * WebView, and lets the user save, email or share it. onCreate reads and HTML-encodes the saved
 * fields, puts placeholder text in any that are empty, wires the floating action buttons, switches
 * the WebView to a desktop user agent and finally loads the assembled page. Email and share print
 * the WebView to a PDF through CvPdfView.createWebPrintJob and hand the file to another app, while
 * download passes the WebView to CvRenameDialog. An interstitial ad loaded at start-up can sit in
 * front of the download action, and the ads field records which action to resume once that ad
 * closes.
 */
package com.dorraro.cvcreator.resumemaker.coverletter;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dorraro.cvcreator.resumemaker.R;
import com.dorraro.cvcreator.resumemaker.Utils.CvFileUtils;
import com.dorraro.cvcreator.resumemaker.Utils.CvPdfView;
import com.dorraro.cvcreator.resumemaker.Utils.CvRenameDialog;

import java.io.File;

public class BasicCoverLetter extends AppCompatActivity {

    /**
     * Letter fields, always HTML-encoded by settingSavedData before checkforEmpty may replace
     * empty ones with placeholders, so they can go into the page markup as they are.
     */
    String name, designation, address, phone, email, tosendname, tosenddesi, tosendaddress, senddate, desc, signature;
    /**
     * Accumulates the whole page in onCreate and is loaded into the WebView once at the end;
     * appending again on the same instance would duplicate the document.
     */
    StringBuilder htmlContent = new StringBuilder();
    /**
     * Static, so it is shared by every instance of this activity; onDestroy clears it only when it
     * still points at the view of the instance being destroyed.
     */
    static WebView webView;
    FloatingActionButton fab, downloadfab, emailfab, sharefab;
    /**
     * Tracks whether the three secondary buttons are fanned out, so the main button and Back know
     * whether to open or close the menu.
     */
    boolean isFABOpen = false;
    File directory;
    public SharedPreferences coverletterSharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Records the action that triggered the interstitial, so onAdDismissedFullScreenContent can
     * resume it; 1 means download.
     */
    int ads;
    /**
     * Non-null only between a successful ad load and that ad's dismissal or failure to show;
     * download checks it to decide whether to show the ad first.
     */
    InterstitialAd interstitialAd;
    SharedPreferences myPrefs;
    /**
     * Read from the purchases preferences in onCreate, with a default of 0 when nothing is stored.
     */
    static int purchased;
    /**
     * With enabled true, the first parenthesised platform part of the user agent is swapped for a
     * Linux desktop one, so the page lays out as it would on a desktop browser. For example,
     * "Mozilla/5.0 (Linux; Android 10; X) AppleWebKit" becomes "Mozilla/5.0 (X11; Linux x86_64)
     * AppleWebKit". With enabled false the agent is set to null, which makes the WebView use its
     * default agent again.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // The substring runs from the first "(" through the first ")" inclusive. If either
                // bracket is missing, indexOf gives -1 and substring throws; the catch then leaves
                // newUserAgent as the unchanged original.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            newUserAgent = null;
        }
        webView.getSettings().setUserAgentString(newUserAgent);
        // The wide viewport and overview mode follow the same flag, so the desktop-width page is
        // zoomed out to fit the screen.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // In onCreate this runs before loadDataWithBaseURL, so the new agent and viewport settings
        // are already in place when the letter page is loaded.
        webView.reload();
    }

    /**
     * Each value is read with an empty-string default and HTML-encoded before use. This means
     * characters such as < or & typed by the user show as text and cannot break the page markup.
     */
    private void settingSavedData() {
        name = TextUtils.htmlEncode(coverletterSharedPreferences.getString("namekey", ""));
        designation = TextUtils.htmlEncode(coverletterSharedPreferences.getString("designationkey", ""));
        address = TextUtils.htmlEncode(coverletterSharedPreferences.getString("addresskey", ""));
        phone = TextUtils.htmlEncode(coverletterSharedPreferences.getString("phonekey", ""));
        email = TextUtils.htmlEncode(coverletterSharedPreferences.getString("emailkey", ""));
        tosendname = TextUtils.htmlEncode(coverletterSharedPreferences.getString("tosendnamekey", ""));
        tosenddesi = TextUtils.htmlEncode(coverletterSharedPreferences.getString("tosenddesignationkey", ""));
        tosendaddress = TextUtils.htmlEncode(coverletterSharedPreferences.getString("tosendaddresskey", ""));
        senddate = TextUtils.htmlEncode(coverletterSharedPreferences.getString("tosenddatekey", ""));
        desc = TextUtils.htmlEncode(coverletterSharedPreferences.getString("descriptionkey", ""));
        // Encoding leaves line breaks as they are, so they are turned into break tags after
        // encoding. A description such as "Hello\r\nWorld" becomes "Hello<br />World", which keeps
        // the user's paragraphs in the rendered letter.
        desc = desc.replaceAll("\\r?\\n", "<br />");
        signature = TextUtils.htmlEncode(coverletterSharedPreferences.getString("signaturekey", ""));
        // The values are passed in as parameters, but the replacements are written to the fields,
        // which are what onCreate reads later.
        checkforEmpty(name, designation, address, phone, email, tosendname, tosenddesi, tosendaddress, senddate, desc, signature);


    }

    /**
     * Each parameter shadows the field of the same name, which is why the assignments use this. An
     * empty value is swapped for fixed sample text, so a letter with no saved data still shows a
     * complete example layout.
     */
    private void checkforEmpty(String name, String designation, String address, String phone, String email, String tosendname, String tosenddesi, String tosendaddress, String senddate, String desc, String signature) {

        if (name.isEmpty()) {
            this.name = "John Doe";
        }
        if (designation.isEmpty()) {
            this.designation = "Resume Maker";
        }
        if (address.isEmpty()) {
            this.address = "100 Sample Road, Exampleville, 00000";
        }
        if (phone.isEmpty()) {
            this.phone = "(555) 010-0100";
        }
        if (email.isEmpty()) {
            this.email = "myresume@mail.example";
        }
        if (tosendname.isEmpty()) {
            this.tosendname = "Karen Smith";
        }
        if (tosenddesi.isEmpty()) {
            this.tosenddesi = "Marketer";
        }
        if (tosendaddress.isEmpty()) {
            this.tosendaddress = "200 Example Avenue, Sampletown, 00000";
        }
        if (senddate.isEmpty()) {
            this.senddate = "12 Jan, 2019";
        }
        // The empty check runs after the newline replacement, and an empty string stays empty
        // through it. The placeholder text is not encoded; it already carries its own break tags
        // and goes into the page as raw markup.
        if (desc.isEmpty()) {
            this.desc = "Refer to a time you took the lead on an important project or how you introduced a new system to improve productivity. Once you get more experience, your cover letter is a great place to call out key statistics and sales growth numbers, because you'll have more measurable results to draw upon.\n" +
                    "</br>Your cover letter is your opportunity to set yourself apart from the competition. Use this coveted space to demonstrate your experience, knowledge, and performance. Leave the hiring manager with no doubt that you could perform the job duties at the highest level.\n" +
                    "</br>To help you craft the best cover letter, we’re providing you with some examples to review. Let the content inspire your own cover letter. Think about the most important things you have done in your career thus far and use these experiences to your advantage in your cover letter. \n" +
                    "</br>It’s essential that you customize each cover letter to the job that you are applying. After all, each position values different experiences and responsibilities, and you will want to showcase different situations and career highlights based on the specific job you are seeking. This will only increase your chances of securing that coveted interview.\n";
        }
        if (signature.isEmpty()) {
            this.signature = "John Doe";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cvactivity_resume_four);
        // All letter fields come from the CoverPref file. The editor is created here but is not
        // written to anywhere in this class.
        coverletterSharedPreferences = getSharedPreferences("CoverPref", MODE_PRIVATE);
        editor = coverletterSharedPreferences.edit();
        myPrefs = this.getSharedPreferences("purchases", MODE_PRIVATE);
        purchased=this.myPrefs.getInt("purchased",0);
        // Must run before the HTML is built below, because the format calls read the fields it
        // fills in.
        settingSavedData();
        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);
        webView = findViewById(R.id.webView);
        // Starts the interstitial load in the background. Until it completes, interstitialAd stays
        // null, so an early download tap goes straight to the rename dialog.
        loadAd();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFABOpen) {
                    showFABMenu();
                } else {
                    closeFABMenu();
                }
            }
        });
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before showing the ad so that the dismissal callback knows to open the
                // rename dialog afterwards.
                ads = 1;
                if (interstitialAd != null) {
                    interstitialAd.show(BasicCoverLetter.this);
                } else {
                    // When permission is missing, the check asks for it and returns false at once,
                    // so the user sees the toast and must tap again after granting it.
                    if (isStoragePermissionGranted()) {
                        new CvRenameDialog().showDialog(BasicCoverLetter.this, webView);
                    } else {
                        Toast.makeText(BasicCoverLetter.this, "Please Allow Storage Permission", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStoragePermissionGranted()) {
                    File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");

                    final ProgressDialog progressDialog = new ProgressDialog(BasicCoverLetter.this);
                    progressDialog.setMessage("Please wait");
                    progressDialog.show();
                    // Prints the current WebView page to the path from CvFileUtils.getSavingFile
                    // and reports the result through the callback. The progress dialog is
                    // dismissed on both success and failure, so it never stays on screen after the
                    // job ends.
                    CvPdfView.createWebPrintJob(BasicCoverLetter.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                        @Override
                        public void success(String path) {
                            progressDialog.dismiss();
                            File pdfa = new File(path);
                            Intent email = new Intent(Intent.ACTION_SEND);
                            email.setType("application/pdf");
                            // The recipient list is left empty, so the user enters the address in
                            // the chosen mail app.
                            email.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                            email.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // Lets the receiving app read the content URI without holding storage
                            // permission itself.
                            email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // A content URI from the app's FileProvider is used in place of a file
                            // path; the authority is built from the package name plus
                            // ".fileprovider".
                            email.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BasicCoverLetter.this, getPackageName() + ".fileprovider", pdfa));
                            startActivity(email);
                        }

                        @Override
                        public void failure() {
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(BasicCoverLetter.this, "Please Allow Storage Permission to Email Resume", Toast.LENGTH_LONG).show();
                }
            }
        });
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStoragePermissionGranted()) {
                    File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");

                    final ProgressDialog progressDialog = new ProgressDialog(BasicCoverLetter.this);
                    progressDialog.setMessage("Please wait");
                    progressDialog.show();
                    // Same print step as the email button; only the intent differs, since it has
                    // no recipient extra.
                    CvPdfView.createWebPrintJob(BasicCoverLetter.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                        @Override
                        public void success(String path) {
                            progressDialog.dismiss();
                            File pdfa = new File(path);
                            Intent email = new Intent(Intent.ACTION_SEND);
                            email.setType("application/pdf");
                            email.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // Here the FileProvider authority is given as a literal package name
                            // rather than read from getPackageName.
                            email.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BasicCoverLetter.this, "com.dorraro.cvcreator.resumemaker" + ".fileprovider", pdfa));
                            startActivity(email);
                        }

                        @Override
                        public void failure() {
                            progressDialog.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(BasicCoverLetter.this, "Please Allow Storage Permission to Share Resume", Toast.LENGTH_LONG).show();
                }

            }
        });
        // Must come before the page load at the end of onCreate so that the desktop agent and wide
        // viewport apply to it.
        setDesktopMode(webView, true);

        // Document head: styles for the coloured sender banner, the recipient block, the
        // salutation, the justified body text and the signature. The @page rule sets print margins
        // to zero, so the PDF from the print job has no added page border; fonts and the header
        // background come from absolute asset URLs.
        htmlContent.append("" +
                "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/assets/css/cvfont-awesome.min.css\" />\n" +
                "\t<title>Basic Cover Letter</title>\n" +
                "\t<style type=\"text/css\">\n" +
                "\t\t\n" +
                "body {\n" +
                "    padding: 0px;\n" +
                "    margin: 0px;\n" +
                "}\n" +
                ".header-image{\n" +
                "\tbackground-image: url(\"file:///android_asset/basiccoverletter/bg.jpg\");\n" +
                "    background-repeat: no-repeat;\n" +
                "    background-size: 100% 250%;\n" +
                "    background-position:right bottom;\n" +
                "}\n" +
                ".senderinformation {\n" +
                "    width: 100%;\n" +
                "    display: inline-block;\n" +
                "}\n" +
                "\n" +
                ".sendername {\n" +
                "    background: cornflowerblue;\n" +
                "    padding: 25px;\n" +
                "    margin-top: 10%;\n" +
                "    padding-right: 2%;\n" +
                "    width: 35%;\n" +
                "    float: left;\n" +
                "}\n" +
                "\n" +
                ".sendername .name {\n" +
                "    color: white;\n" +
                "    text-align: right;\n" +
                "    text-transform: uppercase;\n" +
                "    font-family: sans-serif;\n" +
                "    font-size: 25px;\n" +
                "    font-weight: 900;\n" +
                "}\n" +
                ".sendername .designation {\n" +
                "    color: white;\n" +
                "    text-align: right;\n" +
                "    font-family: sans-serif;\n" +
                "}\n" +
                "\n" +
                ".senderinfo {\n" +
                "    float: right;\n" +
                "    margin-top: 10%;\n" +
                "    padding-right: 5%;\n" +
                "}\n" +
                "\n" +
                ".senderinfo p {\n" +
                "    margin: 7px;\n" +
                "    font-size: 16px;\n" +
                "    font-family: serif;\n" +
                "}\n" +
                "   \n" +
                "\n" +
                ".to {\n" +
                "    color: darkgrey;\n" +
                "    font-style: italic;\n" +
                "    /*font-size: 21px;*/\n" +
                "    font-family: serif;\n" +
                "}\n" +
                ".sendtoaddress {\n" +
                "    /*font-size: 21px;*/\n" +
                "    font-family: serif;\n" +
                "}\n" +
                "\n" +
                ".sendtodesignation {\n" +
                "    /*font-size: 21px;*/\n" +
                "    font-family: serif;\n" +
                "}\n" +
                "\n" +
                ".sendtoname {\n" +
                "    /*font-size: 21px;*/\n" +
                "    font-family: serif;\n" +
                "}\n" +
                ".sendto {\n" +
                "    width: 30%;\n" +
                "    margin-top: 10px;\n" +
                "    margin-left: 10%;\n" +
                "    margin-bottom: 3%;\n" +
                "}\n" +
                ".date {\n" +
                "    color: darkgrey;\n" +
                "    font-style: italic;\n" +
                "    /*font-size: 21px;*/\n" +
                "    font-family: serif;\n" +
                "}\n" +
                "\n" +
                ".dear {\n" +
                "    display: flex;\n" +
                "    width: 30%;\n" +
                "    margin-left: 10%;\n" +
                "    margin-bottom: 3%;\n" +
                "}\n" +
                "\n" +
                ".dear div {\n" +
                "    padding-right: 5px;\n" +
                "    font-size: 21px;\n" +
                "    font-family: serif;\n" +
                "}\n" +
                "\n" +
                ".description {\n" +
                "    width: 84%;\n" +
                "    margin-left: 10%;\n" +
                "    margin-bottom: 3%;\n" +
                "    font-size: 21px;\n" +
                "    font-family: serif;\n" +
                "    text-align: justify;\n" +
                "}\n" +
                "\n" +
                ".footer {\n" +
                "    width: 100%;\n" +
                "    display: inline-flex;\n" +
                "}\n" +
                "\n" +
                ".sign {\n" +
                "    width: 80%;\n" +
                "    margin-left: 10%;\n" +
                "    margin-bottom: 0%;\n" +
                "    font-size: 21px;\n" +
                "    font-family: serif;\n" +
                "}\n" +
                "\n" +
                ".logo {\n" +
                "    width: 27%;\n" +
                "    float: right;\n" +
                "    margin-right: 5%;}\n" +
                "\n" +
                "@media print {\n" +
                ".sendto {\n" +
                "    width: 30%;\n" +
                "    margin-left: 10%;\n" +
                "}\n" +
                "\n" +
                "}\n" +
                "@page {\n" +
                "    margin: 0;\n" +
                "}" +
                "\t</style>\n" +
                "\n" +
                "</head>" +
                "<body>" +
                "<div id=\"container\">" +
                "<div class=\"section sectiontop\">");

        // Sender banner: encoded name and designation inside the coloured box on the left of the
        // header.
        htmlContent.append(String.format(
                "<body>\n" +
                        "\n" +
                        "<div class=\"header-image\"> \n" +
                        "<div class=\"senderinformation\">\n" +
                        "\t<div class=\"sendername\">\n" +
                        "\t\t<div class=\"name\">%s</div>\n" +
                        "\t\t<div class=\"designation\">%s</div>\n" +
                        "\t</div>", this.name, this.designation));

        // Contact lines are right-aligned beside the banner, each followed by an icon class from
        // the stylesheet linked in the head.
        htmlContent.append(String.format("<div class=\"senderinfo\">\n" +
                "\t\t<p align=\"right\">%s <i class=\"fa fa-envelope\"></i></p>\n" +
                "\t\t<p align=\"right\">%s <i class=\"fa fa-phone-square\"></i></p>\n" +
                "\t\t<p align=\"right\">%s <i class=\"fa fa-map-marker\"></i></p>\n" +
                "</div>", this.email, this.phone, this.address));
        // Closes the header block and adds the recipient's name, designation, address and date
        // under a "To:" label.
        htmlContent.append(String.format("</div>" +
                "<div class=\"sendto\">\n" +
                "\t<div class=\"to\">To:</div>\n" +
                "\t<div class=\"sendtoname\">%s</div>\n" +
                "\t<div class=\"sendtodesignation\">%s</div>\n" +
                "\t<div class=\"sendtoaddress\">%s</div>\n" +
                "\t<div class=\"date\">%s</div>\n" +
                "</div>\n" +
                "</div>", this.tosendname, this.tosenddesi, this.tosendaddress, this.senddate));

        // Takes the text before the first space of the recipient name for the salutation, after
        // any placeholder has been applied. For example, "Jane Roe" gives "Jane"; a name with no
        // space is used whole.
        String firstName = tosendname.split(" ", -1)[0];
        // The salutation title is fixed text and does not depend on any saved field.
        htmlContent.append(String.format("<div class=\"dear\">\n" +
                "\t<div class=\"d\">Dear</div>\n" +
                "\t<div class=\"gender\">Mr.</div>\n" +
                "\t<div class=\"firstname\">%s</div>\n" +
                "</div>", firstName));
        // Body paragraph; it already carries break tags from settingSavedData or from the
        // placeholder text.
        htmlContent.append(String.format("<div class=\"description\">%s</div>", this.desc));
        // Closing block with the sign-off and the signature field.
        htmlContent.append(String.format("<div class=\"footer\">\n" +
                "\n" +
                "<div class=\"sign\">\n" +
                "<div class=\"sincerely\">Sincerely,</div>\n" +
                "<div class=\"signature\">%s</div>\n" +
                "</div>\n" +
                "\n", this.signature));
        htmlContent.append(String.format("</div>" +
                "</body>\n" +
                "</html>"));
        // No base URL is given, so the stylesheet and images load only because the markup names
        // them by absolute asset URLs.
        webView.loadDataWithBaseURL(null, htmlContent.toString(), "text/html", "utf-8", null);
    }

    /**
     * Shows a progress dialog, prints the given WebView to the standard saving path, then
     * dismisses the dialog and, on success, asks through CvPdfView.openPdfFile whether to open the
     * new file, naming it in the prompt.
     */
    public void createWebPrintJob(WebView webView) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        CvPdfView.createWebPrintJob(this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
            @Override
            public void success(String path) {
                progressDialog.dismiss();
                CvPdfView.openPdfFile(BasicCoverLetter.this, getString(R.string.app_name), "Do you want to open the pdf file? " + new File(path).getName(), path);
            }

            @Override
            public void failure() {
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Slides the three secondary buttons up by increasing distances, so they stack above the main
     * button without overlapping.
     */
    public void showFABMenu() {
        isFABOpen = true;
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));

    }

    /**
     * Returns each button to translation 0, which puts it back behind the main button.
     */
    public void closeFABMenu() {
        isFABOpen = false;
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);
    }

    /**
     * While the button menu is open, Back only closes the menu; the activity finishes only on a
     * Back press with the menu closed.
     */
    @Override
    public void onBackPressed() {
        if (!isFABOpen) {
            super.onBackPressed();
        } else {
            closeFABMenu();
        }
    }

    @Override
    protected void onDestroy() {
        // Because the field is static, another instance may have replaced it; the comparison
        // clears it only when it still points at this activity's own view.
        if (webView == findViewById(R.id.webView)) {
            webView = null;
        }
        super.onDestroy();

    }

    /**
     * Returns true at once when write access is held, or on systems below API 23 where
     * install-time permissions apply. Otherwise it starts the permission request with code 1 and
     * returns false without waiting for the user's answer.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("Granted", "Permission is granted");
                return true;
            } else {

                Log.v("Revoked", "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Granted", "Permission is granted");
            return true;
        }
    }

    /**
     * Loads one interstitial for the ad unit ID from resources. On success it stores the ad and
     * attaches the callbacks that resume the pending action once the ad closes.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interstial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Cleared first so that later download taps, with no new ad loaded, go
                        // straight to the rename dialog.
                        interstitialAd = null;

                        // Resumes the action recorded when the ad was shown; only the download
                        // case, 1, opens the rename dialog after checking storage permission
                        // again.
                        if (ads == 1) {
                            if (isStoragePermissionGranted()) {
                                new CvRenameDialog().showDialog(BasicCoverLetter.this, webView);
                            } else {
                                Toast.makeText(BasicCoverLetter.this, "Please Allow Storage Permission", Toast.LENGTH_LONG).show();
                            }
                        } else if (ads == 2) {

                        } else if (ads == 3) {

                        } else if (ads == 5) {

                        } else {

                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Handled as a dismissal: the ad is cleared, so the next download tap
                        // opens the dialog directly, and the pending action goes ahead now.
                        onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {

                    }
                });
            }

            // Leaves interstitialAd null, so download skips the ad and opens the rename dialog
            // directly.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
                // Builds a readable summary of the load error from its domain, code and message.
                String error = String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

            }
        });
    }
}
