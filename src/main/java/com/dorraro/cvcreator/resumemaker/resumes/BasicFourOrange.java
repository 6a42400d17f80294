/*
 * Builds a resume as HTML from data kept in shared preferences, shows it in a WebView, and lets
 * the user save, email or share it as a PDF. onCreate reads the custom section titles and the
 * JSON-encoded section lists, copies the lists into instance fields, switches the WebView to a
 * desktop-width layout and loads the assembled markup. A main floating button fans out three
 * secondary buttons, and together with a toolbar item they pass the rendered WebView either to a
 * rename dialog or to CvPdfView's print job. On success the print job's callback either hands the
 * PDF to another app through a FileProvider URI or offers to open it. An interstitial ad is
 * requested at startup and shown, when one is loaded, around each export action; its callbacks
 * clear the stored ad once it is dismissed or fails.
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
 * The activity keeps two kinds of state. Static heading strings are overwritten by onCreate on
 * every launch, so all instances of this class share them. Per-instance lists, declared at the end
 * of the class, are filled once from stored JSON before the HTML is built.
 */
public class BasicFourOrange extends AppCompatActivity {
    WebView webView;
    /**
     * Section headings written into the HTML. Each holds either the user's custom title from the
     * "textchangeprefs" file or a fixed English default.
     */
    static String ObjectivesTitle;
    static String QualificationsTitle;
    static String InterestsTitle;
    static String ProjectsTitle;
    static String PersonalInfoTitle;
    static String ExperienceTitle;
    static String ReferenceTitle;
    static String AchievementsTitle;
    FloatingActionButton fab, sharefab, downloadfab, emailfab;
    /**
     * True while the three secondary buttons are moved up. The main button and the back key both
     * read it to choose between opening and closing the menu.
     */
    boolean isFABOpen = false;
    /**
     * Holds the loaded interstitial or null. Null means the ad has not loaded yet, failed to load,
     * was shown and dismissed, or failed to show. Every show site checks for null and only logs in
     * that case.
     */
    InterstitialAd interstitialAd;
    int ads = 0;

    /**
     * Moves the download, email and share buttons upward by growing dimension offsets
     * (standard_55, standard_105, standard_155) so they stack above the main button instead of
     * overlapping it. A negative translationY moves a view up.
     */
    public void showFABMenu() {
        isFABOpen = true;
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));

    }

    /**
     * Animates all three buttons back to translation 0, their layout position, which tucks them
     * behind the main button again.
     */
    public void closeFABMenu() {
        isFABOpen = false;
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);
    }

    /**
     * The back key first collapses an open button menu. Only a press made while the menu is closed
     * leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (!isFABOpen) {
            super.onBackPressed();
        } else {
            closeFABMenu();
        }
    }

    /**
     * Switches the WebView between a desktop-like rendering and the default one. The closing
     * reload makes the new settings apply to the page already shown.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();

        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Takes the first parenthesised platform part of the current user agent, from the
                // first "(" through the first ")". For "Mozilla/5.0 (Linux; Android 10)
                // AppleWebKit" this gives "(Linux; Android 10)", which the next line replaces with
                // "(X11; Linux x86_64)". If the string has no "(", indexOf returns -1 and
                // substring throws, so the catch keeps the unchanged agent.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // null restores the default user agent
            newUserAgent = null;
        }
        webView.getSettings().setUserAgentString(newUserAgent);
        // A wide viewport with overview mode lays the page out at its own width and zooms out to
        // fit the screen, matching the desktop user agent. Turning both off returns to a
        // device-width layout.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        webView.reload();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cvactivity_resume_four);
        // The ad request starts before anything else so it has the most time to load before the
        // user taps an export action. Until it arrives, the show calls only log.
        loadAd();

        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);

        // Toggles the secondary buttons according to isFABOpen, so repeated taps alternate between
        // opening and closing.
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

        // Shows the interstitial when one is ready, then opens the rename dialog whether or not an
        // ad was shown. The dialog receives the WebView so it can produce the file from the
        // rendered resume.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd != null) {
                    interstitialAd.show(BasicFourOrange.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                CvRenameDialog dialog = new CvRenameDialog();
                dialog.showDialog(BasicFourOrange.this, webView);
            }
        });

        // Prints the rendered WebView to the file from CvFileUtils.getSavingFile and, on success,
        // offers it as a PDF attachment to an email app. The progress dialog is dismissed in both
        // callbacks, so it never stays on screen after the job ends.
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");
                final ProgressDialog progressDialog = new ProgressDialog(BasicFourOrange.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                CvPdfView.createWebPrintJob(BasicFourOrange.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        // The attachment is built from the path the callback reports, not from the
                        // file that was requested.
                        File file = new File(path);
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("application/pdf");
                        // The recipient field of the email app is left empty.
                        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                        // setFlags replaces any earlier flags, so it must come before addFlags.
                        // Otherwise the read grant added on the next line would be wiped.
                        sendIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The read grant lets the receiving app open the content URI, which it
                        // could not read with its own permissions.
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // FileProvider turns the file into a content URI under the app's provider
                        // authority. The file must sit in a directory that provider is configured
                        // to expose, or getUriForFile throws IllegalArgumentException.
                        sendIntent.putExtra(
                                Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(BasicFourOrange.this, "com.dorraro.cvcreator.resumemaker.fileprovider", file));
                        startActivity(sendIntent);
                        // The ad is shown after the send intent is started, and it is also tried
                        // on failure, so the user sees an interstitial whether or not the PDF was
                        // produced.
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicFourOrange.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicFourOrange.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                    }
                });
            }
        });
        // Follows the same print-then-send flow as the email button but without EXTRA_EMAIL, so
        // any app that accepts a PDF can receive it.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");
                final ProgressDialog progressDialog = new ProgressDialog(BasicFourOrange.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                CvPdfView.createWebPrintJob(BasicFourOrange.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        File file = new File(path);
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("application/pdf");
                        sendIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sendIntent.putExtra(
                                Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(BasicFourOrange.this, "com.dorraro.cvcreator.resumemaker.fileprovider", file));
                        startActivity(sendIntent);
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicFourOrange.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicFourOrange.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });
            }
        });


        // The click listeners read this field only when they run, so assigning it after they are
        // wired is enough, as long as it happens before any tap.
        webView = findViewById(R.id.webView);

        // Each title key is read twice: once to test for emptiness with "" as the default, and
        // once to store the value. For example, "projectschangetextPref" set to "Portfolio" gives
        // the heading "Portfolio", while an absent or empty value gives "Projects".
        CvSettings.textchangeSharedPreferences = this.getSharedPreferences("textchangeprefs", MODE_PRIVATE);
        CvSettings.textchangeSharedPreferences.edit();
        if (!CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "").isEmpty()) {
            String getName = CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "");
            ObjectivesTitle = getName;
        } else {
            ObjectivesTitle = "Objectives";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "").isEmpty()) {
            String getName = CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "");
            QualificationsTitle = getName;
        } else {
            QualificationsTitle = "Qualifications";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "").isEmpty()) {
            String getName = CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "");
            InterestsTitle = getName;
        } else {
            InterestsTitle = "Interests";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "").isEmpty()) {
            String getName = CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "");
            ProjectsTitle = getName;
        } else {
            ProjectsTitle = "Projects";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "").isEmpty()) {
            String getName = CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "");
            PersonalInfoTitle = getName;
        } else {
            PersonalInfoTitle = "Personal Information";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "").isEmpty()) {
            String getName = CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "");
            ExperienceTitle = getName;
        } else {
            ExperienceTitle = "Experience";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "").isEmpty()) {
            String getName = CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "");
            ReferenceTitle = getName;
        } else {
            ReferenceTitle = "References";
        }
        if (!CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "").isEmpty()) {
            String getName = CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "");
            AchievementsTitle = getName;
        } else {
            AchievementsTitle = "Achievements";
        }


        // Each section is stored as a JSON array under its own key in "PersonalPref". The
        // TypeToken keeps the generic element type so Gson builds a list of the right model. When
        // a key is missing, the default "" makes Gson return null, the null check skips the loop,
        // and that section's list stays empty.
        TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref", MODE_PRIVATE);
        TemplateCatagory.personalInfoSharedPreferences.edit();
        Gson experiencegson = new Gson();
        String json = TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey", "");
        Type type = new TypeToken<List<CvExperience>>() {
        }.getType();
        List<CvExperience> experienceList = experiencegson.fromJson(json, type);
        if (experienceList != null) {
            // Copies each decoded item into a new model built from its getters, so the instance
            // list holds objects made by the model constructors rather than by Gson.
            for (int i = 0; i < experienceList.size(); i++) {
                CvExperience model = new CvExperience(experienceList.get(i).getCompanyname(),
                        experienceList.get(i).getDesignation(),
                        experienceList.get(i).getStartDate(),
                        experienceList.get(i).getEndDate(),
                        experienceList.get(i).getJobDescription());
                cvExperiences.add(model);
            }
        }

        Gson managementskillsgson = new Gson();
        String json1 = TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey", "");
        Type type1 = new TypeToken<List<CvManagmentSkills>>() {
        }.getType();
        List<CvManagmentSkills> managmentSkillsList = managementskillsgson.fromJson(json1, type1);
        if (managmentSkillsList != null) {
            for (int i = 0; i < managmentSkillsList.size(); i++) {
                CvManagmentSkills model = new CvManagmentSkills(managmentSkillsList.get(i).getManagmentskill());
                cvManagmentSkillsses.add(model);
            }
        }

        Gson qualificationgson = new Gson();
        String json2 = TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey", "");
        Type type2 = new TypeToken<List<CvQualification>>() {
        }.getType();
        List<CvQualification> qualificationsList = qualificationgson.fromJson(json2, type2);
        if (qualificationsList != null) {
            for (int i = 0; i < qualificationsList.size(); i++) {
                CvQualification model = new CvQualification(qualificationsList.get(i).getDegreeName(),
                        qualificationsList.get(i).getInstituteName(),
                        qualificationsList.get(i).getStartDate(),
                        qualificationsList.get(i).getEndDate());
                cvQualifications.add(model);
            }
        }

        Gson techskillgson = new Gson();
        String json4 = TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey", "");
        Type type4 = new TypeToken<List<CvTechniqalSkills>>() {
        }.getType();
        List<CvTechniqalSkills> skills = techskillgson.fromJson(json4, type4);
        if (skills != null) {
            for (int i = 0; i < skills.size(); i++) {
                // The skill percentage stays a string. Later it is used both as the label text and
                // as the CSS bar width.
                CvTechniqalSkills model = new CvTechniqalSkills(skills.get(i).gettechniqalskill(),skills.get(i).getSkillpercentage());
                technicalskills.add(model);
            }
        }

        Gson interestgson = new Gson();
        String json5 = TemplateCatagory.personalInfoSharedPreferences.getString("interestKey", "");
        Type type5 = new TypeToken<List<CvInterests>>() {
        }.getType();
        List<CvInterests> interestsList = interestgson.fromJson(json5, type5);
        if (interestsList != null) {
            for (int i = 0; i < interestsList.size(); i++) {
                CvInterests model = new CvInterests(interestsList.get(i).getinterestname());
                cvInterestsList.add(model);
            }
        }

        Gson projectgson = new Gson();
        String json6 = TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey", "");
        Type type6 = new TypeToken<List<CvProjects>>() {
        }.getType();
        List<CvProjects> projectsList = projectgson.fromJson(json6, type6);
        if (projectsList != null) {
            for (int i = 0; i < projectsList.size(); i++) {
                CvProjects model = new CvProjects(projectsList.get(i).getProjectName(),
                        projectsList.get(i).getProjectDescription(),
                        projectsList.get(i).getStartDate(),
                        projectsList.get(i).getEndDate(),
                        projectsList.get(i).getProjectUrl());
                cvProjectsArrayList.add(model);
            }
        }

        Gson achigson = new Gson();
        String json7 = TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey", "");
        Type type7 = new TypeToken<List<CvAchievemnts>>() {
        }.getType();
        List<CvAchievemnts> achievemntsList = achigson.fromJson(json7, type7);
        if (achievemntsList != null) {
            for (int i = 0; i < achievemntsList.size(); i++) {
                CvAchievemnts model = new CvAchievemnts(achievemntsList.get(i).getAchiTitle(),
                        achievemntsList.get(i).getAchiDate(),
                        achievemntsList.get(i).getAchiOriginization(),
                        achievemntsList.get(i).getAchiDesc());
                cvAchievemntsArrayList.add(model);
            }
        }

        Gson languagegson = new Gson();
        String json9 = TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey", "");
        Type type9 = new TypeToken<List<CvLanguages>>() {
        }.getType();
        List<CvLanguages> languages = languagegson.fromJson(json9, type9);
        if (languages != null) {
            for (int i = 0; i < languages.size(); i++) {
                CvLanguages model = new CvLanguages(languages.get(i).getLanguage(),
                        languages.get(i).getExperties());
                cvLanguagesArrayList.add(model);
            }
        }

        Gson refgson = new Gson();
        String json10 = TemplateCatagory.personalInfoSharedPreferences.getString("RefKey", "");
        Type type10 = new TypeToken<List<CvReferance>>() {
        }.getType();
        List<CvReferance> referances = refgson.fromJson(json10, type10);
        // References are loaded unconditionally, but they are only written into the page when
        // TemplateCatagory.demand is false.
        if (referances != null) {
            for (int i = 0; i < referances.size(); i++) {
                CvReferance model = new CvReferance(referances.get(i).getReferanceName(),
                        referances.get(i).getRaferanceDesignation(),
                        referances.get(i).getReferancePhone(),
                        referances.get(i).getReferanceEmail(),
                        referances.get(i).getReferanceOrginization());
                cvReferanceArrayList.add(model);
            }
        }
        // Sections are appended in a fixed order: header, objectives, projects, qualifications,
        // skills, experience, achievements, interests, personal details, references. Most sections
        // are skipped when their data is empty.
        StringBuilder fullresume = new StringBuilder();

        // Desktop mode is applied before the HTML is loaded, so the resume lays out with the wide
        // viewport from the start.
        setDesktopMode(webView, true);


        // The head links stylesheets from the app's resumeFour asset folder. printorange.css
        // carries media="print", so its rules apply only when the page is printed, as in the PDF
        // print jobs.
        fullresume.append(String.format("<!DOCTYPE html><html><head>"
                + "<meta http-equiv=\"Content-Type\" "
                + "content=\"text/html; charset=utf-8\" />"
                + "<title>Resume Four</title><link rel=\"stylesheet\" "
                + "type=\"text/css\" href=\"file:///android_asset/resumeFour/css/reset.css\" />"
                + "<link rel=\"stylesheet\" type=\"text/css\" "
                + "href=\"file:///android_asset/resumeFour/css/mainorange.css\" />"
                + "<link rel=\"stylesheet\" href=\"file:///android_asset/resumeFour/css/stylesheet.css\" "
                + "type=\"text/css\" charset=\"utf-8\" />"
                + "<link rel=\"stylesheet\" href=\"file:///android_asset/resumeFour/css/progressbarorange.css\" type=\"text/css\" />"
                + "<link rel=\"stylesheet\" href=\"file:///android_asset/resumeFour/css/printorange.css\" type=\"text/css\" media=\"print\" />"
                + "</head><body>"
                + "<div id=\"container\"><div class=\"section sectiontop\">"));
        // The header requires TemplateCatagory.cvPersonals to hold at least one entry, because
        // get(0) throws IndexOutOfBoundsException otherwise. Each contact getter must return
        // non-null, since isEmpty is called on it directly, and an empty field simply drops its
        // list item.
        fullresume.append(String.format("<h1>%s</h1>", escapeHtml(TemplateCatagory.cvPersonals.get(0).getFullname())));
        fullresume.append(String.format("<ul>"));
        if (!TemplateCatagory.cvPersonals.get(0).getEmail().isEmpty()) {
            fullresume.append(String.format("<li><span>E-mail:</span>%s</li>", escapeHtml(TemplateCatagory.cvPersonals.get(0).getEmail())));
        }
        if (!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()) {
            fullresume.append(String.format("<li><span>Website:</span>%s</li>", escapeHtml(TemplateCatagory.cvPersonals.get(0).getWebsite())));
        }
        if (!TemplateCatagory.cvPersonals.get(0).getPhone().isEmpty()) {
            fullresume.append(String.format("<li><span>Phone:</span>%s</li>", escapeHtml(TemplateCatagory.cvPersonals.get(0).getPhone())));
        }
        if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {
            fullresume.append(String.format("<li><span>Address:</span>%s</li>", escapeHtml(TemplateCatagory.cvPersonals.get(0).getAddress())));
        }
        fullresume.append(String.format("</ul></div>"));

        // The objective block appears only when the career objective is non-empty, under the
        // custom or default objectives heading.
        if (!TemplateCatagory.cvPersonals.get(0).getCareerobjective().isEmpty()) {
            fullresume.append(String.format("<div class=\"section personal\">"));
            fullresume.append(String.format("<div class=\"left\"><h3>%s</h3></div>", escapeHtml(ObjectivesTitle)));
            fullresume.append(String.format("<div class=\"right\"><p>%s</p></div></div>", escapeHtml(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));


        }

        // Each project shows its name as a heading, then its URL, description and date range, each
        // only when non-empty. The range depends only on the start date: start "2019" with end ""
        // prints "2019 - ".
        if (cvProjectsArrayList.size() != 0) {
            fullresume.append(String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">", escapeHtml(ProjectsTitle)));
            for (CvProjects projects : cvProjectsArrayList) {
                fullresume.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>", escapeHtml(projects.getProjectName())));
                if (!projects.getProjectUrl().isEmpty()) {
                    fullresume.append(String.format("<h5>%s</h5>", escapeHtml(projects.getProjectUrl())));

                }
                if (!projects.getProjectDescription().isEmpty()) {
                    fullresume.append(String.format("<p>%s</p>", escapeHtml(projects.getProjectDescription())));
                }

                if (!projects.getStartDate().isEmpty()) {
                    fullresume.append(String.format("<a href=\"#\">%s - %s</a>", escapeHtml(projects.getStartDate()), escapeHtml(projects.getEndDate())));
                }

                fullresume.append(String.format("</div>"));
            }
            fullresume.append(String.format("</div></div>"));
        }

        // Qualifications use the degree as the heading and the institute beneath it. The date
        // range follows the same start-date rule as projects.
        if (cvQualifications.size() != 0) {
            fullresume.append(String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">", escapeHtml(QualificationsTitle)));
            for (CvQualification qualification : cvQualifications) {
                fullresume.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>", escapeHtml(qualification.getDegreeName())));
                if (!qualification.getInstituteName().isEmpty()) {
                    fullresume.append(String.format("<h5>%s</h5>", escapeHtml(qualification.getInstituteName())));

                }
                if (!qualification.getStartDate().isEmpty()) {
                    fullresume.append(String.format("<a href=\"#\">%s - %s</a>", escapeHtml(qualification.getStartDate()), escapeHtml(qualification.getEndDate())));
                }

                fullresume.append(String.format("</div>"));
            }
            fullresume.append(String.format("</div></div>"));
        }

        // The Skills block appears if at least one of the three lists has items, and each
        // subsection appears only for a non-empty list. With only languages stored, the block
        // holds just the Languages subsection. Its heading and subsection names are fixed, not
        // taken from preferences.
        if (technicalskills.size() != 0 || cvManagmentSkillsses.size() != 0 || cvLanguagesArrayList.size() != 0) {
            fullresume.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>Skills</h3></div>"));
            fullresume.append(String.format("<div class=\"right\">"));
            if (technicalskills.size() != 0) {
                fullresume.append(String.format("<div class=\"selection_education\">" +
                        "<h4 class=\"tech_head\">Technical Skills</h4><div class=\"col2\" style=\"margin-bottom: 10px;\">"));
                for (CvTechniqalSkills techniqalSkills : technicalskills) {
                    String percent = techniqalSkills.getSkillpercentage();
                    // The percentage is escaped and then gets "%" appended, both for the label and
                    // for the bar width. Skill "Java" with "80" yields "<h4>Java (80%) </h4>" and
                    // a bar span with "width: 80%".
                    fullresume.append(String.format("<h4>%s (%s) </h4><div class=\"progress-bar blue\"><span style=\"width: %s\"></span></div>",
                            escapeHtml(techniqalSkills.gettechniqalskill()), escapeHtml(percent) + "%", escapeHtml(techniqalSkills.getSkillpercentage()) + "%"));
                }
                fullresume.append(String.format("</div >" +
                        "</div >"));
            }
            if (cvManagmentSkillsses.size() != 0) {
                fullresume.append(String.format("<div class=\"selection_education top-marg\"><h4 class=\"tech_head\">Management Skills</h4>" +
                        "<div class=\"col2\" style=\"margin-bottom: 10px;\">"));
                for (CvManagmentSkills managmentSkills : cvManagmentSkillsses) {
                    fullresume.append(String.format("<h4>%s</h4>", escapeHtml(managmentSkills.getManagmentskill())));
                }
                fullresume.append(String.format("</div >" +
                        "</div >"));
            }
            if (cvLanguagesArrayList.size() != 0) {
                fullresume.append(String.format("<div class=\"selection_education top-marg\"><h4 class=\"tech_head\">Languages</h4>" +
                        "<div class=\"col2\" style=\"margin-bottom: 10px;\">"));
                for (CvLanguages language : cvLanguagesArrayList) {
                    // Each language is printed with its level in parentheses, for example "English
                    // (Fluent)".
                    fullresume.append(String.format("<h4>%s (%s)</h4>", escapeHtml(language.getLanguage()), escapeHtml(language.getExperties())));
                }
                fullresume.append(String.format("</div >" +
                        "</div >"));
            }
            fullresume.append(String.format("</div ></div>"));
        }

        // Experience entries use the designation as the heading, with the company, description and
        // date range added only when non-empty.
        if (cvExperiences.size() != 0) {
            fullresume.append(String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">", escapeHtml(ExperienceTitle)));
            for (CvExperience experience : cvExperiences) {
                fullresume.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>", escapeHtml(experience.getDesignation())));
                if (!experience.getCompanyname().isEmpty()) {
                    fullresume.append(String.format("<h5>%s</h5>", escapeHtml(experience.getCompanyname())));
                }
                if (!experience.getJobDescription().isEmpty()) {
                    fullresume.append(String.format("<p>%s</p>", escapeHtml(experience.getJobDescription())));
                }
                if (!experience.getStartDate().isEmpty()) {
                    fullresume.append(String.format("<a href=\"#\">%s - %s</a>", escapeHtml(experience.getStartDate()), escapeHtml(experience.getEndDate())));
                }
                fullresume.append(String.format("</div>"));
            }
            fullresume.append(String.format("</div></div>"));
        }

        // Achievements show a single date instead of a range. The organisation and description
        // appear only when non-empty.
        if (cvAchievemntsArrayList.size() != 0) {
            fullresume.append(String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">", escapeHtml(AchievementsTitle)));
            for (CvAchievemnts achi : cvAchievemntsArrayList) {
                fullresume.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>", escapeHtml(achi.getAchiTitle())));
                if (!achi.getAchiOriginization().isEmpty()) {
                    fullresume.append(String.format("<h5>%s</h5>", escapeHtml(achi.getAchiOriginization())));
                }
                if (!achi.getAchiDesc().isEmpty()) {
                    fullresume.append(String.format("<p>%s</p>", escapeHtml(achi.getAchiDesc())));
                }
                if (!achi.getAchiDate().isEmpty()) {
                    fullresume.append(String.format("<a href=\"#\">%s</a>", escapeHtml(achi.getAchiDate())));
                }
                fullresume.append(String.format("</div>"));
            }
            fullresume.append(String.format("</div></div>"));
        }

        // Interests are listed as plain headings in a two-column block under the custom or default
        // interests title.
        if (cvInterestsList.size() != 0) {
            fullresume.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div>", escapeHtml(InterestsTitle)));
            fullresume.append(String.format("<div class=\"right\">"));
            fullresume.append(String.format("<div class=\"selection_education\">" +
                    "<div class=\"col2\" style=\"margin-bottom: 10px;\">"));
            for (CvInterests interests : cvInterestsList) {
                fullresume.append(String.format("<h4>%s</h4>", escapeHtml(interests.getinterestname())));
            }
            fullresume.append(String.format("</div >" +
                    "</div >"));
            fullresume.append(String.format("</div ></div>"));
        }

        // This condition is already met whenever the header rendered, since the header read entry
        // 0. Each personal detail is written as a bold label followed by a line break and the
        // escaped value.
        if (TemplateCatagory.cvPersonals.size() != 0) {
            fullresume.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div>", escapeHtml(PersonalInfoTitle)));
            fullresume.append(String.format("<div class=\"right\">"));
            fullresume.append(String.format("<div class=\"selection_education\"><div class=\"col2\" style=\"margin-bottom: 10px;\">"));
            for (CvPersonal personal : TemplateCatagory.cvPersonals) {
                if (!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty()) {
                    fullresume.append(String.format("<p><span style=\"font-weight:bold;\">Father Name:</span> </br>%s</p>\n", escapeHtml(personal.getFatherName())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty()) {
                    fullresume.append(String.format("<p><span style=\"font-weight:bold;\">Date Of Birth:</span> </br>%s</p>\n", escapeHtml(personal.getDOB())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty()) {
                    fullresume.append(String.format("<p><span style=\"font-weight:bold;\">CNIC:</span> </br>%s</p>\n", escapeHtml(personal.getNIC())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty()) {
                    fullresume.append(String.format("<p><span style=\"font-weight:bold;\">Nationality:</span> </br>%s</p>\n", escapeHtml(personal.getNationality())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty()) {
                    fullresume.append(String.format("<p><span style=\"font-weight:bold;\">Martial Status:</span> </br>%s</p>\n", escapeHtml(personal.getMaritalStatus())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty()) {
                    fullresume.append(String.format("<p><span style=\"font-weight:bold;\">Religion:</span> </br>%s</p>\n", escapeHtml(personal.getReligion())));
                }

            }
            fullresume.append(String.format("</div>"));
            fullresume.append(String.format("</div></div></div>"));
        }

        // TemplateCatagory.demand chooses what this section shows. When false, every stored
        // reference is printed with its name, designation, phone, email and organisation. When
        // true, only a "Request On Demand" line is printed. With demand false and no references,
        // the heading still appears above an empty body.
        if (!TemplateCatagory.demand) {
            fullresume.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div>", escapeHtml(ReferenceTitle)));
            fullresume.append(String.format("<div class=\"right\">"));
            fullresume.append(String.format("<div class=\"selection_education\" style=\"margin-bottom: 10px;\">"));
            for (CvReferance referance : cvReferanceArrayList) {
                fullresume.append(String.format("<p><h3 style=\"font-weight: bold6;\">" +
                                "%s</h3>\n<p>" +
                                "%s</p>\n<p>" +
                                "%s</p><p>" +
                                "%s</p>\n<p>" +
                                "%s</p></p>", escapeHtml(referance.getReferanceName()), escapeHtml(referance.getRaferanceDesignation()),
                        escapeHtml(referance.getReferancePhone()), escapeHtml(referance.getReferanceEmail()), escapeHtml(referance.getReferanceOrginization())));
            }
            fullresume.append(String.format("</div>"));
            fullresume.append(String.format("</div></div>"));
        } else if (TemplateCatagory.demand) {
            fullresume.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div>", escapeHtml(ReferenceTitle)));
            fullresume.append(String.format("<div class=\"right\">"));
            fullresume.append(String.format("<div class=\"selection_education\"><div class=\"col2\" style=\"margin-bottom: 10px;\">"));
            fullresume.append(String.format("<p>Request On Demand\n</p>"));
            fullresume.append(String.format("</div>"));
            fullresume.append(String.format("</div></div></div>"));
        }
        // Closes the container div opened in the head string, then the body and the document.
        fullresume.append(String.format(" </div>\n" +
                "</body>\n" +
                "</html>"));
        // The page is given as UTF-8 text/html with no base URL and no history URL.
        webView.loadDataWithBaseURL(null, fullresume.toString(), "text/html", "utf-8", null);
    }

    /**
     * The confirmation message names the file that is written, the one returned by
     * CvFileUtils.getSavingFile().
     */
    public void createWebPrintJob(WebView webView) {
        // The progress dialog is dismissed in both callbacks. On success, CvPdfView.openPdfFile
        // asks, under the app name, whether to open the saved file.
        final ProgressDialog progressDialog = new ProgressDialog(BasicFourOrange.this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        CvPdfView.createWebPrintJob(this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
            @Override
            public void success(String path) {
                progressDialog.dismiss();
                CvPdfView.openPdfFile(BasicFourOrange.this, getString(R.string.app_name), "Do you want to open the pdf file? " + new File(path).getName(), path);
            }

            @Override
            public void failure() {
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the main_save menu; returning true makes the menu appear.
        getMenuInflater().inflate(R.menu.main_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The download item mirrors the download button: it tries the interstitial first, then
        // opens the rename dialog.
        if (id == R.id.download) {
            if (interstitialAd != null)
                interstitialAd.show(this);
            else
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            // The dialog opens only on API 19 or newer. On older devices the item still consumes
            // the click by returning true, after the ad attempt.
            if (Build.VERSION.SDK_INT >= 19) {
                CvRenameDialog dialog = new CvRenameDialog();
                dialog.showDialog(BasicFourOrange.this, webView);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Encodes user text so that markup characters in it display as text in the resume HTML.
     */
    private static String escapeHtml(String text) {
        // htmlEncode replaces <, >, &, ' and " with entities, so "R&D <lead>" becomes "R&amp;D
        // &lt;lead&gt;". Null passes through as null, and String.format renders a null argument as
        // the text "null".
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Requests one interstitial using the ad unit id from string resources. The result arrives
     * asynchronously through the load callback, so the field stays null until onAdLoaded runs.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interstial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // The ad is stored and given a full-screen callback so the field is
                        // cleared once the ad has been used; an interstitial object can be shown
                        // only once.
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Clearing the ad after dismissal makes later taps log
                                        // instead of showing a spent ad. Within this class loadAd
                                        // runs only from onCreate, so no new ad is requested after
                                        // this point.
                                        interstitialAd = null;
                                        if (ads == 1 || ads == 2 || ads == 3 || ads == 5) {
                                        } else if (ads == 4) {
                                        }
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        interstitialAd = null;
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {

                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A failed load leaves the field null, so every show site falls back to
                        // logging.
                        interstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                    }
                });
    }

    /**
     * These instance lists are initialised when the object is constructed, so they are empty and
     * non-null when onCreate fills them. A recreated activity therefore starts with fresh lists
     * instead of appending to old ones.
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
     * Resolved when the activity object is constructed, to the ResumeBuilder folder inside the
     * public DCIM directory.
     */
    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeBuilder/");

}
