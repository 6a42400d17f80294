/*
 * Renders the user's saved resume as an HTML page in a WebView using the orange version of the
 * second template, then lets the user export that page as a PDF to save, e-mail or share. onCreate
 * reads section headings from the "textchangeprefs" preferences and the resume entries from JSON
 * arrays in the "PersonalPref" preferences, copies them into the activity's lists, and builds one
 * HTML string section by section before loading it into the WebView. The floating buttons and the
 * options menu all act on that loaded WebView: the download paths open a rename dialog, while
 * e-mail and share print the page to a PDF through CvPdfView and hand it to another app. An
 * interstitial ad is requested at creation and shown on the export actions whenever one is ready.
 */
package com.dorraro.cvcreator.resumemaker.resumes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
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

public class ProfessionalTwoOrange extends AppCompatActivity {

    /**
     * The page everything renders into. It is assigned in onCreate after the button listeners are
     * registered, which works because the listeners read the field when clicked, not when they are
     * created.
     */
    WebView webView;
    /**
     * Static, so every instance of this activity shares the eight headings. onCreate overwrites
     * all of them each time it runs, using the saved custom text or a default such as
     * "Objectives".
     */
    static String ObjectivesTitle, QualificationsTitle, InterestsTitle, ProjectsTitle, PersonalInfoTitle, ExperienceTitle, ReferenceTitle,AchievementsTitle;
    /**
     * Holds at most one loaded interstitial, and null means none is ready. Every show site checks
     * for null and only logs otherwise. The load callback sets the field, and it is cleared again
     * once the ad is dismissed or fails to show.
     */
    InterstitialAd interstitialAd;
    int ads = 0;

    FloatingActionButton fab,downloadfab,emailfab,sharefab;
    /**
     * Records whether the three action buttons are fanned out. The main button and the back key
     * both read it to choose between opening and closing, so they stay in step.
     */
    boolean isFABOpen = false;
    public void showFABMenu(){
        isFABOpen = true;
        // Each button slides up by its own dimension, standard_55, standard_105 and standard_155,
        // so they stack at increasing distances instead of overlapping. The minus sign moves them
        // upward because positive translationY points down the screen.
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
    }

    public void closeFABMenu(){
        isFABOpen = false;
        // A translation of 0 returns each button to the position given by the layout, undoing the
        // offsets set in showFABMenu.
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);

    }

    @Override
    public void onBackPressed() {
        // With the menu open, a back press only closes it. The activity finishes only on a back
        // press made while the menu is already closed.
        if (!isFABOpen){
            super.onBackPressed();
        }else {
            closeFABMenu();
        }
    }
    /**
     * Resolves a folder under the public DCIM directory. Resolving the path does not create the
     * folder on disk.
     */
    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM+"/ResumeBuilder/");

    /**
     * Working copies of each resume section. They are filled once in onCreate from the stored JSON
     * and then read while the HTML is built. An empty list drops its section from the page, except
     * references, whose heading is always written.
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
    public void setDesktopMode(WebView webView, boolean enabled) {
        // Starts from the current agent, so if the rewrite below throws, the unchanged string is
        // simply set back.
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Takes the first parenthesised platform part, from the first "(" through the
                // first ")". For "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36" this is
                // "(Linux; Android 10; K)", and replacing it gives "Mozilla/5.0 (X11; Linux
                // x86_64) AppleWebKit/537.36". If there is no "(", indexOf returns -1 and
                // substring throws, and the catch keeps the original agent.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                // String.replace swaps every occurrence of that platform text, not only the first
                // one.
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Passing null to setUserAgentString makes WebSettings fall back to the platform's
            // default user agent.
            newUserAgent = null;
        }
        webView.getSettings().setUserAgentString(newUserAgent);
        // A wide viewport plus overview mode lets the page use its own wide layout width and then
        // zoom out to fit the screen. Together with the desktop agent, this lays the resume out as
        // a desktop browser would.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // Reloading applies the new agent and viewport settings to whatever page is currently
        // loaded.
        webView.reload();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cvactivity_resume_two);

        // The load runs asynchronously. Until its callback fires, interstitialAd stays null and
        // every show site only writes a log line.
        loadAd();

        // These ids must exist in cvactivity_resume_two. If any is missing, findViewById returns
        // null and the listener setup below throws a NullPointerException.
        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);

        //animation

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFABOpen){
                    showFABMenu();
                }else {
                    closeFABMenu();
                }
            }
        });

        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad and the rename dialog are both requested in the same click. The dialog
                // therefore opens whether or not an ad was ready, and show does not wait for the
                // ad to be closed.
                if (interstitialAd != null) {
                    interstitialAd.show(ProfessionalTwoOrange.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                // Hands the activity and the rendered WebView to the rename dialog, which handles
                // the rest of the download.
                CvRenameDialog cvRenameDialog = new CvRenameDialog();
                cvRenameDialog.showDialog(ProfessionalTwoOrange.this,webView);
            }
        });

        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File directorey = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM+"/ResumeMakerEmail/");
                // The dialog covers the asynchronous print. Both callbacks dismiss it, so it stays
                // up until CvPdfView reports success or failure.
                final ProgressDialog progressDialog = new ProgressDialog(ProfessionalTwoOrange.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                // The target path comes from CvFileUtils.getSavingFile. The success callback works
                // with the path CvPdfView reports back, not with this value.
                final String file = CvFileUtils.getSavingFile();
                CvPdfView.createWebPrintJob(ProfessionalTwoOrange.this, webView, file,
                        new CvPdfView.Callback() {
                            @Override
                            public void success(String path) {
                                progressDialog.dismiss();
                                File fileWithinMyDir = new File(path);
                                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                                // The PDF MIME type limits the chooser to apps that accept this
                                // kind of attachment.
                                emailIntent.setType("application/pdf");
                                // An empty recipient array opens the mail app with no address
                                // filled in.
                                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                                emailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The read grant lets the receiving app open the content URI.
                                // Without it, the attachment could not be read outside this app.
                                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // FileProvider turns the file path into a content URI. The
                                // authority must match a provider declared for the app, and the
                                // file must lie in one of its configured paths, or getUriForFile
                                // throws IllegalArgumentException.
                                emailIntent.putExtra(Intent.EXTRA_STREAM,FileProvider.getUriForFile(ProfessionalTwoOrange.this, "com.dorraro.cvcreator.resumemaker.fileprovider", fileWithinMyDir));
                                startActivity(emailIntent);
                                // The ad is requested right after the send activity is started, so
                                // both appear close together.
                                if (interstitialAd != null) {
                                    interstitialAd.show(ProfessionalTwoOrange.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }

                            @Override
                            public void failure() {
                                // On failure the user sees no message. Only the dialog closes, and
                                // an ad is shown if one is loaded.
                                progressDialog.dismiss();
                                if (interstitialAd != null) {
                                    interstitialAd.show(ProfessionalTwoOrange.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }
                        });
            }
        });

        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows the e-mail flow: progress dialog, print to PDF, then send through
                // FileProvider with a read grant.
                File directorey = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM+"/ResumeMakerShare/");
                final ProgressDialog progressDialog = new ProgressDialog(ProfessionalTwoOrange.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                final String file = CvFileUtils.getSavingFile();
                CvPdfView.createWebPrintJob(ProfessionalTwoOrange.this, webView, file,
                        new CvPdfView.Callback() {
                            @Override
                            public void success(String path) {
                                progressDialog.dismiss();
                                File fileWithinMyDir = new File(path);
                                // Unlike the e-mail intent, this one carries no EXTRA_EMAIL, so
                                // any app that accepts a PDF stream can receive it.
                                Intent target = new Intent(android.content.Intent.ACTION_SEND);
                                target.setType("application/pdf");
                                target.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                target.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ProfessionalTwoOrange.this, "com.dorraro.cvcreator.resumemaker.fileprovider", fileWithinMyDir));
                                startActivity(target);
                                if (interstitialAd != null) {
                                    interstitialAd.show(ProfessionalTwoOrange.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }

                            @Override
                            public void failure() {
                                // As with e-mail, a failed print only dismisses the dialog and
                                // tries to show the ad.
                                progressDialog.dismiss();
                                if (interstitialAd != null) {
                                    interstitialAd.show(ProfessionalTwoOrange.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }
                        });
            }
        });

        webView = findViewById(R.id.webView);
        // Stores the preference handle in a static field of CvSettings, replacing whatever that
        // field held before.
        CvSettings.textchangeSharedPreferences= getSharedPreferences("textchangeprefs",MODE_PRIVATE);
        CvSettings.textchangeSharedPreferences.edit();


        // Each heading uses the stored custom text when it is non-empty and the default otherwise.
        // A missing key also reads as "" through the default argument. For example, if nothing is
        // saved under "objectiveschangetextPref", ObjectivesTitle becomes "Objectives".
        if (!CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "").isEmpty()){
            ObjectivesTitle = CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "");
        }
        else {
            ObjectivesTitle = "Objectives";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "").isEmpty()){
            QualificationsTitle = CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "");
        }
        else {
            QualificationsTitle = "Qualifications";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "").isEmpty()){
            InterestsTitle = CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "");
        }
        else {
            InterestsTitle = "Interests";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "").isEmpty()){
            ProjectsTitle = CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "");
        }
        else {
            ProjectsTitle = "Projects";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "").isEmpty()){
            PersonalInfoTitle = CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "");
        }
        else {
            PersonalInfoTitle = "Personal Information";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "").isEmpty()){
            ExperienceTitle = CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "");
        }
        else {
            ExperienceTitle = "Experience";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "").isEmpty()){
            ReferenceTitle = CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "");
        }
        else {
            ReferenceTitle = "References";
        }

        // Same pattern for the last heading. After these eight blocks, every title field is
        // non-null, which the htmlEncode calls below depend on.
        if (!CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "").isEmpty()){
            AchievementsTitle = CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "");
        }
        else {
            AchievementsTitle = "Achievements";
        }

        // Resume data is kept in "PersonalPref" as one JSON array per section, stored under keys
        // such as experienceKey, ManagmentSkillKey and RefKey.
        TemplateCatagory.personalInfoSharedPreferences=getSharedPreferences("PersonalPref",MODE_PRIVATE);
        TemplateCatagory.personalInfoSharedPreferences.edit();
        // One Gson instance parses all nine section arrays below.
        Gson gson = new Gson();
        // Gson returns null for the empty default string, so a section that was never saved gives
        // null and the check below skips it. A stored "[]" gives an empty list, and the loop adds
        // nothing. Malformed JSON throws JsonSyntaxException out of onCreate.
        List<CvExperience> experienceList = gson.fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey",""), new TypeToken<List<CvExperience>>() {
        }.getType());
        // The anonymous TypeToken subclass keeps the element type, so Gson builds CvExperience
        // objects instead of generic maps.
        if (experienceList!=null){
            for (int i = 0; i < experienceList.size();i++){
                // Each entry is rebuilt through the constructor from its getters before it is
                // appended. Only the five values passed here carry over into the working list.
                CvExperience cvExperiences1 = new CvExperience( experienceList.get(i).getCompanyname(),
                        experienceList.get(i).getDesignation(),
                        experienceList.get(i).getStartDate(),
                        experienceList.get(i).getEndDate(),
                        experienceList.get(i).getJobDescription());
                cvExperiences.add(cvExperiences1);
            }
        }
        // Same parse-and-copy pattern as above; each management skill carries just its one value.
        List<CvManagmentSkills> managmentSkillsList = gson.fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey",""), new TypeToken<List<CvManagmentSkills>>() {
        }.getType());

        if (managmentSkillsList!=null){
            for (int i = 0; i < managmentSkillsList.size();i++){
                CvManagmentSkills cvManagmentSkills1= new CvManagmentSkills(managmentSkillsList.get(i).getManagmentskill());
                cvManagmentSkillsses.add(cvManagmentSkills1);
            }
        }
        List<CvQualification> qualificationList = gson.fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey",""), new TypeToken<List<CvQualification>>() {
        }.getType());

        if (qualificationList!=null){
            for (int i = 0; i < qualificationList.size();i++){
                CvQualification cvQualification1 = new CvQualification(qualificationList.get(i).getDegreeName(),
                        qualificationList.get(i).getInstituteName(),
                        qualificationList.get(i).getStartDate(),
                        qualificationList.get(i).getEndDate());
                cvQualifications.add(cvQualification1);
            }
        }
        List<CvTechniqalSkills> technicalSkillsList = gson.fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey",""), new TypeToken<List<CvTechniqalSkills>>() {
        }.getType());

        if (technicalSkillsList!=null){
            for (int i = 0; i < technicalSkillsList.size();i++){
                // Both the skill name and its percentage are copied, but only the name is written
                // into the page below.
                technicalskills.add(new CvTechniqalSkills(technicalSkillsList.get(i).gettechniqalskill(),technicalSkillsList.get(i).getSkillpercentage()));
            }
        }

        List<CvInterests> interestsList = gson.fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("interestKey",""), new TypeToken<List<CvInterests>>() {
        }.getType());
        if (interestsList!=null){
            for (int i = 0; i < interestsList.size();i++){
                // Each interest is copied by name only.
                cvInterestsList.add(new CvInterests(interestsList.get(i).getinterestname()));
            }
        }
        List<CvProjects> cvProjectsList = gson.fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey",""), new TypeToken<List<CvProjects>>() {
        }.getType());
        if (cvProjectsList!=null){
            for (int i = 0; i < cvProjectsList.size();i++){
                CvProjects cvProjects = new CvProjects(cvProjectsList.get(i).getProjectName(),
                        cvProjectsList.get(i).getProjectDescription(),
                        cvProjectsList.get(i).getStartDate(),
                        cvProjectsList.get(i).getEndDate(),
                        cvProjectsList.get(i).getProjectUrl());
                cvProjectsArrayList.add(cvProjects);
            }
        }
        List<CvAchievemnts> cvAchievemntsList = gson.fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey",""), new TypeToken<List<CvAchievemnts>>() {
        }.getType());
        if (cvAchievemntsList!=null){
            for (int i = 0; i < cvAchievemntsList.size();i++){
                cvAchievemntsArrayList.add(new CvAchievemnts(cvAchievemntsList.get(i).getAchiTitle(),
                        cvAchievemntsList.get(i).getAchiDate(),
                        cvAchievemntsList.get(i).getAchiOriginization(),
                        cvAchievemntsList.get(i).getAchiDesc()));
            }
        }
        List<CvLanguages> cvLanguagesList = gson.fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey",""), new TypeToken<List<CvLanguages>>() {
        }.getType());
        if (cvLanguagesList!=null){
            for (int i = 0; i < cvLanguagesList.size();i++){
                // Both language and expertise are copied, but the page shows only the language.
                cvLanguagesArrayList.add(new CvLanguages(cvLanguagesList.get(i).getLanguage(),cvLanguagesList.get(i).getExperties()));
            }
        }
        List<CvReferance> cvReferanceList = gson.fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("RefKey",""), new TypeToken<List<CvReferance>>() {
        }.getType());
        if (cvReferanceList!=null){
            for (int i = 0; i < cvReferanceList.size();i++){
                // The arguments follow the constructor's order: name, designation, phone, email,
                // then organization.
                CvReferance cvReferance = new CvReferance(cvReferanceList.get(i).getReferanceName(),
                        cvReferanceList.get(i).getRaferanceDesignation(),
                        cvReferanceList.get(i).getReferancePhone(),
                        cvReferanceList.get(i).getReferanceEmail(),cvReferanceList.get(i).getReferanceOrginization());
                cvReferanceArrayList.add(cvReferance);
            }
        }

        // The whole page is built in one builder and loaded once at the end. Each section appends
        // an opening div, its entries and a closing div, so any new block must keep the tags
        // balanced.
        StringBuilder htmlString = new StringBuilder();
        // Desktop mode is set before the content is loaded, so the page lays out with the wide
        // viewport from the start.
        setDesktopMode(webView, true);
        htmlString.append(String.format("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n<html xmlns=\"http://www.w3.org/1999/xhtml\">\n<head>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n<title>Resume</title>\n<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/resumeTwo/orange.css\" />\n\n<!--[if IE 7]>\n<link href=\"css/ie7.css\" rel=\"stylesheet\" type=\"text/css\" />\n<![endif]-->\n<!--[if IE 6]>\n<link href=\"css/ie6.css\" rel=\"stylesheet\" type=\"text/css\" />\n<![endif]-->\n<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/jquery-3.4.1.min.js\"></script>\n<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/jquery.tipsy.js\"></script>\n<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/cufon.yui.js\"></script>\n<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/scrollTo.js\"></script>\n<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/myriad.js\"></script>\n<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/jquery.colorbox.js\"></script>\n<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/custom.js\"></script>\n<script type=\"text/javascript\">\n    Cufon.replace('h1,h2');\n</script>\n\n</head><body><div id=\"paper\"><div class=\"paper-top\"></div><div id=\"paper-mid\"><div class=\"entry\">"));

        //Start Of Header
        if (TemplateCatagory.profilepictirepath != null) {
            htmlString.append(String.format("<img class=\"portrait\" src=\"%s\" alt=\"John Smith\" />", "file:///"+TemplateCatagory.profilepictirepath));
        }

        // The header always reads cvPersonals.get(0). The list must hold at least one entry and
        // its string fields must be non-null, or the build stops with an exception.
        // TextUtils.htmlEncode escapes characters such as < and & so user text shows up literally
        // instead of being parsed as markup.
        htmlString.append(String.format("<div class=\"self\">\n<h1 class=\"name\">%s<br /></h1>\n<ul>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname())));

        // The address line is optional. The email and phone lines below are always written, even
        // when empty.
        if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {
            htmlString.append(String.format("<li class=\"ad\"><img src=\"file:///android_asset/resumeTwo/images/icn-ad.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getAddress())));
        }

        // The arguments fill the two placeholders in order: email first, then phone.
        htmlString.append(String.format("<li class=\"mail\"><img src=\"file:///android_asset/resumeTwo/images/icn-mail.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n<li class=\"tel\"><img src=\"file:///android_asset/resumeTwo/images/icn-tel.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n",
                TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail()),

                TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone())));

        // The website line is written only when it is non-empty, like the address line.
        if (!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()) {
            htmlString.append(String.format("<li class=\"web\"><img src=\"file:///android_asset/resumeTwo/images/icn-web.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getWebsite())));
        }
        // Closes the contact list, the self block and the first entry div opened in the head
        // template.
        htmlString.append(String.format("</ul></div></div>"));

        //End Of Header

        // Start of Objective
        if (!TemplateCatagory.cvPersonals.get(0).getCareerobjective().isEmpty()) {
            // The whole section is skipped when the objective is empty. Both the heading and the
            // text are encoded.
            htmlString.append(String.format("<div class=\"entry\"><h2>%s</h2><p>%s</p></div>", TextUtils.htmlEncode(ObjectivesTitle), TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));
        }
        // End of Objective

        // Start Of Qualification
        if (cvQualifications.size() != 0) {
            // Writes the customizable heading, then one content block per qualification.
            htmlString.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(QualificationsTitle)));

            for (CvQualification c : cvQualifications) {
                // The dates form the subheading, for example start "2015" and end "2019" give
                // "2015 - 2019". The institute goes on the next line, with the degree in italics
                // beneath. The argument order must match: start, end, institute, degree.
                htmlString.append(String.format("<div class=\"content\"><h3>%s - %s</h3><p>%s<br /><em>%s</em></p></div>", TextUtils.htmlEncode(c.getStartDate()), TextUtils.htmlEncode(c.getEndDate()), TextUtils.htmlEncode(c.getInstituteName()), TextUtils.htmlEncode(c.getDegreeName())));
            }
            htmlString.append(String.format("</div>\n"));
        }
        //End of Qualification

        //Start Of Experience
        if (cvExperiences.size() != 0) {
            // Each job opens its content div in the next append and closes it after the optional
            // description. The closing append must stay after the description check.
            htmlString.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(ExperienceTitle)));
            for (CvExperience c : cvExperiences) {
                htmlString.append(String.format("<div class=\"content\"><h3>%s - %s</h3><p>%s<br /><em>%s</em></p>",
                        TextUtils.htmlEncode(c.getStartDate()), TextUtils.htmlEncode(c.getEndDate()), TextUtils.htmlEncode(c.getCompanyname()), TextUtils.htmlEncode(c.getDesignation())));
                // An empty description produces no list at all rather than an empty bullet. The
                // getter must not return null here.
                if (!c.getJobDescription().isEmpty()) {
                    htmlString.append(String.format("<ul class=\"info\"><li>%s</li></ul>", TextUtils.htmlEncode(c.getJobDescription())));
                }
                // Closes this job's content div; the append after the loop closes the section.
                htmlString.append(String.format("</div>"));
            }
            htmlString.append(String.format("</div>"));
        }
        // End Of Experience

        //Start Of Skills
        if (technicalskills.size() != 0 || cvManagmentSkillsses.size() != 0 || cvLanguagesArrayList.size() != 0) {
            // The block appears when any of the technical, management or language lists has
            // entries. Its heading is fixed text, not one of the customizable titles, and each
            // sub-list is added only when it is non-empty.
            htmlString.append(String.format("<div class=\"entry\"><h2>SKILLS</h2>"));

            // Each sub-list gets a fixed subheading and one list item per entry.
            if (technicalskills.size() != 0) {
                htmlString.append(String.format("<div class=\"content\"><h3>Technical Skills</h3><ul class=\"skills\">"));
                for (CvTechniqalSkills c : technicalskills) {
                    htmlString.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(c.gettechniqalskill())));

                }
                htmlString.append(String.format("</ul></div>"));
            }
            if (cvManagmentSkillsses.size() != 0) {
                htmlString.append(String.format("<div class=\"content\"><h3>Management Skills</h3><ul class=\"skills\">"));
                for (CvManagmentSkills c : cvManagmentSkillsses) {
                    htmlString.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(c.getManagmentskill())));

                }
                htmlString.append(String.format("</ul></div>"));
            }

            if (cvLanguagesArrayList.size() != 0) {
                htmlString.append(String.format("<div class=\"content\"><h3>Languages</h3><ul class=\"skills\">"));
                for (CvLanguages c : cvLanguagesArrayList) {
                    htmlString.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(c.getLanguage())));

                }
                htmlString.append(String.format("</ul></div>"));
            }
            htmlString.append(String.format("</div>"));
        }

        //End Of Skills

        //Start Of Projects
        if (cvProjectsArrayList.size() != 0) {
            // Dates form the subheading, and the project name starts the paragraph.
            htmlString.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(ProjectsTitle)));
            for (CvProjects c : cvProjectsArrayList) {
                htmlString.append(String.format("<div class=\"content\"><h3>%s - %s</h3><p>%s<br />",
                        TextUtils.htmlEncode(c.getStartDate()), TextUtils.htmlEncode(c.getEndDate()), TextUtils.htmlEncode(c.getProjectName())));
                // The URL is added in italics only when non-empty. The paragraph is closed before
                // the description so the description list is not nested inside it.
                if (!c.getProjectUrl().isEmpty()) {
                    htmlString.append(String.format("<em>%s</em>", TextUtils.htmlEncode(c.getProjectUrl())));
                }
                // Closes the paragraph opened with the project name, whether or not a URL was
                // added.
                htmlString.append(String.format("</p>"));
                if (!c.getProjectDescription().isEmpty()) {
                    htmlString.append(String.format("<ul class=\"info\"><li>%s</li></ul>", TextUtils.htmlEncode(c.getProjectDescription())));
                }
                htmlString.append(String.format("</div>"));
            }
            htmlString.append(String.format("</div>"));
        }
        // End Of Projects

        //Start Of Achievements
        if (cvAchievemntsArrayList.size() != 0) {
            // Achievements use only the date as the subheading.
            htmlString.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(AchievementsTitle)));
            for (CvAchievemnts c : cvAchievemntsArrayList) {
                // The title and the organization follow the date, with an optional description
                // list below them.
                htmlString.append(String.format("<div class=\"content\"><h3>%s</h3><p>%s<br /><em>%s</em></p>", TextUtils.htmlEncode(c.getAchiDate()), TextUtils.htmlEncode(c.getAchiTitle()), TextUtils.htmlEncode(c.getAchiOriginization())));
                if (!c.getAchiDesc().isEmpty()) {
                    htmlString.append(String.format("<ul class=\"info\"><li>%s</li></ul>", TextUtils.htmlEncode(c.getAchiDesc())));
                }
                htmlString.append(String.format("</div>"));
            }
            htmlString.append(String.format("</div>"));
        }
        //End Of Achievements

        //Start Interests
        if (cvInterestsList.size() != 0) {
            // Interests have no subheading. Every interest becomes one item in a single list.
            htmlString.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(InterestsTitle)));
            if (cvInterestsList.size() != 0) {
                htmlString.append(String.format("<div class=\"content\"><ul class=\"skills\">"));
                for (CvInterests c : cvInterestsList) {
                    htmlString.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(c.getinterestname())));

                }
                htmlString.append(String.format("</ul></div>"));
            }
            htmlString.append(String.format("</div>"));
        }

        //End Interests

        //Start Personal Info One
        if (TemplateCatagory.cvPersonals.size() != 0) {
            // Written when cvPersonals has any entry. The heading carries an inline line-height
            // style.
            htmlString.append(String.format("<div class=\"entry\"><h2 style=\"line-height: 1;\">%s</h2>", TextUtils.htmlEncode(PersonalInfoTitle)));
            if (TemplateCatagory.cvPersonals.size() != 0) {
                htmlString.append(String.format("<div class=\"content\"><div class=\"personaldiv\"></div><ul class=\"personalinfo\">"));
                // The loop runs once per stored personal entry. Each pass decides which rows to
                // write from the first entry's fields and prints the current entry's values. With
                // a single entry, each non-empty field produces exactly one labelled row.
                for (CvPersonal c : TemplateCatagory.cvPersonals) {
                    // Rows use a bold label followed by a line break, then the encoded value.
                    if (!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty()) {
                        htmlString.append(String.format("<li><span style=\"font-weight:bold;\">Father Name:</span> </br>%s</li>\n", TextUtils.htmlEncode(c.getFatherName())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty()) {
                        htmlString.append(String.format("<li><span style=\"font-weight:bold;\">Date Of Birth:</span> </br>%s</li>\n", TextUtils.htmlEncode(c.getDOB())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty()) {
                        htmlString.append(String.format("<li><span style=\"font-weight:bold;\">CNIC:</span> </br>%s</li>\n", TextUtils.htmlEncode(c.getNIC())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty()) {
                        htmlString.append(String.format("<li><span style=\"font-weight:bold;\">Nationality:</span> </br>%s</li>\n", TextUtils.htmlEncode(c.getNationality())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty()) {
                        htmlString.append(String.format("<li><span style=\"font-weight:bold;\">Martial Status:</span> </br>%s</li>\n", TextUtils.htmlEncode(c.getMaritalStatus())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty()) {
                        htmlString.append(String.format("<li><span style=\"font-weight:bold;\">Religion:</span> </br>%s</li>\n", TextUtils.htmlEncode(c.getReligion())));
                    }
                }
                htmlString.append(String.format("</ul></div>"));
            }
            htmlString.append(String.format("</div>"));
        }

        //End Personal Info One

        //Start References Two
        htmlString.append(String.format("<div class=\"entry\"><h2 style=\"line-height: 1;\">%s</h2>", TextUtils.htmlEncode(ReferenceTitle)));
        // The references heading is always written, even when no references are saved. The demand
        // flag decides between listing every reference and a single "Request On Demand" line. The
        // else-if test is the exact opposite of this one, so exactly one branch runs.
        if (!TemplateCatagory.demand) {
            for (CvReferance c : cvReferanceArrayList) {
                // Each reference becomes a heading with its name, followed by four paragraphs:
                // designation, phone, email and organization.
                htmlString.append(String.format("<div class=\"content\"><h3>%s</h3>\n<p>%s</p>\n<p>%s</p><p>%s</p>\n<p>%s</p></div>",
                        TextUtils.htmlEncode(c.getReferanceName()), TextUtils.htmlEncode(c.getRaferanceDesignation()), TextUtils.htmlEncode(c.getReferancePhone()), TextUtils.htmlEncode(c.getReferanceEmail()), TextUtils.htmlEncode(c.getReferanceOrginization())));
            }
        } else if (TemplateCatagory.demand) {
            // In demand mode, the saved references are not written at all, only this fixed line.
            htmlString.append(String.format("<div><p>Request On Demand</p>\n</div>"));
        }

        //End References Two

        htmlString.append(String.format("</div>\n<div class=\"paper-bottom\"></div></div>\n</body>\n</html>"));
        webView.loadDataWithBaseURL(null, htmlString.toString(), "text/html", "utf-8", null);

    }

    /**
     * This builds the PDF from the WebView on a progress dialog and then asks whether to open it.
     * The prompt names the file, which comes from CvFileUtils.getSavingFile.
     */
    public void createWebPrintJob(WebView webView) {
        // creating progress dialog to show while the pdf is being created
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        // showing the dialog
        progressDialog.show();
        // calling the CvPdfView.createWebPrintJob() function to generate and save pdf
        final String file = CvFileUtils.getSavingFile();
        // Both callbacks below close the dialog shown above, so it stays visible for exactly as
        // long as the print runs.
        CvPdfView.createWebPrintJob(this, webView, file,
                new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        // The dialog is closed before the open prompt appears, so the two never
                        // overlap.
                        progressDialog.dismiss();
                        // asking user if they want to open the file or not
                        CvPdfView.openPdfFile(ProfessionalTwoOrange.this,
                                getString(R.string.app_name),
                                "Do you want to open the pdf file? " + new File(path).getName(),
                                path);
                    }

                    @Override
                    public void failure() {
                        // A failed print only closes the dialog; no message is shown.
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates main_save, which supplies the download item handled below. Returning true makes
        // the menu visible.
        getMenuInflater().inflate(R.menu.main_save, menu);
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Only the download id is handled here. Any other item goes to the default handling in the
        // superclass.
        switch (item.getItemId()) {
            case R.id.download:


                // As with the download button, the ad is requested first and the dialog follows
                // right away without waiting for the ad.
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                // The rename dialog opens only on KitKat (API 19) and later. On older versions
                // only the ad is attempted, and the item is still reported as handled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    CvRenameDialog cvRenameDialog = new CvRenameDialog();
                    cvRenameDialog.showDialog(ProfessionalTwoOrange.this,webView);
                }


                // Returning true marks the selection as consumed, so the superclass does not
                // handle it as well.
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void loadAd() {
        // An empty AdRequest with default targeting. The ad unit id comes from the interstial_id
        // string resource, and the result arrives through the callback below.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load an ad.
        InterstitialAd.load(this, getResources().getString(R.string.interstial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The callback parameter has the same name as the field, so the qualified
                        // name is needed to store the ad on the activity.
                        ProfessionalTwoOrange.this.interstitialAd = interstitialAd;

                        // The content callback is attached before any show call, so dismissals and
                        // show failures are always reported back here.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            // Clearing the field after dismissal means each loaded ad is shown at
                            // most once. Since loadAd runs only from onCreate, later export
                            // actions in this activity instance find null and only log.
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                ProfessionalTwoOrange.this.interstitialAd = null;

                                if (ads == 1) {
                                } else if (ads == 2) {
                                } else if (ads == 3) {
                                } else if (ads == 5) {
                                } else if (ads == 4) {

                                }

                            }

                            // A failed show also clears the field, so the same ad is never tried
                            // again.
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                ProfessionalTwoOrange.this.interstitialAd = null;

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.

                            }
                        });
                    }

                    // This method has no parameter of that name, so the bare interstitialAd below
                    // is the activity's field. It stays null, and every later show site only logs.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        interstitialAd = null;

                        String error = String.format("domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                    }
                });
    }
}
