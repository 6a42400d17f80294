/*
 * Builds a resume as HTML from saved preferences, shows it in a WebView, and offers floating
 * buttons to save, email or share it as a PDF, with an interstitial ad shown around those actions.
 * onCreate wires the buttons, then reads custom section titles and falls back to default headings.
 * It then deserializes each list section from JSON strings in the "PersonalPref" store into
 * instance lists, appends the sections in a fixed order, and loads the page. The personal record
 * comes from TemplateCatagory.cvPersonals, whose first entry must exist. The single ad loaded in
 * onCreate is shared by every button and the menu, and PDF export goes through
 * CvPdfView.createWebPrintJob, which reports back through a success or failure callback.
 */
package com.dorraro.cvcreator.resumemaker.resumes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;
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

public class ProfessionalOneBlue extends Activity {

    /**
     * The view that shows the resume; the same instance is handed to the PDF print job and to the
     * rename dialog, so export captures exactly what is rendered.
     */
    WebView webView;
    /**
     * Section headings set in onCreate, either from the user's saved text or from a default, and
     * HTML-encoded where they are inserted; being static, they are shared by every instance of
     * this activity.
     */
    static String ObjectivesTitle;
    static String QualificationsTitle;
    static String InterestsTitle;
    static String ProjectsTitle;
    static String PersonalInfoTitle;
    static String ExperienceTitle;
    static String ReferenceTitle;
    static String AchievementsTitle;
    /**
     * fab opens and closes the menu; the other three are the actions that slide out above it.
     */
    FloatingActionButton fab, downloadfab, emailfab, sharefab;
    /**
     * True while the three action buttons are slid out; read by the main button's click handler
     * and by onBackPressed to choose between opening and closing.
     */
    boolean isFABOpen = false;

    /**
     * Moves each action button up by a different dimension so they stack above the main button;
     * the negative sign is what moves them up, since a positive translationY moves a view down.
     */
    public void showFABMenu() {
        // The flag is set at once, before the animations finish, so a quick second tap already
        // closes the menu.
        isFABOpen = true;
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));

    }

    /**
     * A translation of zero returns each button to its layout position, where it sits under the
     * main button again.
     */
    public void closeFABMenu() {
        isFABOpen = false;
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);
    }

    /**
     * While the menu is open, a back press only closes it; the next press leaves the activity as
     * usual.
     */
    @Override
    public void onBackPressed() {
        if (!isFABOpen) {
            super.onBackPressed();
        } else {
            closeFABMenu();
        }
    }

    // Swaps the platform part of the user agent for a desktop Linux one, or restores the default.
    public void setDesktopMode(WebView webView, boolean enabled) {

        // Starts from the current agent so that, if the parsing below throws, the unchanged string
        // is applied again.
        String newUserAgent = webView.getSettings().getUserAgentString();

        if (enabled) {
            try {

                String ua = webView.getSettings().getUserAgentString();
                // Takes the text from the first "(" through the first ")": for "Mozilla/5.0
                // (Linux; Android 10; K) AppleWebKit" it yields "(Linux; Android 10; K)". If "("
                // is absent, begin is -1; if ")" is absent, end is 0, below begin. In both cases
                // substring throws, and the catch handles it.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                // replace swaps every occurrence of that parenthesised part, leaving the engine
                // tokens after it as they were.
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Setting null makes the WebView go back to its built-in default user agent.
            newUserAgent = null;
        }
        webView.getSettings().setUserAgentString(newUserAgent);
        // Wide viewport and overview mode follow the same flag, so in desktop mode the page is
        // laid out at a wide width and zoomed out to fit the screen.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);

        // When called from onCreate, nothing has been loaded yet; the page content comes from the
        // loadDataWithBaseURL call at the end of onCreate.
        webView.reload();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order in this method matters: the ad request starts first so it has time to finish. The
        // listeners are set before webView is looked up, which works because they only read
        // webView when clicked.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cvactivity_resume_one);
        loadAd();
        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The main button is a toggle: each tap flips between the open and closed menu.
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
                // The ad is shown if one has loaded, and the rename dialog opens either way; the
                // dialog gets the WebView so it can save that page under the chosen name.
                if (interstitialAd != null) {
                    interstitialAd.show(ProfessionalOneBlue.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                CvRenameDialog cvRenameDialog = new CvRenameDialog();
                cvRenameDialog.showDialog(ProfessionalOneBlue.this, webView);
            }
        });

        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File customDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");
                // The progress dialog stays up until the print job calls success or failure, and
                // both paths dismiss it.
                final ProgressDialog dialog = new ProgressDialog(ProfessionalOneBlue.this);
                dialog.setMessage("Please wait");
                dialog.show();
                // Prints the rendered page into the file from CvFileUtils.getSavingFile(); the
                // callback below decides what happens with the result.
                CvPdfView.createWebPrintJob(ProfessionalOneBlue.this, webView,
                        CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                            @Override
                            public void failure() {
                                // On failure the dialog is closed and an ad is still shown if
                                // available; no error message is shown to the user.
                                dialog.dismiss();
                                if (interstitialAd != null) {
                                    interstitialAd.show(ProfessionalOneBlue.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }

                            @Override
                            public void success(String path) {
                                dialog.dismiss();
                                // path is the written PDF reported by the print job; it is wrapped
                                // in a File only so FileProvider can map it.
                                File file = new File(path);
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("application/pdf");
                                // The mail app gets an empty recipient list; the PDF goes in
                                // EXTRA_STREAM.
                                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                                // setFlags replaces any earlier flags, so the read-permission
                                // grant must be added after it with addFlags, not before.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // Without this grant, the receiving app could not open the content
                                // URI attached below.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                // getUriForFile turns the file into a content URI under this
                                // authority; the authority must match a provider declared for the
                                // app, and the file must lie in one of its configured paths, or
                                // the call throws IllegalArgumentException.
                                Uri fileuri = FileProvider.getUriForFile(ProfessionalOneBlue.this, "com.dorraro.cvcreator.resumemaker.fileprovider", file);
                                intent.putExtra(Intent.EXTRA_STREAM, fileuri);
                                // The chooser or mail app is launched first, and the ad is shown
                                // afterwards on this activity.
                                startActivity(intent);
                                if (interstitialAd != null) {
                                    interstitialAd.show(ProfessionalOneBlue.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }
                        });

            }

        });

        // Same flow as the email button, but without an EXTRA_EMAIL list, so any app that accepts
        // a PDF stream can receive the file.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File customDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");
                final ProgressDialog dialog = new ProgressDialog(ProfessionalOneBlue.this);
                dialog.setMessage("Please wait");
                dialog.show();
                CvPdfView.createWebPrintJob(ProfessionalOneBlue.this, webView,
                        CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                            @Override
                            public void failure() {
                                dialog.dismiss();
                                if (interstitialAd != null) {
                                    interstitialAd.show(ProfessionalOneBlue.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }

                            @Override
                            public void success(String path) {
                                dialog.dismiss();
                                File file = new File(path);
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("application/pdf");
                                shareIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // The grant is added after setFlags for the same reason as in the
                                // email handler, since setFlags clears anything added earlier.
                                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                Uri fileuri = FileProvider.getUriForFile(ProfessionalOneBlue.this, "com.dorraro.cvcreator.resumemaker.fileprovider", file);
                                shareIntent.putExtra(Intent.EXTRA_STREAM, fileuri);
                                startActivity(shareIntent);
                                if (interstitialAd != null) {
                                    interstitialAd.show(ProfessionalOneBlue.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }
                            }
                        });

            }

        });


        // Looked up only after the listeners are set; that order is safe because the handlers read
        // the field only when a button is pressed.
        webView = findViewById(R.id.webView);


        // The preferences object is stored in a static field of CvSettings so other screens share
        // the same instance; mode 0 is MODE_PRIVATE.
        CvSettings.textchangeSharedPreferences = getSharedPreferences("textchangeprefs", 0);
        CvSettings.textchangeSharedPreferences.edit();


        // Each title follows the same rule: a missing or empty saved string falls back to the
        // built-in heading. For example, if "objectiveschangetextPref" holds "", ObjectivesTitle
        // becomes "Objectives", and if it holds "Goals", the heading reads "Goals".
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

        // The store that holds every resume section as a JSON array string under its own key.
        TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref", 0);
        TemplateCatagory.personalInfoSharedPreferences.edit();

        // Gson returns null for an empty string, so a key that was never saved yields null and its
        // section stays empty. Malformed JSON throws JsonSyntaxException here, which nothing in
        // this method catches.
        List<CvExperience> experienceList = new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.
                getString("experienceKey", ""), new TypeToken<List<CvExperience>>() {
        }.getType());

        // Each deserialized entry is copied field by field into a new object in the instance list.
        // The lists start empty with each activity instance, so entries are not duplicated across
        // launches.
        if (experienceList != null) {
            for (int y = 0; y < experienceList.size(); y++) {
                CvExperience cvExperience = new CvExperience(experienceList.get(y).getCompanyname(), experienceList.get(y).getDesignation(),
                        experienceList.get(y).getStartDate(), experienceList.get(y).getEndDate(), experienceList.get(y).getJobDescription());
                cvExperiences.add(cvExperience);
            }
        }


        // Management skills are a single-field list and are later merged with technical skills
        // under one heading.
        List<CvManagmentSkills> cvManagmentSkills = new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.
                getString("ManagmentSkillKey", ""), new TypeToken<List<CvManagmentSkills>>() {
        }.getType());

        if (cvManagmentSkills != null) {
            for (int y = 0; y < cvManagmentSkills.size(); y++) {

                CvManagmentSkills cvManagmentSkills1 = new CvManagmentSkills(cvManagmentSkills.get(y).getManagmentskill());

                cvManagmentSkillsses.add(cvManagmentSkills1);

            }
        }

        // Qualifications keep all four fields, and all four are rendered.
        List<CvQualification> cvQualifications1 = new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.
                getString("qualificationKey", ""), new TypeToken<List<CvQualification>>() {
        }.getType());

        if (cvQualifications1 != null) {
            for (int y = 0; y < cvQualifications1.size(); y++) {
                CvQualification cvQualification = new CvQualification(cvQualifications1.get(y).getDegreeName(), cvQualifications1.get(y).getInstituteName(),
                        cvQualifications1.get(y).getStartDate(), cvQualifications1.get(y).getEndDate());
                cvQualifications.add(cvQualification);
            }
        }

        List<CvTechniqalSkills> cvTechniqalSkills = new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.
                getString("technicalskillKey", ""), new TypeToken<List<CvTechniqalSkills>>() {
        }.getType());

        if (cvTechniqalSkills != null) {
            for (int y = 0; y < cvTechniqalSkills.size(); y++) {
                // The percentage is kept on the copy, but only the skill name reaches the HTML
                // below.
                CvTechniqalSkills cvTechniqalSkills1 = new CvTechniqalSkills(cvTechniqalSkills.get(y).gettechniqalskill(), cvTechniqalSkills.get(y).getSkillpercentage());
                technicalskills.add(cvTechniqalSkills1);
            }
        }

        // Interests are a name-only list, rendered as bullets.
        List<CvInterests> cvInterests = new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.
                getString("interestKey", ""), new TypeToken<List<CvInterests>>() {
        }.getType());


        if (cvInterests != null) {
            for (int y = 0; y < cvInterests.size(); y++) {
                CvInterests cvInterests1 = new CvInterests(cvInterests.get(y).getinterestname());
                cvInterestsList.add(cvInterests1);
            }

        }

        // Projects carry five fields, and the URL and description are optional when rendered.
        List<CvProjects> projectsList = new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.
                getString("ProjectsKey", ""), new TypeToken<List<CvProjects>>() {
        }.getType());

        if (projectsList != null) {
            for (int y = 0; y < projectsList.size(); y++) {
                CvProjects cvProjects = new CvProjects(projectsList.get(y).getProjectName(), projectsList.get(y).getProjectDescription(),
                        projectsList.get(y).getStartDate(), projectsList.get(y).getEndDate(), projectsList.get(y).getProjectUrl());
                cvProjectsArrayList.add(cvProjects);
            }
        }

        // Achievements are copied with title, date, organisation and description.
        List<CvAchievemnts> cvAchievemnts = new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.
                getString("AchiKey", ""), new TypeToken<List<CvAchievemnts>>() {
        }.getType());

        if (cvAchievemnts != null) {
            for (int y = 0; y < cvAchievemnts.size(); y++) {
                CvAchievemnts cvachievemnts = new CvAchievemnts(cvAchievemnts.get(y).getAchiTitle(), cvAchievemnts.get(y).getAchiDate(),
                        cvAchievemnts.get(y).getAchiOriginization(), cvAchievemnts.get(y).getAchiDesc());
                cvAchievemntsArrayList.add(cvachievemnts);
            }
        }

        List<CvLanguages> cvLanguages = new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.
                getString("LanguageKey", ""), new TypeToken<List<CvLanguages>>() {
        }.getType());


        if (cvLanguages != null) {
            for (int i = 0; i < cvLanguages.size(); i++) {
                // The expertise value is kept on the copy, but only the language name is rendered.
                CvLanguages cvLanguages1 = new CvLanguages(cvLanguages.get(i).getLanguage(), cvLanguages.get(i).getExperties());
                cvLanguagesArrayList.add(cvLanguages1);
            }
        }

        // References are copied here, but they are rendered only when TemplateCatagory.demand is
        // false.
        List<CvReferance> cvReferances = new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.
                getString("RefKey", ""), new TypeToken<List<CvReferance>>() {
        }.getType());

        if (cvReferances != null) {
            for (int i = 0; i < cvReferances.size(); i++) {
                CvReferance cvReferance = new CvReferance(cvReferances.get(i).getReferanceName(), cvReferances.get(i).getRaferanceDesignation(),
                        cvReferances.get(i).getReferancePhone(), cvReferances.get(i).getReferanceEmail(), cvReferances.get(i).getReferanceOrginization());
                cvReferanceArrayList.add(cvReferance);
            }
        }

        // The whole page is built in one buffer and handed to the WebView once, at the end.
        StringBuilder html = new StringBuilder();

        // Switched to desktop mode before the content is loaded, so the resume is laid out at
        // desktop width.
        setDesktopMode(webView, true);

        // These templates go through String.format even without arguments, so any literal percent
        // sign added to them must be written as "%%" or format will throw. The stylesheet is read
        // from the app's assets.
        html.append(String.format("<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<title>Basic One</title>\n" +
                "<meta name=\"description\" content=\"Basic Resume One\"/>\n" +
                "<meta charset=\"UTF-8\">\n" +
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/resumeOne/styleblue.css\">\n" +
                "<link href='http://fonts.googleapis.com/css?family=Rokkitt:400,700|Lato:400,300' rel='stylesheet' type='text/css'>\n" +
                "<script src=\"//html5shiv.googlecode.com/svn/trunk/html5.js\"></script>\n" +
                "</head>\n" +
                "<body id=\"top\">\n" +
                "<div id=\"cv\" class=\"instaFade\">\n" +
                "<div class=\"mainDetails\">\n" +
                "<div id=\"headshot\" class=\"quickFade\">\n"));

        if (TemplateCatagory.profilepictirepath != null) {
            html.append(String.format("<img src=\"%s\" alt=\"Profile Picture\" />\n",
                    "file:///" + TemplateCatagory.profilepictirepath));
        }
        // Reading cvPersonals.get(0) requires at least one personal entry; with an empty list this
        // throws IndexOutOfBoundsException before the size check further down is reached.
        html.append(String.format("</div>\n" +
                        "<div id=\"name\">\n" +
                        "<h1 class=\"quickFade delayTwo\">%s</h1>\n" +
                        "</div>\n" +
                        "<div id=\"contactDetails\" class=\"quickFade delayFour\">\n" +
                        "<ul>\n" +
                        "<li><span style=\"font-weight:bold;\">Email:</span> %s</li>\n",
                TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname()),
                TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail())));

        // The website line appears only for a non-empty value; getWebsite must not return null,
        // because isEmpty is called on it.
        if (!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()) {
            html.append(String.format("<li><span style=\"font-weight:bold;\">Website:</span> %s</li>\n",
                    TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getWebsite())));
        }

        // The arguments fill the three placeholders in order: phone in the contact list, then the
        // objectives heading, then the career objective paragraph.
        html.append(String.format("<li><span style=\"font-weight:bold;\">Mobile:</span> %s</li>\n" +
                "</ul>\n" +
                "</div>\n" +
                "<div class=\"clear\"></div>\n" +
                "</div>\n" +
                "<div id=\"mainArea\" class=\"quickFade delayFive\">\n" +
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
                "</section>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone()), TextUtils.htmlEncode(ObjectivesTitle),
                TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));

        // The experience section is written only when there is at least one entry; each entry
        // shows the designation as the heading and the company underneath, and its dates are not
        // rendered.
        if (cvExperiences.size() != 0) {
            html.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n", TextUtils.htmlEncode(ExperienceTitle)));

            // All experience entries share one article element, opened here and closed after the
            // loop.
            html.append(String.format("\n<article>\n"));

            for (CvExperience cvExperience : cvExperiences) {

                html.append(String.format("<h2>%s</h2>\n" +
                        "<p class=\"subDetails\">%s</p>\n", TextUtils.htmlEncode(cvExperience.getDesignation()), TextUtils.htmlEncode(cvExperience.getCompanyname())));

                // The description paragraph is skipped when empty; getJobDescription must not
                // return null.
                if (!cvExperience.getJobDescription().isEmpty()) {
                    html.append(String.format("<p style=\"margin-top:5px;\">%s</p>\n", TextUtils.htmlEncode(cvExperience.getJobDescription())));
                }
            }

            html.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }

        // Key Skills appears if either list has entries: management skills come first, then
        // technical ones, as a single bullet list under a fixed heading that the title preferences
        // don't change.
        if (cvManagmentSkillsses.size() != 0 || technicalskills.size() != 0) {
            html.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>Key Skills</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keySkills\">\n"));

            if (cvManagmentSkillsses.size() != 0) {
                for (CvManagmentSkills managmentSkill : cvManagmentSkillsses) {
                    html.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(managmentSkill.getManagmentskill())));
                }
            }

            if (technicalskills.size() != 0) {
                for (CvTechniqalSkills techniqalSkill : technicalskills) {
                    html.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(techniqalSkill.gettechniqalskill())));
                }
            }
            html.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));

        }
        // Each qualification renders as degree, then institute, then the dates joined by " - ",
        // e.g. "2015 - 2019".
        if (cvQualifications.size() != 0) {
            html.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<article>\n", TextUtils.htmlEncode(QualificationsTitle)));
            for (CvQualification cvQualification : cvQualifications) {
                html.append(String.format("<h2>%s</h2>\n" +
                                "<p class=\"subDetails\">%s</p>\n" +
                                "<p>%s - %s</p>",
                        TextUtils.htmlEncode(cvQualification.getDegreeName()), TextUtils.htmlEncode(cvQualification.getInstituteName()),TextUtils.htmlEncode(cvQualification.getStartDate()), TextUtils.htmlEncode(cvQualification.getEndDate())));
            }
            html.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));

        }

        // Each project shows its name, an optional URL in blue, the date range, and an optional
        // description whose negative top margin pulls it up toward the dates.
        if (cvProjectsArrayList.size() != 0) {
            html.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<article>\n", TextUtils.htmlEncode(ProjectsTitle)));

            for (CvProjects cvProjects : cvProjectsArrayList) {
                html.append(String.format("<h2>%s</h2>\n", TextUtils.htmlEncode(cvProjects.getProjectName())));

                if (!cvProjects.getProjectUrl().isEmpty()) {
                    html.append(String.format("<p class=\"subDetails\" style=\"color:Blue;\">%s</p>\n",
                            TextUtils.htmlEncode(cvProjects.getProjectUrl())));
                }
                html.append(String.format("<p>%s - %s</p>\n",
                        TextUtils.htmlEncode(cvProjects.getStartDate()), TextUtils.htmlEncode(cvProjects.getEndDate())));
                if (!cvProjects.getProjectDescription().isEmpty()) {
                    html.append(String.format("<p style=\"margin-top:-15px;\">%s</p>", TextUtils.htmlEncode(cvProjects.getProjectDescription())));
                }
            }
            html.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));

        }

        // Interests become a bullet list under the configurable interests heading, and only when
        // at least one exists.
        if (cvInterestsList.size() != 0) {
            html.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keySkills\">\n", TextUtils.htmlEncode(InterestsTitle)));
            for (CvInterests interest : cvInterestsList) {
                html.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(interest.getinterestname())));
            }
            html.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }


        // Each achievement shows title, organisation and date, plus the description when it is
        // non-empty.
        if (cvAchievemntsArrayList.size() != 0) {
            html.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<article>\n", TextUtils.htmlEncode(AchievementsTitle)));
            for (CvAchievemnts cvAchievemnts1 : cvAchievemntsArrayList) {
                html.append(String.format("<h2>%s</h2>\n" +
                                "<p class=\"subDetails\">%s</p>\n<p>%s</p>\n",
                        TextUtils.htmlEncode(cvAchievemnts1.getAchiTitle()), TextUtils.htmlEncode(cvAchievemnts1.getAchiOriginization()), TextUtils.htmlEncode(cvAchievemnts1.getAchiDate())));
                if (!cvAchievemnts1.getAchiDesc().isEmpty()) {
                    html.append(String.format("<p style=\"margin-top:-15px;\">%s</p>", TextUtils.htmlEncode(cvAchievemnts1.getAchiDesc())));
                }
            }

            html.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }
        // Languages use a fixed "Languages" heading, with one bullet per language name.
        if (cvLanguagesArrayList.size() != 0) {
            html.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>Languages</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keySkills\">\n"));

            for (CvLanguages cvLanguages1 : cvLanguagesArrayList) {
                html.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(cvLanguages1.getLanguage())));
            }

            html.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));

        }

        // The loop visits every personal entry, but each emptiness test checks entry 0. Entry N's
        // field is printed whenever entry 0's matching field is non-empty; with a single entry,
        // the two are the same.
        if (TemplateCatagory.cvPersonals.size() != 0) {
            html.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keypersonal\">\n", TextUtils.htmlEncode(PersonalInfoTitle)));

            for (CvPersonal cvPersonal : TemplateCatagory.cvPersonals) {
                if (!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty()) {
                    html.append(String.format("<li><span style=\"font-weight:bold;\">Father Name:</span> %s</li>\n", TextUtils.htmlEncode(cvPersonal.getFatherName())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty()) {
                    html.append(String.format("<li><span style=\"font-weight:bold;\">Date Of Birth:</span> %s</li>\n", TextUtils.htmlEncode(cvPersonal.getDOB())));
                }

                if (!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty()) {
                    html.append(String.format("<li><span style=\"font-weight:bold;\">CNIC:</span> %s</li>\n", TextUtils.htmlEncode(cvPersonal.getNIC())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty()) {
                    html.append(String.format("<li><span style=\"font-weight:bold;\">Nationality:</span> %s</li>\n", TextUtils.htmlEncode(cvPersonal.getNationality())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty()) {
                    html.append(String.format("<li><span style=\"font-weight:bold;\">Martial Status:</span> %s</li>\n", TextUtils.htmlEncode(cvPersonal.getMaritalStatus())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty()) {
                    html.append(String.format("<li><span style=\"font-weight:bold;\">Religion:</span> %s</li>\n", TextUtils.htmlEncode(cvPersonal.getReligion())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {
                    html.append(String.format("<li><span style=\"font-weight:bold;\">Address:</span> %s</li>\n", TextUtils.htmlEncode(cvPersonal.getAddress())));
                }
            }
            html.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }

        // The references heading is written unconditionally, so the section appears even when the
        // reference list is empty.
        html.append(String.format("<section>\n" +
                "<div class=\"sectionTitle\">\n" +
                "<h1>%s</h1>\n" +
                "</div>\n" +
                "<div class=\"sectionContent\">\n" +
                "<article>\n", TextUtils.htmlEncode(ReferenceTitle)));
        // With demand off, each reference prints name, designation, phone, email and organisation;
        // with it on, a fixed "Request On Demand" line replaces them all.
        if (!TemplateCatagory.demand) {
            for (CvReferance cvReferance : cvReferanceArrayList) {

                html.append(String.format("<h2>%s</h2>\n" +
                                "<p class=\"subDetails\">%s</p>\n" +
                                "<p>%s</p>" +
                                "<p style=\"margin-top:-20px;\">%s</p>\n" +
                                "<p style=\"margin-top:-16px;\">%s</p>",
                        TextUtils.htmlEncode(cvReferance.getReferanceName()), TextUtils.htmlEncode(cvReferance.getRaferanceDesignation()), TextUtils.htmlEncode(cvReferance.getReferancePhone()),
                        TextUtils.htmlEncode(cvReferance.getReferanceEmail()), TextUtils.htmlEncode(cvReferance.getReferanceOrginization())));
            }
        } else if (TemplateCatagory.demand) {
            html.append(String.format("<h2>Request On Demand</h2>\n"));
        }
        // Closes the last section and then the document.
        html.append(String.format("</article>\n" +
                "</div>\n" +
                "<div class=\"clear\"></div>\n" +
                "</section>\n" +
                "</body>\n" +
                "</html>"));
        // Loaded with a null base URL, as UTF-8 HTML; the stylesheet and photo use absolute URLs,
        // so they do not depend on a base.
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);

    }

    /**
     * Per-instance lists filled from the JSON in onCreate and read only while the HTML is built.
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

    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeBuilder/");

    /**
     * Shows a progress dialog, prints the page to a new file, and on success asks through
     * CvPdfView.openPdfFile whether to open it, naming the file in the message; on failure it only
     * dismisses the dialog.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void createWebPrintJob(WebView webView) {

        final ProgressDialog dialog = new ProgressDialog(ProfessionalOneBlue.this);
        dialog.setMessage("Please wait");
        dialog.show();

        CvPdfView.createWebPrintJob(ProfessionalOneBlue.this, webView,
                CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        dialog.dismiss();
                        CvPdfView.openPdfFile(ProfessionalOneBlue.this,
                                getString(R.string.app_name),
                                "Do you want to open the pdf file? " + new File(path).getName(), path);
                    }

                    @Override
                    public void failure() {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the save menu; returning true makes the options menu visible.
        getMenuInflater().inflate(R.menu.main_save, menu);
        return true;
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The download item shows the ad if loaded and then the rename dialog. The dialog opens
        // only on KitKat or later, yet the item returns true either way, so it is always consumed.
        // Other items go to the default handling.
        int id = item.getItemId();
        if (id == R.id.download) {
            if (interstitialAd != null) {
                interstitialAd.show(ProfessionalOneBlue.this);
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                CvRenameDialog cvRenameDialog = new CvRenameDialog();
                cvRenameDialog.showDialog(ProfessionalOneBlue.this, webView);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the loaded ad, or null before loading, after a failed load, or after the ad has been
     * dismissed or has failed to show; every caller checks for null before calling show.
     */
    InterstitialAd interstitialAd;
    int ads = 0;

    /**
     * Requests one interstitial using the ad unit id from string resources; the result arrives
     * asynchronously in the callback, so the buttons may run before an ad is available.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstial_id), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // The interstitialAd reference stays null until an ad is loaded.
                        interstitialAd = ad;
                        // The full-screen callback is attached as soon as the ad loads, before any
                        // show call, so dismissal or a failed show always clears the reference.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                interstitialAd = null;
                                if (ads == 1 || ads == 2 || ads == 3 || ads == 5) {
                                } else if (ads == 4) {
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
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // After a failed load the field stays null, so later show attempts only
                        // log.
                        interstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }

                });
    }


}
