/*
 * Builds a resume preview from saved user data and exports it as a PDF. In onCreate it reads
 * custom section headings from the "textchangeprefs" preferences and deserializes each resume
 * section list from JSON stored in "PersonalPref" with Gson. It then appends HTML fragments,
 * section by section, to one StringBuilder and loads the result into the WebView together with a
 * bundled stylesheet. A main floating button expands into download, email and share buttons. Email
 * and share print the WebView to a PDF through CvPdfView and hand the file to another app through
 * a FileProvider URI, while download goes through CvRenameDialog. One interstitial ad is requested
 * in onCreate and offered after each of these actions; the header and personal details read
 * TemplateCatagory.cvPersonals, which must already hold at least one entry.
 */
package com.dorraro.cvcreator.resumemaker.resumes;

import android.annotation.TargetApi;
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

public class BasicMinionPro extends Activity {
    /**
     * Assigned inside onCreate's outer try block, after the button listeners are registered. The
     * listeners only read it when clicked, so it is set by then unless findViewById itself throws.
     */
    WebView webView;
    /**
     * fab toggles the other three buttons. Those three rest at translation 0, stacked under fab,
     * and slide upward when the menu opens.
     */
    FloatingActionButton fab,emailfab,sharefab,downloadfab;
    /**
     * Shared open/closed state of the button menu. The fab click handler reads it to decide
     * whether to open or close, and onBackPressed reads it to decide whether back closes the menu
     * or leaves the screen.
     */
    boolean isFABOpen = false;
    /**
     * Stays null until onAdLoaded assigns it, and goes back to null after the ad is dismissed or
     * fails to show. Every caller therefore checks for null before calling show and only logs when
     * no ad is ready.
     */
    InterstitialAd interstitialAd;
    int ads = 0;

    /**
     * Sets the flag before the animations run. A second tap or a back press during the slide
     * therefore already closes the menu. Each button moves up by the negative of a larger
     * dimension, so download sits nearest to fab, then email, then share.
     */
    public void showFABMenu(){
        isFABOpen=true;
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));

    }

    /**
     * Translation 0 returns each button to its layout position under fab. The animation runs
     * asynchronously while the flag is cleared at once.
     */
    public void closeFABMenu(){
        isFABOpen=false;
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);
    }
    /**
     * Back closes an open button menu and consumes the event. Only when the menu is already closed
     * does the default handling finish the activity.
     */
    @Override
    public void onBackPressed(){
        if(isFABOpen){
            closeFABMenu();
        }else {
            super.onBackPressed();
        }
    }
    /**
     * These are static, so the values outlive the activity instance and are shared by all
     * instances. onCreate overwrites every one of them before the HTML is built, so each preview
     * shows the current preference values.
     */
    static String ObjectivesTitle, QualificationsTitle, InterestsTitle, ProjectsTitle, AchievementsTitle, PersonalInfoTitle, ExperienceTitle, ReferenceTitle;
    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM +"/ResumeBuilder/");
    /**
     * Enabled: rewrites the platform segment of the current user agent to a Linux desktop token,
     * and turns on wide viewport and overview mode. The page then lays out at desktop width and is
     * zoomed out to fit the screen. Disabled: passes null, which makes WebView use its default
     * user agent, and turns both layout options off. In both cases the page is reloaded so the
     * settings take effect.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();

        if (enabled) {
            try {
                // replace the platform part of the user agent so the page uses the desktop layout
                String ua = webView.getSettings().getUserAgentString();
                // Takes everything from the first "(" through the first ")" inclusive. For
                // example, "Mozilla/5.0 (Linux; Android 10; X) AppleWebKit" yields "(Linux;
                // Android 10; X)". If either parenthesis is missing, indexOf returns -1 and
                // substring throws. The catch below then keeps the unchanged agent that
                // newUserAgent was initialised with.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                // String.replace swaps every occurrence of that segment. The example above becomes
                // "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit".
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // A null user agent tells WebView to fall back to its built-in default string.
            newUserAgent = null;
        }

        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // In onCreate this runs before loadDataWithBaseURL. The later load therefore already
        // renders with the desktop settings.
        webView.reload();
    }

    /**
     * Each section list starts empty for every activity instance. onCreate fills it once by
     * copying every element Gson returns. An empty list means the matching HTML section is left
     * out of the page, except for references, whose section is always written.
     */
    private List<CvExperience> cvExperiences = new ArrayList<>();
    private List<CvManagmentSkills> cvManagmentSkillsses = new ArrayList<>();
    private List<CvTechniqalSkills> technicalskills = new ArrayList<>();
    private List<CvQualification> cvQualifications = new ArrayList<>();
    private List<CvInterests> cvInterestsList = new ArrayList<>();
    private List<CvProjects>   cvProjectsArrayList = new ArrayList<>();
    private List<CvAchievemnts> cvAchievemntsArrayList = new ArrayList<>();
    private List<CvLanguages> cvLanguagesArrayList = new ArrayList<>();
    private List<CvReferance> cvReferanceArrayList = new ArrayList<>();

    /**
     * Called when the activity is first created.
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must contain fab, downloadfab, emailfab, sharefab and webView. Otherwise
        // findViewById returns null and the listener setup below throws outside any try block.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cvactivity_resume_one);
        // Requesting the ad first gives it the most time to load before the user taps an action.
        // Until it loads, every show attempt only logs.
        loadAd();
        fab = findViewById(R.id.fab);
        downloadfab=findViewById(R.id.downloadfab);
        emailfab=findViewById(R.id.emailfab);
        sharefab=findViewById(R.id.sharefab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isFABOpen){
                    showFABMenu();
                }else {
                    closeFABMenu();
                }
            }
        });

        // Shows the ad when one is ready and then opens the rename dialog regardless. show does
        // not block, so the dialog is created even while the ad is on screen.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd != null) {
                    interstitialAd.show(BasicMinionPro.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                CvRenameDialog cvRenameDialog= new CvRenameDialog();
                cvRenameDialog.showDialog(BasicMinionPro.this, webView);
            }
        });
        // The progress dialog appears before the asynchronous print job starts. Both the success
        // and the failure callbacks dismiss it, so it never stays on screen after the job ends.
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM +"/ResumeMakerEmail/");
                final ProgressDialog progressDialog = new ProgressDialog(BasicMinionPro.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                // Prints the current WebView content into the file chosen by
                // CvFileUtils.getSavingFile(). The callback receives the written path on success.
                CvPdfView.createWebPrintJob(BasicMinionPro.this,webView,CvFileUtils.getSavingFile(),new CvPdfView.Callback(){

                    @Override
                    public void success(String path) {

                        progressDialog.dismiss();
                        File file = new File(path);
                        // Sends a PDF attachment to whichever app handles ACTION_SEND for
                        // application/pdf, with the recipient left for the user.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("application/pdf");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                        // setFlags replaces every existing flag, so the read grant has to be added
                        // afterwards. Reversing these two lines would drop the permission the
                        // receiving app needs to open the content URI.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The authority must match a FileProvider declared by the app, and the
                        // file must lie under a path that provider exposes. Otherwise
                        // getUriForFile throws IllegalArgumentException inside this callback.
                        Uri myPdfAtachmentURI = FileProvider.getUriForFile(BasicMinionPro.this, "com.dorraro.cvcreator.resumemaker.fileprovider", file);
                        intent.putExtra(Intent.EXTRA_STREAM, myPdfAtachmentURI);

                        // The receiving app is launched first. The ad, if loaded, is then shown
                        // over this activity.
                        startActivity(intent);
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicMinionPro.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }


                    }

                    @Override
                    public void failure() {
                        // On a failed print no intent is sent. The ad is still offered so the
                        // dialog-dismiss-then-ad sequence matches the success path.
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicMinionPro.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });

            }
        });
        // Same print-then-send flow as the email button, but without a recipient list, so
        // any app that accepts a PDF can receive it.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM +"/ResumeMakerShare/");
                final ProgressDialog progressDialog = new ProgressDialog(BasicMinionPro.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                CvPdfView.createWebPrintJob(BasicMinionPro.this,webView,CvFileUtils.getSavingFile(),new CvPdfView.Callback(){

                    @Override
                    public void success(String path) {

                        progressDialog.dismiss();
                        File file = new File(path);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("application/pdf");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri myPdfAtachmentURI = FileProvider.getUriForFile(BasicMinionPro.this, "com.dorraro.cvcreator.resumemaker.fileprovider", file);
                        intent.putExtra(Intent.EXTRA_STREAM, myPdfAtachmentURI);
                        startActivity(intent);
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicMinionPro.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }


                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicMinionPro.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });

            }
        });

        // Any exception from here on, such as malformed stored JSON or a null view, skips the rest
        // of the page build. The exception is only printed, and the WebView keeps whatever it last
        // loaded.
        try {
            webView = findViewById(R.id.webView);
            // Stores the preferences in a static field on CvSettings. The edit() call on the next
            // line returns an editor that is never committed, so it changes nothing stored.
            CvSettings.textchangeSharedPreferences = getSharedPreferences("textchangeprefs", Context.MODE_PRIVATE);
            CvSettings.textchangeSharedPreferences.edit();
            // The empty-string default makes a missing key and a stored empty value behave the
            // same: both fall back to the built-in heading. For example, a stored "Career Goal"
            // becomes the objectives heading, while an empty value gives "Objectives".
            if (!CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "").isEmpty()) {
                String x = CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "");
                ObjectivesTitle = x;
            } else {

                ObjectivesTitle = "Objectives";
            }
            if (!CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "").isEmpty()) {
                String y = CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "");
                QualificationsTitle = y;
            } else {

                // The fallback headings are literal strings and appear in the page exactly as
                // written here.
                QualificationsTitle = "Qualifications";
            }
            if (!CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "").isEmpty()) {
                String z = CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "");
                InterestsTitle = z;
            } else {

                InterestsTitle = "Interests";
            }
            if (!CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "").isEmpty()) {
                String zz = CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "");
                ProjectsTitle = zz;
            } else {

                ProjectsTitle = "Projects";
            }
            if (!CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "").isEmpty()) {
                String yy = CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "");
                PersonalInfoTitle = yy;
            } else {

                PersonalInfoTitle = "Personal Information";
            }
            if (!CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "").isEmpty()) {
                String zzz = CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "");
                ExperienceTitle = zzz;
            } else {

                ExperienceTitle = "Experience";
            }
            if (!CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "").isEmpty()) {
                String xx = CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "");
                ReferenceTitle = xx;
            } else {

                ReferenceTitle = "References";
            }
            if (!CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "").isEmpty()) {
                String zxy;
                zxy = CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "");
                AchievementsTitle = zxy;
            } else {

                AchievementsTitle = "Achievements";
            }
            // Same pattern as above: a static field is set, and the uncommitted editor has no
            // effect.
            TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref", MODE_PRIVATE);
            TemplateCatagory.personalInfoSharedPreferences.edit();
            // One Gson instance deserializes every section below.
            Gson gson = new Gson();


            //for getting data of experience
            String json = TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey", "");
            Type type = new TypeToken<List<CvExperience>>() {
            }.getType();
            List<CvExperience> cvExperienceList = gson.fromJson(json, type);
            if (cvExperienceList != null) {
                for (int i = 0; i < cvExperienceList.size(); i++) {
                    // Each element is rebuilt through its constructor from the getter values. The
                    // copied list therefore holds new objects rather than the Gson-created ones.
                    CvExperience cvExperience = new CvExperience(cvExperienceList.get(i).getCompanyname(), cvExperienceList.get(i).getDesignation(), cvExperienceList.get(i).getStartDate(), cvExperienceList.get(i).getEndDate(), cvExperienceList.get(i).getJobDescription());
                    cvExperiences.add(cvExperience);
                }
            }

            //for managment skill
            String JsonManagmentSkill = TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey", "");
            Type typeManagmentSkil = new TypeToken<List<CvManagmentSkills>>() {
            }.getType();
            List<CvManagmentSkills> cvManagmentSkillsList = gson.fromJson(JsonManagmentSkill, typeManagmentSkil);
            if (cvManagmentSkillsList != null) {
                for (int i = 0; i < cvManagmentSkillsList.size(); i++) {
                    // Only the skill name is carried over for management skills.
                    CvManagmentSkills cvManagmentSkills = new CvManagmentSkills(cvManagmentSkillsList.get(i).getManagmentskill());
                    cvManagmentSkillsses.add(cvManagmentSkills);
                }
            }

            //for CvQualifications
            String JsonQualification = TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey", "");
            Type typeQualification = new TypeToken<List<CvQualification>>() {
            }.getType();
            List<CvQualification> CvQualificationList = gson.fromJson(JsonQualification, typeQualification);
            if (CvQualificationList != null) {
                for (int i = 0; i < CvQualificationList.size(); i++) {
                    // Degree, institute and both dates are copied. The education section later
                    // shows all four.
                    CvQualification cvQualification = new CvQualification(CvQualificationList.get(i).getDegreeName(), CvQualificationList.get(i).getInstituteName(), CvQualificationList.get(i).getStartDate(), CvQualificationList.get(i).getEndDate());
                    cvQualifications.add(cvQualification);
                }
            }

            //for Technical Skills
            String JsonTechnicalSkill = TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey", "");
            Type typeTechnicalSkill = new TypeToken<List<CvTechniqalSkills>>() {
            }.getType();
            List<CvTechniqalSkills> CvTechnicalSkillsList = gson.fromJson(JsonTechnicalSkill, typeTechnicalSkill);
            if (CvTechnicalSkillsList != null) {
                for (int i = 0; i < CvTechnicalSkillsList.size(); i++) {
                    // The percentage is copied as well, but the skills section below renders only
                    // the skill name.
                    CvTechniqalSkills cvTechnicalSkill = new CvTechniqalSkills(CvTechnicalSkillsList.get(i).gettechniqalskill(), CvTechnicalSkillsList.get(i).getSkillpercentage());
                    technicalskills.add(cvTechnicalSkill);
                }
            }
            //for interests
            String jsonInterests = TemplateCatagory.personalInfoSharedPreferences.getString("interestKey", "");
            Type typeInterests = new TypeToken<List<CvInterests>>() {
            }.getType();
            List<CvInterests> cvInterestsListRecieved = gson.fromJson(jsonInterests, typeInterests);
            if (cvInterestsListRecieved != null) {

                for (int i = 0; i < cvInterestsListRecieved.size(); i++) {
                    // Interests keep only their name, which becomes a plain list item.
                    CvInterests cvInterests = new CvInterests(cvInterestsListRecieved.get(i).getinterestname());
                    cvInterestsList.add(cvInterests);
                }
            }
            //For CvProjects
            String jsonProjects = TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey", "");
            Type typeProjects = new TypeToken<List<CvProjects>>() {
            }.getType();
            List<CvProjects> cvProjectsListRecieved = gson.fromJson(jsonProjects, typeProjects);
            if (cvProjectsListRecieved != null) {
                for (int i = 0; i < cvProjectsListRecieved.size(); i++) {
                    // Start date is copied here, although the projects section below prints only
                    // the end date next to the name.
                    CvProjects cvProjects = new CvProjects(cvProjectsListRecieved.get(i).getProjectName(), cvProjectsListRecieved.get(i).getProjectDescription(), cvProjectsListRecieved.get(i).getStartDate(), cvProjectsListRecieved.get(i).getEndDate(), cvProjectsListRecieved.get(i).getProjectUrl());
                    cvProjectsArrayList.add(cvProjects);
                }
            }
            //For CvAchievemnts
            String jsonAchi = TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey", "");
            Type typeAchi = new TypeToken<List<CvAchievemnts>>() {
            }.getType();
            List<CvAchievemnts> Achilist = gson.fromJson(jsonAchi, typeAchi);
            if (Achilist != null) {
                for (int i = 0; i < Achilist.size(); i++) {
                    // All four achievement fields are kept. The description is printed only when
                    // it is non-empty.
                    CvAchievemnts cvAchievemnts = new CvAchievemnts(Achilist.get(i).getAchiTitle(), Achilist.get(i).getAchiDate(), Achilist.get(i).getAchiOriginization(), Achilist.get(i).getAchiDesc());
                    cvAchievemntsArrayList.add(cvAchievemnts);
                }
            }
            //For CvLanguages
            String jsonLang = TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey", "");
            Type typeLang = new TypeToken<List<CvLanguages>>() {
            }.getType();
            List<CvLanguages> Languagelist = gson.fromJson(jsonLang, typeLang);
            if (Languagelist != null) {
                for (int i = 0; i < Languagelist.size(); i++) {
                    // Expertise is copied alongside the language name, but the languages section
                    // lists names only.
                    CvLanguages cvLanguages = new CvLanguages(Languagelist.get(i).getLanguage(), Languagelist.get(i).getExperties());
                    cvLanguagesArrayList.add(cvLanguages);
                }
            }
            //For CvReferances
            String JsonRef = TemplateCatagory.personalInfoSharedPreferences.getString("RefKey", "");
            Type typeRef = new TypeToken<List<CvReferance>>() {
            }.getType();
            List<CvReferance> cvReferences = gson.fromJson(JsonRef, typeRef);
            if (cvReferences != null) {
                for (int i = 0; i < cvReferences.size(); i++) {
                    // All five reference fields are copied. They are printed in this order: name,
                    // designation, phone, email, organization.
                    CvReferance cvReferance = new CvReferance(cvReferences.get(i).getReferanceName(), cvReferences.get(i).getRaferanceDesignation(), cvReferences.get(i).getReferancePhone(), cvReferences.get(i).getReferanceEmail(), cvReferences.get(i).getReferanceOrginization());
                    cvReferanceArrayList.add(cvReferance);
                }
            }

            // The page is assembled in a fixed order: header, objective, experience, skills,
            // education, projects, interests, achievements, languages, personal details and
            // references. Moving an append moves that section in the rendered resume and the PDF.
            StringBuilder html = new StringBuilder();
            // Desktop mode is applied before any content is loaded, so the resume renders at
            // desktop width on a phone.
            setDesktopMode(webView, true);

            // This inner try isolates the header. If cvPersonals is empty, get(0) throws and is
            // caught here, so the header and objective are skipped while the remaining sections
            // are still built.
            try{
                //First we write the html heading, the css and the personal data
                html.append(String.format("<!DOCTYPE HTML>" +
                        "<html>" +
                        "<head>" +
                        "<meta charset=\"UTF-8\">" +
                        "<title>Basic Minion Pro</title>" +
                        "<link href=\"file:///android_asset/BasicMinionPro/resume.css\" rel=\"stylesheet\" type=\"text/css\">" +
                        "</head>" +
                        "<body>" +
                        "<header id=\"info\">" +
                        "<h1>%s</h1>"+
                        "<span>%s &bull;"+"%s &bull;"+"%s</span>" +
                        "</header>",TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname()),TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getAddress()),TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone()),TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail())));
                // The objective block is written only when text was entered. Its heading comes
                // from the custom or default objectives title.
                if (!TemplateCatagory.cvPersonals.get(0).getCareerobjective().isEmpty()){
                    html.append(String.format("<section id=\"statement\">" +
                            "<h2>%s</h2>" +
                            "<p>%s</p>" +
                            "</section>",TextUtils.htmlEncode(ObjectivesTitle),TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));
                }

            }catch (Exception e){
                e.printStackTrace();
            }
            // now we add the cvExperience if it is available.
            if(cvExperiences.size() != 0) {

                html.append(String.format("<section id=\"employment\">" +
                        "<h2>%s</h2>",TextUtils.htmlEncode(ExperienceTitle)));

                for (CvExperience experience : cvExperiences) {
                    // Row one holds the designation with the start-to-end date range on the right.
                    // Row two holds the company name.
                    html.append(String.format("<section>" +
                            "<div class=\"jobtable\">" +
                            "<div class=\"tablerow\"><span class=\"jobtitle\">%s</span><span class=\"right\">%s - %s</span></div>" +
                            "<div class=\"tablerow\"><span>%s</span></div>" +
                            "</div>",TextUtils.htmlEncode(experience.getDesignation()),TextUtils.htmlEncode(experience.getStartDate()),TextUtils.htmlEncode(experience.getEndDate()),TextUtils.htmlEncode(experience.getCompanyname())));

                    //if the job description is not empty add it to the html.
                    if (!experience.getJobDescription().isEmpty()) {
                        html.append(String.format(("<ul>" +
                                "<li>%s</li>" +
                                "</ul>"),TextUtils.htmlEncode(experience.getJobDescription())));
                    }
                    // This closes the per-job section opened above. The append after the loop
                    // closes the outer employment section.
                    html.append(String.format("</section>"));

                }
                html.append(String.format("</section>"));
            }


            // now we add skillset to html if the user added it in the app.
            if(cvManagmentSkillsses.size() != 0 || technicalskills.size() != 0){

                html.append(String.format("<section id=\"skills\">" +
                        "<h2>Skills</h2>" +
                        "<div class=\"skillstable\">" +
                        "<div class=\"tablerow\">"));
                if (cvManagmentSkillsses.size()!= 0){

                    html.append(String.format("<ul class=\"cell\">"));
                    for (CvManagmentSkills managmentskill : cvManagmentSkillsses){
                        html.append(String.format("<li>%s</li>",TextUtils.htmlEncode(managmentskill.getManagmentskill())));
                    }
                    html.append(String.format("</ul>"));
                }
                if (technicalskills.size() != 0){

                    html.append(String.format("<ul class=\"cell\">"));
                    for (CvTechniqalSkills techniqalskill : technicalskills){
                        html.append(String.format("<li>%s</li>",TextUtils.htmlEncode(techniqalskill.gettechniqalskill())));
                    }
                    html.append(String.format("</ul>"));
                }
                html.append(String.format("</div>" +
                        "</div>" +
                        "</section>"));
            }

            // Now, adding the qualification to html if the user added its data in the app
            if(cvQualifications.size() != 0) {

                html.append(String.format("<section id=\"education\">" +
                        "<h2>%s</h2>",TextUtils.htmlEncode(QualificationsTitle)));

                for (CvQualification qualification : cvQualifications) {
                    html.append(String.format("<div class=\"edtable\">" +
                            "<div class=\"tablerow\"><span class=\"jobtitle\">%s</span><span class=\"right\">%s - %s</span></div>" +
                            "<div class=\"tablerow\"><span>%s</span></div>" +
                            "</div>",TextUtils.htmlEncode(qualification.getDegreeName()),TextUtils.htmlEncode(qualification.getStartDate()),TextUtils.htmlEncode(qualification.getEndDate()),TextUtils.htmlEncode(qualification.getInstituteName())));


                }
                html.append(String.format("</section>"));
            }

            //now we add cvProjects if added by user
            if (cvProjectsArrayList.size() != 0) {
                // Projects reuse the education section id and table classes, so they share that
                // styling. Only the end date is shown on the right.
                html.append(String.format("<section id=\"education\">" +
                        "<h2>%s</h2>",TextUtils.htmlEncode(ProjectsTitle)));
                for (CvProjects cvPrj : cvProjectsArrayList) {
                    html.append(String.format("<div class=\"edtable\">" +
                            "<div class=\"tablerow\"><span class=\"jobtitle\">%s</span><span class=\"right\"> %s</span></div>",TextUtils.htmlEncode(cvPrj.getProjectName()),TextUtils.htmlEncode(cvPrj.getEndDate())));
                    html.append(String.format("<div class=\"tablerow\">"));
                    // The URL line and its line break are emitted only for a non-empty URL. The
                    // description then follows directly on the same row.
                    if (!cvPrj.getProjectUrl().isEmpty()) {

                        html.append(String.format("<span style=\"color:blue;\">%s</span></br>",TextUtils.htmlEncode(cvPrj.getProjectUrl())));
                    }
                    if (!cvPrj.getProjectDescription().isEmpty()) {
                        html.append(String.format("<span>%s</span>",TextUtils.htmlEncode(cvPrj.getProjectDescription())));
                    }
                    html.append(String.format("</div></div>"));
                }
                html.append(String.format("</section>"));
            }
            // Interests use the sectionTitle/sectionContent structure with a keySkills list,
            // unlike the table layout of the sections above.
            if (cvInterestsList.size() != 0) {
                html.append(String.format("<section>\n" +
                        "<div class=\"sectionTitle\">\n" +
                        "<h2>%s</h2>\n" +
                        "</div>\n" +
                        "<div class=\"sectionContent\">\n" +
                        "<ul class=\"keySkills\">\n",TextUtils.htmlEncode(InterestsTitle)));
                for (CvInterests CvInterests : cvInterestsList) {
                    html.append(String.format("<li>%s</li>\n",TextUtils.htmlEncode(CvInterests.getinterestname())));

                }
                html.append(String.format("</ul>\n" +
                        "</div>\n" +
                        "<div class=\"clear\"></div>\n" +
                        "</section>\n"));
            }
            // Each entry reads "title at organization", with the organization in bold and the date
            // on the right. A description paragraph is added only when one was entered.
            if (cvAchievemntsArrayList.size() != 0) {
                html.append(String.format("<section id=\"education\">\n" +
                        "<h2>%s</h2>\n",TextUtils.htmlEncode(AchievementsTitle)));
                for (CvAchievemnts CvAchi :cvAchievemntsArrayList){
                    html.append(String.format("<div class=\"edtable\">" +
                            "<div class=\"tablerow\"><span class=\"jobtitle\">%s at <strong>%s</strong></span><span class=\"right\"> %s</span></div>",TextUtils.htmlEncode(CvAchi.getAchiTitle()),TextUtils.htmlEncode(CvAchi.getAchiOriginization()),TextUtils.htmlEncode(CvAchi.getAchiDate())));
                    if(!CvAchi.getAchiDesc().isEmpty()){
                        html.append(String.format("<p>%s</p>",TextUtils.htmlEncode(CvAchi.getAchiDesc())));
                    }
                    html.append(String.format("</div>\n"));
                }
                html.append(String.format("</section>\n"));
            }

            // The heading is fixed text, and each language appears as one list item by name.
            if (cvLanguagesArrayList.size() != 0) {
                html.append(String.format("<section>\n" +
                        "<div class=\"sectionTitle\">\n" +
                        "<h2>Languages</h2>\n" +
                        "</div>\n" +
                        "<div class=\"sectionContent\">\n" +
                        "<ul class=\"keySkills\">\n"));
                for (CvLanguages CvLang : cvLanguagesArrayList) {
                    html.append(String.format("<li>%s</li>\n",TextUtils.htmlEncode(CvLang.getLanguage())));

                }
                html.append(String.format("</ul>\n" +
                        "</div>\n" +
                        "<div class=\"clear\"></div>\n" +
                        "</section>\n"));
            }
            // This try keeps a failure in the personal details, such as a null field, from
            // aborting the reference section and the final page load.
            try{
                if (TemplateCatagory.cvPersonals.size() != 0) {

                    html.append(String.format("<section>\n" +
                            "<div class=\"sectionTitle\">\n" +
                            "<h2>%s</h2>\n" +
                            "</div>\n" +
                            "<div class=\"sectionContent\">\n" +
                            "<ul class=\"keypersonal\">\n",TextUtils.htmlEncode(PersonalInfoTitle)));
                    for (CvPersonal personalPersonal : TemplateCatagory.cvPersonals) {

                        // Each line is written only when the corresponding field of entry 0 is
                        // non-empty, while the printed value comes from the loop's current entry.
                        // With a single stored person these are the same object.
                        if (!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty()){

                            html.append(String.format("<li><span style=\"font-weight:bold;\">Father Name:</span> %s</li>\n",TextUtils.htmlEncode(personalPersonal.getFatherName())));
                        }
                        if (!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty()){

                            html.append(String.format("<li><span style=\"font-weight:bold;\">Date Of Birth:</span> %s</li>\n",TextUtils.htmlEncode(personalPersonal.getDOB())));
                        }
                        if (!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty()){

                            html.append(String.format("<li><span style=\"font-weight:bold;\">CNIC:</span> %s</li>\n",TextUtils.htmlEncode(personalPersonal.getNIC())));
                        }
                        if (!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty()){

                            html.append(String.format("<li><span style=\"font-weight:bold;\">Nationality:</span> %s</li>\n",TextUtils.htmlEncode(personalPersonal.getNationality())));
                        }
                        if (!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty()){

                            html.append(String.format("<li><span style=\"font-weight:bold;\">Martial Status:</span> %s</li>\n",TextUtils.htmlEncode(personalPersonal.getMaritalStatus())));
                        }
                        if (!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty()){

                            html.append(String.format("<li><span style=\"font-weight:bold;\">Religion:</span> %s</li>\n",TextUtils.htmlEncode(personalPersonal.getReligion())));
                        }

                        if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()){

                            html.append(String.format("<li><span style=\"font-weight:bold;\">Address:</span> %s</li>\n",TextUtils.htmlEncode(personalPersonal.getAddress())));
                        }


                    }
                    html.append(String.format("</ul>\n" +
                            "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));

                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // The references heading is always written, even with no stored references. An empty
            // list with demand off therefore gives a heading over an empty article.
            html.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h2>%s</h2>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<article>\n",TextUtils.htmlEncode(ReferenceTitle)));
            // When TemplateCatagory.demand is set, all stored references are replaced by a single
            // "Request On Demand" line. Otherwise every reference is listed with its five fields,
            // with negative margins pulling the contact lines closer together.
            if ( ! TemplateCatagory.demand) {
                for (CvReferance ref : cvReferanceArrayList) {

                    html.append(String.format("<h2>%s</h2>\n" +
                            "<p class=\"subDetails\">%s</p>\n" +
                            "<p>%s</p><p style=\"margin-top:-20px;\">%s</p>\n" +
                            "<p style=\"margin-top:-16px;\">%s</p>", TextUtils.htmlEncode(ref.getReferanceName()), TextUtils.htmlEncode(ref.getRaferanceDesignation()), TextUtils.htmlEncode(ref.getReferancePhone()), TextUtils.htmlEncode(ref.getReferanceEmail()), TextUtils.htmlEncode(ref.getReferanceOrginization())));
                }
            }else if(TemplateCatagory.demand){
                html.append(String.format("<p>Request On Demand</p>\n"));
            }
            // Closes the reference article and the whole document. Every path above reaches this
            // append, so the page always ends with well-formed closing body and html tags.
            html.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n" +
                    "</body>\n" +
                    "</html>"));

            //and finally, let's render our html webview
            webView.loadDataWithBaseURL(null,html.toString(), "text/html", "utf-8", null);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Prints the WebView to the file from CvFileUtils.getSavingFile(). On success it asks, through
     * CvPdfView.openPdfFile, whether to open the result, naming the saved file in that message
     * text. The progress
     * dialog is dismissed on both outcomes.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void createWebPrintJob(WebView webView) {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        CvPdfView.createWebPrintJob(this, webView,CvFileUtils.getSavingFile(),new CvPdfView.Callback(){

            @Override
            public void success(String path) {

                progressDialog.dismiss();
                CvPdfView.openPdfFile(BasicMinionPro.this , getString(R.string.app_name), "Do you want to open the pdf file? " + new File(path).getName(), path);
            }

            @Override
            public void failure() {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_save, menu);
        // Returning true makes the inflated main_save menu visible.
        return true;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // Mirrors the download button: offer the ad, then open the rename dialog. The runtime
            // SDK check is what guards the dialog; the TargetApi annotation only affects lint.
            // Below KitKat only the ad is offered, and the item is still reported as handled.
            case R.id.download:
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                {
                    CvRenameDialog cvRenameDialog= new CvRenameDialog();
                    cvRenameDialog.showDialog(this, webView);
                }
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Requests one interstitial for the ad unit id stored in resources. The result arrives
     * asynchronously through the callbacks below. Nothing in this class requests another ad after
     * this one is used.
     */
    public void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getResources().getString(R.string.interstial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // The interstitialAd reference stays null until
                        // an ad is loaded.
                        interstitialAd = ad;
                        // The content callback is attached as soon as the ad arrives, before any
                        // show call. This guarantees that dismissal or a show failure clears the
                        // field.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                interstitialAd = null;
                                switch (ads) {
                                    case 1:
                                        break;
                                    case 2:
                                        break;
                                    case 3:
                                        break;
                                    case 5:
                                        break;
                                    default:

                                        break;
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@androidx.annotation.NonNull AdError p0) {
                                // Called when fullscreen content failed to show.
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.

                            }


                        });


                    }

                    // On a failed load the field stays null, so every show site takes its logging
                    // branch. The error text is assembled from the ad error's domain, code and
                    // message.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error

                        interstitialAd = null;
                        String error =
                                String.format("domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(),
                                        loadAdError.getCode(),
                                        loadAdError.getMessage());
                    }
                });

    }

}
