/*
 * Builds a resume as one HTML page and shows it in a WebView, then lets the user save, email or
 * share that page as a PDF. onCreate reads custom section titles from the "textchangeprefs"
 * preferences and falls back to English defaults when a title is empty. It then decodes the JSON
 * lists stored in the "PersonalPref" preferences with Gson into this activity's lists, appends
 * HTML blocks for each non-empty section in a fixed order, and loads the result into webView. The
 * floating buttons and the menu hand webView either to CvRenameDialog or to CvPdfView, which
 * prints it to a PDF. An interstitial ad is loaded once and shown around these exports whenever it
 * is ready. The code reads the static fields cvPersonals, profilepictirepath and demand of
 * TemplateCatagory, and it calls cvPersonals.get(0) unconditionally, so that list must hold at
 * least one entry before this activity starts.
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
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the floating-button state, the ad reference and the section lists that onCreate fills once
 * and then turns into HTML.
 */
public class ProfessionalSinglePageOne extends Activity {
    /**
     * fab toggles the other three buttons, which slide up above it, and each of those three starts
     * a different export of webView.
     */
    FloatingActionButton fab, downloadfab, emailfab, sharefab;
    /**
     * Tracks whether the three export buttons are slid out; the fab click handler and
     * onBackPressed both read it to decide between opening and closing.
     */
    boolean isFABOpen = false;
    WebView webView;
    /**
     * Null until an ad finishes loading, and set back to null after a shown ad is dismissed or
     * fails to show, so every show call below is guarded by a null check.
     */
    InterstitialAd interstitialAd;

    /**
     * When enabled, swaps the platform part of the WebView's current user agent for a desktop
     * Linux one and turns on wide viewport and overview mode, so the page lays out at desktop
     * width and is zoomed out to fit. For example, "Mozilla/5.0 (Linux; Android 10; X)
     * AppleWebKit" becomes "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit". Passing false sets the
     * user agent to null, which returns the WebView to its default one.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Takes the text from the first "(" through the first ")"; for a user agent with
                // no "(" indexOf returns -1 and substring throws, and the catch then leaves
                // newUserAgent as the unchanged string read above.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            newUserAgent = null;
        }
        // The user agent and viewport settings are applied together, so both width handling and
        // the reported platform switch at once.
        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // Reloads so the new settings take effect; in onCreate this runs before
        // loadDataWithBaseURL, and that later call supplies the actual page.
        webView.reload();
    }
    File
            directory = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM + "/ResumeBuilder/");
    /**
     * Section headings are static, so they are shared by every instance, and each onCreate
     * overwrites them from preferences before the HTML is built.
     */
    static String ObjectivesTitle;
    static String QualificationsTitle;
    static String InterestsTitle;
    static String ProjectsTitle;
    static String AchievementsTitle;
    static String ExperienceTitle;
    static String PersonalInfoTitle;
    static String ReferenceTitle;

    /**
     * Each list starts empty and is filled only in onCreate from the stored JSON; a list that
     * stays empty makes its section disappear from the page.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cvactivity_resume_one);
        // The load runs in the background, so interstitialAd is still null here and taps that come
        // before the ad arrives only log a message.
        loadAd();
        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);

        webView = findViewById(R.id.webView);

        // The preferences handle is stored in a static field of CvSettings, so code there and here
        // read the same saved titles.
        CvSettings.textchangeSharedPreferences = getSharedPreferences("textchangeprefs", Context.MODE_PRIVATE);
        CvSettings.textchangeSharedPreferences.edit();
        // Each title uses the saved custom text when it is non-empty and otherwise a default. For
        // example, a saved "Career Goal" under objectiveschangetextPref gives that heading, while
        // an empty or absent key gives "Objectives".
        if (!CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "").isEmpty()) {
            ObjectivesTitle = CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "");
        } else {
            ObjectivesTitle = "Objectives";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "").isEmpty()) {
            QualificationsTitle = CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "");
        } else {
            QualificationsTitle = "Qualifications";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "").isEmpty()) {
            InterestsTitle = CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "");
        } else {
            InterestsTitle = "Interests";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "").isEmpty()) {
            ProjectsTitle = CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "");
        } else {
            ProjectsTitle = "Projects";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "").isEmpty()) {
            PersonalInfoTitle = CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "");
        } else {
            PersonalInfoTitle = "Personal Information";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "").isEmpty()) {
            ExperienceTitle = CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "");
        } else {
            ExperienceTitle = "Experience";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "").isEmpty()) {
            ReferenceTitle = CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "");
        } else {
            ReferenceTitle = "References";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "").isEmpty()) {
            AchievementsTitle = CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "");
        } else {
            AchievementsTitle = "Achievements";
        }

        // A single button opens or closes the export menu depending on isFABOpen.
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
        // Shows the ad when one is loaded and then always opens the rename dialog with webView; a
        // missing ad never blocks the export.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd != null) {
                    interstitialAd.show(ProfessionalSinglePageOne.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                CvRenameDialog cvRenameDialog = new CvRenameDialog();
                cvRenameDialog.showDialog(ProfessionalSinglePageOne.this, webView);
            }
        });

        // Prints the current page to a PDF at the path from CvFileUtils.getSavingFile() and offers
        // it to an app that can send it by mail.
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");
                // The dialog is dismissed in both the success and the failure callback, so it
                // cannot stay on screen after the print job ends.
                final ProgressDialog progressDialog = new ProgressDialog(ProfessionalSinglePageOne.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                // The print job finishes asynchronously, and the PDF is only attached once success
                // delivers the written file's path.
                CvPdfView.createWebPrintJob(ProfessionalSinglePageOne.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        // The File is built from the path reported by the print job, not from the
                        // path passed in, so the intent points at whatever file was actually
                        // written.
                        final File file = new File(path);
                        Intent email = new Intent(Intent.ACTION_SEND);
                        email.setType("application/pdf");
                        // The recipient is left empty for the user to fill in the mail app.
                        email.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app open the content
                        // URI, which it could not read from this app's storage otherwise.
                        email.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The authority string must match the FileProvider declared for this app,
                        // and the file must lie under that provider's configured paths, or
                        // getUriForFile throws IllegalArgumentException.
                        email.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ProfessionalSinglePageOne.this, "com.dorraro.cvcreator.resumemaker.fileprovider", file));
                        // The ad is shown after the send screen is started, so the export happens
                        // whether or not an ad is available.
                        startActivity(email);
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalSinglePageOne.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                    // On failure no intent is sent; only the progress dialog is closed and the ad
                    // is shown if ready.
                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalSinglePageOne.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });

            }
        });

        // Works like the email button but sets no EXTRA_EMAIL, so any app that accepts
        // application/pdf can receive the file.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");
                final ProgressDialog progressDialog = new ProgressDialog(ProfessionalSinglePageOne.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                CvPdfView.createWebPrintJob(ProfessionalSinglePageOne.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        final File file = new File(path);
                        Intent email = new Intent(Intent.ACTION_SEND);
                        email.setType("application/pdf");
                        email.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        email.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ProfessionalSinglePageOne.this, "com.dorraro.cvcreator.resumemaker.fileprovider", file));
                        startActivity(email);
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalSinglePageOne.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalSinglePageOne.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });

            }
        });

        // The resume data preferences handle is kept in a static field of TemplateCatagory, so
        // this class reads the same store that other code writes to.
        TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref", Context.MODE_PRIVATE);

        TemplateCatagory.personalInfoSharedPreferences.edit();


        // Each block follows one pattern: read the JSON under a key with "" as the default, decode
        // it as a typed list with a TypeToken, and copy each element into this activity's list.
        // Gson returns null for empty input, so a missing key leaves the list empty instead of
        // failing.
        Gson gson4 = new Gson();
        String json4 = TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey", "");
        java.lang.reflect.Type type4 = new TypeToken<List<CvExperience>>() {
        }.getType();
        // Experience entries keep company, designation, start date, end date and job description,
        // in the order the constructor takes them.
        List<CvExperience> newcontacts2 = gson4.fromJson(json4, type4);
        if (newcontacts2 != null) {
            for (int i = 0; i < newcontacts2.size(); i++) {
                CvExperience cvExperience = new CvExperience(newcontacts2.get(i).getCompanyname(),
                        newcontacts2.get(i).getDesignation(), newcontacts2.get(i).getStartDate(),
                        newcontacts2.get(i).getEndDate(), newcontacts2.get(i).getJobDescription());
                cvExperiences.add(cvExperience);

            }

        }
        // Managerial skills are stored as single strings, and each one becomes one bullet in the
        // Key Skills section.
        Gson gson5 = new Gson();
        String json5 = TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey", "");
        java.lang.reflect.Type type5 = new TypeToken<List<CvManagmentSkills>>() {
        }.getType();
        List<CvManagmentSkills> newman = gson5.fromJson(json5, type5);
        if (newman != null) {
            for (int i = 0; i < newman.size(); i++) {
                CvManagmentSkills cvManagmentSkills = new CvManagmentSkills(newman.get(i).getManagmentskill());
                cvManagmentSkillsses.add(cvManagmentSkills);
            }
        }
        Gson gson6 = new Gson();
        String json6 = TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey", "");
        java.lang.reflect.Type type6 = new TypeToken<List<CvQualification>>() {
        }.getType();
        // Qualifications keep degree, institute and a date range; all four values are rendered
        // later.
        List<CvQualification> newcontacts3 = gson6.fromJson(json6, type6);
        if (newcontacts3 != null) {
            for (int i = 0; i < newcontacts3.size(); i++) {
                CvQualification cvQualification = new CvQualification(newcontacts3.get(i).getDegreeName(),
                        newcontacts3.get(i).getInstituteName(), newcontacts3.get(i).getStartDate(),
                        newcontacts3.get(i).getEndDate());
                cvQualifications.add(cvQualification);

            }

        }

        Gson gson7 = new Gson();
        String json7 = TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey", "");
        java.lang.reflect.Type type7 = new TypeToken<List<CvTechniqalSkills>>() {
        }.getType();
        // Technical skills carry a percentage as well, but only the skill name is written into the
        // page below.
        List<CvTechniqalSkills> newtech = gson7.fromJson(json7, type7);
        if (newtech != null) {
            for (int i = 0; i < newtech.size(); i++) {
                CvTechniqalSkills cvTechniqalSkills = new CvTechniqalSkills(newtech.get(i).gettechniqalskill(),
                        newtech.get(i).getSkillpercentage());
                technicalskills.add(cvTechniqalSkills);
            }
        }


        Gson gson8 = new Gson();
        String json8 = TemplateCatagory.personalInfoSharedPreferences.getString("interestKey", "");
        java.lang.reflect.Type type8 = new TypeToken<List<CvInterests>>() {
        }.getType();
        // Interests are single names and become bullets in their own section.
        List<CvInterests> newinterest = gson8.fromJson(json8, type8);
        if (newinterest != null) {
            for (int i = 0; i < newinterest.size(); i++) {
                CvInterests cvInterests = new CvInterests(newinterest.get(i).getinterestname());
                cvInterestsList.add(cvInterests);
            }

        }
        Gson gson9 = new Gson();
        String json9 = TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey", "");
        java.lang.reflect.Type type9 = new TypeToken<List<CvProjects>>() {
        }.getType();
        // Projects keep name, description, dates and URL; the URL and description are optional
        // when rendered.
        List<CvProjects> newproject = gson9.fromJson(json9, type9);
        if (newproject != null) {
            for (int i = 0; i < newproject.size(); i++) {
                CvProjects cvProjects = new CvProjects(newproject.get(i).getProjectName(),
                        newproject.get(i).getProjectDescription(), newproject.get(i).getStartDate(),
                        newproject.get(i).getEndDate(), newproject.get(i).getProjectUrl());
                cvProjectsArrayList.add(cvProjects);

            }

        }
        Gson gson10 = new Gson();
        String json10 = TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey", "");
        java.lang.reflect.Type type10 = new TypeToken<List<CvAchievemnts>>() {
        }.getType();
        // Achievements keep title, date, organisation and description, and the description line is
        // skipped when it is empty.
        List<CvAchievemnts> newaac = gson10.fromJson(json10, type10);
        if (newaac != null) {
            for (int i = 0; i < newaac.size(); i++) {
                CvAchievemnts cvAchievemnts = new CvAchievemnts(newaac.get(i).getAchiTitle(),
                        newaac.get(i).getAchiDate(), newaac.get(i).getAchiOriginization(), newaac.get(i).getAchiDesc());
                cvAchievemntsArrayList.add(cvAchievemnts);

            }

        }
        Gson gson11 = new Gson();
        String json11 = TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey", "");
        java.lang.reflect.Type type11 = new TypeToken<List<CvLanguages>>() {
        }.getType();
        // Languages carry an expertise value too, but only the language name appears on the page.
        List<CvLanguages> lan = gson11.fromJson(json11, type11);
        if (lan != null) {
            for (int i = 0; i < lan.size(); i++) {
                CvLanguages cvLanguages = new CvLanguages(lan.get(i).getLanguage(),
                        lan.get(i).getExperties());
                cvLanguagesArrayList.add(cvLanguages);
            }

        }
        Gson gson12 = new Gson();
        String json12 = TemplateCatagory.personalInfoSharedPreferences.getString("RefKey", "");
        java.lang.reflect.Type type12 = new TypeToken<List<CvReferance>>() {
        }.getType();
        // References keep name, designation, phone, email and organisation; whether they are
        // printed depends on TemplateCatagory.demand.
        List<CvReferance> newref = gson12.fromJson(json12, type12);
        if (newref != null) {
            for (int i = 0; i < newref.size(); i++) {
                CvReferance cvReferance = new CvReferance(newref.get(i).getReferanceName(),
                        newref.get(i).getRaferanceDesignation(), newref.get(i).getReferancePhone(),
                        newref.get(i).getReferanceEmail(), newref.get(i).getReferanceOrginization());
                cvReferanceArrayList.add(cvReferance);

            }

        }
        // The page is appended in this order: header with photo, name and contacts, then
        // objective, experience, key skills, qualifications, projects, interests, achievements,
        // languages, personal information and references.
        StringBuilder builder = new StringBuilder();
        // Desktop mode is set before the page is loaded so the page is laid out at desktop width
        // from the start.
        setDesktopMode(webView, true);
        // String.format with no arguments returns this text unchanged, since the fragment contains
        // no format specifiers.
        builder.append(String.format("<html lang=\"en\"\n" +
                "><head><meta charset=\"utf-8\">" +
                "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=yes\">" +
                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/ProfessionalSinglePage/assets/css/cvfont-awesome.min.css\">" +
                "<link href=\"https://fonts.googleapis.com/css?family=Open+Sans:400,700,800\" rel=\"stylesheet\">" +
                "<link href=\"file:///android_asset/ProfessionalSinglePage/assets/css/style.css\" rel=\"stylesheet\" type=\"text/css\" >" +
                "</head>" +
                "<body >" +
                "<div id=\"wrapper\">" +
                "<div class=\"container\">" +
                "<div class=\"container_inner\">" +
                "<div class=\"top_header\">" +
                "<div class=\"main-text\"><div class=\"left02\">"));
        if (TemplateCatagory.profilepictirepath != null) {
            builder.append(String.format("<div class=\"img-about\"><img src=\"%s\" alt=\"\" /></div>", "file:///" + TemplateCatagory.profilepictirepath));
        }

        // get(0) throws IndexOutOfBoundsException when cvPersonals is empty, and the isEmpty calls
        // that follow need non-null getter values.
        builder.append(String.format("<h1 id=\"name\">%s</h1></div>", escapeHtml(TemplateCatagory.cvPersonals.get(0).getFullname())));
        // Opens the right-hand header column, where contact lines are listed right-aligned with
        // their icon after the text.
        builder.append(String.format("<div class=\"right02\"><ul style=\"font-size: 12px; color: #fff; text-align: right; line-height: 18px; margin-top: 101px;\">"));
        // Each contact line is written only when its value is non-empty, so a missing phone leaves
        // no empty bullet behind.
        if (!TemplateCatagory.cvPersonals.get(0).getPhone().isEmpty()) {
            builder.append(String.format("<li>%s<i class=\"fa fa-phone-square\" style=\"margin-left: 10px; margin-right: 1px;font-size: 14px;\"></i></li>", escapeHtml(TemplateCatagory.cvPersonals.get(0).getPhone())));
        }
        if (!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()) {
            builder.append(String.format("<li>%s<i class=\"fa fa-envelope\" style=\"margin-left: 10px;font-size: 13px;\"></i></li>", escapeHtml(TemplateCatagory.cvPersonals.get(0).getWebsite())));
        }
        if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {

            builder.append(String.format("<li>%s<i class=\"fa fa-globe\" style=\"margin-left: 10px; margin-right: 1px;font-size: 14px;\"></i></li>", escapeHtml(TemplateCatagory.cvPersonals.get(0).getAddress())));
        }

        builder.append(String.format("</ul></div></div>" +
                "</div>" +
                "<div class=\"left\">" +
                "<div id=\"customer\">"));
        // The objective block is written only for non-empty text; it and the experience block
        // carry data-sort values 1 and 2.
        if (!TemplateCatagory.cvPersonals.get(0).getCareerobjective().isEmpty()) {
            builder.append(String.format("<div id=\"sortObective\" class=\"sortItems\" data-sort='1'><div class=\"main-text\"><h3 class=\"careerobjective\">%s</h3><p id=\"objective\">%s</p></div></div>", escapeHtml(ObjectivesTitle), escapeHtml(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));
        }
        // Each job adds a date range on the left and the designation plus "At" and the company on
        // the right.
        if (cvExperiences.size() != 0) {
            builder.append(String.format("<div id=\"sortWork\" class=\"sortItems\" data-sort='2'><div class=\"main-text experience\"><h3 class=\"hexperience\">%s </h3>", escapeHtml(ExperienceTitle)));
            // Values from saved data are escaped, so a '<' or '&' in any field shows as text
            // instead of changing the page structure.
            for (CvExperience cvExperience : cvExperiences) {
                builder.append(String.format("<div class=\"common experience\"  id=\"work1\">" +
                                "<div class=\"left01\">" +
                                "<p><span id=\"orgfrom1\">%s</span> - <span id=\"orgto1\">%s</span></p>" +
                                "</div>" +
                                "<div class=\"right01\">" +
                                "<h4><span id=\"designation1\">%s</span></h4>" +
                                "<h6><span id=\"organization1\"><span style=\"font-weight: normal; font-size:12px; color:#0c90cc;\">At </span>%s</span></h6>", escapeHtml(cvExperience.getStartDate()), escapeHtml(cvExperience.getEndDate()),
                        escapeHtml(cvExperience.getDesignation()), escapeHtml(cvExperience.getCompanyname())));
                // The description div is optional, so a job without one ends right after the
                // company line.
                if (!cvExperience.getJobDescription().isEmpty()) {
                    builder.append(String.format("<div class=\"text\">%s</div>", escapeHtml(cvExperience.getJobDescription())));
                }
                // Closes the right01 and the common experience divs opened for this job.
                builder.append(String.format("</div></div>"));
            }
            // Closes the main-text and sortWork divs once every job has been written.
            builder.append(String.format("</div>\n" +
                    "</div>\n"));
        }

        // The Key Skills heading is fixed text. It appears when either list has entries, with
        // managerial skills listed first; for example two managerial and one technical skill give
        // three bullets.
        if (cvManagmentSkillsses.size() != 0 || technicalskills.size() != 0) {

            builder.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>Key Skills</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keySkills\">\n"));
            if (cvManagmentSkillsses.size() != 0) {
                for (CvManagmentSkills cvManagmentSkills : cvManagmentSkillsses) {
                    builder.append(String.format("<li>%s</li>\n", escapeHtml(cvManagmentSkills.getManagmentskill())));

                }
            }
            if (technicalskills.size() != 0) {
                for (CvTechniqalSkills cvTechniqalSkills : technicalskills) {
                    builder.append(String.format("<li>%s</li>\n", escapeHtml(cvTechniqalSkills.gettechniqalskill())));
                }
            }

            builder.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"
            ));
        }
        // Each qualification writes the degree as a heading, the institute as a sub-line and the
        // dates as "start - end".
        if (cvQualifications.size() != 0) {

            builder.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<article>\n", escapeHtml(QualificationsTitle)));
            for (CvQualification cvQualification : cvQualifications) {
                builder.append(String.format("<h2>%s</h2>\n" +
                        "<p class=\"subDetails\">%s</p>\n" +
                        "<p>%s - %s</p>", escapeHtml(cvQualification.getDegreeName()), escapeHtml(cvQualification.getInstituteName()),
                        escapeHtml(cvQualification.getStartDate()), escapeHtml(cvQualification.getEndDate())));
            }
            builder.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }
        // The dates are always written, while the URL line and the description line each appear
        // only when non-empty.
        if (cvProjectsArrayList.size() != 0) {

            builder.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<article>\n", escapeHtml(ProjectsTitle)));
            for (CvProjects cvProjects : cvProjectsArrayList) {

                builder.append(String.format("<h2>%s</h2>\n", escapeHtml(cvProjects.getProjectName())));
                if (!cvProjects.getProjectUrl().isEmpty()) {
                    builder.append(String.format("<p class=\"subDetails\" style=\"color:Blue;\">%s</p>\n", escapeHtml(cvProjects.getProjectUrl())));
                }
                builder.append(String.format("<p>%s - %s</p>\n", escapeHtml(cvProjects.getStartDate()), escapeHtml(cvProjects.getEndDate())));
                if (!cvProjects.getProjectDescription().isEmpty()) {
                    builder.append(String.format("<p style=\"margin-top:-15px;\">%s</p>", escapeHtml(cvProjects.getProjectDescription())));
                }
            }
            builder.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }


        // Interests reuse the keySkills list style, one bullet per stored name.
        if (cvInterestsList.size() != 0) {

            builder.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keySkills\">\n", escapeHtml(InterestsTitle)));
            for (CvInterests cvInterests : cvInterestsList) {
                builder.append(String.format("<li>%s</li>\n",
                        escapeHtml(cvInterests.getinterestname())));

            }
            builder.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }

        // Each achievement writes its title, organisation and date, followed by the description
        // when there is one.
        if (cvAchievemntsArrayList.size() != 0) {

            builder.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<article>\n", escapeHtml(AchievementsTitle)));
            for (CvAchievemnts cvAchievemnts : cvAchievemntsArrayList) {

                builder.append(String.format("<h2>%s</h2>\n" +
                                "<p class=\"subDetails\">%s</p>\n" +
                                "<p>%s</p>\n", escapeHtml(cvAchievemnts.getAchiTitle()),
                        escapeHtml(cvAchievemnts.getAchiOriginization()), escapeHtml(cvAchievemnts.getAchiDate())));
                if (!cvAchievemnts.getAchiDesc().isEmpty()) {
                    builder.append(String.format("<p style=\"margin-top:-15px;\">%s</p>", escapeHtml(cvAchievemnts.getAchiDesc())));
                }
            }
            builder.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }


        // The Languages heading is fixed text and is not read from preferences.
        if (cvLanguagesArrayList.size() != 0) {

            builder.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>Languages</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keySkills\">\n"));
            for (CvLanguages cvLanguages : cvLanguagesArrayList) {
                builder.append(String.format("<li>%s</li>\n",
                        escapeHtml(cvLanguages.getLanguage())));

            }
            builder.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }
        // The personal block is written whenever cvPersonals has entries; each labelled line is
        // added only when its field is non-empty.
        if (TemplateCatagory.cvPersonals.size() != 0) {

            builder.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keypersonal\">\n", escapeHtml(PersonalInfoTitle)));
            for (CvPersonal cvPersonal : TemplateCatagory.cvPersonals) {

                if (!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty()) {
                    builder.append(String.format("<li><span style=\"font-weight:bold;\">Father Name:</span> %s</li>\n",
                            escapeHtml(cvPersonal.getFatherName())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty()) {
                    builder.append(String.format("<li><span style=\"font-weight:bold;\">Date Of Birth:</span> %s</li>\n",
                            escapeHtml(cvPersonal.getDOB())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty()) {
                    builder.append(String.format("<li><span style=\"font-weight:bold;\">CNIC:</span> %s</li>\n",
                            escapeHtml(cvPersonal.getNIC())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty()) {
                    builder.append(String.format("<li><span style=\"font-weight:bold;\">Nationality:</span> %s</li>\n",
                            escapeHtml(cvPersonal.getNationality())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty()) {
                    builder.append(String.format("<li><span style=\"font-weight:bold;\">Martial Status:</span> %s</li>\n",
                            escapeHtml(cvPersonal.getMaritalStatus())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty()) {
                    builder.append(String.format("<li><span style=\"font-weight:bold;\">Religion:</span> %s</li>\n",
                            escapeHtml(cvPersonal.getReligion())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {
                    builder.append(String.format("<li><span style=\"font-weight:bold;\">Address:</span> %s</li>\n",
                            escapeHtml(cvPersonal.getAddress())));
                }
            }
            builder.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }

        // The references section is always written, even when there are no references, so its
        // heading still appears with an empty article.
        builder.append(String.format("<section>\n" +
                "<div class=\"sectionTitle\">\n" +
                "<h1>%s</h1>\n" +
                "</div>\n" +
                "<div class=\"sectionContent\">\n" +
                "<article>\n", escapeHtml(ReferenceTitle)));
        // When demand is set, a single "Request On Demand" line replaces the stored references.
        if (!TemplateCatagory.demand) {
            for (CvReferance cvReferance : cvReferanceArrayList) {
                builder.append(String.format("<h2>%s</h2>\n" +
                                "<p class=\"subDetails\">%s</p>\n" +
                                "<p>%s</p><p style=\"margin-top:-20px;\">%s</p>\n" +
                                "<p style=\"margin-top:-16px;\">%s</p>",

                        escapeHtml(cvReferance.getReferanceName()), escapeHtml(cvReferance.getRaferanceDesignation()),
                        escapeHtml(cvReferance.getReferancePhone()), escapeHtml(cvReferance.getReferanceEmail()),
                        escapeHtml(cvReferance.getReferanceOrginization())));
            }
        } else if (TemplateCatagory.demand) {
            builder.append(String.format("<h2>Request On Demand</h2>\n"));
        }

        // Closes the last section along with the body and html elements, completing the document
        // string.
        builder.append(String.format("</article>\n" +
                "</div>\n" +
                "<div class=\"clear\"></div>\n" +
                "</section>\n" +
                "</body>\n" +
                "</html>"));


        // The whole page is passed to the WebView in one call, with no base URL and no history
        // URL.
        webView.loadDataWithBaseURL(null, builder.toString(), "text/html", "utf-8", null);
    }

    /**
     * TextUtils.htmlEncode turns the characters <, >, &, quotes and apostrophes into entities; for
     * example "R&D <Lead>" becomes "R&amp;D &lt;Lead&gt;". Null is passed through as null, and
     * String.format then prints it as "null".
     */
    private static String escapeHtml(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    /**
     * Prints webView to the PDF path from CvFileUtils and, on success, asks the user through
     * CvPdfView.openPdfFile whether to open the file, naming it in the message.
     */
    public void createWebPrintJob(WebView webView) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        CvPdfView.createWebPrintJob(this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
            @Override
            public void success(String path) {
                progressDialog.dismiss();
                CvPdfView.openPdfFile(ProfessionalSinglePageOne.this, getString(R.string.app_name), "Do you want to open the pdf file? " + new File(path).getName(), path);
            }

            @Override
            public void failure() {
                // On failure only the dialog is closed and nothing else is reported.
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Sets the flag and slides the three buttons upward by growing dimension offsets (standard_55,
     * standard_105, standard_155), so they stack above fab without overlapping.
     */
    public void showFABMenu() {
        isFABOpen = true;

        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));

        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));

        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));


    }

    /**
     * Sets translationY back to zero, which returns each button to its position in the layout
     * behind fab.
     */
    public void closeFABMenu() {
        isFABOpen = false;

        downloadfab.animate().translationY(0);

        emailfab.animate().translationY(0);

        sharefab.animate().translationY(0);

    }

    @Override
    public void onBackPressed() {

        if (!isFABOpen) {
            super.onBackPressed();
        } else {
            closeFABMenu();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.download) {
            CvRenameDialog cvRenameDialog;
            if (interstitialAd != null) {
                // The ad is shown when ready, and the rename dialog is still opened, so a missing
                // ad never blocks saving.
                interstitialAd.show(ProfessionalSinglePageOne.this);
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            // Below API 19 (KITKAT) no dialog is opened, yet the item is still reported as
            // handled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                cvRenameDialog = new CvRenameDialog();
                cvRenameDialog.showDialog(this, webView);
            }


            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests one interstitial with the unit id from R.string.interstial_id. When it arrives, it
     * is stored and given a callback that clears the reference after it is dismissed or fails to
     * show, so each loaded ad is shown at most once. No new load is requested here, so later show
     * attempts only log a message.
     */
    public void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(ProfessionalSinglePageOne.this, getResources().getString(R.string.interstial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        ProfessionalSinglePageOne.this.interstitialAd = interstitialAd;
                        ProfessionalSinglePageOne.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                ProfessionalSinglePageOne.this.interstitialAd = null;
                                if (ads == 1 || ads == 2 || ads == 3 || ads == 5) {
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                ProfessionalSinglePageOne.this.interstitialAd = null;

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load leaves the reference null, so every show site falls back
                        // to logging.
                        interstitialAd = null;
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }
                });
    }
}
