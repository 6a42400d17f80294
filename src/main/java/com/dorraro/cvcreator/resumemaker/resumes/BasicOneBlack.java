/*
 * Builds a resume as one HTML page from saved user data, shows it in a WebView, and lets the user
 * export that page as a PDF to save, email or share. onCreate reads each section heading from the
 * "textchangeprefs" store, falling back to fixed defaults. It decodes every list section from JSON
 * strings in the "PersonalPref" store with Gson, then appends HTML fragments section by section
 * into a single StringBuilder that is loaded at the end. Personal details come from the static
 * TemplateCatagory.cvPersonals list, whose first entry must already exist when onCreate runs. One
 * floating button fans out three action buttons, and an interstitial ad loaded at start is shown
 * at most once before its callbacks clear it.
 */
package com.dorraro.cvcreator.resumemaker.resumes;

import android.app.Activity;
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
 * Activity that renders the black basic resume template; all rendering happens once in onCreate,
 * so data edited elsewhere only appears after the activity is created again.
 */
public class BasicOneBlack extends Activity {
    /**
     * True while the three secondary buttons are fanned out; only showFABMenu and closeFABMenu
     * change it, and both the main button and onBackPressed branch on it.
     */
    boolean isFABOpen = false;
    /**
     * fab toggles the menu, while downloadfab, emailfab and sharefab each start a PDF export of
     * the current WebView content.
     */
    FloatingActionButton fab,downloadfab,emailfab,sharefab;
    WebView webView;
    /**
     * Section headings are static, so every instance shares them; onCreate overwrites each one
     * with either the user's stored text or its default before the HTML is built.
     */
    static String ObjectivesTitle;
    int ads = 0;
    static String QualificationsTitle;
    static String InterestsTitle;
    static String ProjectsTitle;
    static String PersonalInfoTitle;
    static String ExperienceTitle;
    static String ReferenceTitle;
    static String AchievementsTitle;
    /**
     * Holds the loaded interstitial, or null before loading finishes and after the ad has been
     * dismissed or failed to show; every show site checks for null and logs instead of showing.
     */
    InterstitialAd interstitialAd;
    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeBuilder/");

    /**
     * Each section list starts empty and is filled only in onCreate from its JSON preference; a
     * list that stays empty leaves its whole section out of the page, except references, whose
     * heading is always written.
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
     * Switches the WebView between a desktop-like and the default rendering by changing the user
     * agent, wide viewport and overview mode together, then reloads so the new settings apply to
     * the page.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {

        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Takes the first parenthesised platform part of the agent, from the first "(" to
                // the first ")" inclusive; for example "Mozilla/5.0 (Linux; Android 10; X)
                // AppleWebKit" yields "(Linux; Android 10; X)", which is then swapped for "(X11;
                // Linux x86_64)".
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Passing null to setUserAgentString makes the WebView go back to its built-in default
            // agent.
            newUserAgent = null;
        }

        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // In onCreate this reload runs before any content is loaded; the HTML loaded afterwards
        // picks up the settings already applied.
        webView.reload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain fab, downloadfab, emailfab, sharefab and webView, since every
        // lookup below is used without a null check.
        setContentView(R.layout.cvactivity_resume_one);
        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);
        webView = findViewById(R.id.webView);
        // Loading starts before anything else so the ad has time to arrive before the user taps an
        // export button; the result arrives asynchronously through the callback in loadAd.
        loadAd();

        // The preferences instance is stored on the static CvSettings field, so later code in this
        // activity and other screens read the same store.
        CvSettings.textchangeSharedPreferences = getSharedPreferences("textchangeprefs", Activity.MODE_PRIVATE);
        CvSettings.textchangeSharedPreferences.edit();
        // Each heading follows the same rule: a missing or empty preference gives the default
        // text, anything else is used as is; for example a stored "Career Goal" replaces
        // "Objectives" in the page.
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

        // The main button only toggles the fan-out; it never starts an export itself.
        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isFABOpen) {
                    showFABMenu();
                } else {
                    closeFABMenu();
                }
            }
        });

        // The ad (if loaded) and the rename dialog are started in the same tap, so the dialog
        // opens beneath the ad; the dialog receives the WebView so it can print its current
        // content to a PDF after the user picks a name.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null) {
                    interstitialAd.show(BasicOneBlack.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                //create dialog and generate pdffile after naming

                CvRenameDialog dialog = new CvRenameDialog();
                dialog.showDialog(BasicOneBlack.this, webView);
            }
        });

        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");

                // The progress dialog stays up until CvPdfView reports success or failure, and
                // both callbacks dismiss it.
                final ProgressDialog progressDialog = new ProgressDialog(BasicOneBlack.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();

                // Prints the WebView to the file given by CvFileUtils.getSavingFile(); the
                // callback gets the written path, which is then attached to a send intent.
                CvPdfView.createWebPrintJob(BasicOneBlack.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();

                        File file = new File(path);
                        // ACTION_SEND with type application/pdf lets the user pick an email
                        // client; the recipient extra leaves the "to" field empty.
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("application/pdf");
                        String[] to = {};
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                        emailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The read-permission flag lets the receiving app open the content URI
                        // produced by FileProvider; without it the attachment could not be read.
                        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // the generated pdf as attachment
                        emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BasicOneBlack.this, "com.dorraro.cvcreator.resumemaker.fileprovider", file));

                        // The chooser activity is started first and the ad is shown afterwards in
                        // the same callback.
                        startActivity(emailIntent);
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicOneBlack.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }

                    @Override
                    public void failure() {
                        // On failure the user gets no message; the dialog just closes and the ad
                        // is shown if ready.
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicOneBlack.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });


            }
        });


        // Share follows the same steps as email, but the intent has no recipient, so any app
        // accepting a PDF can receive it.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");

                final ProgressDialog progressDialog = new ProgressDialog(BasicOneBlack.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();

                CvPdfView.createWebPrintJob(BasicOneBlack.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();

                        File file = new File(path);
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("application/pdf");
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BasicOneBlack.this, "com.dorraro.cvcreator.resumemaker.fileprovider", file));
                        startActivity(i);
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicOneBlack.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicOneBlack.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });

            }
        });

        // Data saved by the other screens is read from the "PersonalPref" store, whose instance is
        // kept on the static TemplateCatagory field.
        TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref", Activity.MODE_PRIVATE);
        TemplateCatagory.personalInfoSharedPreferences.edit();

        // Every section below uses the same steps: read a JSON string by key, decode it into a
        // List of the model type, and copy each element into the field list through the model's
        // constructor; a missing key gives "", which Gson decodes to null, so the null check
        // leaves the list empty.
        Gson gsonExp = new Gson();
        String jsonExperience = TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey", "");
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds CvExperience objects instead of generic maps.
        Type typeExperience = new TypeToken<List<CvExperience>>() {
        }.getType();
        // Malformed JSON under this key makes Gson throw JsonSyntaxException, which nothing here
        // catches, so onCreate would fail.
        List<CvExperience> cvExperienceList = gsonExp.fromJson(jsonExperience, typeExperience);         // array of objects to list of objects
        if (cvExperienceList != null) {
            for (int i = 0; i < cvExperienceList.size(); i++) {
                CvExperience cvexperience = new CvExperience(cvExperienceList.get(i).getCompanyname(),
                        cvExperienceList.get(i).getDesignation(),
                        cvExperienceList.get(i).getStartDate(),
                        cvExperienceList.get(i).getEndDate(),
                        cvExperienceList.get(i).getJobDescription());
                // Start and end dates are copied too, but the experience section below prints only
                // designation, company and description.
                this.cvExperiences.add(cvexperience);
            }
        }
        // Management skills come from "ManagmentSkillKey"; each element holds only the skill text.
        Gson gsonManagSkill = new Gson();
        String jsonManagSkill = TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey", "");
        Type typeManagSkill = new TypeToken<List<CvManagmentSkills>>() {
        }.getType();
        List<CvManagmentSkills> cvManagmentSkills = gsonManagSkill.fromJson(jsonManagSkill, typeManagSkill);         // array of objects to list of objects
        if (cvManagmentSkills != null) {
            for (int i = 0; i < cvManagmentSkills.size(); i++) {
                CvManagmentSkills managmentSkills = new CvManagmentSkills(cvManagmentSkills.get(i).getManagmentskill());
                this.cvManagmentSkillsses.add(managmentSkills);
            }
        }


        // Qualifications keep degree, institute and both dates, and all four appear in the page.
        Gson gsonqual = new Gson();
        String jsonqual = TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey", "");
        Type typequal = new TypeToken<List<CvQualification>>() {
        }.getType();
        List<CvQualification> cvqualList = gsonqual.fromJson(jsonqual, typequal);         // array of objects to list of objects
        if (cvqualList != null) {
            for (int i = 0; i < cvqualList.size(); i++) {
                CvQualification cvQualification = new CvQualification(cvqualList.get(i).getDegreeName(),
                        cvqualList.get(i).getInstituteName(),
                        cvqualList.get(i).getStartDate(),
                        cvqualList.get(i).getEndDate());
                this.cvQualifications.add(cvQualification);
            }
        }


        // Technical skills carry a percentage that is copied here, but the page prints only the
        // skill name.
        Gson gsonTS = new Gson();
        String jsonTS = TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey", "");
        Type typeTS = new TypeToken<List<CvTechniqalSkills>>() {
        }.getType();
        List<CvTechniqalSkills> cvtsList = gsonTS.fromJson(jsonTS, typeTS);         // array of objects to list of objects
        if (cvtsList != null) {
            for (int i = 0; i < cvtsList.size(); i++) {
                CvTechniqalSkills managmentSkills = new CvTechniqalSkills(cvtsList.get(i).gettechniqalskill(), cvtsList.get(i).getSkillpercentage());
                this.technicalskills.add(managmentSkills);
            }
        }


        // Interests are decoded from "interestKey" and rendered as a plain bullet list.
        Gson gsonint = new Gson();
        String jsonint = TemplateCatagory.personalInfoSharedPreferences.getString("interestKey", "");
        Type typeint = new TypeToken<List<CvInterests>>() {
        }.getType();
        List<CvInterests> cvIntList = gsonint.fromJson(jsonint, typeint);         // array of objects to list of objects
        if (cvIntList != null) {
            for (int i = 0; i < cvIntList.size(); i++) {
                CvInterests managmentSkills = new CvInterests(cvIntList.get(i).getinterestname());
                this.cvInterestsList.add(managmentSkills);
            }
        }


        // Projects keep name, description, dates and URL; URL and description are optional in the
        // page and are left out when empty.
        Gson gsonpro = new Gson();
        String jsonpro = TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey", "");
        Type typepro= new TypeToken<List<CvProjects>>() {
        }.getType();
        List<CvProjects> cvProjectsList = gsonpro.fromJson(jsonpro, typepro);         // array of objects to list of objects
        if (cvProjectsList != null) {
            for (int i = 0; i < cvProjectsList.size(); i++) {
                CvProjects projects = new CvProjects(cvProjectsList.get(i).getProjectName(),
                        cvProjectsList.get(i).getProjectDescription(),
                        cvProjectsList.get(i).getStartDate(),
                        cvProjectsList.get(i).getEndDate(),
                        cvProjectsList.get(i).getProjectUrl());
                this.cvProjectsArrayList.add(projects);
            }
        }


        // Achievements are decoded from "AchiKey"; the description is the only optional part when
        // rendered.
        Gson gsonachi = new Gson();
        String jsonachi = TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey", "");
        Type typeachi = new TypeToken<List<CvAchievemnts>>() {
        }.getType();
        List<CvAchievemnts> cvAchievemList = gsonachi.fromJson(jsonachi, typeachi);         // array of objects to list of objects
        if (cvAchievemList != null) {
            for (int i = 0; i < cvAchievemList.size(); i++) {
                CvAchievemnts achievemnts = new CvAchievemnts(cvAchievemList.get(i).getAchiTitle(),
                        cvAchievemList.get(i).getAchiDate(),
                        cvAchievemList.get(i).getAchiOriginization(),
                        cvAchievemList.get(i).getAchiDesc());

                this.cvAchievemntsArrayList.add(achievemnts);
            }
        }


        // Languages also carry an expertise value, which is copied but not printed in the page.
        Gson gsonlang = new Gson();
        String jsonlang = TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey", "");
        Type typelang = new TypeToken<List<CvLanguages>>() {
        }.getType();
        List<CvLanguages> cvLanguages = gsonlang.fromJson(jsonlang, typelang);         // array of objects to list of objects
        if (cvLanguages != null) {
            for (int i = 0; i < cvLanguages.size(); i++) {
                CvLanguages languages = new CvLanguages(cvLanguages.get(i).getLanguage(),
                        cvLanguages.get(i).getExperties());

                this.cvLanguagesArrayList.add(languages);
            }
        }


        // References are decoded from "RefKey"; whether they appear depends on
        // TemplateCatagory.demand further below.
        Gson gsonref = new Gson();
        String jsonref = TemplateCatagory.personalInfoSharedPreferences.getString("RefKey", "");
        Type typeref = new TypeToken<List<CvReferance>>() {
        }.getType();
        List<CvReferance> cvReferances = gsonref.fromJson(jsonref, typeref);         // array of objects to list of objects
        if (cvReferances != null) {
            for (int i = 0; i < cvReferances.size(); i++) {
                CvReferance refer = new CvReferance(cvReferances.get(i).getReferanceName(),
                        cvReferances.get(i).getRaferanceDesignation(),
                        cvReferances.get(i).getReferancePhone(),
                        cvReferances.get(i).getReferanceEmail(),
                        cvReferances.get(i).getReferanceOrginization());
                this.cvReferanceArrayList.add(refer);
            }
        }


        // All HTML is appended to this one builder in page order and loaded at once at the end, so
        // the order of the appends below is the order of the sections.
        StringBuilder sb = new StringBuilder();
        // Desktop mode is turned on before loading so the page is laid out at desktop width, which
        // also affects how it prints to PDF.
        setDesktopMode(webView, true);

        // String.format is called with no arguments here, which works only while the template has
        // no "%" characters; a literal percent would have to be written as "%%".
        sb.append(String.format(
                "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "<title>Basic One</title>\n" +
                        "<meta name=\"description\" content=\"Basic Resume One\"/>\n" +
                        "<meta charset=\"UTF-8\">\n" +
                        "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/resumeOne/styleblack.css\">\n" +
                        "<link href='http://fonts.googleapis.com/css?family=Rokkitt:400,700|Lato:400,300' rel='stylesheet' type='text/css'>\n" +
                        "<script src=\"//html5shiv.googlecode.com/svn/trunk/html5.js\"></script>\n" +
                        "</head>\n" +
                        "<body id=\"top\">\n" +
                        "<div id=\"cv\" class=\"instaFade\">\n" +
                        "<div class=\"mainDetails\">\n"
        ));
        // get(0) requires at least one entry in TemplateCatagory.cvPersonals; an empty list throws
        // IndexOutOfBoundsException and onCreate fails before the page loads.
        sb.append(String.format("<div id=\"name\">\n" +
                "<h1 class=\"quickFade delayTwo\">%s</h1>\n" +
                "</div>\n" +
                "<div id=\"contactDetails\" class=\"quickFade delayFour\">\n" +
                "<ul>\n" +
                "<li><span style=\"font-weight:bold;\">Email:</span> %s</li>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname()), TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail())));

        // The website line is written only when that field is non-empty, while email and mobile
        // are always written, even when blank.
        if (!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()) {
            sb.append(String.format("<li><span style=\"font-weight:bold;\">Website:</span> %s</li>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getWebsite())));
        }
        sb.append(String.format("<li><span style=\"font-weight:bold;\">Mobile:</span> %s</li>\n" +
                "</ul>\n" +
                "</div>\n" +
                "<div class=\"clear\"></div>\n" +
                "</div>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone())));

        // The objectives section has no emptiness check, so its heading always appears, followed
        // by whatever career objective text is stored.
        sb.append(String.format("<div id=\"mainArea\" class=\"quickFade delayFive\">\n" +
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
                "</section>\n", TextUtils.htmlEncode(ObjectivesTitle), TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));

        // Experience is left out entirely when the list is empty; otherwise all entries share one
        // article, each with designation as heading and company underneath.
        if (cvExperiences.size() != 0) {
            sb.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n", TextUtils.htmlEncode(ExperienceTitle)));

            sb.append(String.format("\n<article>\n"));
            for (CvExperience cvexperience : cvExperiences) {
                sb.append(String.format("<h2>%s</h2>\n" +
                        "<p class=\"subDetails\">%s</p>\n", TextUtils.htmlEncode(cvexperience.getDesignation()), TextUtils.htmlEncode(cvexperience.getCompanyname())));
                // The description paragraph is added only for non-empty text, so entries without
                // one end right after the company line.
                if (!cvexperience.getJobDescription().isEmpty()) {
                    sb.append(String.format("<p style=\"margin-top:5px;\">%s</p>\n", TextUtils.htmlEncode(cvexperience.getJobDescription())));
                }
            }

            sb.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));

        }
        // Management and technical skills share one "Key CvSkills" list, management first; the
        // section appears if either list has entries, and its heading is fixed text rather than a
        // stored title.
        if (cvManagmentSkillsses.size() != 0 || technicalskills.size() != 0) {
            sb.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>Key Skills</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keySkills\">\n"));


            if (cvManagmentSkillsses.size() != 0) {
                for (CvManagmentSkills skill : cvManagmentSkillsses) {
                    sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(skill.getManagmentskill())));
                }
            }

            if (technicalskills.size() != 0) {
                for (CvTechniqalSkills skill : technicalskills) {
                    sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(skill.gettechniqalskill())));
                }
            }

            sb.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }

        // Each qualification prints degree, institute and a "start - end" line; for example start
        // "2015" and end "2019" give "2015 - 2019".
        if (cvQualifications.size() != 0) {
            sb.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<article>\n", TextUtils.htmlEncode(QualificationsTitle)));

            for (CvQualification qualification : cvQualifications) {
                // This fragment ends without a newline, so consecutive entries run on in the HTML
                // source; browsers render them the same.
                sb.append(String.format("<h2>%s</h2>\n" +
                                "<p class=\"subDetails\">%s</p>\n" +
                                "<p>%s - %s</p>",
                        TextUtils.htmlEncode(qualification.getDegreeName()),
                        TextUtils.htmlEncode(qualification.getInstituteName()),
                        TextUtils.htmlEncode(qualification.getStartDate()),
                        TextUtils.htmlEncode(qualification.getEndDate())));
            }

            sb.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));

        }


        // Each project prints its name, the URL in blue only if non-empty, the date range, and
        // then the description with a negative top margin that pulls it up toward the dates.
        if (cvProjectsArrayList.size() != 0) {
            sb.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<article>\n", TextUtils.htmlEncode(ProjectsTitle)));

            for (CvProjects projects : cvProjectsArrayList) {
                sb.append(String.format("<h2>%s</h2>\n" +
                        "", TextUtils.htmlEncode(projects.getProjectName())));

                if (!projects.getProjectUrl().isEmpty()) {
                    sb.append(String.format("<p class=\"subDetails\" style=\"color:Blue;\">%s</p>\n" +
                            "", TextUtils.htmlEncode(projects.getProjectUrl())));

                }
                sb.append(String.format("<p>%s - %s</p>\n" +
                        "", TextUtils.htmlEncode(projects.getStartDate()), TextUtils.htmlEncode(projects.getEndDate())));

                if (!projects.getProjectDescription().isEmpty()) {
                    sb.append(String.format("<p style=\"margin-top:-15px;\">%s</p>" +
                            "", TextUtils.htmlEncode(projects.getProjectDescription())));
                }
            }
            sb.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));


        }

        // Interests reuse the keySkills list styling, one bullet per stored name.
        if (cvInterestsList.size() != 0) {
            sb.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keySkills\">\n", TextUtils.htmlEncode(InterestsTitle)));

            for (CvInterests skill : cvInterestsList) {
                sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(skill.getinterestname())));
            }

            sb.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));

        }

        // Each achievement prints title, then organisation, then date, with the description
        // appended only when non-empty.
        if (cvAchievemntsArrayList.size() != 0) {
            sb.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<article>\n", TextUtils.htmlEncode(AchievementsTitle)));

            for (CvAchievemnts achievemnts : cvAchievemntsArrayList) {
                sb.append(String.format("<h2>%s</h2>\n" +
                                "<p class=\"subDetails\">%s</p>\n" +
                                "<p>%s</p>\n"
                        , TextUtils.htmlEncode(achievemnts.getAchiTitle()), TextUtils.htmlEncode(achievemnts.getAchiOriginization()), TextUtils.htmlEncode(achievemnts.getAchiDate())));

                if (!achievemnts.getAchiDesc().isEmpty()) {
                    sb.append(String.format("<p style=\"margin-top:-15px;\">%s</p>", TextUtils.htmlEncode(achievemnts.getAchiDesc())));
                }

            }
            sb.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));

        }

        // The languages heading is fixed text and is not taken from the title preferences.
        if (cvLanguagesArrayList.size() != 0) {
            sb.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>Languages</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keySkills\">\n"
            ));

            for (CvLanguages language : cvLanguagesArrayList) {
                sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(language.getLanguage())));
            }

            sb.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));

        }


        // Each personal field line is written only when the matching field of the first entry is
        // non-empty; the printed value is taken from the entry being looped over, and the labels
        // are fixed.
        if (TemplateCatagory.cvPersonals.size() != 0) {
            sb.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keypersonal\">\n", TextUtils.htmlEncode(PersonalInfoTitle)));
            for (CvPersonal personal : TemplateCatagory.cvPersonals) {
                if (!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty()) {
                    sb.append(String.format("<li><span style=\"font-weight:bold;\">Father Name:</span> %s</li>\n", TextUtils.htmlEncode(personal.getFatherName())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty()) {
                    sb.append(String.format("<li><span style=\"font-weight:bold;\">Date Of Birth:</span> %s</li>\n", TextUtils.htmlEncode(personal.getDOB())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty()) {
                    sb.append(String.format("<li><span style=\"font-weight:bold;\">CNIC:</span> %s</li>\n", TextUtils.htmlEncode(personal.getNIC())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty()) {
                    sb.append(String.format("<li><span style=\"font-weight:bold;\">Nationality:</span> %s</li>\n", TextUtils.htmlEncode(personal.getNationality())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty()) {
                    sb.append(String.format("<li><span style=\"font-weight:bold;\">Martial Status:</span> %s</li>\n", TextUtils.htmlEncode(personal.getMaritalStatus())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty()) {
                    sb.append(String.format("<li><span style=\"font-weight:bold;\">Religion:</span> %s</li>\n", TextUtils.htmlEncode(personal.getReligion())));
                }if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {
                    sb.append(String.format("<li><span style=\"font-weight:bold;\">Address:</span> %s</li>\n", TextUtils.htmlEncode(personal.getAddress())));
                }

            }

            sb.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }


        // The references heading is always written, even when there are no references and demand
        // is false, in which case the article stays empty.
        sb.append(String.format("<section>\n" +
                "<div class=\"sectionTitle\">\n" +
                "<h1>%s</h1>\n" +
                "</div>\n" +
                "<div class=\"sectionContent\">\n" +
                "<article>\n", TextUtils.htmlEncode(ReferenceTitle)));

        // When TemplateCatagory.demand is false every stored reference is listed with name,
        // designation, phone, email and organisation; when it is true the entries are replaced by
        // the single line "Request On Demand".
        if (!TemplateCatagory.demand) {
            for (CvReferance cvReferance : cvReferanceArrayList) {
                // The negative top margins pull the email and organisation lines close to the
                // phone line.
                sb.append(String.format("<h2>%s</h2>\n" +
                        "<p class=\"subDetails\">%s</p>\n" +
                        "<p>%s</p><p style=\"margin-top:-20px;\">%s</p>\n" +
                        "<p style=\"margin-top:-16px;\">%s</p>", TextUtils.htmlEncode(cvReferance.getReferanceName()), TextUtils.htmlEncode(cvReferance.getRaferanceDesignation()), TextUtils.htmlEncode(cvReferance.getReferancePhone()), TextUtils.htmlEncode(cvReferance.getReferanceEmail()), TextUtils.htmlEncode(cvReferance.getReferanceOrginization())));

            }

        } else if (TemplateCatagory.demand) {
            sb.append(String.format("<h2>Request On Demand</h2>\n"));
        }

        // This closes the references section and the document, so it must stay the last append.
        sb.append(String.format("</article>\n" +
                "</div>\n" +
                "<div class=\"clear\"></div>\n" +
                "</section>\n" +
                "</body>\n" +
                "</html>"));


        // The whole page is passed as one string with UTF-8 encoding and no base URL; the
        // stylesheet link uses an absolute asset path.
        webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);


    }




    /**
     * Prints the given WebView to the file from CvFileUtils.getSavingFile() and, on success,
     * offers to open the result; on failure it only closes the progress dialog.
     */
    public void createWebPrintJob(WebView webView) {

        String dialogms = "Do you want to open the pdf file? ";
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        CvPdfView.createWebPrintJob(this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
            @Override
            public void success(String path) {
                progressDialog.dismiss();
                // The prompt ends in a space, so the saved file's name follows it as a word.
                CvPdfView.openPdfFile(BasicOneBlack.this, getString(R.string.app_name), dialogms + new File(path).getName(), path);
            }

            @Override
            public void failure() {
                progressDialog.dismiss();
            }
        });


    }



    /**
     * Each secondary button is moved up by a larger dimension than the one before, so download,
     * email and share stack above the main button in that order; the animations start without
     * waiting for each other.
     */
    public void showFABMenu(){
        isFABOpen=true;
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));

    }

    /**
     * A translation of 0 returns each button to its resting place behind the main button.
     */
    public void closeFABMenu(){
        isFABOpen=false;
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);
    }

    /**
     * With the menu open, the first back press only collapses it; a second press leaves the
     * activity.
     */
    @Override
    public void onBackPressed(){
        if(!isFABOpen){
            super.onBackPressed();
        }else{
            closeFABMenu();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the inflated menu, which holds the download action handled below.
        getMenuInflater().inflate(R.menu.main_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Same behaviour as the download button: the ad if ready, then the rename dialog,
            // which here opens only on API 19 or later; on older versions nothing is exported.
            case R.id.download:

                if (interstitialAd != null) {
                    interstitialAd.show(BasicOneBlack.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                    CvRenameDialog dialog = new CvRenameDialog();
                    dialog.showDialog(BasicOneBlack.this, webView);
                }
                break;


            default:
                // Items other than download go to the default handling, whose result is returned
                // as is.
                return super.onOptionsItemSelected(item);
        }
        // Returning true marks the download item as handled.
        return true;
    }
    /**
     * Requests one interstitial for the unit id in R.string.interstial_id; loadAd is called only
     * from onCreate, so each activity instance gets at most one ad.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getResources().getString(R.string.interstial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Stores the ad in the field so the show sites can find it; the
                        // full-screen callback attached next is what clears it again.
                        BasicOneBlack.this.interstitialAd = interstitialAd;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {


                                // Clearing the field after dismissal keeps the same ad from being
                                // shown twice; later taps then only log the "not loaded" message.
                                BasicOneBlack.this.interstitialAd = null;
                                if (ads != 1 && ads != 2 && ads != 3 && ads != 5) {
                                    int i = ads;
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                // A failed show clears the field as well, so no later tap retries
                                // this ad.
                                BasicOneBlack.this.interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // With no ad loaded the field stays null, so every show site takes its
                        // logging branch.
                        interstitialAd = null;

                        // Puts the error's domain, code and message into one readable string.
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                    }
                });
    }


}
