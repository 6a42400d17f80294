/*
 * Renders one resume template into a WebView and lets the user export it as a PDF by saving,
 * emailing or sharing it. On creation it reads custom section titles from one preferences file,
 * then reads Gson-encoded JSON lists of experience, skills, qualifications, interests, projects,
 * achievements, languages and references from another. It copies those entries into its own lists,
 * builds one HTML string section by section, and loads that string. The header, objective and
 * personal details come from the static list TemplateCatagory.cvPersonals, which must hold at
 * least one entry before this activity starts. A floating button expands three action buttons;
 * every export path goes through CvPdfView.createWebPrintJob or CvRenameDialog and shows an
 * interstitial ad when loadAd has one ready.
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
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the WebView, the nine lists filled from preferences in onCreate, the open state of the FAB
 * menu and the current interstitial ad, all for one activity instance; only the section titles are
 * static and outlive it.
 */
public class BasicOne extends Activity {

    /**
     * Assigned in onCreate after the click listeners are registered; the listeners read it only
     * when tapped, by which time it has been set.
     */
    WebView webView;
    /**
     * Each list starts empty and receives copies of the stored entries in onCreate. An empty list
     * suppresses its section in the generated HTML, except for references, whose heading is always
     * written.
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
    FloatingActionButton fab, downloadfab,emailfab,sharefab;
    /**
     * True while the three action buttons are raised above the main button; only showFABMenu and
     * closeFABMenu change it, and the main button and back press read it to decide which to call.
     */
    boolean isFABOpen = false;
    int ads=0;
    /**
     * Static, so the titles persist across instances and are overwritten on every onCreate from
     * the textchangeprefs values or their English defaults before the HTML uses them.
     */
    static String QualificationsTitle, AchievementsTitle, ProjectsTitle, ExperienceTitle, InterestsTitle, ReferenceTitle, PersonalInfoTitle, ObjectivesTitle;
    /**
     * Null until an ad load succeeds, and reset to null once a shown ad is dismissed or fails to
     * show; every show site checks for null first and only logs when no ad is ready.
     */
    InterstitialAd interstitialAd;
    /**
     * Resolved once per instance to a ResumeBuilder folder under the public DCIM directory when
     * the activity object is constructed.
     */
    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeBuilder/");

    /**
     * A negative translationY moves each action button upward from its layout position; the three
     * dimension resources give increasing offsets so the buttons stack above the main button
     * without overlapping. getDimension returns pixels, so the spacing follows screen density.
     */
    public void showFABMenu(){
        isFABOpen=true;
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));


    }

    /**
     * A translation of 0 returns each button to its laid-out position, hidden behind the main
     * button, with the same animation as opening.
     */
    public void closeFABMenu(){
        isFABOpen=false;
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);
    }
    /**
     * While the menu is open, a back press only collapses it; a second press then leaves the
     * activity through the normal back handling.
     */
    @Override
    public void onBackPressed() {
        if(!isFABOpen){
            super.onBackPressed();
        }else{
            closeFABMenu();
        }
    }
    /**
     * Switches the WebView between a phone layout and a desktop layout, then reloads so the new
     * settings take effect. For example, a user agent of "Mozilla/5.0 (Linux; Android 10; K)
     * AppleWebKit" becomes "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit" when enabled. Disabling
     * sets the agent to null, which makes the WebView fall back to its default agent.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Takes the first parenthesised group, brackets included. If the agent has no "("
                // or ")", indexOf returns -1 and substring throws; the catch then leaves
                // newUserAgent as the unchanged original agent.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            newUserAgent = null;
        }
        webView.getSettings().setUserAgentString(newUserAgent);
        // A wide viewport lets the page lay out at its own declared width, and overview mode zooms
        // out so that whole width fits the screen, giving the desktop-sized page.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        webView.reload();
    }

    /**
     * Runs its steps in order: layout, ad request, FAB wiring, section titles, stored lists, then
     * HTML generation. The lists must be filled before the builder reads them, and desktop mode is
     * set just before the page content is loaded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cvactivity_resume_one);
        // The ad request starts before any other setup, so a loaded ad may already be available by
        // the time the user first taps an export button.
        loadAd();
        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);

        // The main button only toggles the menu; the actual actions sit on the three buttons it
        // reveals.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isFABOpen){
                    showFABMenu();
                }else{
                    closeFABMenu();
                }

            }
        });
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // show returns without waiting for the ad to close, so the rename dialog is opened
                // during the same click whether or not an ad was displayed.
                if (interstitialAd != null) {
                    interstitialAd.show(BasicOne.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                // The dialog receives the WebView itself, so it works on the page as currently
                // rendered.
                new CvRenameDialog().showDialog(BasicOne.this, webView);
            }
        });
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");
                // The progress dialog is dismissed in both callbacks, so it stays up only while
                // the print job is running.
                ProgressDialog progressDialog = new ProgressDialog(BasicOne.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();

                // The page is printed to the file returned by CvFileUtils.getSavingFile(); success
                // receives the path of the written PDF and failure receives nothing.
                CvPdfView.createWebPrintJob(BasicOne.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        File finalFile = new File(path);

                        Intent email = new Intent(Intent.ACTION_SEND);
                        email.setType("application/pdf");
                        // An empty recipient array leaves the address field blank, so the user
                        // fills it in within the email app.
                        email.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                        email.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Grants the receiving app read access to the content URI; without it, the
                        // other app could not open the file behind the URI.
                        email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The authority string must match the FileProvider declared for the app.
                        // getUriForFile throws IllegalArgumentException when the file lies outside
                        // the provider's configured paths.
                        email.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BasicOne.this, "com.dorraro.cvcreator.resumemaker.fileprovider", finalFile));
                        startActivity(email);

                        // The ad is shown after the email app is launched, and the failure branch
                        // shows it as well, so the user sees an ad whether or not export worked.
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicOne.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();


                        if (interstitialAd != null) {
                            interstitialAd.show(BasicOne.this);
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
                File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");
                ProgressDialog progressDialog = new ProgressDialog(BasicOne.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                // Uses the same print-and-send flow as the email button, but sets no EXTRA_EMAIL,
                // so any app that accepts a PDF can receive the file.
                CvPdfView.createWebPrintJob(BasicOne.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        File finalFile = new File(path);

                        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
                        intentShareFile.setType("application/pdf");
                        intentShareFile.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intentShareFile.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BasicOne.this, "com.dorraro.cvcreator.resumemaker.fileprovider", finalFile));
                        startActivity(intentShareFile);
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicOne.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();

                        if (interstitialAd != null) {
                            interstitialAd.show(BasicOne.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });
            }
        });

        // Looked up only after the listeners are set; see the field note for why that order is
        // harmless.
        webView = findViewById(R.id.webView);

        // Mode 0 is private mode. The preferences object is stored in a static field of CvSettings
        // so that other code using that field reads the same file.
        CvSettings.textchangeSharedPreferences = getSharedPreferences("textchangeprefs", 0);
        CvSettings.textchangeSharedPreferences.edit();
        // Section titles: custom text from settings, or the default title

                  String ch= CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "");
            // An empty stored string is treated like a missing key, so clearing the custom text
            // brings back the default title; each following title block repeats this pattern with
            // its own key.
            if (!ch.isEmpty()) {
            ObjectivesTitle=CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "");

            }
            else{
            ObjectivesTitle="Objectives";
        }
        String c= CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "");
        if (!c.isEmpty()) {
            QualificationsTitle=CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "");

        }
        else{
            QualificationsTitle="Qualifications";
        }
        String j= CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "");
        if (!j.isEmpty()) {
            InterestsTitle=CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "");

        }
        else{
            InterestsTitle="Interests";
        }
        String p= CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "");
        if (!p.isEmpty()) {
            ProjectsTitle=CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "");

        }
        else{
            ProjectsTitle="Projects";
        }
        String q= CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "");
        if (!q.isEmpty()) {
            PersonalInfoTitle=CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "");

        }
        else{
            PersonalInfoTitle="Personal Information";

        }
        String r= CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "");
        if (!r.isEmpty()) {
            ExperienceTitle=CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "");

        }
        else{
            ExperienceTitle="Experience";
        }
        String s= CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "");
        if (!s.isEmpty()) {
            ReferenceTitle=CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "");

        }
        else{
            ReferenceTitle="References";
        }
         String a= CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "");
        if (!a.isEmpty()) {
            AchievementsTitle=CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "");

        }
        else{
            AchievementsTitle="Achievements";
        }

        // Entry lists come from the PersonalPref file, which is also kept in a static field so
        // other code can reach the same instance.
        TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref", 0);
        TemplateCatagory.personalInfoSharedPreferences.edit();
        Gson gson = new Gson();
        // A missing key yields the empty default, which Gson parses to null; the null check below
        // then leaves the experience list empty, and its section is skipped.
        String json = TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey", "");
        // The anonymous TypeToken subclass records the full generic type List<CvExperience>, which
        // erasure would otherwise hide from Gson, so the elements come back as CvExperience
        // objects.
        Type type = new TypeToken<List<CvExperience>>() {
        }.getType();
        List<CvExperience> ListOfExperience = gson.fromJson(json, type);

        if (ListOfExperience != null) {
            for (int i = 0; i < ListOfExperience.size(); i++) {



                // Each entry is rebuilt through the constructor, so only the five values passed
                // here carry over into the list used for rendering.
                CvExperience cvExperience = new CvExperience(ListOfExperience.get(i).getCompanyname(), ListOfExperience.get(i).getDesignation(), ListOfExperience.get(i).getStartDate(), ListOfExperience.get(i).getEndDate(), ListOfExperience.get(i).getJobDescription());
                cvExperiences.add(cvExperience);

            }
        }
        // Each following block repeats the experience pattern with its own key and model type; a
        // key with no stored value leaves its list empty.
        Gson gsonManagmentSkill = new Gson();
        String managmentSkill = TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey", "");
        Type typeManagmentSkill = new TypeToken<List<CvManagmentSkills>>() {
        }.getType();
        List<CvManagmentSkills> ListOfManagmentSkill = gsonManagmentSkill.fromJson(managmentSkill, typeManagmentSkill);

        if (ListOfManagmentSkill != null) {
            for (int i = 0; i < ListOfManagmentSkill.size(); i++) {
                CvManagmentSkills cvManagmentSkills=new CvManagmentSkills(ListOfManagmentSkill.get(i).getManagmentskill());
                cvManagmentSkillsses.add(cvManagmentSkills);
            }
        }
        Gson gsonQualification = new Gson();
        String qualification = TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey", "");
        Type typeQualification = new TypeToken<List<CvQualification>>() {
        }.getType();
        List<CvQualification> ListOfQualification = gsonQualification.fromJson(qualification, typeQualification);

        if (ListOfQualification != null) {
            for (int i = 0; i < ListOfQualification.size(); i++) {
                CvQualification cvQualification=new CvQualification(ListOfQualification.get(i).getDegreeName(),ListOfQualification.get(i).getInstituteName(),ListOfQualification.get(i).getStartDate(),ListOfQualification.get(i).getEndDate());
                cvQualifications.add(cvQualification);
            }
        }
        Gson gsontechnicalskills = new Gson();
        String technicalskill = TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey", "");
        Type typetechnicalskill = new TypeToken<List<CvTechniqalSkills>>() {
        }.getType();
        List<CvTechniqalSkills> ListOftechnicalskill = gsontechnicalskills.fromJson(technicalskill, typetechnicalskill);

        if (ListOftechnicalskill != null) {
            for (int i = 0; i < ListOftechnicalskill.size(); i++) {
                // The skill percentage is carried into the copy, but this template renders only
                // the skill name.
                CvTechniqalSkills techniqalSkills=new CvTechniqalSkills(ListOftechnicalskill.get(i).gettechniqalskill(),ListOftechnicalskill.get(i).getSkillpercentage());
                technicalskills.add(techniqalSkills);
            }
        }
        Gson gsoninterest = new Gson();
        String interests = TemplateCatagory.personalInfoSharedPreferences.getString("interestKey", "");
        Type typeinterest = new TypeToken<List<CvInterests>>() {
        }.getType();
        List<CvInterests> ListOfinterest = gsoninterest.fromJson(interests, typeinterest);

        if (ListOfinterest != null) {
            for (int i = 0; i < ListOfinterest.size(); i++) {
                CvInterests cvInterest = new CvInterests(ListOfinterest.get(i).getinterestname());
                cvInterestsList.add(cvInterest);
            }
        }
        Gson gsonProjects = new Gson();
        String Projects = TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey", "");
        Type typeProjects = new TypeToken<List<CvProjects>>() {
        }.getType();
        List<CvProjects> listofprojects = gsonProjects.fromJson(Projects, typeProjects);
        if (listofprojects != null) {
            for (int i = 0; i < listofprojects.size(); i++) {

                CvProjects cvProjects = new CvProjects(listofprojects.get(i).getProjectName(), listofprojects.get(i).getProjectDescription(), listofprojects.get(i).getStartDate(), listofprojects.get(i).getEndDate(),listofprojects.get(i).getProjectUrl());
                cvProjectsArrayList.add(cvProjects);
            }               }
        Gson gsonAchi = new Gson();
        String AchiTitle = TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey", "");
        Type typeAchi = new TypeToken<List<CvAchievemnts>>() {
        }.getType();
        List<CvAchievemnts> listofAchi = gsonAchi.fromJson(AchiTitle, typeAchi);
        if (listofAchi != null) {
            for (int i = 0; i < listofAchi.size(); i++) {

                CvAchievemnts cvAchievemnts = new CvAchievemnts(listofAchi.get(i).getAchiTitle(), listofAchi.get(i).getAchiDate(), listofAchi.get(i).getAchiOriginization(), listofAchi.get(i).getAchiDesc());
                cvAchievemntsArrayList.add(cvAchievemnts);

            }
        }
        Gson gsonLanguage = new Gson();
        String LanguageTitle = TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey", "");
        Type typeLanguage = new TypeToken<List<CvLanguages>>() {
        }.getType();
        List<CvLanguages> listoflanguages = gsonLanguage.fromJson(LanguageTitle, typeLanguage);
        if (listoflanguages != null) {
            for (int i = 0; i < listoflanguages.size(); i++) {
                // The expertise level is kept in the copy, but only the language name appears in
                // the generated page.
                CvLanguages cvLanguages=new CvLanguages(listoflanguages.get(i).getLanguage(),listoflanguages.get(i).getExperties());
                cvLanguagesArrayList.add(cvLanguages);
            }
        }
        Gson gsonRef = new Gson();
        String RefTitle = TemplateCatagory.personalInfoSharedPreferences.getString("RefKey", "");
        Type typeRef = new TypeToken<List<CvReferance>>() {
        }.getType();
        List<CvReferance> listofReferances = gsonRef.fromJson(RefTitle, typeRef);
        if (listofReferances != null) {
            for (int i = 0; i < listofReferances.size(); i++) {

                // All five reference fields are copied, and all five appear in the reference
                // section unless the on-demand flag hides them.
                CvReferance cvReferance = new CvReferance(listofReferances.get(i).getReferanceName(), listofReferances.get(i).getRaferanceDesignation(), listofReferances.get(i).getReferancePhone(), listofReferances.get(i).getReferanceEmail(), listofReferances.get(i).getReferanceOrginization());
                cvReferanceArrayList.add(cvReferance);
            }
        }

        StringBuilder builder = new StringBuilder();

        // Desktop mode is applied before the content is loaded, so the resume is laid out with the
        // wide viewport at page width.
        boolean desk=true;
        setDesktopMode(webView,desk);
        // Every fragment goes through String.format, so a literal percent sign in template text
        // must be written as %%. User values enter only through %s, after htmlEncode has escaped
        // characters such as <, > and &, so they render as text and not as markup.
        builder.append(String.format("<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<title>Basic One</title>\n" +
                "<meta name=\"description\" content=\"Basic Resume One\"/>\n" +
                "<meta charset=\"UTF-8\">\n" +
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/resumeOne/style.css\">\n" +
                "<link href='http://fonts.googleapis.com/css?family=Rokkitt:400,700|Lato:400,300' rel='stylesheet' type='text/css'>\n" +
                "<script src=\"//html5shiv.googlecode.com/svn/trunk/html5.js\"></script>\n" +
                "</head>\n" +
                "<body  id=\"top\">\n" +
                "<div id=\"cv\" class=\"instaFade\">\n" +
                "<div class=\"mainDetails\">\n"));
        // The name and email come from the first personal entry; get(0) throws when
        // TemplateCatagory.cvPersonals is empty, so that list must be filled before this activity
        // starts.
        builder.append(String.format("" +
                "<div id=\"name\">\n" +
                "<h1 class=\"quickFade delayTwo\">%s</h1>\n" +
                "</div>\n" +
                "<div id=\"contactDetails\" class=\"quickFade delayFour\">\n" +
                "<ul>\n" +
                "<li><span style=\"font-weight:bold;\">Email:</span> %s</li>\n",
                TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname()),
                TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail())));
        // The website line is written only when the value is non-empty; getWebsite must return a
        // string, not null, for this check to run.
        if (!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()) {
            builder.append(String.format("" +
                    "<li><span style=\"font-weight:bold;\">Website:</span> %s</li>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getWebsite())));
        }
        // The mobile item closes the contact list and the header block, so it is always written,
        // even when the phone value is empty.
        builder.append(String.format("" +
                "<li><span style=\"font-weight:bold;\">Mobile:</span> %s</li>\n" +
                "</ul>\n" +
                "</div>\n" +
                "<div class=\"clear\"></div>\n" +
                "</div>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone())));
        // The objective section is always written, even when the career objective is empty. It
        // also opens the mainArea container that holds every later section.
        builder.append(String.format(""
                + "<div id=\"mainArea\" class=\"quickFade delayFive\">\n"
                + "<section>\n"
                + "<article>\n"
                + "<div class=\"sectionTitle\">\n"
                + "<h1>%s</h1>\n"
                + "</div>\n"
                + "<div class=\"sectionContent\">\n"
                + "<p>%s</p>\n"
                + "</div>\n"
                + "</article>\n"
                + "<div class=\"clear\"></div>\n"
                + "</section>\n", TextUtils.htmlEncode(ObjectivesTitle), TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));
        // Start and end dates are copied into each experience but are not rendered by this
        // template; each entry shows its designation, company and, when present, its description.
        if (cvExperiences.size() != 0) {
            builder.append(String.format(""
                    + "<section>\n"
                    + "<div class=\"sectionTitle\">\n"
                    + "<h1>%s</h1>\n"
                    + "</div>\n"
                    + "<div class=\"sectionContent\">\n", TextUtils.htmlEncode(ExperienceTitle)));
            builder.append(String.format(""
                    + "\n"
                    + "<article>\n"));
            for (CvExperience experience : cvExperiences) {
                builder.append(String.format(""
                        + "<h2>%s</h2>\n"
                        + "<p class=\"subDetails\">%s</p>\n",
                        TextUtils.htmlEncode(experience.getDesignation()),
                        TextUtils.htmlEncode(experience.getCompanyname())));

                // A job with an empty description gets no extra paragraph, so no blank gap appears
                // under the company line.
                if (!experience.getJobDescription().isEmpty()) {
                    builder.append(String.format(""
                            + "<p style=\"margin-top:5px;\">%s</p>\n", TextUtils.htmlEncode(experience.getJobDescription())));
                }
            }
            builder.append(String.format(""
                    + "</article>\n"
                    + "</div>\n"
                    + "<div class=\"clear\"></div>\n"
                    + "</section>\n"));
        }
        // Both skill lists share one fixed "Key Skills" heading, written when either list has
        // entries. For example, two management skills and three technical skills produce five list
        // items, with the management skills first.
        if (cvManagmentSkillsses.size() != 0 || technicalskills.size() != 0) {
            builder.append(String.format(""
                    + "<section>\n"
                    + "<div class=\"sectionTitle\">\n"
                    + "<h1>Key Skills</h1>\n"
                    + "</div>\n"
                    + "<div class=\"sectionContent\">\n"
                    + "<ul class=\"keySkills\">\n"));

            if (cvManagmentSkillsses.size() != 0) {
                for (CvManagmentSkills managmentSkillItem : cvManagmentSkillsses) {
                    builder.append(String.format(""
                            + "<li>%s</li>\n", TextUtils.htmlEncode(managmentSkillItem.getManagmentskill())));
                }
            }
            if (technicalskills.size() != 0) {
                for (CvTechniqalSkills techniqalSkills : technicalskills) {
                    builder.append(String.format(""
                            + "<li>%s</li>\n", TextUtils.htmlEncode(techniqalSkills.gettechniqalskill())));
                }
            }
            builder.append(String.format(""
                    + "</ul>\n"
                    + "</div>\n"
                    + "<div class=\"clear\"></div>\n"
                    + "</section>\n"));
        }
        // Each qualification becomes a degree heading, an institute line and a date range; for
        // example, a start of 2015 and an end of 2019 print as "2015 - 2019".
        if (cvQualifications.size() != 0) {
            builder.append(String.format(""
                    + "<section>\n"
                    + "<div class=\"sectionTitle\">\n"
                    + "<h1>%s</h1>\n" + "" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<article>\n", TextUtils.htmlEncode(QualificationsTitle)));
            for (CvQualification cvQualification : cvQualifications) {
                builder.append(String.format(""
                                + "<h2>%s</h2>\n"
                                + "<p class=\"subDetails\">%s</p>\n"
                                + "<p>%s - %s</p>",
                        TextUtils.htmlEncode(cvQualification.getDegreeName()), TextUtils.htmlEncode(cvQualification.getInstituteName()),
                        TextUtils.htmlEncode(cvQualification.getStartDate()), TextUtils.htmlEncode(cvQualification.getEndDate())));
            }
            builder.append(String.format(""
                            + "</article>\n"
                            + "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
        }
        if (cvProjectsArrayList.size() != 0) {
            builder.append(String.format(""
                    + "<section>\n"
                    + "<div class=\"sectionTitle\">\n"
                    + "<h1>%s</h1>\n"
                    + "</div>\n"
                    + "<div class=\"sectionContent\">\n"
                    + "<article>\n", TextUtils.htmlEncode(ProjectsTitle)));
            for (CvProjects projects : cvProjectsArrayList) {
                builder.append(String.format("" +
                        "<h2>%s</h2>\n", TextUtils.htmlEncode(projects.getProjectName())));
                // The project URL line appears only for non-empty URLs and is shown as plain blue
                // text, not as a link.
                if (!projects.getProjectUrl().isEmpty()) {
                    builder.append(String.format("" +
                            "<p class=\"subDetails\" style=\"color:Blue;\">%s</p>\n", TextUtils.htmlEncode(projects.getProjectUrl())));
                }
                builder.append(String.format("" +
                                "<p>%s - %s</p>\n",
                        TextUtils.htmlEncode(projects.getStartDate()), TextUtils.htmlEncode(projects.getEndDate())));
                // The negative top margin pulls the description up under the date line; an empty
                // description is skipped.
                if (!projects.getProjectDescription().isEmpty()) {
                    builder.append(String.format("" +
                            "<p style=\"margin-top:-15px;\">%s</p>", TextUtils.htmlEncode(projects.getProjectDescription())));
                }
            }
            builder.append(String.format(""
                            + "</article>\n"
                            + "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
        }
        // Interests use the same keySkills list style as the skills section, one item per stored
        // interest name.
        if (cvInterestsList.size() != 0) {
            builder.append(String.format(""
                    + "<section>\n"
                    + "<div class=\"sectionTitle\">\n"
                    + "<h1>%s</h1>\n"
                    + "</div>\n"
                    + "<div class=\"sectionContent\">\n"
                    + "<ul class=\"keySkills\">\n", TextUtils.htmlEncode(InterestsTitle)));
            for (CvInterests cvInterest : cvInterestsList) {
                builder.append(String.format(""
                        + "<li>%s</li>\n", TextUtils.htmlEncode(cvInterest.getinterestname())));
            }
            builder.append(String.format(""
                            + "</ul>\n"
                            + "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
        }
        if (cvAchievemntsArrayList.size() != 0) {
            builder.append(String.format(""
                    + "<section>\n"
                    + "<div class=\"sectionTitle\">\n"
                    + "<h1>%s</h1>\n"
                    + "</div>\n"
                    + "<div class=\"sectionContent\">\n"
                    + "<article>\n", TextUtils.htmlEncode(AchievementsTitle)));
            for (CvAchievemnts achievemnts : cvAchievemntsArrayList) {
                // Each achievement prints its title, then its organization, then its date; the
                // description follows only when it is non-empty.
                builder.append(String.format("" +
                                "<h2>%s</h2>\n" +
                                "<p class=\"subDetails\">%s</p>\n" +
                                "<p>%s</p>\n"
                                , TextUtils.htmlEncode(achievemnts.getAchiTitle()), TextUtils.htmlEncode(achievemnts.getAchiOriginization()), TextUtils.htmlEncode(achievemnts.getAchiDate())));

                if (!achievemnts.getAchiDesc().isEmpty()) {
                    builder.append(String.format("" +
                            "<p style=\"margin-top:-15px;\">%s</p>", TextUtils.htmlEncode(achievemnts.getAchiDesc())));
                }
            }
            builder.append(String.format(""
                            + "</article>\n"
                            + "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
        }
        // The Languages heading is fixed text, unlike the other section titles, which can be
        // changed through settings.
        if (cvLanguagesArrayList.size() != 0) {
            builder.append(String.format(""
                    + "<section>\n"
                    + "<div class=\"sectionTitle\">\n"
                    + "<h1>Languages</h1>\n"
                    + "</div>\n"
                    + "<div class=\"sectionContent\">\n"
                    + "<ul class=\"keySkills\">\n"));
            for (CvLanguages languages : cvLanguagesArrayList) {
                builder.append(String.format(""
                        + "<li>%s</li>\n", TextUtils.htmlEncode(languages.getLanguage())));
            }
            builder.append(String.format(""
                            + "</ul>\n"
                            + "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
        }

        // Written once per personal entry in the list. Each labelled line appears only when the
        // matching field of the first entry is non-empty, and the value printed comes from the
        // current loop entry.
        if (TemplateCatagory.cvPersonals.size() != 0) {
            builder.append(String.format(""
                    + "<section>\n"
                    + "<div class=\"sectionTitle\">\n"
                    + "<h1>%s</h1>\n"
                    + "</div>\n"
                    + "<div class=\"sectionContent\">\n"
                    + "<ul class=\"keypersonal\">\n", TextUtils.htmlEncode(PersonalInfoTitle)));
            for (CvPersonal personal : TemplateCatagory.cvPersonals) {

                if (!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty()) {
                    builder.append(String.format("" +
                            "<li><span style=\"font-weight:bold;\">Father Name:</span> %s</li>\n", TextUtils.htmlEncode(personal.getFatherName())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty()) {
                    builder.append(String.format("" +
                            "<li><span style=\"font-weight:bold;\">Date Of Birth:</span> %s</li>\n", TextUtils.htmlEncode(personal.getDOB())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty()) {
                    builder.append(String.format("" +
                            "<li><span style=\"font-weight:bold;\">CNIC:</span> %s</li>\n", TextUtils.htmlEncode(personal.getNIC())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty()) {
                    builder.append(String.format("" +
                            "<li><span style=\"font-weight:bold;\">Nationality:</span> %s</li>\n", TextUtils.htmlEncode(personal.getNationality())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty()) {
                    builder.append(String.format("" +
                            "<li><span style=\"font-weight:bold;\">Martial Status:</span> %s</li>\n", TextUtils.htmlEncode(personal.getMaritalStatus())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty()) {
                    builder.append(String.format("" +
                            "<li><span style=\"font-weight:bold;\">Religion:</span> %s</li>\n", TextUtils.htmlEncode(personal.getReligion())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {
                    builder.append(String.format("" +
                            "<li><span style=\"font-weight:bold;\">Address:</span> %s</li>\n", TextUtils.htmlEncode(personal.getAddress())));
                }
            }
            builder.append(String.format(""
                            + "</ul>\n"
                            + "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
        }
        // The reference heading and its container are written unconditionally, so the section
        // appears even when no references are stored.
        builder.append(String.format(""
                + "<section>\n"
                + "<div class=\"sectionTitle\">\n"
                + "<h1>%s</h1>\n"
                + "</div>\n"
                + "<div class=\"sectionContent\">\n"
                + "<article>\n", TextUtils.htmlEncode(ReferenceTitle)));
        // When the demand flag is false, each stored reference prints its name, designation,
        // phone, email and organization. When it is true, a single placeholder line replaces all
        // of the details.
        if (!TemplateCatagory.demand) {
            for (CvReferance cvReferance : cvReferanceArrayList) {
                builder.append(String.format("" +
                                "<h2>%s</h2>\n" +
                                "<p class=\"subDetails\">%s</p>\n" +
                                "<p>%s</p>" +
                                "<p style=\"margin-top:-20px;\">%s</p>\n" +
                                "<p style=\"margin-top:-16px;\">%s</p>",
                        TextUtils.htmlEncode(cvReferance.getReferanceName()), TextUtils.htmlEncode(cvReferance.getRaferanceDesignation()), TextUtils.htmlEncode(cvReferance.getReferancePhone()), TextUtils.htmlEncode(cvReferance.getReferanceEmail()), TextUtils.htmlEncode(cvReferance.getReferanceOrginization())));
            }
        } else if (TemplateCatagory.demand) {
            builder.append(String.format("" +
                    "<p>Request On Demand</p>\n"));
        }
        // Closes the reference section and ends the document; this must stay the last fragment
        // appended.
        builder.append(String.format(""
                        + "</article>\n"
                        + "</div>\n" +
                        "<div class=\"clear\"></div>\n" +
                        "</section>\n"
                        + "</body>\n"
                        + "</html>"

        ));


        // The page is loaded from the string rather than from a URL, and the utf-8 encoding
        // matches the charset meta tag written at the top.
        webView.loadDataWithBaseURL(null, builder.toString(), "text/html", "utf-8", null);
    }

    /**
     * Prints the WebView to the saving file behind a progress dialog; on success it asks whether
     * to open the PDF, naming the file, and on failure it only dismisses the dialog.
     */
    public void createWebPrintJob(WebView webView) {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Please wait");
        progress.show();
        CvPdfView.createWebPrintJob(this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
            @Override
            public void success(String path) {
                progress.dismiss();
                CvPdfView.openPdfFile(BasicOne.this, getString(R.string.app_name), "Do you want to open the pdf file? " + new File(path).getName(), path);
            }

            @Override
            public void failure() {
                progress.dismiss();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the download item is handled here; any other item falls through to the platform
        // default.
        int id = item.getItemId();

        switch (id) {


            case R.id.download:

                if (interstitialAd != null) {
                    interstitialAd.show(BasicOne.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                // Below KitKat an ad may still be shown, but no rename dialog opens; the item is
                // reported as handled either way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    new CvRenameDialog().showDialog(BasicOne.this, webView);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadAd() {

        final AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id is read from a string resource, and the result arrives asynchronously in
        // one of the two callbacks below.
        InterstitialAd.load(this, getResources().getString(R.string.interstial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Storing the loaded ad makes it available to every show site in this
                        // activity.
                        BasicOne.this.interstitialAd = interstitialAd;

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // An interstitial object can be shown only once, so the field is
                                // cleared after dismissal. Within this class, loadAd is called
                                // only from onCreate, so later taps find null and just log.
                                BasicOne.this.interstitialAd = null;
                                if (ads == 1) {

                                }else if (ads == 2) {

                                }
                                else if (ads == 3) {

                                }
                                else if (ads == 5) {

                                }




                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Clearing the field here as well means a failed show is not
                                // retried with the same object.
                                BasicOne.this.interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }

                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On load failure the field stays null, so every export path skips the ad
                        // and logs instead.
                        interstitialAd = null;

                        String error =
                                String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(),
                                        loadAdError.getCode(), loadAdError.getMessage());
                    }
                });
    }
    }
