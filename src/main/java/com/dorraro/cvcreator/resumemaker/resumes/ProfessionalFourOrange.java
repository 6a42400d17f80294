/*
 * Builds a resume as one HTML page from stored section data, shows it in a WebView, and exports
 * that page as a PDF to save, email or share. onCreate first resolves the section titles from the
 * "textchangeprefs" store, using fixed English defaults when a title is blank. It then decodes
 * each JSON list kept in "PersonalPref" with Gson into the activity's lists. Next it appends one
 * HTML block per section that has content, in a fixed order, and loads the result with stylesheets
 * from the app assets. A main floating button fans out three buttons: download opens
 * CvRenameDialog, while email and share print the WebView to CvFileUtils.getSavingFile() through
 * CvPdfView and hand the file to another app. An interstitial ad loaded at creation is shown
 * around each export whenever one is ready.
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

/**
 * Single activity that owns the resume page, its export buttons and the interstitial ad; all state
 * lives in instance fields except the static section titles.
 */
public class ProfessionalFourOrange extends AppCompatActivity {
    /**
     * Assigned in onCreate after the click listeners are registered; those listeners read it only
     * when clicked, by which time onCreate has finished and the page has been handed to it.
     */
    WebView webView;

    /**
     * Resolved once, when the activity object is constructed, as a folder under the public DCIM
     * directory.
     */
    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeBuilder/");
    /**
     * Each list starts empty and is filled once in onCreate from its Gson-decoded preference
     * value; the HTML builder then emits a section only for a list that is non-empty.
     */
    private List<CvExperience> cvExperiences = new ArrayList<>();
    private List<CvManagmentSkills> cvManagmentSkillsses = new ArrayList<>();
    /**
     * Technical skills, management skills and languages share one "Skills" section, and each adds
     * its own sub-block only when it has entries.
     */
    private List<CvTechniqalSkills> technicalskills = new ArrayList<>();
    private List<CvQualification> cvQualifications = new ArrayList<>();
    private List<CvInterests> cvInterestsList = new ArrayList<>();
    private List<CvProjects> cvProjectsArrayList = new ArrayList<>();
    private List<CvAchievemnts> cvAchievemntsArrayList = new ArrayList<>();
    private List<CvLanguages> cvLanguagesArrayList = new ArrayList<>();
    private List<CvReferance> cvReferanceArrayList = new ArrayList<>();
    /**
     * Static, so one set of titles is shared by every instance of this class; onCreate overwrites
     * all eight before building the page, and each one passes through htmlEncode when inserted.
     */
    static String ObjectivesTitle,ExperienceTitle,InterestsTitle,PersonalInfoTitle,ProjectsTitle,QualificationsTitle,AchievementsTitle,ReferenceTitle;
    FloatingActionButton fab, downloadfab, emailfab, sharefab;
    /**
     * True while the three child buttons are fanned out; only showFABMenu and closeFABMenu change
     * it, and both the main button and the Back key branch on it.
     */
    boolean isFABOpen = false;

    /**
     * Fans the three buttons upward by three increasing dimension resources (download nearest,
     * then email, then share), so they stack above the main button without overlapping; animate()
     * starts the movement and returns at once.
     */
    public void showFABMenu() {
        isFABOpen = true;
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
    }

    /**
     * Moves all three buttons back to translation 0, their position in the layout, so they sit
     * under the main button again.
     */
    public void closeFABMenu() {
        isFABOpen = false;
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);
    }

    @Override
    public void onBackPressed() {
        // While the menu is open, Back only collapses it; a second Back then reaches the default
        // handling and leaves the activity.
        if (!isFABOpen) {
            super.onBackPressed();
        } else {
            closeFABMenu();
        }
    }

    /**
     * Makes the WebView present itself as a desktop browser and lay the page out at a wide
     * viewport scaled to fit the screen. With enabled true, the first parenthesised part of the
     * user agent is replaced, e.g. "Mozilla/5.0 (Linux; Android 13) AppleWebKit/..." becomes
     * "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/...". With enabled false, the agent is set to
     * null, which makes WebSettings fall back to its default agent, and both layout flags are
     * turned off.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // The segment runs from the first "(" to the first ")" inclusive. If "(" is
                // missing, indexOf gives -1; if ")" is missing, the end index becomes 0. In either
                // case substring throws, the catch prints the trace, and newUserAgent keeps the
                // unchanged agent read on the line before.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                // replace swaps every occurrence of that exact segment, not only the first one.
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            newUserAgent = null;
        }
        // The agent and both flags are applied in both branches, so one call fully switches the
        // mode either way.
        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // Reloads so the new agent and viewport settings take effect on whatever the WebView
        // currently shows.
        webView.reload();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide the ids fab, downloadfab, emailfab, sharefab and webView looked
        // up below.
        setContentView(R.layout.cvactivity_resume_four);
        // Starts the ad request first, so an ad may already be loaded when the user exports; the
        // result arrives later through the callbacks in loadAd.
        loadAd();
        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);
        // The main button only toggles the fan-out; the three child buttons carry the actual
        // actions.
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
            public void onClick(View v) {
                // The ad is shown only if one has loaded; the rename dialog opens in both cases,
                // so exporting never waits on the ad.
                if (interstitialAd != null) {
                    interstitialAd.show(ProfessionalFourOrange.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                // The dialog gets the WebView itself, so the file it produces comes from the page
                // onCreate loaded into it.
                CvRenameDialog cvRenameDialog = new CvRenameDialog();
                cvRenameDialog.showDialog(ProfessionalFourOrange.this, webView);
            }

        });

        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");
                // The progress dialog stays up while CvPdfView prints; both callbacks dismiss it
                // before doing anything else.
                final ProgressDialog progressDialog = new ProgressDialog(ProfessionalFourOrange.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                // Prints the WebView's current content to the file given by
                // CvFileUtils.getSavingFile(); on success the callback receives the path written,
                // on failure it receives nothing and no intent is sent.
                CvPdfView.createWebPrintJob(ProfessionalFourOrange.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        File dest = new File(path);

                        // ACTION_SEND with the PDF MIME type lets any installed app that accepts a
                        // PDF attachment handle it, including mail apps.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("application/pdf");
                        // The recipient field is left empty. The user fills it in the chosen mail
                        // app.
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                        // setFlags replaces every earlier flag, so it must come before addFlags;
                        // in the reverse order the read grant would be lost.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The read grant lets the receiving app open the content URI without any
                        // storage permission of its own.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // FileProvider turns the file into a content URI. The authority string
                        // must match a provider declared in the manifest, and the file must lie in
                        // one of its configured paths, or getUriForFile throws.
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ProfessionalFourOrange.this, "com.dorraro.cvcreator.resumemaker.fileprovider", dest));
                        startActivity(intent);
                        // The ad comes after the send intent is started, and it is shown on
                        // failure too, so an export attempt is followed by an ad whenever one is
                        // loaded.
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalFourOrange.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalFourOrange.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });
            }
        });

        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Same flow as the email button, minus the empty recipient extra, so the target
                // can be any app that takes a PDF.
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");
                final ProgressDialog progressDialog = new ProgressDialog(ProfessionalFourOrange.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                // Each tap prints afresh to CvFileUtils.getSavingFile(), so sharing reflects the
                // page as it is now, not an earlier download.
                CvPdfView.createWebPrintJob(ProfessionalFourOrange.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        File dest = new File(path);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("application/pdf");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ProfessionalFourOrange.this, "com.dorraro.cvcreator.resumemaker.fileprovider", dest));
                        startActivity(intent);
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalFourOrange.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalFourOrange.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });
            }
        });


        // Must be assigned before setDesktopMode and loadDataWithBaseURL below, which both use
        // this field.
        webView = findViewById(R.id.webView);

        //Share Pref for Shared Title
        CvSettings.textchangeSharedPreferences = getSharedPreferences("textchangeprefs", MODE_PRIVATE);
        CvSettings.textchangeSharedPreferences.edit();

        // A title uses the stored custom text when it is non-empty, and otherwise a fixed default.
        // A missing key returns the "" default, so it falls back the same way as a cleared title,
        // e.g. no stored value gives "Objectives". The same pattern repeats for the seven titles
        // below.
        if (!CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "").isEmpty()) {
            ObjectivesTitle = CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "");
        } else
            ObjectivesTitle = "Objectives";


        if (!CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "").isEmpty()) {
            QualificationsTitle = CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "");
        } else
            QualificationsTitle = "Qualifications";


        if (!CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "").isEmpty()) {
            InterestsTitle = CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "");
        } else
            InterestsTitle = "Interests";

        if (!CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "").isEmpty()) {
            ProjectsTitle = CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "");
        } else
            ProjectsTitle = "Projects";

        if (!CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "").isEmpty()) {
            PersonalInfoTitle = CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "");
        } else
            PersonalInfoTitle = "Personal Information";

        if (!CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "").isEmpty()) {
            ExperienceTitle = CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "");
        } else
            ExperienceTitle = "Experience";

        if (!CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "").isEmpty()) {
            ReferenceTitle = CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "");
        } else
            ReferenceTitle = "References";

        // The achievements title is read from the key "achichangetextPref", which the settings
        // screen must write under that exact name.
        if (!CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "").isEmpty()) {
            AchievementsTitle = CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "");
        } else
            AchievementsTitle = "Achievements";

        //Share Pref here
        TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref", MODE_PRIVATE);
        TemplateCatagory.personalInfoSharedPreferences.edit();
        // Each section is stored as a JSON array under its own key. A missing key yields "", for
        // which Gson returns null rather than an empty list, hence the null check before every
        // loop.
        String expjson = TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey", "");
        // The anonymous TypeToken subclass keeps the generic type List<CvExperience>, so Gson
        // builds CvExperience elements instead of generic maps.
        Type expfeedBackType = new TypeToken<List<CvExperience>>() {
        }.getType();
        // Text that is not valid JSON for this type makes fromJson throw, and onCreate does not
        // catch it.
        List<CvExperience> List_expfeed = new Gson().fromJson(expjson, expfeedBackType);
        if (List_expfeed != null) {
            for (int i = 0; i < List_expfeed.size(); i++) {
                // Each decoded item is copied field by field into a new object built through its
                // constructor, and items keep their stored order, which is the order they appear
                // in on the page.
                CvExperience cvExperience = new CvExperience(List_expfeed.get(i).getCompanyname(),
                        List_expfeed.get(i).getDesignation(),
                        List_expfeed.get(i).getStartDate(),
                        List_expfeed.get(i).getEndDate(),
                        List_expfeed.get(i).getJobDescription());

                cvExperiences.add(cvExperience);
            }
        }
        //Share Pref for CV Managment Skills
        String techmanagementjson = TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey", "");
        Type techmanagementfeedBackType = new TypeToken<List<CvManagmentSkills>>() {

        }.getType();
        List<CvManagmentSkills> List_techmanagementfeed = new Gson().fromJson(techmanagementjson, techmanagementfeedBackType);
        if (List_techmanagementfeed != null) {
            for (int i = 0; i < List_techmanagementfeed.size(); i++) {
                CvManagmentSkills cvManagmentSkills = new CvManagmentSkills(List_techmanagementfeed.get(i).getManagmentskill());

                cvManagmentSkillsses.add(cvManagmentSkills);
            }
        }
        // Qualifications keep degree, institute and a start and end date, in that constructor
        // order.
        String qualijson = TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey", "");
        Type qualifeedBackType = new TypeToken<List<CvQualification>>() {
        }.getType();
        List<CvQualification> List_qualifeed = new Gson().fromJson(qualijson, qualifeedBackType);
        if (List_qualifeed != null) {
            for (int i = 0; i < List_qualifeed.size(); i++) {
                CvQualification cvQualification = new CvQualification(List_qualifeed.get(i).getDegreeName(),
                        List_qualifeed.get(i).getInstituteName(),
                        List_qualifeed.get(i).getStartDate(),
                        List_qualifeed.get(i).getEndDate());

                cvQualifications.add(cvQualification);
            }
        }

        //get skill feed
        String techjson = TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey", "");
        Type techfeedBackType = new TypeToken<List<CvTechniqalSkills>>() {

        }.getType();
        List<CvTechniqalSkills> List_techfeed = new Gson().fromJson(techjson, techfeedBackType);
        if (List_techfeed != null) {
            for (int i = 0; i < List_techfeed.size(); i++) {
                CvTechniqalSkills cvTechniqalSkills = new CvTechniqalSkills(List_techfeed.get(i).gettechniqalskill(), List_techfeed.get(i).getSkillpercentage());

                technicalskills.add(cvTechniqalSkills);
            }
        }
        //Share Prefernce For Interest
        String interestspref = TemplateCatagory.personalInfoSharedPreferences.getString("interestKey", "");
        Type interestfeedBackType = new TypeToken<List<CvInterests>>() {

        }.getType();
        List<CvInterests> List_interestfeed = new Gson().fromJson(interestspref, interestfeedBackType);
        if (List_interestfeed != null) {
            for (int i = 0; i < List_interestfeed.size(); i++) {
                CvInterests cvInterests = new CvInterests(List_interestfeed.get(i).getinterestname());

                cvInterestsList.add(cvInterests);
            }
        }
        //Share Pref for CvProjects Feed
        String CvProjectspref = TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey", "");
        Type CvProjectsfeedBackType = new TypeToken<List<CvProjects>>() {

        }.getType();
        List<CvProjects> List_CvProjectsfeed = new Gson().fromJson(CvProjectspref, CvProjectsfeedBackType);
        if (List_CvProjectsfeed != null) {
            for (int i = 0; i < List_CvProjectsfeed.size(); i++) {
                CvProjects cvProjects = new CvProjects(List_CvProjectsfeed.get(i).getProjectName(),
                        List_CvProjectsfeed.get(i).getProjectDescription(),
                        List_CvProjectsfeed.get(i).getStartDate(),
                        List_CvProjectsfeed.get(i).getEndDate(),
                        List_CvProjectsfeed.get(i).getProjectUrl());

                cvProjectsArrayList.add(cvProjects);
            }
        }

        //Share Pref for CvAchievemnts Feed
        String cvAchievementspref = TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey", "");
        Type cvAchievementsfeedBackType = new TypeToken<List<CvAchievemnts>>() {

        }.getType();
        List<CvAchievemnts> List_cvAchievementsfeed = new Gson().fromJson(cvAchievementspref, cvAchievementsfeedBackType);
        if (List_cvAchievementsfeed != null) {
            for (int i = 0; i < List_cvAchievementsfeed.size(); i++) {
                CvAchievemnts cvAchievemnts = new CvAchievemnts(List_cvAchievementsfeed.get(i).getAchiTitle(),
                        List_cvAchievementsfeed.get(i).getAchiDate(),
                        List_cvAchievementsfeed.get(i).getAchiOriginization(),
                        List_cvAchievementsfeed.get(i).getAchiDesc());

                cvAchievemntsArrayList.add(cvAchievemnts);
            }
        }

        //Share Pref for  CvLanguages
        String cvLanguagespref = TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey", "");
        Type cvLanguagesfeedBackType = new TypeToken<List<CvLanguages>>() {

        }.getType();
        List<CvLanguages> List_cvLanguagesfeed = new Gson().fromJson(cvLanguagespref, cvLanguagesfeedBackType);
        if (List_cvLanguagesfeed != null) {
            for (int i = 0; i < List_cvLanguagesfeed.size(); i++) {
                CvLanguages cvLanguages = new CvLanguages(List_cvLanguagesfeed.get(i).getLanguage(),
                        List_cvLanguagesfeed.get(i).getExperties());

                cvLanguagesArrayList.add(cvLanguages);
            }
        }

        //Share Pref for  CvReferance
        String cvReferancepref = TemplateCatagory.personalInfoSharedPreferences.getString("RefKey", "");
        Type cvReferancefeedBackType = new TypeToken<List<CvReferance>>() {

        }.getType();
        List<CvReferance> List_cvReferancefeed = new Gson().fromJson(cvReferancepref, cvReferancefeedBackType);
        if (List_cvReferancefeed != null) {
            for (int i = 0; i < List_cvReferancefeed.size(); i++) {
                CvReferance cvReferance = new CvReferance(List_cvReferancefeed.get(i).getReferanceName(),
                        List_cvReferancefeed.get(i).getRaferanceDesignation(),
                        List_cvReferancefeed.get(i).getReferancePhone(),
                        List_cvReferancefeed.get(i).getReferanceEmail(),
                        List_cvReferancefeed.get(i).getReferanceOrginization());

                cvReferanceArrayList.add(cvReferance);
            }
        }


        // Runs before the page is loaded, so the resume is laid out at a wide viewport and scaled
        // to fit rather than reflowed for a phone screen.
        setDesktopMode(webView, true);
        String data = String.format("<!DOCTYPE html><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><title>Resume Four</title><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/resumeFour/css/reset.css\" /><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/resumeFour/css/mainorange.css\" /><link rel=\"stylesheet\" href=\"file:///android_asset/resumeFour/css/stylesheet.css\" type=\"text/css\" charset=\"utf-8\" /><link rel=\"stylesheet\" href=\"file:///android_asset/resumeFour/css/progressbarorange.css\" type=\"text/css\" /><link rel=\"stylesheet\" href=\"file:///android_asset/resumeFour/css/printorange.css\" type=\"text/css\" media=\"print\" /></head><body><div id=\"container\"><div class=\"section sectiontop\"><img src=\"%s\" id=\"profilepicture\" width=\"110\" height=\"110\"\n alt=\"profile_picture\"/>", "file:///" + TemplateCatagory.profilepictirepath);
        // TemplateCatagory.cvPersonals must hold at least one entry, since get(0) throws on an
        // empty list, and each getter used with isEmpty must return non-null. Every user value
        // goes through htmlEncode, so characters such as < and & show as text instead of breaking
        // the markup.
        data = data + String.format("<h1>%s</h1>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname()));
        // String.format with no arguments returns the text unchanged only while it contains no %
        // sign; a literal % would have to be written as %%.
        data = data + String.format("<ul>");
        // Each contact line is added only when its value is non-empty, so blank fields leave no
        // empty label behind.
        if (!TemplateCatagory.cvPersonals.get(0).getEmail().isEmpty()) {
            data = data + String.format("<li><span>E-mail:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail()));
        }
        if (!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()) {
            data = data + String.format("<li><span>Website:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getWebsite()));
        }
        if (!TemplateCatagory.cvPersonals.get(0).getPhone().isEmpty()) {
            data = data + String.format("<li><span>Phone:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone()));
        }
        if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {
            data = data + String.format("<li><span>Address:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getAddress()));
        }
        data = data + String.format("</ul></div>");

        //Objective
        if (!TemplateCatagory.cvPersonals.get(0).getCareerobjective().isEmpty()) {
            // Sections follow in a fixed order: objective, projects, qualifications, skills,
            // experience, achievements, interests, personal information, references. Each uses a
            // left column for the heading and a right column for its content.
            data = data + String.format("<div class=\"section personal\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\"><p>%s</p></div></div>", TextUtils.htmlEncode(ObjectivesTitle), TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getCareerobjective()));
        }
        //Projects
        if (cvProjectsArrayList.size() != 0) {
            // The projects block reuses the "education" CSS classes, so it is styled like
            // qualifications and experience.
            data = data + String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">", TextUtils.htmlEncode(ProjectsTitle));
            for (CvProjects c : cvProjectsArrayList
            ) {
                data = data + String.format("<div class=\"row selection_education\"><h4>%s</h4>", TextUtils.htmlEncode(c.getProjectName()));
                if (!c.getProjectUrl().isEmpty()) {
                    data = data + String.format("<h5>%s</h5>", TextUtils.htmlEncode(c.getProjectUrl()));
                }
                if (!c.getProjectDescription().isEmpty()) {
                    data = data + String.format("<p>%s</p>", TextUtils.htmlEncode(c.getProjectDescription()));
                }
                if (!c.getStartDate().isEmpty()) {
                    // The date range appears only when a start date exists, and the end date is
                    // then printed as stored, so start "S" with an empty end gives "S - ".
                    data = data + String.format("<a href=\"#\">%s - %s</a>", TextUtils.htmlEncode(c.getStartDate()), TextUtils.htmlEncode(c.getEndDate()));
                }
                // Closes the row div opened for this project; every optional part above sits
                // inside it.
                data = data + String.format("</div>");
            }

            data = data + String.format("</div></div>");
        }
        //Qualification
        if (cvQualifications.size() != 0) {
            data = data + String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">", TextUtils.htmlEncode(QualificationsTitle));
            for (CvQualification c : cvQualifications
            ) {
                // The degree name is always printed as the row heading, even when empty; only the
                // institute and dates are optional.
                data = data + String.format("<div class=\"row selection_education\"><h4>%s</h4>", TextUtils.htmlEncode(c.getDegreeName()));
                if (!c.getInstituteName().isEmpty()) {
                    data = data + String.format("<h5>%s</h5>", TextUtils.htmlEncode(c.getInstituteName()));
                }
                if (!c.getStartDate().isEmpty()) {
                    data = data + String.format("<a href=\"#\">%s - %s</a>", TextUtils.htmlEncode(c.getStartDate()), TextUtils.htmlEncode(c.getEndDate()));
                }
                data = data + String.format("</div>");
            }

            data = data + String.format("</div></div>");
        }

        //Technical Skills
        if (technicalskills.size() != 0 || cvManagmentSkillsses.size() != 0 || cvLanguagesArrayList.size() != 0) {
            // The heading here is the fixed text "Skills", not one of the configurable titles. The
            // block opens when any of the three lists has entries, and each sub-block inside
            // checks its own list.
            data = data + String.format("<div class=\"section technical\"><div class=\"left\"><h3>Skills</h3></div><div class=\"right\">");
            if (technicalskills.size() != 0) {
                data = data + String.format("<div class=\"selection_education\"><h4 class=\"tech_head\">Technical Skills</h4><div class=\"col2\" style=\"margin-bottom: 10px;\">");
                for (CvTechniqalSkills c : technicalskills
                ) {

                    // The stored percentage is used twice with a % appended: a value "80" yields
                    // the label "Name (80%)" and a bar span styled "width: 80%".
                    String width = c.getSkillpercentage();
                    data = data + String.format("<h4>%s (%s) </h4><div class=\"progress-bar blue\"><span style=\"width: %s\"></span></div>", TextUtils.htmlEncode(c.gettechniqalskill()), TextUtils.htmlEncode(width + "%"), TextUtils.htmlEncode(c.getSkillpercentage() + "%"));
                }

                // Closes the col2 and selection_education divs opened for this sub-block; the two
                // closings must stay paired with the two openings above.
                data = data + String.format("</div ></div >");
            }
            //Management Skills
            if (cvManagmentSkillsses.size() != 0) {
                data = data + String.format("<div class=\"selection_education top-marg\"><h4 class=\"tech_head\">Management Skills</h4><div class=\"col2\" style=\"margin-bottom: 10px;\">");
                for (CvManagmentSkills c : cvManagmentSkillsses
                ) {
                    data = data + String.format("<h4>%s</h4>", TextUtils.htmlEncode(c.getManagmentskill()));
                }
                data = data + String.format("</div ></div >");
            }
            /////////////////////language/////
            if (cvLanguagesArrayList.size() != 0) {
                // Languages print as "Name (proficiency)"; an empty proficiency still leaves the
                // parentheses.
                data = data + String.format("<div class=\"selection_education top-marg\"><h4 class=\"tech_head\">Languages</h4><div class=\"col2\" style=\"margin-bottom: 10px;\">");
                for (CvLanguages c : cvLanguagesArrayList
                ) {
                    data = data + String.format("<h4>%s (%s)</h4>", TextUtils.htmlEncode(c.getLanguage()), TextUtils.htmlEncode(c.getExperties()));
                }
                data = data + String.format("</div ></div >");
            }
            // Closes the right column and the skills section opened above.
            data = data + String.format("</div ></div>");
        }
//Experiences
        if (cvExperiences.size() != 0) {
            data = data + String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">", TextUtils.htmlEncode(ExperienceTitle));
            for (CvExperience c : cvExperiences
            ) {
                // Experience rows use the designation as the heading and put the company beneath
                // it, unlike projects, which lead with the project name.
                data = data + String.format("<div class=\"row selection_education\"><h4>%s</h4>", TextUtils.htmlEncode(c.getDesignation()));
                if (!c.getCompanyname().isEmpty()) {
                    data = data + String.format("<h5>%s</h5>", TextUtils.htmlEncode(c.getCompanyname()));
                }
                if (!c.getJobDescription().isEmpty()) {
                    data = data + String.format("<p>%s</p>", TextUtils.htmlEncode(c.getJobDescription()));
                }
                if (!c.getStartDate().isEmpty()) {
                    data = data + String.format("<a href=\"#\">%s - %s</a>", TextUtils.htmlEncode(c.getStartDate()), TextUtils.htmlEncode(c.getEndDate()));
                }
                data = data + String.format("</div>");
            }
            data = data + String.format("</div></div>");
        }
        //Achievements
        if (cvAchievemntsArrayList.size() != 0) {
            data = data + String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">", TextUtils.htmlEncode(AchievementsTitle));
            for (CvAchievemnts c : cvAchievemntsArrayList
            ) {
                data = data + String.format("<div class=\"row selection_education\"><h4>%s</h4>", TextUtils.htmlEncode(c.getAchiTitle()));
                if (!c.getAchiOriginization().isEmpty()) {
                    data = data + String.format("<h5>%s</h5>", TextUtils.htmlEncode(c.getAchiOriginization()));
                }
                if (!c.getAchiDesc().isEmpty()) {
                    data = data + String.format("<p>%s</p>", TextUtils.htmlEncode(c.getAchiDesc()));
                }
                if (!c.getAchiDate().isEmpty()) {
                    // Achievements show a single date rather than a range.
                    data = data + String.format("<a href=\"#\">%s</a>", TextUtils.htmlEncode(c.getAchiDate()));
                }
                data = data + String.format("</div>");
            }
            data = data + String.format("</div></div>");
        }
///Interests
        if (cvInterestsList.size() != 0) {
            // Interests use the same two-column layout as skills, but with a configurable heading
            // and no sub-headings.
            data = data + String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">", TextUtils.htmlEncode(InterestsTitle));
            data = data + String.format("<div class=\"selection_education\"><div class=\"col2\" style=\"margin-bottom: 10px;\">");
            for (CvInterests c : cvInterestsList
            ) {
                data = data + String.format("<h4>%s</h4>", TextUtils.htmlEncode(c.getinterestname()));
            }
            data = data + String.format("</div ></div >");
            data = data + String.format("</div ></div>");
        }
//Personal Info
        if (TemplateCatagory.cvPersonals.size() != 0) {
            // Personal details appear as labelled paragraphs inside one col2 container, and each
            // field is added only when the condition on its line finds it non-empty.
            data = data + String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\"><div class=\"selection_education\"><div class=\"col2\" style=\"margin-bottom: 10px;\">", TextUtils.htmlEncode(PersonalInfoTitle));
            for (CvPersonal c : TemplateCatagory.cvPersonals
            ) {

                if (!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty()) {
                    data = data + String.format("<p><span style=\"font-weight:bold;\">Father Name:</span> </br>%s</p>\n", TextUtils.htmlEncode(c.getFatherName()));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty()) {
                    data = data + String.format("<p><span style=\"font-weight:bold;\">Date Of Birth:</span> </br>%s</p>\n", TextUtils.htmlEncode(c.getDOB()));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty()) {
                    data = data + String.format("<p><span style=\"font-weight:bold;\">CNIC:</span> </br>%s</p>\n", TextUtils.htmlEncode(c.getNIC()));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty()) {
                    data = data + String.format("<p><span style=\"font-weight:bold;\">Nationality:</span> </br>%s</p>\n", TextUtils.htmlEncode(c.getNationality()));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty()) {
                    data = data + String.format("<p><span style=\"font-weight:bold;\">Martial Status:</span> </br>%s</p>\n", TextUtils.htmlEncode(c.getMaritalStatus()));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty()) {
                    data = data + String.format("<p><span style=\"font-weight:bold;\">Religion:</span> </br>%s</p>\n", TextUtils.htmlEncode(c.getReligion()));
                }
            }


            // Four closings match the section, right, selection_education and col2 divs opened
            // above.
            data = data + String.format("</div></div></div></div>");
        }
        //Referances
        if (!TemplateCatagory.demand) {
            // When TemplateCatagory.demand is false, every stored reference is listed with name,
            // designation, phone, email and organisation. Unlike the other sections, the heading
            // appears even when the reference list is empty.
            data = data + String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\"><div class=\"selection_education\" style=\"margin-bottom: 10px;\">", TextUtils.htmlEncode(ReferenceTitle));
            for (CvReferance c : cvReferanceArrayList
            ) {
                data = data + String.format("<p><h3 style=\"font-weight: bold6;\">%s</h3>\n<p>%s</p>\n<p>%s</p><p>%s</p>\n<p>%s</p></p>", TextUtils.htmlEncode(c.getReferanceName()), TextUtils.htmlEncode(c.getRaferanceDesignation()), TextUtils.htmlEncode(c.getReferancePhone()), TextUtils.htmlEncode(c.getReferanceEmail()), TextUtils.htmlEncode(c.getReferanceOrginization()));
            }
            data = data + String.format("</div></div></div>");
        } else if (TemplateCatagory.demand) {
            data = data + String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\"><div class=\"selection_education\"><div class=\"col2\" style=\"margin-bottom: 10px;\">", TextUtils.htmlEncode(ReferenceTitle));
            // With demand on, the stored references are replaced by a fixed notice, and the block
            // is closed with one more div than the other branch, to match its extra col2 wrapper.
            data = data + String.format("<p>Request On Demand\n</p>");
            data = data + String.format("</div></div></div></div>");
        }
        // Closes the container div opened in the head string and ends the document.
        data = data + String.format(" </div>\n" +
                "</body>\n" +
                "</html>");
        // The whole page goes in as one string with a null base URL, so the stylesheets and the
        // profile picture are located only by the absolute file URLs written into it.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    /**
     * The prompt names the saved file, whose location comes from CvFileUtils.getSavingFile().
     */
    public void createWebPrintJob(WebView webView2) {
        // The progress dialog is created on this activity and dismissed in both callbacks, so it
        // closes whether the print succeeds or fails.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();

        // Prints the given WebView, not necessarily the field, to the usual saving location.
        CvPdfView.createWebPrintJob(this, webView2, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
            @Override
            public void success(String path) {
                progressDialog.dismiss();
                // On success, instead of sending the file, asks whether to open it, naming only
                // the file (new File(path).getName()) in the question.
                CvPdfView.openPdfFile(ProfessionalFourOrange.this, getString(R.string.app_name), "Do you want to open the pdf file? " + new File(path).getName(), path);
            }

            @Override
            public void failure() {
                // On failure the dialog just closes; nothing is reported to the user here.
                progressDialog.dismiss();
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The main_save menu must define the download item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.main_save, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.download:
                // Same order as the download button: the ad, when loaded, first, then the rename
                // dialog, except that the dialog opens only on API 19 or later. Below that only
                // the ad step runs, and the item is still reported as handled.
                if (interstitialAd != null) {
                    interstitialAd.show(ProfessionalFourOrange.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");


                } if (Build.VERSION.SDK_INT >= 19) {
                    CvRenameDialog cvRenameDialog = new CvRenameDialog();
                    cvRenameDialog.showDialog(this, webView);
                }

                return true;
            default:
                // Every other item, such as the home button, goes to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    int ads = 0;

    /**
     * Null until a load succeeds, and set back to null after the ad is dismissed or fails to show;
     * every show() in this class is guarded by a null check for that reason.
     */
    InterstitialAd interstitialAd;
    /**
     * Requests one interstitial with the ad unit id from resources. The result arrives later,
     * either as a stored ad or as null in the failure callback, and loadAd runs only from
     * onCreate.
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

                        // The callback is attached as soon as the ad is stored, so the dismissal
                        // and failure handlers are in place for its first show().
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.

                                // Set the ad reference to null so you don't show the ad a second time.
                                interstitialAd = null;

                                switch (ads) {
                                    case 1:
                                        break;

                                    case 2:

                                        break;
                                    case 3:

                                        break;
                                    case 4:

                                        break;
                                    case 5:

                                        break;
                                }
                            }
                            // Clearing the reference on a failed show keeps later export taps from
                            // retrying the same ad; they only log instead.
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.

                                // Set the ad reference to null so you don't show the ad a second time.
                                interstitialAd = null;
                            }
                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Keeps the reference null, so every export proceeds straight to its
                        // dialog or intent and only logs that no ad was ready.
                        interstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",

                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }
                });
    }

}
