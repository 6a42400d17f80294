/*
 * An activity that turns saved resume data into one HTML page, shows it in a WebView, and exports
 * that page as a PDF to save, email or share. onCreate runs the whole build in order. It reads the
 * section headings from the "textchangeprefs" preferences, decodes each section list from Gson
 * JSON in "PersonalPref", and takes the name and contact fields from the shared
 * TemplateCatagory.cvPersonals list. It then appends every section to a StringBuilder and loads
 * the result. A floating button raises three action buttons. Download goes through CvRenameDialog,
 * while email and share print the page with CvPdfView to CvFileUtils.getSavingFile() and send it
 * through a FileProvider URI. An interstitial ad is requested at start, and each action shows it
 * once it has loaded.
 */
package com.dorraro.cvcreator.resumemaker.resumes;

import static com.dorraro.cvcreator.resumemaker.TemplateCatagory.personalInfoSharedPreferences;
import static com.dorraro.cvcreator.resumemaker.activities.CvSettings.textchangeSharedPreferences;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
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
 * Each instance builds its own lists and views, but the section headings are static, so every
 * instance shares them and whichever onCreate ran last sets them.
 */
public class ProfessionalTwoBlack extends AppCompatActivity {

    /**
     * Records whether the three action buttons are currently raised; showFABMenu and closeFABMenu
     * set it, and the main button and the back key read it to decide which way to move.
     */
    boolean isFABOpen = false;
    FloatingActionButton fab, downloadfab, emailfab, sharefab;
    WebView webView;
    int ads=0;
    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM +
            "/ResumeBuilder/");
    /**
     * The section lists start empty for each new instance, and only onCreate fills them from the
     * stored JSON, so a section with nothing saved stays empty and its block is left out of the
     * page.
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
     * onCreate fills each heading from saved user text, or from a built-in English label when
     * nothing is saved; being static, the values outlive the activity.
     */
    static String ExperienceTitle;
    static String ObjectivesTitle;
    static String ProjectsTitle;
    static String AchievementsTitle;
    static String QualificationsTitle;
    static String InterestsTitle;
    static String PersonalInfoTitle;
    static String ReferenceTitle;

    /**
     * Switches the WebView between its default user agent with a normal viewport and a
     * desktop-style agent with a wide viewport, then reloads whatever the view currently holds.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // The substring runs from the first "(" through the first ")", and replace swaps
                // every copy of that text; for example "Mozilla/5.0 (Linux; Android 13; Pixel 7)
                // AppleWebKit/537.36" becomes "Mozilla/5.0 (X11; Linux x86_64)
                // AppleWebKit/537.36". If the agent has no such parenthesised part, substring
                // throws, the catch below keeps the current agent, and the wide viewport settings
                // are still applied.
                String desktopUserAgent = ua.replace(ua.substring(ua.indexOf("("), ua.indexOf(")") + 1), "(X11; Linux x86_64)");

                newUserAgent = desktopUserAgent;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Passing null to setUserAgentString restores the WebView's default agent, which
            // undoes the desktop string.
            newUserAgent = null;
        }

        webView.getSettings().setUserAgentString(newUserAgent);
        // Wide viewport together with overview mode lets the page lay out at a desktop width and
        // then zoom out to fit the view; both settings follow the enabled flag.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // In onCreate this reload runs before any resume HTML has been loaded, so the settings
        // take effect on the later loadDataWithBaseURL call.
        webView.reload();
    }

    /**
     * Stays null until an ad finishes loading, and becomes null again after that ad is dismissed
     * or fails to show; every place that shows it checks for null first.
     */
    InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, because they look up views
        // in this layout.
        setContentView(R.layout.cvactivity_resume_two);

        // The load is asynchronous, so a button tapped before it finishes finds interstitialAd
        // still null and only logs.
        loadAd();


        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);
        webView = findViewById(R.id.webView);
        // Each block below reads one key, and a missing key and an empty saved value both give ""
        // and so fall back to the default label. For example, "Career Goals" saved under
        // "objectiveschangetextPref" becomes the Objectives heading, and nothing saved leaves it
        // as "Objectives".
        textchangeSharedPreferences = getSharedPreferences("textchangeprefs", MODE_PRIVATE);
        textchangeSharedPreferences.edit();
        if (!textchangeSharedPreferences.getString("objectiveschangetextPref", "").isEmpty()) {
            ObjectivesTitle = textchangeSharedPreferences.getString("objectiveschangetextPref", "");
        } else {
            ObjectivesTitle = "Objectives";
        }

        if (!textchangeSharedPreferences.getString("qualificationchangetextPref", "").isEmpty()) {
            QualificationsTitle = textchangeSharedPreferences.getString("qualificationchangetextPref", "");
        } else {
            QualificationsTitle = "Qualifications";
        }

        if (!textchangeSharedPreferences.getString("interestschangetextPref", "").isEmpty()) {
            InterestsTitle = textchangeSharedPreferences.getString("interestschangetextPref", "");
        } else {
            InterestsTitle = "Interests";
        }

        if (!textchangeSharedPreferences.getString("projectschangetextPref", "").isEmpty()) {
            ProjectsTitle = textchangeSharedPreferences.getString("projectschangetextPref", "");
        } else {
            ProjectsTitle = "Projects";
        }

        if (!textchangeSharedPreferences.getString("personalchangetextPref", "").isEmpty()) {
            PersonalInfoTitle = textchangeSharedPreferences.getString("personalchangetextPref", "");
        } else {
            PersonalInfoTitle = "Personal Information";
        }

        if (!textchangeSharedPreferences.getString("experiencechangetextPref", "").isEmpty()) {
            ExperienceTitle = textchangeSharedPreferences.getString("experiencechangetextPref", "");
        } else {
            ExperienceTitle = "Experience";
        }

        if (!textchangeSharedPreferences.getString("referencechangetextPref", "").isEmpty()) {
            ReferenceTitle = textchangeSharedPreferences.getString("referencechangetextPref", "");
        } else {
            ReferenceTitle = "References";
        }

        if (!textchangeSharedPreferences.getString("achichangetextPref", "").isEmpty()) {
            AchievementsTitle = textchangeSharedPreferences.getString("achichangetextPref", "");
        } else {
            AchievementsTitle = "Achievements";
        }

        // The main button toggles the menu, and isFABOpen decides which of the two animations
        // runs.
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


        // A single tap requests the interstitial, if it is ready, and also opens the rename
        // dialog, which is given the WebView for the file-naming and saving step.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null) {
                    interstitialAd.show(ProfessionalTwoBlack.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                CvRenameDialog alertDialog = new CvRenameDialog();
                alertDialog.showDialog(ProfessionalTwoBlack.this, webView);
            }
        });


        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM +
                        "/ResumeMakerEmail/");

                // The dialog stays up while CvPdfView prints the WebView's current page to the
                // path from CvFileUtils.getSavingFile(); both the success and failure callbacks
                // dismiss it.
                final ProgressDialog progressDialog = new ProgressDialog(ProfessionalTwoBlack.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();

                CvPdfView.createWebPrintJob(ProfessionalTwoBlack.this, webView,
                        CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                            @Override
                            public void success(String path) {
                                progressDialog.dismiss();
                                // The callback passes the path of the written PDF, which is
                                // wrapped in a File so FileProvider can map it to a content URI.
                                File file = new File(path);

                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("application/pdf");
                                // EXTRA_EMAIL takes an array of recipients, left empty here for
                                // the user to fill.
                                shareIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{});

                                // setFlags replaces every flag already set, so it has to run
                                // before addFlags; swapping the two lines would drop the read
                                // grant.
                                shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The read grant lets the receiving app open the content URI
                                // without any storage permission of its own.
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // The authority string has to match a provider declared in the app
                                // manifest, and the file has to lie under a path that provider
                                // exposes; otherwise getUriForFile throws
                                // IllegalArgumentException.
                                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                                        ProfessionalTwoBlack.this, "com.dorraro.cvcreator.resumemaker.fileprovider", file));

                                startActivity(shareIntent);

                                // The ad is requested only after the send activity has been
                                // launched, so the user first reaches the app that receives the
                                // PDF.
                                if (interstitialAd != null) {
                                    interstitialAd.show(ProfessionalTwoBlack.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }

                            @Override
                            public void failure() {
                                // On failure no file exists, so nothing is sent, but the ad is
                                // still offered so both outcomes end the same way.
                                progressDialog.dismiss();

                                if (interstitialAd != null) {
                                    interstitialAd.show(ProfessionalTwoBlack.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }
                        });
            }
        });


        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM +
                        "/ResumeMakerShare/");

                // The share button uses the same print-then-send steps as the email button, with
                // its own progress dialog.
                final ProgressDialog progressDialog = new ProgressDialog(ProfessionalTwoBlack.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();


                CvPdfView.createWebPrintJob(ProfessionalTwoBlack.this, webView,
                        CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                            @Override
                            public void success(String path) {
                                // The dialog is dismissed before any intent is built, so it cannot
                                // stay on screen behind the chooser.
                                progressDialog.dismiss();
                                File file = new File(path);

                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("application/pdf");

                                // Same flow as the email button without a recipient list, so
                                // any app that accepts a PDF can receive it.
                                shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(
                                        ProfessionalTwoBlack.this, "com.dorraro.cvcreator.resumemaker.fileprovider", file));

                                startActivity(shareIntent);

                                // As in the email handler, the ad follows the launch of the send
                                // activity.
                                if (interstitialAd != null) {
                                    interstitialAd.show(ProfessionalTwoBlack.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }

                            @Override
                            public void failure() {
                                // A failed print sends nothing and only dismisses the dialog and
                                // offers the ad.
                                progressDialog.dismiss();

                                if (interstitialAd != null) {
                                    interstitialAd.show(ProfessionalTwoBlack.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }
                        });
            }
        });


        // Each block below reads one JSON list under its own key. When the key is missing,
        // getString gives "", Gson returns null for empty input, and the null check leaves that
        // section empty.
        personalInfoSharedPreferences = getSharedPreferences("PersonalPref", MODE_PRIVATE);
        personalInfoSharedPreferences.edit();
        Gson gson = new Gson();
        String json = personalInfoSharedPreferences.getString("experienceKey", "");
        // The anonymous TypeToken subclass carries the full generic type, so Gson builds
        // CvExperience elements instead of generic maps.
        List<CvExperience> obj = gson.fromJson(json, new TypeToken<List<CvExperience>>() {
        }.getType());


        if (obj != null) {
            for (int i = 0; i < obj.size(); i++) {
                // Each decoded item is copied into a new model through its constructor, so only
                // the fields passed here reach the page.
                CvExperience cvExperience = new CvExperience(obj.get(i).getCompanyname(),
                        obj.get(i).getDesignation(), obj.get(i).getStartDate(), obj.get(i).getEndDate(),
                        obj.get(i).getJobDescription());
                cvExperiences.add(cvExperience);
            }
        }

        Gson gson1 = new Gson();
        String json1 = personalInfoSharedPreferences.getString("ManagmentSkillKey", "");
        List<CvManagmentSkills> obj1 = gson1.fromJson(json1, new TypeToken<List<CvManagmentSkills>>() {
        }.getType());


        if (obj1 != null) {
            for (int i = 0; i < obj1.size(); i++) {
                // Management skills hold a single text field each.
                CvManagmentSkills cvManagmentSkills = new CvManagmentSkills(obj1.get(i).getManagmentskill());
                cvManagmentSkillsses.add(cvManagmentSkills);
            }
        }

        Gson gson2 = new Gson();
        String json2 = personalInfoSharedPreferences.getString("qualificationKey", "");
        List<CvQualification> obj2 = gson2.fromJson(json2, new TypeToken<List<CvQualification>>() {
        }.getType());


        if (obj2 != null) {
            for (int i = 0; i < obj2.size(); i++) {
                // A qualification keeps degree, institute and both dates, and the page shows all
                // four.
                CvQualification cvQualification = new CvQualification(obj2.get(i).getDegreeName(),
                        obj2.get(i).getInstituteName(), obj2.get(i).getStartDate(), obj2.get(i).getEndDate());
                cvQualifications.add(cvQualification);
            }
        }


        Gson gson3 = new Gson();
        String json3 = personalInfoSharedPreferences.getString("technicalskillKey", "");
        List<CvTechniqalSkills> obj3 = gson3.fromJson(json3, new TypeToken<List<CvTechniqalSkills>>() {
        }.getType());


        if (obj3 != null) {
            for (int i = 0; i < obj3.size(); i++) {
                // The skill percentage is copied as well, but the page built below prints only the
                // skill name.
                CvTechniqalSkills cvTechniqalSkills = new CvTechniqalSkills(obj3.get(i).gettechniqalskill(), obj3.get(i).getSkillpercentage());
                technicalskills.add(cvTechniqalSkills);
            }
        }


        Gson gson4 = new Gson();
        String json4 = personalInfoSharedPreferences.getString("interestKey", "");
        List<CvInterests> obj4 = gson4.fromJson(json4, new TypeToken<List<CvInterests>>() {
        }.getType());


        if (obj4 != null) {
            for (int i = 0; i < obj4.size(); i++) {
                // An interest is a single name.
                CvInterests cvInterests = new CvInterests(obj4.get(i).getinterestname());
                cvInterestsList.add(cvInterests);
            }
        }


        Gson gson5 = new Gson();
        String json5 = personalInfoSharedPreferences.getString("ProjectsKey", "");
        List<CvProjects> obj5 = gson5.fromJson(json5, new TypeToken<List<CvProjects>>() {
        }.getType());


        if (obj5 != null) {
            for (int i = 0; i < obj5.size(); i++) {
                // The project URL and description are kept here and shown below only when they are
                // non-empty.
                CvProjects cvProjects = new CvProjects(obj5.get(i).getProjectName(), obj5.get(i).getProjectDescription(),
                        obj5.get(i).getStartDate(), obj5.get(i).getEndDate(), obj5.get(i).getProjectUrl());
                cvProjectsArrayList.add(cvProjects);
            }
        }


        Gson gson6 = new Gson();
        String json6 = personalInfoSharedPreferences.getString("AchiKey", "");
        List<CvAchievemnts> obj6 = gson6.fromJson(json6, new TypeToken<List<CvAchievemnts>>() {
        }.getType());


        if (obj6 != null) {
            for (int i = 0; i < obj6.size(); i++) {
                // Achievement order here is title, date, organisation, description; the page shows
                // the date as the heading.
                CvAchievemnts cvAchievemnts = new CvAchievemnts(obj6.get(i).getAchiTitle(), obj6.get(i).getAchiDate(),
                        obj6.get(i).getAchiOriginization(), obj6.get(i).getAchiDesc());
                cvAchievemntsArrayList.add(cvAchievemnts);
            }
        }


        Gson gson7 = new Gson();
        String json7 = personalInfoSharedPreferences.getString("LanguageKey", "");
        List<CvLanguages> obj7 = gson7.fromJson(json7, new TypeToken<List<CvLanguages>>() {
        }.getType());


        if (obj7 != null) {
            for (int i = 0; i < obj7.size(); i++) {
                // The expertise value is copied, but the skills block prints only the language
                // name.
                CvLanguages cvLanguages = new CvLanguages(obj7.get(i).getLanguage(), obj7.get(i).getExperties());
                cvLanguagesArrayList.add(cvLanguages);
            }
        }


        Gson gson8 = new Gson();
        String json8 = personalInfoSharedPreferences.getString("RefKey", "");
        List<CvReferance> obj8 = gson8.fromJson(json8, new TypeToken<List<CvReferance>>() {
        }.getType());


        if (obj8 != null) {
            for (int i = 0; i < obj8.size(); i++) {
                // Each reference keeps five fields, and the page prints all five in the same order
                // when references are not set to on-demand.
                CvReferance cvReferanceModel = new CvReferance(obj8.get(i).getReferanceName(),
                        obj8.get(i).getRaferanceDesignation(), obj8.get(i).getReferancePhone(),
                        obj8.get(i).getReferanceEmail(), obj8.get(i).getReferanceOrginization());
                cvReferanceArrayList.add(cvReferanceModel);
            }
        }


        // Sections are appended in a fixed order: head, identity block, objective, qualifications,
        // experience, skills, projects, achievements, interests, personal details, references and
        // footer. Apart from the head, the identity block and the references heading, each section
        // is written only when it has data.
        StringBuilder html = new StringBuilder();
        // Desktop mode is set before the page is loaded, so the page lays out with the wide
        // viewport.
        setDesktopMode(webView, true);
        // The head links a stylesheet and scripts from the app's assets under resumeTwo, runs
        // Cufon.replace on h1 and h2 elements, and opens the paper wrapper and the first entry,
        // which holds the identity block.
        html.append(String.format("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" " +
                "\"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
                "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n" +
                "<head>\n" +
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                "<title>Resume</title>\n" +
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/resumeTwo/black.css\" />\n" +
                "\n" +
                "<!--[if IE 7]>\n" +
                "<link href=\"css/ie7.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "<![endif]-->\n" +
                "<!--[if IE 6]>\n" +
                "<link href=\"css/ie6.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "<![endif]-->\n" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/jquery-3.4.1" +
                ".min.js\"></script>\n" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/jquery.tipsy.js\">" +
                "</script>\n" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/cufon.yui.js\">" +
                "</script>\n" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/scrollTo.js\">" +
                "</script>\n" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/myriad.js\">" +
                "</script>\n" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/jquery.colorbox.js\">" +
                "</script>\n" +
                "<script type=\"text/javascript\" src=\"file:///android_asset/resumeTwo/js/custom.js\">" +
                "</script>\n" +
                "<script type=\"text/javascript\">\n" +
                "    Cufon.replace('h1,h2');\n" +
                "</script>\n" +
                "\n" +
                "</head><body><div id=\"paper\"><div class=\"paper-top\"></div>" + "<div id=\"paper-mid\">" +
                "<div class=\"entry\">"));


        if (TemplateCatagory.profilepictirepath != null) {
            html.append(String.format("<img class=\"portrait\" src=\"%s\" alt=\"John Smith\" />", "file:///" + TemplateCatagory.profilepictirepath));
        }
        // Precondition: cvPersonals must hold at least one element, and the getters used below
        // must return non-null strings, because get(0) and isEmpty() are called on them without
        // any check.
        html.append(String.format("<div class=\"self\">\n" +
                        "<h1 class=\"name\">%s<br /></h1>\n" +
                        "<ul>",
                TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname())));


        // The address line is optional, while the email and phone lines below are always written,
        // even when empty.
        if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {
            html.append(String.format("<li class=\"ad\"><img src=\"file:///android_asset/resumeTwo" +
                            "/images/icn-ad.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n",
                    TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getAddress())));
        }


        html.append(String.format("<li class=\"mail\"><img src=\"file:///android_asset/resumeTwo" +
                        "/images/icn-mail.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n" +
                        "<li class=\"tel\"><img src=\"file:///android_asset/resumeTwo/images/icn-tel.gif\">" +
                        "<span style=\"margin-left:4px;\">%s</span></li>\n",
                TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail()), TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone())));


        // The "</ul></div>" that closes the contact list and the "self" div is written after the
        // optional website line, so both are closed whether or not a website is present.
        if (!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()) {
            html.append(String.format("<li class=\"web\"><img src=\"file:///android_asset/resumeTwo/images/icn-web.gif\">" +
                            "<span style=\"margin-left:4px;\">%s</span></li>\n",
                    TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getWebsite())));
        }
        // This closes the contact list and the "self" block; the next line closes the first entry
        // that the head opened.
        html.append(String.format("</ul></div>"));
        html.append(String.format("</div>"));


        // The objective entry appears only when the career objective text is non-empty.
        if (!TemplateCatagory.cvPersonals.get(0).getCareerobjective().isEmpty()) {
            // User text is HTML-escaped, so characters such as "<" or "&" in any field show as
            // text. The same holds for every %s in this page.
            html.append(String.format("<div class=\"entry\"><h2>%s</h2><p>%s</p></div>", TextUtils.htmlEncode(ObjectivesTitle), TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));
        }


        // Each qualification has a date-range heading, then the institute and the degree in
        // italics; for example, start "2016" and end "2020" give the heading "2016 - 2020".
        if (cvQualifications.size() != 0) {
            html.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(QualificationsTitle)));
            for (CvQualification cvQualification : cvQualifications) {
                html.append(String.format("<div class=\"content\"><h3>%s - %s</h3><p>%s<br /><em>%s</em></p></div>",
                        TextUtils.htmlEncode(cvQualification.getStartDate()), TextUtils.htmlEncode(cvQualification.getEndDate()),
                        TextUtils.htmlEncode(cvQualification.getInstituteName()), TextUtils.htmlEncode(cvQualification.getDegreeName())));
            }
            html.append(String.format("</div>\n"));

        }


        // Each experience has a date-range heading, then the company and the designation in
        // italics, in the same layout as qualifications.
        if (cvExperiences.size() != 0) {
            html.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(ExperienceTitle)));
            for (CvExperience cvExperience : cvExperiences) {
                html.append(String.format("<div class=\"content\"><h3>%s - %s</h3><p>%s<br />" +
                                "<em>%s</em></p>",
                        TextUtils.htmlEncode(cvExperience.getStartDate()), TextUtils.htmlEncode(cvExperience.getEndDate()),
                        TextUtils.htmlEncode(cvExperience.getCompanyname()), TextUtils.htmlEncode(cvExperience.getDesignation())));

                // Each experience's "content" div is closed after the optional description, so an
                // entry with an empty job description is still closed.
                if (!cvExperience.getJobDescription().isEmpty()) {
                    html.append(String.format("<ul class=\"info\"><li>%s</li></ul>",
                            TextUtils.htmlEncode(cvExperience.getJobDescription())));
                }
                html.append(String.format("</div>"));
            }
            html.append(String.format("</div>"));

        }


        // The skills heading is the fixed text "SKILLS" and is not read from preferences. It is
        // written when any of the three lists has entries, and each sub-block only when its own
        // list does; for example, two technical skills and no management skills or languages give
        // a single "Technical Skills" list with two items.
        if (technicalskills.size() != 0 || cvManagmentSkillsses.size() != 0 ||
                cvLanguagesArrayList.size() != 0) {
            html.append(String.format("<div class=\"entry\"><h2>SKILLS</h2>"));

            if (technicalskills.size() != 0) {
                html.append(String.format("<div class=\"content\"><h3>Technical Skills</h3><ul class" +
                        "=\"skills\">"));
                for (CvTechniqalSkills cvTechniqalSkills : technicalskills) {
                    html.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(cvTechniqalSkills.gettechniqalskill())));
                }
                html.append(String.format("</ul></div>"));
            }


            if (cvManagmentSkillsses.size() != 0) {
                html.append(String.format("<div class=\"content\"><h3>Management Skills</h3><ul class=\"skills\">"));
                for (CvManagmentSkills cvManagmentSkills : cvManagmentSkillsses) {
                    html.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(cvManagmentSkills.getManagmentskill())));
                }
                html.append(String.format("</ul></div>"));
            }


            if (cvLanguagesArrayList.size() != 0) {
                html.append(String.format("<div class=\"content\"><h3>Languages</h3><ul class=\"skills\">"));
                for (CvLanguages cvLanguages : cvLanguagesArrayList) {
                    html.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(cvLanguages.getLanguage())));
                }
                html.append(String.format("</ul></div>"));
            }
            html.append(String.format("</div>"));
        }


        // A project heading is its date range, and the paragraph starts with the project name,
        // followed by the URL in italics when one is set.
        if (cvProjectsArrayList.size() != 0) {
            html.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(ProjectsTitle)));
            for (CvProjects cvProjects : cvProjectsArrayList) {
                html.append(String.format("<div class=\"content\"><h3>%s - %s</h3><p>%s<br />",
                        TextUtils.htmlEncode(cvProjects.getStartDate()), TextUtils.htmlEncode(cvProjects.getEndDate()), TextUtils.htmlEncode(cvProjects.getProjectName())));


                // The closing "</p>" is written after the optional URL, and the "content" div is
                // closed after the optional description, so either field may be empty.
                if (!cvProjects.getProjectUrl().isEmpty()) {
                    html.append(String.format("<em>%s</em>",
                            TextUtils.htmlEncode(cvProjects.getProjectUrl())));
                }
                html.append(String.format("</p>"));


                if (!cvProjects.getProjectDescription().isEmpty()) {
                    html.append(String.format("<ul class=\"info\"><li>%s</li></ul>",
                            TextUtils.htmlEncode(cvProjects.getProjectDescription())));
                }
                html.append(String.format("</div>"));
            }

            html.append(String.format("</div>"));
        }


        // An achievement uses its date alone as the heading, followed by the title and the
        // organisation in italics.
        if (cvAchievemntsArrayList.size() != 0) {
            html.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(AchievementsTitle)));
            for (CvAchievemnts cvAchievemnts : cvAchievemntsArrayList) {
                html.append(String.format("<div class=\"content\"><h3>%s</h3><p>%s<br /><em>%s</em></p>",
                        TextUtils.htmlEncode(cvAchievemnts.getAchiDate()), TextUtils.htmlEncode(cvAchievemnts.getAchiTitle()),
                        TextUtils.htmlEncode(cvAchievemnts.getAchiOriginization())));


                // As with experiences, an achievement's "content" div is closed whether or not it
                // has a description.
                if (!cvAchievemnts.getAchiDesc().isEmpty()) {
                    html.append(String.format("<ul class=\"info\"><li>%s</li></ul>", TextUtils.htmlEncode(cvAchievemnts.getAchiDesc())));
                }
                html.append(String.format("</div>"));
            }
            html.append(String.format("</div>"));
        }


        // Interests form one plain list with no sub-heading inside the entry.
        if (cvInterestsList.size() != 0) {
            html.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(InterestsTitle)));
            if (cvInterestsList.size() != 0) {
                html.append(String.format("<div class=\"content\"><ul class=\"skills\">"));
                for (CvInterests cvInterests : cvInterestsList) {
                    html.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(cvInterests.getinterestname())));
                }
                html.append(String.format("</ul></div>"));
            }
            html.append(String.format("</div>"));
        }


        // The loop covers every element of cvPersonals. Each line is written when the first
        // element's field is non-empty but shows the current element's value, so with the single
        // element that get(0) above relies on, the check and the value come from the same object.
        // The labels are fixed English text.
        if (TemplateCatagory.cvPersonals.size() != 0) {
            html.append(String.format("<div class=\"entry\"><h2 style=\"line-height: 1;\">%s</h2>",
                    TextUtils.htmlEncode(PersonalInfoTitle)));
            if (TemplateCatagory.cvPersonals.size() != 0) {
                html.append(String.format("<div class=\"content\"><div class=\"personaldiv\"></div><ul class=\"personalinfo\">"));
                for (CvPersonal personal : TemplateCatagory.cvPersonals) {


                    if (!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty()) {
                        html.append(String.format("<li><span style=\"font-weight:bold;\">Father Name:" +
                                "</span> </br>%s</li>\n", TextUtils.htmlEncode(personal.getFatherName())));
                    }


                    if (!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty()) {
                        html.append(String.format("<li><span style=\"font-weight:bold;\">Date " +
                                "Of Birth:</span> </br>%s</li>\n", TextUtils.htmlEncode(personal.getDOB())));
                    }


                    if (!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty()) {
                        html.append(String.format("<li><span style=\"font-weight:bold;\">CNIC:" +
                                "</span> </br>%s</li>\n", TextUtils.htmlEncode(personal.getNIC())));
                    }


                    if (!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty()) {
                        html.append(String.format("<li><span style=\"font-weight:bold;\">" +
                                        "Nationality:</span> </br>%s</li>\n",
                                TextUtils.htmlEncode(personal.getNationality())));
                    }


                    if (!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty()) {
                        html.append(String.format("<li><span style=\"font-weight:bold;\">Martial" +
                                        " Status:</span> </br>%s</li>\n",
                                TextUtils.htmlEncode(personal.getMaritalStatus())));
                    }


                    if (!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty()) {
                        html.append(String.format("<li><span style=\"font-weight:bold;\">" +
                                        "Religion:</span> </br>%s</li>\n",
                                TextUtils.htmlEncode(personal.getReligion())));
                    }

                }


                html.append(String.format("</ul></div>"));

            }
            html.append(String.format("</div>"));
        }


        // The references heading is always written, even when no references are saved. With demand
        // false each reference becomes a block of five lines; with demand true the saved list is
        // ignored and a placeholder line is shown.
        html.append(String.format("<div class=\"entry\"><h2 style=\"line-height: 1;\">%s</h2>", TextUtils.htmlEncode(ReferenceTitle)));
        if (!TemplateCatagory.demand) {
            for (CvReferance cvReferanceModel : cvReferanceArrayList) {
                html.append(String.format("<div class=\"content\"><h3>%s</h3>\n<p>%s</p>\n" +
                                "<p>%s</p><p>%s</p>\n" +
                                "<p>%s</p></div>",
                        TextUtils.htmlEncode(cvReferanceModel.getReferanceName()), TextUtils.htmlEncode(cvReferanceModel.getRaferanceDesignation()),
                        TextUtils.htmlEncode(cvReferanceModel.getReferancePhone()),
                        TextUtils.htmlEncode(cvReferanceModel.getReferanceEmail()),
                        TextUtils.htmlEncode(cvReferanceModel.getReferanceOrginization())));
            }
        } else if (TemplateCatagory.demand) {
            html.append(String.format("<div><p>Request On Demand</p>\n</div>"));
        }

        // Closes the references entry, adds the bottom paper decoration, and ends the document.
        html.append(String.format("</div>\n<div class=\"paper-bottom\"></div></div>\n</body>\n</html>"));


        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }

    /**
     * The prompt names the PDF, which is written to CvFileUtils.getSavingFile().
     */
    public void createWebPrintJob(WebView webView) {
        // Prints the given WebView to the path from CvFileUtils.getSavingFile() behind a progress
        // dialog; the two callbacks each dismiss it, so the dialog ends with either outcome.
        final ProgressDialog progressDialog = new ProgressDialog(ProfessionalTwoBlack.this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();

        CvPdfView.createWebPrintJob(ProfessionalTwoBlack.this, webView,
                CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        // On success the user is asked, under the app name as title, whether to
                        // open the file, and the file's name is shown in the message.
                        CvPdfView.openPdfFile(ProfessionalTwoBlack.this,
                                getString(R.string.app_name), "Do you want to open the pdf file? " + new File(path).getName(), path);
                    }

                    @Override
                    public void failure() {
                        // A failed print only dismisses the dialog, with no message to the user.
                        progressDialog.dismiss();
                    }
                });
    }

    public void showFABMenu() {
        isFABOpen = true;
        // Each translation is the negative of its dimension resource, so the buttons move up from
        // their resting place. Each button reads its own resource, which is what spaces them above
        // the main button.
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
    }

    public void closeFABMenu() {
        isFABOpen = false;
        // A translation of 0 returns each button to its laid-out position, under the main button.
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);
    }

    @Override
    public void onBackPressed() {
        // With the menu raised, Back only lowers it, and a second Back leaves the screen.
        if (isFABOpen) {
            closeFABMenu();
        } else {
            super.onBackPressed();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Returning true makes the main_save menu visible; its download item is handled in
        // onOptionsItemSelected.
        menuInflater.inflate(R.menu.main_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The menu's download item repeats the download button: it requests the ad and then the
        // rename dialog.
        if (id == R.id.download) {
            if (interstitialAd != null) {
                interstitialAd.show(ProfessionalTwoBlack.this);
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            // The rename dialog opens only on API 19 and above. Below that, the tap only requests
            // the ad, but it still returns true and so consumes the event.
            if (Build.VERSION.SDK_INT >= 19) {
                CvRenameDialog alertDialog = new CvRenameDialog();
                alertDialog.showDialog(ProfessionalTwoBlack.this, webView);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadAd() {
        // Requests an interstitial for the ad unit id in R.string.interstial_id. The result
        // arrives later in one of the two callbacks, which set or clear interstitialAd.
        AdRequest adRequest=new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interstial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                        interstitialAd = ad;

                        // The full-screen callback is attached to each loaded ad, so its dismissal
                        // or failure to show clears the shared reference.
                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        // Make sure to set your reference to null so you don't
                                        // show it a second time.
                                        interstitialAd = null;

                                        if (ads == 1|| ads == 2||ads == 3||ads == 5) {

                                        } else if (ads == 4) {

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
                        // After a failed load the reference stays null. Nothing in this class
                        // calls loadAd again, so for the rest of this screen's life every place
                        // that would show the ad only logs.
                        interstitialAd = null;

                        String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(),
                                loadAdError.getMessage());
                    }
                });
    }
}
