/*
 * Reads the saved CV data, builds one resume page as an HTML string, shows it in a WebView, and
 * lets the user save, email or share that page as a PDF. onCreate does the work in a fixed order.
 * It starts loading an interstitial ad, wires the floating buttons and resolves the section titles
 * from the text-change preferences. It then decodes each saved JSON list with Gson into the member
 * lists, appends the markup section by section and loads it into the WebView. Every export path
 * hands the same WebView to CvPdfView.createWebPrintJob with a file from
 * CvFileUtils.getSavingFile, or passes it to CvRenameDialog. The interstitialAd field is state
 * shared by all these paths: it is set when a load succeeds, cleared when the ad is dismissed or
 * fails, and shown before or after each export when it is present.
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

public class ResumeTwo extends AppCompatActivity {

    /**
     * fab opens and closes the small menu; the other three buttons start at their layout positions
     * and are slid out by showFABMenu and back by closeFABMenu.
     */
    FloatingActionButton fab, sharefab, downloadfab, emailfab;
    /**
     * Whether the three action buttons are slid out; the fab click and onBackPressed read it, and
     * only showFABMenu and closeFABMenu change it, so it stays in step with the animation calls.
     */
    boolean isFABOpen = false;
    /**
     * Holds the rendered resume; this same instance goes to the PDF print helper and the rename
     * dialog, so the exported file matches what is on screen.
     */
    WebView webView;

    //section titles, overridable from settings
    static String
                  ObjectivesTitle,
                    ExperienceTitle,
                    QualificationsTitle,
                    InterestsTitle,
                    ProjectsTitle,
                    PersonalInfoTitle,
                    ReferenceTitle,
                    AchievementsTitle
    ;
    int ads=0;


    File directory = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM + "/ResumeBuilder/");
    /**
     * Each list is filled once in onCreate from shared preferences and then only read while the
     * HTML is built; each starts empty, so a key that was never saved leaves its section out.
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
     * Switches the WebView between a desktop-style and the default user agent, sets wide viewport
     * and overview mode to match the flag, and reloads so the change takes effect.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        // Starts from the current agent, so if the substitution below throws, the unchanged agent
        // is applied again after the catch.
        String newUserAgent = webView.getSettings().getUserAgentString();
        try {
            if (enabled) {

                String oldUserAgentStr = webView.getSettings().getUserAgentString();

                // From: Mozilla/5.0 (Linux; Android 5.1; m3 note Build/LMY47D; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/52.0.2743.100 Mobile Safari/537.36
                // To:   Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/52.0.2743.100 Mobile Safari/537.36
                newUserAgent = webView.getSettings().getUserAgentString().replace(webView.getSettings().getUserAgentString().substring(oldUserAgentStr.indexOf("("), oldUserAgentStr.indexOf(")") + 1),"(X11; Linux x86_64)");

            } else {
                // A null agent makes WebSettings fall back to the system default user agent.
                newUserAgent = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Applied outside the try, so the settings are written on both the success and the
        // exception path.
        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // Reload is what makes an already-loaded page pick up the new agent and viewport; in
        // onCreate this runs before any content is loaded.
        webView.reload();
    }

    /**
     * Stays null until an ad has loaded, and goes back to null after it is dismissed, fails to
     * show or fails to load; every show site checks for null and only logs when no ad is ready.
     */
    InterstitialAd interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cvactivity_resume_two);
        // Started first so the asynchronous ad request has as long as possible to finish before
        // the user taps an export action.
        loadAd();
        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);
        webView = findViewById(R.id.webView);

        // The preference file is kept in a static field of CvSettings; for each title, a stored
        // non-empty value wins and an empty or missing one falls back to the English default. For
        // example, objectiveschangetextPref set to "Career Goal" gives that heading, while ""
        // gives "Objectives".
        CvSettings.textchangeSharedPreferences = getSharedPreferences("textchangeprefs", MODE_PRIVATE);
        CvSettings.textchangeSharedPreferences.edit();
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


        // One button toggles the menu, choosing show or close from isFABOpen.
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

        // Download shows the interstitial if one is ready, then always opens the rename dialog, so
        // saving does not depend on an ad being available.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (interstitialAd != null) {
                    interstitialAd.show(ResumeTwo.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }


                // CvRenameDialog receives the WebView and takes over the saving flow from here.
                final CvRenameDialog dialog = new CvRenameDialog();
                dialog.showDialog(ResumeTwo.this, webView);
            }
        });
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");
                // The progress dialog is dismissed in both the success and the failure callback,
                // so it cannot stay on screen after the print job reports back.
                final ProgressDialog progressDialog = new ProgressDialog(ResumeTwo.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();

                // Prints the WebView into the file chosen by CvFileUtils.getSavingFile; success
                // receives the path of the written PDF.
                CvPdfView.createWebPrintJob(ResumeTwo.this,

                        webView, CvFileUtils.getSavingFile(),
                        new CvPdfView.Callback() {
                            @Override
                            public void success(String path) {
                                progressDialog.dismiss();

                                // The PDF is shared through FileProvider as a content URI; the
                                // authority string must match a provider declared for the app,
                                // otherwise getUriForFile throws IllegalArgumentException.
                                File shareFile = new File(path);
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                // ACTION_SEND with the application/pdf type targets apps that
                                // accept a PDF attachment.
                                intent.setType("application/pdf");
                                // The email's recipient is left empty.
                                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                                // setFlags replaces every flag already set, so the read grant has
                                // to be added afterwards with addFlags, or the receiving app could
                                // not open the URI.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ResumeTwo.this, "com.dorraro.cvcreator.resumemaker.fileprovider",
                                        shareFile));
                                // The send screen is launched first and the interstitial is shown
                                // afterwards.
                                startActivity(intent);

                                if (interstitialAd != null) {
                                    interstitialAd.show(ResumeTwo.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }

                            @Override
                            public void failure() {
                                progressDialog.dismiss();
                                if (interstitialAd != null) {
                                    interstitialAd.show(ResumeTwo.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }
                        });
            }
        });
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sharing flow matches the email button except that EXTRA_EMAIL is not set.
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");
                final ProgressDialog progressDialog = new ProgressDialog(ResumeTwo.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();

                CvPdfView.createWebPrintJob(ResumeTwo.this,

                        webView, CvFileUtils.getSavingFile(),
                        new CvPdfView.Callback() {
                            @Override
                            public void success(String path) {
                                // Dismissed before the share intent starts, matching the email
                                // flow.
                                progressDialog.dismiss();

                                File shareFile = new File(path);
                                // Same flow as the email button, but without a recipient
                                // list.
                                Intent i = new Intent(Intent.ACTION_SEND);
                                i.setType("application/pdf");
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // Added after setFlags for the same reason as in the email flow;
                                // without it the target app cannot read the file.
                                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ResumeTwo.this, "com.dorraro.cvcreator.resumemaker.fileprovider",
                                        shareFile));
                                startActivity(i);

                                if (interstitialAd != null) {
                                    interstitialAd.show(ResumeTwo.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }

                            @Override
                            public void failure() {
                                // As with email, a failed print only closes the dialog and may
                                // show the ad.
                                progressDialog.dismiss();
                                if (interstitialAd != null) {
                                    interstitialAd.show(ResumeTwo.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }
                        });
            }
        });

//personal shared prefs

        TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref", MODE_PRIVATE);
        TemplateCatagory.personalInfoSharedPreferences.edit();

//experience shared prefs
        Gson gson = new Gson();
        // Each section follows the same pattern: read a JSON string under its key with "" as the
        // default, and decode it with Gson. Gson returns null for empty input, so the null check
        // leaves the list empty when nothing was saved, while malformed JSON throws
        // JsonSyntaxException, which is not caught here.
        String json_experience_data = TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey", "");
        // The anonymous TypeToken subclass keeps the generic type List<CvExperience>, so Gson
        // builds CvExperience elements instead of generic maps.
        Type type = new TypeToken<List<CvExperience>>() {
        }.getType();
        List<CvExperience> ex = gson.fromJson(json_experience_data, type);
        if (ex != null) {
            for (int i = 0; i < ex.size(); i++) {
                // Each decoded element is rebuilt through the constructor from its own getters, so
                // the member list holds new objects with the same five fields.
                CvExperience cvExperience = new CvExperience(ex.get(i).getCompanyname(),
                        ex.get(i).getDesignation(),
                        ex.get(i).getStartDate(),
                        ex.get(i).getEndDate(),
                        ex.get(i).getJobDescription());
                cvExperiences.add(cvExperience);
            }
        }
//management skills shared prefs
        Gson gson1 = new Gson();
        // The key must be spelled exactly as it was when the data was saved; keys are
        // case-sensitive, and a mismatch just yields "" and an empty section.
        String json_managment_skils = TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey", "");
        Type type1 = new TypeToken<List<CvManagmentSkills>>() {
        }.getType();
        List<CvManagmentSkills> sk1 = gson1.fromJson(json_managment_skils, type1);
        if (sk1 != null) {
            for (int i = 0; i < sk1.size(); i++) {
                CvManagmentSkills cvManagmentSkils = new CvManagmentSkills(sk1.get(i).getManagmentskill());
                cvManagmentSkillsses.add(cvManagmentSkils);
            }
        }
//qualification  shared prefs
        Gson gson2 = new Gson();
        String json_quali = TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey", "");
        Type type2 = new TypeToken<List<CvQualification>>() {
        }.getType();
        List<CvQualification> q1 = gson2.fromJson(json_quali, type2);
        if (q1 != null) {
            for (int i = 0; i < q1.size(); i++) {
                CvQualification cvQualification = new CvQualification(q1.get(i).getDegreeName(),
                        q1.get(i).getInstituteName(),
                        q1.get(i).getStartDate(),
                        q1.get(i).getEndDate());
                cvQualifications.add(cvQualification);
            }
        }

//tech skills shared prefs
        Gson gson3 = new Gson();
        String json_tech = TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey", "");
        Type type3 = new TypeToken<List<CvTechniqalSkills>>() {
        }.getType();
        List<CvTechniqalSkills> t1 = gson3.fromJson(json_tech, type3);
        if (t1 != null) {
            for (int i = 0; i < t1.size(); i++) {
                // The skill percentage is carried into the copy, but the HTML below lists only the
                // skill name.
                CvTechniqalSkills cvTechniqalSkills = new CvTechniqalSkills(t1.get(i).gettechniqalskill(), t1.get(i).getSkillpercentage());
                technicalskills.add(cvTechniqalSkills);
            }
        }

//interests shared prefs
        Gson gson4 = new Gson();
        String json_interest = TemplateCatagory.personalInfoSharedPreferences.getString("interestKey", "");
        Type type4 = new TypeToken<List<CvInterests>>() {
        }.getType();
        List<CvInterests> in = gson4.fromJson(json_interest, type4);
        if (in != null) {
            for (int i = 0; i < in.size(); i++) {
                // Interests carry a single name field, which is all the page shows.
                CvInterests cvInterests = new CvInterests(in.get(i).getinterestname());
                cvInterestsList.add(cvInterests);
            }
        }


//projects shared prefs
        Gson gson5 = new Gson();
        String json_projects = TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey", "");
        Type type5 = new TypeToken<List<CvProjects>>() {
        }.getType();
        List<CvProjects> p = gson5.fromJson(json_projects, type5);
        if (p != null) {
            for (int i = 0; i < p.size(); i++) {
                // The project URL and description are copied too; later both appear only when they
                // are non-empty.
                CvProjects cvProjects = new CvProjects(p.get(i).getProjectName(),
                        p.get(i).getProjectDescription(),
                        p.get(i).getStartDate(),
                        p.get(i).getEndDate(),
                        p.get(i).getProjectUrl());
                cvProjectsArrayList.add(cvProjects);
            }
        }

//achievemnts shared prefs
        Gson gson6 = new Gson();
        String json_achi = TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey", "");
        Type type6 = new TypeToken<List<CvAchievemnts>>() {
        }.getType();
        List<CvAchievemnts> a1 = gson6.fromJson(json_achi, type6);
        if (a1 != null) {
            for (int i = 0; i < a1.size(); i++) {
                // The achievement's four fields are copied in title, date, organization and
                // description order; the page shows the date as the heading.
                CvAchievemnts cvAchievemnts = new CvAchievemnts(a1.get(i).getAchiTitle(),
                        a1.get(i).getAchiDate(),
                        a1.get(i).getAchiOriginization(),
                        a1.get(i).getAchiDesc());
                cvAchievemntsArrayList.add(cvAchievemnts);
            }
        }

//languages shared prefs
        Gson gson7 = new Gson();
        String json_lang = TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey", "");
        Type type7 = new TypeToken<List<CvLanguages>>() {
        }.getType();
        List<CvLanguages> l1 = gson7.fromJson(json_lang, type7);
        if (l1 != null) {
            for (int i = 0; i < l1.size(); i++) {
                // The expertise value is copied, but only the language name is written to the
                // page.
                CvLanguages cvLanguages = new CvLanguages(l1.get(i).getLanguage(), l1.get(i).getExperties());
                cvLanguagesArrayList.add(cvLanguages);
            }
        }

//reference shared prefs
        Gson gson8 = new Gson();
        String json_ref = TemplateCatagory.personalInfoSharedPreferences.getString("RefKey", "");
        Type type8 = new TypeToken<List<CvReferance>>() {
        }.getType();
        List<CvReferance> r1 = gson8.fromJson(json_ref, type8);
        if (r1 != null) {
            for (int i = 0; i < r1.size(); i++) {
                // The five reference fields are copied; they are written only when references are
                // not set to on demand.
                CvReferance cvReferance = new CvReferance(r1.get(i).getReferanceName(),
                        r1.get(i).getRaferanceDesignation(),
                        r1.get(i).getReferancePhone(),
                        r1.get(i).getReferanceEmail(),
                        r1.get(i).getReferanceOrginization());
                cvReferanceArrayList.add(cvReferance);
            }
        }

        // All markup is collected in one builder and handed to the WebView in a single load at the
        // end.
        StringBuilder html = new StringBuilder();
        // Applied before loading so the page is laid out with a wide viewport and overview mode,
        // zoomed to fit the screen width.
        setDesktopMode(webView, true);
        html.append(String.format("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
                "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                "<head>\n" +
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                "<title>Resume</title>\n" +
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/resumeTwo/blue.css\" />\n" +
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
                "</head>"));
        // Opens the page wrappers and the first entry; the final append closes the reference entry
        // and the wrapper after it.
        html.append(String.format("<body><div id=\"paper\"><div class=\"paper-top\"></div><div id=\"paper-mid\"><div class=\"entry\">"));
        if (TemplateCatagory.profilepictirepath != null) {
            html.append(String.format("<img class=\"portrait\" src=\"%s\" alt=\"John Smith\" />", "file:///" + TemplateCatagory.profilepictirepath));
        }
        // The first entry of TemplateCatagory.cvPersonals supplies the name, contact lines and
        // objective, so an empty list throws IndexOutOfBoundsException here. Each user value
        // passes through TextUtils.htmlEncode, so "R&D" becomes "R&amp;D" and shows literally
        // rather than being read as markup.
        html.append(String.format("<div class=\"self\">\n" +
                        "<h1 class=\"name\">%s<br /></h1>\n" +
                        "<ul>",
                TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname())));
        // Address and website are optional lines left out when empty, while email and phone are
        // always written, even when blank; a null field would throw on isEmpty.
        if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {
            html.append(String.format("<li class=\"ad\"><img src=\"file:///android_asset/resumeTwo/images/icn-ad.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n"
                    , TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getAddress())));
        }
        html.append(String.format("<li class=\"mail\"><img src=\"file:///android_asset/resumeTwo/images/icn-mail.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n" +
                        "<li class=\"tel\"><img src=\"file:///android_asset/resumeTwo/images/icn-tel.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n",
                TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail()),
                TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone())
        ));
        if (!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()) {
            html.append(String.format("<li class=\"web\"><img src=\"file:///android_asset/resumeTwo/images/icn-web.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n"
                    , TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getWebsite())));
        }
        html.append(String.format("</ul></div></div>"));
        // The objective entry appears only when the career objective is non-empty, with its
        // heading taken from the resolved title.
        if (!TemplateCatagory.cvPersonals.get(0).getCareerobjective().isEmpty()) {
            html.append(String.format("<div class=\"entry\"><h2>%s</h2>" +
                    "<p>%s</p>" +
                    "</div>", TextUtils.htmlEncode(ObjectivesTitle), TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));
        }

        // On the page, sections follow this order whatever order the preferences were read in:
        // qualifications, experience, skills, projects, achievements, interests, personal details,
        // references. An empty list leaves out its whole entry, heading included.
        if (cvQualifications.size() != 0) {
            html.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(QualificationsTitle)
            ));
            for (CvQualification cvQualification : cvQualifications) {
                // The heading shows "start - end", for example "2015 - 2019", then the institute
                // on one line and the degree in italics.
                html.append(String.format("<div class=\"content\"><h3>%s - %s</h3>" +
                                "<p>%s<br />" +
                                "<em>%s</em></p>" +
                                "</div>", TextUtils.htmlEncode(cvQualification.getStartDate()),
                        TextUtils.htmlEncode(cvQualification.getEndDate()),
                        TextUtils.htmlEncode(cvQualification.getInstituteName()),
                        TextUtils.htmlEncode(cvQualification.getDegreeName())));
            }
            html.append(String.format("</div>\n"));
        }


        if (cvExperiences.size() != 0) {
            html.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(ExperienceTitle)
            ));
            for (CvExperience cvExperience : cvExperiences) {
                // The content div is left open here so the optional job description can go inside
                // it; it is closed after the check.
                html.append(String.format("<div class=\"content\"><h3>%s - %s</h3>" +
                                "<p>%s<br />" +
                                "<em>%s</em></p>",
                        TextUtils.htmlEncode(cvExperience.getStartDate()),
                        TextUtils.htmlEncode(cvExperience.getEndDate()),
                        TextUtils.htmlEncode(cvExperience.getCompanyname()),
                        TextUtils.htmlEncode(cvExperience.getDesignation())));
                // An empty description produces no list, which avoids an empty bullet.
                if (!cvExperience.getJobDescription().isEmpty()) {
                    html.append(String.format("<ul class=\"info\"><li>%s</li></ul>", TextUtils.htmlEncode(cvExperience.getJobDescription())));
                }
                html.append(String.format("</div>"));
            }
            html.append(String.format("</div>"));
        }
        // The skills entry appears when any of the three lists has items; its "SKILLS" heading and
        // sub-headings are fixed text, not titles from settings, and each sub-block needs its own
        // list to be non-empty.
        if (technicalskills.size() != 0 || cvManagmentSkillsses.size() != 0 || cvLanguagesArrayList.size() != 0) {
            html.append(String.format("<div class=\"entry\"><h2>SKILLS</h2>"));
            if (technicalskills.size() != 0) {
                html.append(String.format("<div class=\"content\"><h3>Technical Skills</h3>" +
                        "<ul class=\"skills\">"));
                for (CvTechniqalSkills cv : technicalskills) {
                    html.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(cv.gettechniqalskill())));
                }
                html.append(String.format("</ul>" +
                        "</div>"));
            }

            if (cvManagmentSkillsses.size() != 0) {
                html.append(String.format("<div class=\"content\"><h3>Management Skills</h3>" +
                        "<ul class=\"skills\">"));
                for (CvManagmentSkills skills : cvManagmentSkillsses) {
                    html.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(skills.getManagmentskill())));
                }
                html.append(String.format("</ul>" +
                        "</div>"));
            }
            if (cvLanguagesArrayList.size() != 0) {
                html.append(String.format("<div class=\"content\"><h3>Languages</h3>" +
                        "<ul class=\"skills\">"));
                for (CvLanguages cvLanguages : cvLanguagesArrayList) {
                    html.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(cvLanguages.getLanguage())));
                }
                html.append(String.format("</ul>" +
                        "</div>"));
            }
            html.append(String.format("</div>"));
        }
        // Projects use the same date-range heading as qualifications and experience.
        if (cvProjectsArrayList.size() != 0) {
            html.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(ProjectsTitle)
            ));

            for (CvProjects cvProjects : cvProjectsArrayList) {
                html.append(String.format("<div class=\"content\"><h3>%s - %s</h3>" +
                                "<p>%s<br />",
                        TextUtils.htmlEncode(cvProjects.getStartDate()),
                        TextUtils.htmlEncode(cvProjects.getEndDate()),
                        TextUtils.htmlEncode(cvProjects.getProjectName())));
                // The URL goes inside the open paragraph in italics only when it is set; the
                // paragraph is closed right after, whether or not it was added.
                if (!cvProjects.getProjectUrl().isEmpty()) {
                    html.append(String.format("<em>%s</em>", TextUtils.htmlEncode(cvProjects.getProjectUrl())));
                }
                html.append(String.format("</p>"));
                if (!cvProjects.getProjectDescription().isEmpty()) {
                    html.append(String.format("<ul class=\"info\">" +
                            "<li>%s</li>" +
                            "</ul>", TextUtils.htmlEncode(cvProjects.getProjectDescription())));
                }
                html.append(String.format("</div>"));
            }
            html.append(String.format("</div>"));
        }
        if (cvAchievemntsArrayList.size() != 0) {
            html.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(AchievementsTitle)
            ));
            for (CvAchievemnts cvAchievemnts : cvAchievemntsArrayList) {
                // The achievement heading is its date alone, followed by the title and, in
                // italics, the organization.
                html.append(String.format("<div class=\"content\"><h3>%s</h3>" +
                                "<p>%s<br />" +
                                "<em>%s</em></p>",
                        TextUtils.htmlEncode(cvAchievemnts.getAchiDate()),
                        TextUtils.htmlEncode(cvAchievemnts.getAchiTitle()),
                        TextUtils.htmlEncode(cvAchievemnts.getAchiOriginization())
                ));
                if (!cvAchievemnts.getAchiDesc().isEmpty()) {
                    html.append(String.format("<ul class=\"info\">" +
                                    "<li>%s</li>" +
                                    "</ul>",
                            TextUtils.htmlEncode(cvAchievemnts.getAchiDesc())
                    ));
                }
                html.append(String.format("</div>"));
            }
            html.append(String.format("</div>"));
        }

        // Interests are listed as plain bullets with no sub-heading.
        if (cvInterestsList.size() != 0) {
            html.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(InterestsTitle)
            ));
            if (cvInterestsList.size() != 0) {
                html.append(String.format("<div class=\"content\">" +
                        "<ul class=\"skills\">"));
                for (CvInterests cv : cvInterestsList) {
                    html.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(cv.getinterestname())));
                }
                html.append(String.format("</ul>" +
                        "</div>"));
            }
            html.append(String.format("</div>"));
        }


        // Personal details show fixed English labels, and each row is written only when the
        // matching field is filled in.
        if (TemplateCatagory.cvPersonals.size() != 0) {
            html.append(String.format("<div class=\"entry\"><h2 style=\"line-height: 1;\">%s</h2>", TextUtils.htmlEncode(PersonalInfoTitle)));
            if (TemplateCatagory.cvPersonals.size() != 0) {
                html.append(String.format("<div class=\"content\">" +
                        "<div class=\"personaldiv\"></div>" +
                        "<ul class=\"personalinfo\">"));
                for (CvPersonal cv : TemplateCatagory.cvPersonals) {

                    if (!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty()) {
                        html.append(String.format("<li><span style=\"font-weight:bold;\">Father Name:</span> </br>%s</li>\n", TextUtils.htmlEncode(cv.getFatherName())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty()) {
                        html.append(String.format("<li><span style=\"font-weight:bold;\">Date Of Birth:</span> </br>%s</li>\n", TextUtils.htmlEncode(cv.getDOB())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty()) {
                        html.append(String.format("<li><span style=\"font-weight:bold;\">CNIC:</span> </br>%s</li>\n", TextUtils.htmlEncode(cv.getNIC())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty()) {
                        html.append(String.format("<li><span style=\"font-weight:bold;\">Nationality:</span> </br>%s</li>\n", TextUtils.htmlEncode(cv.getNationality())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty()) {
                        html.append(String.format("<li><span style=\"font-weight:bold;\">Martial Status:</span> </br>%s</li>\n", TextUtils.htmlEncode(cv.getMaritalStatus())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty()) {
                        html.append(String.format("<li><span style=\"font-weight:bold;\">Religion:</span> </br>%s</li>\n", TextUtils.htmlEncode(cv.getReligion())));
                    }


                }
                // Closes the list and content block opened before the loop.
                html.append(String.format("</ul>" +
                        "</div>"));
            }
            html.append(String.format("</div>"));

        }


        // The reference heading is always written, even when no references were saved, so this
        // entry is never left out.
        html.append(String.format("<div class=\"entry\"><h2 style=\"line-height: 1;\">%s</h2>", TextUtils.htmlEncode(ReferenceTitle)));
        // When TemplateCatagory.demand is false, each saved reference is listed with its name as
        // heading and four lines below; when it is true, the fixed text "Request On Demand" stands
        // in for the list.
        if (!TemplateCatagory.demand) {
            for (CvReferance cvReferance : cvReferanceArrayList) {
                html.append(String.format("<div class=\"content\"><h3>%s</h3>\n" +
                                "<p>%s</p>\n" +
                                "<p>%s</p><p>%s</p>\n" +
                                "<p>%s</p></div>",
                        TextUtils.htmlEncode(cvReferance.getReferanceName()),
                        TextUtils.htmlEncode(cvReferance.getRaferanceDesignation()),
                        TextUtils.htmlEncode(cvReferance.getReferancePhone()),
                        TextUtils.htmlEncode(cvReferance.getReferanceEmail()),
                        TextUtils.htmlEncode(cvReferance.getReferanceOrginization())));
            }
        } else if (TemplateCatagory.demand) {
            html.append(String.format("<div><p>Request On Demand</p>\n" +
                    "</div>"));

        }

        // Closes the reference entry, adds the bottom decoration and ends the document.
        html.append(String.format("</div>\n" +
                "<div class=\"paper-bottom\"></div></div>\n" +
                "</body>\n" +
                "</html>"));


        // Loads the string as UTF-8 HTML; the asset and image references inside are absolute file
        // URLs rather than paths relative to a base.
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }

    /**
     * Prints the WebView to a PDF, then offers to open it. The prompt names the saved file.
     */
    public void createWebPrintJob(WebView webView) {
        // Uses the same print helper as the buttons but, on success, asks through
        // CvPdfView.openPdfFile whether to open the file instead of sending it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        CvPdfView.createWebPrintJob(this,
                webView, CvFileUtils.getSavingFile(),
                new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        // The app name is passed as the prompt title, while the question text ends
                        // with the file name only, so "/x/y/resume.pdf" appears as "resume.pdf".
                        String message = getString(R.string.app_name);
                        CvPdfView.openPdfFile(ResumeTwo.this, message, "Do you want to open the pdf file? " + new File(path).getName(), path);
                    }

                    @Override
                    public void failure() {
                        // On failure the dialog just closes, with no message and no ad.
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Marks the menu open and moves each button up by its own dimension resource; negative
     * translationY moves a view upward.
     */
    public void showFABMenu() {
        isFABOpen = true;
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
    }

    /**
     * Translation 0 returns each button to its layout position and marks the menu closed.
     */
    public void closeFABMenu() {
        isFABOpen = false;
        downloadfab.animate().translationY(0);

        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);
    }

    /**
     * While the menu is open, Back closes it instead of leaving the screen; the next Back press
     * finishes as usual.
     */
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
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_save, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu download item mirrors the download button: it shows the ad if one is ready,
        // then opens the rename dialog, but only on API 19 (KitKat) or newer. It returns true
        // either way, so the item counts as handled.
        if (item.getItemId() == R.id.download) {
            if (interstitialAd != null) {
                interstitialAd.show(ResumeTwo.this);
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                final CvRenameDialog dialog = new CvRenameDialog();
                dialog.showDialog(ResumeTwo.this, webView);
            }

            return true;
        }


        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Requests one interstitial asynchronously using the ad unit ID from the interstial_id string
     * resource; the result arrives in one of the two callbacks below.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstial_id), adRequest
                , new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The interstitialAd reference stays null until
                        // an ad is loaded.
                        ResumeTwo.this.interstitialAd = interstitialAd;

                        // Clearing the field on dismissal or on a failed show means each loaded ad
                        // is shown at most once; after that the field stays null unless loadAd
                        // runs again.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                ResumeTwo.this.interstitialAd = null;
                                if (ads == 1) {
                                } else if (ads == 2) {
                                } else if (ads == 3) {
                                } else if (ads==5){
                                }
                                else{

                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                ResumeTwo.this.interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // After a failed load the field stays null, so every show site takes its
                        // logging branch.
                        ResumeTwo.this.interstitialAd = null;
                        String error =
                                String.format("domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }
                });


    }
}
