/*
 * Shows a resume as an HTML page in a WebView and lets the user save, email or share it as a PDF,
 * with an interstitial ad shown around those actions. onCreate starts loading the ad and wires a
 * main floating button that fans out three action buttons. It then reads section headings and
 * resume sections from two SharedPreferences files, rebuilds the section lists from their Gson
 * JSON, and appends the page into one StringBuilder before loading it. The email and share buttons
 * and createWebPrintJob all print the WebView through CvPdfView to the file
 * CvFileUtils.getSavingFile() supplies, then pass the resulting path to a send intent or an open
 * prompt. The interstitialAd field is shared by every action: it is set when loading succeeds and
 * cleared once the ad is dismissed or fails to show, so each show call checks it for null first.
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

public class BasicTwoOrange extends AppCompatActivity {
    /**
     * Section headings used in the generated HTML. onCreate sets each one from its preference, or
     * from a fixed English default when that preference is missing or empty. Because they are
     * static, each new instance overwrites the values the previous one left.
     */
    static String AchievementsTitle = null;
    static String ExperienceTitle = null;
    static String InterestsTitle = null;
    static String ObjectivesTitle = null;
    static String PersonalInfoTitle = null;
    static String ProjectsTitle = null;
    static String QualificationsTitle = null;
    static String ReferenceTitle = null;
    FloatingActionButton downloadfab;
    FloatingActionButton emailfab;
    /**
     * The main button only toggles the menu; the other three buttons are moved away from their
     * layout positions by showFABMenu and returned by closeFABMenu.
     */
    FloatingActionButton fab;
    InterstitialAd interstitialAd;
    FloatingActionButton sharefab;
    WebView webView;
    /**
     * True while the three action buttons are fanned out; the main button's click handler and
     * onBackPressed both read it to choose between opening and closing.
     */
    boolean isFABOpen = false;
    int ads = 0;
    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeBuilder/");
    /**
     * Section lists filled once in onCreate from the JSON in PersonalPref. A list stays empty when
     * its key is missing, and an empty list leaves its section out of the HTML, except for
     * references, whose heading is always written.
     */
    private List<CvExperience> cvExperiences = new ArrayList();
    private List<CvManagmentSkills> cvManagmentSkillsses = new ArrayList();
    private List<CvTechniqalSkills> technicalskills = new ArrayList();
    private List<CvQualification> cvQualifications = new ArrayList();
    private List<CvInterests> cvInterestsList = new ArrayList();
    private List<CvProjects> cvProjectsArrayList = new ArrayList();
    private List<CvAchievemnts> cvAchievemntsArrayList = new ArrayList();
    private List<CvLanguages> cvLanguagesArrayList = new ArrayList();
    private List<CvReferance> cvReferanceArrayList = new ArrayList();

    /**
     * A negative translationY moves each button upward by its own dimension resource. The three
     * animations run together, and isFABOpen flips at once rather than when they finish.
     */
    public void showFABMenu() {
        this.isFABOpen = true;
        this.downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        this.emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        this.sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
    }

    /**
     * A translation of 0 returns each button to the position its layout gives it.
     */
    public void closeFABMenu() {
        this.isFABOpen = false;
        this.downloadfab.animate().translationY(0.0f);
        this.emailfab.animate().translationY(0.0f);
        this.sharefab.animate().translationY(0.0f);
    }

    @Override
    public void onBackPressed() {
        // While the menu is open, back only folds it; the activity finishes on the next press.
        if (!this.isFABOpen) {
            super.onBackPressed();
        } else {
            closeFABMenu();
        }
    }

    /**
     * Switches the WebView between its default user agent and one whose platform part claims
     * desktop Linux, and sets the wide viewport and overview flags to match. It then reloads so
     * the change takes effect.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String userAgent = webView.getSettings().getUserAgentString();
                // Takes the first parenthesised group, brackets included: for "Mozilla/5.0 (Linux;
                // Android 10; K) AppleWebKit/537.36" this gives "(Linux; Android 10; K)".
                String androidOSString = webView.getSettings().getUserAgentString().substring(userAgent.indexOf("("), userAgent.indexOf(")") + 1);
                // Continuing that example, the result is "Mozilla/5.0 (X11; Linux x86_64)
                // AppleWebKit/537.36". The substring is replaced wherever it occurs in the agent.
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // WebSettings treats a null user agent as a request to restore the WebView's default.
            newUserAgent = null;
        }
        webView.getSettings().setUserAgentString(newUserAgent);
        // A wide viewport together with overview mode lays the page out at its declared or desktop
        // width and zooms out to fit the screen, instead of using the device width.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        webView.reload();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout has to be set before any findViewById call below, or those calls return null.
        setContentView(R.layout.cvactivity_resume_two);
        // Loading starts first because it is asynchronous; an ad may be ready by the time the user
        // taps an action.
        loadAd();
        this.fab = findViewById(R.id.fab);
        this.downloadfab = findViewById(R.id.downloadfab);
        this.emailfab = findViewById(R.id.emailfab);
        this.sharefab = findViewById(R.id.sharefab);
        this.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!BasicTwoOrange.this.isFABOpen) {
                    BasicTwoOrange.this.showFABMenu();
                } else {
                    BasicTwoOrange.this.closeFABMenu();
                }
            }
        });
        this.downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad is shown when one is loaded, and the rename dialog opens in the same tap
                // either way, so the ad can cover the dialog.
                if (BasicTwoOrange.this.interstitialAd != null) {
                    BasicTwoOrange.this.interstitialAd.show(BasicTwoOrange.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                new CvRenameDialog().showDialog(BasicTwoOrange.this, BasicTwoOrange.this.webView);
            }
        });
        this.emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");
                // Dismissed in both success and failure, so the spinner never outlives the print
                // job.
                final ProgressDialog progressDialog = new ProgressDialog(BasicTwoOrange.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                // Renders the current WebView content to a PDF at the saving file. The callback
                // reports the written path or a failure.
                CvPdfView.createWebPrintJob(BasicTwoOrange.this, BasicTwoOrange.this.webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        File file = new File(path);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("application/pdf");
                        // An empty recipient array leaves the address field for the user to fill
                        // in.
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                        // FLAG_GRANT_READ_URI_PERMISSION below grants the receiving app read access
                        // to the content URI. Without it, the mail app could not open the PDF.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The authority string must match a FileProvider authority the app
                        // declares, or getUriForFile throws IllegalArgumentException. The URI lets
                        // the receiving app read a file it could not reach by path.
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BasicTwoOrange.this, "com.dorraro.cvcreator.resumemaker.fileprovider", file));
                        // The intent is started directly rather than through a chooser, so the
                        // system picks or asks for the handler of an application/pdf send.
                        BasicTwoOrange.this.startActivity(intent);
                        // The ad is shown after the send screen has been launched, so it appears
                        // when the user comes back or over the handoff.
                        if (BasicTwoOrange.this.interstitialAd != null) {
                            BasicTwoOrange.this.interstitialAd.show(BasicTwoOrange.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                        if (BasicTwoOrange.this.interstitialAd != null) {
                            BasicTwoOrange.this.interstitialAd.show(BasicTwoOrange.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });
            }
        });
        // Same flow as the email button, except that no recipient extra is added, so any app that
        // accepts a PDF can receive it.
        this.sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");
                final ProgressDialog progressDialog = new ProgressDialog(BasicTwoOrange.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                CvPdfView.createWebPrintJob(BasicTwoOrange.this, BasicTwoOrange.this.webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        File file = new File(path);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("application/pdf");
                        // setFlags replaces the whole flag set, so it must come before addFlags;
                        // reversing the two would drop the read-permission grant.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BasicTwoOrange.this, "com.dorraro.cvcreator.resumemaker.fileprovider", file));
                        BasicTwoOrange.this.startActivity(intent);
                        if (BasicTwoOrange.this.interstitialAd != null) {
                            BasicTwoOrange.this.interstitialAd.show(BasicTwoOrange.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                        if (BasicTwoOrange.this.interstitialAd != null) {
                            BasicTwoOrange.this.interstitialAd.show(BasicTwoOrange.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });
            }
        });
        // Looked up after the listeners are set, which is harmless because the listeners read this
        // field only when clicked.
        this.webView = findViewById(R.id.webView);
        // Stored in a static field of CvSettings, so code elsewhere that reads it sees this
        // instance's preferences. Mode 0 is MODE_PRIVATE.
        CvSettings.textchangeSharedPreferences = getSharedPreferences("textchangeprefs", 0);
        CvSettings.textchangeSharedPreferences.edit();
        // Using "" as the default means a missing key and an empty value both fall back. For
        // example, a stored "Career Goals" becomes the heading, while no value gives "Objectives".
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
        // The achievements heading is read from the key "achichangetextPref"; keys are matched
        // exactly as written.
        if (!CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "").isEmpty()) {
            AchievementsTitle = CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "");
        } else {
            AchievementsTitle = "Achievements";
        }
        // This preference file holds every section list as a JSON string under its own key; the
        // key names below are case-sensitive and must match the writer's.
        TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref", 0);
        TemplateCatagory.personalInfoSharedPreferences.edit();
        // Gson returns null for an empty string, so a missing key skips the loop. Each decoded
        // item is copied into a new CvExperience through its five-argument constructor.
        List experienceList = (List) new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey", ""), new TypeToken<List<CvExperience>>() {
        }.getType());
        if (experienceList != null) {
            for (int i = 0; i < experienceList.size(); i++) {
                CvExperience cvExperience = new CvExperience(((CvExperience) experienceList.get(i)).getCompanyname(), ((CvExperience) experienceList.get(i)).getDesignation(), ((CvExperience) experienceList.get(i)).getStartDate(), ((CvExperience) experienceList.get(i)).getEndDate(), ((CvExperience) experienceList.get(i)).getJobDescription());
                this.cvExperiences.add(cvExperience);
            }
        }
        // Management skills carry one field, copied through the single-argument constructor.
        List managementSkillList = (List) new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey", ""), new TypeToken<List<CvManagmentSkills>>() {
        }.getType());
        if (managementSkillList != null) {
            for (int i = 0; i < managementSkillList.size(); i++) {
                CvManagmentSkills cvManagmentSkills = new CvManagmentSkills(((CvManagmentSkills) managementSkillList.get(i)).getManagmentskill());
                this.cvManagmentSkillsses.add(cvManagmentSkills);
            }
        }
        List qualificationList = (List) new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey", ""), new TypeToken<List<CvQualification>>() {
        }.getType());
        if (qualificationList != null) {
            for (int i = 0; i < qualificationList.size(); i++) {
                CvQualification cvQualification = new CvQualification(((CvQualification) qualificationList.get(i)).getDegreeName(), ((CvQualification) qualificationList.get(i)).getInstituteName(), ((CvQualification) qualificationList.get(i)).getStartDate(), ((CvQualification) qualificationList.get(i)).getEndDate());
                this.cvQualifications.add(cvQualification);
            }
        }
        List technicalSkillList = (List) new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey", ""), new TypeToken<List<CvTechniqalSkills>>() {
        }.getType());
        if (technicalSkillList != null) {
            for (int i = 0; i < technicalSkillList.size(); i++) {
                // The percentage is copied but not shown on this page; only the skill name is
                // rendered below.
                CvTechniqalSkills cvTechniqalSkills = new CvTechniqalSkills(((CvTechniqalSkills) technicalSkillList.get(i)).gettechniqalskill(), ((CvTechniqalSkills) technicalSkillList.get(i)).getSkillpercentage());
                this.technicalskills.add(cvTechniqalSkills);
            }
        }
        List interestList = (List) new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("interestKey", ""), new TypeToken<List<CvInterests>>() {
        }.getType());
        if (interestList != null) {
            for (int i = 0; i < interestList.size(); i++) {
                CvInterests cvInterests = new CvInterests(((CvInterests) interestList.get(i)).getinterestname());
                this.cvInterestsList.add(cvInterests);
            }
        }
        List projectList = (List) new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey", ""), new TypeToken<List<CvProjects>>() {
        }.getType());
        if (projectList != null) {
            for (int i = 0; i < projectList.size(); i++) {
                // Projects are copied with name, description, start, end and URL in that
                // constructor order; URL and description are optional in the HTML.
                CvProjects cvProjects = new CvProjects(((CvProjects) projectList.get(i)).getProjectName(), ((CvProjects) projectList.get(i)).getProjectDescription(), ((CvProjects) projectList.get(i)).getStartDate(), ((CvProjects) projectList.get(i)).getEndDate(), ((CvProjects) projectList.get(i)).getProjectUrl());
                this.cvProjectsArrayList.add(cvProjects);
            }
        }
        List achievementList = (List) new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey", ""), new TypeToken<List<CvAchievemnts>>() {
        }.getType());
        if (achievementList != null) {
            for (int i = 0; i < achievementList.size(); i++) {
                CvAchievemnts cvAchievemnts = new CvAchievemnts(((CvAchievemnts) achievementList.get(i)).getAchiTitle(), ((CvAchievemnts) achievementList.get(i)).getAchiDate(), ((CvAchievemnts) achievementList.get(i)).getAchiOriginization(), ((CvAchievemnts) achievementList.get(i)).getAchiDesc());
                this.cvAchievemntsArrayList.add(cvAchievemnts);
            }
        }
        List languageList = (List) new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey", ""), new TypeToken<List<CvLanguages>>() {
        }.getType());
        if (languageList != null) {
            for (int i = 0; i < languageList.size(); i++) {
                // The expertise value is copied, but only the language name appears in the
                // Languages list below.
                CvLanguages cvLanguages = new CvLanguages(((CvLanguages) languageList.get(i)).getLanguage(), ((CvLanguages) languageList.get(i)).getExperties());
                this.cvLanguagesArrayList.add(cvLanguages);
            }
        }
        List referenceList = (List) new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.getString("RefKey", ""), new TypeToken<List<CvReferance>>() {
        }.getType());
        if (referenceList != null) {
            for (int i = 0; i < referenceList.size(); i++) {
                // Each reference keeps five fields, all of which are printed in the references
                // section.
                CvReferance cvReferance = new CvReferance(((CvReferance) referenceList.get(i)).getReferanceName(), ((CvReferance) referenceList.get(i)).getRaferanceDesignation(), ((CvReferance) referenceList.get(i)).getReferancePhone(), ((CvReferance) referenceList.get(i)).getReferanceEmail(), ((CvReferance) referenceList.get(i)).getReferanceOrginization());
                this.cvReferanceArrayList.add(cvReferance);
            }
        }
        // The page is built in one pass, with section order fixed by the order of the append calls
        // below.
        StringBuilder sb = new StringBuilder();
        // Set before the HTML is loaded, so the page is first laid out with the desktop agent and
        // the wide viewport.
        setDesktopMode(this.webView, true);
        sb.append(String.format("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n<html xmlns=\"http://www.w3.org/1999/xhtml\">\n<head>\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n<title>Resume</title>\n<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/resumeTwo/orange.css\" />\n\n<!--[if IE 7]>\n<link href=\"css/ie7.css\" rel=\"stylesheet\" type=\"text/css\" />\n<![endif]-->\n<!--[if IE 6]>\n<link href=\"css/ie6.css\" rel=\"stylesheet\" type=\"text/css\" />\n<![endif]-->\n<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/jquery-3.4.1.min.js\"></script>\n<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/jquery.tipsy.js\"></script>\n<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/cufon.yui.js\"></script>\n<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/scrollTo.js\"></script>\n<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/myriad.js\"></script>\n<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/jquery.colorbox.js\"></script>\n<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/custom.js\"></script>\n<script type=\"text/javascript\">\n    Cufon.replace('h1,h2');\n</script>\n\n</head><body><div id=\"paper\"><div class=\"paper-top\"></div><div id=\"paper-mid\"><div class=\"entry\">"));
        // Needs TemplateCatagory.cvPersonals to hold at least one record, since get(0) throws on
        // an empty list. Every user value on the page passes through htmlEncode, so characters
        // such as < and & show as text rather than markup.
        sb.append(String.format("<div class=\"self\">\n<h1 class=\"name\">%s<br /></h1>\n<ul>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname())));
        // Address and website rows appear only when non-empty, while email and phone rows are
        // always written, even if blank.
        if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {
            sb.append(String.format("<li class=\"ad\"><img src=\"file:///android_asset/resumeTwo/images/icn-ad.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getAddress())));
        }
        sb.append(String.format("<li class=\"mail\"><img src=\"file:///android_asset/resumeTwo/images/icn-mail.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n<li class=\"tel\"><img src=\"file:///android_asset/resumeTwo/images/icn-tel.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail()), TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone())));
        if (!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()) {
            sb.append(String.format("<li class=\"web\"><img src=\"file:///android_asset/resumeTwo/images/icn-web.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getWebsite())));
        }
        // Closes the contact list and the self block; the next line closes the first entry that
        // the head opened.
        sb.append(String.format("</ul></div>"));
        sb.append(String.format("</div>"));
        // The objective entry is written only when the text is non-empty, under the configurable
        // heading.
        if (!TemplateCatagory.cvPersonals.get(0).getCareerobjective().isEmpty()) {
            sb.append(String.format("<div class=\"entry\"><h2>%s</h2><p>%s</p></div>", TextUtils.htmlEncode(ObjectivesTitle), TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));
        }
        // Each qualification shows "start - end" as a subheading, then the institute with the
        // degree in italics under it.
        if (this.cvQualifications.size() != 0) {
            sb.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(QualificationsTitle)));
            for (CvQualification qualification : this.cvQualifications) {
                sb.append(String.format("<div class=\"content\"><h3>%s - %s</h3><p>%s<br /><em>%s</em></p></div>", TextUtils.htmlEncode(qualification.getStartDate()), TextUtils.htmlEncode(qualification.getEndDate()), TextUtils.htmlEncode(qualification.getInstituteName()), TextUtils.htmlEncode(qualification.getDegreeName())));
            }
            sb.append(String.format("</div>\n"));
        }
        if (this.cvExperiences.size() != 0) {
            sb.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(ExperienceTitle)));
            for (CvExperience experience : this.cvExperiences) {
                // Each job opens its content block here; the optional description is added as a
                // single bullet, and the block is closed after it.
                sb.append(String.format("<div class=\"content\"><h3>%s - %s</h3><p>%s<br /><em>%s</em></p>", TextUtils.htmlEncode(experience.getStartDate()), TextUtils.htmlEncode(experience.getEndDate()), TextUtils.htmlEncode(experience.getCompanyname()), TextUtils.htmlEncode(experience.getDesignation())));
                if (!experience.getJobDescription().isEmpty()) {
                    sb.append(String.format("<ul class=\"info\"><li>%s</li></ul>", TextUtils.htmlEncode(experience.getJobDescription())));
                }
                sb.append(String.format("</div>"));
            }
            sb.append(String.format("</div>"));
        }
        // One shared entry covers three lists and appears when any of them has items. Its "SKILLS"
        // heading is fixed rather than read from preferences, and each empty list leaves out its
        // own subheading.
        if (this.technicalskills.size() != 0 || this.cvManagmentSkillsses.size() != 0 || this.cvLanguagesArrayList.size() != 0) {
            sb.append(String.format("<div class=\"entry\"><h2>SKILLS</h2>"));
            if (this.technicalskills.size() != 0) {
                sb.append(String.format("<div class=\"content\"><h3>Technical Skills</h3><ul class=\"skills\">"));
                for (CvTechniqalSkills technicalSkill : this.technicalskills) {
                    sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(technicalSkill.gettechniqalskill())));
                }
                sb.append(String.format("</ul></div>"));
            }
            if (this.cvManagmentSkillsses.size() != 0) {
                sb.append(String.format("<div class=\"content\"><h3>Management Skills</h3><ul class=\"skills\">"));
                for (CvManagmentSkills managementSkill : this.cvManagmentSkillsses) {
                    sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(managementSkill.getManagmentskill())));
                }
                sb.append(String.format("</ul></div>"));
            }
            if (this.cvLanguagesArrayList.size() != 0) {
                sb.append(String.format("<div class=\"content\"><h3>Languages</h3><ul class=\"skills\">"));
                for (CvLanguages language : this.cvLanguagesArrayList) {
                    sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(language.getLanguage())));
                }
                sb.append(String.format("</ul></div>"));
            }
            sb.append(String.format("</div>"));
        }
        if (this.cvProjectsArrayList.size() != 0) {
            sb.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(ProjectsTitle)));
            for (CvProjects project : this.cvProjectsArrayList) {
                // The paragraph opened here stays open so the optional URL can go inside it before
                // it is closed.
                sb.append(String.format("<div class=\"content\"><h3>%s - %s</h3><p>%s<br />", TextUtils.htmlEncode(project.getStartDate()), TextUtils.htmlEncode(project.getEndDate()), TextUtils.htmlEncode(project.getProjectName())));
                if (!project.getProjectUrl().isEmpty()) {
                    sb.append(String.format("<em>%s</em>", TextUtils.htmlEncode(project.getProjectUrl())));
                }
                sb.append(String.format("</p>"));
                if (!project.getProjectDescription().isEmpty()) {
                    sb.append(String.format("<ul class=\"info\"><li>%s</li></ul>", TextUtils.htmlEncode(project.getProjectDescription())));
                }
                sb.append(String.format("</div>"));
            }
            sb.append(String.format("</div>"));
        }
        if (this.cvAchievemntsArrayList.size() != 0) {
            sb.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(AchievementsTitle)));
            for (CvAchievemnts achievement : this.cvAchievemntsArrayList) {
                // Achievements show only the date in the subheading, then the title and, in
                // italics, the organisation.
                sb.append(String.format("<div class=\"content\"><h3>%s</h3><p>%s<br /><em>%s</em></p>", TextUtils.htmlEncode(achievement.getAchiDate()), TextUtils.htmlEncode(achievement.getAchiTitle()), TextUtils.htmlEncode(achievement.getAchiOriginization())));
                if (!achievement.getAchiDesc().isEmpty()) {
                    sb.append(String.format("<ul class=\"info\"><li>%s</li></ul>", TextUtils.htmlEncode(achievement.getAchiDesc())));
                }
                sb.append(String.format("</div>"));
            }
            sb.append(String.format("</div>"));
        }
        // The interests entry writes every interest as a list item under the configurable heading.
        if (this.cvInterestsList.size() != 0) {
            sb.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(InterestsTitle)));
            if (this.cvInterestsList.size() != 0) {
                sb.append(String.format("<div class=\"content\"><ul class=\"skills\">"));
                for (CvInterests interest : this.cvInterestsList) {
                    sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(interest.getinterestname())));
                }
                sb.append(String.format("</ul></div>"));
            }
            sb.append(String.format("</div>"));
        }
        // Personal details are written as bold labels with values. Each row appears only when the
        // first record's field is non-empty, and the printed value comes from the record being
        // looped over.
        if (TemplateCatagory.cvPersonals.size() != 0) {
            sb.append(String.format("<div class=\"entry\"><h2 style=\"line-height: 1;\">%s</h2>", TextUtils.htmlEncode(PersonalInfoTitle)));
            if (TemplateCatagory.cvPersonals.size() != 0) {
                sb.append(String.format("<div class=\"content\"><div class=\"personaldiv\"></div><ul class=\"personalinfo\">"));
                for (CvPersonal personal : TemplateCatagory.cvPersonals) {
                    if (!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty()) {
                        sb.append(String.format("<li><span style=\"font-weight:bold;\">Father Name:</span> </br>%s</li>\n", TextUtils.htmlEncode(personal.getFatherName())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty()) {
                        sb.append(String.format("<li><span style=\"font-weight:bold;\">Date Of Birth:</span> </br>%s</li>\n", TextUtils.htmlEncode(personal.getDOB())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty()) {
                        sb.append(String.format("<li><span style=\"font-weight:bold;\">CNIC:</span> </br>%s</li>\n", TextUtils.htmlEncode(personal.getNIC())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty()) {
                        sb.append(String.format("<li><span style=\"font-weight:bold;\">Nationality:</span> </br>%s</li>\n", TextUtils.htmlEncode(personal.getNationality())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty()) {
                        sb.append(String.format("<li><span style=\"font-weight:bold;\">Martial Status:</span> </br>%s</li>\n", TextUtils.htmlEncode(personal.getMaritalStatus())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty()) {
                        sb.append(String.format("<li><span style=\"font-weight:bold;\">Religion:</span> </br>%s</li>\n", TextUtils.htmlEncode(personal.getReligion())));
                    }
                }
                sb.append(String.format("</ul></div>"));
            }
            sb.append(String.format("</div>"));
        }
        // The references heading is always written, even when there are no references and demand
        // is false, which leaves the section empty.
        sb.append(String.format("<div class=\"entry\"><h2 style=\"line-height: 1;\">%s</h2>", TextUtils.htmlEncode(ReferenceTitle)));
        // When TemplateCatagory.demand is set, the stored references are replaced by a fixed
        // notice.
        if (!TemplateCatagory.demand) {
            for (CvReferance reference : this.cvReferanceArrayList) {
                sb.append(String.format("<div class=\"content\"><h3>%s</h3>\n<p>%s</p>\n<p>%s</p><p>%s</p>\n<p>%s</p></div>", TextUtils.htmlEncode(reference.getReferanceName()), TextUtils.htmlEncode(reference.getRaferanceDesignation()), TextUtils.htmlEncode(reference.getReferancePhone()), TextUtils.htmlEncode(reference.getReferanceEmail()), TextUtils.htmlEncode(reference.getReferanceOrginization())));
            }
        } else if (TemplateCatagory.demand) {
            sb.append(String.format("<div><p>Request On Demand</p>\n</div>"));
        }
        // Closes the references entry, adds the bottom paper decoration and ends the document.
        sb.append(String.format("</div>\n<div class=\"paper-bottom\"></div></div>\n</body>\n</html>"));
        // A null base URL is enough here because every asset link above is absolute; the HTML is
        // passed as UTF-8 text.
        this.webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
    }

    /**
     * Prints the WebView to the saving file and, on success, asks whether to open the PDF at the
     * returned path. The prompt names the file, which
     * CvFileUtils.getSavingFile() names.
     */
    public void createWebPrintJob(WebView webView) {
        // Same progress handling as the email and share buttons: shown before printing and
        // dismissed in either callback.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        CvPdfView.createWebPrintJob(this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
            @Override
            public void success(String path) {
                progressDialog.dismiss();
                // The prompt uses the app name as its title and ends with the file's name; for a
                // path ending in "/Resume.pdf", the message ends "open the pdf file? Resume.pdf".
                CvPdfView.openPdfFile(BasicTwoOrange.this, BasicTwoOrange.this.getString(R.string.app_name), "Do you want to open the pdf file? " + new File(path).getName(), path);
            }

            @Override
            public void failure() {
                // A failed print only removes the spinner; no error is reported to the user.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the save menu, whose download item is handled in onOptionsItemSelected; returning
        // true makes the menu visible.
        getMenuInflater().inflate(R.menu.main_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Shows the ad if one is loaded, then opens the rename dialog only on API 19 and above.
        // The item is reported as handled on lower versions too.
        if (menuItem.getItemId() == R.id.download) {
            if (this.interstitialAd != null) {
                this.interstitialAd.show(this);
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            if (Build.VERSION.SDK_INT >= 19) {
                new CvRenameDialog().showDialog(this, this.webView);
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void loadAd() {
        // The ad unit comes from the interstial_id string resource. Loading is asynchronous, and
        // the callback stores the result on this activity.
        InterstitialAd.load(this, getResources().getString(R.string.interstial_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Stored so every action's null check can find it; the content callback below is
                // attached before any show call can use this ad.
                BasicTwoOrange.this.interstitialAd = interstitialAd;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Cleared so later taps do not try again with an ad that could not be
                        // shown.
                        BasicTwoOrange.this.interstitialAd = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Cleared after the user closes the ad. Nothing in this class calls loadAd
                        // again, so later actions only log until the activity is recreated.
                        BasicTwoOrange.this.interstitialAd = null;
                        if (BasicTwoOrange.this.ads != 1 && BasicTwoOrange.this.ads != 2 && BasicTwoOrange.this.ads != 3) {
                            if (BasicTwoOrange.this.ads != 5) {
                                int ads = BasicTwoOrange.this.ads;
                            }
                        }
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed load leaves the field null, so every later action skips the ad and logs
                // instead.
                BasicTwoOrange.this.interstitialAd = null;
                String.format("domain: %s, code: %d, message: %s", loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
            }
        });
    }
}
