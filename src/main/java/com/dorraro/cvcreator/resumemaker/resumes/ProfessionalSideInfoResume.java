/*
 * Shows one resume template. onCreate reads section headings from the textchangeprefs preferences
 * and resume sections as JSON from PersonalPref, and copies each section into its own list. It
 * then builds an HTML page from those lists and TemplateCatagory.cvPersonals and loads it into the
 * WebView. That WebView is the state every export path shares: the download button and menu item
 * hand it to CvRenameDialog, while the email and share buttons print it to a PDF through CvPdfView
 * and pass the file to another app. A floating button opens and closes the three action buttons,
 * and an interstitial ad requested once at startup may be shown after these actions.
 */
package com.dorraro.cvcreator.resumemaker.resumes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.dorraro.cvcreator.resumemaker.models.CvProjects;
import com.dorraro.cvcreator.resumemaker.models.CvQualification;
import com.dorraro.cvcreator.resumemaker.models.CvReferance;
import com.dorraro.cvcreator.resumemaker.models.CvTechniqalSkills;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"SetJavaScriptEnabled", "ValidFragment"})
public class ProfessionalSideInfoResume extends Activity {

    // True while the three action buttons are fanned out; the main button, the back key and
    // showFABMenu/closeFABMenu all read or flip it.
    boolean isFABOpen = false;
    // Holds the generated resume page and is the one input to every export: the rename dialog,
    // both PDF print jobs and setDesktopMode.
    WebView webView;
    // Section headings placed into the generated HTML. They are static, so all instances share
    // them, and each onCreate overwrites them from the textchangeprefs preferences before the page
    // is built.
    static  String ObjectivesTitle , QualificationsTitle , InterestsTitle , ProjectsTitle  ,  PersonalInfoTitle,
    ExperienceTitle , ReferenceTitle , AchievementsTitle;

    // Null until loadAd's callback stores a loaded ad, and set back to null after the ad is
    // dismissed, fails to show or fails to load; every show site checks it first and only logs
    // when it is null.
    InterstitialAd interstitialAd;
    int ads = 0;
    FloatingActionButton downloadfab;
    FloatingActionButton emailfab;
    FloatingActionButton sharefab;
    FloatingActionButton fab;
    File directory = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM + "/ResumeBuilder/");
    // Resume sections rebuilt from JSON in onCreate. Each list starts empty and stays empty when
    // its preference key is missing, which makes the matching part of the HTML be left out.
    private List<CvExperience> cvExperiences = new ArrayList<>();
    private List<CvManagmentSkills> cvManagmentSkillsses = new ArrayList<>();
    private List<CvTechniqalSkills> technicalskills = new ArrayList<>();
    private List<CvQualification> cvQualifications = new ArrayList<>();
    private List<CvInterests> cvInterestsList = new ArrayList<>();
    private List<CvProjects> cvProjectsArrayList = new ArrayList<>();
    private List<CvAchievemnts> cvAchievemntsArrayList = new ArrayList<>();
    private List<CvLanguages> cvLanguagesArrayList = new ArrayList<>();
    private List<CvReferance> cvReferanceArrayList = new ArrayList<>();

    // Switches the WebView between a desktop-style and a default user agent, turns wide viewport
    // and overview mode on or off to match, and reloads so the change takes effect.
    @SuppressLint("ObsoleteSdkInt")
    public void setDesktopMode(WebView webView, boolean enabled) {
        // Starts as the current agent so that, if the parsing below throws, the same agent is
        // written back unchanged.
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Takes the first parenthesised group, brackets included: for "Mozilla/5.0 (Linux;
                // Android 10) AppleWebKit" this is "(Linux; Android 10)". With no "(" in the
                // string indexOf returns -1, substring throws, and the catch keeps the original
                // agent.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                // replace swaps every occurrence of that group, so the example above becomes
                // "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit".
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null agent makes WebSettings fall back to the WebView's built-in default user
            // agent.
            newUserAgent = null;
        }
        webView.getSettings().setUserAgentString(newUserAgent);
        // Both layout flags follow the same switch, so in desktop mode the page is laid out at a
        // wide viewport and then zoomed out to fit the screen.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // In onCreate this runs before any HTML has been loaded; the generated page loaded at the
        // end of onCreate is then rendered with these settings.
        webView.reload();
    }

    // Builds the whole screen in one pass: views and click handlers first, then headings and data
    // lists, then the HTML string, which is loaded last. The handlers only run on later taps, by
    // which time the WebView has been given the page.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cvactivity_resume_one);
        // The ad request is started first so it has the most time to finish before the user taps
        // an action; its result arrives asynchronously in loadAd's callback.
        loadAd();
        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);

// Initiating WebView
        this.webView = this.findViewById(R.id.webView);
        // Wide viewport is enabled here and set again by setDesktopMode further down.
        webView.getSettings().setUseWideViewPort(true);

        // The preferences object is kept in a static field of CvSettings, so that class and this
        // one read the same instance.
        CvSettings.textchangeSharedPreferences=getSharedPreferences("textchangeprefs", Context.MODE_PRIVATE);
        CvSettings.textchangeSharedPreferences.edit();

        // Every heading follows one pattern: a non-empty saved value wins, otherwise a fixed
        // default is used. For example, objectiveschangetextPref set to "Career Goals" gives that
        // heading, while a missing or empty key gives "Objectives".
        if (!CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "").isEmpty()) {
            ObjectivesTitle=CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref" , "");
        }
        else {
            ObjectivesTitle="Objectives";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "").isEmpty()) {
            QualificationsTitle=CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref" , "");
        }
        else {
            QualificationsTitle="Qualifications";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "").isEmpty()) {
            InterestsTitle=CvSettings.textchangeSharedPreferences.getString("interestschangetextPref" , "");
        }
        else {
            InterestsTitle="Interests";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "").isEmpty()) {
            ProjectsTitle=CvSettings.textchangeSharedPreferences.getString("projectschangetextPref" , "");
        }
        else {
            ProjectsTitle="Projects";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "").isEmpty()) {
            PersonalInfoTitle=CvSettings.textchangeSharedPreferences.getString("personalchangetextPref" , "");
        }
        else {
            PersonalInfoTitle="Personal Information";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "").isEmpty()) {
            ExperienceTitle=CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref" , "");
        }
        else {
            ExperienceTitle="Experience";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "").isEmpty()) {
            ReferenceTitle=CvSettings.textchangeSharedPreferences.getString("referencechangetextPref" , "");
        }
        else {
            ReferenceTitle="References";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "").isEmpty()) {
            AchievementsTitle=CvSettings.textchangeSharedPreferences.getString("achichangetextPref" , "");
        }
        else {
            AchievementsTitle="Achievements";
        }

        // Toggles the fan-out: a first tap opens the menu, the next tap closes it.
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

        // Shows the ad if one is ready, then opens the rename dialog; the dialog opens whether or
        // not an ad was shown.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

// resume data (built but not used)
                JSONObject jsonObject8=new JSONObject();
                try {
                    jsonObject8.put("PROFESSIONALSIDEINFORESUME","PROFESSIONALSIDEINFORESUME");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The ad is triggered before the dialog is built, and show returns at once, so the
                // dialog is created right after.
                if (interstitialAd != null) {
                    interstitialAd.show(ProfessionalSideInfoResume.this );
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                // A new dialog object is made on every tap and is handed the WebView that holds
                // the generated page.
                CvRenameDialog cvRenameDialog = new CvRenameDialog();
                cvRenameDialog.showDialog(ProfessionalSideInfoResume.this,webView);
            }
        });

        // Prints the page to a PDF and offers it to a mail app. A progress dialog covers the wait,
        // and both callback paths dismiss it before doing anything else.
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File directory = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");
                // Shown before the print job starts; only success or failure dismisses it, so the
                // job has to report one of the two or the dialog stays on screen.
                final ProgressDialog progressDialog = new ProgressDialog( ProfessionalSideInfoResume.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                final CvPdfView.Callback myCallback = new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        File pdfFile = new File(path);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("application/pdf");
                        // EXTRA_EMAIL, an empty recipient list for a mail app, is the only
                        // difference from the share button's intent.
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Grants the receiving app read access to the content URI, which it could
                        // not open otherwise, since the file is passed through FileProvider and
                        // not as a plain path.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // getUriForFile throws IllegalArgumentException if this authority is not a
                        // provider the app declares, or if the file lies outside the paths that
                        // provider shares.
                        Uri attachmentUri = FileProvider.getUriForFile(ProfessionalSideInfoResume.this, "com.dorraro.cvcreator.resumemaker.fileprovider", pdfFile);
                        intent.putExtra(Intent.EXTRA_STREAM, attachmentUri);
                        // The ad is requested only after the receiving activity has been started.
                        ProfessionalSideInfoResume.this.startActivity(intent);
                        if (interstitialAd != null) {
                            interstitialAd.show( ProfessionalSideInfoResume.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show( ProfessionalSideInfoResume.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                };
                // The PDF is written to the file CvFileUtils.getSavingFile() returns, and the path
                // handed to success is the one that gets attached.
                CvPdfView.createWebPrintJob(ProfessionalSideInfoResume.this ,webView, CvFileUtils.getSavingFile(), myCallback);
            }
        });


        // Same flow as the email button, but the intent names no recipients, so any app that
        // accepts a PDF can take it.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File directory = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");
                final ProgressDialog progressDialog = new ProgressDialog( ProfessionalSideInfoResume.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                final CvPdfView.Callback myCallback = new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        File pdfFile = new File(path);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("application/pdf");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri attachmentUri = FileProvider.getUriForFile(ProfessionalSideInfoResume.this, "com.dorraro.cvcreator.resumemaker.fileprovider", pdfFile);
                        intent.putExtra(Intent.EXTRA_STREAM, attachmentUri);
                        ProfessionalSideInfoResume.this.startActivity(intent);
                        if (interstitialAd != null) {
                            interstitialAd.show( ProfessionalSideInfoResume.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show( ProfessionalSideInfoResume.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                };
                CvPdfView.createWebPrintJob(ProfessionalSideInfoResume.this ,webView, CvFileUtils.getSavingFile(), myCallback);
            }
        });

        // All section JSON is read from the PersonalPref store, whose preferences object is kept
        // in a static TemplateCatagory field.
        TemplateCatagory.personalInfoSharedPreferences=getSharedPreferences("PersonalPref", Context.MODE_PRIVATE);
        TemplateCatagory.personalInfoSharedPreferences.edit();

// Exp Model
        Gson gson=new Gson();
        // A missing key gives "", for which Gson returns null instead of a list; the null check
        // below then leaves cvExperiences empty.
        String json=TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey","");
        // TypeToken carries the generic List<CvExperience> type, which a plain class literal
        // cannot express because of erasure, so Gson builds CvExperience elements.
        Type type=new TypeToken<List<CvExperience>>(){}.getType();
        List<CvExperience> expModelList = gson.fromJson(json,type);
        if (expModelList !=null ){
            for (int i = 0 ; i<expModelList.size() ; i++){
                // Each parsed entry is rebuilt through the constructor from its getters, so only
                // these five fields reach the page.
                CvExperience expModel = new CvExperience(expModelList.get(i).getCompanyname(),
                        expModelList.get(i).getDesignation(),
                        expModelList.get(i).getStartDate(),
                        expModelList.get(i).getEndDate(),
                        expModelList.get(i).getJobDescription());
                cvExperiences.add(expModel);
            }
        }

// MS Model
        Gson gsonMs=new Gson();
        String jsonMs=TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey","");
        Type typeMs=new TypeToken<List<CvManagmentSkills>>(){}.getType();
        List<CvManagmentSkills> MSModelsList = gsonMs.fromJson(jsonMs,typeMs);
        if (MSModelsList !=null ){
            for (int i = 0 ; i<MSModelsList.size() ; i++){
                // Management skills carry only the skill name.
                CvManagmentSkills MSModels = new CvManagmentSkills(MSModelsList.get(i).getManagmentskill());
                cvManagmentSkillsses.add(MSModels);
            }
        }

// Edu Model
        Gson gsonEdu=new Gson();
        String jsonEdu=TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey","");
        Type typeEdu=new TypeToken<List<CvQualification>>(){}.getType();
        List<CvQualification> EduModelList = gsonEdu.fromJson(jsonEdu,typeEdu);
        if (EduModelList !=null ){
            for (int i = 0 ; i<EduModelList.size() ; i++){
                CvQualification eduModel = new CvQualification(EduModelList.get(i).getDegreeName(),
                        EduModelList.get(i).getInstituteName(),
                        EduModelList.get(i).getStartDate(),
                        EduModelList.get(i).getEndDate());
                cvQualifications.add(eduModel);
            }
        }

// Technical Skills Model
        Gson gsonTs=new Gson();
        String jsonTs=TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey","");
        Type typeTs=new TypeToken<List<CvTechniqalSkills>>(){}.getType();
        List<CvTechniqalSkills> TsModelsList = gsonTs.fromJson(jsonTs,typeTs);
        if (TsModelsList !=null ){
            for (int i = 0 ; i<TsModelsList.size() ; i++){
                // Both name and percentage are copied, but the HTML below prints only the name.
                CvTechniqalSkills TsModels = new CvTechniqalSkills(TsModelsList.get(i).gettechniqalskill(),TsModelsList.get(i).getSkillpercentage());
                technicalskills.add(TsModels);
            }
        }

// Interests models
        Gson gsonInterests=new Gson();
        String jsonInterests=TemplateCatagory.personalInfoSharedPreferences.getString("interestKey","");
        Type typeInterests=new TypeToken<List<CvInterests>>(){}.getType();
        List<CvInterests> interestModelList = gsonInterests.fromJson(jsonInterests,typeInterests);
        if (interestModelList !=null ){
            for (int i = 0 ; i<interestModelList.size() ; i++){
                CvInterests intModel = new CvInterests(interestModelList.get(i).getinterestname());
                cvInterestsList.add(intModel);
            }
        }

// Project Model
        Gson gsToddProject=new Gson();
        String jsonTempProject=TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey","");
        Type typeTempProfile=new TypeToken<List<CvProjects>>(){}.getType();
        List<CvProjects> ProjectModelList = gsToddProject.fromJson(jsonTempProject,typeTempProfile);
        if (ProjectModelList !=null ){
            for (int i = 0 ; i<ProjectModelList.size() ; i++){
                // Five project fields are copied; getProjectUrl and getProjectDescription have to
                // return non-null strings, since the HTML step calls isEmpty on them.
                CvProjects projectModel = new CvProjects(ProjectModelList.get(i).getProjectName() ,
                        ProjectModelList.get(i).getProjectDescription() ,
                        ProjectModelList.get(i).getStartDate() ,
                        ProjectModelList.get(i).getEndDate() ,
                        ProjectModelList.get(i).getProjectUrl());
                cvProjectsArrayList.add(projectModel);
            }
        }

// Achievements  Model
        Gson gsToddPAchievement=new Gson();
        String jsonTemp=TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey","");
        Type typeTemp=new TypeToken<List<CvAchievemnts>>(){}.getType();
        List<CvAchievemnts> aModelList = gsToddPAchievement.fromJson(jsonTemp,typeTemp);
        if (aModelList !=null ){
            for (int i = 0 ; i<aModelList.size() ; i++){
                // getAchiDesc has to return a non-null string, because the HTML step calls isEmpty
                // on it.
                CvAchievemnts achievemntsModel = new CvAchievemnts(aModelList.get(i).getAchiTitle() ,
                        aModelList.get(i).getAchiDate() ,
                        aModelList.get(i).getAchiOriginization(),
                        aModelList.get(i).getAchiDesc());
                cvAchievemntsArrayList.add(achievemntsModel);
            }
        }

// Languages Model
        Gson gsonLang=new Gson();
        String jsonLang=TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey","");
        Type typeLang=new TypeToken<List<CvLanguages>>(){}.getType();
        List<CvLanguages> langModelList = gsonLang.fromJson(jsonLang,typeLang);
        if (langModelList !=null ){
            for (int i = 0 ; i<langModelList.size() ; i++){
                // Expertise is copied together with the name, though the sidebar lists only the
                // language.
                CvLanguages languagesModel = new CvLanguages(langModelList.get(i).getLanguage() ,
                        langModelList.get(i).getExperties());
                cvLanguagesArrayList.add(languagesModel);
            }
        }

// References Model
        Gson gsonReferances=new Gson();
        String jsonReferances=TemplateCatagory.personalInfoSharedPreferences.getString("RefKey","");
        Type typeReferances=new TypeToken<List<CvReferance>>(){}.getType();
        List<CvReferance> referanceModelList = gsonReferances.fromJson(jsonReferances,typeReferances);
        if (referanceModelList !=null ){
            for (int i = 0 ; i<referanceModelList.size() ; i++){
                // All five reference fields are copied, and all five are printed in the sidebar
                // when references are shown.
                CvReferance referanceModel = new CvReferance(referanceModelList.get(i).getReferanceName(),
                        referanceModelList.get(i).getRaferanceDesignation() ,
                        referanceModelList.get(i).getReferancePhone(),
                        referanceModelList.get(i).getReferanceEmail(),
                        referanceModelList.get(i).getReferanceOrginization());
                cvReferanceArrayList.add(referanceModel);
            }
        }

// Lets do some HTML!
        StringBuilder html = new StringBuilder();
        // Desktop mode is set before the HTML load at the end of onCreate, so the page is laid out
        // wide from its first render.
        setDesktopMode(webView,true);
        // The head links two stylesheets from the app's assets, then opens the main section and
        // its title header; the matching closing tags are appended section by section below, so
        // each opening here needs its close later.
        html.append(String.format("<!DOCTYPE html>" +
                "<html>" +
                "<head>" +
                "<meta charset=\"utf-8\" />" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/assets/css/cvfont-awesome.min.css\" />" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/ProfessionalSideInfoResume/style.css\" />" +
                "</head>" +
                "<body lang=\"en\">" +
                "<section id=\"main\">" +
                "<header id=\"title\">"
        ));

//Set Profile Picture
        if (TemplateCatagory.profilepictirepath != null) {
            html.append(String.format(
                    "<div id=\"headshot\">" +
                            "<img src=\"%s\" alt=\"\" />" +
                            "</div>",  "file:///" +  TemplateCatagory.profilepictirepath) );
        }

// Name
        html.append(String.format("<h1>%s</h1>",TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname())));

// dob
        if (!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty()) {
            // The name line above and every personal field below read cvPersonals.get(0), so that
            // list has to hold at least one entry with non-null strings, or get or isEmpty throws
            // before any HTML is loaded.
            html.append(String.format("<span class=\"subtitle\"><strong>D.O.B: </strong>%s</span>",TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getDOB())));
        }
        // Closes the title header whether or not a picture or date was added.
        html.append(String.format("</header>"));

// Career Objectives
        if (!TemplateCatagory.cvPersonals.get(0).getCareerobjective().isEmpty()) {
            // The objective block is written only for a non-empty objective, with ObjectivesTitle
            // as its heading.
            html.append(String.format(
                    "<section class=\"main-block\">" +
                            "<h2> <i class=\"fa fa-user\"></i> %s</h2>",TextUtils.htmlEncode(ObjectivesTitle)));
            html.append(String.format(
                    "<section class=\"blocks\">"  +
                            "<div class=\"details\" ><span>%s</span></div >" +
                            "</section></section>",TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));
        }

// EXPERIENCE SECTION
        if (cvExperiences.size() != 0) {
            // The heading is written once, then one block per job. Each block leaves its details
            // div open until the optional description is added, and the div and block section are
            // closed at the end of each pass.
            html.append(String.format("<section class=\"main-block\">" +
                    "<h2><i class=\"fa fa-suitcase\"></i> %s </h2>",TextUtils.htmlEncode(ExperienceTitle)));
            for (CvExperience cvExperience : cvExperiences) {
                // Start and end date fill the date column, the designation is the title and the
                // company the place line; an entry {ABC, Engineer, 2019, 2021, ""} yields dates
                // 2019 and 2021, heading Engineer, place ABC, and no description list.
                html.append(String.format(
                        "<section class=\"blocks\">" +
                                "<div class=\"date\" ><span > %s </span ><span > %s </span ></div >" +
                                "<div class=\"decorator\" ></div >" +
                                "<div class=\"details\" ><header ><h3 >%s</h3 ><span class=\"place\">%s</span></header >",
                        TextUtils.htmlEncode(cvExperience.getStartDate()), TextUtils.htmlEncode(cvExperience.getEndDate()),TextUtils.htmlEncode(cvExperience.getDesignation()),
                        TextUtils.htmlEncode(cvExperience.getCompanyname())));
                // The description becomes a one-item list only when non-empty; a null description
                // throws here.
                if(!cvExperience.getJobDescription().isEmpty()){
                    html.append(String.format("<div ><ul ><li >%s</li ></ul ></div >",TextUtils.htmlEncode(cvExperience.getJobDescription())));
                }
                html.append(String.format("</div ></section >"));
            }
            html.append(String.format("</section >"));
        }

// Projects
        if (cvProjectsArrayList.size() != 0) {
            // Projects follow the experience layout, with the project URL in the place slot.
            html.append(String.format("<section class=\"main-block\">" +
                    "<h2>" +
                    "<i class=\"fa fa-folder-open\"></i> %s " +
                    "</h2>",TextUtils.htmlEncode(ProjectsTitle)));
            for (CvProjects cvProjects : cvProjectsArrayList) {
                html.append(String.format(
                        "<section class=\"blocks\">" +
                                "<div class=\"date\" ><span > %s </span ><span > %s </span ></div >" +
                                "<div class=\"decorator\" ></div >" +
                                "<div class=\"details\" ><header ><h3 >%s</h3 >",
                        TextUtils.htmlEncode(cvProjects.getStartDate()) , TextUtils.htmlEncode(cvProjects.getEndDate()) , TextUtils.htmlEncode(cvProjects.getProjectName())));

                // URL and description are each optional: an empty string drops its element, but
                // the header and details div are still closed below.
                if (!cvProjects.getProjectUrl().isEmpty()) {

                    html.append(String.format("<span class=\"place\">%s</span>", TextUtils.htmlEncode(cvProjects.getProjectUrl()) ));
                }

                html.append(String.format("</header >"));
                if (!cvProjects.getProjectDescription().isEmpty()) {
                    html.append(String.format("<div ><ul ><li>%s</li ></ul ></div >", TextUtils.htmlEncode(cvProjects.getProjectDescription()) ));
                }
                html.append(String.format("</div ></section >"));
            }
            html.append(String.format("</section >"));
        }

// Education
        if (cvQualifications.size() != 0) {
            // Each education entry is closed inside its own format string, since it has no
            // optional parts.
            html.append(String.format("<section class=\"main-block concise\">" +
                    "<h2><i class=\" fa fa-graduation-cap \"></i> %s</h2>",TextUtils.htmlEncode(QualificationsTitle)));
            for (CvQualification edu : cvQualifications ) {
                html.append(String.format(
                        "<section class=\" blocks \">" +
                                "<div class=\" date \">" +
                                "<span>%s</span>" +
                                "<span>%s</span>" +
                                "</div>" +
                                "<div class=\" decorator \"></div>" +
                                "<div class=\" details \"><header><h3>%s</h3><span class=\" place \">%s</span>" +
                                "</header></div></section>",
                        TextUtils.htmlEncode(edu.getStartDate()) , TextUtils.htmlEncode(edu.getEndDate()) , TextUtils.htmlEncode(edu.getDegreeName()) , TextUtils.htmlEncode(edu.getInstituteName())));
            }
            html.append(String.format("</section>"));
        }

// Achievemnts
        if (cvAchievemntsArrayList.size() != 0) {
            // Achievements show a single date, then the title and the organization.
            html.append(String.format("<section class=\"main-block concise\">" +
                    "<h2><i class=\"fa fa-trophy\"></i> %s</h2>",TextUtils.htmlEncode(AchievementsTitle)));
            for (CvAchievemnts cvAchievemnts : cvAchievemntsArrayList ) {
                html.append(String.format(
                        "<section class=\" blocks \">" +
                                "<div class=\" date \"><span>%s</span></div>" +
                                "<div class=\" decorator \"></div>" +
                                "<div class=\" details \"><header>" +
                                "<h3>%s</h3>" +
                                "<span class=\" place \">%s</span></header>",
                        TextUtils.htmlEncode(cvAchievemnts.getAchiDate()) , TextUtils.htmlEncode(cvAchievemnts.getAchiTitle()) , TextUtils.htmlEncode(cvAchievemnts.getAchiOriginization())));
                if (!cvAchievemnts.getAchiDesc().isEmpty()) {
                    html.append(String.format("<div><ul ><li>%s</li ></ul ></div >", TextUtils.htmlEncode(cvAchievemnts.getAchiDesc())));
                }
                html.append(String.format("</div></section>"));
            }
            html.append(String.format("</section>"));
        }
        // Closes the main section; everything after this goes into the sidebar.
        html.append(String.format("</section>"));
        // The contact block and its list are always written, even when all four contact fields are
        // empty.
        html.append(String.format("<aside id=\"sidebar\">" +
                "<div class=\"side-block\" id=\"contact\">"  +
                "<h1 id=\"bar\">Contact Info</h1>"  +
                "<ul>"));

// Website
        if (!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()) {
            // Each contact line appears only when its field is non-empty, in the fixed order
            // website, address, email, phone.
            html.append(String.format("<li><i class=\"fa fa-globe\"></i> %s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getWebsite())));
        }

// Adress
        if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {
            html.append(String.format("<li><i class=\"fa fa-home\"></i> %s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getAddress())));
        }

// Email
        if (!TemplateCatagory.cvPersonals.get(0).getEmail().isEmpty()) {
            html.append(String.format("<li><i class=\"fa fa-envelope\"></i> %s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail())));
        }

// Phone
        if (!TemplateCatagory.cvPersonals.get(0).getPhone().isEmpty()) {
            html.append(String.format("<li><i class=\"fa fa-phone\"></i> %s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone())));
        }
        html.append(String.format("</ul>"));
        html.append(String.format("</div>"));

// Management and Technical Skills
        if(cvManagmentSkillsses.size() != 0 || technicalskills.size()!=0){
            // One skills block holds both lists; it appears when either list has entries, and each
            // list gets its own ul only when non-empty.
            html.append(String.format("<div class=\"side-block\" id=\"skills\">" +
                    "<h1 id=\"bar\">Skills</h1>"));

            if(cvManagmentSkillsses.size() != 0){
                html.append(String.format("<ul>"));
                for (CvManagmentSkills cvManagmentSkill : cvManagmentSkillsses){
                    html.append(String.format("<li>%s</li>", TextUtils.htmlEncode(cvManagmentSkill.getManagmentskill())));
                }
                html.append(String.format("</ul>"));
            }

            if(technicalskills.size()!=0) {
                html.append(String.format("<ul>"));
                for (CvTechniqalSkills cvTechniqalSkill : technicalskills) {
                    // Only the skill name is printed; getSkillpercentage plays no part in this
                    // layout.
                    html.append(String.format("<li>%s</li>", TextUtils.htmlEncode(cvTechniqalSkill.gettechniqalskill())));
                }
                html.append(String.format("</ul>"));
            }
            html.append(String.format("</div>"));
        }

        // Languages get their own side block with a fixed heading; the inner size check repeats
        // the outer one, so the closing div is always reached once the block opens.
        if(cvLanguagesArrayList.size() != 0 ){
            html.append(String.format("<div class=\"side-block\" id=\"skills\">" +
                    "<h1 id=\"bar\">Languages</h1>"));
            if(cvLanguagesArrayList.size() != 0){
                html.append(String.format("<ul>"));
                for (CvLanguages cvLanguages : cvLanguagesArrayList){
                    html.append(String.format("<li>%s</li>", TextUtils.htmlEncode(cvLanguages.getLanguage())));
                }
                html.append(String.format("</ul>"));
                html.append(String.format("</div>"));
            }
        }

// interests
        if (cvInterestsList.size() != 0) {
            // The interests heading uses the editable InterestsTitle, unlike the fixed skills and
            // languages headings.
            html.append(String.format("<div class=\"side-block\" id=\"skills\">" +
                    "<h1 id=\"bar\">%s</h1>",TextUtils.htmlEncode(InterestsTitle)));
            if(cvInterestsList.size() != 0) {
                html.append(String.format("<ul>"));
                for (CvInterests Interests : cvInterestsList) {
                    html.append(String.format("<li>%s</li>", TextUtils.htmlEncode(Interests.getinterestname())));
                }
                html.append(String.format("</ul>"));
                html.append(String.format("</div>"));
            }
        }

// references
        html.append(String.format(
                "<div class=\"side-block\">" +
                        "<h1 id=\"bar\">%s</h1>",TextUtils.htmlEncode(ReferenceTitle)));

        // The references heading is always written, and the demand flag picks the body: false
        // lists every reference, true prints a fixed placeholder with no details. With demand
        // false and no references, the block holds only its heading.
        if (!TemplateCatagory.demand) {
            for (CvReferance referance : cvReferanceArrayList) {
                html.append(String.format(
                        "<div id=\"referances\">" +
                                "<h3><strong>Name: </strong>%s</h3>\n" +
                                "<p><strong>Designation: </strong>%s</p>\n" +
                                "<p><strong>Phone#: </strong>%s</p>" +
                                "<p><strong>Email: </strong>%s</p>\n" +
                                "<p><strong>Organizationa: </strong>%s</p>" +
                                "</div>",
                        TextUtils.htmlEncode(referance.getReferanceName()) ,TextUtils.htmlEncode(referance.getRaferanceDesignation()), TextUtils.htmlEncode(referance.getReferancePhone()) ,
                        TextUtils.htmlEncode(referance.getReferanceEmail()) , TextUtils.htmlEncode(referance.getReferanceOrginization()) ));
            }

        } else if (TemplateCatagory.demand) {
            html.append(String.format("<h2>Request On Demand</h2>\n"));
        }
        // Closes the references div, the sidebar, body and html; this has to stay last so all
        // markup opened above is balanced.
        html.append(String.format("</div>")).append(String.format("</aside>")).append(String.format("</body>"))
                .append(String.format("</html>"));
// Load the HTML into the WebView widget
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }

    // Prints the given WebView to the file CvFileUtils.getSavingFile() returns and, on success,
    // asks through CvPdfView.openPdfFile whether to open it. The prompt names the file
    // written, the one from getSavingFile.
    public void createWebPrintJob(WebView webView) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        // Both paths dismiss the progress dialog; failure does nothing more, so no message is
        // shown.
        final CvPdfView.Callback myCallback = new CvPdfView.Callback() {
            @Override
            public void success(String path) {
                progressDialog.dismiss();
                // fileName follows the question mark directly, with no space, in the message
                // passed along.
                CvPdfView.openPdfFile(ProfessionalSideInfoResume.this, getString(R.string.app_name), "Do you want to open the pdf file? " + new File(path).getName(), path);
            }

            @Override
            public void failure() {
                progressDialog.dismiss();
            }
        };
        CvPdfView.createWebPrintJob(this,webView, CvFileUtils.getSavingFile(), myCallback);
    }

    // Sets the flag first, then moves each action button up by the negative of its own dimension
    // resource so they stand apart from their resting place.
    public void showFABMenu(){
        isFABOpen=true;
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
    }

    // A translation of 0 returns each button to its layout position.
    public void closeFABMenu(){
        isFABOpen=false;
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);
    }

    // Back first collapses an open menu; only a press made while the menu is closed leaves the
    // activity.
    @Override
    public void onBackPressed() {
        if (!isFABOpen) {
            super.onBackPressed();
        } else {
            closeFABMenu();
        }
    }

// Menus
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates main_save; its download item is handled below.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.main_save, menu);
        return true;
    }

    // The download item repeats the download button: ad if ready, then the rename dialog. Other
    // items go to the default handling.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.download:

                if (interstitialAd != null) {
                    interstitialAd.show(this );
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                // Below this API level the dialog is skipped, yet the item still counts as handled
                // and the ad may already have been shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // need it to >= kitkat
                    CvRenameDialog cvRenameDialog = new CvRenameDialog();
                    cvRenameDialog.showDialog(ProfessionalSideInfoResume.this,webView);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Requests one interstitial for the unit id in R.string.interstial_id. Only onCreate calls
    // this, so once the loaded ad is dismissed or fails to show, no new ad arrives during this
    // activity's life and the show sites fall back to logging.
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
// Load an interstitial ad.
        InterstitialAd.load(this, getResources().getString(R.string.interstial_id),adRequest , new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded( InterstitialAd interstitialAd) {
                // Stored in the field so the button and menu handlers can show it later.
                ProfessionalSideInfoResume.this.interstitialAd  = interstitialAd;
                // This callback clears the field after one display or a failed display, so the
                // same ad object is never shown again through the field.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
// Called when fullscreen content is dismissed.
                        ProfessionalSideInfoResume.this.interstitialAd  = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
// Called when fullscreen content failed to show.
                        ProfessionalSideInfoResume.this.interstitialAd  = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
// Called when fullscreen content is shown.
                    }
                });
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
// Handle the error
                ProfessionalSideInfoResume.this.interstitialAd  = null;
                String error = String.format(
                        "domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
            }
        });
    }
}
