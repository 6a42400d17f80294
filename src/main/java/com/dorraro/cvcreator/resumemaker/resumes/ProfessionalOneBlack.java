/*
 * Shows one resume in a black-styled HTML template inside a WebView and lets the user save, email
 * or share it as a PDF. onCreate reads the section titles from the "textchangeprefs" preferences
 * and the resume entries as Gson JSON arrays from the "PersonalPref" preferences, and copies them
 * into the instance lists. It then appends one HTML block per non-empty section to a single
 * StringBuilder and loads the result into the WebView. The floating buttons and the download menu
 * item hand that same WebView to CvRenameDialog or CvPdfView.createWebPrintJob, so every export
 * reflects the HTML that onCreate loaded. An interstitial ad is requested at the start of onCreate
 * and shown, when one has loaded, around each export action.
 */
package com.dorraro.cvcreator.resumemaker.resumes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorraro.cvcreator.resumemaker.R;
import com.dorraro.cvcreator.resumemaker.TemplateCatagory;
import com.dorraro.cvcreator.resumemaker.Utils.CvFileUtils;
import com.dorraro.cvcreator.resumemaker.Utils.CvPdfView;
import com.dorraro.cvcreator.resumemaker.Utils.CvRenameDialog;
import com.dorraro.cvcreator.resumemaker.activities.CvSettings;
import com.dorraro.cvcreator.resumemaker.models.CvAchievemnts;
import com.dorraro.cvcreator.resumemaker.models.CvExperience;
import com.dorraro.cvcreator.resumemaker.models.CvInterests;
import com.dorraro.cvcreator.resumemaker.models.CvLanguages;
import com.dorraro.cvcreator.resumemaker.models.CvManagmentSkills;
import com.dorraro.cvcreator.resumemaker.models.CvPersonal;
import com.dorraro.cvcreator.resumemaker.models.CvProjects;
import com.dorraro.cvcreator.resumemaker.models.CvQualification;
import com.dorraro.cvcreator.resumemaker.models.CvReferance;
import com.dorraro.cvcreator.resumemaker.models.CvTechniqalSkills;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that holds one rendered resume. The menu state, the loaded ad and the section lists
 * live only as long as this instance, while the section titles are static and shared.
 */
public class ProfessionalOneBlack extends Activity {
    /**
     * The single view that the resume HTML is loaded into. Every export path prints from this
     * reference, so it is assigned in onCreate before any listener that uses it is attached.
     */
    WebView webView;
    /**
     * fab toggles the menu. The other three are the export actions that it slides into view.
     */
    FloatingActionButton fab, downloadfab,emailfab, sharefab;
    /**
     * True while the three action buttons are slid up. Only showFABMenu and closeFABMenu change
     * it, and both the main button and the back press read it to choose between opening and
     * closing.
     */
    boolean isFABOpen = false;
    /**
     * interstitialAd holds the loaded ad, or null when none is ready. Every show site checks it
     * for null before calling show.
     */
    InterstitialAd interstitialAd,mInterstitialAd;
    int ads=0;
    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM+"/ResumeBuilder/");

    /**
     * Section headings, static so that every instance shares them. onCreate overwrites each one
     * from preferences or from its default before the HTML is built, so a value from an earlier
     * screen never reaches the page.
     */
    static String ObjectivesTitle,QualificationsTitle, InterestsTitle, ProjectsTitle, PersonalInfoTitle, ExperienceTitle, ReferenceTitle, AchievementsTitle;

    /**
     * The entry lists are filled once in onCreate from stored JSON and then only read while the
     * HTML is built. An empty list makes its whole section disappear from the page.
     */
    private List<CvExperience> cvExperiences = new ArrayList<>();
    private List<CvManagmentSkills> cvManagmentSkillsses = new ArrayList<>();
    private List<CvTechniqalSkills> technicalskills = new ArrayList<>();
    private List<CvQualification> cvQualifications = new ArrayList<>();
    private List<CvInterests> cvInterestsList = new ArrayList<>();
    private List<CvProjects> cvProjectsArrayList = new ArrayList<>();
    private List<CvAchievemnts> cvAchievemntsArrayList = new ArrayList<>();
    private List<CvLanguages> cvLanguagesArrayList = new ArrayList<>();
    private List<CvReferance> cvReferanceArrayList = new ArrayList<>();

    /**
     * Encodes HTML-special characters so user text is shown as text rather than read as markup.
     * For example, "R&D <Lead>" becomes "R&amp;D &lt;Lead&gt;". A null input comes back as null,
     * which String.format then prints as the literal text "null".
     */
    private static String escapeHtml(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Switches the WebView between a desktop-style layout and the default user agent and layout.
     * When enabled, the first parenthesised part of the agent is replaced: "Mozilla/5.0 (Linux;
     * Android 10; K) AppleWebKit/537.36" becomes "Mozilla/5.0 (X11; Linux x86_64)
     * AppleWebKit/537.36". Wide viewport plus overview mode then lay the page out at desktop width
     * and zoom it to fit.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {

        // Starts as the current agent, so a failed rewrite below leaves the agent unchanged.
        String newUserAgent = webView.getSettings().getUserAgentString();

        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Takes the text from the first "(" through the first ")", both included. If
                // either character is missing, the bad index makes substring throw, the catch
                // absorbs it, and the original agent stays.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null agent tells the WebView to return to its default user agent.
            newUserAgent = null;
        }

        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // Reloads so the new agent and viewport settings apply to the current page. onCreate calls
        // this before the resume HTML is loaded.
        webView.reload();
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply the fab, downloadfab, emailfab, sharefab and webView ids.
        // findViewById returns null for any missing id, and the listener setup below would then
        // throw.
        setContentView(R.layout.cvactivity_resume_one);
        // Requests the interstitial before anything else so it has the most time to load. The
        // result arrives later, in loadAd's callback.
        loadAd();
        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);
        webView = findViewById(R.id.webView);


        // Title overrides live in their own preference file, and the reference to it is kept as a
        // static field on CvSettings.
        CvSettings.textchangeSharedPreferences = getSharedPreferences("textchangeprefs",MODE_PRIVATE);
        CvSettings.textchangeSharedPreferences.edit();


        // Every title follows the same rule: a stored non-empty value wins, and a missing key or
        // an empty string falls back to the built-in heading. For example, with
        // objectiveschangetextPref set to "Career Goal" the first section reads "Career Goal";
        // with it unset it reads "Objectives".
        if(!CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref","").isEmpty()) {
            ObjectivesTitle = CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref","");
        }
        else{
            ObjectivesTitle = "Objectives";
        }


        if(!CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref","").isEmpty()) {
            QualificationsTitle = CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref","");
        }
        else{
            QualificationsTitle = "Qualifications";
        }


        if(!CvSettings.textchangeSharedPreferences.getString("interestschangetextPref","").isEmpty()) {
            InterestsTitle = CvSettings.textchangeSharedPreferences.getString("interestschangetextPref","");
        }
        else{
            InterestsTitle = "Interests";
        }

        if(!CvSettings.textchangeSharedPreferences.getString("projectschangetextPref","").isEmpty()) {
            ProjectsTitle = CvSettings.textchangeSharedPreferences.getString("projectschangetextPref","");
        }
        else {
            ProjectsTitle = "Projects";
        }
        // The personal section heading defaults to "Personal Information" when no override is
        // stored.
        if(!CvSettings.textchangeSharedPreferences.getString("personalchangetextPref","").isEmpty()) {
            PersonalInfoTitle = CvSettings.textchangeSharedPreferences.getString("personalchangetextPref","");
        }
        else{
            PersonalInfoTitle = "Personal Information";
        }

        if(!CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref","").isEmpty()) {
            ExperienceTitle = CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref","");
        }
        else {
            ExperienceTitle = "Experience";
        }

        if(!CvSettings.textchangeSharedPreferences.getString("referencechangetextPref","").isEmpty()) {
            ReferenceTitle = CvSettings.textchangeSharedPreferences.getString("referencechangetextPref","");
        }
        else {
            ReferenceTitle = "References";
        }

        // The achievements override is read from the key achichangetextPref. Keys must match
        // exactly what the settings screen stores.
        if(!CvSettings.textchangeSharedPreferences.getString("achichangetextPref","").isEmpty()) {
            AchievementsTitle = CvSettings.textchangeSharedPreferences.getString("achichangetextPref","");
        }
        else {
            AchievementsTitle = "Achievements";
        }

        // The main button only toggles the menu, and isFABOpen decides the direction.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isFABOpen){
                    showFABMenu();
                }else{
                    closeFABMenu();
                }
            }
        });

        // Download shows an ad when one is ready and then opens the rename dialog immediately. The
        // dialog receives the WebView and carries out the save from there.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd != null) {
                    interstitialAd.show(ProfessionalOneBlack.this);
                } else {
                    // Logs instead of waiting, and the rename dialog below still opens, so
                    // downloading never depends on an ad having loaded.
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                CvRenameDialog cvRenameDialog = new CvRenameDialog();
                cvRenameDialog.showDialog(ProfessionalOneBlack.this, webView);
            }
        });

        // Email prints the WebView to a PDF and then hands the file to any app that accepts
        // ACTION_SEND with a PDF type.
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM+"/ResumeMakerEmail/");
                // The progress dialog belongs to this click and is dismissed in both callbacks, so
                // it closes whether printing succeeds or fails.
                ProgressDialog progressDialog = new ProgressDialog(ProfessionalOneBlack.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();

                // CvFileUtils.getSavingFile() supplies the target file, and the success callback
                // receives the path that was written.
                CvPdfView.createWebPrintJob(ProfessionalOneBlack.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        final File pdffile = new File(path);
                        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("application/pdf");
                        // An empty recipient array leaves the To field for the user to fill in.
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                        emailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The read grant lets the receiving app open the content URI without
                        // holding storage permission of its own.
                        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The authority string must match the FileProvider declared for this app,
                        // and the file must lie under a path that provider exposes. Otherwise
                        // getUriForFile throws IllegalArgumentException.
                        emailIntent.putExtra(Intent.EXTRA_STREAM , FileProvider.getUriForFile(ProfessionalOneBlack.this, "com.dorraro.cvcreator.resumemaker.fileprovider" , pdffile));
                        startActivity(emailIntent);

                        // The ad is shown only after the send intent has been launched.
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalOneBlack.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }

                    @Override
                    public void failure() {
                        // On failure nothing is sent, but the dialog still closes and an ad is
                        // still shown if one has loaded.
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalOneBlack.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                })  ;
            }
        });

        // Share follows the same print-then-send flow as email, without the empty recipient extra.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM+"/ResumeMakerShare/");
                ProgressDialog progressDialog = new ProgressDialog(ProfessionalOneBlack.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                CvPdfView.createWebPrintJob(ProfessionalOneBlack.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        final File pdffile = new File(path);
                        final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                        shareIntent.setType("application/pdf");
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // Uses the same FileProvider authority as the email path. Both must stay
                        // in step with the app's provider declaration.
                        shareIntent.putExtra(Intent.EXTRA_STREAM , FileProvider.getUriForFile(ProfessionalOneBlack.this, "com.dorraro.cvcreator.resumemaker.fileprovider" , pdffile));
                        startActivity(shareIntent);
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalOneBlack.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalOneBlack.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                })  ;
            }
        });

        // Resume entries are read from the PersonalPref file, where each section is one JSON array
        // stored under its own key.
        TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref",MODE_PRIVATE);
        TemplateCatagory.personalInfoSharedPreferences.edit();


        // Gson returns null for the empty default string, so a missing key yields null and the
        // null check skips the section. Malformed JSON throws JsonSyntaxException, which nothing
        // here catches.
        List<CvExperience> thisModelexp = new Gson().fromJson(
                TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey", "")
                ,new TypeToken<List<CvExperience>>() {}.getType());
        if (thisModelexp != null) {
            for (int i = 0; i < thisModelexp.size(); i++) {
                // Each parsed entry is rebuilt through its model constructor and appended, so the
                // list keeps the stored order. For example, two stored jobs give two CvExperience
                // items, printed top to bottom in that order.
                CvExperience cvExperience = new CvExperience(thisModelexp.get(i).getCompanyname(),
                        thisModelexp.get(i).getDesignation(),
                        thisModelexp.get(i).getStartDate(),
                        thisModelexp.get(i).getEndDate(),
                        thisModelexp.get(i).getJobDescription());
                cvExperiences.add(cvExperience);
            }
        }


        // Keys mix case styles (ManagmentSkillKey, experienceKey, AchiKey) and must be spelled
        // exactly as they were stored.
        List<CvManagmentSkills> thisModelmg = new Gson().fromJson(
                TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey", "")
                ,new TypeToken<List<CvManagmentSkills>>() {}.getType());

        if (thisModelmg != null) {
            for (int i = 0; i < thisModelmg.size(); i++) {
                CvManagmentSkills cvManagmentSkills = new CvManagmentSkills(thisModelmg.get(i).getManagmentskill());
                cvManagmentSkillsses.add(cvManagmentSkills);
            }
        }




        // Qualifications keep the degree, the institute and both dates, and all four are printed
        // later.
        List<CvQualification> thisModelqual = new Gson().fromJson(
                TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey", "")
                ,new TypeToken<List<CvQualification>>() {}.getType());
        if (thisModelqual != null) {
            for (int i = 0; i < thisModelqual.size(); i++) {
                CvQualification cvQualification = new CvQualification(thisModelqual.get(i).getDegreeName(),
                        thisModelqual.get(i).getInstituteName(),
                        thisModelqual.get(i).getStartDate(),
                        thisModelqual.get(i).getEndDate());
                cvQualifications.add(cvQualification);
            }
        }



        // Technical skills carry a percentage that is copied here, while the page below prints
        // only the skill name.
        List<CvTechniqalSkills> thisModelts = new Gson().fromJson(
                TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey", "")
                ,new TypeToken<List<CvTechniqalSkills>>() {}.getType());
        if (thisModelts != null) {
            for (int i = 0; i < thisModelts.size(); i++) {
                CvTechniqalSkills cvTechniqalSkills = new CvTechniqalSkills(thisModelts.get(i).gettechniqalskill(),
                        thisModelts.get(i).getSkillpercentage());
                technicalskills.add(cvTechniqalSkills);
            }
        }




        // Interests hold a single name each, and each name becomes one list item on the page.
        List<CvInterests> thisModeli = new Gson().fromJson(
                TemplateCatagory.personalInfoSharedPreferences.getString("interestKey", "")
                ,new TypeToken<List<CvInterests>>() {}.getType());
        if (thisModeli != null) {
            for (int i = 0; i < thisModeli.size(); i++) {
                CvInterests cvInterests = new CvInterests(thisModeli.get(i).getinterestname());
                cvInterestsList.add(cvInterests);
            }
        }



        // Projects copy five fields. The URL and the description are printed later only when they
        // are non-empty.
        List<CvProjects> thisModelpr = new Gson().fromJson(
                TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey", "")
                ,new TypeToken<List<CvProjects>>() {}.getType());

        if (thisModelpr != null) {
            for (int i = 0; i < thisModelpr.size(); i++) {
                CvProjects cvProjects = new CvProjects(thisModelpr.get(i).getProjectName(),
                        thisModelpr.get(i).getProjectDescription(),
                        thisModelpr.get(i).getStartDate(),
                        thisModelpr.get(i).getEndDate(),
                        thisModelpr.get(i).getProjectUrl());
                cvProjectsArrayList.add(cvProjects);
            }
        }


        // Achievements keep the title, date, organization and description, all printed in the
        // achievements section.
        List<CvAchievemnts> thisModelachi = new Gson().fromJson(
                TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey", "")
                ,new TypeToken<List<CvAchievemnts>>() {}.getType());
        if (thisModelachi != null) {
            for (int i = 0; i < thisModelachi.size(); i++) {
                CvAchievemnts cvAchievemnts = new CvAchievemnts(thisModelachi.get(i).getAchiTitle(),
                        thisModelachi.get(i).getAchiDate(),
                        thisModelachi.get(i).getAchiOriginization(),
                        thisModelachi.get(i).getAchiDesc());
                cvAchievemntsArrayList.add(cvAchievemnts);
            }
        }






        // Languages copy a name and an expertise value, but only the name is printed.
        List<CvLanguages> thisModelang = new Gson().fromJson(
                TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey", "")
                ,new TypeToken<List<CvLanguages>>() {}.getType());

        if (thisModelang != null) {
            for (int i = 0; i < thisModelang.size(); i++) {
                CvLanguages cvLanguages = new CvLanguages(thisModelang.get(i).getLanguage(),
                        thisModelang.get(i).getExperties());
                cvLanguagesArrayList.add(cvLanguages);
            }
        }





        // References are copied even when TemplateCatagory.demand is set, though in that case the
        // page does not print them.
        List<CvReferance> thisModelref = new Gson().fromJson(
                TemplateCatagory.personalInfoSharedPreferences.getString("RefKey", "")
                ,new TypeToken<List<CvReferance>>() {}.getType());
        if (thisModelref != null) {
            for (int i = 0; i < thisModelref.size(); i++) {
                CvReferance cvReferance = new CvReferance(thisModelref.get(i).getReferanceName(),
                        thisModelref.get(i).getRaferanceDesignation(),
                        thisModelref.get(i).getReferancePhone(),
                        thisModelref.get(i).getReferanceEmail(),
                        thisModelref.get(i).getReferanceOrginization());
                cvReferanceArrayList.add(cvReferance);
            }
        }






        // All page HTML goes into this one builder in display order: header, objectives,
        // experience, key skills, qualifications, projects, interests, achievements, languages,
        // personal information and references.
        StringBuilder stringBuilderTemplate1Professional1 = new StringBuilder();

        // Desktop mode is applied before the page loads, so the resume is laid out at desktop
        // width.
        setDesktopMode(webView,true);

        // Fixed templates pass through String.format with no arguments, so they must never contain
        // a bare % sign. User text always goes in as an argument, where a % needs no escaping.
        stringBuilderTemplate1Professional1.append( String.format(
                "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "<title>Basic One</title>\n" +
                        "<meta name=\"description\" content=\"Basic Resume One\"/>\n" +
                        "<meta charset=\"UTF-8\">\n" +
                        "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/resumeOne/styleblack.css\">\n" +
                        "<link href='http://fonts.googleapis.com/css?family=Rokkitt:400,700|Lato:400,300' rel='stylesheet' type='text/css'>\n" +
                        "<script src=\"//html5shiv.googlecode.com/svn/trunk/html5.js\"></script>\n" +
                        "</head>\n" +
                        "<body id=\"top\">\n" +
                        "<div id=\"cv\" class=\"instaFade\">\n" +
                        "<div class=\"mainDetails\">\n" +
                        "<div id=\"headshot\" class=\"quickFade\">\n"));
        if(TemplateCatagory.profilepictirepath != null){
            stringBuilderTemplate1Professional1.append(String.format("<img src=\"%s\" alt=\"Profile Picture\" />\n", "file:///"+TemplateCatagory.profilepictirepath));
        }
        // The name and email come from the first entry of TemplateCatagory.cvPersonals, so that
        // list must hold at least one entry before this activity starts; otherwise get(0) throws.
        stringBuilderTemplate1Professional1.append(String.format(
                "</div>\n" +
                        "<div id=\"name\">\n" +
                        "<h1 class=\"quickFade delayTwo\">%s</h1>\n" +
                        "</div>\n" +
                        "<div id=\"contactDetails\" class=\"quickFade delayFour\">\n" +
                        "<ul>\n" +
                        "<li><span style=\"font-weight:bold;\">Email:</span> %s</li>\n", escapeHtml(TemplateCatagory.cvPersonals.get(0).getFullname()),  escapeHtml(TemplateCatagory.cvPersonals.get(0).getEmail())
        ));
        // The website line is optional and appears only when the stored value is non-empty. The
        // getter must return a non-null string, because isEmpty is called on it directly.
        if(!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()) {
            stringBuilderTemplate1Professional1.append(String.format("<li><span style=\"font-weight:bold;\">Website:</span> %s</li>\n", escapeHtml(TemplateCatagory.cvPersonals.get(0).getWebsite())));
        }
        // The mobile number is always printed, and then the header block is closed.
        stringBuilderTemplate1Professional1.append(String.format(
                "<li><span style=\"font-weight:bold;\">Mobile:</span> %s</li>\n" +
                        "</ul>\n" +
                        "</div>\n" +
                        "<div class=\"clear\"></div>\n" +
                        "</div>\n", escapeHtml(TemplateCatagory.cvPersonals.get(0).getPhone())));
        // The objectives section is always present, even when the career objective text is empty.
        stringBuilderTemplate1Professional1.append(String.format(
                "<div id=\"mainArea\" class=\"quickFade delayFive\">\n" +
                        "<section>\n" +
                        "<article>\n" +
                        "<div class=\"sectionTitle\">\n" +
                        "<h1>%s</h1>\n" +
                        "</div>\n" +
                        "<div class=\"sectionContent\">\n" +
                        "<p>%s</p>\n" +
                        "</div>\n" +
                        "</article>\n" +
                        "<div class=\"clear\"></div>\n" +
                        "</section>\n", escapeHtml(ObjectivesTitle), escapeHtml(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));
        // From here on, each section is added only when its list has entries, so an empty list
        // removes both the heading and the body.
        if(cvExperiences.size() != 0) {
            stringBuilderTemplate1Professional1.append(String.format(
                    "<section>\n" +
                            "<div class=\"sectionTitle\">\n" +
                            "<h1>%s</h1>\n" +
                            "</div>\n" +
                            "<div class=\"sectionContent\">\n", escapeHtml(ExperienceTitle)));
            // One article wraps all experience entries, and each entry adds a designation heading
            // and a company line inside it.
            stringBuilderTemplate1Professional1.append(String.format("\n<article>\n"));
            for (CvExperience experience : cvExperiences) {
                stringBuilderTemplate1Professional1.append(String.format("<h2>%s</h2>\n" +
                        "<p class=\"subDetails\">%s</p>\n", escapeHtml(experience.getDesignation()), escapeHtml(experience.getCompanyname())));
                // The description is optional for each entry. getJobDescription must return
                // non-null for this check.
                if(!experience.getJobDescription().isEmpty()) {
                    stringBuilderTemplate1Professional1.append(String.format("<p style=\"margin-top:5px;\">%s</p>\n", escapeHtml(experience.getJobDescription())));
                }
            }
            stringBuilderTemplate1Professional1.append(String.format(
                    "</article>\n" +
                            "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
        }
        // Management and technical skills share one "Key Skills" list, with management entries
        // first. The section appears when either list has entries, so 0 management and 3 technical
        // skills still give a section of 3 items. Its heading is fixed text, not a configurable
        // title.
        if(cvManagmentSkillsses.size() != 0 || technicalskills.size() != 0) {
            stringBuilderTemplate1Professional1.append(String.format(
                    "<section>\n" +
                            "<div class=\"sectionTitle\">\n" +
                            "<h1>Key Skills</h1>\n" +
                            "</div>\n" +
                            "<div class=\"sectionContent\">\n" +
                            "<ul class=\"keySkills\">\n"));
            if(cvManagmentSkillsses.size() != 0) {
                for (CvManagmentSkills skills : cvManagmentSkillsses) {
                    stringBuilderTemplate1Professional1.append(String.format("<li>%s</li>\n", escapeHtml(skills.getManagmentskill())));
                }
            }
            if(technicalskills.size() != 0) {
                for (CvTechniqalSkills skills : technicalskills) {
                    stringBuilderTemplate1Professional1.append(String.format("<li>%s</li>\n", escapeHtml(skills.gettechniqalskill())));
                }
            }
            stringBuilderTemplate1Professional1.append(String.format(
                    "</ul>\n" +
                            "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
        }
        // Each qualification prints the degree, the institute and a "start - end" line such as
        // "2015 - 2019".
        if(cvQualifications.size() != 0) {
            stringBuilderTemplate1Professional1.append(String.format(
                    "<section>\n" +
                            "<div class=\"sectionTitle\">\n" +
                            "<h1>%s</h1>\n" +
                            "</div>\n" +
                            "<div class=\"sectionContent\">\n" +
                            "<article>\n", escapeHtml(QualificationsTitle)));
            for (CvQualification qualification : cvQualifications) {
                stringBuilderTemplate1Professional1.append(String.format(
                        "<h2>%s</h2>\n" +
                                "<p class=\"subDetails\">%s</p>\n" +
                                "<p>%s - %s</p>", escapeHtml(qualification.getDegreeName()), escapeHtml(qualification.getInstituteName()), escapeHtml(qualification.getStartDate()), escapeHtml(qualification.getEndDate())
                ));
            }
            stringBuilderTemplate1Professional1.append(String.format(
                    "</article>\n" +
                            "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
        }
        // Projects print the name, an optional blue URL line, the date range, and an optional
        // description pulled up by a negative top margin.
        if(cvProjectsArrayList.size() != 0) {
            stringBuilderTemplate1Professional1.append(String.format(
                    "<section>\n" +
                            "<div class=\"sectionTitle\">\n" +
                            "<h1>%s</h1>\n" +
                            "</div>\n" +
                            "<div class=\"sectionContent\">\n" +
                            "<article>\n", escapeHtml(ProjectsTitle)));
            for (CvProjects projects : cvProjectsArrayList) {
                stringBuilderTemplate1Professional1.append(String.format("<h2>%s</h2>\n", escapeHtml(projects.getProjectName())));
                if(!projects.getProjectUrl().isEmpty()) {
                    stringBuilderTemplate1Professional1.append(String.format("<p class=\"subDetails\" style=\"color:Blue;\">%s</p>\n", escapeHtml(projects.getProjectUrl())));
                }
                stringBuilderTemplate1Professional1.append(String.format("<p>%s - %s</p>\n", escapeHtml(projects.getStartDate()), escapeHtml(projects.getEndDate())));
                if(!projects.getProjectDescription().isEmpty()) {
                    stringBuilderTemplate1Professional1.append(String.format("<p style=\"margin-top:-15px;\">%s</p>", escapeHtml(projects.getProjectDescription())));
                }
            }
            stringBuilderTemplate1Professional1.append(String.format(
                    "</article>\n" +
                            "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
        }
        // Interests reuse the keySkills list style under their configurable title.
        if(cvInterestsList.size() != 0) {
            stringBuilderTemplate1Professional1.append(String.format(
                    "<section>\n" +
                            "<div class=\"sectionTitle\">\n" +
                            "<h1>%s</h1>\n" +
                            "</div>\n" +
                            "<div class=\"sectionContent\">\n" +
                            "<ul class=\"keySkills\">\n", escapeHtml(InterestsTitle)));
            for (CvInterests skills : cvInterestsList) {
                stringBuilderTemplate1Professional1.append(String.format("<li>%s</li>\n", escapeHtml(skills.getinterestname())));
            }
            stringBuilderTemplate1Professional1.append(String.format(
                    "</ul>\n" +
                            "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
        }


        // Each achievement prints its title, organization and date, followed by the description
        // when it is non-empty.
        if(cvAchievemntsArrayList.size() != 0){
            stringBuilderTemplate1Professional1.append(String.format(
                    "<section>\n" +
                            "<div class=\"sectionTitle\">\n" +
                            "<h1>%s</h1>\n" +
                            "</div>\n" +
                            "<div class=\"sectionContent\">\n" +
                            "<article>\n", escapeHtml(AchievementsTitle)));
            for(CvAchievemnts achievemnts : cvAchievemntsArrayList){
                stringBuilderTemplate1Professional1.append(String.format(
                        "<h2>%s</h2>\n" +
                                "<p class=\"subDetails\">%s</p>\n" +
                                "<p>%s</p>\n", escapeHtml(achievemnts.getAchiTitle()), escapeHtml(achievemnts.getAchiOriginization()), escapeHtml(achievemnts.getAchiDate())));
                if(!achievemnts.getAchiDesc().isEmpty()) {
                    stringBuilderTemplate1Professional1.append(String.format("<p style=\"margin-top:-15px;\">%s</p>", escapeHtml(achievemnts.getAchiDesc())));
                }
            }
            stringBuilderTemplate1Professional1.append(String.format(
                    "</article>\n" +
                            "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
        }


        // Languages also reuse the keySkills list style, under a fixed heading.
        if(cvLanguagesArrayList.size() != 0) {
            stringBuilderTemplate1Professional1.append(String.format(
                    "<section>\n" +
                            "<div class=\"sectionTitle\">\n" +
                            "<h1>Languages</h1>\n" +
                            "</div>\n" +
                            "<div class=\"sectionContent\">\n" +
                            "<ul class=\"keySkills\">\n"));
            for (CvLanguages skills : cvLanguagesArrayList) {
                stringBuilderTemplate1Professional1.append(String.format("<li>%s</li>\n", escapeHtml(skills.getLanguage())));
            }
            stringBuilderTemplate1Professional1.append(String.format(
                    "</ul>\n" +
                            "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
        }
        // In the personal details section, each field below is printed only when its value is
        // non-empty. Each getter must return a non-null string for the check to work.
        if(TemplateCatagory.cvPersonals.size() != 0){
            stringBuilderTemplate1Professional1.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keypersonal\">\n", escapeHtml(PersonalInfoTitle)));

            // The loop runs once per personal entry; the emptiness checks and the printed values
            // both come from the current entry.
            for (CvPersonal personal : TemplateCatagory.cvPersonals){
                if(!personal.getFatherName().isEmpty()) {
                    stringBuilderTemplate1Professional1.append(String.format("<li><span style=\"font-weight:bold;\">Father Name:</span> %s</li>\n", escapeHtml(personal.getFatherName())));
                }
                if(!personal.getDOB().isEmpty()){
                    stringBuilderTemplate1Professional1.append(String.format("<li><span style=\"font-weight:bold;\">Date Of Birth:</span> %s</li>\n", escapeHtml(personal.getDOB())));
                }
                if(!personal.getNIC().isEmpty()){
                    // The NIC value is printed under the label "CNIC".
                    stringBuilderTemplate1Professional1.append(String.format("<li><span style=\"font-weight:bold;\">CNIC:</span> %s</li>\n", escapeHtml(personal.getNIC())));
                }
                if(!personal.getNationality().isEmpty()){
                    stringBuilderTemplate1Professional1.append(String.format("<li><span style=\"font-weight:bold;\">Nationality:</span> %s</li>\n", escapeHtml(personal.getNationality())));
                }
                if(!personal.getMaritalStatus().isEmpty()){
                    stringBuilderTemplate1Professional1.append(String.format("<li><span style=\"font-weight:bold;\">Martial Status:</span> %s</li>\n", escapeHtml(personal.getMaritalStatus())));
                }
                if(!personal.getReligion().isEmpty()) {
                    stringBuilderTemplate1Professional1.append(String.format("<li><span style=\"font-weight:bold;\">Religion:</span> %s</li>\n", escapeHtml(personal.getReligion())));
                }
                if(!personal.getAddress().isEmpty()){
                    stringBuilderTemplate1Professional1.append(String.format("<li><span style=\"font-weight:bold;\">Address:</span> %s</li>\n", escapeHtml(personal.getAddress())));
                }
            }

            stringBuilderTemplate1Professional1.append(String.format("</ul>\n"+
                    "</div>\n"+
                    "<div class=\"clear\"></div>\n"+
                    "</section>\n"));
        }

        // The reference section is always emitted with its configurable title, whatever the demand
        // flag and the list size are.
        stringBuilderTemplate1Professional1.append(String.format("<section>\n" +
                "<div class=\"sectionTitle\">\n" +
                "<h1>%s</h1>\n" +
                "</div>\n" +
                "<div class=\"sectionContent\">\n" +
                "<article>\n", escapeHtml(ReferenceTitle)));
        // When demand is false, every stored reference is listed with its name, designation,
        // phone, email and organization. With no stored references, the section keeps only its
        // heading.
        if(!TemplateCatagory.demand) {
            for (CvReferance referance : cvReferanceArrayList) {

                stringBuilderTemplate1Professional1.append(String.format("<h2>%s</h2>\n" +
                                "<p class=\"subDetails\">%s</p>\n" +
                                "<p>%s</p><p style=\"margin-top:-20px;\">%s</p>\n" +
                                "<p style=\"margin-top:-16px;\">%s</p>",

                        escapeHtml(referance.getReferanceName()), escapeHtml(referance.getRaferanceDesignation()), escapeHtml(referance.getReferancePhone()),
                        escapeHtml(referance.getReferanceEmail()), escapeHtml(referance.getReferanceOrginization())));
            }
        }
        else if(TemplateCatagory.demand){
            // When demand is true, a single fixed heading replaces all the references.
            stringBuilderTemplate1Professional1.append(String.format("<h2>Request On Demand</h2>\n"));
        }

        // Closes the last section and then the document.
        stringBuilderTemplate1Professional1.append(String.format(
                "</article>\n" +
                        "</div>\n" +
                        "<div class=\"clear\"></div>\n" +
                        "</section>\n" +
                        "</body>\n" +
                        "</html>"));



        final StringBuilder fromBuilder = stringBuilderTemplate1Professional1;
        // With a null base URL, the string is loaded directly as UTF-8 HTML. The stylesheet and
        // the picture are given as absolute file URLs rather than paths relative to a base.
        webView.loadDataWithBaseURL(null, fromBuilder.toString(), "text/html", "utf-8", null);

    }

    /**
     * Prints the given WebView to the file from CvFileUtils.getSavingFile(). On success it asks
     * through CvPdfView.openPdfFile whether to open the file, naming it: a path ending in
     * resume.pdf gives "Do you want to open the pdf file? resume.pdf". The progress dialog closes
     * on both outcomes.
     */
    public void createWebPrintJob(WebView webView) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        CvPdfView.createWebPrintJob(ProfessionalOneBlack.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
            @Override
            public void success(String path) {
                progressDialog.dismiss();
                CvPdfView.openPdfFile(ProfessionalOneBlack.this, getString(R.string.app_name), "Do you want to open the pdf file? " + new File(path).getName(), path);
            }

            @Override
            public void failure() {
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Slides the three action buttons up by the growing distances standard_55, standard_105 and
     * standard_155, so they stack above the main button without overlapping. A negative
     * translationY moves a button up.
     */
    public void showFABMenu(){
        isFABOpen = true;
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));



    }
    /**
     * Puts all three buttons back at their layout positions, since a translation of 0 returns them
     * under the main button.
     */
    public void closeFABMenu() {
        isFABOpen = false;
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);

    }
    /**
     * Back first collapses an open menu. Only a press made while the menu is closed leaves the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if(!isFABOpen){
            super.onBackPressed();
        }else{
            closeFABMenu();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        // Inflates main_save, which must contain the download item handled below.
        inflater.inflate(R.menu.main_save, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The download menu item follows the same path as the download button, but opens the
            // rename dialog only on API 19 or later, the level where Android's printing framework
            // became available.
            case R.id.download:
                if (interstitialAd != null) {
                    interstitialAd.show(ProfessionalOneBlack.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                if (Build.VERSION.SDK_INT >= 19) {
                    CvRenameDialog cvRenameDialog = new CvRenameDialog();
                    cvRenameDialog.showDialog(ProfessionalOneBlack.this, webView);
                }
                return true;

            default:
                // Any other item falls through to the default Activity handling.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Requests one interstitial for the ad unit in R.string.interstial_id. The result arrives
     * asynchronously, so interstitialAd may still be null when a button is tapped, and callers
     * must check it.
     */
    public void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getResources().getString(R.string.interstial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // Storing the ad makes it visible to every show site in this activity.
                        interstitialAd = ad;
                        // Within this class loadAd runs only from onCreate. Once this ad is
                        // dismissed or fails to show and the field is cleared, later export
                        // actions only log until the activity is created again.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                if (ads == 1 || ads == 2 || ads ==3 || ads == 5) {


                                } else {


                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                            }
                        });
                    }



                    // A failed load leaves the field null, so every later show attempt takes the
                    // logging branch.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Code to be executed when the interstitial ad fails to load.
                        interstitialAd = null;

                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }
                });

    }

}
