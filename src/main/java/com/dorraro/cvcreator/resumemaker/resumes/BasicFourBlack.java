/*
 * Builds a resume page from saved data, shows it in a WebView and exports that page as a PDF to
 * save, email or share. onCreate first reads the section headings from the "textchangeprefs"
 * preferences, then reads each resume section as a Gson JSON list from "PersonalPref" and copies
 * it into the list fields. It then assembles one HTML string section by section and loads it into
 * the WebView. The floating buttons and the options menu pass that same WebView to CvRenameDialog
 * or CvPdfView; email and share send the printed file through a FileProvider content URI. An
 * interstitial ad loaded at start is shown around these actions and cleared once it is dismissed
 * or fails to show.
 */
package com.dorraro.cvcreator.resumemaker.resumes;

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

public class BasicFourBlack extends AppCompatActivity {


    /**
     * Holds the generated resume page; every export path prints this same instance, so the PDF
     * reflects whatever the WebView currently shows.
     */
    WebView webView;



    /**
     * fab only toggles the other three buttons, which slide up from under it in showFABMenu and
     * return in closeFABMenu.
     */
    FloatingActionButton fab,downloadfab,emailfab,sharefab;
    /**
     * True while the three action buttons are slid out; the fab click reads it to choose between
     * opening and closing, and onBackPressed reads it to decide whether back closes the menu or
     * leaves.
     */
    boolean isFABOpen = false;
    /**
     * Filled asynchronously by loadAd and reset to null after the ad is dismissed or fails to
     * show, which is why every show call checks it for null first.
     */
    InterstitialAd interstitialAd;
    int ads=0;
    /**
     * Section headings for the page, set in onCreate from preferences or English defaults; being
     * static they are shared by all instances of this activity and keep the value from the latest
     * onCreate.
     */
    static String ObjectivesTitle,QualificationsTitle,InterestsTitle,ProjectsTitle,PersonalInfoTitle,ExperienceTitle, ReferenceTitle, AchievementsTitle;
   File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM+"/ResumeBuilder/");



    /**
     * Switches the WebView between a desktop-style user agent with a wide viewport and its default
     * settings, then reloads the current page so the change takes effect.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Cuts from the first '(' through the first ')', the platform part of the agent;
                // e.g. 'Mozilla/5.0 (Linux; Android 10; Pixel) AppleWebKit/537.36' yields '(Linux;
                // Android 10; Pixel)'. If there is no '(' or the ')' comes first, substring
                // throws, and the catch leaves newUserAgent as the unchanged agent.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                // The replacement turns the example into 'Mozilla/5.0 (X11; Linux x86_64)
                // AppleWebKit/537.36', so the page sees a desktop Linux browser.
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Passing a null agent to WebSettings restores the WebView's default agent string.
            newUserAgent = null;
        }
        webView.getSettings().setUserAgentString(newUserAgent);
        // Wide viewport and overview mode let the page lay out at desktop width and then zoom out
        // to fit the screen, matching the desktop agent; both are switched off again when
        // disabled.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // The reload applies the new settings to whatever is currently loaded; onCreate calls this
        // before it loads the resume HTML.
        webView.reload();
    }


    /**
     * Each list receives copies of one saved section in onCreate and drives one block of the
     * generated HTML; an empty list leaves its block out of the page, except for references.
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
        setContentView(R.layout.cvactivity_resume_four);
        // The interstitial load starts first so an ad may be ready by the time an export action is
        // tapped; the result arrives later through the load callback.
        loadAd();



        // The ids must exist in cvactivity_resume_four, or these fields stay null and the listener
        // setup below throws.
        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);
        webView = findViewById(R.id.webView);



        // The renamed headings are read from this private file, and the handle is also stored in
        // CvSettings' static field.
        CvSettings.textchangeSharedPreferences = this.getSharedPreferences("textchangeprefs",
                Context.MODE_PRIVATE);
        CvSettings.textchangeSharedPreferences.edit();

        // A missing key and an empty saved value both read as empty and select the built-in
        // default; e.g. a saved 'Career Goals' becomes the objectives heading, while '' keeps
        // 'Objectives'. The same rule applies to each heading below.
        if (!CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref","").isEmpty()){
            ObjectivesTitle=CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref","");
        }else {
            ObjectivesTitle="Objectives";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref","").isEmpty()){
            QualificationsTitle=CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref","");
        }else {
            QualificationsTitle="Qualifications";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("interestschangetextPref","").isEmpty()){
            InterestsTitle=CvSettings.textchangeSharedPreferences.getString("interestschangetextPref","");
        }else {
            InterestsTitle="Interests";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("projectschangetextPref","").isEmpty()){
            ProjectsTitle=CvSettings.textchangeSharedPreferences.getString("projectschangetextPref","");
        }else {
            ProjectsTitle="Projects";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("personalchangetextPref","").isEmpty()){
            PersonalInfoTitle=CvSettings.textchangeSharedPreferences.getString("personalchangetextPref","");
        }else {
            PersonalInfoTitle="Personal Information";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref","").isEmpty()){
            ExperienceTitle=CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref","");
        }else {
            ExperienceTitle="Experience";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("referencechangetextPref","").isEmpty()){
            ReferenceTitle=CvSettings.textchangeSharedPreferences.getString("referencechangetextPref","");
        }else {
            ReferenceTitle="References";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("achichangetextPref","").isEmpty()){
            AchievementsTitle=CvSettings.textchangeSharedPreferences.getString("achichangetextPref","");
        }else {
            AchievementsTitle="Achievements";
        }


        // The main button only opens or closes the menu; the actual actions sit on the three
        // smaller buttons.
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

        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ad is requested first and the rename dialog is opened in the same click,
                // without waiting for the ad to close.
                if (interstitialAd != null) {
                    interstitialAd.show(BasicFourBlack.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                CvRenameDialog renameDialog = new CvRenameDialog();

                // CvRenameDialog receives the WebView itself and carries out the rest of the
                // download from there.
                renameDialog.showDialog(BasicFourBlack.this, webView);



            }
        });


        // Email prints the page to a PDF first and, only once that succeeds, hands the file to a
        // mail app.
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM+"/ResumeMakerEmail/");

                // The progress dialog covers the print, which finishes asynchronously through
                // success or failure; both branches dismiss it.
                final ProgressDialog dialog = new ProgressDialog(BasicFourBlack.this);
                dialog.setMessage("Please wait");
                dialog.show();
                // CvPdfView writes the WebView to the file from CvFileUtils.getSavingFile and
                // passes the path it wrote to success.
                CvPdfView.createWebPrintJob(BasicFourBlack.this, webView, CvFileUtils.getSavingFile(),
                        new CvPdfView.Callback() {

                            @Override
                            public void success(String path) {

                                dialog.dismiss();
                                final File toSend = new File(path);
                                // ACTION_SEND with the PDF MIME type limits the offered targets to
                                // apps that accept a PDF attachment.
                                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

                                emailIntent.setType("application/pdf");
                                // The recipient is left empty for the user to fill in the mail app.
                                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {});
                                // setFlags replaces any earlier flags, so the read grant has to be
                                // added afterwards with addFlags or it would be lost.
                                emailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The read grant lets the receiving app open the content URI
                                // without any storage permission of its own.
                                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // The authority must match a FileProvider declared for the app and
                                // the file must lie under one of its configured paths, otherwise
                                // getUriForFile throws IllegalArgumentException.
                                Uri uri = FileProvider.getUriForFile(BasicFourBlack.this, "com.dorraro.cvcreator.resumemaker.fileprovider", toSend);

                                emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                startActivity(emailIntent);


                                // The ad is shown after the send activity has been started, and
                                // the failure branch shows it as well.
                                if (interstitialAd != null) {
                                    interstitialAd.show(BasicFourBlack.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }


                            @Override
                            public void failure() {
                                dialog.dismiss();
                                if (interstitialAd != null) {
                                    interstitialAd.show(BasicFourBlack.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }
                        });


            }
        });


        // Share runs the same print and callback flow as email; only the outgoing intent differs.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM+"/ResumeMakerShare/");

                final ProgressDialog dialog = new ProgressDialog(BasicFourBlack.this);
                dialog.setMessage("Please wait");
                dialog.show();
                CvPdfView.createWebPrintJob(BasicFourBlack.this, webView, CvFileUtils.getSavingFile(),
                        new CvPdfView.Callback() {

                            @Override
                            public void success(String path) {
                                dialog.dismiss();
                                File filetoshare = new File(path);
                                // Unlike the email intent this one carries no EXTRA_EMAIL, so any
                                // app that takes a PDF can receive the file.
                                Intent intentShareFile = new Intent(Intent.ACTION_SEND);

                                intentShareFile.setType("application/pdf");
                                intentShareFile.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                Uri uri = FileProvider.getUriForFile(BasicFourBlack.this, "com.dorraro.cvcreator.resumemaker.fileprovider", filetoshare);
                                intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);

                                startActivity(intentShareFile);


                                if (interstitialAd != null) {
                                    interstitialAd.show(BasicFourBlack.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }

                            }

                            @Override
                            public void failure() {
                                dialog.dismiss();

                                if (interstitialAd != null) {
                                    interstitialAd.show(BasicFourBlack.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }
                        });

            }
        });


        // The resume sections are stored as JSON strings, each under its own key in this private
        // file.
        TemplateCatagory.personalInfoSharedPreferences = this.getSharedPreferences("PersonalPref",
                Context.MODE_PRIVATE);
        TemplateCatagory.personalInfoSharedPreferences.edit();

        // Every section follows one pattern: read the JSON string, parse it with a TypeToken so
        // Gson knows the element type, then copy each parsed item into the matching field list
        // through the model's constructor.
        Gson experienceListgson = new Gson();
        // A missing key returns the empty string, which Gson parses to null; the null check then
        // leaves the list empty and the section is omitted from the page.
        String ExperienceListString = TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey", "");
        List<CvExperience> experiences = experienceListgson.fromJson(ExperienceListString,
                new TypeToken<List<CvExperience>>() {
                }.getType());

        // Items keep their saved order, and that order is the order the rows appear on the page.
        if (experiences != null) {
            for (int i = 0; i < experiences.size(); i++) {
                CvExperience cvExperience = new CvExperience(
                        experiences.get(i).getCompanyname(),
                        experiences.get(i).getDesignation(),
                        experiences.get(i).getStartDate(),
                        experiences.get(i).getEndDate(),
                        experiences.get(i).getJobDescription()

                );

                cvExperiences.add(cvExperience);
            }

        }


        Gson getManagmentSkillList = new Gson();
        String ManagmentSkillsList = TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey", "");
        List<CvManagmentSkills> managmentSkillsList = getManagmentSkillList.fromJson(ManagmentSkillsList,
                new TypeToken<List<CvManagmentSkills>>() {
                }.getType());

        if (managmentSkillsList != null) {
            for (int i = 0; i < managmentSkillsList.size(); i++) {
                CvManagmentSkills managmentSkill = new CvManagmentSkills(
                        managmentSkillsList.get(i).getManagmentskill()
                );

                cvManagmentSkillsses.add(managmentSkill);
            }

        }


        Gson cvqualificationGson = new Gson();
        String cvqualificaionList = TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey", "");
        List<CvQualification> qualifications = cvqualificationGson.fromJson(cvqualificaionList,
                new TypeToken<List<CvQualification>>() {
                }.getType());

        if (qualifications != null) {
            for (int i = 0; i < qualifications.size(); i++) {
                CvQualification cvQualification = new CvQualification(
                        qualifications.get(i).getDegreeName(),
                        qualifications.get(i).getInstituteName(),
                        qualifications.get(i).getStartDate(),
                        qualifications.get(i).getEndDate()
                );

                cvQualifications.add(cvQualification);
            }

        }


        Gson TechnicalSkilllist = new Gson();
        String technicalskilllist = TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey", "");
        List<CvTechniqalSkills> list = TechnicalSkilllist.fromJson(technicalskilllist,
                new TypeToken<List<CvTechniqalSkills>>() {
                }.getType());

        // The skill percentage is kept as the saved string here; the '%' sign is only added when
        // the page is built.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                CvTechniqalSkills techniqalSkills = new CvTechniqalSkills(
                        list.get(i).gettechniqalskill(),
                        list.get(i).getSkillpercentage()

                );

                technicalskills.add(techniqalSkills);
            }

        }

        Gson Interestlist = new Gson();
        String interestlist = TemplateCatagory.personalInfoSharedPreferences.getString("interestKey", "");
        List<CvInterests> interestslist = Interestlist.fromJson(interestlist,
                new TypeToken<List<CvInterests>>() {
                }.getType());

        if (interestslist != null) {
            for (int i = 0; i < interestslist.size(); i++) {
                CvInterests cvInterests = new CvInterests(
                        interestslist.get(i).getinterestname()
                );

                cvInterestsList.add(cvInterests);
            }

        }


        Gson cvprojectlist = new Gson();
        String projects = TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey", "");
        List<CvProjects> projectsList = cvprojectlist.fromJson(projects,
                new TypeToken<List<CvProjects>>() {
                }.getType());

        if (projectsList != null) {
            for (int i = 0; i < projectsList.size(); i++) {
                CvProjects cvProjects = new CvProjects(
                        projectsList.get(i).getProjectName(),
                        projectsList.get(i).getProjectDescription(),
                        projectsList.get(i).getStartDate(),
                        projectsList.get(i).getEndDate(),
                        projectsList.get(i).getProjectUrl()

                );

                cvProjectsArrayList.add(cvProjects);
            }

        }

        Gson cvachileveList = new Gson();
        String achileveList = TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey", "");
        List<CvAchievemnts> achievemntsList = cvachileveList.fromJson(achileveList,
                new TypeToken<List<CvAchievemnts>>() {
                }.getType());

        // Achievements carry a title, a single date, an organisation and a description, which the
        // page later lays out in a different order.
        if (achievemntsList != null) {
            for (int i = 0; i < achievemntsList.size(); i++) {
                CvAchievemnts cvachievemnts = new CvAchievemnts(
                        achievemntsList.get(i).getAchiTitle(),
                        achievemntsList.get(i).getAchiDate(),
                        achievemntsList.get(i).getAchiOriginization(),
                        achievemntsList.get(i).getAchiDesc()

                );

                cvAchievemntsArrayList.add(cvachievemnts);
            }

        }

        Gson cvlanguageList = new Gson();
        String languageList = TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey", "");
        List<CvLanguages> languagesList = cvlanguageList.fromJson(languageList,
                new TypeToken<List<CvLanguages>>() {
                }.getType());

        if (languagesList != null) {
            for (int i = 0; i < languagesList.size(); i++) {
                CvLanguages cvLanguages = new CvLanguages(
                        languagesList.get(i).getLanguage(),
                        languagesList.get(i).getExperties()

                );

                cvLanguagesArrayList.add(cvLanguages);
            }

        }

        Gson cvrerfevrenceList = new Gson();
        String refferenceList = TemplateCatagory.personalInfoSharedPreferences.getString("RefKey", "");
        List<CvReferance> referancesList = cvrerfevrenceList.fromJson(refferenceList,
                new TypeToken<List<CvReferance>>() {
                }.getType());

        // References are collected here even when demand is true, though only the demand-false
        // branch prints them.
        if (referancesList != null) {
            for (int i = 0; i < referancesList.size(); i++) {
                CvReferance cvReferance = new CvReferance(
                        referancesList.get(i).getReferanceName(),
                        referancesList.get(i).getRaferanceDesignation(),
                        referancesList.get(i).getReferancePhone(),
                        referancesList.get(i).getReferanceEmail(),
                        referancesList.get(i).getReferanceOrginization()

                );

                cvReferanceArrayList.add(cvReferance);
            }

        }




        // Sections are appended in a fixed order: header, objective, projects, qualifications,
        // skills, experience, achievements, interests, personal details and references.
        StringBuilder resume = new StringBuilder();
        // Desktop mode is switched on before the content is loaded, so the resume lays out at
        // desktop width.
        setDesktopMode(webView,true);


        resume.append(String.format("<!DOCTYPE html><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><title>Resume Four</title><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/resumeFour/css/reset.css\" /><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/resumeFour/css/mainblack.css\" /><link rel=\"stylesheet\" href=\"file:///android_asset/resumeFour/css/stylesheet.css\" type=\"text/css\" charset=\"utf-8\" /><link rel=\"stylesheet\" href=\"file:///android_asset/resumeFour/css/progressbarblack.css\" type=\"text/css\" /><link rel=\"stylesheet\" href=\"file:///android_asset/resumeFour/css/printblack.css\" type=\"text/css\" media=\"print\" /></head><body><div id=\"container\"><div class=\"section sectiontop\">"));

        // Every user value passes through TextUtils.htmlEncode, which escapes <, >, & and quotes,
        // so typed text appears literally instead of becoming markup. The name and contact lines
        // come from the first cvPersonals entry, so that list needs at least one entry, and its
        // getters must return non-null strings because isEmpty is called on them.
        resume.append(String.format("<h1>%s</h1>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname())));
        resume.append(String.format("<ul>"));


        // Each contact line is written only when its value is non-empty; e.g. with just an e-mail
        // and a phone the list has two items.
        if (!TemplateCatagory.cvPersonals.get(0).getEmail().isEmpty()) {
            resume.append(String.format("<li><span>E-mail:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail())));
        }
        if (!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()) {
            resume.append(String.format("<li><span>Website:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getWebsite())));
        }
        if (!TemplateCatagory.cvPersonals.get(0).getPhone().isEmpty()) {
            resume.append(String.format("<li><span>Phone:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone())));
        }
        if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {
            resume.append(String.format("<li><span>Address:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getAddress())));
        }

        resume.append(String.format("</ul></div>"));

        // The objective block uses the renamable heading and is skipped entirely when no objective
        // text is saved.
        if (!TemplateCatagory.cvPersonals.get(0).getCareerobjective().isEmpty()) {
            resume.append(String.format("<div class=\"section personal\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\"><p>%s</p></div></div>",TextUtils.htmlEncode(ObjectivesTitle),TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));
        }

        // Projects reuse the education CSS classes; each project becomes a row with its name, then
        // an optional URL, description and date range.
        if(cvProjectsArrayList.size()!=0)
        {
            resume.append(String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">",TextUtils.htmlEncode(ProjectsTitle)));

            for (CvProjects project:
                    cvProjectsArrayList) {
                resume.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>",TextUtils.htmlEncode(project.getProjectName())));
                if (!project.getProjectUrl().isEmpty()){
                    resume.append(String.format("<h5>%s</h5>",TextUtils.htmlEncode(project.getProjectUrl())));
                }
                if (!project.getProjectDescription().isEmpty()){
                    resume.append(String.format("<p>%s</p>",TextUtils.htmlEncode(project.getProjectDescription())));
                }

                // Only the start date decides whether the range appears, and the end date is
                // printed even when empty, so start '2019' with end '' gives '2019 - '.
                if (!project.getStartDate().isEmpty()){
                    resume.append(String.format("<a href=\"#\">%s - %s</a>",TextUtils.htmlEncode(project.getStartDate()),TextUtils.htmlEncode(project.getEndDate())));
                }
                resume.append(String.format("</div>"));
            }

                    // Closes the right column and the section div that were opened before the
                    // loop.
                    resume.append(String.format("</div></div>"));
        }




        // Same row layout as projects: the degree is the title, the institute the subtitle, and
        // the date range follows the same start-date rule.
        if(cvQualifications.size()!=0)
        {
            resume.append(String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">",TextUtils.htmlEncode(QualificationsTitle)));

            for (CvQualification qualification :
                    cvQualifications) {
                resume.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>",TextUtils.htmlEncode(qualification.getDegreeName())));
                if (!qualification.getInstituteName().isEmpty()){
                    resume.append(String.format("<h5>%s</h5>",TextUtils.htmlEncode(qualification.getInstituteName())));
                }
                if (!qualification.getStartDate().isEmpty()){
                    resume.append(String.format("<a href=\"#\">%s - %s</a>",TextUtils.htmlEncode(qualification.getStartDate()),TextUtils.htmlEncode(qualification.getEndDate())));
                }
                resume.append(String.format("</div>"));
            }

            resume.append(String.format("</div></div>"));
        }


        // One Skills section holds up to three sub-blocks and appears when any of the three lists
        // has items; its heading is fixed text, not one of the renamable titles.
        if(technicalskills.size()!=0 || cvManagmentSkillsses.size()!=0 || cvLanguagesArrayList.size()!=0)
        {

            resume.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>Skills</h3></div><div class=\"right\">"));


            if(technicalskills.size()!=0) {
                resume.append(String.format("<div class=\"selection_education\"><h4 class=\"tech_head\">Technical Skills</h4><div class=\"col2\" style=\"margin-bottom: 10px;\">"));
                for (CvTechniqalSkills techniqalSkills :
                        technicalskills) {

                    String PercenatgeStr= techniqalSkills.getSkillpercentage();
                    // The percentage plus '%' serves both as the visible label and as the CSS
                    // width of the bar's inner span; e.g. '80' gives 'Java (80%)' and width: 80%,
                    // filling 80% of the bar.
                    String PercenatgeStr2= techniqalSkills.getSkillpercentage()+"%";
                    // Literal text in these format strings must not contain a bare '%', because
                    // String.format would read it as a specifier; user values are passed as
                    // arguments, so a '%' inside them is inserted as plain text.
                    resume.append(String.format("<h4>%s (%s) </h4><div class=\"progress-bar blue\"><span style=\"width: %s\"></span></div>",TextUtils.htmlEncode(techniqalSkills.gettechniqalskill()),TextUtils.htmlEncode(PercenatgeStr+"%"),TextUtils.htmlEncode(PercenatgeStr2)));
                }
                resume.append(String.format("</div ></div >"));
            }

            if(cvManagmentSkillsses.size()!=0){
                resume.append(String.format("<div class=\"selection_education top-marg\"><h4 class=\"tech_head\">Management Skills</h4><div class=\"col2\" style=\"margin-bottom: 10px;\">"));
                for (CvManagmentSkills managmentSkill : cvManagmentSkillsses)
                {
                    // Management skills are plain headings with no bar or level.
                    resume.append(String.format("<h4>%s</h4>",TextUtils.htmlEncode(managmentSkill.getManagmentskill())));
                }
                resume.append(String.format("</div ></div >"));
            }

            if(cvLanguagesArrayList.size()!=0){
                resume.append(String.format("<div class=\"selection_education top-marg\"><h4 class=\"tech_head\">Languages</h4><div class=\"col2\" style=\"margin-bottom: 10px;\">"));

                for (CvLanguages languages :
                        cvLanguagesArrayList) {
                    // Languages show the level in brackets after the name, e.g. 'English
                    // (Fluent)'.
                    resume.append(String.format("<h4>%s (%s)</h4>",TextUtils.htmlEncode(languages.getLanguage()),TextUtils.htmlEncode(languages.getExperties())));
                }

                resume.append(String.format("</div ></div >"));

            }
            // Closes the right column and the Skills section itself.
            resume.append(String.format("</div ></div>"));
        }



        if(cvExperiences.size()!=0)
        {
            resume.append(String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">",TextUtils.htmlEncode(ExperienceTitle)));

            for (CvExperience experience :
                    cvExperiences) {
                // Experience rows use the designation as the title and the company as the
                // subtitle, then the description, then dates under the start-date rule.
                resume.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>",TextUtils.htmlEncode(experience.getDesignation())));
                if (!experience.getCompanyname().isEmpty()){
                    resume.append(String.format("<h5>%s</h5>",TextUtils.htmlEncode(experience.getCompanyname())));
                }
                if (!experience.getJobDescription().isEmpty()){
                    resume.append(String.format("<p>%s</p>",TextUtils.htmlEncode(experience.getJobDescription())));
                }

                if (!experience.getStartDate().isEmpty()){
                    resume.append(String.format("<a href=\"#\">%s - %s</a>",TextUtils.htmlEncode(experience.getStartDate()),TextUtils.htmlEncode(experience.getEndDate())));
                }

                resume.append(String.format("</div>"));
            }

            resume.append(String.format("</div></div>"));
        }


        if(cvAchievemntsArrayList.size()!=0)
        {
            resume.append(String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">",TextUtils.htmlEncode(AchievementsTitle)));

            for (CvAchievemnts achievemnts :
                    cvAchievemntsArrayList) {
                resume.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>",TextUtils.htmlEncode(achievemnts.getAchiTitle())));

                if (!achievemnts.getAchiOriginization().isEmpty()){
                    resume.append(String.format("<h5>%s</h5>",TextUtils.htmlEncode(achievemnts.getAchiOriginization())));
                }
                if (!achievemnts.getAchiDesc().isEmpty()){
                    resume.append(String.format("<p>%s</p>",TextUtils.htmlEncode(achievemnts.getAchiDesc())));
                }

                // Achievements show a single date instead of a range, and only when one is set.
                if (!achievemnts.getAchiDate().isEmpty()){
                    resume.append(String.format("<a href=\"#\">%s</a>",TextUtils.htmlEncode(achievemnts.getAchiDate())));
                }

                resume.append(String.format("</div>"));
            }

            resume.append(String.format("</div></div>"));
        }


        if(cvInterestsList.size()!=0)
        {

            // Interests are listed as headings inside one two-column block under the renamable
            // heading.
            resume.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">",TextUtils.htmlEncode(InterestsTitle)));

            resume.append(String.format("<div class=\"selection_education\"><div class=\"col2\" style=\"margin-bottom: 10px;\">"));

            for (CvInterests cvInterests :
                    cvInterestsList) {
                resume.append(String.format("<h4>%s</h4>",TextUtils.htmlEncode(cvInterests.getinterestname())));
            }

            resume.append(String.format("</div ></div >"));

            resume.append(String.format("</div ></div>"));
        }

        // This loop writes every entry in cvPersonals. The emptiness checks and the values printed
        // both come from the current entry.
        if(TemplateCatagory.cvPersonals.size()!=0)
        {

            // This wrapper opens four divs that the single append after the loop closes, so all
            // personal entries share one column block.
            resume.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\"><div class=\"selection_education\"><div class=\"col2\" style=\"margin-bottom: 10px;\">",TextUtils.htmlEncode(PersonalInfoTitle)));

            for (CvPersonal personal :
                    TemplateCatagory.cvPersonals) {
                // Each detail is skipped when empty; '</br>' puts the value on the line below its
                // bold label.
                if (!personal.getFatherName().isEmpty()) {
                    resume.append(String.format("<p><span style=\"font-weight:bold;\">Father Name:</span> </br>%s</p>\n", TextUtils.htmlEncode(personal.getFatherName())));
                }
                if (!personal.getDOB().isEmpty()) {
                    resume.append(String.format("<p><span style=\"font-weight:bold;\">Date Of Birth:</span> </br>%s</p>\n", TextUtils.htmlEncode(personal.getDOB())));
                }

                if (!personal.getNIC().isEmpty()) {
                    resume.append(String.format("<p><span style=\"font-weight:bold;\">CNIC:</span> </br>%s</p>\n", TextUtils.htmlEncode(personal.getNIC())));
                }

                if (!personal.getNationality().isEmpty()) {
                    resume.append(String.format("<p><span style=\"font-weight:bold;\">Nationality:</span> </br>%s</p>\n", TextUtils.htmlEncode(personal.getNationality())));
                }

                if (!personal.getMaritalStatus().isEmpty()) {
                    resume.append(String.format("<p><span style=\"font-weight:bold;\">Martial Status:</span> </br>%s</p>\n", TextUtils.htmlEncode(personal.getMaritalStatus())));
                }

                if (!personal.getReligion().isEmpty()) {
                    resume.append(String.format("<p><span style=\"font-weight:bold;\">Religion:</span> </br>%s</p>\n", TextUtils.htmlEncode(personal.getReligion())));

                }

            }
            resume.append(String.format("</div></div></div></div>"));

        }

        // The references heading is written in both branches; demand chooses between listing the
        // saved references and a fixed 'Request On Demand' line.
        if(TemplateCatagory.demand==false)
        {

            resume.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\"><div class=\"selection_education\" style=\"margin-bottom: 10px;\">",TextUtils.htmlEncode(ReferenceTitle)));


                // Every field of every reference is printed whether empty or not, one paragraph
                // each, so an empty phone still leaves an empty paragraph. With no saved
                // references only the heading appears.
                for (CvReferance referance :
                        cvReferanceArrayList) {
                    resume.append(String.format("<p><h3 style=\"font-weight: bold6;\">%s</h3>\n<p>%s</p>\n<p>%s</p><p>%s</p>\n<p>%s</p></p>", TextUtils.htmlEncode(referance.getReferanceName()), TextUtils.htmlEncode(referance.getRaferanceDesignation()), TextUtils.htmlEncode(referance.getReferancePhone()), TextUtils.htmlEncode(referance.getReferanceEmail()), TextUtils.htmlEncode(referance.getReferanceOrginization())));

                }

            resume.append(String.format("</div></div></div>"));
        }else if(TemplateCatagory.demand==true){
            // This branch opens one more col2 div than the list branch, which is why it closes
            // four divs below instead of three.
            resume.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\"><div class=\"selection_education\"><div class=\"col2\" style=\"margin-bottom: 10px;\">",TextUtils.htmlEncode(ReferenceTitle)));

            resume.append(String.format("<p>Request On Demand\n</p>"));

            resume.append(String.format("</div></div></div></div>"));
        }









        // Closes the container div opened in the first append, then the body and html elements.
        resume.append(String.format(" </div>\n</body>\n</html>"));
        // The page is loaded straight from the string as UTF-8 HTML with no base or history URL;
        // this loaded page is what the export actions later print.
        webView.loadDataWithBaseURL(null, resume.toString(), "text/html", "utf-8", null);



    }




    /**
     * Prints the WebView to a PDF and then offers to open it. The prompt names the file, which
     * goes to CvFileUtils.getSavingFile.
     */
    public void createWebPrintJob(WebView webView) {
        // Uses the same dialog-and-print flow as the email and share buttons, but on success it
        // asks whether to open the file instead of sending it.
        final ProgressDialog dialog = new ProgressDialog(BasicFourBlack.this);
        dialog.setMessage("Please wait");
        dialog.show();
        CvPdfView.createWebPrintJob(this, webView, CvFileUtils.getSavingFile(),
                new CvPdfView.Callback() {

                    @Override
                    public void success(String path) {

                        dialog.dismiss();
                        // Only the file name from the path is shown, e.g. a path ending in
                        // Resume.pdf gives 'Do you want to open the pdf file? Resume.pdf', with
                        // the app name as the title.
                        CvPdfView.openPdfFile(BasicFourBlack.this, getString(R.string.app_name), "Do you want to open the pdf file? " + new File(path).getName(), path);

                    }

                    @Override
                    public void failure() {
                        // On failure the dialog just closes, with no message to the user.
                        dialog.dismiss();
                    }
                });
    }



    //closes FAB submenus
    public void closeFABMenu(){
        // The flag is cleared before the animations start, so the fab toggle and the back button
        // see the menu as closed straight away.
        isFABOpen = false;
       // A translation of 0 returns each button to its resting place under the main button.
       downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);


    }

    //opens FAB submenus
    public void  showFABMenu(){
        isFABOpen = true;
        // Negative offsets move the buttons up, and each button uses its own dimension resource so
        // the three stack at different heights above the main button.
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
    }

    @Override
    public void onBackPressed() {
        // While the menu is open, back only closes it; a press with the menu closed leaves the
        // activity.
        if(!isFABOpen){
            super.onBackPressed();
        }else{
            closeFABMenu();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_save, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()){
            case R.id.download:

                // The download item mirrors the download button: show the ad if one is ready, then
                // open the rename dialog.
                if (interstitialAd != null) {
                    interstitialAd.show(BasicFourBlack.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }


                // The dialog opens only on API 19 or higher; below that the item is still consumed
                // by returning true, but nothing else happens.
                if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.KITKAT) {

                    CvRenameDialog renameDialog = new CvRenameDialog();
                    renameDialog.showDialog(BasicFourBlack.this, webView);
                }
                return true;
        }


        // Any other item is handed to the superclass.
        return super.onOptionsItemSelected(item);
    }



    //loads the interstitial ad
    public void loadAd(){


        // A default request with no extra targeting.
        AdRequest adRequest = new AdRequest.Builder().build();



        // Loads asynchronously with the ad unit id from resources. Within this class loadAd runs
        // only from onCreate, so after one ad is used up the later show calls find null and only
        // log.
        InterstitialAd.load(this,getResources().getString(R.string.interstial_id) , adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {

                        // Storing the ad here is what lets the null checks before each show
                        // succeed.
                        interstitialAd = ad;

                        // The content callback is attached right away so that a dismissal or a
                        // failed show is observed whenever the ad is shown.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // An interstitial can be shown only once, so the reference is
                                // dropped after it closes.
                                interstitialAd = null;

                                if (ads == 1||ads == 2||ads == 3||ads == 5) {

                                }else if (ads == 4){

                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show also drops the ad, so no later call tries the same
                                // object again.
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }

                        });



                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The field stays null, so later show calls are skipped and only log.
                        interstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                    }
                });
    }



}
