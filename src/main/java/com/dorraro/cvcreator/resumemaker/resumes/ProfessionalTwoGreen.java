/*
 * Builds an HTML resume from profile data stored on the device, shows it in a WebView, and lets
 * the user save, email or share it as a PDF. onCreate reads custom section titles from the
 * "textchangeprefs" preferences, falling back to fixed English defaults. It then turns each list
 * section from a JSON string in "PersonalPref" into objects with Gson, appends markup for every
 * non-empty section into one StringBuilder, and loads the result with green.css from the app
 * assets. The floating buttons fan out and collapse through showFABMenu and closeFABMenu, and the
 * shared isFABOpen flag also decides what Back does. PDF output goes through
 * CvPdfView.createWebPrintJob with a success/failure callback, and an interstitial loaded once by
 * loadAd is shown around these actions when one is ready.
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ProfessionalTwoGreen extends AppCompatActivity {

    FloatingActionButton fab;
    FloatingActionButton downloadfab;
    FloatingActionButton sharefab;
    FloatingActionButton emailfab;
    /**
     * True while the three secondary buttons are fanned out. Only showFABMenu and closeFABMenu
     * change it; the main button's click handler and onBackPressed read it to pick their branch.
     */
    boolean isFABOpen = false;
    int ads = 0;
    WebView webView;
    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeBuilder/");
    /**
     * Section lists start empty and are filled only in onCreate from stored JSON. A missing or
     * empty key leaves its list empty, and the HTML builder then omits that section.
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
     * Section headings used in the generated HTML. They are static, so they are shared by every
     * instance of this activity, and onCreate assigns each one before any markup that uses it is
     * built.
     */
    static String ObjectivesTitle;
    static String QualificationsTitle;
    static String InterestsTitle;
    static String PersonalInfoTitle;
    static String ProjectsTitle;
    static String ExperienceTitle;
    static String ReferenceTitle;
    static String AchievementsTitle;

    /**
     * Null until loadAd's callback delivers an ad, and set back to null when the ad is dismissed
     * or fails to show. Every show site checks for null first, so an action never waits for an ad.
     */
    InterstitialAd interstitialAd;

    /**
     * Fans the menu out by giving each secondary button a negative translationY taken from its own
     * dimension resource, so each sits at its own height above the main button. It also records
     * the open state used by the toggle and by Back.
     */
    public void showFABMenu(){
        isFABOpen=true;
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
    }

    /**
     * Collapses the menu by animating every secondary button back to translationY 0, under the
     * main button, and clears the open flag.
     */
    public void closeFABMenu(){
        isFABOpen=false;
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);
    }

    @Override
    public void onBackPressed() {
        // While the menu is open, the first Back press only collapses it. Only a press with the
        // menu closed reaches the default handling that finishes the activity.
        if(!isFABOpen){
            super.onBackPressed();
        }else{
            closeFABMenu();
        }
    }

    /**
     * Switches the WebView between a desktop-style and the default layout. When enabled, it swaps
     * the platform part of the user agent, turns on a wide viewport and overview mode so the page
     * is laid out at desktop width and scaled to fit, and reloads the page.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Takes the first segment from "(" through the first ")". For example,
                // "Mozilla/5.0 (Linux; Android 10; X) AppleWebKit" yields "(Linux; Android 10;
                // X)". String.replace then swaps every occurrence of that segment for "(X11; Linux
                // x86_64)".
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Passing null to setUserAgentString restores the WebView's default user agent.
            newUserAgent = null;
        }

        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        webView.reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cvactivity_resume_two);

        // Starting the ad load first gives it the whole page-building time to finish before the
        // user can tap an action.
        loadAd();
        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The main button only toggles the menu; the actual work happens in the three
                // secondary buttons.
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
                // The ad, if one is ready, is shown and the rename dialog is opened on the same
                // tap. The dialog does not wait for the ad, and it receives the WebView that holds
                // the rendered resume.
                if (interstitialAd != null) {
                    interstitialAd.show(ProfessionalTwoGreen.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                CvRenameDialog cvRenameDialog = new CvRenameDialog();
                cvRenameDialog.showDialog(ProfessionalTwoGreen.this,webView);
            }
        });
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");
                // A progress dialog covers the asynchronous PDF print. Both callback branches
                // dismiss it, so it never stays on screen after the job ends.
                final ProgressDialog progressDialog = new ProgressDialog(ProfessionalTwoGreen.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                // Prints the current WebView content to the file given by
                // CvFileUtils.getSavingFile(). CvPdfView reports back through success with the
                // written path, or through failure.
                CvPdfView.createWebPrintJob(ProfessionalTwoGreen.this,webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        final File file = new File(path);
                        final Intent emailIntent = new Intent(Intent.ACTION_SEND);

                        emailIntent.setType("application/pdf");
                        // An empty recipient array, so the email app opens with no address filled
                        // in.
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                        emailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The read grant together with the FileProvider content URI lets the
                        // receiving app open the PDF. getUriForFile throws
                        // IllegalArgumentException if the authority string does not match a
                        // registered FileProvider or the file lies outside its configured paths.
                        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ProfessionalTwoGreen.this, "com.dorraro.cvcreator.resumemaker.fileprovider", file));
                        startActivity(emailIntent);

                        // On success, the ad is shown after the send activity has been started.
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalTwoGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalTwoGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });
            }
        });

        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same print-then-send flow as the email button, except that no EXTRA_EMAIL is
                // set. Any app that accepts an application/pdf ACTION_SEND can receive the file.
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");
                final ProgressDialog progressDialog = new ProgressDialog(ProfessionalTwoGreen.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                CvPdfView.createWebPrintJob(ProfessionalTwoGreen.this,webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        final File file = new File(path);
                        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

                            emailIntent.setType("application/pdf");
                            emailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ProfessionalTwoGreen.this, "com.dorraro.cvcreator.resumemaker.fileprovider", file));
                            startActivity(emailIntent);

                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalTwoGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalTwoGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });
            }
        });

        // The click listeners above read this field only when tapped, so assigning it here, after
        // they are registered, is enough. It must be set before setDesktopMode and
        // loadDataWithBaseURL below.
        webView = findViewById(R.id.webView);
        // The title preferences are kept in a static field on CvSettings, so other code reading
        // that field sees this instance.
        CvSettings.textchangeSharedPreferences=getSharedPreferences("textchangeprefs",MODE_PRIVATE);
        CvSettings.textchangeSharedPreferences.edit();

        // Each title uses the stored text when it is non-empty, otherwise a default. For example,
        // if "objectiveschangetextPref" holds "Goals", the heading reads "Goals"; if the key is
        // absent or holds "", it reads "Objectives".
        if (!CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "").isEmpty()){
            ObjectivesTitle=CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref","");
        }else {
            ObjectivesTitle="Objectives";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "").isEmpty()) {
            QualificationsTitle = CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "");
        }
        else {
            QualificationsTitle = "Qualifications";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "").isEmpty()) {
            InterestsTitle = CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "");
        }
        else {
            InterestsTitle = "Interests";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "").isEmpty()) {
            ProjectsTitle = CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "");
        }
        else {
            ProjectsTitle = "Projects";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "").isEmpty()) {
            PersonalInfoTitle = CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "");
        }
        else {
            PersonalInfoTitle = "Personal Information";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "").isEmpty()) {
            ExperienceTitle = CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "");
        }
        else {
            ExperienceTitle = "Experience";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "").isEmpty()) {
            ReferenceTitle = CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "");
        }
        else {
            ReferenceTitle = "References";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "").isEmpty()) {
            AchievementsTitle = CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "");
        }
        else {
            AchievementsTitle = "Achievements";
        }

        // Each list section is stored in this preferences file as a JSON array string under its
        // own key, and the static reference is shared through TemplateCatagory.
        TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref", MODE_PRIVATE);
        TemplateCatagory.personalInfoSharedPreferences.edit();
        Gson expd = new Gson();
        // The default is "". Gson returns null for empty input, so a section that was never saved
        // reaches the null check below and is skipped, not parsed.
        String json = TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey", "");
        Type type = new TypeToken<List<CvExperience>>() {}.getType();
        List<CvExperience> experienceList = expd.fromJson(json,type);
        if (experienceList!= null){
            for (int i = 0; i < experienceList.size(); i++) {
                // Each parsed item is copied into a new instance through its constructor rather
                // than being added as-is. Only the fields passed here reach the list.
                CvExperience cvExperience = new CvExperience(experienceList.get(i).getCompanyname(),
                        experienceList.get(i).getDesignation(),
                        experienceList.get(i).getStartDate(),
                        experienceList.get(i).getEndDate(),
                        experienceList.get(i).getJobDescription());
                cvExperiences.add(cvExperience);
            }
        }

        Gson mgd = new Gson();
        // Same read, parse, null-check and copy pattern as experience; management skills carry a
        // single text field.
        String managment = TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey", "");
        Type mgdtype = new TypeToken<List<CvManagmentSkills>>() {}.getType();
        List<CvManagmentSkills> managmentsKillsList = mgd.fromJson(managment,mgdtype);
        if(managmentsKillsList!=null){
            for (int i = 0; i < managmentsKillsList.size(); i++) {
                CvManagmentSkills skills = new CvManagmentSkills(managmentsKillsList.get(i).getManagmentskill());
                cvManagmentSkillsses.add(skills);
            }
        }

        Gson qgd = new Gson();
        // Qualifications keep degree, institute and start and end dates. All four are later
        // printed in the qualifications section.
        String qualification = TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey", "");
        Type qgd_type = new TypeToken<List<CvQualification>>() {}.getType();
        List<CvQualification> qualificationList = qgd.fromJson(qualification,
                qgd_type);
        if(qualificationList!= null){
            for (int i = 0; i < qualificationList.size(); i++) {
                CvQualification cvQualification = new CvQualification(qualificationList.get(i).getDegreeName(),
                        qualificationList.get(i).getInstituteName(),
                        qualificationList.get(i).getStartDate(),
                        qualificationList.get(i).getEndDate());
                cvQualifications.add(cvQualification);
            }
        }

        Gson td = new Gson();
        String skills = TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey", "");
        Type td_type = new TypeToken<List<CvTechniqalSkills>>() {}.getType();
        List<CvTechniqalSkills> techniqalSkillsList = td.fromJson(skills,td_type);
        if(techniqalSkillsList!= null){
            for (int i = 0; i < techniqalSkillsList.size(); i++) {
                // The percentage is copied, but the HTML below prints only the skill name, so it
                // does not appear in this template.
                CvTechniqalSkills skills1 = new CvTechniqalSkills(techniqalSkillsList.get(i).gettechniqalskill(),
                        techniqalSkillsList.get(i).getSkillpercentage());
                technicalskills.add(skills1);
            }
        }

        Gson intd = new Gson();
        // Interests are stored as single names and later rendered as a plain list.
        String interest = TemplateCatagory.personalInfoSharedPreferences.getString("interestKey", "");
        Type intd_type = new TypeToken<List<CvInterests>>() {}.getType();
        List<CvInterests> interestsList = intd.fromJson(interest,intd_type);
        if(interestsList!= null){
            for (int i = 0; i < interestsList.size(); i++) {
                CvInterests cvInterests = new CvInterests(interestsList.get(i).getinterestname());
                cvInterestsList.add(cvInterests);
            }
        }

        Gson pjd = new Gson();
        // The project URL is copied here; the builder prints it only when it is non-empty.
        String projects = TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey", "");
        Type pjd_type = new TypeToken<List<CvProjects>>() {}.getType();
        List<CvProjects> projectsList = pjd.fromJson(projects,pjd_type);
        if(projectsList!= null){
            for (int i = 0; i < projectsList.size(); i++) {
                CvProjects cvProjects = new CvProjects(projectsList.get(i).getProjectName(),
                        projectsList.get(i).getProjectDescription(),
                        projectsList.get(i).getStartDate(),
                        projectsList.get(i).getEndDate(),
                        projectsList.get(i).getProjectUrl());
                cvProjectsArrayList.add(cvProjects);
            }
        }

        Gson achid = new Gson();
        // Achievements carry title, date, organization and description, in that constructor order.
        String achi = TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey", "");
        Type achid_type = new TypeToken<List<CvAchievemnts>>() {}.getType();
        List<CvAchievemnts> achievemntsList = achid.fromJson(achi,achid_type);
        if(achievemntsList!= null){
            for (int i = 0; i < achievemntsList.size(); i++) {
                CvAchievemnts achievemnts = new CvAchievemnts(achievemntsList.get(i).getAchiTitle(),achievemntsList.get(i).getAchiDate(),achievemntsList.get(i).getAchiOriginization(),achievemntsList.get(i).getAchiDesc());
                cvAchievemntsArrayList.add(achievemnts);
            }
        }

        Gson lngd = new Gson();
        String lang = TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey", "");
        Type lng_type = new TypeToken<List<CvLanguages>>() {}.getType();
        List<CvLanguages> languagesList = lngd.fromJson(lang,lng_type);
        if(languagesList!= null){
            for (int i = 0; i < languagesList.size(); i++) {
                // The expertise level is copied, but the Languages subsection prints only the
                // language name.
                CvLanguages languages = new CvLanguages(languagesList.get(i).getLanguage(),
                        languagesList.get(i).getExperties());
                cvLanguagesArrayList.add(languages);
            }
        }

        Gson refgd = new Gson();
        // References keep five fields. They are printed only when TemplateCatagory.demand is
        // false.
        String ref = TemplateCatagory.personalInfoSharedPreferences.getString("RefKey", "");
        Type ref_type = new TypeToken<List<CvReferance>>() {}.getType();
        List<CvReferance> referancesList = refgd.fromJson(ref,ref_type);
        if(referancesList!= null){
            for (int i = 0; i < referancesList.size(); i++) {
                CvReferance reference = new CvReferance(referancesList.get(i).getReferanceName(),
                        referancesList.get(i).getRaferanceDesignation(),
                        referancesList.get(i).getReferancePhone(),
                        referancesList.get(i).getReferanceEmail(),
                        referancesList.get(i).getReferanceOrginization());
                cvReferanceArrayList.add(reference);
            }
        }

        StringBuilder stringBuilder = new StringBuilder();

        // Applied before the markup is loaded, so the resume is laid out with the desktop user
        // agent and a wide viewport.
        setDesktopMode(webView, true);

        // The document head links green.css and scripts from the resumeTwo asset folder, and Cufon
        // replaces the h1 and h2 headings. The text is passed to String.format as a format string,
        // so any literal percent sign added here would need to be written as %%.
        stringBuilder.append(String.format(
                "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
                        "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                        "<head>\n" +
                        "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                        "<title>Resume</title>\n" +
                        "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/resumeTwo/green.css\" />\n" +
                        "\n" +
                        "<!--[if IE 7]>\n" +
                        "<link href=\"css/ie7.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                        "<![endif]-->\n" +
                        "<!--[if IE 6]>\n" +
                        "<link href=\"css/ie6.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                        "<![endif]-->\n" +
                        "<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/jquery-3.4.1.min.js\"></script>\n" +
                        "<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/jquery.tipsy.js\"></script>\n" +
                        "<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/cufon.yui.js\"></script>\n" +
                        "<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/scrollTo.js\"></script>\n" +
                        "<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/myriad.js\"></script>\n" +
                        "<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/jquery.colorbox.js\"></script>\n" +
                        "<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/custom.js\"></script>\n" +
                        "<script type=\"text/javascript\">\n" +
                        "    Cufon.replace('h1,h2');\n" +
                        "</script>\n" +
                        "\n" +
                        "</head><body><div id=\"paper\"><div class=\"paper-top\"></div><div id=\"paper-mid\"><div class=\"entry\">" +
                        ""));
        if (TemplateCatagory.profilepictirepath != null) {
            stringBuilder.append(String.format(
                    "<img class=\"portrait\" src=\"%s\" alt=\"John Smith\" />",
                    "file:///" +TemplateCatagory.profilepictirepath));
        }

        // The header needs TemplateCatagory.cvPersonals to hold at least one entry; the first one
        // supplies name, contacts and objective. User text goes through htmlEncode so characters
        // like < or & cannot break the markup.
        stringBuilder.append(String.format("<div class=\"self\">\n" +
                "<h1 class=\"name\">%s<br /></h1>\n" +
                "<ul>",TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname())));

        // The address and website rows are optional and are skipped when empty. The email and
        // phone rows are always written, even if blank.
        if(!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()){
            stringBuilder.append(String.format("<li class=\"ad\"><img src=\"file:///android_asset/resumeTwo/images/icn-ad.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n",TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getAddress())));
        }

        stringBuilder.append(String.format("<li class=\"mail\"><img src=\"file:///android_asset/resumeTwo/images/icn-mail.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n" +
                "<li class=\"tel\"><img src=\"file:///android_asset/resumeTwo/images/icn-tel.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail()), TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone())));

        if(!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()){
            stringBuilder.append(String.format("<li class=\"web\"><img src=\"file:///android_asset/resumeTwo/images/icn-web.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getWebsite())));
        }
        // Closes the contact list, the self block and the first entry div opened in the head
        // string.
        stringBuilder.append(String.format("</ul></div></div>"));

        // The objective section is written only when the first personal entry has a non-empty
        // career objective.
        if(!TemplateCatagory.cvPersonals.get(0).getCareerobjective().isEmpty()){
            stringBuilder.append(String.format("<div class=\"entry\"><h2>%s</h2><p>%s</p></div>",
                    TextUtils.htmlEncode(ObjectivesTitle),TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));
        }

        // Each qualification shows "start - end" as its heading, then the institute and, in
        // italics, the degree. For example, 2015, 2019, a college name and BSc produce "2015 -
        // 2019" above both lines.
        if (cvQualifications.size() != 0) {
            stringBuilder.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(QualificationsTitle)));
            for (CvQualification cvQualification : cvQualifications) {
                stringBuilder.append(String.format("<div class=\"content\"><h3>%s - %s</h3><p>%s<br /><em>%s</em></p></div>",
                        TextUtils.htmlEncode(cvQualification.getStartDate()),TextUtils.htmlEncode(cvQualification.getEndDate()),
                        TextUtils.htmlEncode(cvQualification.getInstituteName()),
                        TextUtils.htmlEncode(cvQualification.getDegreeName())));
            }
            stringBuilder.append(String.format("</div>\n"));
        }

        if (cvExperiences.size() != 0) {
            stringBuilder.append(String.format("<div class=\"entry\"><h2>%s</h2>",TextUtils.htmlEncode(ExperienceTitle)));
            for (CvExperience cvExperience : cvExperiences) {
                stringBuilder.append(String.format("<div class=\"content\"><h3>%s - %s</h3><p>%s<br /><em>%s</em></p>",
                        TextUtils.htmlEncode(cvExperience.getStartDate()),TextUtils.htmlEncode(cvExperience.getEndDate()),
                        TextUtils.htmlEncode(cvExperience.getCompanyname()),
                        TextUtils.htmlEncode(cvExperience.getDesignation())));
                if(!cvExperience.getJobDescription().isEmpty()){
                    stringBuilder.append(String.format("<ul class=\"info\"><li>%s</li></ul>",TextUtils.htmlEncode(cvExperience.getJobDescription())));
                }
                stringBuilder.append(String.format("</div>"));
            }
            stringBuilder.append(String.format("</div>"));
        }

        // One fixed "SKILLS" heading, not taken from preferences, covers three subsections. The
        // group appears when any one list has items, and each subsection is written only for its
        // own non-empty list.
        if(technicalskills.size()!=0 || cvManagmentSkillsses.size()!=0 || cvLanguagesArrayList.size()!=0){
            stringBuilder.append(String.format("<div class=\"entry\"><h2>SKILLS</h2>"));
            if(technicalskills.size()!=0){
                stringBuilder.append(String.format("<div class=\"content\"><h3>Technical Skills</h3><ul class=\"skills\">"));
                for (CvTechniqalSkills technicalskill : technicalskills) {
                    stringBuilder.append(String.format("<li>%s</li>\n",
                            TextUtils.htmlEncode(technicalskill.gettechniqalskill())));
                }
                stringBuilder.append(String.format("</ul></div>"));
            }

            if(cvManagmentSkillsses.size()!=0){
                stringBuilder.append(String.format("<div class=\"content\"><h3>Management Skills</h3><ul class=\"skills\">"));
                for (CvManagmentSkills cvManagmentSkills : cvManagmentSkillsses) {
                    stringBuilder.append(String.format("<li>%s</li>\n",
                            TextUtils.htmlEncode(cvManagmentSkills.getManagmentskill())));
                }
                stringBuilder.append(String.format("</ul></div>"));
            }

            if(cvLanguagesArrayList.size()!=0){
                stringBuilder.append(String.format("<div class=\"content\"><h3>Languages</h3><ul class=\"skills\">"));
                for (CvLanguages cvLanguage : cvLanguagesArrayList) {
                    stringBuilder.append(String.format("<li>%s</li>\n",
                            TextUtils.htmlEncode(cvLanguage.getLanguage())));
                }
                stringBuilder.append(String.format("</ul></div>"));
            }
            stringBuilder.append(String.format("</div>"));
        }

        if (cvProjectsArrayList.size() != 0) {
            stringBuilder.append(String.format("<div class=\"entry\"><h2>%s</h2>",TextUtils.htmlEncode(ProjectsTitle)));
            for (CvProjects cvProjects : cvProjectsArrayList) {
                // The paragraph is opened with the project name, then gets the URL in italics only
                // when present. It is closed at 543 in either case, so the markup stays balanced.
                stringBuilder.append(String.format("<div class=\"content\"><h3>%s - %s</h3><p>%s<br />",
                        TextUtils.htmlEncode(cvProjects.getStartDate()),TextUtils.htmlEncode(cvProjects.getEndDate()),
                        TextUtils.htmlEncode(cvProjects.getProjectName())));
                if(!cvProjects.getProjectUrl().isEmpty()){
                    stringBuilder.append(String.format("<em>%s</em>",
                            TextUtils.htmlEncode(cvProjects.getProjectUrl())));
                }
                stringBuilder.append(String.format("</p>"));
                if (!cvProjects.getProjectDescription().isEmpty()){
                    stringBuilder.append(String.format("<ul class=\"info\"><li>%s</li></ul>", TextUtils.htmlEncode(cvProjects.getProjectDescription())));
                }
                stringBuilder.append(String.format("</div>"));
            }
            stringBuilder.append(String.format("</div>"));
        }

        if (cvAchievemntsArrayList.size() != 0) {
            stringBuilder.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(AchievementsTitle)));
            for (CvAchievemnts cvAchievemnts : cvAchievemntsArrayList) {
                // Achievements use the date as the heading, then the title and, in italics, the
                // organization. A non-empty description adds a bullet list before the entry's div
                // closes.
                stringBuilder.append(String.format("<div class=\"content\"><h3>%s</h3><p>%s<br /><em>%s</em></p>", TextUtils.htmlEncode(cvAchievemnts.getAchiDate()), TextUtils.htmlEncode(cvAchievemnts.getAchiTitle()), TextUtils.htmlEncode(cvAchievemnts.getAchiOriginization())));
                if (!cvAchievemnts.getAchiDesc().isEmpty()) {
                    stringBuilder.append(String.format("<ul class=\"info\"><li>%s</li></ul>", TextUtils.htmlEncode(cvAchievemnts.getAchiDesc())));
                }
                stringBuilder.append(String.format("</div>"));
            }
            stringBuilder.append(String.format("</div>"));
        }

        if (cvInterestsList.size() != 0) {
            // Interests share the same "skills" list styling as the skill subsections, but without
            // a subheading.
            stringBuilder.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(InterestsTitle)));
            if (cvInterestsList.size() != 0) {
                stringBuilder.append(String.format("<div class=\"content\"><ul class=\"skills\">"));
                for (CvInterests cvInterests : cvInterestsList) {
                    stringBuilder.append(String.format("<li>%s</li>\n",
                            TextUtils.htmlEncode(cvInterests.getinterestname())));
                }
                stringBuilder.append(String.format("</ul></div>"));
            }
            stringBuilder.append(String.format("</div>"));
        }


        // Personal details are listed as bold-labelled rows. Each row is included when the first
        // entry's value for it is non-empty, and the printed value comes from the entry being
        // iterated; with a single entry, both are the same.
        if (TemplateCatagory.cvPersonals.size()!=0){
            stringBuilder.append(String.format("<div class=\"entry\"><h2 style=\"line-height: 1;\">%s</h2>", TextUtils.htmlEncode(PersonalInfoTitle)));
            if (TemplateCatagory.cvPersonals.size() != 0) {
                stringBuilder.append(String.format("<div class=\"content\"><div class=\"personaldiv\"></div><ul class=\"personalinfo\">"));

                for (CvPersonal cvPersonal : TemplateCatagory.cvPersonals) {
                    if (!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty()){
                        stringBuilder.append(String.format("<li><span style=\"font-weight:bold;\">Father Name:</span> </br>%s</li>\n", TextUtils.htmlEncode(cvPersonal.getFatherName())));                    }

                    if (!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty()){
                        stringBuilder.append(String.format("<li><span style=\"font-weight:bold;\">Date Of Birth:</span> </br>%s</li>\n", TextUtils.htmlEncode(cvPersonal.getDOB())));
                    }

                    if (!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty()){
                        stringBuilder.append(String.format("<li><span style=\"font-weight:bold;\">CNIC:</span> </br>%s</li>\n", TextUtils.htmlEncode(cvPersonal.getNIC())));
                    }

                    if (!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty()){
                        stringBuilder.append(String.format("<li><span style=\"font-weight:bold;\">Nationality:</span> </br>%s</li>\n", TextUtils.htmlEncode(cvPersonal.getNationality())));
                    }

                    if (!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty()){
                        stringBuilder.append(String.format("<li><span style=\"font-weight:bold;\">Martial Status:</span> </br>%s</li>\n", TextUtils.htmlEncode(cvPersonal.getMaritalStatus())));                    }

                    if (!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty()){
                        stringBuilder.append(String.format("<li><span style=\"font-weight:bold;\">Religion:</span> </br>%s</li>\n", TextUtils.htmlEncode(cvPersonal.getReligion())));
                    }

                }
                stringBuilder.append(String.format("</ul></div>"));
            }

            stringBuilder.append(String.format("</div>"));
        }

        // The references heading is always written. When demand is false, each stored reference
        // becomes a block of name, designation, phone, email and organization, and an empty list
        // leaves the heading alone. When demand is true, the fixed text "Request On Demand"
        // replaces the list.
        stringBuilder.append(String.format("<div class=\"entry\"><h2 style=\"line-height: 1;\">%s</h2>", TextUtils.htmlEncode(ReferenceTitle)));
        if (TemplateCatagory.demand == false){
            for (CvReferance cvReferance : cvReferanceArrayList) {
                    stringBuilder.append(String.format(
                            "<div class=\"content\"><h3>%s</h3>\n" +
                                    "<p>%s</p>\n" +
                                    "<p>%s</p><p>%s</p>\n" +
                                    "<p>%s</p></div>", TextUtils.htmlEncode(cvReferance.getReferanceName()), TextUtils.htmlEncode(cvReferance.getRaferanceDesignation()), TextUtils.htmlEncode(cvReferance.getReferancePhone()), TextUtils.htmlEncode(cvReferance.getReferanceEmail()), TextUtils.htmlEncode(cvReferance.getReferanceOrginization())));
            }
        }
        else if (TemplateCatagory.demand == true){
            stringBuilder.append(String.format("<div><p>Request On Demand</p>\n" +
                    "</div>"));
        }

        // Closes the paper-mid container and the paper div opened in the head string, adds the
        // bottom decoration, and ends the document.
        stringBuilder.append(String.format(
                "</div>\n" +
                        "<div class=\"paper-bottom\"></div></div>\n" +
                        "</body>\n" +
                        "</html>"));

        webView.loadDataWithBaseURL(null,stringBuilder.toString(),"text/html","utf-8",null);

    }

    /**
     * Prints the given WebView to the saving file behind a progress dialog. On success it asks,
     * through CvPdfView.openPdfFile, whether to open the new PDF, naming the file. On failure it
     * only closes the dialog.
     */
    public void createWebPrintJob(WebView webView){
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        CvPdfView.createWebPrintJob(this,webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
            @Override
            public void success(String path) {
                progressDialog.dismiss();
                CvPdfView.openPdfFile(ProfessionalTwoGreen.this, getString(R.string.app_name), "Do you want to open the pdf file? " + new File(path).getName(), path);
            }

            @Override
            public void failure() {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the main_save menu; returning true makes the menu visible.
        getMenuInflater().inflate(R.menu.main_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the download item is handled here. It returns true to mark the event consumed, and
        // any other item goes to the superclass.
        switch (item.getItemId()) {

            case R.id.download:
                if (interstitialAd != null) {
                    interstitialAd.show(ProfessionalTwoGreen.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                // The rename dialog, which takes the WebView for saving, opens only on API 19
                // (KitKat) and above. The ad is offered regardless of version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    CvRenameDialog cvRenameDialog = new CvRenameDialog();
                    cvRenameDialog.showDialog(this,webView);
                }

                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests one interstitial using the ad unit id from string resources. A loaded ad is stored
     * in the field along with a content callback, and both the dismissal and show-failure
     * callbacks set the field back to null. As a result, each loaded ad is shown at most once, and
     * no further ad appears until loadAd runs again.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getResources().getString(R.string.interstial_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The interstitialAd reference stays null until
                        // an ad is loaded.
                        interstitialAd = ad;

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                if (ads == 1 || ads == 2 || ads == 3 || ads == 5){

                                } else if(ads == 4){

                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On a failed load, the field stays null, so every show site falls through
                        // to its log message instead.
                        interstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }
                });
    }

}
