/*
 * Shows a green-styled resume as an HTML page in a WebView, and exports that page as a PDF that
 * can be saved, emailed or shared. onCreate first loads an interstitial ad and wires four floating
 * buttons. It then reads custom section titles from the "textchangeprefs" preferences and the
 * JSON-encoded section lists from "PersonalPref". From those it builds the whole document in one
 * StringBuilder and loads it into the WebView. The page also draws on static state in
 * TemplateCatagory: cvPersonals, profilepictirepath and demand. The interstitial field is filled
 * asynchronously and cleared after one display, so every place that shows the ad checks it for
 * null first.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity that renders and exports this template. Each view field it uses is looked up in
 * onCreate, so the button handlers and menu actions depend on onCreate having run first.
 */
public class ProfessionalFourGreen extends AppCompatActivity {
    /**
     * Section headings shared by every instance because they are static. Each onCreate overwrites
     * all eight before the HTML is built, so the page always uses the values read in the latest
     * onCreate.
     */
    static String ObjectivesTitle;
    static String QualificationsTitle;
    static String AchievementsTitle;
    static String InterestsTitle;
    static String ProjectsTitle;
    static String PersonalInfoTitle;
    static String ExperienceTitle;
    static String ReferenceTitle;
    /**
     * Assigned once in the constructor.
     */
    File directory;
    /**
     * fab toggles the menu; the other three are the menu entries that showFABMenu slides up and
     * closeFABMenu slides back.
     */
    FloatingActionButton fab, downloadfab, emailfab, sharefab;
    /**
     * Menu state, read both by the main button's click handler and by onBackPressed.
     */
    boolean isFABOpen = false;
    /**
     * Stays null until loadAd's load callback stores an ad, and is set back to null after that ad
     * is dismissed or fails to show.
     */
    InterstitialAd interstitialAd;
    /**
     * These section lists start empty and are filled only in onCreate, from the JSON stored in
     * "PersonalPref". The HTML builder then checks each list's size to decide whether its section
     * appears at all.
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
    WebView webView;
    int ads = 0;

    public ProfessionalFourGreen() {
        // Only resolves the public DCIM/ResumeBuilder path as a File object;
        // getExternalStoragePublicDirectory does not create the folder.
        directory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM + "/ResumeBuilder/");
    }

    /**
     * Switches the WebView between a desktop-like and a default rendering. When enabled, it takes
     * the current user agent and cuts out the first parenthesised segment, from the first "(" to
     * the first ")". It replaces that segment with a desktop Linux token, turns on wide viewport
     * and overview mode, and reloads.
     */
    public void setDesktopMode(WebView mWebView, boolean enabled) {
        // Starts from the current agent so that, if the rewrite below throws, the unchanged agent
        // is written back rather than nothing.
        String newUserAgent = mWebView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = mWebView.getSettings().getUserAgentString();
                // Worked case: for "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36", the
                // segment cut out is "(Linux; Android 10; K)". If the agent has no "(" at all,
                // indexOf gives -1 and substring throws, which the catch absorbs.
                String androidOSString = mWebView.getSettings().getUserAgentString()
                        .substring(ua.indexOf("("), ua.indexOf(")") + 1);
                // String.replace swaps every occurrence of that segment. The example above becomes
                // "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36".
                newUserAgent = mWebView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Passing null to setUserAgentString makes the WebView fall back to its built-in
            // default agent.
            newUserAgent = null;
        }

        mWebView.getSettings().setUserAgentString(newUserAgent);
        // Wide viewport plus overview mode lay the page out at a desktop width and then zoom it
        // out to fit the screen. Both flags follow the same enabled value, so they switch on and
        // off together.
        mWebView.getSettings().setUseWideViewPort(enabled);
        mWebView.getSettings().setLoadWithOverviewMode(enabled);
        // In onCreate this runs before any content is loaded, so the settings take effect for the
        // loadDataWithBaseURL call at the end of onCreate.
        mWebView.reload();
    }

    /**
     * Builds the whole screen in a fixed order: ad request, button wiring, title lookup, list
     * deserialisation, then HTML generation and loading.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cvactivity_resume_four);
        // Requested first so the ad has the longest time to arrive before the user taps any export
        // action.
        loadAd();


        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);

        // A single button opens or closes the three-item menu depending on isFABOpen.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFABOpen) {
                    showFABMenu();
                } else {
                    closeFABMenu();
                }
            }
        });

        // Download path: shows the interstitial if one is ready, then opens the rename dialog,
        // which receives the WebView that holds the rendered page.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                JSONObject category = new JSONObject();
                try {

                    category.put("PROFESSIONALFOURGREEN", "PROFESSIONALFOURGREEN");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // When no ad has arrived yet, only a debug log is written; the rename dialog below
                // opens in both cases.
                if (interstitialAd != null) {
                    interstitialAd.show(ProfessionalFourGreen.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                CvRenameDialog dialog = new CvRenameDialog();
                dialog.showDialog(ProfessionalFourGreen.this, webView);

            }
        });
        // Email path: prints the WebView to a PDF asynchronously, then hands the file to an app
        // through an ACTION_SEND intent.
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");
                // The dialog covers the asynchronous print, and both callbacks dismiss it so it
                // cannot stay on screen after either outcome.
                final ProgressDialog progressDialog = new ProgressDialog(ProfessionalFourGreen.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                // The PDF is written to CvFileUtils.getSavingFile(), and the callback reports
                // either the resulting path or a failure.
                CvPdfView.createWebPrintJob(ProfessionalFourGreen.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        File file = new File(path);
                        // ACTION_SEND with the "application/pdf" type lets the system offer the
                        // apps that accept a PDF attachment.
                        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                        emailIntent.setType("application/pdf");

                        // An empty EXTRA_EMAIL array leaves the recipient list blank for the user
                        // to fill in.
                        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{});
                        emailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Without the read grant, the receiving app could not open the content URI
                        // that FileProvider produces for this file.
                        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // The authority must match a FileProvider declared for the app, and the
                        // file must lie under one of its configured paths. Otherwise getUriForFile
                        // throws IllegalArgumentException.
                        emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                                ProfessionalFourGreen.this,
                                "com.dorraro.cvcreator.resumemaker.fileprovider",
                                file));


                        startActivity(emailIntent);
                        // The ad is shown after the send intent is started, so the ad appears over
                        // this activity while the other app is launching.
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalFourGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }

                    @Override
                    public void failure() {
                        // On a print failure nothing is sent, but the dialog is still closed and
                        // the ad is still offered.
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalFourGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                    
                });


            }
        });
        // Share path: the same print-then-send flow as email, except that no EXTRA_EMAIL extra is
        // set, so the intent is a plain PDF share.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");
            final ProgressDialog progressDialog = new ProgressDialog(ProfessionalFourGreen.this);
            progressDialog.setMessage("Please wait");
            progressDialog.show();
            // Writes to the same saving file as the email path, so whichever ran last determines
            // the file's contents.
            CvPdfView.createWebPrintJob(ProfessionalFourGreen.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
            @Override
            public void success(String path) {
            progressDialog.dismiss();
            File file = new File(path);
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("application/pdf");

            // The same flags as the email intent. The read grant is what lets the target app open
            // the attached URI.
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
            ProfessionalFourGreen.this,
            "com.dorraro.cvcreator.resumemaker.fileprovider",
            file));


            startActivity(emailIntent);

            // As in the email path, the interstitial is offered only after the share intent has
            // been started.
            if (interstitialAd != null) {
            interstitialAd.show(ProfessionalFourGreen.this);
            } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            }
            @Override

            public void failure() {
            // The failure branch mirrors the email one: it closes the dialog and shows the ad if
            // one is loaded.
            progressDialog.dismiss();
            if (interstitialAd != null) {
            interstitialAd.show(ProfessionalFourGreen.this);
            } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            }
            });


            }
        });


        // The listeners above read the webView field only when clicked, so assigning it here,
        // after they are registered, is enough. It must happen before setDesktopMode and
        // loadDataWithBaseURL below.
        webView = findViewById(R.id.webView);
        // The section titles are stored under one key per section. An empty or missing value falls
        // back to a fixed English default.
        CvSettings.textchangeSharedPreferences =
                getSharedPreferences("textchangeprefs",
                        MODE_PRIVATE);
        CvSettings.textchangeSharedPreferences
                .edit();
        // For example, if "objectiveschangetextPref" was never saved, getString returns "" and
        // isEmpty() picks "Objectives". A saved value such as "Goals" is used as it stands.
        if (!(CvSettings.textchangeSharedPreferences
                .getString("objectiveschangetextPref", "").isEmpty())) {
            ObjectivesTitle = CvSettings.textchangeSharedPreferences
                    .getString("objectiveschangetextPref", "");
        } else {
            ObjectivesTitle = "Objectives";

        }
        if (!(CvSettings.textchangeSharedPreferences
                .getString("qualificationchangetextPref", "").isEmpty())) {
            QualificationsTitle = CvSettings.textchangeSharedPreferences
                    .getString("qualificationchangetextPref", "");
        } else {
            QualificationsTitle = "Qualifications";

        }
        if (!(CvSettings.textchangeSharedPreferences
                .getString("interestschangetextPref", "").isEmpty())) {
            InterestsTitle = CvSettings.textchangeSharedPreferences
                    .getString("interestschangetextPref", "");
        } else {
            InterestsTitle = "Interests";

        }
        if (!(CvSettings.textchangeSharedPreferences
                .getString("projectschangetextPref", "").isEmpty())) {
            ProjectsTitle = CvSettings.textchangeSharedPreferences
                    .getString("projectschangetextPref", "");
        } else {
            ProjectsTitle = "Projects";

        }
        if (!(CvSettings.textchangeSharedPreferences
                .getString("personalchangetextPref", "").isEmpty())) {
            PersonalInfoTitle = CvSettings.textchangeSharedPreferences
                    .getString("personalchangetextPref", "");
        } else {
            PersonalInfoTitle = "Personal Information";

        }
        if (!(CvSettings.textchangeSharedPreferences
                .getString("experiencechangetextPref", "").isEmpty())) {
            ExperienceTitle = CvSettings.textchangeSharedPreferences
                    .getString("experiencechangetextPref", "");
        } else {
            ExperienceTitle = "Experience";

        }
        if (!(CvSettings.textchangeSharedPreferences
                .getString("referencechangetextPref", "").isEmpty())) {
            ReferenceTitle = CvSettings.textchangeSharedPreferences
                    .getString("referencechangetextPref", "");
        } else {
            ReferenceTitle = "References";

        }
        if (!(CvSettings.textchangeSharedPreferences
                .getString("achichangetextPref", "").isEmpty())) {
            AchievementsTitle = CvSettings.textchangeSharedPreferences
                    .getString("achichangetextPref", "");
        } else {
            AchievementsTitle = "Achievements";

        }
        // The resume contents come from the "PersonalPref" file. Each section is a JSON array
        // stored under its own key.
        TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref",
                MODE_PRIVATE);
        TemplateCatagory.personalInfoSharedPreferences
                .edit();
        // When "experienceKey" is absent, the "" default reaches Gson, and fromJson returns null
        // for empty input. The null check below then leaves the list empty, so no Experience
        // section appears.
        List<CvExperience> gettemplatefourexprincelist = new Gson()
                .fromJson(TemplateCatagory.personalInfoSharedPreferences
                                .getString("experienceKey", ""),
                        new TypeToken<List<CvExperience>>() {
                        }.getType());
        if (!(gettemplatefourexprincelist == null)) {
            for (int i = 0; i < gettemplatefourexprincelist.size(); i++) {
                // Each parsed entry is rebuilt through the constructor in the order company,
                // designation, start date, end date, description. Keep this order if the
                // constructor changes.
                CvExperience cvExperience = new CvExperience(
                        gettemplatefourexprincelist.get(i).getCompanyname(),
                        gettemplatefourexprincelist.get(i).getDesignation(),
                        gettemplatefourexprincelist.get(i).getStartDate(),
                        gettemplatefourexprincelist.get(i).getEndDate(),
                        gettemplatefourexprincelist.get(i).getJobDescription());
                cvExperiences.add(cvExperience);
            }
        }

        // Management skills carry only a skill name, and an absent key gives an empty list in the
        // same way as above.
        List<CvManagmentSkills> templatefourCvManagmentSkillsList = new Gson()
                .fromJson(TemplateCatagory.personalInfoSharedPreferences
                                .getString("ManagmentSkillKey", ""),
                        new TypeToken<List<CvManagmentSkills>>() {
                        }.getType());
        if (!(templatefourCvManagmentSkillsList == null)) {
            for (int i = 0; i < templatefourCvManagmentSkillsList.size(); i++) {
                cvManagmentSkillsses.add(new CvManagmentSkills
                        (templatefourCvManagmentSkillsList.get(i).getManagmentskill()));
            }
        }

        // Qualifications are rebuilt as degree, institute, start date and end date. They feed the
        // section that follows projects on the page.
        List<CvQualification> cvQualificationList = new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences
                .getString("qualificationKey", ""), new TypeToken<List<CvQualification>>() {
        }.getType());
        if (!(cvQualificationList == null)) {
            for (int i = 0; i < cvQualificationList.size(); i++) {
                cvQualifications.add(new CvQualification(cvQualificationList.get(i).getDegreeName(),
                        cvQualificationList.get(i).getInstituteName(),
                        cvQualificationList.get(i).getStartDate(),
                        cvQualificationList.get(i).getEndDate()));
            }
        }

        // Technical skills keep a name and a percentage string. The percentage later sets both the
        // label and the width of the progress bar.
        List<CvTechniqalSkills> templatefourTechnicalSkillList = new Gson()
                .fromJson(TemplateCatagory.personalInfoSharedPreferences
                                .getString("technicalskillKey", ""),
                        new TypeToken<List<CvTechniqalSkills>>() {
                        }.getType());
        if (!(templatefourTechnicalSkillList == null)) {
            for (int i = 0; i < templatefourTechnicalSkillList.size(); i++) {
                technicalskills.add(new CvTechniqalSkills
                        (templatefourTechnicalSkillList.get(i).gettechniqalskill(), templatefourTechnicalSkillList.get(i).getSkillpercentage()));
            }
        }
        // Interests carry only a name; each one later becomes a single heading in the Interests
        // section.
        List<CvInterests> templatefourInterestsskillList = new Gson()
                .fromJson(TemplateCatagory.personalInfoSharedPreferences
                                .getString("interestKey", ""),
                        new TypeToken<List<CvInterests>>() {
                        }.getType());
        if (!(templatefourInterestsskillList == null)) {
            for (int i = 0; i < templatefourInterestsskillList.size(); i++) {
                cvInterestsList.add(new CvInterests
                        (templatefourInterestsskillList.get(i).getinterestname()));
            }
        }

        // Projects are rebuilt as name, description, start date, end date, URL. The URL and
        // description are later printed only when non-empty.
        List<CvProjects> cvProjectsList = new Gson().fromJson(
                TemplateCatagory.personalInfoSharedPreferences
                        .getString("ProjectsKey", ""),
                new TypeToken<List<CvProjects>>() {
                }.getType());
        if (!(cvProjectsList == null)) {
            for (int i = 0; i < cvProjectsList.size(); i++) {
                CvProjects cvProjects = new CvProjects(cvProjectsList.get(i).getProjectName(),
                        cvProjectsList.get(i).getProjectDescription(),
                        cvProjectsList.get(i).getStartDate(),
                        cvProjectsList.get(i).getEndDate(),
                        cvProjectsList.get(i).getProjectUrl());
                cvProjectsArrayList.add(cvProjects);
            }
        }

        // Achievements are rebuilt as title, date, organization, description. Note that the
        // constructor takes the date second, but the page prints it last.
        List<CvAchievemnts> cvAchievemntsList = new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences
                .getString("AchiKey", ""), new TypeToken<List<CvAchievemnts>>() {
        }.getType());
        if (!(cvAchievemntsList == null)) {
            for (int i = 0; i < cvAchievemntsList.size(); i++) {
                cvAchievemntsArrayList.add(new CvAchievemnts(cvAchievemntsList.get(i).getAchiTitle(),
                        cvAchievemntsList.get(i).getAchiDate(),
                        cvAchievemntsList.get(i).getAchiOriginization(),
                        cvAchievemntsList.get(i).getAchiDesc()));
            }
        }
        // Languages keep a name and a proficiency text, which the page prints as "Name
        // (proficiency)".
        List<CvLanguages> cvLanguagesList = new Gson()
                .fromJson(TemplateCatagory.personalInfoSharedPreferences
                                .getString("LanguageKey", ""),
                        new TypeToken<List<CvLanguages>>() {
                        }.getType());
        if (!(cvLanguagesList == null)) {
            for (int i = 0; i < cvLanguagesList.size(); i++) {
                cvLanguagesArrayList.add(new CvLanguages
                        (cvLanguagesList.get(i).getLanguage(), cvLanguagesList.get(i).getExperties()));
            }
        }
        // References are rebuilt as name, designation, phone, email, organization. They are
        // printed only when TemplateCatagory.demand is false.
        List<CvReferance> referancesList = new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences
                .getString("RefKey", ""), new TypeToken<List<CvReferance>>() {
        }.getType());
        if (!(referancesList == null)) {
            for (int i = 0; i < referancesList.size(); i++) {
                CvReferance cvReferance = new CvReferance(referancesList.get(i).getReferanceName(),
                        referancesList.get(i).getRaferanceDesignation(),
                        referancesList.get(i).getReferancePhone(),
                        referancesList.get(i).getReferanceEmail(),
                        referancesList.get(i).getReferanceOrginization());
                cvReferanceArrayList.add(cvReferance);
            }
        }

        StringBuilder sb = new StringBuilder();
        // Applied before any markup is loaded, so the generated page is laid out with the
        // desktop-width viewport.
        setDesktopMode(webView, true);


        sb.append(String.format(
                "<!DOCTYPE html><html><head><meta http-equiv=\"Content-Type\" "
                        + "content=\"text/html; charset=utf-8\" /><title>Resume Four</title><link"
                        + " rel=\"stylesheet\" type=\"text/css\""
                        + " href=\"file:///android_asset/resumeFour/css/reset.css\""
                        + " /><link rel=\"stylesheet\" type=\"text/css\""
                        + " href=\"file:///android_asset/resumeFour/css/maingreen.css\" "
                        + "/><link rel=\"stylesheet\""
                        + " href=\"file:///android_asset/resumeFour/css/stylesheet.css\" "
                        + "type=\"text/css\" charset=\"utf-8\" /><link rel=\"stylesheet\""
                        + " href=\"file:///android_asset/resumeFour/css/progressbargreen.css\" "
                        + "type=\"text/css\" /><link rel=\"stylesheet\""
                        + " href=\"file:///android_asset/resumeFour/css/printgreen.css\" "
                        + "type=\"text/css\" media=\"print\" /></head><body><div id=\"container\"><div"
                        + " class=\"section sectiontop\"><img src=\"%s\" id=\"profilepicture\" "
                        + "width=\"110\" height=\"110\"\n"
                        + " alt=\"profile_picture\"/>",
                "file:///" + TemplateCatagory.profilepictirepath));

        // Reads the first personal record unconditionally. TemplateCatagory.cvPersonals must
        // therefore hold at least one entry, with non-null string fields, before this activity
        // starts.
        sb.append(String.format("<h1>%s</h1>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname())));
        sb.append(String.format("<ul>"));
        // Each contact row appears only when its field is non-empty. All user text passes through
        // htmlEncode, so characters such as "<" or "&" display literally instead of breaking the
        // markup.
        if (!TemplateCatagory.cvPersonals.get(0).getEmail().isEmpty()) {
            sb.append(String.format("<li><span>E-mail:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail())));
        }
        if (!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()) {
            sb.append(String.format("<li><span>Website:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getWebsite())));
        }
        if (!TemplateCatagory.cvPersonals.get(0).getPhone().isEmpty()) {
            sb.append(String.format("<li><span>Phone:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone())));
        }
        if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {
            sb.append(String.format("<li><span>Address:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getAddress())));
        }


        sb.append(String.format("</ul></div>"));

        // The page's section order is objectives, projects, qualifications, skills, experience,
        // achievements, interests, personal details and references. Each section except the last
        // two is skipped when it has no content.
        if (!TemplateCatagory.cvPersonals.get(0).getCareerobjective().isEmpty()) {
            sb.append(String.format("<div class=\"section personal\"><div class=\"left\"><h3>%s</h3>" +
                            "</div><div class=\"right\"><p>%s</p></div></div>",

                    TextUtils.htmlEncode(ObjectivesTitle),
                    TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));
        }
        // All sections built from a list use the same pattern: an opening wrapper with the
        // heading, one row per entry, then a closing "</div></div>". The opening and closing
        // appends must stay paired.
        if (cvProjectsArrayList.size() != 0) {
            sb.append(String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3>" +
                            "</div><div class=\"right\">",
                    TextUtils.htmlEncode(ProjectsTitle)));
            for (CvProjects cvProjects : cvProjectsArrayList) {
                sb.append(String.format(
                        "<div class=\"row selection_education\"><h4>%s</h4>",
                        TextUtils.htmlEncode(cvProjects.getProjectName())));
                if (!cvProjects.getProjectUrl().isEmpty()) {
                    sb.append(String.format("<h5>%s</h5>",
                            TextUtils.htmlEncode(cvProjects.getProjectUrl())));
                }
                if (!cvProjects.getProjectDescription().isEmpty()) {
                    sb.append(String.format("<p>%s</p>",
                            TextUtils.htmlEncode(cvProjects.getProjectDescription())));
                }
                // The date range is printed only when a start date exists. An empty end date still
                // prints the dash, so "2019" with "" gives "2019 - ".
                if (!cvProjects.getStartDate().isEmpty()) {
                    sb.append(String.format("<a href=\"#\">%s - %s</a>",
                            TextUtils.htmlEncode(cvProjects.getStartDate()), TextUtils.htmlEncode(cvProjects.getEndDate())));
                }
                sb.append(String.format("</div>"));

            }
            sb.append(String.format(
                    "</div></div>"));

        }
        if (cvQualifications.size() != 0) {
            sb.append(String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3>" +
                            "</div><div class=\"right\">",
                    TextUtils.htmlEncode(QualificationsTitle)));
            for (CvQualification cvQualification : cvQualifications) {
                sb.append(String.format(
                        "<div class=\"row selection_education\"><h4>%s</h4>",
                        TextUtils.htmlEncode(cvQualification.getDegreeName())));
                if (!cvQualification.getInstituteName().isEmpty()) {
                    sb.append(String.format("<h5>%s</h5>",
                            TextUtils.htmlEncode(cvQualification.getInstituteName())));
                }
                if (!cvQualification.getStartDate().isEmpty()) {
                    sb.append(String.format("<a href=\"#\">%s - %s</a>",
                            TextUtils.htmlEncode(cvQualification.getStartDate()), TextUtils.htmlEncode(cvQualification.getEndDate())));
                }
                sb.append(String.format("</div>"));

            }
            sb.append(String.format(
                    "</div></div>"));

        }
        // The Skills block is emitted only if at least one of the three skill lists has entries.
        // Its heading is the fixed word "Skills" and does not come from the title preferences.
        if (technicalskills.size() == 0 && cvManagmentSkillsses.size() == 0 && cvLanguagesArrayList.size() == 0) {

        } else {
            sb.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>Skills</h3>" +
                    "</div><div class=\"right\">"));
            if (technicalskills.size() != 0) {
                sb.append(String.format(
                        "<div class=\"selection_education\">"
                                + "<h4 class=\"tech_head\">Technical Skills</h4>"
                                + "<div class=\"col2\" style=\"margin-bottom: 10px;\">"));
                for (CvTechniqalSkills cvTechniqalSkills : technicalskills) {
                    String percentagee = cvTechniqalSkills.getSkillpercentage();
                    // The same stored percentage fills both the label and the CSS width. A stored
                    // "80" yields the label "(80%)" and the style "width: 80%".
                    sb.append(String.format(
                            "<h4>%s (%s) </h4><div class=\"progress-bar blue\">"
                                    + "<span style=\"width: %s\">"
                                    + "</span></div>",
                            TextUtils.htmlEncode(cvTechniqalSkills.gettechniqalskill()),
                            TextUtils.htmlEncode(percentagee + "%"), TextUtils.htmlEncode(cvTechniqalSkills
                                    .getSkillpercentage() + "%")));
                }
                sb.append(String.format("</div ></div >"));
            }
            if (cvManagmentSkillsses.size() != 0) {
                sb.append(String.format(
                        "<div class=\"selection_education top-marg\">"
                                + "<h4 class=\"tech_head\">Management Skills</h4>"
                                + "<div class=\"col2\" style=\"margin-bottom: 10px;\">"));
                for (CvManagmentSkills cvManagmentSkills : cvManagmentSkillsses) {
                    sb.append(String.format(
                            "<h4>%s</h4>", TextUtils.htmlEncode(cvManagmentSkills.getManagmentskill())));
                }
                sb.append(String.format("</div ></div >"));
            }
            if (cvLanguagesArrayList.size() != 0) {
                sb.append(String.format(
                        "<div class=\"selection_education top-marg\">"
                                + "<h4 class=\"tech_head\">Languages</h4>"
                                + "<div class=\"col2\" style=\"margin-bottom: 10px;\">"));
                for (CvLanguages cvLanguages : cvLanguagesArrayList) {
                    sb.append(String.format(
                            "<h4>%s (%s)</h4>", TextUtils.htmlEncode(cvLanguages.getLanguage()), TextUtils.htmlEncode(cvLanguages.getExperties())));
                }
                sb.append(String.format("</div ></div >"));
            }
            sb.append(String.format(
                    "</div ></div>"));

        }


        // Experience rows use the designation as the main heading and the company as the
        // subheading, the reverse of the constructor's argument order.
        if (cvExperiences.size() != 0) {
            sb.append(String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3>" +
                            "</div><div class=\"right\">",
                    TextUtils.htmlEncode(ExperienceTitle)));
            for (CvExperience cvExperience : cvExperiences) {
                sb.append(String.format(
                        "<div class=\"row selection_education\"><h4>%s</h4>",
                        TextUtils.htmlEncode(cvExperience.getDesignation())));
                if (!cvExperience.getCompanyname().isEmpty()) {
                    sb.append(String.format("<h5>%s</h5>",
                            TextUtils.htmlEncode(cvExperience.getCompanyname())));
                }
                if (!cvExperience.getJobDescription().isEmpty()) {
                    sb.append(String.format("<p>%s</p>",
                            TextUtils.htmlEncode(cvExperience.getJobDescription())));
                }
                if (!cvExperience.getStartDate().isEmpty()) {
                    sb.append(String.format("<a href=\"#\">%s - %s</a>",
                            TextUtils.htmlEncode(cvExperience.getStartDate()), TextUtils.htmlEncode(cvExperience.getEndDate())));
                }
                sb.append(String.format("</div>"));
            }
            sb.append(String.format(
                    "</div></div>"));

        }


        if (cvAchievemntsArrayList.size() != 0) {
            sb.append(String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3>" +
                            "</div><div class=\"right\">",
                    TextUtils.htmlEncode(AchievementsTitle)));
            for (CvAchievemnts cvAchievemnts : cvAchievemntsArrayList) {
                sb.append(String.format(
                        "<div class=\"row selection_education\"><h4>%s</h4>",
                        TextUtils.htmlEncode(cvAchievemnts.getAchiTitle())));
                if (!cvAchievemnts.getAchiOriginization().isEmpty()) {
                    sb.append(String.format("<h5>%s</h5>",
                            TextUtils.htmlEncode(cvAchievemnts.getAchiOriginization())));
                }
                if (!cvAchievemnts.getAchiDesc().isEmpty()) {
                    sb.append(String.format("<p>%s</p>",
                            TextUtils.htmlEncode(cvAchievemnts.getAchiDesc())));
                }
                // Achievements show only a single date, with no range.
                if (!cvAchievemnts.getAchiDate().isEmpty()) {
                    sb.append(String.format("<a href=\"#\">%s</a>",
                            TextUtils.htmlEncode(cvAchievemnts.getAchiDate())));
                }
                sb.append(String.format("</div>"));

            }
            sb.append(String.format(
                    "</div></div>"));

        }

        // Interests are listed as bare headings inside one two-column wrapper, closed by two pairs
        // of "</div>".
        if (cvInterestsList.size() != 0) {
            sb.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3>" +
                            "</div><div class=\"right\">",
                    TextUtils.htmlEncode(InterestsTitle)));
            sb.append(String.format(
                    "<div class=\"selection_education\">"
                            + "<div class=\"col2\" style=\"margin-bottom: 10px;\">"));
            for (CvInterests cvInterests : cvInterestsList) {
                sb.append(String.format("<h4>%s</h4>",
                        TextUtils.htmlEncode(cvInterests.getinterestname())));
            }
            sb.append(String.format("</div ></div >"));
            sb.append(String.format(
                    "</div ></div>"));

        }

        // Every field test reads the first record, while the printed value comes from the loop's
        // current record. With the usual single record, each row appears exactly when that field
        // is non-empty.
        if (TemplateCatagory.cvPersonals.size() != 0) {
            sb.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3>" +
                            "</div><div class=\"right\">" +
                            "<div class=\"selection_education\">" +
                            "<div class=\"col2\" style=\"margin-bottom: 10px;\">"
                    , TextUtils.htmlEncode(PersonalInfoTitle)));
            for (CvPersonal cvPersonal : TemplateCatagory.cvPersonals) {
                if (!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty()) {
                    sb.append(String.format("<p><span style=\"font-weight:bold;\">Father Name:</span> </br>%s</p>\n",
                            TextUtils.htmlEncode(cvPersonal.getFatherName())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty()) {
                    sb.append(String.format("<p><span style=\"font-weight:bold;\">Date Of Birth:</span> </br>%s</p>\n",
                            TextUtils.htmlEncode(cvPersonal.getDOB())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty()) {
                    sb.append(String.format("<p><span style=\"font-weight:bold;\">CNIC:</span> </br>%s</p>\n",
                            TextUtils.htmlEncode(cvPersonal.getNIC())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty()) {
                    sb.append(String.format("<p><span style=\"font-weight:bold;\">Nationality:</span> </br>%s</p>\n",
                            TextUtils.htmlEncode(cvPersonal.getNationality())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty()) {
                    sb.append(String.format("<p><span style=\"font-weight:bold;\">Martial Status:</span> </br>%s</p>\n",
                            TextUtils.htmlEncode(cvPersonal.getMaritalStatus())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty()) {
                    sb.append(String.format("<p><span style=\"font-weight:bold;\">Religion:</span> </br>%s</p>\n",
                            TextUtils.htmlEncode(cvPersonal.getReligion())));
                }


            }
            sb.append(String.format("</div></div></div></div>"));

        }


        // When demand is false, every stored reference is listed, and the heading appears even if
        // the list is empty. When it is true, a fixed placeholder line replaces the details.
        if (!TemplateCatagory.demand) {
            sb.append(String.format("<div class=\"section technical\">" +
                            "<div class=\"left\"><h3>%s</h3>" +
                            "</div><div class=\"right\">" +
                            "<div class=\"selection_education\" style=\"margin-bottom: 10px;\">"
                    , TextUtils.htmlEncode(ReferenceTitle)));

            for (CvReferance cvReferance : cvReferanceArrayList) {

                sb.append(String.format("<p>" +
                                "<h3 style=\"font-weight: bold6;\">%s</h3>\n" +
                                "<p>%s</p>\n" +
                                "<p>%s</p>" +
                                "<p>%s</p>\n" +
                                "<p>%s</p></p>"
                        , TextUtils.htmlEncode(cvReferance.getReferanceName()),
                        TextUtils.htmlEncode(cvReferance.getRaferanceDesignation()),
                        TextUtils.htmlEncode(cvReferance.getReferancePhone()), TextUtils.htmlEncode(cvReferance.getReferanceEmail()),
                        TextUtils.htmlEncode(cvReferance.getReferanceOrginization())));
            }
            sb.append(String.format("</div></div></div>"));
        } else if (TemplateCatagory.demand) {
            sb.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3>" +
                            "</div><div class=\"right\">" +
                            "<div class=\"selection_education\">" +
                            "<div class=\"col2\" style=\"margin-bottom: 10px;\">"
                    , TextUtils.htmlEncode(ReferenceTitle)));
            sb.append(String.format("<p>Request On Demand\n</p>"));
            sb.append(String.format("</div></div></div></div>"));
        }
        // Closes the container div opened in the header, then the body and html elements.
        sb.append(String.format(" </div>\n</body>\n</html>"));
        webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);

    }
    /**
     * Prints the WebView to the standard saving file and offers to open the result. The prompt
     * names the saved file.
     */
    public void createWebPrintJob(WebView webView) {
        // The progress dialog stays up until the asynchronous print reports back, and both
        // callbacks dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(ProfessionalFourGreen.this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        CvPdfView.createWebPrintJob(this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
            @Override
            public void success(String path) {
                progressDialog.dismiss();

                // The prompt uses the app name as its title and appends the saved file's name, so
                // "/x/Resume.pdf" shows "Resume.pdf".
                CvPdfView.openPdfFile(ProfessionalFourGreen.this, getString(R.string.app_name), "Do you want to open the pdf file? " + new File(path).getName(), path);
            }

            @Override
            public void failure() {
                progressDialog.dismiss();

            }
        });
    }

    /**
     * Marks the menu as open and animates each mini-button upward. Negative translationY moves a
     * view up, and the three dimensions 55, 105 and 155 stack the buttons one above another.
     */
    public void showFABMenu() {
        isFABOpen = true;


        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
    }

    /**
     * Translation 0 returns each mini-button to its laid-out position under the main button.
     */
    public void closeFABMenu() {
        isFABOpen = false;
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);
    }

    @Override
    public void onBackPressed() {
        // A back press while the menu is open only closes the menu. Only a back press with the
        // menu closed leaves the activity.
        if (!isFABOpen) {
            super.onBackPressed();
        } else {
            closeFABMenu();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_save, menu);
        // Returning true makes the inflated "main_save" menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();


        // The toolbar download item repeats the floating download button: it offers the ad, then
        // opens the rename dialog. The dialog only opens on API 19 (KitKat) or later.
        if (id == R.id.download) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                CvRenameDialog dialog = new CvRenameDialog();
                dialog.showDialog(ProfessionalFourGreen.this, webView);

            }
            // Returning true marks the item as handled, so the superclass never sees the download
            // action.
            return true;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests one interstitial for the unit ID in R.string.interstial_id. Within this class it
     * runs only from onCreate, so each activity instance loads at most one ad.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        ProfessionalFourGreen.this.interstitialAd = interstitialAd;

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                ProfessionalFourGreen.this.interstitialAd = null;
                                if (ads == 1) {

                                } else if (ads == 2) {

                                } else if (ads == 3) {

                                } else if (ads == 5) {

                                }

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                ProfessionalFourGreen.this.interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves the field null, and every export path then only
                        // logs that no ad was ready.
                        interstitialAd = null;

                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                    }
                });
    }
}
