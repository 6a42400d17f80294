/*
 * Builds a résumé as an HTML page in a WebView from saved preferences, then lets the user save,
 * email or share that page as a PDF, with an interstitial ad shown around those actions. onCreate
 * first reads custom section headings from the "textchangeprefs" store and Gson-encoded lists
 * (experience, skills, qualifications, interests, projects, achievements, languages, references)
 * from the "PersonalPref" store, copying them into this activity's lists. It then appends HTML
 * sections in a fixed order to one StringBuilder and loads the result into the WebView. Personal
 * details come from the static TemplateCatagory.cvPersonals list, which must already hold at least
 * one entry when this activity starts, because its first element is read without a check. The
 * download, email and share buttons and the download menu item all hand the loaded WebView to
 * CvRenameDialog or CvPdfView, and a main floating button slides those three buttons in and out.
 */
package com.dorraro.cvcreator.resumemaker.resumes;

import android.app.Activity;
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

public class BasicOneGreen extends Activity {
    WebView webView;
    FloatingActionButton fab, downloadfab, emailfab, sharefab;
    /**
     * True while the three action buttons are slid out; read by the main button's click handler
     * and by onBackPressed to decide between opening, closing or leaving.
     */
    boolean isFABOpen = false;
    int ads = 0;
    File directory = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeBuilder/");

    /**
     * Each list starts empty and is filled once in onCreate from a JSON preference; a list that
     * stays empty makes its HTML section disappear from the page.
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
     * Null until an ad finishes loading, and set back to null after the ad is dismissed, fails to
     * show or fails to load; every show call checks for null first and only logs when it is
     * missing.
     */
    InterstitialAd interstitialAd;

    /**
     * When enabled, swaps the first parenthesised part of the user agent for a desktop Linux one
     * and turns on wide viewport and overview mode, so the page is laid out at desktop width and
     * scaled down to fit; when disabled, a null user agent restores the WebView default. For
     * example "Mozilla/5.0 (Linux; Android 10; X) AppleWebKit/537.36" becomes "Mozilla/5.0 (X11;
     * Linux x86_64) AppleWebKit/537.36". The reload makes the new settings apply to whatever is
     * already loaded.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();

        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // The end index is the position of ")" plus one, so both brackets are part of the
                // cut-out text; if the user agent has no "(" the index is -1, substring throws,
                // and the catch below leaves the user agent unchanged.
                String androidOSString = webView.getSettings().getUserAgentString()
                        .substring(ua.indexOf("("), ua.indexOf(")") + 1);

                // String.replace swaps every occurrence of the bracketed text, not just the first.
                newUserAgent = webView.getSettings().getUserAgentString()
                        .replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            newUserAgent = null;
        }

        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        webView.reload();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // loadAd runs before the page is built so the ad request is already under way while the
        // HTML is being assembled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cvactivity_resume_one);
        loadAd();

        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);

        // The button listeners are registered before webView is assigned further down, which works
        // because they read the webView field only when tapped, by which time onCreate has
        // finished.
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

        // Shows the ad if one is ready, then always opens the rename dialog with the current
        // WebView, so a missing ad never blocks the save.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd != null) {
                    interstitialAd.show(BasicOneGreen.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                CvRenameDialog renameDialog = new CvRenameDialog();
                renameDialog.showDialog(BasicOneGreen.this, webView);
            }
        });

        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File directory1 = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");

                // The progress dialog is dismissed in both the success and failure callbacks, so
                // it never stays on screen after the print job ends.
                final ProgressDialog dialog;
                dialog = new ProgressDialog(BasicOneGreen.this);
                dialog.setMessage("Please wait");
                dialog.show();
                // CvFileUtils.getSavingFile() supplies the output file, and the callback receives
                // the path of the written PDF.
                CvPdfView.createWebPrintJob(BasicOneGreen.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {

                    @Override
                    public void success(String path) {
                        dialog.dismiss();
                        File file = new File(path);
                        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("application/pdf");
                        // The recipient field is left empty for the user to fill in the mail app.
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                        // setFlags replaces every flag, so it must come before addFlags; in the
                        // opposite order the read grant below would be wiped and the receiving app
                        // could not open the attachment.
                        emailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BasicOneGreen.this, "com.dorraro.cvcreator.resumemaker.fileprovider", file));
                        startActivity(emailIntent);
                        // The ad is shown after the mail app has been launched, so it appears when
                        // the user comes back to this screen.
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicOneGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }

                    @Override
                    public void failure() {
                        // On failure only the dialog and the ad are handled; the user gets no
                        // message about the failed PDF.
                        dialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicOneGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });
            }
        });

        // Works like the email button, building the same PDF and send intent, but without an
        // EXTRA_EMAIL extra.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File directory1 = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");

                final ProgressDialog dialog;
                dialog = new ProgressDialog(BasicOneGreen.this);
                dialog.setMessage("Please wait");
                dialog.show();
                CvPdfView.createWebPrintJob(BasicOneGreen.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {

                    @Override
                    public void success(String path) {
                        dialog.dismiss();
                        File file = new File(path);
                        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("application/pdf");

                        // As in the email path, setFlags has to come before addFlags so that the
                        // read grant is kept.
                        emailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BasicOneGreen.this, "com.dorraro.cvcreator.resumemaker.fileprovider", file));
                        startActivity(emailIntent);
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicOneGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }

                    @Override
                    public void failure() {
                        dialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicOneGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });
            }
        });

        // The field is assigned here, and it is used both by the click handlers above and by the
        // HTML loading at the end of this method.
        webView = findViewById(R.id.webView);
        // Stored in the static CvSettings field, so other classes read the same preferences object
        // after this point.
        CvSettings.textchangeSharedPreferences = getSharedPreferences("textchangeprefs", Context.MODE_PRIVATE);
        CvSettings.textchangeSharedPreferences.edit();
        // Each heading uses the stored custom text when it is non-empty and the default otherwise,
        // so a missing key and a stored "" both fall back. For example, with
        // objectiveschangetextPref set to "Career Goal" the first section is headed "Career Goal";
        // with nothing stored it is headed "Objectives".
        if (!CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "").isEmpty()) {
            String exetext = CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "");
            ObjectivesTitle = exetext;

        } else {
            ObjectivesTitle = "Objectives";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "").isEmpty()) {
            String qualifytext = CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "");
            QualificationsTitle = qualifytext;

        } else {
            QualificationsTitle = "Qualifications";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "").isEmpty()) {
            String interesttext = CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "");
            InterestsTitle = interesttext;

        } else {
            InterestsTitle = "Interests";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "").isEmpty()) {
            String projecttext = CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "");
            ProjectsTitle = projecttext;

        } else {
            ProjectsTitle = "Projects";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "").isEmpty()) {
            String personaltext = CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "");
            PersonalInfoTitle = personaltext;

        } else {
            PersonalInfoTitle = "Personal Information";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "").isEmpty()) {
            String experiencetext = CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "");
            ExperienceTitle = experiencetext;

        } else {
            ExperienceTitle = "Experience";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "").isEmpty()) {
            String reftext = CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "");
            ReferenceTitle = reftext;

        } else {
            ReferenceTitle = "References";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "").isEmpty()) {
            String achitext = CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "");
            AchievementsTitle = achitext;

        } else {
            AchievementsTitle = "Achievements";
        }
        // The list data below is read from a different preferences file, "PersonalPref", than the
        // headings above, and that object is kept in the static TemplateCatagory field.
        TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref", Context.MODE_PRIVATE);
        TemplateCatagory.personalInfoSharedPreferences.edit();
        // A missing key returns "", and Gson returns null for empty input, so the null check below
        // leaves the list empty; malformed JSON makes fromJson throw JsonSyntaxException out of
        // onCreate.
        String experiencepref1 = TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey", "");
        Gson gson222 = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<CvExperience> at run time,
        // so Gson builds CvExperience objects rather than untyped maps.
        TypeToken<List<CvExperience>> tokens = new TypeToken<List<CvExperience>>() {
        };
        Type type22 = tokens.getType();
        List<CvExperience> exlist = gson222.fromJson(experiencepref1, type22);
        if (exlist != null) {
            for (int i = 0; i < exlist.size(); i++) {
                // Each parsed entry is rebuilt through the constructor from its getters before
                // being added, so the list holds new objects with these five fields.
                CvExperience cvExperience = new CvExperience(exlist.get(i).getCompanyname(), exlist.get(i).getDesignation(), exlist.get(i).getStartDate(), exlist.get(i).getEndDate(), exlist.get(i).getJobDescription());
                cvExperiences.add(cvExperience);
            }
        }//not null end

        // Management skills follow the same pattern under "ManagmentSkillKey": an empty or missing
        // value leaves the list empty.
        String managskillpref1 = TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey", "");
        Gson gson2 = new Gson();
        TypeToken<List<CvManagmentSkills>> tokens22 = new TypeToken<List<CvManagmentSkills>>() {
        };
        Type typet = tokens22.getType();
        List<CvManagmentSkills> list22 = gson2.fromJson(managskillpref1, typet);
        if (list22 != null) {
            for (int i = 0; i < list22.size(); i++) {
                CvManagmentSkills cvExperience = new CvManagmentSkills(list22.get(i).getManagmentskill());
                cvManagmentSkillsses.add(cvExperience);
            }
        }//not null end

        // Qualifications are read from "qualificationKey", keeping degree, institute and both
        // dates for each entry.
        String qualificationpref = TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey", "");
        Gson gson3 = new Gson();
        TypeToken<List<CvQualification>> tokens3 = new TypeToken<List<CvQualification>>() {
        };
        Type t3 = tokens3.getType();
        List<CvQualification> list3 = gson3.fromJson(qualificationpref, t3);
        if (list3 != null) {
            for (int i = 0; i < list3.size(); i++) {
                CvQualification cvExperience = new CvQualification(list3.get(i).getDegreeName(), list3.get(i).getInstituteName(), list3.get(i).getStartDate(), list3.get(i).getEndDate());
                cvQualifications.add(cvExperience);
            }
        }//not null end
        // Technical skills come from "technicalskillKey"; the percentage is copied along, but only
        // the skill name is written into the page further down.
        String technicalpref = TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey", "");
        Gson gson4 = new Gson();
        TypeToken<List<CvTechniqalSkills>> tokens4 = new TypeToken<List<CvTechniqalSkills>>() {
        };
        Type t4 = tokens4.getType();
        List<CvTechniqalSkills> list4 = gson4.fromJson(technicalpref, t4);
        if (list4 != null) {
            for (int i = 0; i < list4.size(); i++) {
                CvTechniqalSkills cvExperience = new CvTechniqalSkills(list4.get(i).gettechniqalskill(), list4.get(i).getSkillpercentage());
                technicalskills.add(cvExperience);
            }
        }//not null end

        // Interests are read from "interestKey", with one name per entry.
        String interestpref = TemplateCatagory.personalInfoSharedPreferences.getString("interestKey", "");
        Gson gson6 = new Gson();
        TypeToken<List<CvInterests>> tokens6 = new TypeToken<List<CvInterests>>() {
        };
        Type t6 = tokens6.getType();
        List<CvInterests> list6 = gson6.fromJson(interestpref, t6);
        if (list6 != null) {
            for (int i = 0; i < list6.size(); i++) {
                CvInterests cvExperience = new CvInterests(list6.get(i).getinterestname());
                cvInterestsList.add(cvExperience);
            }
        }//not null end
        // Projects are read from "ProjectsKey"; the URL is copied with the other fields and later
        // printed only when it is non-empty.
        String Projectspref = TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey", "");
        Gson gson7 = new Gson();
        TypeToken<List<CvProjects>> tokens7 = new TypeToken<List<CvProjects>>() {
        };
        Type t7 = tokens7.getType();
        List<CvProjects> list7 = gson7.fromJson(Projectspref, t7);
        if (list7 != null) {
            for (int i = 0; i < list7.size(); i++) {
                CvProjects cvExperience = new CvProjects(list7.get(i).getProjectName(), list7.get(i).getProjectDescription(), list7.get(i).getStartDate(), list7.get(i).getEndDate(), list7.get(i).getProjectUrl());
                cvProjectsArrayList.add(cvExperience);
            }
        }//not null end
        // Achievements are read from "AchiKey", keeping the title, date, organisation and
        // description of each entry.
        String achipref = TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey", "");
        Gson gson8 = new Gson();
        TypeToken<List<CvAchievemnts>> tokens8 = new TypeToken<List<CvAchievemnts>>() {
        };
        Type t8 = tokens8.getType();
        List<CvAchievemnts> list8 = gson8.fromJson(achipref, t8);
        if (list8 != null) {
            for (int i = 0; i < list8.size(); i++) {
                CvAchievemnts cvExperience = new CvAchievemnts(list8.get(i).getAchiTitle(), list8.get(i).getAchiDate(), list8.get(i).getAchiOriginization(), list8.get(i).getAchiDesc());
                cvAchievemntsArrayList.add(cvExperience);
            }
        }//not null end
        // Languages are read from "LanguageKey"; the expertise value is copied, but only the
        // language name appears in the page.
        String langpref = TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey", "");
        Gson gson9 = new Gson();
        TypeToken<List<CvLanguages>> tokens9 = new TypeToken<List<CvLanguages>>() {
        };
        Type t9 = tokens9.getType();
        List<CvLanguages> list9 = gson9.fromJson(langpref, t9);
        if (list9 != null) {
            for (int i = 0; i < list9.size(); i++) {
                CvLanguages cvExperience = new CvLanguages(list9.get(i).getLanguage(), list9.get(i).getExperties());
                cvLanguagesArrayList.add(cvExperience);
            }
        }//not null end
        // References are read from "RefKey"; they are printed further down only when
        // TemplateCatagory.demand is false.
        String refPref = TemplateCatagory.personalInfoSharedPreferences.getString("RefKey", "");
        Gson gson10 = new Gson();
        TypeToken<List<CvReferance>> tokens10 = new TypeToken<List<CvReferance>>() {
        };
        Type t10 = tokens10.getType();
        List<CvReferance> list10 = gson10.fromJson(refPref, t10);
        if (list10 != null) {
            for (int i = 0; i < list10.size(); i++) {
                CvReferance cvExperience = new CvReferance(list10.get(i).getReferanceName(), list10.get(i).getRaferanceDesignation()
                        , list10.get(i).getReferancePhone(), list10.get(i).getReferanceEmail(), list10.get(i).getReferanceOrginization());
                cvReferanceArrayList.add(cvExperience);
            }
        }//not null end
        StringBuilder sb = new StringBuilder();
        // This local variable shadows the field but points to the same WebView.
        WebView webView = this.webView;
        // Desktop mode is switched on before the HTML is loaded, so the résumé is laid out at
        // desktop width, which is the layout the PDF is printed from.
        setDesktopMode(webView, true);
        sb.append("<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<title>Basic One</title>\n" +
                "<meta name=\"description\" content=\"Basic Resume One\"/>\n" +
                "<meta charset=\"UTF-8\">\n" +
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/resumeOne/stylegreen.css\">\n" +
                "<link href='http://fonts.googleapis.com/css?family=Rokkitt:400,700|Lato:400,300' rel='stylesheet' type='text/css'>\n" +
                "<script src=\"//html5shiv.googlecode.com/svn/trunk/html5.js\"></script>\n" +
                "</head>\n" +
                "<body id=\"top\">\n" +
                "<div id=\"cv\" class=\"instaFade\">\n" +
                "<div class=\"mainDetails\">\n" +
                "");

        // Reads the first entry of TemplateCatagory.cvPersonals directly; an empty list throws
        // IndexOutOfBoundsException here. The name and email go through htmlEncode, so '<' or '&'
        // in them are shown as text.
        sb.append(String.format("<div id=\"name\">\n" +
                "<h1 class=\"quickFade delayTwo\">%s</h1>\n" +
                "</div>\n" +
                "<div id=\"contactDetails\" class=\"quickFade delayFour\">\n" +
                "<ul>\n" +
                "<li><span style=\"font-weight:bold;\">Email:</span> %s</li>\n" +
                "", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname()), TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail())));
        // The website line is written only when it is non-empty, which relies on getWebsite() not
        // returning null.
        if (!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()) {

            sb.append(String.format("<li><span style=\"font-weight:bold;\">Website:</span> %s</li>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getWebsite())));

        }
        // The mobile number closes the contact list, so the order is always email, the optional
        // website, then mobile.
        sb.append(String.format("<li><span style=\"font-weight:bold;\">Mobile:</span> %s</li>\n" +
                "</ul>\n" +
                "</div>\n" +
                "<div class=\"clear\"></div>\n" +
                "</div>\n" +
                "", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone())));

        // The objective section is written every time, even when the career objective is empty,
        // unlike the list-based sections that follow.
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
        // One article wraps all the experience entries; the start and end dates were loaded but
        // are not printed in this template.
        if (cvExperiences.size() != 0) {
            sb.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "", TextUtils.htmlEncode(ExperienceTitle)));

            sb.append(String.format("\n" +
                    "<article>\n"));
            for (CvExperience cvExperience : cvExperiences) {
                // The designation and company name are HTML-escaped before they are inserted, so
                // '<' or '&' in them is shown as text by the WebView.
                sb.append(String.format("<h2>%s</h2>\n" +
                        "<p class=\"subDetails\">%s</p>\n", TextUtils.htmlEncode(String.valueOf(cvExperience.getDesignation())), TextUtils.htmlEncode(String.valueOf(cvExperience.getCompanyname()))));

                // The description paragraph is left out for an empty string, so an entry can show
                // just its designation and company.
                if (!cvExperience.getJobDescription().isEmpty()) {
                    sb.append(String.format("<p style=\"margin-top:5px;\">%s</p>\n", TextUtils.htmlEncode(cvExperience.getJobDescription())));
                }
            }

            sb.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }

        // Management and technical skills are merged under one fixed "Key Skills" heading, which
        // has no custom title. The section appears if either list has items; for example two
        // management skills and no technical ones give a section with two bullets.
        if (cvManagmentSkillsses.size() != 0 || technicalskills.size() != 0) {
            sb.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>Key Skills</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keySkills\">\n" +
                    ""));
            if (cvManagmentSkillsses.size() != 0) {
                for (CvManagmentSkills managmentSkills : cvManagmentSkillsses) {

                    sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(managmentSkills.getManagmentskill())));
                }
            }
            if (technicalskills.size() != 0) {
                for (CvTechniqalSkills technicaldskills : technicalskills) {
                    sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(technicaldskills.gettechniqalskill())));
                }
            }
            sb.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));

        }

        // Each qualification prints its degree, its institute, and a date line such as "2015 -
        // 2019" built from its start and end dates.
        if (cvQualifications.size() != 0) {
            sb.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<article>\n" +
                    "", TextUtils.htmlEncode(QualificationsTitle)));
            for (CvQualification cvQualification : cvQualifications) {

                sb.append(String.format("<h2>%s</h2>\n" +
                        "<p class=\"subDetails\">%s</p>\n" +
                        "<p>%s - %s</p>", TextUtils.htmlEncode(cvQualification.getDegreeName()), TextUtils.htmlEncode(cvQualification.getInstituteName()), TextUtils.htmlEncode(cvQualification.getStartDate()), TextUtils.htmlEncode(cvQualification.getEndDate())));
            }
            sb.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }
        // The project URL is written as coloured plain text, not as a link, and it is left out
        // when empty.
        if (cvProjectsArrayList.size() != 0) {
            sb.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<article>\n" +
                    "", TextUtils.htmlEncode(ProjectsTitle)));
            for (CvProjects cvProjects : cvProjectsArrayList) {


                sb.append(String.format("<h2>%s</h2>\n", TextUtils.htmlEncode(cvProjects.getProjectName())));
                if (!cvProjects.getProjectUrl().isEmpty()) {
                    sb.append(String.format("<p class=\"subDetails\" style=\"color:Blue;\">%s</p>\n", TextUtils.htmlEncode(cvProjects.getProjectUrl())));
                }
                sb.append(String.format("<p>%s - %s</p>\n", TextUtils.htmlEncode(cvProjects.getStartDate()), TextUtils.htmlEncode(cvProjects.getEndDate())));

                if (!cvProjects.getProjectDescription().isEmpty()) {
                    // The negative top margin pulls the description up toward the date line above
                    // it.
                    sb.append(String.format("<p style=\"margin-top:-15px;\">%s</p>", TextUtils.htmlEncode(cvProjects.getProjectDescription())));
                }

            }
            sb.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));

        }
        // Interests use the same keySkills list styling as the skills section, with a custom
        // heading.
        if (cvInterestsList.size() != 0) {
            sb.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keySkills\">\n" +
                    "", TextUtils.htmlEncode(InterestsTitle)));
            for (CvInterests cvInterests : cvInterestsList) {

                sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(cvInterests.getinterestname())));
            }

            sb.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));

        }
        // Each achievement prints its title, then its organisation, then its date, followed by an
        // optional description.
        if (cvAchievemntsArrayList.size() != 0) {
            sb.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<article>\n" +
                    "", TextUtils.htmlEncode(AchievementsTitle)));
            for (CvAchievemnts cvAchievemnts : cvAchievemntsArrayList) {

                sb.append(String.format("<h2>%s</h2>\n" +
                        "<p class=\"subDetails\">%s</p>\n" +
                        "<p>%s</p>\n", TextUtils.htmlEncode(cvAchievemnts.getAchiTitle()), TextUtils.htmlEncode(cvAchievemnts.getAchiOriginization()), TextUtils.htmlEncode(cvAchievemnts.getAchiDate())));
                if (!cvAchievemnts.getAchiDesc().isEmpty()) {
                    sb.append(String.format("<p style=\"margin-top:-15px;\">%s</p>", TextUtils.htmlEncode(cvAchievemnts.getAchiDesc())));
                }


            }
            sb.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));

        }
        // The Languages heading is fixed text, and each bullet is the language name only.
        if (cvLanguagesArrayList.size() != 0) {
            sb.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>Languages</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keySkills\">\n" +
                    ""));
            for (CvLanguages cvLanguages : cvLanguagesArrayList) {

                sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(cvLanguages.getLanguage())));
            }
            sb.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));

        }
        // Personal details become bold-labelled list items, and each item is added only when its
        // value is non-empty.
        if (TemplateCatagory.cvPersonals.size() != 0) {
            sb.append(String.format("<section>\n" +
                    "<div class=\"sectionTitle\">\n" +
                    "<h1>%s</h1>\n" +
                    "</div>\n" +
                    "<div class=\"sectionContent\">\n" +
                    "<ul class=\"keypersonal\">\n" +
                    "", TextUtils.htmlEncode(PersonalInfoTitle)));
            for (CvPersonal cvPersonal : TemplateCatagory.cvPersonals) {

                if (!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty()) {
                    sb.append(String.format("<li><span style=\"font-weight:bold;\">Father Name:</span> %s</li>\n", TextUtils.htmlEncode(cvPersonal.getFatherName())));

                }
                if (!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty()) {
                    sb.append(String.format("<li><span style=\"font-weight:bold;\">Date Of Birth:</span> %s</li>\n", TextUtils.htmlEncode(cvPersonal.getDOB())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty()) {
                    sb.append(String.format("<li><span style=\"font-weight:bold;\">CNIC:</span> %s</li>\n", TextUtils.htmlEncode(cvPersonal.getNIC())));
                }
                if (!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty()) {
                    sb.append(String.format("<li><span style=\"font-weight:bold;\">Nationality:</span> %s</li>\n", TextUtils.htmlEncode(cvPersonal.getNationality())));

                }
                if (!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty()) {
                    sb.append(String.format("<li><span style=\"font-weight:bold;\">Martial Status:</span> %s</li>\n", TextUtils.htmlEncode(cvPersonal.getMaritalStatus())));

                }
                if (!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty()) {
                    sb.append(String.format("<li><span style=\"font-weight:bold;\">Religion:</span> %s</li>\n", TextUtils.htmlEncode(cvPersonal.getReligion())));

                }
                if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {
                    sb.append(String.format("<li><span style=\"font-weight:bold;\">Address:</span> %s</li>\n", TextUtils.htmlEncode(cvPersonal.getAddress())));

                }

            }


            sb.append(String.format("</ul>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));

        }


        // The references section is always opened, whether or not any references exist.
        sb.append(String.format("<section>\n" +
                "<div class=\"sectionTitle\">\n" +
                "<h1>%s</h1>\n" +
                "</div>\n" +
                "<div class=\"sectionContent\">\n" +
                "<article>\n" +
                "", TextUtils.htmlEncode(ReferenceTitle)));

        // When TemplateCatagory.demand is false, every reference prints its name, designation,
        // phone, email and organisation, and an empty list leaves only the heading. When it is
        // true, the single line "Request On Demand" replaces all the details.
        if (!TemplateCatagory.demand) {
            for (CvReferance cvReferance : cvReferanceArrayList) {
                sb.append(String.format("<h2>%s</h2>\n" +
                        "<p class=\"subDetails\">%s</p>\n" +
                        "<p>%s</p><p style=\"margin-top:-20px;\">%s</p>\n" +
                        "<p style=\"margin-top:-16px;\">%s</p>", TextUtils.htmlEncode(cvReferance.getReferanceName()), TextUtils.htmlEncode(cvReferance.getRaferanceDesignation()), TextUtils.htmlEncode(cvReferance.getReferancePhone()), TextUtils.htmlEncode(cvReferance.getReferanceEmail()), TextUtils.htmlEncode(cvReferance.getReferanceOrginization())));
            }
        } else if (TemplateCatagory.demand) {

            sb.append(String.format("<h2>Request On Demand</h2>\n"));
        }

        // The body and html tags are closed after the references, which makes them the last
        // section of the page.
        sb.append(String.format("</article>\n" +
                "</div>\n" +
                "<div class=\"clear\"></div>\n" +
                "</section>\n" +
                "</body>\n" +
                "</html>"));
        // A null base URL is passed, which is why the stylesheet above uses an absolute asset URL
        // rather than a relative one.
        webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);
    }

    /**
     * Prints the WebView to a PDF and offers to open it. The prompt names the saved
     * file.
     */
    public void createWebPrintJob(final WebView webView) {
        // The progress dialog stays up until one of the two callbacks runs.
        final ProgressDialog dialog;
        dialog = new ProgressDialog(BasicOneGreen.this);
        dialog.setMessage("Please wait");
        dialog.show();
        // Let's create a callback
        CvPdfView.createWebPrintJob(BasicOneGreen.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {

            @Override
            public void success(String path) {
                dialog.dismiss();
                // The prompt uses the app name as its title and ends with only the file name; for
                // example the path ".../ResumeBuilder/cv.pdf" gives "Do you want to open the pdf
                // file? cv.pdf".
                CvPdfView.openPdfFile(BasicOneGreen.this, getString(R.string.app_name), "Do you want to open the pdf file? " + new File(path).getName(), path);
            }

            @Override
            public void failure() {
                // A failure only closes the progress dialog, with no message to the user.
                dialog.dismiss();
            }
        });

    }

    /**
     * The flag is set first, and then each button slides up by a different dimension resource so
     * the three stack above the main button; a negative translationY moves a view upward.
     */
    public void showFABMenu() {
        isFABOpen = true;
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
    }

    /**
     * A translation of zero puts each button back at its laid-out position under the main button.
     */
    public void closeFABMenu() {
        isFABOpen = false;
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);

    }

    @Override
    public void onBackPressed() {
        // While the buttons are slid out, Back only folds them away; a second Back press then
        // leaves the activity.
        if (!isFABOpen) {
            super.onBackPressed();
        } else {
            closeFABMenu();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_save, menu);
        return true;
    }

    /**
     * Only the download item is handled here; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int action = item.getItemId();
        if (action != R.id.download) {
            return super.onOptionsItemSelected(item);
        }
        if (interstitialAd != null) {
            interstitialAd.show(BasicOneGreen.this);
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        // The rename dialog opens only on API 19 (KITKAT) and above; on older versions the item
        // shows the ad and returns true without saving.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            CvRenameDialog renameDialog = new CvRenameDialog();
            renameDialog.showDialog(this, webView);
        }
        return true;


    }

    /**
     * The headings are package-private statics set in onCreate, so their last values are shared by
     * every instance and by other classes in this package.
     */
    static String ObjectivesTitle;
    static String QualificationsTitle;
    static String InterestsTitle;
    static String ProjectsTitle;
    static String PersonalInfoTitle;
    static String ExperienceTitle;
    static String AchievementsTitle;
    static String ReferenceTitle;

    /**
     * Makes a single asynchronous request using the interstial_id string resource; the result
     * reaches this activity only through the callbacks below.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interstial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAds) {
                // The ad is stored as soon as it loads, so the null checks elsewhere now find it.
                interstitialAd = interstitialAds;

                // The full-screen callback clears the field once the ad is dismissed or fails to
                // show. Since no new request is made there, later actions only log that no ad is
                // loaded.
                interstitialAds.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAd = null;
                        if (ads == 1 || ads == 2 || ads == 3 || ads == 5) {

                        } else {
                            int adCount = ads;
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
            public void onAdFailedToLoad(LoadAdError adError) {
                // A failed load leaves the field null, so every later show attempt falls through
                // to the log message.
                interstitialAd = null;
                String error = String.format(
                        "domain: %s, code: %d, message: %s",
                        adError.getDomain(),
                        adError.getCode(),
                        adError.getMessage());

            }
        });
    }//load ad

}
