/*
 * Renders a blue one-page resume in a WebView and lets the user save, email or share it as a PDF.
 * onCreate reads custom section titles and list sections stored as JSON in shared preferences, and
 * copies the lists into instance lists. It then builds one HTML string section by section and
 * loads it into the WebView, which is first switched to a desktop user agent and wide viewport. A
 * main floating button toggles three secondary buttons: download goes through CvRenameDialog,
 * while email and share print the WebView to a PDF via CvPdfView and hand its content URI to a
 * send intent. An interstitial ad is requested at creation and shown, when present, alongside
 * those actions, then dropped once dismissed.
 */
package com.dorraro.cvcreator.resumemaker.resumes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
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
 * Extends the framework Activity directly; all resume data comes from shared preferences and the
 * static list TemplateCatagory.cvPersonals, and onCreate reads no intent extras.
 */
public class BasicOneBlue extends Activity {

    /**
     * Assigned in onCreate only after the button listeners are attached; the listeners read it
     * when clicked, by which time it is set.
     */
    WebView webView;
    /**
     * True while the three secondary buttons are slid out; the main button's click handler and
     * onBackPressed both read it to choose between opening and closing the menu.
     */
    boolean isFABOpen = false;
    /**
     * fab toggles the menu; the other three stay at their layout position and move by translation
     * only, so closing just resets translationY to 0.
     */
    FloatingActionButton fab, downloadfab, emailfab, sharefab;
    /**
     * Holds the loaded interstitial. It is null before loading finishes, after a load failure, and
     * after the ad is dismissed or fails to show, so every show site checks for null and logs
     * instead.
     */
    com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;

    int ads = 0;// use for interstial ads

    /**
     * Opens the menu by animating each secondary button upward. The dimension is negated because
     * positive Y points down on Android, and each button has its own dimension resource so each
     * rests at its own height above the main button.
     */
    public void showFABMenu(){
        isFABOpen=true;

        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));

    }

    /**
     * Reverses showFABMenu by animating each button back to translation 0, its laid-out position,
     * and clears the flag so the next tap on the main button opens the menu again.
     */
    public void closeFABMenu(){
        isFABOpen=false;

        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);
    }
    @Override
    public void onBackPressed() {
        // With the menu open, the first back press only collapses it; a second press, with the
        // flag now false, falls through to the default behaviour and finishes the activity.
        if(!isFABOpen){
            super.onBackPressed();
        }else{
            closeFABMenu();
        }

    }

    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeBuilder/");
    /**
     * Section headings are static, so every instance of this class shares them; onCreate reassigns
     * all eight each time, from preferences or defaults, before any HTML uses them.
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
     * Instance lists filled once in onCreate from the stored JSON. Each starts empty per activity
     * instance, so a new creation never duplicates entries, and for most sections an empty list
     * means the section is left out of the page.
     */
    private List<CvExperience> cvExperiences = new ArrayList<CvExperience>();
    private List<CvManagmentSkills> cvManagmentSkillsses = new ArrayList<CvManagmentSkills>();
    private List<CvTechniqalSkills> technicalskills = new ArrayList<CvTechniqalSkills>();
    private List<CvQualification> cvQualifications = new ArrayList<CvQualification>();
    private List<CvInterests> cvInterestsList = new ArrayList<CvInterests>();
    private List<CvProjects> cvProjectsArrayList = new ArrayList<CvProjects>();
    private List<CvAchievemnts> cvAchievemntsArrayList = new ArrayList<CvAchievemnts>();
    private List<CvLanguages> cvLanguagesArrayList = new ArrayList<CvLanguages>();
    private List<CvReferance> cvReferanceArrayList = new ArrayList<CvReferance>();


    /**
     * Switches the WebView between a desktop-style user agent with a wide viewport and the
     * defaults, then reloads so the new settings take effect. onCreate calls it with true just
     * before the resume HTML is loaded.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        // Starts from the WebView's current agent, so a second enable acts on the already
        // rewritten agent, whose group is then replaced by the same text.
        String newUserAgent = webView.getSettings().getUserAgentString();

        try {
            if (enabled) {
                // swap the platform part of the user agent for a desktop Linux one
                int start = newUserAgent.indexOf("(");
                // one spans from the first '(' through the first ')' inclusive. For example,
                // 'Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36' gives one = '(Linux;
                // Android 10; K)', and the replace yields 'Mozilla/5.0 (X11; Linux x86_64)
                // AppleWebKit/537.36'.
                String one=newUserAgent.substring(start, newUserAgent.indexOf(")") + 1);
                String two="(";
                String three=two + "X11; Linux x86_64" + ")";
                newUserAgent=newUserAgent.replace(one,three);
            } else {

                // A null agent makes WebSettings fall back to the system default user agent, so
                // disabling undoes the swap.
                newUserAgent = null;

            }
        }
        catch (Exception e){
            // If there is no '(', start is -1 and substring throws; newUserAgent then keeps the
            // value it had before the failing step, which is still applied below.
            e.printStackTrace();
        }

        // Applied outside the try, so the settings and the reload happen even when the rewrite
        // failed.
        webView.getSettings().setUserAgentString(newUserAgent);
        // Wide viewport plus overview mode lays the page out at desktop width and zooms out to
        // fit, matching the desktop agent; both follow the same flag.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        webView.reload();
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply the webView, fab, downloadfab, emailfab and sharefab ids.
        // findViewById returns null for a missing id, and the setOnClickListener calls below would
        // then throw.
        setContentView(R.layout.cvactivity_resume_one);
        // Requested first so the interstitial has the most time to arrive before the user taps an
        // action; until then interstitialAd stays null and the show calls only log.
        loadAd();
        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);


        // The main button only toggles the menu; the actions themselves sit on the three secondary
        // buttons.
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



        // Download button: shows the ad if one is ready, then opens the rename dialog, handing it
        // the live WebView rather than a file path.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (interstitialAd != null) {
                    interstitialAd.show(BasicOneBlue.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                // The dialog opens right after the show call without waiting for the ad to be
                // dismissed, so with an ad loaded both are started by the same tap.
                CvRenameDialog renameDialog = new CvRenameDialog();
                renameDialog.showDialog(BasicOneBlue.this, webView);


            }
        });

        // Email flow: prints the current page to a PDF, then starts an ACTION_SEND intent that
        // carries the file.
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");

                // A progress dialog covers the asynchronous print; both callbacks dismiss it as
                // their first step.
                final ProgressDialog progressDialogEmail = new ProgressDialog(BasicOneBlue.this);
                progressDialogEmail.setMessage("Please wait");
                progressDialogEmail.show();

                // CvFileUtils.getSavingFile supplies the target file, and the callback reports
                // either the written path or a failure without details.
                CvPdfView.createWebPrintJob(BasicOneBlue.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialogEmail.dismiss();
                        File file = new File(path);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("application/pdf");
                        // An empty recipient array leaves the To field blank for the user to fill
                        // in within the mail app.
                        final String[] receivers={};
                        intent.putExtra(Intent.EXTRA_EMAIL, receivers);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The read-URI grant lets the receiving app open the content URI; without
                        // it the receiver would be refused access to the file.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // FileProvider turns the file path into a content URI. The authority
                        // string must match the provider declared in the manifest, and the file
                        // must lie under one of that provider's configured paths, or getUriForFile
                        // throws IllegalArgumentException.
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(
                                        BasicOneBlue.this,
                                        "com.dorraro.cvcreator.resumemaker.fileprovider", file));

                        startActivity(intent);
                        // After the send activity is started, the interstitial is shown only if
                        // one is loaded; otherwise the attempt is just logged.
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicOneBlue.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                    }

                    // A failed print closes the progress dialog and still shows the ad if one is
                    // available, but it sends nothing and shows the user no message.
                    @Override
                    public void failure() {
                        progressDialogEmail.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicOneBlue.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });
            }
        });
        // Same print-then-send flow as email, minus the recipient extra, so the intent is not
        // aimed at mail apps in particular.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");

                final ProgressDialog progressDialogShare = new ProgressDialog(BasicOneBlue.this);
                progressDialogShare.setMessage("Please wait");
                progressDialogShare.show();

                CvPdfView.createWebPrintJob(BasicOneBlue.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialogShare.dismiss();
                        File file = new File(path);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("application/pdf");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(
                                        BasicOneBlue.this,
                                        "com.dorraro.cvcreator.resumemaker.fileprovider", file));

                        startActivity(intent);
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicOneBlue.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                    @Override
                    public void failure() {
                        progressDialogShare.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicOneBlue.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });
            }
        });

        // The print callbacks read this field at click time, and setDesktopMode and the final load
        // below need it to be non-null.
        webView = findViewById(R.id.webView);

        // Assigns the shared CvSettings preference handle. Each heading key is looked up, and an
        // empty or absent value falls back to the built-in English title.
        CvSettings.textchangeSharedPreferences = getSharedPreferences("textchangeprefs", Context.MODE_PRIVATE);
        CvSettings.textchangeSharedPreferences.edit();
        String IobjectivesTitle = CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "");
        // Example: if objectiveschangetextPref holds 'Career Goal', the Objectives section is
        // headed 'Career Goal'; if the key was never written, getString returns the empty default
        // and 'Objectives' is used.
        if (!IobjectivesTitle.isEmpty()) ObjectivesTitle = CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "");
        else ObjectivesTitle = "Objectives";

        String IQualificationsTitle = CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "");
        if (!IQualificationsTitle.isEmpty()) QualificationsTitle = CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "");
        else QualificationsTitle = "Qualifications";

        String IInterestsTitle = CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "");
        if (!IInterestsTitle.isEmpty())    InterestsTitle = CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "");
        else InterestsTitle = "Interests";

        String IProjectsTitle = CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "");
        if (!IProjectsTitle.isEmpty())    ProjectsTitle = CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "");
        else ProjectsTitle = "Projects";

        String IPersonalTitle = CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "");
        if (!IPersonalTitle.isEmpty())    PersonalInfoTitle = CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "");
        else PersonalInfoTitle = "Personal Information";

        String IExperienceTitle = CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "");
        if (!IExperienceTitle.isEmpty())    ExperienceTitle = CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "");
        else ExperienceTitle = "Experience";

        String IReferenceTitle = CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "");
        if (!IReferenceTitle.isEmpty())    ReferenceTitle = CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "");
        else ReferenceTitle = "References";

        String IAchievementsTitle = CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "");
        if (!IAchievementsTitle.isEmpty())    AchievementsTitle = CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "");
        else AchievementsTitle = "Achievements";

        // use for get and store share preferences of personal info in a list
        TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref", Context.MODE_PRIVATE);
        TemplateCatagory.personalInfoSharedPreferences.edit();
        // read experience from json



        List<CvExperience> experience = new com.google.gson.Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey", ""), new TypeToken<List<CvExperience>>(){}.getType());
        // Gson returns null when the stored string is empty, which is the default for a missing
        // key, so this check lets an unsaved section produce no entries. Each parsed item is
        // copied field by field into a new CvExperience before being added.
        if(experience != null) {
            for (int i = 0; i < experience.size(); i++) {
                    CvExperience experiences = new CvExperience(experience.get(i).getCompanyname(),
                            experience.get(i).getDesignation(),
                            experience.get(i).getStartDate(),
                            experience.get(i).getEndDate(),
                            experience.get(i).getJobDescription());
                    cvExperiences.add(experiences);
            }
        }
        // use for get managment skills in json file
        List<CvManagmentSkills> managmentSkills = new com.google.gson.Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey", ""), new TypeToken<List<CvManagmentSkills>>(){}.getType());
        // Every list below follows the same pattern: read a JSON array under its key, skip it on
        // null, and copy each element into the matching instance list in stored order.
        if(managmentSkills != null) {
            for (int i = 0; i < managmentSkills.size(); i++) {
                {
                    CvManagmentSkills skills = new CvManagmentSkills(managmentSkills.get(i).getManagmentskill());
                    cvManagmentSkillsses.add(skills);
                }
            }
        }
        // use for get qualification in json file
        List<CvQualification> qualifications = new com.google.gson.Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey", ""), new TypeToken<List<CvQualification>>(){}.getType());
        if(qualifications != null ){
            for (int i = 0 ; i < qualifications.size(); i++){{
                CvQualification qualification = new CvQualification(qualifications.get(i).getDegreeName(),
                        qualifications.get(i).getInstituteName(),
                        qualifications.get(i).getStartDate(),
                        qualifications.get(i).getEndDate());
                cvQualifications.add(qualification);
            }
            }
        }

        // Each technical skill keeps its percentage in the copy, but the page below prints only
        // the skill name.
        List<CvTechniqalSkills> techskills = new com.google.gson.Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey", ""), new TypeToken<List<CvTechniqalSkills>>(){}.getType());
        if(techskills != null ){
            for (int i = 0 ; i < techskills.size(); i++){{
                CvTechniqalSkills techniqalSkills = new CvTechniqalSkills(techskills.get(i).gettechniqalskill(), techskills.get(i).getSkillpercentage());
                technicalskills.add(techniqalSkills);
            }
            }
        }
        List<CvInterests> interests = new com.google.gson.Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("interestKey", ""), new TypeToken<List<CvInterests>>(){}.getType());
        if(interests != null ){
            for (int i = 0 ; i < interests.size(); i++){{
                CvInterests interests1 = new CvInterests(interests.get(i).getinterestname());
                cvInterestsList.add(interests1);
            }
            }
        }

        List<CvProjects> projectsList= new com.google.gson.Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey", ""), new TypeToken<List<CvProjects>>(){}.getType());
        if(projectsList != null) {
            for(int i = 0; i < projectsList.size(); i++) {
                CvProjects projects = new CvProjects(projectsList.get(i).getProjectName(),
                        projectsList.get(i).getProjectDescription(),
                        projectsList.get(i).getStartDate(),
                        projectsList.get(i).getEndDate(),
                        projectsList.get(i).getProjectUrl());
                cvProjectsArrayList.add(projects);
            }
        }
        List<CvAchievemnts> achievemntsList= new com.google.gson.Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey", ""), new TypeToken<List<CvAchievemnts>>(){}.getType());
        if(achievemntsList != null) {
            for(int i = 0; i < achievemntsList.size(); i++) {
                CvAchievemnts achievemnts = new CvAchievemnts(achievemntsList.get(i).getAchiTitle(),
                        achievemntsList.get(i).getAchiDate(),
                        achievemntsList.get(i).getAchiOriginization(),
                        achievemntsList.get(i).getAchiDesc());
                cvAchievemntsArrayList.add(achievemnts);
            }
        }
        // Language expertise is copied as well; only the language name is rendered later.
        List<CvLanguages> languagesList= new com.google.gson.Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey", ""), new TypeToken<List<CvLanguages>>(){}.getType());
        if(languagesList != null) {
            for(int i = 0; i < languagesList.size(); i++) {
                CvLanguages languages = new CvLanguages(languagesList.get(i).getLanguage(),
                        languagesList.get(i).getExperties());
                cvLanguagesArrayList.add(languages);
            }
        }
        // References are copied whatever the demand flag says; whether they are printed is decided
        // when the References section is built.
        List<CvReferance> cvReferances= new com.google.gson.Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("RefKey", ""), new TypeToken<List<CvReferance>>(){}.getType());
        if(cvReferances != null) {
            for(int i = 0; i < cvReferances.size(); i++) {
                CvReferance references = new CvReferance(cvReferances.get(i).getReferanceName(),
                        cvReferances.get(i).getRaferanceDesignation(),
                        cvReferances.get(i).getReferancePhone(),
                        cvReferances.get(i).getReferanceEmail(),
                        cvReferances.get(i).getReferanceOrginization());
                cvReferanceArrayList.add(references);
            }
        }
        // The page is assembled in order: head and contact header, objectives, optional sections,
        // personal details, then references. User text goes in only as format arguments, never as
        // the pattern, so a '%' the user typed is copied literally rather than read as a format
        // specifier.
        StringBuilder html = new StringBuilder();
        // Desktop mode is applied before the page is loaded, so the generated HTML is laid out
        // with the desktop agent and wide viewport already set.
        setDesktopMode(webView,true);
        // The head links the blue stylesheet from the app's assets and the web fonts from the
        // network; this format call has no arguments.
        html.append(String.format("<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<title>Basic One</title>\n" +
                "<meta name=\"description\" content=\"Basic Resume One\"/>\n" +
                "<meta charset=\"UTF-8\">\n" +
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/resumeOne/styleblue.css\">\n" +
                "<link href='http://fonts.googleapis.com/css?family=Rokkitt:400,700|Lato:400,300' rel='stylesheet' type='text/css'>\n" +
                "<script src=\"//html5shiv.googlecode.com/svn/trunk/html5.js\"></script>\n" +
                "</head>\n" +
                "<body id=\"top\">\n" +
                "<div id=\"cv\" class=\"instaFade\">\n" +
                "<div class=\"mainDetails\">\n"));
                        // TemplateCatagory.cvPersonals must hold at least one entry, because
                        // get(0) is read here and in the next steps; that first entry supplies the
                        // name, email, website, phone and objective.
                        html.append(String .format("<div id=\"name\">\n" +
                        "<h1 class=\"quickFade delayTwo\">%s</h1>\n" +
                        "</div>\n" +
                        "<div id=\"contactDetails\" class=\"quickFade delayFour\">\n" +
                        "<ul>\n" +
                        "<li><span style=\"font-weight:bold;\">Email:</span> %s</li>\n", TemplateCatagory.cvPersonals.get(0).getFullname(),
                                TemplateCatagory.cvPersonals.get(0).getEmail()));
                        // The website line appears only when non-empty, so the contact list shows
                        // email, then an optional website, then mobile.
                        if(!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()){
                            html.append(String.format("<li><span style=\"font-weight:bold;\">Website:</span> %s</li>\n",
                                    TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getWebsite())));
                        }
        // Closes the contact list, the contact block and the mainDetails header before the main
        // area starts.
        html.append(String.format("<li><span style=\"font-weight:bold;\">Mobile:</span> %s</li>\n" +
                "</ul>\n" +
                "</div>\n" +
                "<div class=\"clear\"></div>\n" +
                "</div>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone())));
        // The Objectives section is always emitted; an empty career objective gives an empty
        // paragraph under the heading.
        html.append(String.format("<div id=\"mainArea\" class=\"quickFade delayFive\">\n" +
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
                "</section>\n",TextUtils.htmlEncode(ObjectivesTitle) ,TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));
        // Each experience entry shows the designation as heading, the company beneath it, and the
        // job description only when it is non-empty; start and end dates are not printed in this
        // template.
        if(cvExperiences.size()!= 0){
            html.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" , TextUtils.htmlEncode(ExperienceTitle)));
            // All entries share one article element, so they flow as a single block under the
            // heading.
            html.append(String.format("\n<article>\n"));
            for(CvExperience cvExperience : cvExperiences) {
                html.append(String.format("<h2>%s</h2>\n" +
                        "<p class=\"subDetails\">%s</p>\n" , TextUtils.htmlEncode(String.valueOf(cvExperience.getDesignation())),
                        TextUtils.htmlEncode(String.valueOf(cvExperience.getCompanyname()))));
                if(!cvExperience.getJobDescription().isEmpty()){
                    html.append(String.format("<p style=\"margin-top:5px;\">%s</p>\n", TextUtils.htmlEncode(cvExperience.getJobDescription())));
                }
            }
            html.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }
        // One Key Skills list merges both kinds of skill, management skills first, and appears if
        // either list has entries; its heading is fixed rather than taken from preferences.
        if(cvManagmentSkillsses.size() != 0 || technicalskills.size() != 0) {
            html.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>Key Skills</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keySkills\">\n"));
            if(cvManagmentSkillsses.size() != 0 ) {
                for (CvManagmentSkills cvManagmentSkills : cvManagmentSkillsses) {
                    html.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(cvManagmentSkills.getManagmentskill())));
                }
            }
            if(technicalskills.size() != 0 ){
                for(CvTechniqalSkills skiils : technicalskills){
                    html.append(String.format("<li>%s</li>\n",TextUtils.htmlEncode(skiils.gettechniqalskill()) ));
                }
            }
            html.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }
        // Each qualification prints degree, institute and a 'start - end' line. For example,
        // 'BSc', 'City College', '2015', '2019' gives the heading BSc, the subtitle City College
        // and the line '2015 - 2019'.
        if(cvQualifications.size() != 0 ) {
            html.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<article>\n" ,TextUtils.htmlEncode(QualificationsTitle)));

            for(CvQualification qualification : cvQualifications){
                html.append(String.format("<h2>%s</h2>\n" +
                        "<p class=\"subDetails\">%s</p>\n" +
                        "<p>%s - %s</p>", TextUtils.htmlEncode(qualification.getDegreeName()), TextUtils.htmlEncode(qualification.getInstituteName()),TextUtils.htmlEncode(qualification.getStartDate()),TextUtils.htmlEncode(qualification.getEndDate())));
            }
            html.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }
        if(cvProjectsArrayList.size() != 0 ) {
            html.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<article>\n" , TextUtils.htmlEncode(ProjectsTitle)));

            for (CvProjects projects : cvProjectsArrayList) {
                html.append(String.format("<h2>%s</h2>\n",TextUtils.htmlEncode(projects.getProjectName())));
                // The project URL line appears only when set and the dates are always printed; a
                // description, when present, gets a negative top margin that pulls it up against
                // the dates line.
                if(!projects.getProjectUrl().isEmpty()){
                    html.append(String.format("<p class=\"subDetails\" style=\"color:Blue;\">%s</p>\n",TextUtils.htmlEncode(projects.getProjectUrl()) ));
                }
                    html.append(String.format("<p>%s - %s</p>\n",TextUtils.htmlEncode(projects.getStartDate()),TextUtils.htmlEncode(projects.getEndDate())));
                if(!projects.getProjectDescription().isEmpty()){
                    html.append(String.format("<p style=\"margin-top:-15px;\">%s</p>",TextUtils.htmlEncode(projects.getProjectDescription())));
                }
            }
                html.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }
        // Interests reuse the keySkills list style, one item per interest name.
        if(cvInterestsList.size() != 0){
            html.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keySkills\">\n" ,TextUtils.htmlEncode(InterestsTitle)));
            for(CvInterests interest : cvInterestsList){
                html.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(interest.getinterestname())));
            }
                html.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }

        // Each achievement prints its title, organisation and date; the description is optional
        // and pulled up the same way as project descriptions.
        if(cvAchievemntsArrayList.size() != 0) {
            html.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<article>\n",TextUtils.htmlEncode(AchievementsTitle)));

            for (CvAchievemnts achievemnts : cvAchievemntsArrayList) {
                html.append(String.format("<h2>%s</h2>\n" +
                                "<p class=\"subDetails\">%s</p>\n", TextUtils.htmlEncode(achievemnts.getAchiTitle()),
                        TextUtils.htmlEncode(achievemnts.getAchiOriginization())));
                html.append(String.format("<p>%s</p>\n", TextUtils.htmlEncode(achievemnts.getAchiDate())));
                if (!achievemnts.getAchiDesc().isEmpty()) {
                    html.append(String.format("<p style=\"margin-top:-15px;\">%s</p>", TextUtils.htmlEncode(achievemnts.getAchiDesc())));
                }
            }
            html.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }
        // Languages use a fixed heading and list only the language name.
        if(cvLanguagesArrayList.size() != 0) {
            html.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>Languages</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keySkills\">\n"));
        for(CvLanguages languages : cvLanguagesArrayList ){
                html.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(languages.getLanguage())));

            }html.append(String.format("</ul>\n" +
                "</div>\n" +
                "<div class=\"clear\"></div>\n" +
                "</section>\n"));
        }
        // Emitted whenever there is at least one personal entry, with one bold-labelled line for
        // each non-empty field.
        if(TemplateCatagory.cvPersonals.size() != 0 )   {
        html.append(String.format("<section>\n" +
                "<div class=\"sectionTitle\">\n" +
                "<h1>%s</h1>\n" +
                "</div>\n" +
                "<div class=\"sectionContent\">\n" +
                "<ul class=\"keypersonal\">\n",TextUtils.htmlEncode(PersonalInfoTitle)));
        for (CvPersonal personal : TemplateCatagory.cvPersonals ) {
            // Whether a field appears is decided from the first entry, while the value printed
            // comes from the entry being visited; with a single entry the two are the same.
            if(!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty()){
                html.append(String.format("<li><span style=\"font-weight:bold;\">Father Name:</span> %s</li>\n",TextUtils.htmlEncode(personal.getFatherName())));
            }
            if(!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty()){
                html.append(String.format("<li><span style=\"font-weight:bold;\">Date Of Birth:</span> %s</li>\n",TextUtils.htmlEncode(personal.getDOB())));
            }
            if(!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty()){
                html.append(String.format("<li><span style=\"font-weight:bold;\">CNIC:</span> %s</li>\n",TextUtils.htmlEncode(personal.getNIC())));
            }
            if(!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty()){
                html.append(String.format("<li><span style=\"font-weight:bold;\">Nationality:</span> %s</li>\n",TextUtils.htmlEncode(personal.getNationality())));
            }
            if(!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty()){
                html.append(String.format("<li><span style=\"font-weight:bold;\">Martial Status:</span> %s</li>\n",TextUtils.htmlEncode(personal.getMaritalStatus())));
            }
            if(!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty()){
                html.append(String.format("<li><span style=\"font-weight:bold;\">Religion:</span> %s</li>\n",TextUtils.htmlEncode(personal.getReligion())));
            }
            if(!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()){
                html.append(String.format("<li><span style=\"font-weight:bold;\">Address:</span> %s</li>\n",TextUtils.htmlEncode(personal.getAddress())));
            }
        }
            html.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }


            // The references heading is emitted unconditionally; if the list is empty and demand
            // is false, the section holds only its heading.
            html.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<article>\n" ,TextUtils.htmlEncode(ReferenceTitle)));
        // When demand is false, each reference prints name, designation, phone, email and
        // organisation, and the negative margins tighten the stacked lines; when true, a single
        // 'Request On Demand' line replaces them.
        if(!TemplateCatagory.demand){
        for (CvReferance references : cvReferanceArrayList){
            html.append(String.format("<h2>%s</h2>\n" +
                    "<p class=\"subDetails\">%s</p>\n" +
                    "<p>%s</p><p style=\"margin-top:-20px;\">%s</p>\n" +
                    "<p style=\"margin-top:-16px;\">%s</p>", TextUtils.htmlEncode(references.getReferanceName()),TextUtils.htmlEncode(references.getRaferanceDesignation())
            ,TextUtils.htmlEncode(references.getReferancePhone()), TextUtils.htmlEncode(references.getReferanceEmail()),TextUtils.htmlEncode(references.getReferanceOrginization())));



        }}else if(TemplateCatagory.demand) {
            html.append(String.format("<h2>Request On Demand</h2>\n"));
        }
        // The final fragment closes the references section and the document.
        html.append(String.format("</article>\n" +
                "</div>\n" +
                "<div class=\"clear\"></div>\n" +
                "</section>\n" +
                "</body>\n" +
                "</html>"));
        // The whole page is passed in one call as UTF-8 text, with no base URL or history URL;
        // nothing is written to disk until a print is requested.
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }
    /**
     * Prints the WebView to the saving file and offers to open it. The prompt names the
     * file, which CvFileUtils.getSavingFile names.
     */
    public void createWebPrintJob(WebView webView) {

        // Works like the email and share flows, but on success it asks whether to open the new PDF
        // instead of sending it; a failure only closes the progress dialog.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();

        CvPdfView.createWebPrintJob(BasicOneBlue.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
            @Override
            public void success(String path) {
                progressDialog.dismiss();
                CvPdfView.openPdfFile(BasicOneBlue.this,getString(R.string.app_name),
                        "Do you want to open the pdf file? " + new File(path).getName(), path);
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
        // Returning true makes the main_save menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Handle item selection

        if (item.getItemId() == R.id.download)
        {
            // The menu's download item mirrors the download button: the ad if one is loaded, then
            // the rename dialog, which here opens only on API 19 (KitKat) and later; on older
            // versions the item only shows the ad.
            if (interstitialAd != null) {
                interstitialAd.show(BasicOneBlue.this);
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                CvRenameDialog renameDialog = new CvRenameDialog();
                renameDialog.showDialog(BasicOneBlue.this, webView);
            }
            // Returning true marks the selection as handled; other items go to the framework
            // default.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    // use to load ads
    public void loadAd() {
        // Builds a default request and asks for the interstitial whose unit id is in the
        // interstial_id string resource; the result arrives asynchronously through the callback.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

        com.google.android.gms.ads.interstitial.InterstitialAd.load(BasicOneBlue.this,getResources().getString(R.string.interstial_id),adRequest,
                new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                        // The ad is stored only once loaded, and its full-screen callback is
                        // attached before any show so that dismissal can clear it.
                        interstitialAd = ad;
                        // Clearing the field after dismissal or a show failure makes each loaded
                        // ad show at most once; this class calls loadAd only from onCreate, so
                        // later actions in the same activity just log that no ad is ready.
                        interstitialAd.setFullScreenContentCallback(new com.google.android.gms.ads.FullScreenContentCallback(){

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                interstitialAd = null;
                                switch (ads){
                                    case 1:
                                        break;
                                    case 2:
                                        break;
                                    case 3:
                                        break;
                                    case 5:
                                        break;

                                }

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                    }
                    // A load failure leaves interstitialAd null, so every show site takes the
                    // logging branch.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        interstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }
                }
        );
    }
}
