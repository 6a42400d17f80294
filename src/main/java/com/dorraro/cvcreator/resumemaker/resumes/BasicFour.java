/*
 * Builds a resume as one HTML page inside a WebView and turns that page into a PDF to save, email
 * or share, with an interstitial ad shown around those actions. onCreate wires a main floating
 * button that fans out three action buttons. It then reads section headings from the
 * "textchangeprefs" store and resume entries from JSON lists in "PersonalPref", and copies them
 * into one list per section. Finally it appends HTML for each non-empty section and loads the
 * page. The save, email and share paths all pass the same WebView to CvRenameDialog or CvPdfView,
 * so they print whatever page onCreate built. The one interstitial loaded at startup is shared by
 * every action and is cleared after a single use.
 */
package com.dorraro.cvcreator.resumemaker.resumes;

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

/**
 * Activity whose whole screen is the generated resume page; the section lists below are instance
 * fields, so each new instance starts empty and fills them once in onCreate.
 */
public class BasicFour extends AppCompatActivity {
    /**
     * Assigned inside onCreate's try block, after the button listeners are set; the listeners read
     * this field only when clicked, so by then they see the loaded view.
     */
    WebView webView;
    /**
     * Holds the loaded interstitial, or null before loading finishes, after a failed load, and
     * after the ad has been dismissed or failed to show; every caller checks for null before
     * calling show.
     */
    InterstitialAd interstitialAd;

    /**
     * Section headings are static, so every instance shares them and each onCreate overwrites
     * them; each takes the user's saved text or, when that text is missing or empty, a built-in
     * default.
     */
    static String PersonalInfoTitle;
    static String ObjectivesTitle;
    static String QualificationsTitle;
    static String InterestsTitle;
    static String ProjectsTitle;
    static String ExperienceTitle;
    static String ReferenceTitle;
    static String AchievementsTitle;
    /**
     * fab toggles the menu; the other three buttons rest under it until showFABMenu slides them
     * up.
     */
    FloatingActionButton fab,downloadfab, emailfab,sharefab;
    int ads=0;

    File directory = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM + "/ResumeBuilder/");
    /**
     * One list per resume section, filled from the saved JSON in onCreate; a section is written
     * into the page only when its list has at least one entry.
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
     * True while the three action buttons are raised; read by the main button's click handler and
     * by back navigation.
     */
    boolean isFABOpen = false;

    /**
     * Raises the three buttons by growing distances (standard_55, standard_105, standard_155), so
     * they stack in a column above the main button instead of overlapping each other.
     */
    public void showFABMenu() {
        isFABOpen = true;
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
    }

    /**
     * A translation of zero returns each button to its layout position, hidden under the main
     * button.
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
    /**
     * Makes the WebView identify itself as a desktop browser, so the page lays out at desktop
     * width. The platform span of the user agent, from the first "(" through the first ")", is
     * replaced with a desktop Linux string: an agent containing "(Linux; Android 10; K)" gets
     * exactly that span swapped. If the agent has no "(", indexOf returns -1 and substring throws.
     * The catch then keeps the unchanged agent, and the viewport settings below still apply.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A null agent makes WebSettings fall back to the WebView's default agent, undoing the
            // desktop string.
            newUserAgent = null;
        }

        webView.getSettings().setUserAgentString(newUserAgent);
        // Wide viewport and overview mode follow the same flag. Desktop mode therefore also zooms
        // out to fit the wide layout, and turning it off undoes all three settings together.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // Reloads so the new agent and viewport settings apply to whatever content the view
        // already holds.
        webView.reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.cvactivity_resume_four);
        // Loading starts before anything else, which gives the ad the whole page-building time to
        // arrive; until onAdLoaded runs, interstitialAd stays null.
        loadAd();
        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);

        // The main button opens or closes the fanned menu depending on the current isFABOpen
        // value.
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

        // Save path: CvRenameDialog receives the activity and the WebView and handles naming and
        // writing the PDF itself.
        downloadfab.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                CvRenameDialog dialog = new CvRenameDialog();
                dialog.showDialog(BasicFour.this, webView);

            }
        });

        // Email path: prints the page to a PDF, then offers the file to other apps through a send
        // intent with an empty recipient list.
        emailfab.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");

                // A spinner covers the screen while the print job runs; both callbacks dismiss it,
                // so it never stays up after the job ends either way.
                final ProgressDialog progressDialog = new ProgressDialog(BasicFour.this);

                progressDialog.setMessage("Please wait");
                progressDialog.show();
                // The PDF is written to the file returned by CvFileUtils.getSavingFile(), and the
                // success callback receives the path that was written.
                CvPdfView.createWebPrintJob(BasicFour.this, webView, CvFileUtils.getSavingFile(),
                        new CvPdfView.Callback() {
                            @Override
                            public void success(final String path) {

                                progressDialog.dismiss();

                                File file = new File(path);
                                // ACTION_SEND with the PDF mime type lets the user choose any app
                                // that accepts a shared PDF.
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("application/pdf");
                                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                                // setFlags replaces all existing flags, so it has to run before
                                // addFlags; in the other order, the read grant would be wiped.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // FileProvider converts the file into a content URI. The authority
                                // string must match a provider declared for this app, or
                                // getUriForFile throws. The read grant added above lets the chosen
                                // app open that URI.
                                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BasicFour.this,
                                        "com.dorraro.cvcreator.resumemaker.fileprovider", file));

                                startActivity(intent);

                                // The ad is shown right after the chooser starts. It is single-use
                                // and nothing in this class loads another, so after the first
                                // showing, later presses only log.
                                if (interstitialAd != null) {
                                    interstitialAd.show(BasicFour.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }

                            @Override
                            public void failure() {
                                progressDialog.dismiss();
                                // A failed print shows no message of its own; the spinner is
                                // closed and the ad is still offered.
                                if (interstitialAd != null) {
                                    interstitialAd.show(BasicFour.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }

                            }
                        });

            }
        });
        // Share path: the same print-then-send sequence as the email path, except that no
        // recipient is set on the intent.
        sharefab.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");

                final ProgressDialog progressDialog = new ProgressDialog(BasicFour.this);

                progressDialog.setMessage("Please wait");
                progressDialog.show();
                CvPdfView.createWebPrintJob(BasicFour.this, webView, CvFileUtils.getSavingFile(),
                        new CvPdfView.Callback() {
                            @Override
                            public void success(final String path) {

                                progressDialog.dismiss();

                                File file = new File(path);
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("application/pdf");
                                // The same flag order as the email path: setFlags first, then the
                                // read grant added on top of it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BasicFour.this,
                                        "com.dorraro.cvcreator.resumemaker.fileprovider", file));
                                startActivity(intent);
                                // Uses the same single-use ad as the other actions, so only the
                                // first action that reaches this point after loading actually
                                // shows it.
                                if (interstitialAd != null) {
                                    interstitialAd.show(BasicFour.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }

                            @Override
                            public void failure() {
                                progressDialog.dismiss();
                                if (interstitialAd != null) {
                                    interstitialAd.show(BasicFour.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }
                        });

            }
        });

        // All page building sits in one try block. Any exception, such as an empty
        // TemplateCatagory.cvPersonals or a null field value, is only printed, and the generated
        // page is then never loaded into the WebView.
        try {
            webView = findViewById(R.id.webView);
            // The headings store is kept in a static field on CvSettings, so it is reachable
            // through that field from other classes as well as read here by key.
            CvSettings.textchangeSharedPreferences = getSharedPreferences("textchangeprefs", Context.MODE_PRIVATE);
            CvSettings.textchangeSharedPreferences.edit();

            //getting and setting objective title
            if (!CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "").isEmpty()) {
                // Each heading follows one pattern: a saved non-empty value wins, and a missing
                // key or an empty value falls to the default, so no heading is ever blank. For
                // example, an empty "objectiveschangetextPref" gives "Objectives".
                ObjectivesTitle = CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "");
            } else {
                ObjectivesTitle = "Objectives";
            }

            //getting and setting qualifications title
            if (!CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "").isEmpty()) {
                QualificationsTitle = CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "");
            } else {
                QualificationsTitle = "Qualifications";
            }

            //getting and setting interest title
            if (!CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "").isEmpty()) {
                InterestsTitle = CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "");
            } else {
                InterestsTitle = "Interests";
            }

            //getting and setting projects title
            if (!CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "").isEmpty()) {
                ProjectsTitle = CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "");
            } else {
                ProjectsTitle = "Projects";
            }
            //getting and setting Personal title
            if (!CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "").isEmpty()) {
                PersonalInfoTitle = CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "");
            } else {
                PersonalInfoTitle = "Personal Information";
            }
            //getting and setting experience title
            if (!CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "").isEmpty()) {
                ExperienceTitle = CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "");
            } else {
                ExperienceTitle = "Experience";
            }
            //getting and setting Reference title
            if (!CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "").isEmpty()) {
                ReferenceTitle = CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "");
            } else {
                ReferenceTitle = "References";
            }
            //getting and setting Achievemnts title
            if (!CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "").isEmpty()) {
                AchievementsTitle = CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "");
            } else {
                AchievementsTitle = "Achievements";
            }

            // Resume entries come from a second store, "PersonalPref", which is also exposed
            // through a static field, this time on TemplateCatagory.
            TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref", MODE_PRIVATE);
            TemplateCatagory.personalInfoSharedPreferences.edit();

            // Every section below repeats one pattern. A JSON array is read by key, Gson builds a
            // typed list through a TypeToken, and each element is copied into this activity's list
            // through the model's constructor. When Gson returns null, as when nothing was saved
            // under the key, the copy is skipped and the section list stays empty.
            List<CvExperience> savExpList;
            Gson gson = new Gson();
            String json = TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey", "");
            // The anonymous TypeToken subclass keeps the element type List<CvExperience> at
            // runtime, so Gson creates CvExperience objects rather than generic maps.
            Type type = new TypeToken<List<CvExperience>>() {
            }.getType();
            savExpList = gson.fromJson(json, type);
            if (savExpList != null) {
                for (int i = 0; i < savExpList.size(); i++) {
                    // Fields are passed in constructor order: company, designation, start date,
                    // end date, job description.
                    CvExperience cvExperience = new CvExperience(savExpList.get(i).getCompanyname(), savExpList.get(i).getDesignation(),
                            savExpList.get(i).getStartDate(), savExpList.get(i).getEndDate(), savExpList.get(i).getJobDescription());
                    cvExperiences.add(cvExperience);
                }
            }

            List<CvManagmentSkills> savManagmentSkillsList;
            Gson gson2 = new Gson();
            String json2 = TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey", "");
            Type type2 = new TypeToken<List<CvManagmentSkills>>() {
            }.getType();
            savManagmentSkillsList = gson2.fromJson(json2, type2);
            if (savManagmentSkillsList != null) {
                for (int i = 0; i < savManagmentSkillsList.size(); i++) {
                    // Each management skill carries only its name.
                    CvManagmentSkills cvSkill = new CvManagmentSkills(savManagmentSkillsList.get(i).getManagmentskill());
                    cvManagmentSkillsses.add(cvSkill);
                }
            }

            List<CvQualification> savQuaList;
            Gson gson3 = new Gson();
            String json3 = TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey", "");
            Type type3 = new TypeToken<List<CvQualification>>() {
            }.getType();
            savQuaList = gson3.fromJson(json3, type3);
            if (savQuaList != null) {
                for (int i = 0; i < savQuaList.size(); i++) {
                    // Qualifications carry degree, institute and a start and end date.
                    CvQualification cvQualification = new CvQualification(savQuaList.get(i).getDegreeName(), savQuaList.get(i).getInstituteName(),
                            savQuaList.get(i).getStartDate(), savQuaList.get(i).getEndDate());
                    cvQualifications.add(cvQualification);
                }
            }

            List<CvTechniqalSkills> savTechniqalSkillsList;
            Gson gson4 = new Gson();
            String json4 = TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey", "");
            Type type4 = new TypeToken<List<CvTechniqalSkills>>() {
            }.getType();
            savTechniqalSkillsList = gson4.fromJson(json4, type4);
            if (savTechniqalSkillsList != null) {
                for (int i = 0; i < savTechniqalSkillsList.size(); i++) {
                    // Technical skills keep the skill name and a percentage string that the page
                    // later uses both as text and as a bar width.
                    CvTechniqalSkills cvTechniqalSkill = new CvTechniqalSkills(savTechniqalSkillsList.get(i).gettechniqalskill(),
                            savTechniqalSkillsList.get(i).getSkillpercentage());
                    technicalskills.add(cvTechniqalSkill);
                }
            }

            List<CvInterests> savInterestList;
            Gson gson5 = new Gson();
            String json5 = TemplateCatagory.personalInfoSharedPreferences.getString("interestKey", "");
            Type type5 = new TypeToken<List<CvInterests>>() {
            }.getType();
            savInterestList = gson5.fromJson(json5, type5);
            if (savInterestList != null) {
                for (int i = 0; i < savInterestList.size(); i++) {
                    // Each interest carries only its name.
                    CvInterests cvInterests = new CvInterests(savInterestList.get(i).getinterestname());
                    cvInterestsList.add(cvInterests);
                }
            }

            List<CvProjects> savProjectsList;
            Gson gson6 = new Gson();
            String json6 = TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey", "");
            Type type6 = new TypeToken<List<CvProjects>>() {
            }.getType();
            savProjectsList = gson6.fromJson(json6, type6);
            if (savProjectsList != null) {
                for (int i = 0; i < savProjectsList.size(); i++) {
                    // Projects also carry a URL, which the page prints as a subheading when it is
                    // present.
                    CvProjects cvProject = new CvProjects(savProjectsList.get(i).getProjectName(), savProjectsList.get(i).getProjectDescription(),
                            savProjectsList.get(i).getStartDate(), savProjectsList.get(i).getEndDate(), savProjectsList.get(i).getProjectUrl());
                    cvProjectsArrayList.add(cvProject);
                }
            }

            List<CvAchievemnts> savAchiList;
            Gson gson7 = new Gson();
            String json7 = TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey", "");
            Type type7 = new TypeToken<List<CvAchievemnts>>() {
            }.getType();
            savAchiList = gson7.fromJson(json7, type7);
            if (savAchiList != null) {
                for (int i = 0; i < savAchiList.size(); i++) {
                    // Achievements carry a title, one date, an organisation and a description.
                    CvAchievemnts cvAchievemnts = new CvAchievemnts(savAchiList.get(i).getAchiTitle(), savAchiList.get(i).getAchiDate(),
                            savAchiList.get(i).getAchiOriginization(), savAchiList.get(i).getAchiDesc());
                    cvAchievemntsArrayList.add(cvAchievemnts);
                }
            }

            List<CvLanguages> savLanList;
            Gson gson8 = new Gson();
            String json8 = TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey", "");
            Type type8 = new TypeToken<List<CvLanguages>>() {
            }.getType();
            savLanList = gson8.fromJson(json8, type8);
            if (savLanList != null) {
                for (int i = 0; i < savLanList.size(); i++) {
                    // Each language is paired with its proficiency text.
                    CvLanguages cvLanguages = new CvLanguages(savLanList.get(i).getLanguage(), savLanList.get(i).getExperties());
                    cvLanguagesArrayList.add(cvLanguages);
                }
            }

            // References are loaded even when the page later replaces them with the on-demand
            // notice.
            List<CvReferance> savRefList;
            Gson gson9 = new Gson();
            String json9 = TemplateCatagory.personalInfoSharedPreferences.getString("RefKey", "");
            Type type9 = new TypeToken<List<CvReferance>>() {
            }.getType();
            savRefList = gson9.fromJson(json9, type9);
            if (savRefList != null) {
                for (int i = 0; i < savRefList.size(); i++) {
                    CvReferance cvReferance = new CvReferance(savRefList.get(i).getReferanceName(), savRefList.get(i).getRaferanceDesignation(),
                            savRefList.get(i).getReferancePhone(), savRefList.get(i).getReferanceEmail(), savRefList.get(i).getReferanceOrginization());
                    cvReferanceArrayList.add(cvReferance);
                }
            }

            // The page is appended in a fixed order: header and contacts, objective, projects,
            // qualifications, skills, experience, achievements, interests, personal details,
            // references, then closing tags.
            StringBuilder source = new StringBuilder();
            // Desktop mode is switched on before the HTML is loaded, so the page is laid out
            // against the wide viewport.
            setDesktopMode(webView, true);

            // This inner catch covers only the head and name; if that part fails, the error is
            // printed and appending continues without them.
            try {
                // The head links the template's stylesheets by absolute android_asset URLs;
                // print.css is marked for print media only.
                source.append(String.format("<!DOCTYPE html><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" +
                                "<title>Resume Four</title>" +
                                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/resumeFour/css/reset.css\" />" +
                                "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/resumeFour/css/main.css\" />" +
                                "<link rel=\"stylesheet\" href=\"file:///android_asset/resumeFour/css/stylesheet.css\" type=\"text/css\" charset=\"utf-8\" />" +
                                "<link rel=\"stylesheet\" href=\"file:///android_asset/resumeFour/css/progressbar.css\" type=\"text/css\" />" +
                                "<link rel=\"stylesheet\" href=\"file:///android_asset/resumeFour/css/print.css\" type=\"text/css\" media=\"print\" /></head>" +
                                "<body>" +
                                "<div id=\"container\">" +
                                "<div class=\"section sectiontop\">"
                )
                );

                // The name heading reads the first entry of TemplateCatagory.cvPersonals. That
                // list must hold at least one entry, or get(0) throws.
                source.append(String.format("<h1>%s</h1>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname())));
                source.append(String.format("<ul>"));

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Contact lines appear only for non-empty values. Each getter must return non-null,
            // because isEmpty on null throws and aborts the whole page.
            if (!TemplateCatagory.cvPersonals.get(0).getEmail().isEmpty()) {
                source.append(String.format("<li><span>E-mail:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail())));
            }
            if (!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()) {
                source.append(String.format("<li><span>Website:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getWebsite())));
            }
            if (!TemplateCatagory.cvPersonals.get(0).getPhone().isEmpty()) {
                source.append(String.format("<li><span>Phone:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone())));
            }
            if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {
                source.append(String.format("<li><span>Address:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getAddress())));
            }
            // Closes the contact list and the top section div that was opened inside the header
            // string.
            source.append(String.format("</ul></div>"));

            // The objective section is written only when the career objective text is non-empty.
            if (!TemplateCatagory.cvPersonals.get(0).getCareerobjective().isEmpty()) {
                source.append(String.format("<div class=\"section personal\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\"><p>%s</p></div></div>",
                        TextUtils.htmlEncode(ObjectivesTitle), TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));
            }
            // List sections share one frame: a left column with the heading, a right column with
            // one row per entry, and the two divs appended after the loop to close them.
            if (cvProjectsArrayList.size() != 0) {
                source.append(String.format("<div class=\"section education\">" +
                        "<div class=\"left\"><h3>%s</h3></div><div class=\"right\">", TextUtils.htmlEncode(ProjectsTitle)));
                for (CvProjects cvProjects : cvProjectsArrayList) {
                    source.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>", TextUtils.htmlEncode(cvProjects.getProjectName())));
                    // Optional parts of an entry are skipped when empty; the h4 title is always
                    // written, even if it is empty.
                    if (!cvProjects.getProjectUrl().isEmpty()) {
                        source.append(String.format("<h5>%s</h5>", TextUtils.htmlEncode(cvProjects.getProjectUrl())));
                    }
                    if (!cvProjects.getProjectDescription().isEmpty()) {
                        source.append(String.format("<p>%s</p>", TextUtils.htmlEncode(cvProjects.getProjectDescription())));
                    }
                    // Whether the date range appears depends only on the start date. A start of
                    // "2019" with an empty end prints "2019 - ". An empty start prints nothing,
                    // even when an end date is set.
                    if (!cvProjects.getStartDate().isEmpty()) {
                        source.append(String.format("<a href=\"#\">%s - %s</a>",
                                TextUtils.htmlEncode(cvProjects.getStartDate()), TextUtils.htmlEncode(cvProjects.getEndDate())));
                    }
                    source.append(String.format("</div>"));
                }
                source.append(String.format("</div></div>"));
            }
            // Qualifications use the same frame, with the degree as title and the institute as
            // subheading.
            if (cvQualifications.size() != 0) {
                source.append(String.format("<div class=\"section education\">" +
                        "<div class=\"left\"><h3>%s</h3></div><div class=\"right\">", TextUtils.htmlEncode(QualificationsTitle)));
                for (CvQualification cvQualification : cvQualifications) {
                    source.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>", TextUtils.htmlEncode(cvQualification.getDegreeName())));
                    if (!cvQualification.getInstituteName().isEmpty()) {
                        source.append(String.format("<h5>%s</h5>", TextUtils.htmlEncode(cvQualification.getInstituteName())));
                    }
                    if (!cvQualification.getStartDate().isEmpty()) {
                        source.append(String.format("<a href=\"#\">%s - %s</a>",
                                TextUtils.htmlEncode(cvQualification.getStartDate()), TextUtils.htmlEncode(cvQualification.getEndDate())));
                    }
                    source.append(String.format("</div>"));
                }
                source.append(String.format("</div></div>"));
            }
            // One skills section holds up to three subsections. It appears when any of the three
            // lists has entries, and each subsection appears only for its own non-empty list. Its
            // heading is fixed text, not one of the saved titles.
            if (technicalskills.size() != 0 || cvManagmentSkillsses.size() != 0 || cvLanguagesArrayList.size() != 0) {
                source.append(String.format("<div class=\"section technical\">" +
                        "<div class=\"left\"><h3>Skills</h3></div><div class=\"right\">"));

                if (technicalskills.size() != 0) {
                    source.append(String.format("<div class=\"selection_education\"><h4 class=\"tech_head\">Technical Skills</h4>" +
                            "<div class=\"col2\" style=\"margin-bottom: 10px;\">"));
                    for (CvTechniqalSkills cvSkll : technicalskills) {
                        String techniqalSkillPercentage = cvSkll.getSkillpercentage();
                        String techniqalSkillPercentage1 = cvSkll.getSkillpercentage() + "%";
                        // A stored percentage of "80" prints as "(80%)" and sets the bar's span
                        // width to "80%". The value is used exactly as stored, with no range
                        // check.
                        source.append(String.format("<h4>%s (%s) </h4><div class=\"progress-bar blue\"><span style=\"width: %s\"></span></div>", TextUtils.htmlEncode(cvSkll.gettechniqalskill()),
                                TextUtils.htmlEncode(techniqalSkillPercentage + "%"), TextUtils.htmlEncode(techniqalSkillPercentage1)
                        ));
                    }
                    source.append(String.format("</div >" +
                            "</div >"));
                }
                if (cvManagmentSkillsses.size() != 0) {
                    source.append(String.format("<div class=\"selection_education top-marg\"><h4 class=\"tech_head\">Management Skills</h4>" +
                            "<div class=\"col2\" style=\"margin-bottom: 10px;\">"));
                    for (CvManagmentSkills cvSkll : cvManagmentSkillsses) {
                        // Management skills are listed one name per heading, without a bar.
                        source.append(String.format("<h4>%s</h4>", TextUtils.htmlEncode(cvSkll.getManagmentskill())));
                    }
                    source.append(String.format("</div >" +
                            "</div >"));
                }
                if (cvLanguagesArrayList.size() != 0) {
                    source.append(String.format("<div class=\"selection_education top-marg\"><h4 class=\"tech_head\">Languages</h4>" +
                            "<div class=\"col2\" style=\"margin-bottom: 10px;\">"));
                    for (CvLanguages cvLang : cvLanguagesArrayList) {
                        // Each language shows its proficiency in parentheses, for example "English
                        // (Fluent)".
                        source.append(String.format("<h4>%s (%s)</h4>", TextUtils.htmlEncode(cvLang.getLanguage()), TextUtils.htmlEncode(cvLang.getExperties())));
                    }
                    source.append(String.format("</div >" +
                            "</div >"));
                }
                // Closes the right column and the skills section opened above.
                source.append(String.format("</div ></div>"));
            }

            // Experience entries put the designation in the title and the company in the
            // subheading, with the same start-date rule for the range.
            if (cvExperiences.size() != 0) {
                source.append(String.format("<div class=\"section education\">" +
                        "<div class=\"left\"><h3>%s</h3></div><div class=\"right\">", TextUtils.htmlEncode(ExperienceTitle)));
                for (CvExperience cvExp : cvExperiences) {
                    source.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>", TextUtils.htmlEncode(cvExp.getDesignation())));
                    if (!cvExp.getCompanyname().isEmpty()) {
                        source.append(String.format("<h5>%s</h5>", TextUtils.htmlEncode(cvExp.getCompanyname())));
                    }
                    if (!cvExp.getJobDescription().isEmpty()) {
                        source.append(String.format("<p>%s</p>", TextUtils.htmlEncode(cvExp.getJobDescription())));
                    }
                    if (!cvExp.getStartDate().isEmpty()) {
                        source.append(String.format("<a href=\"#\">%s - %s</a>",
                                TextUtils.htmlEncode(cvExp.getStartDate()), TextUtils.htmlEncode(cvExp.getEndDate())));
                    }
                    source.append(String.format("</div>"));
                }
                source.append(String.format("</div></div>"));
            }
            // Achievements have a single date, which is printed on its own rather than as a range.
            if (cvAchievemntsArrayList.size() != 0) {
                source.append(String.format("<div class=\"section education\">" +
                        "<div class=\"left\"><h3>%s</h3></div><div class=\"right\">", TextUtils.htmlEncode(AchievementsTitle)));
                for (CvAchievemnts cvAchi : cvAchievemntsArrayList) {
                    source.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>", TextUtils.htmlEncode(cvAchi.getAchiTitle())));
                    if (!cvAchi.getAchiOriginization().isEmpty()) {
                        source.append(String.format("<h5>%s</h5>", TextUtils.htmlEncode(cvAchi.getAchiOriginization())));
                    }
                    if (!cvAchi.getAchiDesc().isEmpty()) {
                        source.append(String.format("<p>%s</p>", TextUtils.htmlEncode(cvAchi.getAchiDesc())));
                    }
                    if (!cvAchi.getAchiDate().isEmpty()) {
                        source.append(String.format("<a href=\"#\">%s</a>", TextUtils.htmlEncode(cvAchi.getAchiDate())));
                    }

                    source.append(String.format("</div>"));
                }
                source.append(String.format("</div></div>"));
            }
            // Interests are listed as plain headings inside the same two-column block used for
            // skills.
            if (cvInterestsList.size() != 0) {
                source.append(String.format("<div class=\"section technical\">" +
                        "<div class=\"left\"><h3>%s</h3></div><div class=\"right\">", TextUtils.htmlEncode(InterestsTitle)));

                source.append(String.format("<div class=\"selection_education\">" +
                        "<div class=\"col2\" style=\"margin-bottom: 10px;\">"));

                for (CvInterests cvInterests : cvInterestsList) {
                    source.append(String.format("<h4>%s</h4>", TextUtils.htmlEncode(cvInterests.getinterestname())));
                }
                source.append(String.format("</div >" +
                        "</div >"));
                source.append(String.format("</div ></div>"));
            }

            // Every successful build reaches this section, because the header already needed an
            // entry in this list; each labelled line appears only for a non-empty value.
            if (TemplateCatagory.cvPersonals.size() != 0) {
                source.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div>" +
                        "<div class=\"right\">" +
                        "<div class=\"selection_education\">" +
                        "<div class=\"col2\" style=\"margin-bottom: 10px;\">", TextUtils.htmlEncode(PersonalInfoTitle)));
                for (CvPersonal cvpersonal : TemplateCatagory.cvPersonals) {
                    if (!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty()) {
                        source.append(String.format("<p>" +
                                "<span style=\"font-weight:bold;\">Father Name:</span> </br>%s</p>\n", TextUtils.htmlEncode(cvpersonal.getFatherName())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty()) {
                        source.append(String.format("<p>" +
                                "<span style=\"font-weight:bold;\">Date Of Birth:</span> </br>%s</p>\n", TextUtils.htmlEncode(cvpersonal.getDOB())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty()) {
                        source.append(String.format("<p>" +
                                "<span style=\"font-weight:bold;\">CNIC:</span> </br>%s</p>\n", TextUtils.htmlEncode(cvpersonal.getNIC())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty()) {
                        source.append(String.format("<p>" +
                                "<span style=\"font-weight:bold;\">Nationality:</span> </br>%s</p>\n", TextUtils.htmlEncode(cvpersonal.getNationality())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty()) {
                        source.append(String.format("<p>" +
                                "<span style=\"font-weight:bold;\">Martial Status:</span> </br>%s</p>\n", TextUtils.htmlEncode(cvpersonal.getMaritalStatus())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty()) {
                        source.append(String.format("<p>" +
                                "<span style=\"font-weight:bold;\">Religion:</span> </br>%s</p>\n", TextUtils.htmlEncode(cvpersonal.getReligion())));
                    }

                }
                source.append(String.format("</div>" +
                        "</div>" +
                        "</div></div>"));
            }
            // The demand flag on TemplateCatagory chooses between listing every saved reference
            // and a fixed notice. When the flag is false, the heading is written even if the
            // reference list is empty.
            if (!TemplateCatagory.demand) {
                source.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div>" +
                        "<div class=\"right\">" +
                        "<div class=\"selection_education\" style=\"margin-bottom: 10px;\">", TextUtils.htmlEncode(ReferenceTitle)));
                // Each reference prints name, designation, phone, email and organisation, in that
                // order, as separate paragraphs.
                for (CvReferance cvRef : cvReferanceArrayList) {
                    source.append(String.format("<p>" +
                                    "<h3 style=\"font-weight: bold6;\">%s</h3>\n" +
                                    "<p>%s</p>\n" +
                                    "<p>%s</p>" +
                                    "<p>%s</p>\n" +
                                    "<p>%s</p>" +
                                    "</p>",
                            TextUtils.htmlEncode(cvRef.getReferanceName()), TextUtils.htmlEncode(cvRef.getRaferanceDesignation()), TextUtils.htmlEncode(cvRef.getReferancePhone()), TextUtils.htmlEncode(cvRef.getReferanceEmail()),
                            TextUtils.htmlEncode(cvRef.getReferanceOrginization())));
                }
                source.append(String.format("</div>" +
                        "</div></div>"));
            } else if (TemplateCatagory.demand) {
                // The on-demand variant writes ReferenceTitle as its heading, followed
                // by a single notice paragraph.
                source.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div>" +
                        "<div class=\"right\">" +
                        "<div class=\"selection_education\">" +
                        "<div class=\"col2\" style=\"margin-bottom: 10px;\">", TextUtils.htmlEncode(ReferenceTitle)));
                source.append(String.format("<p>Request On Demand\n" +
                        "</p>"));
                source.append(String.format("</div>" +
                        "</div>" +
                        "</div></div>"));

            }
            // Closes the container div opened in the header, then the body and the document.
            source.append(String.format(" </div>\n" +
                    "</body>\n" +
                    "</html>"));
            // Loads the finished string directly into the view; the base URL is null, and styles
            // come only through the absolute android_asset links in the head.
            webView.loadDataWithBaseURL(null, source.toString(), "text/html", "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the WebView to the file from CvFileUtils.getSavingFile() and, on success, asks
     * through CvPdfView.openPdfFile whether to open the result. The prompt names the file actually
     * written, the path passed to the callback.
     */
    public void createWebPrintJob(WebView webView) {

        ProgressDialog progressDialog = new ProgressDialog(BasicFour.this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        CvPdfView.createWebPrintJob(this, webView, CvFileUtils.getSavingFile(),
                new CvPdfView.Callback() {
                    @Override
                    public void success(final String path) {
                        // The spinner is dismissed on both outcomes; a failure shows nothing else.
                        progressDialog.dismiss();
                        CvPdfView.openPdfFile(BasicFour.this, getString(R.string.app_name),
                                "Do you want to open the pdf file? " + new File(path).getName(), path);

                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();

                    }
                });
    }
    /**
     * Adds the save menu, whose download item is handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The download item shows the interstitial first, if one is loaded, and then opens the
        // rename dialog that saves the PDF.
        if (id == R.id.download) {

            if (interstitialAd != null) {
                interstitialAd.show(BasicFour.this);
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            // The dialog opens only on API 19 and later. On older versions the item still counts
            // as handled, and only the ad step runs.
            if (Build.VERSION.SDK_INT >= 19)
            {
                CvRenameDialog dialog = new CvRenameDialog();
                dialog.showDialog(BasicFour.this, webView);
            }
                    return true;
            }

        // Items other than download fall through to the framework's default handling.
        return super.onOptionsItemSelected(item);

    }
    /**
     * Requests one interstitial for the ad unit named in R.string.interstial_id. The load is
     * asynchronous, so interstitialAd becomes non-null only in onAdLoaded. Any action taken before
     * then logs instead of showing an ad.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(BasicFour.this, getResources().getString(R.string.interstial_id),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAds) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = interstitialAds;
                        // Clears the reference once the ad is dismissed or fails to show, because
                        // an interstitial object can be shown only once; the null checks then
                        // route later actions to the log line.
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        interstitialAd = null;
                                        if (ads == 1) {

                                        }
                                        else if (ads == 2) {

                                        }
                                        else if (ads == 3) {

                                        }
                                        else if (ads == 5) {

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
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load leaves interstitialAd null and nothing here retries, so
                        // every later action only logs.
                        interstitialAd = null;
                        String error = String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());



                    }
                });

    }

}
