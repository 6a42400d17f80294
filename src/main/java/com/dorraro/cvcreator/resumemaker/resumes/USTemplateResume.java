/*
 * Renders a one-page, US-style resume as HTML in a WebView and lets the user save, email or share
 * it as a PDF. onCreate reads the section titles and the resume lists, which are stored as Gson
 * JSON in SharedPreferences, and copies them into the activity's lists. It then builds the HTML
 * with String.format calls and loads the page into the WebView. A floating button toggles three
 * action buttons. The download, email and share actions, and the menu item, all print the same
 * WebView through CvPdfView or CvRenameDialog and show an interstitial ad if one has been loaded.
 * The ad is requested once from onCreate, and its reference is cleared after it is shown or fails,
 * so each loaded ad appears at most once.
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
import java.util.ArrayList;
import java.util.List;

/**
 * A plain Activity with no fragments. All data is read and all HTML is built once in onCreate, so
 * changes to the stored resume only show up when the activity is created again.
 */
public class USTemplateResume extends Activity {


    /**
     * Holds the loaded ad. It stays null until onAdLoaded runs and goes back to null when the ad
     * is dismissed or fails to show, so every caller checks it for null before showing.
     */
    InterstitialAd interstitialAd;
    /**
     * Holds the rendered resume. It is the source for every PDF export, so the PDF looks like
     * whatever this view has laid out at the moment of export.
     */
    WebView webView;
    /**
     * The main button only toggles the menu; downloadfab, emailfab and sharefab are moved on and
     * off screen by showFABMenu and closeFABMenu.
     */
    FloatingActionButton fab;
    FloatingActionButton downloadfab;
    FloatingActionButton emailfab;
    FloatingActionButton sharefab;

    /**
     * Tracks whether the three action buttons are currently raised. The main button and
     * onBackPressed both read it to decide between opening and closing the menu.
     */
    boolean isFABOpen = false;
    /**
     * Section titles loaded from preferences in onCreate. They are static, so they are shared by
     * every instance of this activity.
     */
    static String ObjectivesTitle;
    static String QualificationsTitle;
    static String InterestsTitle;
    static String ProjectsTitle;
    static String PersonalInfoTitle;
    static String ExperienceTitle;
    static String ReferenceTitle;
    static String AchievementsTitle;
    /**
     * Each list starts empty and is filled once in onCreate from the JSON under its own preference
     * key. The HTML builder later skips a section whose list is still empty.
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
    int ads = 0;
    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeBuilder/");


    /**
     * Raises the three buttons to different heights so they stack above the main button without
     * overlapping. The positive dimension values are negated because negative translationY moves a
     * view up.
     */
    public void showFABMenu(){
        isFABOpen=true;
        // The offsets grow from standard_55 to standard_105 to standard_155, so download sits
        // nearest the main button and share sits highest.
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
    }

    /**
     * Resets every translation to 0, which slides the buttons back to their layout positions
     * behind the main button.
     */
    public void closeFABMenu(){
        isFABOpen=false;
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);
    }

    @Override
    public void onBackPressed() {
        // When the menu is open, Back only closes it and the activity stays. A second press then
        // finishes the activity through the superclass.
        if(!isFABOpen){
                super.onBackPressed();
        }else{
            closeFABMenu();
        }

    }


    /**
     * Passing true swaps the platform part of the user agent for a desktop string and turns on a
     * wide viewport with overview mode. The page is then laid out at desktop width and zoomed out
     * to fit the screen. Passing false restores all of these, and both paths reload the view.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Takes the first parenthesised group of the user agent, from "(" through the
                // first ")" inclusive, which is the part that names the device platform.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Setting the user agent to null makes the WebView go back to its default agent
            // string.
            newUserAgent = null;
        }
        // The user agent and both viewport flags are set before reload, so the next load already
        // uses them.
        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        webView.reload();
    }
    /**
     * Requires TemplateCatagory.cvPersonals to hold at least one entry before this runs, because
     * the HTML builder calls get(0) with no size check. The work runs in this order: views and
     * listeners, section titles, resume lists, HTML, and finally the WebView load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cvactivity_resume_one);
        // The ad request starts first so it has as much time as possible to load before the user
        // taps an action that would show it.
        loadAd();
        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);
        // The listeners below refer to webView, which is only assigned further down. Clicks can
        // only arrive after onCreate returns, so by then webView is always set.
        fab.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(final View v) {
               if(!isFABOpen){
                   showFABMenu();
               }else{
                   closeFABMenu();
               }
            }

        });
        downloadfab.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(final View v) {

                 // The ad is shown if it has loaded, and the rename dialog opens whether or not an
                 // ad was shown. The dialog then exports the WebView under the name the user
                 // picks.
                 if (interstitialAd != null) {
                        interstitialAd.show(USTemplateResume.this);
                    }
                    CvRenameDialog cvRenameDailog = new CvRenameDialog();
                    cvRenameDailog.showDialog(USTemplateResume.this, webView);

            }

        });
        emailfab.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(final View v) {
                File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");
                final ProgressDialog progressDialog = new ProgressDialog(USTemplateResume.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                // Prints the WebView to the file returned by CvFileUtils.getSavingFile(). Exactly
                // one of success or failure is expected to run, and each of them dismisses the
                // progress dialog.
                CvPdfView.createWebPrintJob(USTemplateResume.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {

                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        // The path handed back by the print job is wrapped in a File so
                        // FileProvider can turn it into a content URI.
                        File mydir = new File(path);

                        Intent email = new Intent(Intent.ACTION_SEND);
                        email.setType("application/pdf");

                        email.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                        email.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Lets the app that receives the intent read the content URI without
                        // needing storage permission of its own.
                        email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The authority string must match a FileProvider declared for this app,
                        // and the file must lie under one of that provider's configured paths.
                        // Otherwise getUriForFile throws IllegalArgumentException before
                        // startActivity runs.
                        email.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(USTemplateResume.this, "com.dorraro.cvcreator.resumemaker.fileprovider", mydir));
                        startActivity(email);

                        // The ad is shown after the send intent has started, so it appears when
                        // the user comes back to this activity.
                        if (interstitialAd != null) {
                            interstitialAd.show(USTemplateResume.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(USTemplateResume.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });

            }

        });
        sharefab.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(final View v) {
                File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");
                final ProgressDialog progressDialog = new ProgressDialog(USTemplateResume.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                // This follows the same flow as the email button but sends no recipient extra, so
                // the chooser lists every app that accepts a PDF.
                CvPdfView.createWebPrintJob(USTemplateResume.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {

                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        File mydir = new File(path);

                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("application/pdf");
                        // setFlags replaces any earlier flags, which is why the read grant is
                        // added with addFlags afterwards.
                        share.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(USTemplateResume.this, "com.dorraro.cvcreator.resumemaker.fileprovider", mydir));
                        startActivity(share);

                        if (interstitialAd != null) {
                            interstitialAd.show(USTemplateResume.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                    }
                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(USTemplateResume.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                    }
                });

            }

        });

        // The page is built into this view at the end of onCreate.
        webView = findViewById( R.id.webView );

        // Calling edit() and discarding the returned editor changes nothing; only the getString
        // reads below matter here.
        CvSettings.textchangeSharedPreferences=getSharedPreferences("textchangeprefs", MODE_PRIVATE);
        CvSettings.textchangeSharedPreferences.edit();

        //OBJECTIVES TEXT
        if (!CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "").isEmpty())  {
            // Each title uses the stored text when it is non-empty and a fixed default otherwise.
            // For example, a blank objectiveschangetextPref gives "Objectives".
            ObjectivesTitle= CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "");
        }  else{
            ObjectivesTitle = "Objectives";
        }

        //QUALIFICATION TEXT
        if (!CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "").isEmpty())  {
            QualificationsTitle= CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "");
        }  else{
            QualificationsTitle = "Qualifications";
        }

        //INTERESTS TEXT
        if (!CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "").isEmpty())  {
            InterestsTitle= CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "");
        }  else{
            InterestsTitle = "Interests";
        }
        //PROJECTS TEXT
        if (!CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "").isEmpty())  {
            ProjectsTitle= CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "");
        }  else{
            ProjectsTitle = "Projects";
        }
        //PERSONAL INFO TEXT
        if (!CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "").isEmpty())  {
            PersonalInfoTitle= CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "");
        }  else{
            PersonalInfoTitle = "Personal Information";
        }
        //EXPERIENCE TEXT
        if (!CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "").isEmpty())  {
            ExperienceTitle= CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "");
        }  else{
            ExperienceTitle = "Experience";
        }
        //REFERENCE TEXT
        if (!CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "").isEmpty())  {
            ReferenceTitle= CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "");
        }  else{
            ReferenceTitle = "References";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "").isEmpty())  {
            AchievementsTitle= CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "");
        }  else{
            AchievementsTitle = "Achievements";
        }

        // The resume lists are read from a different preference file than the titles, each list
        // under its own key.
        TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref", MODE_PRIVATE);
        TemplateCatagory.personalInfoSharedPreferences.edit();
        //Exprience

        Gson gsonExp = new Gson();
        // A missing key gives "", and Gson returns null for empty input. The null check that
        // follows therefore turns "no saved experience" into an empty list rather than a crash.
        String jsonExp = TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey", "");
        java.lang.reflect.Type typeExp = new TypeToken<List<CvExperience>>() {
        }.getType();
        // The TypeToken keeps the generic element type, so Gson builds CvExperience objects
        // instead of generic maps.
        List<CvExperience> expList = gsonExp.fromJson(jsonExp, typeExp);

        if (expList != null) {
            for (int i = 0; i <expList.size(); i++) {
                // Each item is rebuilt through the constructor from its getters, so only these
                // five fields reach the list that is rendered.
                CvExperience experience = new CvExperience(expList.get(i).getCompanyname(), expList.get(i).getDesignation(), expList.get(i).getStartDate(),
                        expList.get(i).getEndDate(), expList.get(i).getJobDescription());
                cvExperiences.add(experience);
            }
        }
        //Managment skills
        Gson gsonMang = new Gson();
        String jsonMang = TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey", "");
        java.lang.reflect.Type typeMang = new TypeToken<List<CvManagmentSkills>>() {
        }.getType();
        // The same load, null check and copy pattern is repeated for every list below, each with
        // its own key and model type.
        List<CvManagmentSkills> mangList = gsonMang.fromJson(jsonMang, typeMang);
        if (mangList != null) {
            for (int i = 0; i < mangList.size(); i++) {
                CvManagmentSkills managskills = new CvManagmentSkills(mangList.get(i).getManagmentskill());
                cvManagmentSkillsses.add(managskills);
            }
        }
        //Qualification Data
        Gson gsonQual = new Gson();
        String jsonQual = TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey", "");
        java.lang.reflect.Type typeQual = new TypeToken<List<CvQualification>>() {
        }.getType();
        List<CvQualification> qualList = gsonQual.fromJson(jsonQual, typeQual);
        if (qualList != null) {
            for (int i = 0; i < qualList.size(); i++) {
                CvQualification quallification = new CvQualification(qualList.get(i).getDegreeName(), qualList.get(i).getInstituteName(), qualList.get(i).getStartDate(), qualList.get(i).getEndDate());
                cvQualifications.add(quallification);
            }
        }
        //Technicalskills Data
        Gson gsontech = new Gson();
        String jsontech = TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey", "");
        java.lang.reflect.Type typetech = new TypeToken<List<CvTechniqalSkills>>() {
        }.getType();
        List<CvTechniqalSkills> techList = gsontech.fromJson(jsontech, typetech);
        if (techList != null) {
            for (int i = 0; i < techList.size(); i++) {
                // Both the skill name and the percentage are copied, but the HTML below prints
                // only the name.
                CvTechniqalSkills techniqalSkills = new CvTechniqalSkills(techList.get(i).gettechniqalskill(), techList.get(i).getSkillpercentage());
                technicalskills.add(techniqalSkills);
            }
        }
        //interestsData Data
        Gson gsoninterests = new Gson();
        String jsoninterests = TemplateCatagory.personalInfoSharedPreferences.getString("interestKey", "");
        java.lang.reflect.Type typeinterests = new TypeToken<List<CvInterests>>() {
        }.getType();
        List<CvInterests> interestsList = gsoninterests.fromJson(jsoninterests, typeinterests);
        if (interestsList != null) {
            for (int i = 0; i < interestsList.size(); i++) {
                CvInterests cvInterests = new CvInterests(interestsList.get(i).getinterestname());
                cvInterestsList.add(cvInterests);
            }
        }

        //ProjectsData
        Gson gsonprojects = new Gson();
        String jsonprojects = TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey", "");
        java.lang.reflect.Type typeprojects = new TypeToken<List<CvProjects>>() {
        }.getType();
        List<CvProjects> projectsList = gsonprojects.fromJson(jsonprojects, typeprojects);

        if (projectsList != null) {
            for (int i = 0; i < projectsList.size(); i++) {
                CvProjects projects = new CvProjects(projectsList.get(i).getProjectName(),projectsList.get(i).getProjectDescription(),
                        projectsList.get(i).getStartDate(), projectsList.get(i).getEndDate(),projectsList.get(i).getProjectUrl());
                cvProjectsArrayList.add(projects);
            }
        }
        //Achievements
        Gson gsonachi = new Gson();
        String jsonachi = TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey", "");
        java.lang.reflect.Type typeachi = new TypeToken<List<CvAchievemnts>>() {
        }.getType();
        List<CvAchievemnts> achievemntsList = gsonachi.fromJson(jsonachi, typeachi);

        if (achievemntsList != null) {
            for (int i = 0; i < achievemntsList.size(); i++) {
                CvAchievemnts achievemnts = new CvAchievemnts(achievemntsList.get(i).getAchiTitle(),achievemntsList.get(i).getAchiDate(),
                        achievemntsList.get(i).getAchiOriginization(), achievemntsList.get(i).getAchiDesc());
                cvAchievemntsArrayList.add(achievemnts);
            }
        }

        //Language
        Gson gsonLang = new Gson();
        String jsonlang = TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey", "");
        java.lang.reflect.Type typelang = new TypeToken<List<CvLanguages>>() {
        }.getType();
        List<CvLanguages> languagesList = gsonLang.fromJson(jsonlang, typelang);
        if (languagesList != null) {
            for (int i = 0; i < languagesList.size(); i++) {
                CvLanguages languages = new CvLanguages(languagesList.get(i).getLanguage(), languagesList.get(i).getExperties());
                cvLanguagesArrayList.add(languages);
            }
        }

        //References
        Gson gsonRef = new Gson();
        String jsonRef = TemplateCatagory.personalInfoSharedPreferences.getString("RefKey", "");
        java.lang.reflect.Type typeRef = new TypeToken<List<CvReferance>>() {
        }.getType();
        List<CvReferance> cvReferanceList = gsonRef.fromJson(jsonRef, typeRef);

        if (cvReferanceList != null) {
            for (int i = 0; i < cvReferanceList.size(); i++) {
                CvReferance cvReferance = new CvReferance(cvReferanceList.get(i).getReferanceName(),cvReferanceList.get(i).getRaferanceDesignation(),
                        cvReferanceList.get(i).getReferancePhone(), cvReferanceList.get(i).getReferanceEmail(),cvReferanceList.get(i).getReferanceOrginization());
                cvReferanceArrayList.add(cvReferance);
            }
        }

        // The whole page is collected in one builder and loaded into the WebView only once, at the
        // end.
        StringBuilder builder = new StringBuilder();



        // Desktop mode is switched on before the page is loaded, so the resume is laid out at
        // desktop width. This keeps the PDF layout independent of the phone's screen size.
        setDesktopMode(webView, true);
        // Because the template goes through String.format, every literal percent sign in the CSS
        // is written as %%. For example "33.33%%" becomes "33.33%". The only %s is filled with the
        // full name from the first cvPersonals entry. The stylesheet link is an absolute asset
        // URL, so it does not depend on the base URL passed at load time.
        builder.append( String.format( "<!DOCTYPE html>" +
                "<html>"+
                "<head>"+
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/assets/css/cvfont-awesome.min.css\">" +
                "<style>" +
                "#firstname {border-top: 2px solid;}"+
                "#firstname h1 {text-align: center;}"+
                ".column {float: right; width: 33.33%%; font-size: 12px;}"+
                ".columnhighlits {float: right;width: 50%%;}"+
                ".col-6{float: left;width: 50%%;}"+
                ".row:after {display: table;clear: both;}"+
                ".rowhighlits:after {display: table;clear: both;}"+
                ".rowhighlits {padding-right: 10px;padding-left: 10px;}"+
                "#summarytitle {border-bottom: 2px solid;}"+
                "#summarytitle h4 {text-align: center; margin: 10px;}"+
                "#Highlightstitle {border-bottom: 2px solid;}"+
                "#Highlightstitle h4 {text-align: center;margin: 10px;}"+
                "#Experiencetitle {border-bottom: 2px solid;}"+
                "#Experiencetitle h4 {text-align: center; margin: 10px;}"+
                "#Educationtitle {border-bottom: 2px solid;}"+
                "#Educationtitle h4 {text-align: center; margin: 10px;}"+
                "#AdditionalInfotitle {border-bottom: 2px solid;}"+
                "#AdditionalInfotitle h4 {text-align: center; margin: 10px;}"+
                ".columnhighlits ul li {font-size: 12px;}"+
                ".columnadditionalinfo ul {margin-bottom: 0px;}"+
                ".columnadditionalinfo ul li {font-size: 12px;}"+
                "</style>"+
                "<title>USA RESUME TEMPLATE</title>"+
                "</head>"+
                "<body>"+
                "<section class=\"header\" style=\"border-bottom: 2px solid;\">"+
                "<div id=\"firstname\">"+
                "<H1>%s</H1>"+
                "</div>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname())) );

        // Even with no arguments, format still turns "%%" into "%", so the width becomes 100%.
        builder.append( String.format("<div class=\"row\" style=\"text-align: center; display: block;margin-left: auto;margin-right: auto;width: 100%%;\">") );
        // Each contact field is added only when it is non-empty. The columns are 33.33% wide and
        // float right, so up to three fields share one row. The first one appended, email, ends up
        // rightmost.
        if(!TemplateCatagory.cvPersonals.get(0).getEmail().isEmpty()){
            builder.append(String.format("<div class=\"column\" style=\"border-bottom: 2px solid; margin-bottom: 10px !important;\">"+
                            "<p style=\"\"><i class=\"fa fa-envelope\" style=\"margin-left: 10px;font-size: 13px;\"></i> %s</p>"+
                            "</div>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail())) );
        }
        // Phone and address paragraphs carry a right border that separates them from the column to
        // their right. The email column, which is rightmost, has none.
        if(!TemplateCatagory.cvPersonals.get(0).getPhone().isEmpty()){
            builder.append(String.format("<div class=\"column\" style=\"border-bottom: 2px solid; margin-bottom: 10px !important;\">"+
                            "<p style=\"border-right: 2px solid;\"><i class=\"fa fa-phone-square\" style=\"margin-left: 10px; margin-right: 1px;font-size: 14px;\"></i>%s</p>"+
                            "</div>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone())) );
        }
        if(!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()){
            builder.append(String.format("<div class=\"column\" style=\"border-bottom: 2px solid; margin-bottom: 10px !important;\">"+
                            "<p style=\"border-right: 2px solid;\"><i class=\"fa fa-globe\" style=\"margin-left: 10px; margin-right: 1px;font-size: 14px;\"></i>%s</p>"+
                            "</div>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getAddress())) );
        }
        builder.append( String.format("</div>"+
                "</section>") );

        // The professional summary section is left out entirely when the career objective is
        // empty.
        if(!TemplateCatagory.cvPersonals.get(0).getCareerobjective().isEmpty()){

            builder.append( String.format("<section class=\"summary\" style=\"border-bottom: 2px solid\">"+
                            "<DIV id=\"summarytitle\">"+
                            "<H4>PROFESSIONAL SUMMARY</H4>"+
                            "</DIV>"+
                            "<p style=\"text-align: left;text-align: justify; text-justify: inter-word;  padding: 10px; font-size: 12px; margin-left: 20px; margin-right: 20px;\">%s</p>"+
                            "</section>",TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getCareerobjective())) );
        }

        // The section is shown if either skill list has entries. With 3 management skills and 0
        // technical skills, it still shows those 3.
        if ((0 != cvManagmentSkillsses.size()) || (0 != technicalskills.size())){
            builder.append( String.format("<section class=\"personalinfo\" style=\"border-bottom: 2px solid;padding-bottom: 12px;\">"+
                    "<DIV id=\"AdditionalInfotitle\">"+
                    "<H4>HIGHLIGHTS</H4>"+
                    "</DIV>"+
                    "<div class=\"columnadditionalinfo\">"+
                    "<ul style=\"display: inline-block;margin-left: 15px;\">") );
            // Management skills come first and then technical skills, all in one list. Each item
            // uses col-6, which floats left at 50% width, so items fill two per row.
            for (CvManagmentSkills cvManagmentSkills : cvManagmentSkillsses) {
                builder.append(String.format("<li class=\"col-6\">%s</li>\n",TextUtils.htmlEncode(cvManagmentSkills.getManagmentskill())));
            }
            for (CvTechniqalSkills technicalskill : technicalskills){
                builder.append(String.format("<li class=\"col-6\">%s</li>\n",TextUtils.htmlEncode(technicalskill.gettechniqalskill())));
            }
            builder.append( String.format("</ul>"+
                    "</div>"+
                    "</section>"));
        }


        // No experience entries means no EXPERIENCE heading either.
        if (0 != cvExperiences.size()) {

            builder.append( String.format("<section class=\"experience\" style=\"border-bottom: 2px solid;padding-bottom: 12px;\">"+
                    "<DIV id=\"Experiencetitle\">"+
                    "<H4>%s</H4>"+
                    "</DIV>", TextUtils.htmlEncode(ExperienceTitle.toUpperCase())) );
            for (CvExperience experience  : cvExperiences) {

                // The designation is on the left and the date range on the right, with start and
                // end joined by a hyphen and no spaces. The company name goes on a second 25px
                // line below.
                builder.append( String.format("<div class=\"rowexperience\" style=\"display: grid;\">"+
                       "<div style=\"height: 25px;\">"+
                        "<p style=\"float: left; margin-left: 20px; font-size: 14px;font-weight: bold;\">%s</p>"+
                        "<p style=\"float: right; margin-right: 20px; font-size: 14px;font-weight: bold;\">%s-%s</p>" +
                       "</div>"+
                       "<div style=\"height: 25px;\">"+
                        "<p style=\"float: left; margin-left: 20px; font-size: 12px; margin-top: 5px;\">%s</p>"+
                       "</div>", TextUtils.htmlEncode(experience.getDesignation()), TextUtils.htmlEncode(experience.getStartDate()), TextUtils.htmlEncode(experience.getEndDate()),
                            TextUtils.htmlEncode(experience.getCompanyname())) );
               // The description paragraph is added only when it is non-empty. The row's closing
               // div is appended either way, so the markup stays balanced.
               if(!experience.getJobDescription().isEmpty()){
                   builder.append(String.format("<p style=\"font-size: 12px; text-align: justify;padding-left: 20px; padding-right: 20px;margin-top: 0px;margin-bottom: 0px;\">%s</p>",TextUtils.htmlEncode(experience.getJobDescription())));
                }
                builder.append( String.format("</div>") );}
            builder.append( String.format("</section>"));
        }

       // Education rows use the same two-line layout as experience, with the degree in place of
       // the designation and the institute in place of the company.
       if (0 != cvQualifications.size()) {
            builder.append( String.format("<section class=\"education\" style=\"border-bottom: 2px solid;padding-bottom: 12px;\">"+
                        "<DIV id=\"Educationtitle\">"+
                            "<H4>%s</H4>"+
                            "</DIV>", TextUtils.htmlEncode(QualificationsTitle.toUpperCase())) );

            for (CvQualification qualification : cvQualifications) {
                // Each education row closes its own div inside this format call, unlike experience
                // rows, which close theirs after the optional description.
                builder.append(String.format("<div class=\"roweducation\" style=\"display: grid;\">"+
                                "<div style=\"height: 25px;\">"+
                                "<p style=\"float: left; margin-left: 20px; font-size: 14px;font-weight: bold;\">%s</p>"+
                                "<p style=\"float: right; margin-right: 20px; font-size: 14px;font-weight: bold;\">%s-%s</p>" +
                                "</div>"+
                                "<div style=\"height: 25px;\">"+
                                "<p style=\"float: left; margin-left: 20px; font-size: 12px; margin-top: 5px;margin-bottom: 0px;\">%s</p>"+
                                "</div>"+
                                "</div>", TextUtils.htmlEncode(qualification.getDegreeName()), TextUtils.htmlEncode(qualification.getStartDate()), TextUtils.htmlEncode(qualification.getEndDate()),
                        TextUtils.htmlEncode(qualification.getInstituteName())));
            }
            builder.append( String.format("</section>"));
        }

        // Projects, achievements and references take the experience row: a project shows its
        // dates, URL and description, an achievement its date, organisation and description, and
        // a reference its designation, organisation, phone and email.
        if (0 != cvProjectsArrayList.size()) {
            builder.append( String.format("<section class=\"projects\" style=\"border-bottom: 2px solid;padding-bottom: 12px;\">"+
                    "<DIV id=\"Experiencetitle\">"+
                    "<H4>%s</H4>"+
                    "</DIV>", TextUtils.htmlEncode(ProjectsTitle.toUpperCase())) );
            for (CvProjects project : cvProjectsArrayList) {
                appendRow(builder, project.getProjectName(), project.getStartDate() + "-" + project.getEndDate(), project.getProjectUrl(), project.getProjectDescription());
            }
            builder.append( String.format("</section>"));
        }
        if (0 != cvAchievemntsArrayList.size()) {
            builder.append( String.format("<section class=\"achievements\" style=\"border-bottom: 2px solid;padding-bottom: 12px;\">"+
                    "<DIV id=\"Experiencetitle\">"+
                    "<H4>%s</H4>"+
                    "</DIV>", TextUtils.htmlEncode(AchievementsTitle.toUpperCase())) );
            for (CvAchievemnts achievement : cvAchievemntsArrayList) {
                appendRow(builder, achievement.getAchiTitle(), achievement.getAchiDate(), achievement.getAchiOriginization(), achievement.getAchiDesc());
            }
            builder.append( String.format("</section>"));
        }

        // Interests and languages are listed two per row, as the highlights are.
        List<String> interests = new ArrayList<>();
        for (CvInterests interest : cvInterestsList) {
            interests.add(interest.getinterestname());
        }
        appendList(builder, "interests", InterestsTitle.toUpperCase(), interests);
        List<String> languages = new ArrayList<>();
        for (CvLanguages language : cvLanguagesArrayList) {
            languages.add(language.getLanguage());
        }
        appendList(builder, "languages", "LANGUAGES", languages);

        // References on request replace the list with one line.
        if (TemplateCatagory.demand || 0 != cvReferanceArrayList.size()) {
            builder.append( String.format("<section class=\"references\" style=\"border-bottom: 2px solid;padding-bottom: 12px;\">"+
                    "<DIV id=\"Experiencetitle\">"+
                    "<H4>%s</H4>"+
                    "</DIV>", TextUtils.htmlEncode(ReferenceTitle.toUpperCase())) );
            if (TemplateCatagory.demand) {
                builder.append( String.format("<p style=\"margin-left: 20px; font-size: 12px;\">Request On Demand</p>") );
            } else {
                for (CvReferance referance : cvReferanceArrayList) {
                    appendRow(builder, referance.getReferanceName(), referance.getRaferanceDesignation(), referance.getReferanceOrginization(),
                            referance.getReferancePhone() + "  " + referance.getReferanceEmail());
                }
            }
            builder.append( String.format("</section>"));
        }


        // The earlier get(0) calls already require cvPersonals to be non-empty, so this branch
        // always runs. It is also what closes body and html.
        if (0 != TemplateCatagory.cvPersonals.size()){
            builder.append( String.format("<section class=\"personalinfo\" style=\"border-bottom: 2px solid;padding-bottom: 12px;\">"+
                                "<DIV id=\"AdditionalInfotitle\">"+
                                    "<H4>ADDITIONAL INFO</H4>"+
                                "</DIV>"+
                                "<div class=\"columnadditionalinfo\">"+
                                "<ul style=\"display: inline-block;margin-left: 15px;\">") );
            for (CvPersonal personal : TemplateCatagory.cvPersonals) {
                if(!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty()){
                    builder.append(String.format("<li class=\"col-6\"><b>Father Name :</b> %s</li>\n", TextUtils.htmlEncode(personal.getFatherName())));
                }
                if(!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty()){
                    builder.append(String.format("<li class=\"col-6\"><b>Date of birth :</b> %s</li>\n", TextUtils.htmlEncode(personal.getDOB())));
                }
                if(!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty()){
                    builder.append(String.format("<li class=\"col-6\"><b>ID Card No# :</b> %s</li>\n", TextUtils.htmlEncode(personal.getNIC())));
                }
                if(!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty()){
                    builder.append(String.format("<li class=\"col-6\"><b>Nationality :</b> %s</li>\n", TextUtils.htmlEncode(personal.getNationality())));
                }
                if(!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty()){
                    builder.append(String.format("<li class=\"col-6\"><b>Martial Status :</b> %s</li>\n", TextUtils.htmlEncode(personal.getMaritalStatus())));
                }
                if(!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty()){
                    builder.append(String.format("<li class=\"col-6\"><b>Religion :</b> %s</li>\n", TextUtils.htmlEncode(personal.getReligion())));
                }
            }
            // The closing body and html tags exist only here, so any section added later must be
            // appended before this call.
            builder.append( String.format("</ul>"+
                    "</div>"+
                    "</section>"+
                    "</body>"+
                    "</html>"));
        }
        // The base URL and history URL are null, and the content is marked as UTF-8 HTML so
        // non-ASCII names display correctly.
        webView.loadDataWithBaseURL(null, builder.toString(), "text/html", "utf-8", null);



    }

    /**
     * Appends a section that lists the items two per row, in the highlights' layout, unless there
     * are none.
     */
    private static void appendList(StringBuilder builder, String name, String title, List<String> items) {
        if (items.isEmpty()) {
            return;
        }
        builder.append( String.format("<section class=\"%s\" style=\"border-bottom: 2px solid;padding-bottom: 12px;\">"+
                "<DIV id=\"AdditionalInfotitle\">"+
                "<H4>%s</H4>"+
                "</DIV>"+
                "<div class=\"columnadditionalinfo\">"+
                "<ul style=\"display: inline-block;margin-left: 15px;\">", name, TextUtils.htmlEncode(title)) );
        for (String item : items) {
            builder.append(String.format("<li class=\"col-6\">%s</li>\n",TextUtils.htmlEncode(item)));
        }
        builder.append( String.format("</ul>"+
                "</div>"+
                "</section>"));
    }

    /**
     * Appends one row in the experience layout: the bold title on the left and the bold side text
     * on the right, the subtitle below, then the description when it is non-empty.
     */
    private static void appendRow(StringBuilder builder, String title, String side, String subtitle, String description) {
        builder.append( String.format("<div class=\"rowexperience\" style=\"display: grid;\">"+
                "<div style=\"height: 25px;\">"+
                "<p style=\"float: left; margin-left: 20px; font-size: 14px;font-weight: bold;\">%s</p>"+
                "<p style=\"float: right; margin-right: 20px; font-size: 14px;font-weight: bold;\">%s</p>" +
                "</div>"+
                "<div style=\"height: 25px;\">"+
                "<p style=\"float: left; margin-left: 20px; font-size: 12px; margin-top: 5px;\">%s</p>"+
                "</div>", TextUtils.htmlEncode(title), TextUtils.htmlEncode(side), TextUtils.htmlEncode(subtitle)) );
        if(!description.trim().isEmpty()){
            builder.append(String.format("<p style=\"font-size: 12px; text-align: justify;padding-left: 20px; padding-right: 20px;margin-top: 0px;margin-bottom: 0px;\">%s</p>",TextUtils.htmlEncode(description)));
        }
        builder.append( String.format("</div>") );
    }

    /**
     * Prints the given WebView to a PDF and then offers to open it. The PDF itself goes to the
     * path from CvFileUtils.getSavingFile().
     */
    public void createWebPrintJob(WebView webView) {


        final ProgressDialog progressDialog = new ProgressDialog(this);

        progressDialog.setMessage("Please wait");

        progressDialog.show();

        // The progress dialog is shown before the print job starts and is dismissed in both
        // callbacks, so it never stays on screen after the job ends.
        CvPdfView.createWebPrintJob(USTemplateResume.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {

            @Override
            public void success(String path) {

                progressDialog.dismiss();

                // CvPdfView.openPdfFile is given the app name as its title, the prompt text
                // followed by the saved file's name, and the real path of that file.
                CvPdfView.openPdfFile(USTemplateResume.this,

                        getString(R.string.app_name), "Do you want to open the pdf file? " + new File(path).getName(), path

                );

            }

            @Override
            public void failure() {

                progressDialog.dismiss();

            }

        });

    }
    /**
     * Returning true makes the inflated menu, including the download item, visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_save, menu);
        return true;
    }

    /**
     * Only the download item is handled here. Any other item goes to the superclass, and returning
     * true marks the download tap as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.download) {
            if (interstitialAd != null) {
                interstitialAd.show(USTemplateResume.this);
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            // On API levels below KITKAT only the ad is offered, and the rename-and-export dialog
            // never opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                CvRenameDialog cvRenameDailog = new CvRenameDialog();
                cvRenameDailog.showDialog(USTemplateResume.this, webView);
            }
            return true;

        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Sends a single interstitial request using the ad unit id from resources. loadAd is called
     * only from onCreate, so once that ad has been shown or has failed, later taps find
     * interstitialAd null and no ad is shown.
     */
    public void loadAd() {


        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous. The result arrives in one of the two callbacks below, and until
        // then interstitialAd keeps its null starting value.
        InterstitialAd.load(this, getResources().getString(R.string.interstial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitial) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = interstitial;
                        // The content callback is attached to the ad as it loads, so clearing the
                        // reference is already set up before any show call can happen.
                        interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.


                                interstitialAd = null;

                                if (ads == 1) {

                                } else if (ads == 2) {

                                } else if (ads == 3) {

                                } else if (ads == 4) {

                                } else if (ads == 5) {

                                }

                            }

                            // Clearing the reference here means a failed ad is never retried;
                            // callers then skip the ad and only log.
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

                    // A load failure leaves interstitialAd null, so every action still works, just
                    // without an ad.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;


                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }
                });
    }


}
