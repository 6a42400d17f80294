/*
 * Renders a résumé as an HTML page in a WebView and lets the user export it as a PDF by download,
 * email or share. onCreate first reads the section headings, then the saved section lists, then
 * builds one HTML string from both and loads it into the WebView. The section headings come from
 * one preference file, with built-in defaults. The section lists are stored as JSON arrays in a
 * second preference file and are rebuilt with Gson into the list fields. The name, contact and
 * personal details come from the static TemplateCatagory.cvPersonals list, which must hold at
 * least one entry before this screen starts. A main floating button slides three export buttons in
 * and out, and each export path tries to show an interstitial ad that was requested when the
 * screen was created.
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

public class BasicTwoGreen extends AppCompatActivity {
    WebView webView;
    /**
     * True while the three export buttons are slid out. Only showFABMenu and closeFABMenu change
     * it. The main button and the back key read it to choose between opening and closing the menu.
     */
    boolean isFABOpen = false;

    /**
     * The section headings are static, so every instance of this class in the process shares them.
     * Each onCreate overwrites them from preferences before any HTML is built, so the page always
     * uses the values read at its own creation.
     */
    static String ObjectivesTitle;
    static String QualificationsTitle;
    static String InterestsTitle;
    static String ProjectsTitle;
    static String PersonalInfoTitle;
    static String ExperienceTitle;
    static String ReferenceTitle;
    static String AchievementsTitle;

    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeBuilder/");

    /**
     * The section lists start empty and are filled once in onCreate from the JSON in PersonalPref.
     * They are never cleared, so they hold exactly what was stored when this activity was created.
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

    FloatingActionButton fab;
    FloatingActionButton downloadfab;
    FloatingActionButton emailfab;
    FloatingActionButton sharefab;
    int ads = 0;

    /**
     * Stays null until a load succeeds. It is set back to null when the ad is dismissed, fails to
     * show, or fails to load. Every show site checks for null first, so a loaded ad is shown at
     * most once, and loadAd is only called from onCreate, so at most one ad is shown per activity
     * instance.
     */
    InterstitialAd interstitialAd;

    /**
     * Switches the WebView between a desktop-style page and the default mobile page. When enabled,
     * the platform part of the user agent (the first bracketed group) is replaced with a Linux
     * desktop one, and the page is laid out on a wide viewport zoomed out to fit. For example,
     * "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36" becomes "Mozilla/5.0 (X11; Linux
     * x86_64) AppleWebKit/537.36".
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {

            try {

                String ua = webView.getSettings().getUserAgentString();

                // The slice runs from the first "(" through the first ")", and both brackets are
                // included. If "(" is missing, or ")" comes before it, substring throws, the catch
                // below logs the error, and newUserAgent keeps the unchanged string.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);

                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");

            } catch (Exception e) {

                e.printStackTrace();

            }

        } else {
            // Passing null to setUserAgentString makes the WebView go back to its default user
            // agent.
            newUserAgent = null;
        }

        // The wide-viewport and overview settings follow the same flag, so turning the mode off
        // also restores the normal mobile layout.
        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // Reloading makes the new user agent and layout settings apply to what is currently shown.
        webView.reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cvactivity_resume_two);

        loadAd();
        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The main button toggles the menu according to isFABOpen, so each tap opens or
                // closes it in turn.
                if(!isFABOpen){
                    showFABMenu();
                }else{
                    closeFABMenu();
                }

            }
        });

        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If an ad is ready it is shown, but the rename dialog opens right after either
                // way, whether or not the ad appeared. The dialog receives the WebView so that it
                // can print the current page.
                if (interstitialAd != null) {
                    interstitialAd.show(BasicTwoGreen.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                CvRenameDialog dialog = new CvRenameDialog();
                dialog.showDialog(BasicTwoGreen.this, webView);

            }
        });

        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");
                final ProgressDialog progressDialog = new ProgressDialog(BasicTwoGreen.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();

                // Prints the WebView into the file given by CvFileUtils.getSavingFile. The path of
                // the written file comes back through success, and the progress dialog is
                // dismissed on both outcomes.
                CvPdfView.createWebPrintJob(BasicTwoGreen.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        final File fileWithinMyDir = new File(path);
                        // ACTION_SEND with a PDF MIME type lets the user choose a receiving app.
                        // The file is passed as a content URI from FileProvider rather than as a
                        // plain file path.
                        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
                        intentShareFile.setType("application/pdf");
                        // The address list is passed empty, and the sending app lets the user
                        // fill it.
                        intentShareFile.putExtra(Intent.EXTRA_EMAIL,
                                new String[]{});

                        // setFlags replaces every flag on the intent, so it has to come before
                        // addFlags. In the reverse order, the read-permission grant would be wiped
                        // out.
                        intentShareFile.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The read grant lets the receiving app open the content URI without
                        // holding any storage permission of its own.
                        intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // The authority string must match the authority of the FileProvider
                        // registered for this app. Otherwise getUriForFile throws
                        // IllegalArgumentException.
                        intentShareFile.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BasicTwoGreen.this, "com.dorraro.cvcreator.resumemaker.fileprovider", fileWithinMyDir));
                        startActivity(intentShareFile);
                        // The ad is shown only after the send intent has been started, so the
                        // chooser opens whether or not an ad is ready.
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicTwoGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }

                    @Override
                    public void failure() {
                        // On failure the progress dialog is closed and no share is started. The ad
                        // is still offered.
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicTwoGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                    }
                });
            }
        });

        // Follows the same print-then-send path as the email button but leaves out EXTRA_EMAIL, so
        // any app that accepts a PDF can receive the file.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");
                final ProgressDialog progressDialog = new ProgressDialog(BasicTwoGreen.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();

                CvPdfView.createWebPrintJob(BasicTwoGreen.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        final File fileWithinMyDir = new File(path);
                        Intent intentShareFile = new Intent(Intent.ACTION_SEND);
                        intentShareFile.setType("application/pdf");
                        intentShareFile.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intentShareFile.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BasicTwoGreen.this, "com.dorraro.cvcreator.resumemaker.fileprovider", fileWithinMyDir));
                        startActivity(intentShareFile);
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicTwoGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicTwoGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                    }
                });
            }
        });

        webView = findViewById(R.id.webView);

        // reading text if changed by user
        CvSettings.textchangeSharedPreferences = getSharedPreferences("textchangeprefs",
                MODE_PRIVATE);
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

        // PersonalPref holds each section as a JSON array stored under its own key, and those
        // arrays are read below one section at a time.
        TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref",
                MODE_PRIVATE);
        TemplateCatagory.personalInfoSharedPreferences.edit();
        Gson gson = new Gson();

        List<CvExperience> experienceList;
        // A missing key yields "". Gson returns null for empty input, so the null check below
        // covers both an absent key and an empty value. Malformed JSON makes fromJson throw, and
        // nothing here catches that.
        String json = TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey", "");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds a List
        // of CvExperience instead of a list of maps.
        Type type = new TypeToken<List<CvExperience>>() {
        }.getType();
        experienceList = gson.fromJson(json, type);

        if (experienceList != null) {
            for (int i = 0; i < experienceList.size(); i++) {
                // Each parsed entry is rebuilt through the model constructor from its getters and
                // then appended to the field list, keeping the stored order.
                CvExperience experience = new CvExperience(experienceList.get(i).getCompanyname(), experienceList.get(i).getDesignation(),
                        experienceList.get(i).getStartDate(), experienceList.get(i).getEndDate(), experienceList.get(i).getJobDescription());
                cvExperiences.add(experience);

            }
        }

        // Management skills, qualifications, technical skills, interests, projects, achievements,
        // languages and references follow the same pattern. Each reads its own key, parses with
        // its own TypeToken, skips a null result and rebuilds every entry into its field list.
        List<CvManagmentSkills> managmentSkillsList;
        json = TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey", "");
        type = new TypeToken<List<CvManagmentSkills>>() {
        }.getType();
        managmentSkillsList = gson.fromJson(json, type);

        if (managmentSkillsList != null) {
            for (int i = 0; i < managmentSkillsList.size(); i++) {
                CvManagmentSkills cvManagmentSkills = new CvManagmentSkills(managmentSkillsList.get(i).getManagmentskill());
                cvManagmentSkillsses.add(cvManagmentSkills);
            }
        }

        List<CvQualification> examDetailsList;
        json = TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey", "");
        type = new TypeToken<List<CvQualification>>() {
        }.getType();
        examDetailsList = gson.fromJson(json, type);

        if (examDetailsList != null) {
            for (int i = 0; i < examDetailsList.size(); i++) {
                CvQualification cvQualification = new CvQualification(examDetailsList.get(i).getDegreeName(),
                        examDetailsList.get(i).getInstituteName(), examDetailsList.get(i).getStartDate(), examDetailsList.get(i).getEndDate());
                cvQualifications.add(cvQualification);
            }

        }

        List<CvTechniqalSkills> cvTechniqalSkillsList;
        json = TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey", "");
        type = new TypeToken<List<CvTechniqalSkills>>() {
        }.getType();
        cvTechniqalSkillsList = gson.fromJson(json, type);

        if (cvTechniqalSkillsList != null) {
            for (int i = 0; i < cvTechniqalSkillsList.size(); i++) {
                // The skill percentage is copied into the list, but the HTML below prints only the
                // skill name.
                CvTechniqalSkills cvTechniqalSkills = new CvTechniqalSkills(cvTechniqalSkillsList.get(i).gettechniqalskill(),
                        cvTechniqalSkillsList.get(i).getSkillpercentage());
                technicalskills.add(cvTechniqalSkills);
            }
        }

        List<CvInterests> cvInterestsListName;
        json = TemplateCatagory.personalInfoSharedPreferences.getString("interestKey", "");
        type = new TypeToken<List<CvInterests>>() {
        }.getType();
        cvInterestsListName = gson.fromJson(json, type);

        if (cvInterestsListName != null) {
            for (int i = 0; i < cvInterestsListName.size(); i++) {
                CvInterests cvInterests = new CvInterests(cvInterestsListName.get(i).getinterestname());
                cvInterestsList.add(cvInterests);
            }
        }

        List<CvProjects> projectsList;
        json = TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey", "");
        type = new TypeToken<List<CvProjects>>() {
        }.getType();
        projectsList = gson.fromJson(json, type);

        if (projectsList != null) {
            for (int i = 0; i < projectsList.size(); i++) {
                CvProjects cvProject = new CvProjects(projectsList.get(i).getProjectName(), projectsList.get(i).getProjectDescription(),
                        projectsList.get(i).getStartDate(), projectsList.get(i).getEndDate(), projectsList.get(i).getProjectUrl());
                cvProjectsArrayList.add(cvProject);

            }
        }

        List<CvAchievemnts> cvAchievemntsList;
        json = TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey", "");
        type = new TypeToken<List<CvAchievemnts>>() {
        }.getType();
        cvAchievemntsList = gson.fromJson(json, type);

        if (cvAchievemntsList != null) {
            for (int i = 0; i < cvAchievemntsList.size(); i++) {
                CvAchievemnts cvAchievemnts = new CvAchievemnts(cvAchievemntsList.get(i).getAchiTitle(),
                        cvAchievemntsList.get(i).getAchiDate(), cvAchievemntsList.get(i).getAchiOriginization(), cvAchievemntsList.get(i).getAchiDesc());
                cvAchievemntsArrayList.add(cvAchievemnts);
            }
        }

        List<CvLanguages> cvLanguagesList;
        json = TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey", "");
        type = new TypeToken<List<CvLanguages>>() {
        }.getType();
        cvLanguagesList = gson.fromJson(json, type);

        if (cvLanguagesList != null) {
            for (int i = 0; i < cvLanguagesList.size(); i++) {

                // The proficiency value is kept in the list, but only the language name reaches
                // the page.
                CvLanguages cvLanguages = new CvLanguages(cvLanguagesList.get(i).getLanguage(), cvLanguagesList.get(i).getExperties());
                cvLanguagesArrayList.add(cvLanguages);
            }
        }

        List<CvReferance> cvReferanceList;
        json = TemplateCatagory.personalInfoSharedPreferences.getString("RefKey", "");
        type = new TypeToken<List<CvReferance>>() {
        }.getType();
        cvReferanceList = gson.fromJson(json, type);

        if (cvReferanceList != null) {
            for (int i = 0; i < cvReferanceList.size(); i++) {
                CvReferance cvReferance = new CvReferance(cvReferanceList.get(i).getReferanceName(), cvReferanceList.get(i).getRaferanceDesignation(),
                        cvReferanceList.get(i).getReferancePhone(), cvReferanceList.get(i).getReferanceEmail(), cvReferanceList.get(i).getReferanceOrginization());
                cvReferanceArrayList.add(cvReferance);

            }
        }
        // The page is built in a fixed order: head and header, then objective, qualifications,
        // experience, skills, projects, achievements, interests, personal details and references,
        // and finally the footer.
        StringBuilder sb = new StringBuilder();
        // Desktop mode is set before the HTML is loaded, so the résumé is laid out at desktop
        // width and scaled to fit the screen.
        setDesktopMode(webView, true);

        // This is called through String.format with no arguments, but the text is still parsed for
        // format specifiers. A literal percent sign added to any of these fixed fragments must be
        // written as %% or format will throw.
        sb.append(String.format("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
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
                "</head><body><div id=\"paper\"><div class=\"paper-top\"></div><div id=\"paper-mid\"><div class=\"entry\">"));

        // Reads entry 0 of TemplateCatagory.cvPersonals, so that list must not be empty or get(0)
        // throws IndexOutOfBoundsException. htmlEncode escapes characters such as <, > and &, so
        // user-entered text cannot break the surrounding markup.
        sb.append(String.format("<div class=\"self\">\n" +
                "<h1 class=\"name\">%s<br /></h1>\n" +
                "<ul>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname())));

        // The address and website lines appear only when filled in, while the email and phone
        // lines are always written, even if they are empty.
        if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {
            sb.append(String.format("<li class=\"ad\"><img src=\"file:///android_asset/resumeTwo/images/icn-ad.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getAddress())));
        }
        sb.append(String.format("<li class=\"mail\"><img src=\"file:///android_asset/resumeTwo/images/icn-mail.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n" +
                "<li class=\"tel\"><img src=\"file:///android_asset/resumeTwo/images/icn-tel.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail()), TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone())));
        if (!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()) {
            sb.append(String.format("<li class=\"web\"><img src=\"file:///android_asset/resumeTwo/images/icn-web.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n",
                    TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getWebsite())));
        }
        // Closes the contact list, the header block and the first entry div that was opened at the
        // end of the head fragment. The paper and paper-mid divs stay open until the footer.
        sb.append(String.format("</ul></div></div>"));

        // The objective block is written only when the career objective is non-empty, and it uses
        // the heading read from preferences.
        if (!TemplateCatagory.cvPersonals.get(0).getCareerobjective().isEmpty()) {
            sb.append(String.format("<div class=\"entry\"><h2>%s</h2><p>%s</p></div>", TextUtils.htmlEncode(ObjectivesTitle), TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));
        }

        // A section is written only when its list has items. Each qualification becomes one block,
        // for example start "2015", end "2019", institute "City College" and degree "BSc" give
        // "<h3>2015 - 2019</h3><p>City College<br /><em>BSc</em></p>".
        if (cvQualifications.size() != 0) {
            sb.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(QualificationsTitle)));
            for (CvQualification cvQualification : cvQualifications) {
                sb.append(String.format("<div class=\"content\"><h3>%s - %s</h3><p>%s<br /><em>%s</em></p></div>",
                        TextUtils.htmlEncode(cvQualification.getStartDate()),
                        TextUtils.htmlEncode(cvQualification.getEndDate()),
                        TextUtils.htmlEncode(cvQualification.getInstituteName()), TextUtils.htmlEncode(cvQualification.getDegreeName())));
            }
            sb.append(String.format("</div>\n"));
        }

        if (cvExperiences.size() != 0) {
            sb.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(ExperienceTitle)));
            for (CvExperience cvExperience : cvExperiences) {
                // The content div is left open here so that the optional description list can be
                // placed inside it before it is closed below.
                sb.append(String.format("<div class=\"content\"><h3>%s - %s</h3><p>%s<br /><em>%s</em></p>",
                        TextUtils.htmlEncode(cvExperience.getStartDate()),
                        TextUtils.htmlEncode(cvExperience.getEndDate()),
                        TextUtils.htmlEncode(cvExperience.getCompanyname()), TextUtils.htmlEncode(cvExperience.getDesignation())));
                if (!cvExperience.getJobDescription().isEmpty()) {
                    sb.append(String.format("<ul class=\"info\"><li>%s</li></ul>", TextUtils.htmlEncode(cvExperience.getJobDescription())));
                }
                sb.append(String.format("</div>"));
            }
            sb.append(String.format("</div>"));
        }

        // The skills block appears if any one of the three lists has items, and only the non-empty
        // lists get a sub-block. Its heading and sub-headings are fixed text and are not taken
        // from preferences.
        if (technicalskills.size() != 0 || cvManagmentSkillsses.size() != 0 || cvLanguagesArrayList.size() != 0) {
            sb.append(String.format("<div class=\"entry\"><h2>SKILLS</h2>"));
            if (technicalskills.size() != 0) {
                sb.append(String.format("<div class=\"content\"><h3>Technical Skills</h3><ul class=\"skills\">"));
                for (CvTechniqalSkills technicalSkills : technicalskills) {
                    sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(technicalSkills.gettechniqalskill())));
                }
                sb.append(String.format("</ul></div>"));
            }
            if (cvManagmentSkillsses.size() != 0) {
                sb.append(String.format("<div class=\"content\"><h3>Management Skills</h3><ul class=\"skills\">"));
                for (CvManagmentSkills managmentSkills : cvManagmentSkillsses) {
                    sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(managmentSkills.getManagmentskill())));
                }
                sb.append(String.format("</ul></div>"));
            }
            if (cvLanguagesArrayList.size() != 0) {
                sb.append(String.format("<div class=\"content\"><h3>Languages</h3><ul class=\"skills\">"));
                for (CvLanguages cvLanguages : cvLanguagesArrayList) {
                    sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(cvLanguages.getLanguage())));
                }
                sb.append(String.format("</ul></div>"));
            }
            sb.append(String.format("</div>"));
        }

        if (cvProjectsArrayList.size() != 0) {
            sb.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(ProjectsTitle)));
            for (CvProjects cvProjects : cvProjectsArrayList) {
                // The paragraph is left open so that the optional URL lands on the line after the
                // project name, and the paragraph is closed whether or not a URL is present.
                sb.append(String.format("<div class=\"content\"><h3>%s - %s</h3><p>%s<br />",
                        TextUtils.htmlEncode(cvProjects.getStartDate()),
                        TextUtils.htmlEncode(cvProjects.getEndDate()),
                        TextUtils.htmlEncode(cvProjects.getProjectName())));
                if (!cvProjects.getProjectUrl().isEmpty()) {
                    sb.append(String.format("<em>%s</em>", TextUtils.htmlEncode(cvProjects.getProjectUrl())));
                }
                sb.append(String.format("</p>"));
                if (!cvProjects.getProjectDescription().isEmpty()) {
                    sb.append(String.format("<ul class=\"info\"><li>%s</li></ul>", TextUtils.htmlEncode(cvProjects.getProjectDescription())));
                }
                sb.append(String.format("</div>"));
            }
            sb.append(String.format("</div>"));
        }

        if (cvAchievemntsArrayList.size() != 0) {
            sb.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(AchievementsTitle)));
            for (CvAchievemnts cvAchievemnts : cvAchievemntsArrayList) {
                // An achievement uses its date as the heading, followed by the title and then the
                // organization in italics. The description is added below only when it is
                // non-empty.
                sb.append(String.format("<div class=\"content\"><h3>%s</h3><p>%s<br /><em>%s</em></p>",
                        TextUtils.htmlEncode(cvAchievemnts.getAchiDate()),
                        TextUtils.htmlEncode(cvAchievemnts.getAchiTitle()),
                        TextUtils.htmlEncode(cvAchievemnts.getAchiOriginization())));
                if (!cvAchievemnts.getAchiDesc().isEmpty()) {
                    sb.append(String.format("<ul class=\"info\"><li>%s</li></ul>", TextUtils.htmlEncode(cvAchievemnts.getAchiDesc())));
                }
                sb.append(String.format("</div>"));
            }
            sb.append(String.format("</div>"));
        }

        // Interests are written as a plain bulleted list under the heading from preferences. The
        // inner size check repeats the outer one.
        if (cvInterestsList.size() != 0) {
            sb.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(InterestsTitle)));
            if (cvInterestsList.size() != 0) {
                sb.append(String.format("<div class=\"content\"><ul class=\"skills\">"));
                for (CvInterests cvInterests : cvInterestsList) {
                    sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(cvInterests.getinterestname())));
                }
                sb.append(String.format("</ul></div>"));
            }
            sb.append(String.format("</div>"));
        }

        // Each labelled line is written only when the matching field of the first entry is
        // non-empty. The value printed is taken from the entry currently being looped over.
        if (TemplateCatagory.cvPersonals.size() != 0) {
            sb.append(String.format("<div class=\"entry\"><h2 style=\"line-height: 1;\">%s</h2>", TextUtils.htmlEncode(PersonalInfoTitle)));

            if (TemplateCatagory.cvPersonals.size() != 0) {
                sb.append(String.format("<div class=\"content\"><div class=\"personaldiv\"></div><ul class=\"personalinfo\">"));
                for (CvPersonal cvPersonal : TemplateCatagory.cvPersonals) {
                    if (!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty()) {
                        sb.append(String.format("<li><span style=\"font-weight:bold;\">Father Name:</span> </br>%s</li>\n", TextUtils.htmlEncode(cvPersonal.getFatherName())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty()) {
                        sb.append(String.format("<li><span style=\"font-weight:bold;\">Date Of Birth:</span> </br>%s</li>\n", TextUtils.htmlEncode(cvPersonal.getDOB())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty()) {
                        sb.append(String.format("<li><span style=\"font-weight:bold;\">CNIC:</span> </br>%s</li>\n", TextUtils.htmlEncode(cvPersonal.getNIC())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty()) {
                        sb.append(String.format("<li><span style=\"font-weight:bold;\">Nationality:</span> </br>%s</li>\n", TextUtils.htmlEncode(cvPersonal.getNationality())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty()) {
                        sb.append(String.format("<li><span style=\"font-weight:bold;\">Martial Status:</span> </br>%s</li>\n", TextUtils.htmlEncode(cvPersonal.getMaritalStatus())));
                    }
                    if (!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty()) {
                        sb.append(String.format("<li><span style=\"font-weight:bold;\">Religion:</span> </br>%s</li>\n", TextUtils.htmlEncode(cvPersonal.getReligion())));
                    }
                }
                sb.append(String.format("</ul></div>"));
            }
            sb.append(String.format("</div>"));
        }

        // The references heading is always written. When TemplateCatagory.demand is set, a fixed
        // "Request On Demand" line takes the place of the list. Otherwise one block per reference
        // lists its name, designation, phone, email and organization, and an empty list leaves
        // only the heading.
        sb.append(String.format("<div class=\"entry\"><h2 style=\"line-height: 1;\">%s</h2>", TextUtils.htmlEncode(ReferenceTitle)));
        if (!TemplateCatagory.demand) {
            for (CvReferance cvReferance : cvReferanceArrayList) {
                sb.append(String.format("<div class=\"content\"><h3>%s</h3>\n" +
                        "<p>%s</p>\n" +
                        "<p>%s</p><p>%s</p>\n" +
                        "<p>%s</p></div>", TextUtils.htmlEncode(cvReferance.getReferanceName()), TextUtils.htmlEncode(cvReferance.getRaferanceDesignation()), TextUtils.htmlEncode(cvReferance.getReferancePhone()),
                        TextUtils.htmlEncode(cvReferance.getReferanceEmail()), TextUtils.htmlEncode(cvReferance.getReferanceOrginization())));
            }
        } else if (TemplateCatagory.demand) {
            sb.append(String.format("<div><p>Request On Demand</p>\n" +
                    "</div>"));
        }

        // Closes the last entry div and paper-mid, adds the bottom decoration, then closes paper,
        // body and html, which balances the divs opened in the head fragment.
        sb.append(String.format("</div>\n" +
                "<div class=\"paper-bottom\"></div></div>\n" +
                "</body>\n" +
                "</html>"));

        webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
    }

    /**
     * Prints the given WebView to a PDF and, on success, asks whether to open it. The prompt names
     * the file actually written, the one CvFileUtils.getSavingFile returns.
     */
    public void createWebPrintJob(WebView webView) {
        final ProgressDialog progressDialog = new ProgressDialog(BasicTwoGreen.this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();

        CvPdfView.createWebPrintJob(BasicTwoGreen.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
            @Override
            public void success(String path) {
                progressDialog.dismiss();

                // The prompt ends with the name of the file that was written, so a path ending in
                // "Resume.pdf" produces "Do you want to open the pdf file? Resume.pdf".
                CvPdfView.openPdfFile(BasicTwoGreen.this, getString(R.string.app_name), "Do you want to open the pdf file? " + new File(path).getName(), path);
            }

            @Override
            public void failure() {
                progressDialog.dismiss();
            }
        });
    }


    /**
     * The buttons are moved upward by growing dimensions (standard_55, standard_105 and
     * standard_155), so they stack above the main button without overlapping. The offsets are
     * negative because screen y grows downward.
     */
    public void showFABMenu() {
        isFABOpen = true;
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
    }

    /**
     * A translation of zero returns each button to its laid-out position behind the main button.
     */
    public void closeFABMenu() {
        isFABOpen = false;
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);
    }

    /**
     * When the export menu is open, the back key only closes it, and a second press leaves the
     * screen.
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
     * Returning true makes the inflated save menu visible in the app bar.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_save, menu);
        return true;
    }

    /**
     * The download item first shows an ad if one is ready. The rename dialog opens only on API 19
     * and later, and on older versions the tap is still reported as handled but nothing else
     * happens.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.download) {

            if (interstitialAd != null) {
                interstitialAd.show(BasicTwoGreen.this);
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }

            if (Build.VERSION.SDK_INT >= 19) {
                CvRenameDialog dialog = new CvRenameDialog();
                dialog.showDialog(this, webView);
            }

            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Loading is asynchronous, so interstitialAd stays null until onAdLoaded runs, and taps made
     * before then skip the ad. The ad unit id comes from a string resource.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interstial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                // The full-screen callback clears the reference once the ad is closed or cannot be
                // shown, and this is what limits each loaded ad to a single showing.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Set the ad reference to null so you don't show the ad a second time.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Set the ad reference to null so you don't show the ad.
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
                // After a failed load the reference stays null and no new load is requested, so
                // this screen shows no ad until it is created again.
                interstitialAd = null;
                String.format("domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

            }
        });
    }
}
