/*
 * Builds a resume as an HTML page from stored user data, shows it in a WebView, and offers ways to
 * export that page as a PDF. onCreate first resolves the section headings from the
 * "textchangeprefs" preferences. It then decodes each resume section from JSON in the
 * "PersonalPref" preferences into the instance lists, and finally writes the HTML in one pass and
 * loads it into the WebView. The floating buttons and the download menu item hand the rendered
 * WebView to CvRenameDialog or CvPdfView, so whatever the WebView shows is what gets exported. An
 * interstitial ad is requested once in onCreate and is shown, if ready, before or after these
 * actions. TemplateCatagory.cvPersonals must already hold at least one entry, because the header
 * reads its first element without checking the size.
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
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BasicTwoBlack extends AppCompatActivity {

    /**
     * The view holding the generated resume. The same instance is passed to the rename dialog and
     * to CvPdfView, so the PDF is a print of exactly this rendered page.
     */
    WebView webView;
    /**
     * Section headings used in the HTML. They are static, so they are shared by every instance of
     * this activity. onCreate sets each one from a stored preference, or from an English default,
     * before the page is built.
     */
    static String ObjectivesTitle, QualificationsTitle, InterestsTitle, ProjectsTitle, PersonalInfoTitle, ExperienceTitle, ReferenceTitle, AchievementsTitle;

    /**
     * fab only opens and closes the menu. The other three buttons carry the actions and are slid
     * into view by showFABMenu.
     */
    FloatingActionButton fab, downloadfab, emailfab, sharefab;
    /**
     * Whether the three action buttons are currently slid out. The fab click reads it to choose
     * between opening and closing, and onBackPressed reads it to decide whether back closes the
     * menu or leaves the screen.
     */
    boolean isFABOpen = false;
    /**
     * Holds a loaded interstitial, or null. loadAd fills it asynchronously, and the full-screen
     * callbacks set it back to null after a dismiss or a failed show, so each loaded ad is shown
     * at most once. Every show site therefore checks for null first.
     */
    InterstitialAd interstitialAd;
    int ads = 0;
    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeBuilder/");

    /**
     * The section lists start empty and are filled once in onCreate from stored JSON. A section
     * whose list stays empty is left out of the page entirely, except References, whose heading is
     * always printed.
     */
    private List<CvExperience> cvExperiences = new ArrayList<CvExperience>();
    private List<CvManagmentSkills> cvManagmentSkillsses = new ArrayList<CvManagmentSkills>();
    private List<CvTechniqalSkills> technicalskills = new ArrayList<CvTechniqalSkills>();
    private List<CvQualification> cvQualifications = new ArrayList<>();
    private List<CvInterests> cvInterestsList = new ArrayList<>();
    private List<CvProjects> cvProjectsArrayList = new ArrayList<>();
    private List<CvAchievemnts> cvAchievemntsArrayList = new ArrayList<>();
    private List<CvLanguages> cvLanguagesArrayList = new ArrayList<>();
    private List<CvReferance> cvReferanceArrayList = new ArrayList<>();

    /**
     * When enabled, this swaps the first parenthesised platform part of the user agent for a Linux
     * desktop token. For example, "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/..." becomes
     * "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/...". Wide viewport and overview mode follow
     * the same flag, so the page is laid out at desktop width and zoomed out to fit. When
     * disabled, null is passed, which makes WebView fall back to its default user agent.
     */
    public void setDesktopMode(final WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();

        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // The slice runs from the first "(" to the first ")" inclusive. If either
                // character is missing, indexOf gives -1 and substring throws; the catch below
                // then leaves newUserAgent as the unchanged original string.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            newUserAgent = null;
        }

        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // The reload applies the new settings to whatever is already loaded. In onCreate this runs
        // before loadDataWithBaseURL, so the resume itself is loaded after the settings are in
        // place.
        webView.reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cvactivity_resume_two);
        fab= findViewById(R.id.fab);
        downloadfab= findViewById(R.id.downloadfab);
        emailfab= findViewById(R.id.emailfab);
        sharefab= findViewById(R.id.sharefab);
        webView = findViewById(R.id.webView);


        // The load starts early to give it the most time to finish. Loading is asynchronous, so a
        // button pressed right away can still find interstitialAd null and only log.
        loadAd();

        // The editor returned by edit() is not kept, so nothing is written to this file here; the
        // block below only reads from it.
        CvSettings.textchangeSharedPreferences = getSharedPreferences("textchangeprefs", Context.MODE_PRIVATE);
        CvSettings.textchangeSharedPreferences.edit();

        // Each heading follows the same rule: a stored non-empty string wins, otherwise the
        // English default is used. For example, "Education" stored under the qualification key
        // makes that section read "Education", while an empty or absent value gives
        // "Qualifications".
        if (!CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "").isEmpty())
        {
            ObjectivesTitle = CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "");
        }else {
            ObjectivesTitle = "Objectives";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "").isEmpty())
        {
            QualificationsTitle = CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "");
        }else {
            QualificationsTitle = "Qualifications";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "").isEmpty())
        {
            InterestsTitle = CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "");
        }else {
            InterestsTitle = "Interests";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "").isEmpty())
        {
            ProjectsTitle = CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "");
        }else {
            ProjectsTitle = "Projects";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "").isEmpty())
        {
            PersonalInfoTitle = CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "");
        }else {
            PersonalInfoTitle = "Personal Information";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "").isEmpty())
        {
            ExperienceTitle = CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "");
        }else {
            ExperienceTitle = "Experience";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "").isEmpty())
        {
            ReferenceTitle = CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "");
        }else {
            ReferenceTitle = "References";
        }

        if (!CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "").isEmpty())
        {
            AchievementsTitle = CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "");
        }else {
            AchievementsTitle = "Achievements";
        }


        // A single button toggles the menu, using isFABOpen as the current state.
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

        // Shows the interstitial if one is ready, then opens the rename dialog right away without
        // waiting for the ad to close. The dialog receives the WebView so it can export the
        // rendered page.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (interstitialAd != null) {
                    interstitialAd.show(BasicTwoBlack.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                CvRenameDialog dialog = new CvRenameDialog();
                dialog.showDialog(BasicTwoBlack.this , webView);
            }
        });

        // Email action: prints the WebView to a PDF at the path from CvFileUtils.getSavingFile. On
        // success, it offers that file to any app that accepts ACTION_SEND with a PDF attachment.
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File fileEmail = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");
                // The progress dialog is dismissed in both the success and the failure callback,
                // so it does not stay on screen once the print job reports back.
                final ProgressDialog progressDialog = new ProgressDialog(BasicTwoBlack.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();

                CvPdfView.createWebPrintJob(BasicTwoBlack.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {

                        progressDialog.dismiss();
                        // The path reported by CvPdfView is the file that gets attached, not the
                        // argument passed in above.
                        File file = new File(path);

                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("application/pdf");
                        // The recipient field of the e-mail app is left empty.
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{});

                        // The file is sent as a content URI from FileProvider, with read
                        // permission granted to the receiving app, because a plain file path
                        // cannot be shared across apps. getUriForFile throws
                        // IllegalArgumentException if the authority has no matching provider or
                        // the file lies outside that provider's configured paths.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BasicTwoBlack.this, "com.dorraro.cvcreator.resumemaker.fileprovider", file));
                        startActivity(intent);

                        // The ad is shown after the chooser has been started, in both outcomes of
                        // the print job.
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicTwoBlack.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();

                        if (interstitialAd != null) {
                            interstitialAd.show(BasicTwoBlack.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });
            }
        });


        // Share action: the same flow as email, but without the empty recipient extra, so any app
        // that accepts a PDF can receive it.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                File fileShare = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");
                final ProgressDialog progressDialog = new ProgressDialog(BasicTwoBlack.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();

                CvPdfView.createWebPrintJob(BasicTwoBlack.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {

                        progressDialog.dismiss();
                        File file = new File(path);


                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("application/pdf");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The same FileProvider authority as the email path is used, so both
                        // actions depend on the same provider declaration.
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BasicTwoBlack.this, "com.dorraro.cvcreator.resumemaker.fileprovider", file));
                        startActivity(intent);

                        if (interstitialAd != null) {
                            interstitialAd.show(BasicTwoBlack.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicTwoBlack.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                    }
                });

            }
        });

        // Each resume section is stored in this file as a JSON array under its own key.
        TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref", Context.MODE_PRIVATE);
        TemplateCatagory.personalInfoSharedPreferences.edit();


        // Experience
        List<CvExperience> evaluationListTwo;
        // Every section is decoded the same way. The stored string is read with "" as the default
        // and decoded by Gson with a TypeToken, so the generic element type survives erasure. Gson
        // returns null for empty input, so an absent key leaves the list empty. Each element is
        // rebuilt through its constructor from the listed getters, so only those fields reach the
        // page. Malformed JSON would throw out of onCreate.
        Gson gsonTwo = new Gson();
        String jsonTwo = TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey","");
        Type typeTwo = new TypeToken<List<CvExperience>>(){}.getType();
        evaluationListTwo = gsonTwo.fromJson(jsonTwo, typeTwo);
        if(evaluationListTwo!=null)
        {
            for (int i = 0; i < evaluationListTwo.size(); i++)
            {
                CvExperience experience = new CvExperience(evaluationListTwo.get(i).getCompanyname(),evaluationListTwo.get(i).getDesignation(),evaluationListTwo.get(i).getStartDate(),evaluationListTwo.get(i).getEndDate(),evaluationListTwo.get(i).getJobDescription());
                cvExperiences.add(experience);
            }
        }








        // Managment CvSkills
        List<CvManagmentSkills> evaluationListthree;
        // Only the skill name is kept for each management skill.
        Gson gsonThree = new Gson();
        String jsonThree = TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey","");
        Type typeThree = new TypeToken<List<CvManagmentSkills>>(){}.getType();
        evaluationListthree = gsonThree.fromJson(jsonThree, typeThree);
        if(evaluationListthree!=null)
        {
            for (int i = 0; i < evaluationListthree.size(); i++)
            {
                CvManagmentSkills managmentSkills = new CvManagmentSkills(evaluationListthree.get(i).getManagmentskill());
                cvManagmentSkillsses.add(managmentSkills);
            }
        }



        // QUALIFICATION
        List<CvQualification> evaluationList;
        // The constructor takes degree, institute, start and end in that order. The HTML below
        // prints them as start, end, institute and then degree.
        Gson gson = new Gson();
        String json = TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey","");
        Type type = new TypeToken<List<CvQualification>>(){}.getType();
        evaluationList = gson.fromJson(json, type);
        if(evaluationList!=null)
        {
            for (int i = 0; i < evaluationList.size(); i++)
            {

                CvQualification cvQualification = new CvQualification(evaluationList.get(i).getDegreeName(), evaluationList.get(i).getInstituteName(), evaluationList.get(i).getStartDate(), evaluationList.get(i).getEndDate());
                cvQualifications.add(cvQualification);
            }
        }




        // technical skills
        List<CvTechniqalSkills> evaluationListFor;
        // Both the name and the percentage are kept, but the page below prints only the name.
        Gson gsonFor = new Gson();
        String jsonFor = TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey","");
        Type typeFor = new TypeToken<List<CvTechniqalSkills>>(){}.getType();
        evaluationListFor = gsonFor.fromJson(jsonFor, typeFor);
        if(evaluationListFor!=null)
        {
            for (int i = 0; i < evaluationListFor.size(); i++)
            {
                CvTechniqalSkills skills = new CvTechniqalSkills(evaluationListFor.get(i).gettechniqalskill(),evaluationListFor.get(i).getSkillpercentage());
                technicalskills.add(skills);
            }
        }

        // interests
        List<CvInterests> evaluationListFive;
        // Each interest contributes just its name.
        Gson gsonFive = new Gson();
        String jsonFive = TemplateCatagory.personalInfoSharedPreferences.getString("interestKey","");
        Type typeFive = new TypeToken<List<CvInterests>>(){}.getType();
        evaluationListFive = gsonFive.fromJson(jsonFive, typeFive);
        if(evaluationListFive!=null)
        {
            for (int i = 0; i < evaluationListFive.size(); i++)
            {
                CvInterests interests = new CvInterests(evaluationListFive.get(i).getinterestname());
                cvInterestsList.add(interests);
            }
        }




// Projects

        List<CvProjects> evaluationListsix;
        // The constructor order is name, description, start date, end date, URL; it must match the
        // getter order used here.
        Gson gsonsix = new Gson();
        String jsonsix = TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey","");
        Type typesix = new TypeToken<List<CvProjects>>(){}.getType();
        evaluationListsix = gsonsix.fromJson(jsonsix, typesix);
        if(evaluationListsix!=null)
        {
            for (int i = 0; i < evaluationListsix.size(); i++)
            {
                CvProjects cvProjects = new CvProjects(evaluationListsix.get(i).getProjectName(),evaluationListsix.get(i).getProjectDescription(),evaluationListsix.get(i).getStartDate(),evaluationListsix.get(i).getEndDate(),evaluationListsix.get(i).getProjectUrl());
                cvProjectsArrayList.add(cvProjects);
            }
        }

// Achivements

        List<CvAchievemnts> evaluationListSeven;
        // The constructor order is title, date, organisation, description.
        Gson gsonSeven = new Gson();
        String jsonSeven = TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey","");
        Type typeSeven = new TypeToken<List<CvAchievemnts>>(){}.getType();
        evaluationListSeven = gsonSeven.fromJson(jsonSeven, typeSeven);
        if(evaluationListSeven!=null)
        {
            for (int i = 0; i < evaluationListSeven.size(); i++)
            {
                CvAchievemnts cvAchievemnts = new CvAchievemnts(evaluationListSeven.get(i).getAchiTitle(),evaluationListSeven.get(i).getAchiDate(),evaluationListSeven.get(i).getAchiOriginization(),evaluationListSeven.get(i).getAchiDesc());
                cvAchievemntsArrayList.add(cvAchievemnts);
            }
        }


// LAnguages

        List<CvLanguages> evaluationListEight;
        // Language and expertise are kept, but only the language name is printed.
        Gson gsonEight = new Gson();
        String jsonEight = TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey","");
        Type typeEight = new TypeToken<List<CvLanguages>>(){}.getType();
        evaluationListEight = gsonEight.fromJson(jsonEight, typeEight);
        if(evaluationListEight!=null)
        {
            for (int i = 0; i < evaluationListEight.size(); i++)
            {
                CvLanguages cvLanguages = new CvLanguages(evaluationListEight.get(i).getLanguage(),evaluationListEight.get(i).getExperties());
                cvLanguagesArrayList.add(cvLanguages);
            }
        }

// REfrancess

        List<CvReferance> evaluationListNine;
        // All five fields are kept and printed, unless TemplateCatagory.demand replaces the list.
        Gson gsonNine = new Gson();
        String jsonNine = TemplateCatagory.personalInfoSharedPreferences.getString("RefKey","");
        Type typeNine = new TypeToken<List<CvReferance>>(){}.getType();
        evaluationListNine = gsonNine.fromJson(jsonNine, typeNine);
        if(evaluationListNine!=null)
        {
            for (int i = 0; i < evaluationListNine.size(); i++)
            {
                CvReferance cvReferance = new CvReferance(evaluationListNine.get(i).getReferanceName(),evaluationListNine.get(i).getRaferanceDesignation(),evaluationListNine.get(i).getReferancePhone(),evaluationListNine.get(i).getReferanceEmail(),evaluationListNine.get(i).getReferanceOrginization());
                cvReferanceArrayList.add(cvReferance);
            }
        }



        // Every user value goes through TextUtils.htmlEncode, so characters such as < and & show
        // up as text rather than markup; for example, "R&D" becomes "R&amp;D". Each template is
        // passed through String.format, so a literal percent sign added to any template must be
        // written as %%.
        StringBuilder htmlStringBuilder = new StringBuilder();
        // Desktop mode is set before the page loads, so the resume is laid out at desktop width
        // and then fitted to the screen.
        setDesktopMode(webView, true);
        htmlStringBuilder
                .append(String.format("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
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
        // Personal Information
        // Username
        htmlStringBuilder.append(String.format("<div class=\"self\">\n" +
                "<h1 class=\"name\">" + "%s" + "<br /></h1>\n" +
                "<ul>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname())));
        // Address
        if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {
            // The address line appears only when it is non-empty. getAddress must not return null,
            // because isEmpty is called on it directly.
            htmlStringBuilder.append(String.format("<li class=\"ad\"><img src=\"file:///android_asset/resumeTwo/images/icn-ad.gif\"><span style=\"margin-left:4px;\">" +
                    "%s" + "</span></li>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getAddress())));
        }

        //Email and Phone
        htmlStringBuilder.append(String.format("<li class=\"mail\"><img src=\"file:///android_asset/resumeTwo/images/icn-mail.gif\"><span style=\"margin-left:4px;\">" +
                        "%s" + "</span></li>\n" + "<li class=\"tel\"><img src=\"file:///android_asset/resumeTwo/images/icn-tel.gif\"><span style=\"margin-left:4px;\">" +
                        "%s" + "</span></li>\n",
                TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail()),TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone())));

        //     Online presence

        if (!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()) {
            // The website line is optional, like the address.
            htmlStringBuilder.append(String.format("<li class=\"web\"><img src=\"file:///android_asset/resumeTwo/images/icn-web.gif\"><span style=\"margin-left:4px;\">" +
                    "%s" + "</span></li>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getWebsite())));

        }
        // This closes the contact list, the self div and the first entry div opened at the end of
        // the head string.
        htmlStringBuilder.append(String.format("</ul></div></div>"));

        //   Objective
        if (!TemplateCatagory.cvPersonals.get(0).getCareerobjective().isEmpty()) {
            // The objective section appears only when the objective text is non-empty, under the
            // heading chosen from preferences.
            htmlStringBuilder.append(String.format("<div class=\"entry\"><h2>" + "%s" + "</h2><p>" +
                    "%s" + "</p></div>", TextUtils.htmlEncode(ObjectivesTitle), TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));
        }
        // Education and Qualification
        if (cvQualifications.size() != 0) {
            // Each qualification becomes a "start - end" subheading, followed by the institute and
            // then the degree in italics. For example, start "2015", end "2019", institute "City
            // College" and degree "BSc" give "2015 - 2019", then "City College" above an italic
            // "BSc".
            htmlStringBuilder.append(String.format("<div class=\"entry\"><h2>" + "%s" + "</h2>", TextUtils.htmlEncode(QualificationsTitle)));
            for (CvQualification cvQualification : cvQualifications) {
                htmlStringBuilder.append(String.format("<div class=\"content\"><h3>" + "%s" + " - " + "%s" + "</h3><p>" + "%s" + "<br /><em>" + "%s" + "</em></p></div>", TextUtils.htmlEncode(cvQualification.getStartDate()), TextUtils.htmlEncode(cvQualification.getEndDate()), TextUtils.htmlEncode(cvQualification.getInstituteName()), TextUtils.htmlEncode(cvQualification.getDegreeName())));

            }
            htmlStringBuilder.append(String.format("</div>\n"));
        }

        // Experience entries use the same layout as qualifications, with the company on the first
        // line and the designation in italics. The job description, when non-empty, is added as a
        // one-item bullet list.
        if (cvExperiences.size() != 0) {
            htmlStringBuilder.append(String.format("<div class=\"entry\"><h2>" + "%s" + "</h2>",TextUtils.htmlEncode(ExperienceTitle)));
            for (CvExperience cvExperience : cvExperiences) {
                htmlStringBuilder.append(String.format("<div class=\"content\"><h3>" + "%s" + " - " + "%s" + "</h3><p>" + "%s" + "<br /><em>" + "%s" + "</em></p>",TextUtils.htmlEncode(cvExperience.getStartDate()),TextUtils.htmlEncode(cvExperience.getEndDate()),TextUtils.htmlEncode(cvExperience.getCompanyname()),TextUtils.htmlEncode(cvExperience.getDesignation())));
                // The closing "</div>" of each experience entry is appended after the optional
                // description.
                if (!cvExperience.getJobDescription().isEmpty())
                {
                    htmlStringBuilder.append(String.format("<ul class=\"info\"><li>" + "%s" + "</li></ul>",TextUtils.htmlEncode(cvExperience.getJobDescription())));
                }
                htmlStringBuilder.append(String.format("</div>"));
            }
            htmlStringBuilder.append(String.format("</div>"));
        }

        // Skills

        if (technicalskills.size() != 0 || cvManagmentSkillsses.size() != 0 || cvLanguagesArrayList.size() != 0) {
            htmlStringBuilder.append(String.format("<div class=\"entry\"><h2>SKILLS</h2>"));

            // technical
            if (technicalskills.size() != 0) {
                htmlStringBuilder.append(String.format("<div class=\"content\"><h3>Technical Skills</h3><ul class=\"skills\">"));
                for (CvTechniqalSkills cvTechniqalSkills : technicalskills) {
                    htmlStringBuilder.append(String.format("<li>"+"%s"+"</li>\n",TextUtils.htmlEncode(cvTechniqalSkills.gettechniqalskill())));
                }
                htmlStringBuilder.append(String.format("</ul></div>"));
            }
            // Mmanagment
            if (cvManagmentSkillsses.size() != 0) {
                htmlStringBuilder.append(String.format("<div class=\"content\"><h3>Management Skills</h3><ul class=\"skills\">"));
                for (CvManagmentSkills cvManagmentSkills : cvManagmentSkillsses) {
                    htmlStringBuilder.append(String.format("<li>"+"%s"+"</li>\n",TextUtils.htmlEncode(cvManagmentSkills.getManagmentskill())));
                }
                htmlStringBuilder.append(String.format("</ul></div>"));
            }
            // Languages
            if (cvLanguagesArrayList.size() != 0) {
                htmlStringBuilder.append(String.format("<div class=\"content\"><h3>Languages</h3><ul class=\"skills\">"));
                for (CvLanguages cvLanguages : cvLanguagesArrayList) {
                    htmlStringBuilder.append(String.format("<li>"+"%s"+"</li>\n",TextUtils.htmlEncode(cvLanguages.getLanguage())));
                }
                htmlStringBuilder.append(String.format("</ul></div>"));
            }
            htmlStringBuilder.append(String.format("</div>"));
        }



        // Projects
        if (cvProjectsArrayList.size() != 0) {
            // Each project prints its dates, then its name, then the URL in italics only when one
            // is given. The description, when present, follows as a bullet list, after which the
            // entry's div is closed.
            htmlStringBuilder.append(String.format("<div class=\"entry\"><h2>" + "%s" + "</h2>", TextUtils.htmlEncode(ProjectsTitle)));
            for (CvProjects cvProjects : cvProjectsArrayList) {
                // Each project entry closes its paragraph after the optional URL. It closes
                // its div after the optional description.
                htmlStringBuilder.append(String.format("<div class=\"content\"><h3>" + "%s" + " - " + "%s" + "</h3><p>" + "%s" + "<br />", TextUtils.htmlEncode(cvProjects.getStartDate()), TextUtils.htmlEncode(cvProjects.getEndDate()),TextUtils.htmlEncode(cvProjects.getProjectName())));
                if (!cvProjects.getProjectUrl().isEmpty())
                {
                    htmlStringBuilder.append(String.format("<em>"+"%s"+"</em>",TextUtils.htmlEncode(cvProjects.getProjectUrl())));
                }
                htmlStringBuilder.append(String.format("</p>"));
                if (!cvProjects.getProjectDescription().isEmpty())
                {
                    htmlStringBuilder.append(String.format("<ul class=\"info\"><li>" + "%s" + "</li></ul>",TextUtils.htmlEncode(cvProjects.getProjectDescription())));
                }
                htmlStringBuilder.append(String.format("</div>"));
            }
            htmlStringBuilder.append(String.format("</div>"));
        }


        // Achievements

        if (cvAchievemntsArrayList.size() != 0) {
            // An achievement's subheading is its date alone. The title and the italic organisation
            // follow, and then the optional description as a bullet list.
            htmlStringBuilder.append(String.format("<div class=\"entry\"><h2>" + "%s" + "</h2>",TextUtils.htmlEncode(AchievementsTitle)));
            for (CvAchievemnts cvAchievemnts : cvAchievemntsArrayList) {
                htmlStringBuilder.append(String.format("<div class=\"content\"><h3>" + "%s" + "</h3><p>" + "%s" + "<br /><em>" + "%s" + "</em></p>", TextUtils.htmlEncode(cvAchievemnts.getAchiDate()), TextUtils.htmlEncode(cvAchievemnts.getAchiTitle()), TextUtils.htmlEncode(cvAchievemnts.getAchiOriginization())));
                // As with projects, the entry's closing "</div>" comes after the optional
                // description.
                if (!cvAchievemnts.getAchiDesc().isEmpty())
                {
                    htmlStringBuilder.append(String.format("<ul class=\"info\"><li>" + "%s" + "</li></ul>",TextUtils.htmlEncode(cvAchievemnts.getAchiDesc())));
                }
                htmlStringBuilder.append(String.format("</div>"));
            }
            htmlStringBuilder.append(String.format("</div>"));
        }



        // Interests
        if (cvInterestsList.size() != 0) {
            // Interests are printed as one bullet list under the heading chosen from preferences.
            htmlStringBuilder.append(String.format("<div class=\"entry\"><h2>"+"%s" + "</h2>",TextUtils.htmlEncode(InterestsTitle)));
// interests
            if (cvInterestsList.size() != 0) {
                htmlStringBuilder.append(String.format("<div class=\"content\"><ul class=\"skills\">"));
                for (CvInterests cvInterests : cvInterestsList) {
                    htmlStringBuilder.append(String.format("<li>"+"%s"+"</li>\n",TextUtils.htmlEncode(cvInterests.getinterestname())));
                }
                htmlStringBuilder.append(String.format("</ul></div>"));
            }
            htmlStringBuilder.append(String.format("</div>"));
        }


        //Personal Information
        if (TemplateCatagory.cvPersonals.size() != 0) {
            // The field labels here are fixed English text. Each field is printed only when the
            // first personal entry's value for it is non-empty, and the value printed comes from
            // the entry being visited in the loop.
            htmlStringBuilder.append(String.format("<div class=\"entry\"><h2 style=\"line-height: 1;\">"+"%s" + "</h2>",TextUtils.htmlEncode(PersonalInfoTitle)));
// Personal inofrmation
            if (TemplateCatagory.cvPersonals.size() != 0) {
                htmlStringBuilder.append(String.format("<div class=\"content\"><div class=\"personaldiv\"></div><ul class=\"personalinfo\">"));
                for (CvPersonal cvPersonals : TemplateCatagory.cvPersonals) {

                    if(!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty())
                    {
                        htmlStringBuilder.append(String.format("<li><span style=\"font-weight:bold;\">Father Name:</span> </br>"+"%s"+"</li>\n",TextUtils.htmlEncode(cvPersonals.getFatherName())));
                    }
                    if(!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty())
                    {
                        htmlStringBuilder.append(String.format("<li><span style=\"font-weight:bold;\">Date Of Birth:</span> </br>"+"%s"+"</li>\n",TextUtils.htmlEncode(cvPersonals.getDOB())));
                    }
                    if(!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty())
                    {
                        htmlStringBuilder.append(String.format("<li><span style=\"font-weight:bold;\">CNIC:</span> </br>"+"%s"+"</li>\n",TextUtils.htmlEncode(cvPersonals.getNIC())));
                    }
                    if(!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty())
                    {
                        htmlStringBuilder.append(String.format("<li><span style=\"font-weight:bold;\">Nationality:</span> </br>"+"%s"+"</li>\n",TextUtils.htmlEncode(cvPersonals.getNationality())));
                    }
                    if(!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty())
                    {
                        htmlStringBuilder.append(String.format("<li><span style=\"font-weight:bold;\">Martial Status:</span> </br>"+"%s"+"</li>\n",TextUtils.htmlEncode(cvPersonals.getMaritalStatus())));
                    }
                    if(!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty())
                    {
                        htmlStringBuilder.append(String.format("<li><span style=\"font-weight:bold;\">Religion:</span> </br>"+"%s"+"</li>\n",TextUtils.htmlEncode(cvPersonals.getReligion())));
                    }

                }
                htmlStringBuilder.append(String.format("</ul></div>"));
            }
            htmlStringBuilder.append(String.format("</div>"));
        }


        //Reference

        htmlStringBuilder.append(String.format("<div class=\"entry\"><h2 style=\"line-height: 1;\">"+"%s" + "</h2>",TextUtils.htmlEncode(ReferenceTitle)));

// Refrences
        if (!TemplateCatagory.demand) {
            for (CvReferance cvReferance : cvReferanceArrayList)
            {
                htmlStringBuilder.append(String.format("<div class=\"content\"><h3>" + "%s" + "</h3>\n"+"<p>"+ "%s" + "</p>\n"+"<p>"+ "%s" + "</p><p>"+ "%s" + "</p>\n" +"<p>"+ "%s" + "</p></div>",TextUtils.htmlEncode(cvReferance.getReferanceName()),TextUtils.htmlEncode(cvReferance.getRaferanceDesignation()),TextUtils.htmlEncode(cvReferance.getReferancePhone()),TextUtils.htmlEncode(cvReferance.getReferanceEmail()),TextUtils.htmlEncode(cvReferance.getReferanceOrginization())));
            }
        }else if (TemplateCatagory.demand)
        {
            htmlStringBuilder.append(String.format("<div><p>Request On Demand</p>\n</div>"));
        }

        htmlStringBuilder.append(String.format("</div>\n" +
                "<div class=\"paper-bottom\"></div></div>\n" +
                "</body>\n" +
                "</html>"));


        // With a null base URL the page has no origin of its own, which is why every asset link in
        // the HTML is an absolute android_asset URL. The "utf-8" argument matches the charset
        // declared in the page's meta tag.
        webView.loadDataWithBaseURL(null, htmlStringBuilder.toString(), "text/html", "utf-8", null);


        }


    /**
     * Prints the given WebView to the saving file from CvFileUtils, then asks through
     * CvPdfView.openPdfFile whether to open the result, naming the file in the prompt. A failed
     * print job only dismisses the progress dialog.
     */
    public void createWebPrintJob(WebView webView) {

        final ProgressDialog progressDialog = new ProgressDialog(BasicTwoBlack.this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        CvPdfView.createWebPrintJob(BasicTwoBlack.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
            @Override
            public void success(String path) {
                progressDialog.dismiss();
                CvPdfView.openPdfFile(BasicTwoBlack.this, getString(R.string.app_name),
                        "Do you want to open the pdf file? " + new File(path).getName(), path);
            }

            @Override
            public void failure() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Each action button slides up by a larger dimension resource, so the three stack above fab
     * without overlapping. A negative translationY moves a view upward, and the animation runs
     * from wherever the button currently is.
     */
    public void showFABMenu(){
        isFABOpen=true;
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
    }

    /**
     * Setting the translation back to 0 returns each button to its layout position under fab.
     */
    public void closeFABMenu(){
        isFABOpen=false;
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);
    }
    /**
     * While the menu is open, the first back press only closes it; a back press with the menu
     * closed leaves the activity as usual.
     */
    @Override
    public void onBackPressed() {
        if(!isFABOpen)
        {
            super.onBackPressed();
        }
        else
        {
            closeFABMenu();
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the download item handled below.
        getMenuInflater().inflate(R.menu.main_save, menu);
        return true;
    }

    /**
     * Only the download item is handled here; every other id goes to the superclass. Download
     * shows the ad if one is ready, and then opens the rename dialog only on KitKat or later.
     * Below KitKat, the item still returns true but only the ad step runs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id != R.id.download) {
            return super.onOptionsItemSelected(item);
        }

        if (interstitialAd != null) {
            interstitialAd.show(BasicTwoBlack.this);
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            CvRenameDialog dialog = new CvRenameDialog();
            dialog.showDialog(BasicTwoBlack.this, webView);
        }
        return true;
    }

    /**
     * Requests one interstitial using the ad unit id from string resources, and the result arrives
     * asynchronously in the callback. loadAd is called only from onCreate, so after one ad has
     * been shown or has failed to show, later actions within the same activity instance find the
     * field null and just log.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getResources().getString(R.string.interstial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The field is assigned from the callback, so show calls made before this point
                // see null.
                BasicTwoBlack.this.interstitialAd = interstitialAd;
                // The full-screen callbacks belong to this one ad object and clear the field when
                // it is done, since a shown interstitial cannot be shown again.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        BasicTwoBlack.this.interstitialAd = null;
                        if(ads == 1 || ads == 2 || ads == 3 || ads == 5){

                        }else {

                        }


                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        BasicTwoBlack.this.interstitialAd = null;

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                    }
                });
            }

            // On a load failure the field stays null, so every show site falls through to its log
            // branch.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                interstitialAd = null;
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());


            }
        });
    }
}
