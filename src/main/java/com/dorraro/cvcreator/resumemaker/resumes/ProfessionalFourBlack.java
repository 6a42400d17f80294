/*
 * Shows a saved resume as styled HTML in a WebView and lets the user export it as a PDF to save,
 * email or share. onCreate reads section titles from one preferences file and each resume section
 * as a JSON list from another, copies the entries into instance lists, then builds the page in one
 * StringBuilder and loads it. Personal details, the photo path and the references flag come from
 * static fields on TemplateCatagory, which must be filled before this activity starts. A floating
 * button fans out three export buttons; each export goes through CvPdfView and may show the
 * interstitial ad that loadAd requested at startup.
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

/**
 * Holds all state for one rendered resume; the lists and page are rebuilt from preferences in
 * onCreate, so the page reflects the stored data as of the last time the activity was created.
 */
public class ProfessionalFourBlack extends AppCompatActivity {


    /**
     * The fab toggles the other three; downloadfab, emailfab and sharefab are slid upward by
     * showFABMenu and back to their layout positions by closeFABMenu.
     */
    FloatingActionButton fab, downloadfab, emailfab, sharefab;
    /**
     * Tracks whether the three export buttons are fanned out; the fab listener reads it to choose
     * between opening and closing, and onBackPressed reads it to choose between closing and
     * leaving.
     */
    boolean isFABOpen = false;
    WebView webView;
    /**
     * Section headings. They are static, so all instances share them, and onCreate overwrites each
     * one from preferences every time it runs, falling back to a fixed English label.
     */
    static String ObjectivesTitle;
    static String ProjectsTitle;
    static String QualificationsTitle;
    static String InterestsTitle;
    static String PersonalInfoTitle;
    static String ExperienceTitle;
    static String ReferenceTitle;
    static String AchievementsTitle;
    /**
     * Given a non-null value only in onAdLoaded and cleared after the ad is dismissed or fails to
     * show, so a non-null value means a loaded ad that has not yet been shown.
     */
    InterstitialAd interstitialAd;
    int ads = 0;
    /**
     * Resolved when the activity is constructed; obtaining this File object does not create the
     * folder on disk.
     */
    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeBuilder/");
    /**
     * Per-instance copies of each saved section, filled once in onCreate from the JSON in
     * PersonalPref and then only read while building the HTML. They start empty, so a section with
     * nothing stored stays an empty list and its block is left out of the page.
     */
    private List<CvExperience> cvExperiences = new ArrayList<>();
    private java.util.List<CvManagmentSkills> cvManagmentSkillsses = new ArrayList<>();
    private java.util.List<CvTechniqalSkills> technicalskills = new ArrayList<>();
    private java.util.List<CvQualification> cvQualifications = new ArrayList<>();
    private java.util.List<CvInterests> cvInterestsList = new ArrayList<>();
    private java.util.List<CvProjects> cvProjectsArrayList = new ArrayList<>();
    private java.util.List<CvAchievemnts> cvAchievemntsArrayList = new ArrayList<>();
    private java.util.List<CvLanguages> cvLanguagesArrayList = new ArrayList<>();
    private java.util.List<CvReferance> cvReferanceArrayList = new ArrayList<>();


    /**
     * When enabled, replaces the first parenthesised group of the current user agent with a
     * desktop Linux token and turns on wide viewport and overview mode, so the page is laid out at
     * desktop width and zoomed out to fit. Example: an agent containing "(Linux; Android 10; K)"
     * becomes one containing "(X11; Linux x86_64)" with the rest unchanged. Disabling passes null,
     * which WebSettings takes as a request for its default agent.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();

        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Takes the text from the first "(" through the first ")" inclusive. If the agent
                // has no "(", indexOf returns -1 and substring throws; the catch then leaves
                // newUserAgent as the unmodified string read above.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            newUserAgent = null; // Use default
        }

        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // Reloads so the new agent and viewport settings apply to whatever the WebView currently
        // holds.
        webView.reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply the four button ids and webView used below; findViewById returns
        // null for a missing id, and the setOnClickListener calls that follow would then throw.
        setContentView(R.layout.cvactivity_resume_four);
        // Loading is asynchronous; until its callback fires, interstitialAd stays null and each
        // show attempt below takes the log branch.
        loadAd();

        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);

        webView = findViewById(R.id.webView);

        // The heading overrides live in textchangeprefs, and the handle is stored in a static
        // field of CvSettings, so code reading that field gets this same preferences object.
        CvSettings.textchangeSharedPreferences = getSharedPreferences("textchangeprefs", Context.MODE_PRIVATE);
        CvSettings.textchangeSharedPreferences.edit();


        // Each heading uses the stored override only when it is non-empty; a missing key returns
        // the "" default. For example, with objectiveschangetextPref unset ObjectivesTitle becomes
        // "Objectives", and with it set to "Career Goals" that text is used instead.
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

        // Toggles the fan-out; isFABOpen is flipped inside showFABMenu and closeFABMenu, not in
        // this listener.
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

        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad is attempted before the rename dialog, and the dialog opens whether or
                // not an ad was ready; it receives the WebView that holds the rendered resume.
                if (interstitialAd != null) {
                    interstitialAd.show(ProfessionalFourBlack.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                CvRenameDialog dialog = new CvRenameDialog();
                dialog.showDialog(ProfessionalFourBlack.this, webView);

            }
        });
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");
                // A progress dialog stays up while CvPdfView prints the WebView; both callbacks
                // dismiss it before doing anything else.
                final ProgressDialog pd = new ProgressDialog(ProfessionalFourBlack.this);
                pd.setMessage("Please wait");
                pd.show();
                // The target path comes from CvFileUtils, and the success callback receives the
                // path of the written file, which is what gets attached.
                String file = CvFileUtils.getSavingFile();
                CvPdfView.createWebPrintJob(ProfessionalFourBlack.this, webView, file, new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        pd.dismiss();
                        File filename = new File(path);
                        // The intent is started directly rather than through a chooser, so the
                        // system's usual resolution for ACTION_SEND with the application/pdf type
                        // applies.
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("application/pdf");
                        // The address list is empty. The user picks the recipient in the mail app.
                        i.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                        // setFlags replaces any earlier flags, so it must come before addFlags;
                        // swapped, the read grant would be wiped and the receiving app could not
                        // open the attached URI.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // FileProvider turns the file path into a content URI; the authority must
                        // match a provider declared in the manifest and the file must lie under
                        // one of its configured paths, or getUriForFile throws
                        // IllegalArgumentException.
                        i.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ProfessionalFourBlack.this, "com.dorraro.cvcreator.resumemaker.fileprovider", filename));
                        startActivity(i);
                        // The ad is attempted after startActivity here and, in failure below,
                        // after the print error too, so both outcomes end with the same ad
                        // attempt.
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalFourBlack.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                    }

                    @Override
                    public void failure() {
                        pd.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalFourBlack.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                    }
                });

            }
        });
        // Same print-then-send flow as the email button, but the intent carries no EXTRA_EMAIL
        // key, so it is a plain PDF share.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");
                final ProgressDialog pd = new ProgressDialog(ProfessionalFourBlack.this);
                pd.setMessage("Please wait");
                pd.show();
                String file = CvFileUtils.getSavingFile();
                CvPdfView.createWebPrintJob(ProfessionalFourBlack.this, webView, file, new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        pd.dismiss();
                        File filename = new File(path);
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("application/pdf");
                        share.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ProfessionalFourBlack.this, "com.dorraro.cvcreator.resumemaker.fileprovider", filename));
                        startActivity(share);
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalFourBlack.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                    }

                    @Override
                    public void failure() {
                        pd.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalFourBlack.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                    }
                });

            }
        });

        // Resume sections are stored as JSON strings under separate keys in PersonalPref; this
        // handle is also kept in a static field of TemplateCatagory.
        TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref", Context.MODE_PRIVATE);
        TemplateCatagory.personalInfoSharedPreferences.edit();
        // load the saved resume sections from SharedPrefs

        java.util.List<CvExperience> planetlistTemp = new Gson().fromJson(
                TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey", ""),
                new TypeToken<java.util.List<CvExperience>>() {
                }.getType()


        );
        // A missing key yields "", and Gson returns null for empty input, so this check is what
        // lets a section that was never saved be skipped. Malformed JSON is not caught here;
        // Gson's JsonSyntaxException would propagate out of onCreate.
        if (planetlistTemp != null) {
            for (int i = 0; i < planetlistTemp.size(); i++) {
                // Each element is rebuilt through the model's constructor from its getters, so the
                // instance list holds new objects in the same order as the stored JSON array, and
                // that order is the order printed.
                CvExperience cvExperience = new CvExperience(
                        planetlistTemp.get(i).getCompanyname(), planetlistTemp.get(i).getDesignation(),
                        planetlistTemp.get(i).getStartDate(), planetlistTemp.get(i).getEndDate(),
                        planetlistTemp.get(i).getJobDescription());
                cvExperiences.add(cvExperience);

            }
        }
        // Management skills use the same pattern under ManagmentSkillKey, with one skill string
        // per entry.
        java.util.List<CvManagmentSkills> planetlistTemp1 = new Gson().fromJson(
                TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey", ""),
                new TypeToken<java.util.List<CvManagmentSkills>>() {
                }.getType()

        );
        if (planetlistTemp1 != null) {
            for (int i = 0; i < planetlistTemp1.size(); i++) {
                CvManagmentSkills cvManagmentSkills = new CvManagmentSkills(
                        planetlistTemp1.get(i).getManagmentskill()
                );

                cvManagmentSkillsses.add(cvManagmentSkills);

            }
        }
        // Qualifications carry a degree, an institute and a start/end pair, passed to the
        // constructor in that order.
        java.util.List<CvQualification> planetlistTemp2 = new Gson().fromJson(
                TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey", ""),
                new TypeToken<java.util.List<CvQualification>>() {
                }.getType()

        );
        if (planetlistTemp2 != null) {
            for (int i = 0; i < planetlistTemp2.size(); i++) {
                CvQualification cvQualification = new CvQualification(
                        planetlistTemp2.get(i).getDegreeName(), planetlistTemp2.get(i).getInstituteName(), planetlistTemp2.get(i).getStartDate(),
                        planetlistTemp2.get(i).getEndDate());
                cvQualifications.add(cvQualification);

            }
        }
        // The percentage is kept as a string; rendering appends "%" to it and uses the result as a
        // CSS width, so a bare number such as "75" gives a 75% bar.
        java.util.List<CvTechniqalSkills> planetlistTemp3 = new Gson().fromJson(
                TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey", ""),
                new TypeToken<java.util.List<CvTechniqalSkills>>() {
                }.getType()

        );
        if (planetlistTemp3 != null) {
            for (int i = 0; i < planetlistTemp3.size(); i++) {
                CvTechniqalSkills cvTechniqalSkills = new CvTechniqalSkills(
                        planetlistTemp3.get(i).gettechniqalskill(), planetlistTemp3.get(i).getSkillpercentage()
                );

                technicalskills.add(cvTechniqalSkills);

            }
        }

        java.util.List<CvInterests> planetlistTemp4 = new Gson().fromJson(
                TemplateCatagory.personalInfoSharedPreferences.getString("interestKey", ""),
                new TypeToken<java.util.List<CvInterests>>() {
                }.getType()

        );
        if (planetlistTemp4 != null) {
            for (int i = 0; i < planetlistTemp4.size(); i++) {
                CvInterests cvInterests = new CvInterests(
                        planetlistTemp4.get(i).getinterestname()
                );

                cvInterestsList.add(cvInterests);

            }
        }

        // Projects add a URL; the constructor takes name, description, start date, end date and
        // URL in that order.
        java.util.List<CvProjects> planetlistTemp5 = new Gson().fromJson(
                TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey", ""),
                new TypeToken<java.util.List<CvProjects>>() {
                }.getType()
        );
        if (planetlistTemp5 != null) {
            for (int i = 0; i < planetlistTemp5.size(); i++) {
                CvProjects cvProjects = new CvProjects(
                        planetlistTemp5.get(i).getProjectName(), planetlistTemp5.get(i).getProjectDescription(),
                        planetlistTemp5.get(i).getStartDate(), planetlistTemp5.get(i).getEndDate(), planetlistTemp5.get(i).getProjectUrl());
                cvProjectsArrayList.add(cvProjects);

            }
        }

        // Achievements carry a title, a single date, an organisation and a description, passed in
        // that order.
        java.util.List<CvAchievemnts> planetlistTemp6 = new Gson().fromJson(
                TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey", ""),
                new TypeToken<java.util.List<CvAchievemnts>>() {
                }.getType()

        );
        if (planetlistTemp6 != null) {
            for (int i = 0; i < planetlistTemp6.size(); i++) {
                CvAchievemnts cvAchievemnts = new CvAchievemnts(
                        planetlistTemp6.get(i).getAchiTitle(), planetlistTemp6.get(i).getAchiDate(),
                        planetlistTemp6.get(i).getAchiOriginization(), planetlistTemp6.get(i).getAchiDesc()
                );
                cvAchievemntsArrayList.add(cvAchievemnts);

            }
        }

        // Each language entry pairs the language with a proficiency string, later printed in
        // parentheses after the name.
        java.util.List<CvLanguages> planetlistTemp7 = new Gson().fromJson(
                TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey", ""),
                new TypeToken<java.util.List<CvLanguages>>() {
                }.getType()

        );
        if (planetlistTemp7 != null) {
            for (int i = 0; i < planetlistTemp7.size(); i++) {
                CvLanguages cvLanguages = new CvLanguages(
                        planetlistTemp7.get(i).getLanguage(), planetlistTemp7.get(i).getExperties()
                );
                cvLanguagesArrayList.add(cvLanguages);

            }
        }

        // References carry name, designation, phone, email and organisation; they are printed only
        // when the demand flag is false.
        java.util.List<CvReferance> planetlistTemp8 = new Gson().fromJson(
                TemplateCatagory.personalInfoSharedPreferences.getString("RefKey", ""),
                new TypeToken<java.util.List<CvReferance>>() {
                }.getType()

        );
        if (planetlistTemp8 != null) {
            for (int i = 0; i < planetlistTemp8.size(); i++) {
                CvReferance cvReferance = new CvReferance(
                        planetlistTemp8.get(i).getReferanceName(), planetlistTemp8.get(i).getRaferanceDesignation(),
                        planetlistTemp8.get(i).getReferancePhone(), planetlistTemp8.get(i).getReferanceEmail(), planetlistTemp8.get(i).getReferanceOrginization()
                );
                cvReferanceArrayList.add(cvReferance);

            }
        }


        // The page is assembled in a fixed section order: header with photo and contacts,
        // objective, projects, qualifications, skills, experience, achievements, interests,
        // personal details, references. Text fields pass through TextUtils.htmlEncode, which
        // escapes characters such as <, > and &, so entered text is shown literally instead of
        // forming tags. Fragments without arguments still go through String.format, so a literal %
        // added to one of them must be written as %%.
        StringBuilder resumeString = new StringBuilder();
        // Desktop mode is switched on before the page is loaded, so the resume is laid out at
        // desktop width rather than the phone's width.
        setDesktopMode(webView, true);
        resumeString.append(String.format("<!DOCTYPE html><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><title>Resume Four</title><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/resumeFour/css/reset.css\" /><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/resumeFour/css/mainblack.css\" /><link rel=\"stylesheet\" href=\"file:///android_asset/resumeFour/css/stylesheet.css\" type=\"text/css\" charset=\"utf-8\" /><link rel=\"stylesheet\" href=\"file:///android_asset/resumeFour/css/progressbarblack.css\" type=\"text/css\" /><link rel=\"stylesheet\" href=\"file:///android_asset/resumeFour/css/printblack.css\" type=\"text/css\" media=\"print\" /></head><body><div id=\"container\"><div class=\"section sectiontop\"><img src=\"%s\" id=\"profilepicture\" width=\"110\" height=\"110\"\n alt=\"profile_picture\"/>", "file:///" + TemplateCatagory.profilepictirepath));
        // Requires at least one CvPersonal; get(0) on an empty list throws
        // IndexOutOfBoundsException, so TemplateCatagory.cvPersonals must be populated before this
        // activity starts.
        resumeString.append(String.format("<h1>%s</h1>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname())));
        resumeString.append(String.format("<ul>"));
        // Each contact line is added only when its value is non-empty; the getters must return
        // non-null strings because isEmpty is called on them directly.
        if (!TemplateCatagory.cvPersonals.get(0).getEmail().isEmpty()) {
            resumeString.append(String.format("<li><span>E-mail:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail())));
        }
        if (!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()) {
            resumeString.append(String.format("<li><span>Website:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getWebsite())));
        }
        if (!TemplateCatagory.cvPersonals.get(0).getPhone().isEmpty()) {
            resumeString.append(String.format("<li><span>Phone:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone())));
        }
        if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {
            resumeString.append(String.format("<li><span>Address:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getAddress())));
        }
        resumeString.append(String.format("</ul></div>"));
        // The objective becomes its own two-column section only when text exists; its heading is
        // ObjectivesTitle, which may carry the user's override.
        if (!TemplateCatagory.cvPersonals.get(0).getCareerobjective().isEmpty()) {
            resumeString.append(String.format("<div class=\"section personal\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\"><p>%s</p></div></div>", TextUtils.htmlEncode(ObjectivesTitle), TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));
        }
        // The section wrapper opens before the loop and closes after it, so the closing tags must
        // stay paired with this opening when fields are added to the row markup.
        if (cvProjectsArrayList.size() != 0) {
            resumeString.append(String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">", TextUtils.htmlEncode(ProjectsTitle)));
            for (CvProjects cvProjects : cvProjectsArrayList) {
                resumeString.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>", TextUtils.htmlEncode(cvProjects.getProjectName())));
                if (!cvProjects.getProjectUrl().isEmpty()) {
                    resumeString.append(String.format("<h5>%s</h5>", TextUtils.htmlEncode(cvProjects.getProjectUrl())));
                }
                if (!cvProjects.getProjectDescription().isEmpty()) {
                    resumeString.append(String.format("<p>%s</p>", TextUtils.htmlEncode(cvProjects.getProjectDescription())));
                }

                // The date range is shown only when a start date exists; the end date is printed
                // as stored, so an empty end with a start of "2019" gives "2019 - ".
                if (!cvProjects.getStartDate().isEmpty()) {
                    resumeString.append(String.format("<a href=\"#\">%s - %s</a>", TextUtils.htmlEncode(cvProjects.getStartDate()), TextUtils.htmlEncode(cvProjects.getEndDate())));
                }

                resumeString.append(String.format("</div>"));
            }
            resumeString.append(String.format("</div></div>"));
        }
        if (cvQualifications.size() != 0) {
            resumeString.append(String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">", TextUtils.htmlEncode(QualificationsTitle)));
            for (CvQualification cvQualification : cvQualifications) {
                resumeString.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>", TextUtils.htmlEncode(cvQualification.getDegreeName())));
                if (!cvQualification.getInstituteName().isEmpty()) {
                    resumeString.append(String.format("<h5>%s</h5>", TextUtils.htmlEncode(cvQualification.getInstituteName())));
                }


                if (!cvQualification.getStartDate().isEmpty()) {
                    resumeString.append(String.format("<a href=\"#\">%s - %s</a>", TextUtils.htmlEncode(cvQualification.getStartDate()), TextUtils.htmlEncode(cvQualification.getEndDate())));
                }

                resumeString.append(String.format("</div>"));
            }
            resumeString.append(String.format("</div></div>"));
        }
        // The Skills block appears if any of the three skill lists has entries, and each sub-list
        // adds its own titled column only when non-empty; the outer heading is a fixed "Skills",
        // not one of the renamable titles.
        if (technicalskills.size() != 0 || cvManagmentSkillsses.size() != 0 || cvLanguagesArrayList.size() != 0) {
            resumeString.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>Skills</h3></div><div class=\"right\">"));

            if (technicalskills.size() != 0) {
                resumeString.append(String.format("<div class=\"selection_education\"><h4 class=\"tech_head\">Technical Skills</h4><div class=\"col2\" style=\"margin-bottom: 10px;\">"));
                for (CvTechniqalSkills cvTechniqalSkills : technicalskills) {
                    String Skills = cvTechniqalSkills.getSkillpercentage();
                    // The same percentage is used twice, as the visible label and as the bar's
                    // width. For a skill "Java" stored with "80", the heading reads "Java (80%)"
                    // and the span gets width: 80%.
                    resumeString.append(String.format("<h4>%s (%s) </h4><div class=\"progress-bar blue\"><span style=\"width: %s\"></span></div>", TextUtils.htmlEncode(cvTechniqalSkills.gettechniqalskill()), TextUtils.htmlEncode(Skills + "%"), TextUtils.htmlEncode(cvTechniqalSkills.getSkillpercentage() + "%")));

                }
                resumeString.append(String.format("</div ></div >"));
            }
            if (cvManagmentSkillsses.size() != 0) {
                resumeString.append(String.format("<div class=\"selection_education top-marg\"><h4 class=\"tech_head\">Management Skills</h4><div class=\"col2\" style=\"margin-bottom: 10px;\">"));
                for (CvManagmentSkills cvManagmentSkills : cvManagmentSkillsses) {
                    resumeString.append(String.format("<h4>%s</h4>", TextUtils.htmlEncode(cvManagmentSkills.getManagmentskill())));
                }
                resumeString.append(String.format("</div ></div >"));
            }
            if (cvLanguagesArrayList.size() != 0) {
                resumeString.append(String.format("<div class=\"selection_education top-marg\"><h4 class=\"tech_head\">Languages</h4><div class=\"col2\" style=\"margin-bottom: 10px;\">"));
                for (CvLanguages cvLanguages : cvLanguagesArrayList) {
                    resumeString.append(String.format("<h4>%s (%s)</h4>", TextUtils.htmlEncode(cvLanguages.getLanguage()), TextUtils.htmlEncode(cvLanguages.getExperties())));
                }
                resumeString.append(String.format("</div ></div >"));
            }


            // Closes the right column and the section opened for Skills, after all three optional
            // sub-lists.
            resumeString.append(String.format("</div ></div>"));
        }


        // Rows lead with the designation as the heading and the company as the subheading, the
        // reverse of the constructor order used when loading.
        if (cvExperiences.size() != 0) {
            resumeString.append(String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">", TextUtils.htmlEncode(ExperienceTitle)));

            for (CvExperience cvExperience : cvExperiences) {
                resumeString.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>", TextUtils.htmlEncode(cvExperience.getDesignation())));
                if (!cvExperience.getCompanyname().isEmpty()) {
                    resumeString.append(String.format("<h5>%s</h5>", TextUtils.htmlEncode(cvExperience.getCompanyname())));
                }
                if (!cvExperience.getJobDescription().isEmpty()) {
                    resumeString.append(String.format("<p>%s</p>", TextUtils.htmlEncode(cvExperience.getJobDescription())));
                }
                if (!cvExperience.getStartDate().isEmpty()) {
                    resumeString.append(String.format("<a href=\"#\">%s - %s</a>", TextUtils.htmlEncode(cvExperience.getStartDate()), TextUtils.htmlEncode(cvExperience.getEndDate())));
                }

                resumeString.append(String.format("</div>"));
            }
            resumeString.append(String.format("</div></div>"));
        }


        // Achievement rows show a single date rather than a range, and only when it is non-empty.
        if (cvAchievemntsArrayList.size() != 0) {
            resumeString.append(String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">", TextUtils.htmlEncode(AchievementsTitle)));
            for (CvAchievemnts cvAchievemnts : cvAchievemntsArrayList) {
                resumeString.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>", TextUtils.htmlEncode(cvAchievemnts.getAchiTitle())));
                if (!cvAchievemnts.getAchiOriginization().isEmpty()) {
                    resumeString.append(String.format("<h5>%s</h5>", TextUtils.htmlEncode(cvAchievemnts.getAchiOriginization())));
                }

                if (!cvAchievemnts.getAchiDesc().isEmpty()) {
                    resumeString.append(String.format("<p>%s</p>", TextUtils.htmlEncode(cvAchievemnts.getAchiDesc())));
                }

                if (!cvAchievemnts.getAchiDate().isEmpty()) {
                    resumeString.append(String.format("<a href=\"#\">%s</a>", TextUtils.htmlEncode(cvAchievemnts.getAchiDate())));
                }
                resumeString.append(String.format("</div>"));
            }
            resumeString.append(String.format("</div></div>"));
        }


        // Interests are listed as bare headings inside one column, with no per-entry empty checks.
        if (cvInterestsList.size() != 0) {
            resumeString.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">", TextUtils.htmlEncode(InterestsTitle)));

            resumeString.append(String.format("<div class=\"selection_education\"><div class=\"col2\" style=\"margin-bottom: 10px;\">"));
            for (CvInterests cvInterests : cvInterestsList) {

                resumeString.append(String.format("<h4>%s</h4>", TextUtils.htmlEncode(cvInterests.getinterestname())));
            }
            resumeString.append(String.format("</div ></div >"));


            resumeString.append(String.format("</div ></div>"));
        }
        // This block is added when cvPersonals has any entry, which the header above already
        // requires. Whether each row appears is tested on the first entry, while the printed text
        // comes from the entry of the current iteration.
        if (TemplateCatagory.cvPersonals.size() != 0) {
            resumeString.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\"><div class=\"selection_education\"><div class=\"col2\" style=\"margin-bottom: 10px;\">", TextUtils.htmlEncode(PersonalInfoTitle)));
            for (CvPersonal cvPersonal : TemplateCatagory.cvPersonals) {
                if (!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty()) {
                    resumeString.append(String.format("<p><span style=\"font-weight:bold;\">Father Name:</span> </br>%s</p>\n", TextUtils.htmlEncode(cvPersonal.getFatherName())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty()) {
                    resumeString.append(String.format("<p><span style=\"font-weight:bold;\">Date Of Birth:</span> </br>%s</p>\n", TextUtils.htmlEncode(cvPersonal.getDOB())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty()) {
                    resumeString.append(String.format("<p><span style=\"font-weight:bold;\">CNIC:</span> </br>%s</p>\n", TextUtils.htmlEncode(cvPersonal.getNIC())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty()) {
                    resumeString.append(String.format("<p><span style=\"font-weight:bold;\">Nationality:</span> </br>%s</p>\n", TextUtils.htmlEncode(cvPersonal.getNationality())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty()) {
                    resumeString.append(String.format("<p><span style=\"font-weight:bold;\">Martial Status:</span> </br>%s</p>\n", TextUtils.htmlEncode(cvPersonal.getMaritalStatus())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty()) {
                    resumeString.append(String.format("<p><span style=\"font-weight:bold;\">Religion:</span> </br>%s</p>\n", TextUtils.htmlEncode(cvPersonal.getReligion())));
                }



            }
            resumeString.append(String.format("</div></div></div></div>"));
        }
        // The demand flag chooses between listing the stored references and a fixed "Request On
        // Demand" line under the same heading. In the listing branch the heading is written even
        // when no references are stored, and each reference prints all five fields without empty
        // checks.
        if (!TemplateCatagory.demand) {
            resumeString.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\"><div class=\"selection_education\" style=\"margin-bottom: 10px;\">", TextUtils.htmlEncode(ReferenceTitle)));
            for (CvReferance cvReferance : cvReferanceArrayList) {
                resumeString.append(String.format("<p><h3 style=\"font-weight: bold6;\">%s</h3>\n<p>%s</p>\n<p>%s</p><p>%s</p>\n<p>%s</p></p>", TextUtils.htmlEncode(cvReferance.getReferanceName()), TextUtils.htmlEncode(cvReferance.getRaferanceDesignation()), TextUtils.htmlEncode(cvReferance.getReferancePhone()), TextUtils.htmlEncode(cvReferance.getReferanceEmail()), TextUtils.htmlEncode(cvReferance.getReferanceOrginization())));
            }

            resumeString.append(String.format("</div></div></div>"));
        } else if (TemplateCatagory.demand) {
            resumeString.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\"><div class=\"selection_education\"><div class=\"col2\" style=\"margin-bottom: 10px;\">", TextUtils.htmlEncode(ReferenceTitle)));
            resumeString.append(String.format("<p>Request On Demand\n</p>"));
            resumeString.append(String.format("</div></div></div></div>"));
        }


        // Closes the container div opened in the header fragment, then ends the body and html.
        resumeString.append(String.format(" </div>\n" +
                "</body>\n" +
                "</html>"));

        // The HTML is passed in directly as UTF-8 with no history URL; with a null base URL
        // WebView uses about:blank as the page's origin.
        webView.loadDataWithBaseURL(null, resumeString.toString(), "text/html", "utf-8", null);

    }


    /**
     * Prints the WebView to a PDF, then offers to open it. The prompt names the file, which is
     * written to the path from CvFileUtils.getSavingFile().
     */
    public void createWebPrintJob(WebView webView) {

        // The progress dialog is dismissed in both callbacks, on success before the open prompt
        // and on failure with nothing further.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please wait");
        pd.show();
        String file = CvFileUtils.getSavingFile();
        CvPdfView.createWebPrintJob(this, webView, file, new CvPdfView.Callback() {
            @Override
            public void success(String path) {
                pd.dismiss();
                CvPdfView.openPdfFile(ProfessionalFourBlack.this, getString(R.string.app_name), "Do you want to open the pdf file? " + new File(path).getName(), path);
            }

            @Override
            public void failure() {
                pd.dismiss();
            }
        });
    }

    /**
     * Each button is animated upward by a larger dimension (standard_55, standard_105,
     * standard_155), so they end up stacked at increasing distances; the values are negated
     * because a positive translationY moves a view down.
     */
    public void showFABMenu() {
        isFABOpen = true;

        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
    }

    /**
     * Animating translationY back to 0 returns each button to its layout position, undoing
     * showFABMenu.
     */
    public void closeFABMenu() {
        isFABOpen = false;
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);
    }

    /**
     * Back first collapses an open fan-out; only a press with the menu closed leaves the activity.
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
     * Returning true makes the inflated menu show; its download item is handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_save, menu);
        return true;
    }

    /**
     * Handles only the download item, repeating the download button's ad-then-dialog flow; other
     * items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.download) {

            if (interstitialAd != null) {
                interstitialAd.show(ProfessionalFourBlack.this);
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            // API level 19 is where Android's printing framework arrived; below it the dialog is
            // skipped, yet the item is still reported as handled by returning true.
            if (Build.VERSION.SDK_INT >= 19) {

                CvRenameDialog dialog = new CvRenameDialog();
                dialog.showDialog(ProfessionalFourBlack.this, webView);


            }
            return true;


        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Requests one interstitial with the ad unit id from resources. This class calls it only from
     * onCreate, so once that ad has been shown and dismissed the reference stays null and later
     * show attempts take the log line.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interstial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = ad;

                        // Registered on the loaded ad so the reference is cleared once the ad has
                        // been dismissed or fails to show, making each loaded ad usable once.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                                if (ads == 1 || ads == 2 || ads == 3 || ads == 5) {

                                }

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the reference on load failure keeps each show site on its null
                        // branch, which only logs.
                        interstitialAd = null;

                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

                    }
                });
    }
}
