/*
 * Shows the user's saved resume as an HTML page in a WebView and turns that page into a PDF that
 * can be sent to another app. onCreate works in a fixed order. It first picks the section headings
 * from the "textchangeprefs" preferences. It then decodes each saved list from JSON in the
 * "PersonalPref" preferences into this activity's list fields. Finally it builds one HTML string
 * from those lists, plus the personal records and photo path held statically by TemplateCatagory,
 * and loads it into the WebView. Three floating buttons, fanned out by showFABMenu and folded back
 * by closeFABMenu, each print the loaded page through CvPdfView and pass the file on with
 * ACTION_SEND. An interstitial ad is requested once at creation and shown after exports while the
 * shared interstitialAd field holds a loaded ad.
 */
package com.dorraro.cvcreator.resumemaker.resumes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A plain platform Activity. The page content, the button-menu state and the ad reference live in
 * instance fields, while the section headings are static and so are shared by every instance of
 * this class.
 */
public class ResumeOne extends Activity {
    // Replaces the platform part of the user agent so the page renders in desktop layout.
    public void setDesktopMode(WebView webView, boolean enabled) {
        // Starts from the current user agent, so if the substring or replace below throws, the
        // unchanged string is set back and only the viewport settings change.
        String newUserAgent = webView.getSettings().getUserAgentString();
        String platform = "(X11; Linux x86_64)";
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Cuts from the first "(" through the first ")" inclusive. For "Mozilla/5.0
                // (Linux; Android 10; K) AppleWebKit/537.36" this gives "(Linux; Android 10; K)".
                // With no "(" the start index is -1, substring throws, and the catch below runs.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                // String.replace swaps every occurrence of the cut-out platform text, not only the
                // first, for the desktop platform string.
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, platform);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null user agent makes WebSettings fall back to the system default string, which
            // undoes the desktop replacement.
            newUserAgent = null;
        }
        webView.getSettings().setUserAgentString(newUserAgent);
        // A wide viewport together with overview mode lays the page out at a desktop width and
        // then zooms out so the whole width fits the view.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // Reload so the changed user agent and viewport take effect. When called from onCreate, no
        // content has been loaded yet, so the HTML loaded afterwards already uses these settings.
        webView.reload();
    }

    /**
     * fab is the toggle. The other three buttons sit under it until showFABMenu moves them up, and
     * each one starts a PDF export.
     */
    FloatingActionButton fab,downloadfab,emailfab,sharefab;
    /**
     * True while the three action buttons are fanned out. The fab click handler and onBackPressed
     * read it to decide whether to open or close the menu.
     */
    boolean isFABOpen=false;
    WebView webView;
    /**
     * Section headings, reassigned on every onCreate from stored custom text or English defaults.
     * Because they are static, the last activity created sets them for every instance.
     */
    static String ObjectivesTitle,QualificationsTitle,InterestsTitle,PersonalInfoTitle,ProjectsTitle,ExperienceTitle,ReferenceTitle,AchievementsTitle;
    /**
     * Public DCIM subfolder path, resolved once when the activity object is constructed.
     */
    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeBuilder/");
    /**
     * These lists start empty on each new activity instance and are filled once in onCreate. The
     * HTML builder treats an empty list as "leave this section out".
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
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cvactivity_resume_one);
        loadAd();
        fab= findViewById(R.id.fab);
        downloadfab= findViewById(R.id.downloadfab);
        emailfab= findViewById(R.id.emailfab);
        sharefab= findViewById(R.id.sharefab);
        webView = findViewById(R.id.webView);

        // Mode 0 is Context.MODE_PRIVATE. The preferences object is stored in a static field on
        // CvSettings, so later code there reads the same file.
        CvSettings.textchangeSharedPreferences = getSharedPreferences("textchangeprefs", 0);
        CvSettings.textchangeSharedPreferences.edit();
        // Each heading below follows one rule: use the stored text when it is non-empty, otherwise
        // use the default. For example, if "objectiveschangetextPref" holds "Career Goal", the
        // heading is "Career Goal". If the key is missing, getString returns "" and "Objectives"
        // is used.
        if(!CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref","").isEmpty()){
            ObjectivesTitle=CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref","");
        }
        else {
            ObjectivesTitle="Objectives";
        }
        if(!CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref","").isEmpty()){
            QualificationsTitle=CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref","");
        }
        else {
            QualificationsTitle="Qualifications";
        }
        if(!CvSettings.textchangeSharedPreferences.getString("interestschangetextPref","").isEmpty()){
            InterestsTitle=CvSettings.textchangeSharedPreferences.getString("interestschangetextPref","");
        }
        else {
            InterestsTitle="Interests";
        }
        if(!CvSettings.textchangeSharedPreferences.getString("projectschangetextPref","").isEmpty()){
            ProjectsTitle=CvSettings.textchangeSharedPreferences.getString("projectschangetextPref","");
        }
        else {
            ProjectsTitle="Projects";
        }
        if(!CvSettings.textchangeSharedPreferences.getString("personalchangetextPref","").isEmpty()){
            PersonalInfoTitle=CvSettings.textchangeSharedPreferences.getString("personalchangetextPref","");
        }
        else {
            PersonalInfoTitle="Personal Information";
        }
        if(!CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref","").isEmpty()){
            ExperienceTitle=CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref","");
        }
        else {
            ExperienceTitle="Experience";
        }
        if(!CvSettings.textchangeSharedPreferences.getString("referencechangetextPref","").isEmpty()){
            ReferenceTitle=CvSettings.textchangeSharedPreferences.getString("referencechangetextPref","");
        }
        else {
            ReferenceTitle="References";
        }
        if(!CvSettings.textchangeSharedPreferences.getString("achichangetextPref","").isEmpty()){
            AchievementsTitle=CvSettings.textchangeSharedPreferences.getString("achichangetextPref","");
        }
        else {
            AchievementsTitle="Achievements";
        }
        // The main button only toggles the menu, based on isFABOpen.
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
        // Prints the loaded page to PDF and hands the file to another app with ACTION_SEND. The
        // flow is the same as the share button's, but here the whole success callback sits inside
        // a try block.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM+"/ResumeMakerShare/");
                // The dialog stays up until CvPdfView reports success or failure. Both callbacks
                // dismiss it.
                final ProgressDialog progressDialog=new ProgressDialog(ResumeOne.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                // The page is printed as currently loaded in webView, to the file path from
                // CvFileUtils.getSavingFile(). The result arrives through the Callback, not as a
                // return value.
                CvPdfView.createWebPrintJob(ResumeOne.this,webView,CvFileUtils.getSavingFile(),new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        // Exceptions here, for example from FileProvider, are only printed. The
                        // dialog is dismissed first, so it never stays stuck on screen.
                        try {
                            progressDialog.dismiss();
                            File pdf = new File(path);
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("application/pdf");
                            // setFlags replaces all earlier flags. This is why the read-permission
                            // grant is added afterwards with addFlags instead of being set first.
                            share.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // FileProvider turns the file path into a content URI under this
                            // authority. The file must lie inside a path that the provider's
                            // configuration exposes, or getUriForFile throws
                            // IllegalArgumentException.
                            Uri pdfUri = FileProvider.getUriForFile(ResumeOne.this,
                                    "com.dorraro.cvcreator.resumemaker.fileprovider",
                                    pdf);
                            // The receiving app reads the PDF through this content URI.
                            // FLAG_GRANT_READ_URI_PERMISSION gives it read access to that one URI.
                            share.putExtra(Intent.EXTRA_STREAM,pdfUri);
                            startActivity(share);
                            // The ad is shown right after the receiving app is started. If no ad
                            // is loaded yet, or the last one was already shown, only a debug line
                            // is logged.
                            if (interstitialAd != null) {
                                interstitialAd.show(ResumeOne.this);
                            } else {
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                            }

                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure() {
                        // A failed print still closes the dialog and shows a loaded ad, but it
                        // sends nothing.
                        try {
                            progressDialog.dismiss();
                            if (interstitialAd != null) {
                                interstitialAd.show(ResumeOne.this);
                            } else {
                                Log.d("TAG", "The interstitial wasn't loaded yet.");
                            }

                        }
                        catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // Same print-and-send flow, with an empty recipient list added. Unlike the download
        // button, the success path has no try block, so an exception from getUriForFile or
        // startActivity is not caught here.
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM+"/ResumeMakerEmail/");
                final ProgressDialog progressDialog=new ProgressDialog(ResumeOne.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                CvPdfView.createWebPrintJob(ResumeOne.this,webView,CvFileUtils.getSavingFile(),new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        File pdf = new File(path);
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("application/pdf");
                        // The recipient is left empty in the email app for the user to fill
                        // before sending.
                        share.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                        // CLEAR_TOP is set before the read grant is added. The reverse order would
                        // lose the grant, because setFlags overwrites it.
                        share.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri pdfUri = FileProvider.getUriForFile(ResumeOne.this,
                                "com.dorraro.cvcreator.resumemaker.fileprovider",
                                pdf);
                        share.putExtra(Intent.EXTRA_STREAM,pdfUri);
                        startActivity(share);
                        if (interstitialAd != null) {

                            interstitialAd.show(ResumeOne.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }


                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(ResumeOne.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                    }
                });
            }
        });
        // The same print-and-send flow as the download button, without the surrounding try blocks
        // in the callbacks.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM+"/ResumeMakerShare/");
                final ProgressDialog progressDialog=new ProgressDialog(ResumeOne.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                CvPdfView.createWebPrintJob(ResumeOne.this,webView,CvFileUtils.getSavingFile(),new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        // The dialog is dismissed before building the intent, so it closes even if
                        // a later step throws.
                        progressDialog.dismiss();
                        File pdf = new File(path);
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("application/pdf");
                        share.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri pdfUri = FileProvider.getUriForFile(ResumeOne.this,
                                "com.dorraro.cvcreator.resumemaker.fileprovider",
                                pdf);
                        share.putExtra(Intent.EXTRA_STREAM,pdfUri);
                        startActivity(share);
                        if (interstitialAd != null) {
                            interstitialAd.show(ResumeOne.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(ResumeOne.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });
            }
        });

        // Everything from decoding the lists to building the page sits inside this try. If any one
        // list fails to parse, the lists after it are skipped, no HTML is built, and the WebView
        // stays empty.
        try {
            // The PersonalPref file is also stored in a static field on TemplateCatagory, the same
            // class that holds the personal records used further down.
            TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref", 0);
            TemplateCatagory.personalInfoSharedPreferences.edit();
            List<CvExperience> cvExperiences1 = new ArrayList<>();
            Gson gson = new Gson();
            // A missing key gives "", and Gson returns null for empty input, so the null check
            // below leaves the list empty instead of throwing.
            String json = TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey", "");

            // The anonymous TypeToken subclass captures the full generic type, so Gson builds
            // CvExperience objects instead of generic maps.
            Type type = new TypeToken<List<CvExperience>>() {}.getType();
            cvExperiences1 = gson.fromJson(json, type);
            if (cvExperiences1 != null) {
                for (int i = 0; i < cvExperiences1.size(); i++) {
                    // Each decoded entry is copied through the constructor with only these five
                    // values. The start and end dates are kept but not printed by this template.
                    CvExperience cvExperience = new CvExperience(cvExperiences1.get(i).getCompanyname(),
                            cvExperiences1.get(i).getDesignation(),
                            cvExperiences1.get(i).getStartDate(),
                            cvExperiences1.get(i).getEndDate(),
                            cvExperiences1.get(i).getJobDescription()
                    );
                    cvExperiences.add(cvExperience);
                }
            }
            // The same decode, null-check and copy steps repeat for each key below. Each
            // preference key fills exactly one list field.
            List<CvManagmentSkills> cvManagmentSkillsses1 = new ArrayList<>();
            Gson gson1 = new Gson();
            String json1 = TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey", "");

            Type type1 = new TypeToken<List<CvManagmentSkills>>() {
            }.getType();
            cvManagmentSkillsses1 = gson1.fromJson(json1, type1);
            if (cvManagmentSkillsses1 != null) {
                for (int i = 0; i < cvManagmentSkillsses1.size(); i++) {
                    CvManagmentSkills cvManagmentSkills = new CvManagmentSkills(cvManagmentSkillsses1.get(i).getManagmentskill());
                    cvManagmentSkillsses.add(cvManagmentSkills);
                }
            }
            List<CvQualification> qualifications1 = new ArrayList<>();
            Gson gson2 = new Gson();
            String json2 = TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey", "");

            Type type2 = new TypeToken<List<CvQualification>>() {}.getType();
            qualifications1 = gson2.fromJson(json2, type2);
            if (qualifications1 != null) {
                for (int i = 0; i < qualifications1.size(); i++) {
                    CvQualification cvQualification = new CvQualification(qualifications1.get(i).getDegreeName(),
                            qualifications1.get(i).getInstituteName(),
                            qualifications1.get(i).getStartDate(),
                            qualifications1.get(i).getEndDate()
                    );
                    cvQualifications.add(cvQualification);
                }
            }
            List<CvTechniqalSkills> cvTechniqalSkills = new ArrayList<>();
            Gson gson3 = new Gson();
            String json3 = TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey", "");

            Type type3 = new TypeToken<List<CvTechniqalSkills>>() {}.getType();
            cvTechniqalSkills = gson3.fromJson(json3, type3);
            if (cvTechniqalSkills != null) {
                for (int i = 0; i < cvTechniqalSkills.size(); i++) {
                    // The skill percentage is copied, but this template prints only the skill name
                    // in the Key Skills list.
                    CvTechniqalSkills cvTechniqalSkills1 = new CvTechniqalSkills(cvTechniqalSkills.get(i).gettechniqalskill(),cvTechniqalSkills.get(i).getSkillpercentage());
                    technicalskills.add(cvTechniqalSkills1);

                }
            }
            List<CvInterests> cvInterests = new ArrayList<>();
            Gson gson4 = new Gson();
            String json4 = TemplateCatagory.personalInfoSharedPreferences.getString("interestKey", "");

            Type type4 = new TypeToken<List<CvInterests>>() {}.getType();
            cvInterests = gson4.fromJson(json4, type4);
            if (cvInterests != null) {
                for (int i = 0; i < cvInterests.size(); i++) {
                    CvInterests cvInterests1 = new CvInterests(cvInterests.get(i).getinterestname());
                    cvInterestsList.add(cvInterests1);
                }
            }
            List<CvProjects> cvProjects = new ArrayList<>();
            Gson gson5 = new Gson();
            String json5 = TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey", "");

            Type type5 = new TypeToken<List<CvProjects>>() {}.getType();
            cvProjects = gson5.fromJson(json5, type5);
            if (cvProjects != null) {
                for (int i = 0; i < cvProjects.size(); i++) {
                    CvProjects cvProjects1 = new CvProjects(cvProjects.get(i).getProjectName(),
                            cvProjects.get(i).getProjectDescription(),
                            cvProjects.get(i).getStartDate(),
                            cvProjects.get(i).getEndDate(),
                            cvProjects.get(i).getProjectUrl());
                    cvProjectsArrayList.add(cvProjects1);
                }
            }
            List<CvAchievemnts> cvAchievemnts = new ArrayList<>();
            Gson gson6 = new Gson();
            String json6 = TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey", "");

            Type type6 = new TypeToken<List<CvAchievemnts>>() {}.getType();
            cvAchievemnts = gson6.fromJson(json6, type6);
            if (cvAchievemnts != null) {
                for (int i = 0; i < cvAchievemnts.size(); i++) {
                    // The argument order here is title, date, organization, description, which
                    // differs from the order used when printing further down.
                    CvAchievemnts cvAchievemnts1 = new CvAchievemnts(cvAchievemnts.get(i).getAchiTitle(),cvAchievemnts.get(i).getAchiDate()
                            ,cvAchievemnts.get(i).getAchiOriginization(),cvAchievemnts.get(i).getAchiDesc());
                    cvAchievemntsArrayList.add(cvAchievemnts1);
                }
            }
            List<CvLanguages> cvLanguages = new ArrayList<>();
            Gson gson7 = new Gson();
            String json7 = TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey", "");

            Type type7 = new TypeToken<List<CvLanguages>>() {}.getType();
            cvLanguages = gson7.fromJson(json7, type7);
            if (cvLanguages != null) {
                for (int i = 0; i < cvLanguages.size(); i++) {
                    // The expertise value is copied, but the Languages section prints only the
                    // language name.
                    CvLanguages cvLanguages1 = new CvLanguages(cvLanguages.get(i).getLanguage(),cvLanguages.get(i).getExperties());
                    cvLanguagesArrayList.add(cvLanguages1);
                }
            }
            List<CvReferance> cvReferances = new ArrayList<>();
            Gson gson8 = new Gson();
            String json8 = TemplateCatagory.personalInfoSharedPreferences.getString("RefKey", "");

            Type type8 = new TypeToken<List<CvReferance>>() {}.getType();
            cvReferances = gson8.fromJson(json8, type8);
            if (cvReferances != null) {
                for (int i = 0; i < cvReferances.size(); i++) {
                    // Each reference keeps five values: name, designation, phone, email and
                    // organization. All five are printed unless the on-demand mode replaces them.
                    CvReferance cvReferance = new CvReferance(cvReferances.get(i).getReferanceName(),cvReferances.get(i).getRaferanceDesignation(),
                            cvReferances.get(i).getReferancePhone(),cvReferances.get(i).getReferanceEmail(),cvReferances.get(i).getReferanceOrginization());
                    cvReferanceArrayList.add(cvReferance);
                }
            }
            try {
                StringBuilder sb = new StringBuilder();
                // Desktop mode is switched on before any HTML is loaded. Its reload then has
                // nothing to refresh, and the page below is laid out at desktop width from its
                // first load.
                setDesktopMode(webView,true);
                // Every template passes through String.format, even when it has no arguments. A
                // literal percent sign added to any of them must therefore be written as %%, or
                // format throws and the inner catch drops the whole page.
                sb.append(String.format("<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "<title>Basic One</title>\n" +
                        "<meta name=\"description\" content=\"Basic Resume One\"/>\n" +
                        "<meta charset=\"UTF-8\">\n" +
                        "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/resumeOne/style.css\">\n" +
                        "<link href='http://fonts.googleapis.com/css?family=Rokkitt:400,700|Lato:400,300' rel='stylesheet' type='text/css'>\n" +
                        "<script src=\"//html5shiv.googlecode.com/svn/trunk/html5.js\"></script>\n" +
                        "</head>\n" +
                        "<body id=\"top\">\n" +
                        "<div id=\"cv\" class=\"instaFade\">\n" +
                        "<div class=\"mainDetails\">\n" +
                        "<div id=\"headshot\" class=\"quickFade\">\n"));
                if(TemplateCatagory.profilepictirepath!=null)
                {
                    sb.append(String.format("<img src=\"%s\" alt=\"Profile Picture\" />\n","file:///"+ TemplateCatagory.profilepictirepath));
                }
                // The header always reads the first personal record. If
                // TemplateCatagory.cvPersonals is empty, get(0) throws, the inner catch runs, and
                // nothing is loaded. TextUtils.htmlEncode escapes <, >, &, and quotes, so typed
                // text cannot open or close tags.
                sb.append(String.format("</div>\n" +
                                "<div id=\"name\">\n" +
                                "<h1 class=\"quickFade delayTwo\">%s</h1>\n" +
                                "</div>\n" +
                                "<div id=\"contactDetails\" class=\"quickFade delayFour\">\n" +
                                "<ul>\n" +
                                "<li><span style=\"font-weight:bold;\">Email:</span> %s</li>\n"
                        ,TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname())
                        ,TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail())));
                // The Website line appears only for a non-empty value. Email and Mobile are always
                // written, even when blank.
                if(!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()){
                    sb.append(String.format("<li><span style=\"font-weight:bold;\">Website:</span> %s</li>\n",TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getWebsite())));
                }
                sb.append(String.format("<li><span style=\"font-weight:bold;\">Mobile:</span> %s</li>\n" +
                                "</ul>\n" +
                                "</div>\n" +
                                "<div class=\"clear\"></div>\n" +
                                "</div>\n"
                        , TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone())));
                // The objectives section has no emptiness check. It is always written with its
                // heading, even when the career objective is an empty string.
                sb.append(String.format("<div id=\"mainArea\" class=\"quickFade delayFive\">\n" +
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
                        "</section>\n"
                        ,TextUtils.htmlEncode(ObjectivesTitle)
                ,TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));
                // The experience section, heading included, is written only when at least one
                // entry exists. All entries share one article, each with designation, company, and
                // an optional description.
                if(cvExperiences.size()!=0) {
                    sb.append(String.format("<section>\n" +
                                    "<div class=\"sectionTitle\">\n" +
                                    "<h1>%s</h1>\n" +
                                    "</div>\n" +
                                    "<div class=\"sectionContent\">\n"
                                 ,TextUtils.htmlEncode(ExperienceTitle)));
                    sb.append(String.format("\n<article>\n"));
                    for (CvExperience cvEx : cvExperiences) {
                        sb.append(String.format("<h2>%s</h2>\n" +
                                        "<p class=\"subDetails\">%s</p>\n"
                                , TextUtils.htmlEncode(cvEx.getDesignation()), TextUtils.htmlEncode(cvEx.getCompanyname())));
                        if (!cvEx.getJobDescription().isEmpty()) {
                            sb.append(String.format("<p style=\"margin-top:5px;\">%s</p>\n",TextUtils.htmlEncode(cvEx.getJobDescription())));
                        }
                    }

                    sb.append(String.format("</article>\n" +
                            "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
                }
                // One Key Skills section combines both skill lists, with a fixed heading that has
                // no custom-text preference. For example, two management skills and one technical
                // skill give three list items, management first.
                if(cvManagmentSkillsses.size()!=0 || technicalskills.size()!=0) {
                    sb.append(String.format("<section>\n" +
                            "<div class=\"sectionTitle\">\n" +
                            "<h1>Key Skills</h1>\n" +
                            "</div>\n" +
                            "<div class=\"sectionContent\">\n" +
                            "<ul class=\"keySkills\">\n"));
                    if(cvManagmentSkillsses.size()!=0) {
                        for (CvManagmentSkills cv : cvManagmentSkillsses) {
                            sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(cv.getManagmentskill())));
                        }
                    }
                    if(technicalskills.size()!=0) {
                        for (CvTechniqalSkills cvSkills : technicalskills) {
                            sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(cvSkills.gettechniqalskill())));
                        }
                    }
                    sb.append(String.format("</ul>\n" +
                            "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
                }
                // Each qualification prints degree, institute, then "start - end". For example,
                // "2015" and "2019" give "2015 - 2019".
                if(cvQualifications.size()!=0) {
                    sb.append(String.format("<section>\n" +
                                    "<div class=\"sectionTitle\">\n" +
                                    "<h1>%s</h1>\n" +
                                    "</div>\n" +
                                    "<div class=\"sectionContent\">\n" +
                                    "<article>\n"
                                    ,TextUtils.htmlEncode(QualificationsTitle)));

                    for (CvQualification cvQ : cvQualifications) {
                        sb.append(String.format("<h2>%s</h2>\n" +
                                        "<p class=\"subDetails\">%s</p>\n" +
                                        "<p>%s - %s</p>"
                                , TextUtils.htmlEncode(cvQ.getDegreeName()), TextUtils.htmlEncode(cvQ.getInstituteName()), TextUtils.htmlEncode(cvQ.getStartDate()), TextUtils.htmlEncode(cvQ.getEndDate())));
                    }
                    sb.append(String.format("</article>\n" +
                            "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
                }
                // Each project prints its name, the URL only when non-empty (as plain blue text,
                // not a link), the date range, and then an optional description.
                if(cvProjectsArrayList.size()!=0) {
                    sb.append(String.format("<section>\n" +
                                    "<div class=\"sectionTitle\">\n" +
                                    "<h1>%s</h1>\n" +
                                    "</div>\n" +
                                    "<div class=\"sectionContent\">\n" +
                                    "<article>\n"
                            ,TextUtils.htmlEncode(ProjectsTitle)));
                    for (CvProjects cvP : cvProjectsArrayList) {
                        sb.append(String.format("<h2>%s</h2>\n"
                        ,TextUtils.htmlEncode(cvP.getProjectName())));
                        if(!cvP.getProjectUrl().isEmpty()){
                            sb.append(String.format("<p class=\"subDetails\" style=\"color:Blue;\">%s</p>\n",TextUtils.htmlEncode(cvP.getProjectUrl())));
                        }
                        sb.append(String.format("<p>%s - %s</p>\n",TextUtils.htmlEncode(cvP.getStartDate()),TextUtils.htmlEncode(cvP.getEndDate())));
                        if(!cvP.getProjectDescription().isEmpty()) {
                            // The negative top margin pulls the description up toward the date
                            // line above it.
                            sb.append(String.format("<p style=\"margin-top:-15px;\">%s</p>", TextUtils.htmlEncode(cvP.getProjectDescription())));
                        }
                    }
                    sb.append(String.format("</article>\n" +
                            "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
                }
                // Interests reuse the keySkills list style, one item per interest name.
                if(cvInterestsList.size()!=0) {
                    sb.append(String.format("<section>\n" +
                                    "<div class=\"sectionTitle\">\n" +
                                    "<h1>%s</h1>\n" +
                                    "</div>\n" +
                                    "<div class=\"sectionContent\">\n" +
                                    "<ul class=\"keySkills\">\n"
                                    ,TextUtils.htmlEncode(InterestsTitle)));
                    for(CvInterests cvInterests1:cvInterestsList){
                        sb.append(String.format("<li>%s</li>\n"
                        ,TextUtils.htmlEncode(cvInterests1.getinterestname())));
                    }
                    sb.append(String.format("</ul>\n" +
                            "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
                }
                // Each achievement prints title, then organization, then date, followed by an
                // optional description pulled up by a negative margin.
                if(cvAchievemntsArrayList.size()!=0) {
                    sb.append(String.format("<section>\n" +
                            "<div class=\"sectionTitle\">\n" +
                            "<h1>%s</h1>\n" +
                            "</div>\n" +
                            "<div class=\"sectionContent\">\n" +
                            "<article>\n",TextUtils.htmlEncode(AchievementsTitle)));
                    for (CvAchievemnts cvAchievemnts1 : cvAchievemntsArrayList) {
                        sb.append(String.format("<h2>%s</h2>\n" +
                                        "<p class=\"subDetails\">%s</p>\n" +
                                        "<p>%s</p>\n"
                                , TextUtils.htmlEncode(cvAchievemnts1.getAchiTitle()), TextUtils.htmlEncode(cvAchievemnts1.getAchiOriginization()), TextUtils.htmlEncode(cvAchievemnts1.getAchiDate())));
                        if (!cvAchievemnts1.getAchiDesc().isEmpty()) {
                            sb.append(String.format("<p style=\"margin-top:-15px;\">%s</p>", TextUtils.htmlEncode(cvAchievemnts1.getAchiDesc())));
                        }
                    }
                    sb.append(String.format("</article>\n" +
                            "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
                }
                // The Languages heading is fixed text. No preference changes it, unlike the other
                // headings.
                if(cvLanguagesArrayList.size()!=0) {
                    sb.append(String.format("<section>\n" +
                            "<div class=\"sectionTitle\">\n" +
                            "<h1>Languages</h1>\n" +
                            "</div>\n" +
                            "<div class=\"sectionContent\">\n" +
                            "<ul class=\"keySkills\">\n"));
                    for(CvLanguages cvLanguages1:cvLanguagesArrayList) {
                        sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(cvLanguages1.getLanguage())));
                    }
                    sb.append(String.format("</ul>\n" +
                            "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
                }
                // This section has its own try block. If an item fails, the error is printed and
                // the remaining sections are still built, but any items already appended for this
                // section stay in the buffer.
                if(TemplateCatagory.cvPersonals.size()!=0){
                    try {
                        sb.append(String.format("<section>\n" +
                                        "<div class=\"sectionTitle\">\n" +
                                        "<h1>%s</h1>\n" +
                                        "</div>\n" +
                                        "<div class=\"sectionContent\">\n" +
                                        "<ul class=\"keypersonal\">\n"
                                , TextUtils.htmlEncode(PersonalInfoTitle)));
                        // Each field's presence is tested on the first record, while the printed
                        // value comes from the record in the current iteration. With a single
                        // record, as the header code assumes, the two are the same.
                        for (CvPersonal cvPersonal : TemplateCatagory.cvPersonals) {
                            if (!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty()) {
                                sb.append(String.format("<li><span style=\"font-weight:bold;\">Father Name:</span> %s</li>\n",TextUtils.htmlEncode(cvPersonal.getFatherName())));
                            }

                            if (!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty()) {
                                sb.append(String.format("<li><span style=\"font-weight:bold;\">Date Of Birth:</span> %s</li>\n",TextUtils.htmlEncode(cvPersonal.getDOB())));
                            }

                            if (!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty()) {
                                sb.append(String.format("<li><span style=\"font-weight:bold;\">CNIC:</span> %s</li>\n",TextUtils.htmlEncode(cvPersonal.getNIC())));
                            }

                            if (!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty()) {
                                sb.append(String.format("<li><span style=\"font-weight:bold;\">Nationality:</span> %s</li>\n",TextUtils.htmlEncode(cvPersonal.getNationality())));
                            }

                            if (!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty()) {
                                sb.append(String.format("<li><span style=\"font-weight:bold;\">Martial Status:</span> %s</li>\n",TextUtils.htmlEncode(cvPersonal.getMaritalStatus())));
                            }

                            if (!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty()) {
                                sb.append(String.format("<li><span style=\"font-weight:bold;\">Religion:</span> %s</li>\n",TextUtils.htmlEncode(cvPersonal.getReligion())));
                            }

                            if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {
                                sb.append(String.format("<li><span style=\"font-weight:bold;\">Address:</span> %s</li>\n",TextUtils.htmlEncode(cvPersonal.getAddress())));
                            }
                        }
                        sb.append(String.format("</ul>\n" +
                                "</div>\n" +
                                "<div class=\"clear\"></div>\n" +
                                "</section>\n"));
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // The references section is always written, even when there are no references. In
                // that case, with on-demand mode off, it holds only the heading.
                sb.append(String.format("<section>\n" +
                        "<div class=\"sectionTitle\">\n" +
                        "<h1>%s</h1>\n" +
                        "</div>\n" +
                        "<div class=\"sectionContent\">\n" +
                        "<article>\n",TextUtils.htmlEncode(ReferenceTitle)));
                // TemplateCatagory.demand chooses between the two outputs. When it is false, each
                // stored reference is printed. When it is true, a single "Request On Demand" line
                // replaces all entries.
                if(!TemplateCatagory.demand) {
                    for (CvReferance cvReferance : cvReferanceArrayList) {
                        // Small negative margins stack the phone, email and organization lines
                        // tightly under the designation.
                        sb.append(String.format("<h2>%s</h2>\n" +
                                        "<p class=\"subDetails\">%s</p>\n" +
                                        "<p>%s</p>" +
                                        "<p style=\"margin-top:-20px;\">%s</p>\n" +
                                        "<p style=\"margin-top:-16px;\">%s</p>"
                                , TextUtils.htmlEncode(cvReferance.getReferanceName()), TextUtils.htmlEncode(cvReferance.getRaferanceDesignation()), TextUtils.htmlEncode(cvReferance.getReferancePhone()), TextUtils.htmlEncode(cvReferance.getReferanceEmail()), TextUtils.htmlEncode(cvReferance.getReferanceOrginization())));

                    }
                }
                else if(TemplateCatagory.demand){
                    sb.append(String.format("<h2>Request On Demand</h2>\n"));
                }
                // The closing tags are appended last. Section order on the page is therefore
                // exactly the order of the appends above.
                sb.append(String.format("</article>\n" +
                        "</div>\n" +
                        "<div class=\"clear\"></div>\n" +
                        "</section>\n" +
                        "</body>\n" +
                        "</html>"));
                // The HTML is loaded as UTF-8 text with no base URL. Page resources are named by
                // absolute URLs in the markup instead.
                webView.loadDataWithBaseURL(null,sb.toString(),"text/html","utf-8",null);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The prompt names the PDF, which is written to the path from
     * CvFileUtils.getSavingFile().
     */
    public void createWebPrintJob(WebView webView) {
        // Unlike the button flows, a successful print here asks whether to open the file instead
        // of sending it. A failure only closes the dialog.
        final ProgressDialog progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        CvPdfView.createWebPrintJob(this,webView,CvFileUtils.getSavingFile(),new CvPdfView.Callback() {
            @Override
            public void success(String path) {
                progressDialog.dismiss();
                // The prompt ends with the file name only. For example, a path ending in
                // "/Resume.pdf" gives "Do you want to open the pdf file? Resume.pdf".
                CvPdfView.openPdfFile(ResumeOne.this,getString(R.string.app_name),"Do you want to open the pdf file? " + new File(path).getName(), path);
            }

            @Override
            public void failure() {
                progressDialog.dismiss();
            }
        });
    }
    /**
     * Moves the three buttons up by three increasing dimension resources, so they stack in a
     * column above the main button. The flag is set first, so a second tap closes the menu.
     */
    public void showFABMenu(){
        isFABOpen=true;
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
    }
    /**
     * A translationY of zero returns each button to its layout position behind the main button.
     * The animation starts from wherever the button currently is.
     */
    public void closeFABMenu(){
        isFABOpen=false;
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);

    }
    @Override
    public void onBackPressed(){
        // Back closes an open button menu first. Only a back press with the menu closed leaves the
        // activity.
        if(!isFABOpen){
            super.onBackPressed();
        }else{
            closeFABMenu();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.main_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The download item shows a loaded ad and then, on KitKat and later, opens CvRenameDialog
        // with the WebView. The item is consumed either way, so on older versions only the ad step
        // runs.
        if (id == R.id.download) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                CvRenameDialog cvRenameDialog = new CvRenameDialog();
                cvRenameDialog.showDialog(this, webView);
                return true;
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Holds an ad only between a successful load and its dismissal or show failure. loadAd is
     * called only from onCreate, so once the ad has been shown, later exports find null and only
     * log.
     */
    InterstitialAd interstitialAd;
    int ads=0;
    public void loadAd() {
        // A default request with no extra targeting.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from a string resource. The load finishes asynchronously, so
        // exports started soon after onCreate may find the field still null.
        InterstitialAd.load(this,getResources().getString(R.string.interstial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd1) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = interstitialAd1;
                        // The full-screen callback is attached as soon as the ad loads, before any
                        // call to show. This way its dismiss and failure handlers always clear the
                        // field.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // An interstitial object can be shown only once, so the field is
                                // cleared. Later checks then see null instead of reusing a used
                                // ad.
                                interstitialAd=null;
                                if(ads==1 || ads==2 || ads==3 || ads==5){

                                }
                                else if(ads==4){
                                }

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A show failure also clears the field, so later checks treat the
                                // ad as not loaded.
                                interstitialAd=null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // On a failed load, the field stays null and every later show attempt logs
                        // a debug line instead. The error details are joined into one string from
                        // the domain, numeric code and message.
                        interstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());


                    }
                });
    }
}
