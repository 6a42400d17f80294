/*
 * Builds a resume page and shows it in a WebView. It reads section titles from one preferences
 * file and JSON-encoded lists of resume entries from another, rebuilds those entries into typed
 * lists, then joins them into one HTML string that links bundled asset styles and scripts. The
 * first record in the static TemplateCatagory.cvPersonals supplies the name and contact block, so
 * that list must hold at least one element before onCreate runs. A main floating button fans out
 * three action buttons: download hands the WebView to CvRenameDialog, while email and share print
 * the WebView to a PDF through CvPdfView and send it with ACTION_SEND. An interstitial ad is
 * loaded once during creation and shown before or after these actions when one is ready.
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

/**
 * Every field below is filled during onCreate. The click handlers and menu callbacks only read
 * that state later, when the user taps.
 */
public class BasicTwo extends AppCompatActivity {
    /**
     * Assigned in onCreate after the click listeners are registered. This works because the
     * listeners read the field only when tapped, not when they are created.
     */
    WebView webView;
    /**
     * fab only toggles the menu. The other three buttons sit at translation 0 until showFABMenu
     * slides them upward.
     */
    FloatingActionButton fab, downloadfab, emailfab, sharefab;
    /**
     * Shared by the fab click handler and onBackPressed so both agree on whether the menu is
     * showing.
     */
    boolean isFABOpen = false;
    /**
     * Null until a load succeeds, and set back to null once the ad is dismissed or fails to show.
     * Each loaded ad is therefore shown at most once, and callers must null-check it before use.
     */
    InterstitialAd interstitialAd;

    int ads = 0;

    /**
     * These are static, so they outlive this activity instance and are shared by all instances.
     * onCreate overwrites all eight before any HTML that uses them is built.
     */
    static String ObjectivesTitle, ReferenceTitle,
            PersonalInfoTitle, ExperienceTitle, QualificationsTitle,
            InterestsTitle, ProjectsTitle, AchievementsTitle;

    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeBuilder/");


    /**
     * Each list starts empty and only gains entries from its JSON preference in onCreate. A
     * missing or empty preference therefore leaves its list empty, and the matching section is
     * left out of the page by the size checks.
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
     * A negative translationY moves a view up. The three increasing dimension values stack the
     * buttons at growing distances above fab so they don't overlap. getDimension returns pixels,
     * already scaled for the screen density.
     */
    public void showFABMenu() {
        isFABOpen = true;
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));


    }

    /**
     * Animating back to 0 returns each button to its layout position, hidden behind fab, and the
     * flag lets the next fab tap open the menu again.
     */
    public void closeFABMenu() {
        isFABOpen = false;
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);

    }

    @Override
    public void onBackPressed() {
        if (!isFABOpen) {
            super.onBackPressed();
        } else {
            closeFABMenu();
        }
    }
    /**
     * Enabled: swaps the first parenthesised platform part of the current user agent for a desktop
     * Linux one. For a string "Mozilla/5.0 (Linux; Android 10; X) AppleWebKit…", indexOf gives the
     * first "(" and first ")", the substring "(Linux; Android 10; X)" is cut out, and every
     * occurrence of it is replaced with "(X11; Linux x86_64)".
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            // If the agent has no "(" or no ")", indexOf returns -1 and substring throws. The
            // catch then leaves newUserAgent at the unchanged agent read on the line above.
            try {
                String ua = webView.getSettings().getUserAgentString();
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else  {
            // Per the WebView API, passing null makes the view fall back to its default user
            // agent.
            newUserAgent = null;
        }

        webView.getSettings().setUserAgentString(newUserAgent);
        // A wide viewport plus overview mode lays the page out at a desktop-like width and zooms
        // out to fit the screen, so the resume keeps its printed layout instead of reflowing for a
        // phone.
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // In onCreate this runs before any content is loaded. The loadDataWithBaseURL call at the
        // end then loads the page with these settings already applied.
        webView.reload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must define fab, downloadfab, emailfab, sharefab and webView, or the lookups
        // below return null.
        setContentView(R.layout.cvactivity_resume_two);
        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);

//        Admob
        loadAd();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button toggles both ways, using the shared flag.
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
                // The ad, if ready, is shown and the rename dialog is opened straight away. The
                // dialog does not wait for the ad to be dismissed.
                if (interstitialAd != null) {
                    interstitialAd.show(BasicTwo.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                CvRenameDialog cvRenameDialog = new CvRenameDialog();
                // The dialog receives this activity and the WebView that holds the rendered
                // resume.
                cvRenameDialog.showDialog(BasicTwo.this, webView);



            }
        });

        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File emaildirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");
                //create a progress dialog
                final ProgressDialog progressDialog = new ProgressDialog(BasicTwo.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                // Prints the WebView's current content into the file from
                // CvFileUtils.getSavingFile(). The callback receives the written file's path on
                // success.
                CvPdfView.createWebPrintJob(BasicTwo.this, webView, CvFileUtils.getSavingFile(),
                        new CvPdfView.Callback() {
                            @Override
                            public void success(String path) {
                                progressDialog.dismiss();
                                File newfile = new File(path);

                                // A send intent with the PDF MIME type lets the user pick any app
                                // that accepts PDFs. EXTRA_EMAIL leaves the recipient field empty
                                // for the user to fill in mail apps.
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("application/pdf"); // for application
                                intent.putExtra(android.content.Intent.EXTRA_EMAIL,
                                        new String[]{});
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // FileProvider turns the file path into a content URI, and the
                                // read-permission flag lets the receiving app open it. The
                                // authority must match a provider declared in the manifest, and
                                // the file must lie under its configured paths, or getUriForFile
                                // throws IllegalArgumentException.
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BasicTwo.this, "com.dorraro.cvcreator.resumemaker.fileprovider", newfile));
                                startActivity(intent);
                                // On this path the ad comes after the send intent has been
                                // started.
                                if (interstitialAd != null) {
                                    interstitialAd.show(BasicTwo.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }


                            }

                            @Override
                            public void failure() {
                                // Failure only removes the progress dialog and shows the ad. No
                                // message is shown and nothing is retried.
                                progressDialog.dismiss();
                                if (interstitialAd != null) {
                                    interstitialAd.show(BasicTwo.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }


                            }
                        });

            }
        });

        // Same flow as email, except that no recipient list is passed.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File emaildirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");
                final ProgressDialog progressDialog = new ProgressDialog(BasicTwo.this);
                progressDialog.setMessage("Please wait");
                progressDialog.show();
                CvPdfView.createWebPrintJob(BasicTwo.this, webView, CvFileUtils.getSavingFile(),
                        new CvPdfView.Callback() {
                            @Override
                            public void success(String path) {
                                progressDialog.dismiss();
                                File newfile = new File(path);

                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("application/pdf"); // for application
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BasicTwo.this, "com.dorraro.cvcreator.resumemaker.fileprovider", newfile));
                                startActivity(intent);
                                if (interstitialAd != null) {
                                    interstitialAd.show(BasicTwo.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }

                            }

                            @Override
                            public void failure() {
                                progressDialog.dismiss();
                                if (interstitialAd != null) {
                                    interstitialAd.show(BasicTwo.this);
                                } else {
                                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                                }

                            }
                        });
            }
        });

        webView = findViewById(R.id.webView);

//        User Defined Title work
        CvSettings.textchangeSharedPreferences = getSharedPreferences("textchangeprefs", Context.MODE_PRIVATE);
        CvSettings.textchangeSharedPreferences.edit();
        // Each title uses the stored text when it is non-empty and the built-in default otherwise.
        // A missing key and an empty stored value both give the default, because getString falls
        // back to "".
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


        // This preferences file holds one JSON array per resume section, each under its own key,
        // for example "experienceKey".
        TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref", Context.MODE_PRIVATE);
        TemplateCatagory.personalInfoSharedPreferences.edit();

//get values from shared pref(experience)
        Gson gson = new Gson();
        // A missing key yields "". Gson returns null for empty input, the null check skips the
        // loop, and the list stays empty. Text that is not valid JSON makes fromJson throw
        // JsonSyntaxException, which this method does not catch.
        String jsonText = TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey", "");
        // The anonymous TypeToken subclass keeps the generic type List<CvExperience> at runtime.
        // That lets Gson build CvExperience objects rather than generic maps.
        Type type = new TypeToken<List<CvExperience>>() {
        }.getType();
        List<CvExperience> cvExperiencestext = gson.fromJson(jsonText, type);
        if (cvExperiencestext != null) {
            for (int i = 0; i < cvExperiencestext.size(); i++) {
                // Copies each decoded entry field by field into a new instance, keeping the stored
                // order. That order is the order the entries appear on the page.
                CvExperience cvExperience = new CvExperience(cvExperiencestext.get(i).getCompanyname(),
                        cvExperiencestext.get(i).getDesignation(),
                        cvExperiencestext.get(i).getStartDate(),
                        cvExperiencestext.get(i).getEndDate(),
                        cvExperiencestext.get(i).getJobDescription());
                cvExperiences.add(cvExperience);
            }
        }

        //get values from shared pref(managment skills)
        String gsonmanagment = TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey", "");
        Type typemanagment = new TypeToken<List<CvManagmentSkills>>() {
        }.getType();
        // Same pattern as experience: empty or missing text gives null and an empty list.
        List<CvManagmentSkills> cvManagmentSkillstxt = gson.fromJson(gsonmanagment, typemanagment);
        if (cvManagmentSkillstxt != null) {
            for (int i = 0; i < cvManagmentSkillstxt.size(); i++) {
                CvManagmentSkills cvManagmentSkills = new CvManagmentSkills(cvManagmentSkillstxt.get(i).getManagmentskill());
                cvManagmentSkillsses.add(cvManagmentSkills);
            }
        }

        //get values from shared pref(qualifications)
        String gsonqualification = TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey", "");
        Type typequalification = new TypeToken<List<CvQualification>>() {
        }.getType();
        List<CvQualification> cvQualificationList = gson.fromJson(gsonqualification, typequalification);
        if (cvQualificationList != null) {
            for (int i = 0; i < cvQualificationList.size(); i++) {
                // Stored order is kept, and the page lists qualifications in exactly this order,
                // with no sorting by date.
                CvQualification cvQualification = new CvQualification(cvQualificationList.get(i).getDegreeName(),
                        cvQualificationList.get(i).getInstituteName(),
                        cvQualificationList.get(i).getStartDate(),
                        cvQualificationList.get(i).getEndDate());
                cvQualifications.add(cvQualification);
            }
        }


        //get values from shared pref(technicalskills)
        String gsontechnicalskills = TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey", "");
        Type typetechnicalskills = new TypeToken<List<CvTechniqalSkills>>() {
        }.getType();
        List<CvTechniqalSkills> cvTechniqalSkillsList = gson.fromJson(gsontechnicalskills, typetechnicalskills);
        if (cvTechniqalSkillsList != null) {
            for (int i = 0; i < cvTechniqalSkillsList.size(); i++) {
                // The skill percentage is carried over here, but the page below shows only the
                // skill name.
                CvTechniqalSkills technicalSkills = new CvTechniqalSkills(cvTechniqalSkillsList.get(i).gettechniqalskill(),
                        cvTechniqalSkillsList.get(i).getSkillpercentage());
                technicalskills.add(technicalSkills);
            }
        }

        //get values from shared pref(Interest)
        String gsoninterest = TemplateCatagory.personalInfoSharedPreferences.getString("interestKey", "");
        Type typeinterest = new TypeToken<List<CvInterests>>() {
        }.getType();
        List<CvInterests> cvInterestsListtxt = gson.fromJson(gsoninterest, typeinterest);
        if (cvInterestsListtxt != null) {
            for (int i = 0; i < cvInterestsListtxt.size(); i++) {
                // Each interest is rebuilt from its name alone.
                CvInterests cvInterests = new CvInterests(cvInterestsListtxt.get(i).getinterestname());
                cvInterestsList.add(cvInterests);
            }
        }

        //get values from shared pref(Projects)
        String gsonproject = TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey", "");
        Type typeproject = new TypeToken<List<CvProjects>>() {
        }.getType();
        List<CvProjects> cvProjectsList = gson.fromJson(gsonproject, typeproject);
        if (cvProjectsList != null) {
            for (int i = 0; i < cvProjectsList.size(); i++) {
                // All five project fields are copied. The URL and the description are left out of
                // the page when empty.
                CvProjects cvProjects = new CvProjects(cvProjectsList.get(i).getProjectName(),
                        cvProjectsList.get(i).getProjectDescription(),
                        cvProjectsList.get(i).getStartDate(),
                        cvProjectsList.get(i).getEndDate(),
                        cvProjectsList.get(i).getProjectUrl());
                cvProjectsArrayList.add(cvProjects);
            }
        }

        //get values from shared pref(Achi)
        String gsonAchi = TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey", "");
        Type typeAchi = new TypeToken<List<CvAchievemnts>>() {
        }.getType();
        List<CvAchievemnts> cvAchievmentsList = gson.fromJson(gsonAchi, typeAchi);
        if (cvAchievmentsList != null) {
            for (int i = 0; i < cvAchievmentsList.size(); i++) {
                // Date, title and organization all appear on the page. The description is shown
                // only when non-empty.
                CvAchievemnts cvAchievemnts = new CvAchievemnts(cvAchievmentsList.get(i).getAchiTitle(),
                        cvAchievmentsList.get(i).getAchiDate(),
                        cvAchievmentsList.get(i).getAchiOriginization(),
                        cvAchievmentsList.get(i).getAchiDesc());
                cvAchievemntsArrayList.add(cvAchievemnts);
            }
        }

        //get values from shared pref(Language)
        String gsonlanguage = TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey", "");
        Type typelanguage = new TypeToken<List<CvLanguages>>() {
        }.getType();
        List<CvLanguages> cvLanguagesList = gson.fromJson(gsonlanguage, typelanguage);
        if (cvLanguagesList != null) {
            for (int i = 0; i < cvLanguagesList.size(); i++) {
                // The expertise value is kept on the object, but only the language name is
                // rendered below.
                CvLanguages cvLanguages = new CvLanguages(cvLanguagesList.get(i).getLanguage(),
                        cvLanguagesList.get(i).getExperties());
                cvLanguagesArrayList.add(cvLanguages);
            }
        }

        //get values from shared pref(Reference)
        String gsonref = TemplateCatagory.personalInfoSharedPreferences.getString("RefKey", "");
        Type typeref = new TypeToken<List<CvReferance>>() {
        }.getType();
        List<CvReferance> cvReferanceList = gson.fromJson(gsonref, typeref);
        if (cvReferanceList != null) {
            for (int i = 0; i < cvReferanceList.size(); i++) {
                // Every reference field is copied. Whether any of them is shown depends on
                // TemplateCatagory.demand further down.
                CvReferance cvReferance = new CvReferance(cvReferanceList.get(i).getReferanceName(),
                        cvReferanceList.get(i).getRaferanceDesignation(),
                        cvReferanceList.get(i).getReferancePhone(),
                        cvReferanceList.get(i).getReferanceEmail(),
                        cvReferanceList.get(i).getReferanceOrginization());
                cvReferanceArrayList.add(cvReferance);
            }
        }


        // The builder collects the whole page in order: header, contact block, sections, footer.
        // Desktop mode is set before the single load at the end.
        final StringBuilder sb = new StringBuilder();
        setDesktopMode(webView, true);

        //header work
        sb.append(String.format("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n" +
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
                "</head><body><div id=\"paper\"><div class=\"paper-top\"></div><div id=\"paper-mid\"><div class=\"entry\">"));

        //  title + prsonal information
        sb.append(String.format("<div class=\"self\">\n" +
                "<h1 class=\"name\">%s<br /></h1>\n" +
                "<ul>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname())));

//        address
        if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {
            // The address line is optional. Email and phone on the next line are always written,
            // even when empty.
            sb.append(String.format("<li class=\"ad\"><img src=\"file:///android_asset/resumeTwo/images/icn-ad.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getAddress())));
        }

        sb.append(String.format("<li class=\"mail\"><img src=\"file:///android_asset/resumeTwo/images/icn-mail.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n" +
                "<li class=\"tel\"><img src=\"file:///android_asset/resumeTwo/images/icn-tel.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail()), TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone())));

//        website
        if (!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()) {
            // The website item appears only when a website is set.
            sb.append(String.format("<li class=\"web\"><img src=\"file:///android_asset/resumeTwo/images/icn-web.gif\"><span style=\"margin-left:4px;\">%s</span></li>\n", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getWebsite())));

        }
        sb.append(String.format("</ul></div></div>"));
//            career objective work
        if (!TemplateCatagory.cvPersonals.get(0).getCareerobjective().isEmpty()) {
            // The objective section appears only when the text is non-empty, under the user's
            // ObjectivesTitle.
            sb.append(String.format("<div class=\"entry\"><h2>%s</h2><p>%s</p></div>", TextUtils.htmlEncode(ObjectivesTitle), TextUtils.htmlEncode((TemplateCatagory.cvPersonals.get(0).getCareerobjective()))));

        }
        //            qualification work
        if (cvQualifications.size() != 0) {
            // Each qualification gets a heading made from its date range, then the institute, then
            // the degree in italics. For example, start "2015" and end "2019" give the heading
            // "2015 - 2019".
            sb.append(String.format("<div class=\"entry\"><h2>%s</h2>",
                    TextUtils.htmlEncode(QualificationsTitle)));
            for (CvQualification qualification : cvQualifications) {
                sb.append(String.format("<div class=\"content\"><h3>%s - %s</h3><p>%s<br /><em>%s</em></p></div>"
                        , TextUtils.htmlEncode(qualification.getStartDate()), TextUtils.htmlEncode(qualification.getEndDate()), TextUtils.htmlEncode(qualification.getInstituteName()), TextUtils.htmlEncode(qualification.getDegreeName())));
            }
            sb.append(String.format("</div>\n"));
        }
        //           Experiencw work
        if (cvExperiences.size() != 0) {
            // Experience entries use the same layout as qualifications, with the company in place
            // of the institute and the designation in italics.
            sb.append(String.format("<div class=\"entry\"><h2>%s</h2>", TextUtils.htmlEncode(ExperienceTitle)));
            for (CvExperience experience : cvExperiences) {
                sb.append(String.format("<div class=\"content\"><h3>%s - %s</h3><p>%s<br /><em>%s</em></p>",
                        TextUtils.htmlEncode(experience.getStartDate()), TextUtils.htmlEncode(experience.getEndDate()), TextUtils.htmlEncode(experience.getCompanyname()), TextUtils.htmlEncode(experience.getDesignation())));
                // The job description is added as a one-item bullet list only when non-empty.
                if (!experience.getJobDescription().isEmpty()) {
                    sb.append(String.format("<ul class=\"info\"><li>%s</li></ul>", TextUtils.htmlEncode(experience.getJobDescription())));
                }
                sb.append(String.format("</div>"));
            }
            sb.append(String.format("</div>"));
        }


        //           Skills work
        if (technicalskills.size() != 0 || cvManagmentSkillsses.size() != 0 || cvLanguagesArrayList.size() != 0) {
            sb.append(String.format("<div class=\"entry\"><h2>SKILLS</h2>"));
            if (technicalskills.size() != 0) {
                sb.append(String.format("<div class=\"content\"><h3>Technical Skills</h3><ul class=\"skills\">"));
                for (CvTechniqalSkills technicalskill : technicalskills) {
                    // Only the skill name is written. The percentage kept on the object is not
                    // rendered.
                    sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(technicalskill.gettechniqalskill())));
                }
                sb.append(String.format("</ul></div>"));
            }
            if (cvManagmentSkillsses.size() != 0) {
                sb.append(String.format("<div class=\"content\"><h3>Management Skills</h3><ul class=\"skills\">"));
                for (CvManagmentSkills managmentskills : cvManagmentSkillsses) {
                    sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(managmentskills.getManagmentskill())));
                }
                sb.append(String.format("</ul></div>"));
            }

            if (cvLanguagesArrayList.size() != 0) {
                sb.append(String.format("<div class=\"content\"><h3>Languages</h3><ul class=\"skills\">"));
                for (CvLanguages languages : cvLanguagesArrayList) {
                    // Only the language name is written. The stored expertise is not shown.
                    sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(languages.getLanguage())));
                }
                sb.append(String.format("</ul></div>"));
            }
            sb.append(String.format("</div>"));
        }

        //            projects work
        if (cvProjectsArrayList.size() != 0) {
            // Projects show the date range and name. The URL in italics and the description bullet
            // are each added only when non-empty.
            sb.append(String.format("<div class=\"entry\"><h2>%s</h2>",
                    TextUtils.htmlEncode(ProjectsTitle)));
            for (CvProjects projects : cvProjectsArrayList) {
                sb.append(String.format("<div class=\"content\"><h3>%s - %s</h3><p>%s<br />", TextUtils.htmlEncode(projects.getStartDate()), TextUtils.htmlEncode(projects.getEndDate()), TextUtils.htmlEncode(projects.getProjectName())));
                if (!projects.getProjectUrl().isEmpty()) {
                    sb.append(String.format("<em>%s</em>", TextUtils.htmlEncode(projects.getProjectUrl())));
                }
                sb.append(String.format("</p>"));
                if (!projects.getProjectDescription().isEmpty()) {
                    sb.append(String.format("<ul class=\"info\"><li>%s</li></ul>", TextUtils.htmlEncode(projects.getProjectDescription())));
                }
                sb.append(String.format("</div>"));
            }
            sb.append(String.format("</div>"));
        }

        // achievments work
        if (cvAchievemntsArrayList.size() != 0) {
            // Achievements use the date alone as the heading, then the title, then the
            // organization in italics.
            sb.append(String.format("<div class=\"entry\"><h2>%s</h2>",
                    TextUtils.htmlEncode(AchievementsTitle)));
            for (CvAchievemnts achievemnts : cvAchievemntsArrayList) {
                sb.append(String.format("<div class=\"content\"><h3>%s</h3><p>%s<br /><em>%s</em></p>",
                        TextUtils.htmlEncode(achievemnts.getAchiDate()), TextUtils.htmlEncode(achievemnts.getAchiTitle()), TextUtils.htmlEncode(achievemnts.getAchiOriginization())));
                if (!achievemnts.getAchiDesc().isEmpty()) {
                    sb.append(String.format("<ul class=\"info\"><li>%s</li></ul>", TextUtils.htmlEncode(achievemnts.getAchiDesc())));
                }
                sb.append(String.format("</div>"));
            }
            sb.append(String.format("</div>"));
        }

//            Interest work
        if (cvInterestsList.size() != 0) {
            // Interests appear as a single skills-style list under the user's InterestsTitle.
            sb.append(String.format("<div class=\"entry\"><h2>%s</h2>",
                    TextUtils.htmlEncode(InterestsTitle)));
            if (cvInterestsList.size() != 0) {
                sb.append(String.format("<div class=\"content\"><ul class=\"skills\">"));
                for (CvInterests interests : cvInterestsList) {
                    sb.append(String.format("<li>%s</li>\n", TextUtils.htmlEncode(interests.getinterestname())));
                }
                sb.append(String.format("</ul></div>"));
            }
            sb.append(String.format("</div>"));
        }

//        Personal information work
        if (TemplateCatagory.cvPersonals.size() != 0) {
            // The loop walks every personal record. Each field line is written when the first
            // record's field is non-empty, using the text of the record being visited. With a
            // single record these are the same.
            sb.append(String.format("<div class=\"entry\"><h2 style=\"line-height: 1;\">%s</h2>",
                    TextUtils.htmlEncode(PersonalInfoTitle)));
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


        //            References work
        sb.append(String.format("<div class=\"entry\"><h2 style=\"line-height: 1;\">%s</h2>",
                TextUtils.htmlEncode(ReferenceTitle)));
        if (!TemplateCatagory.demand) {
            for (CvReferance references : cvReferanceArrayList) {
                sb.append(String.format("<div class=\"content\"><h3>%s</h3>\n" +
                                "<p>%s</p>\n" +
                                "<p>%s</p><p>%s</p>\n" +
                                "<p>%s</p></div>", TextUtils.htmlEncode(references.getReferanceName()),
                        TextUtils.htmlEncode(references.getRaferanceDesignation()),
                        TextUtils.htmlEncode(references.getReferancePhone()),
                        TextUtils.htmlEncode(references.getReferanceEmail()),
                        TextUtils.htmlEncode(references.getReferanceOrginization())));
            }
        } else if (TemplateCatagory.demand) {
            sb.append(String.format("<div><p>Request On Demand</p>\n" +
                    "</div>"));
        }
        //            footer work

        sb.append(String.format("</div>\n" +
                "<div class=\"paper-bottom\"></div></div>\n" +
                "</body>\n" +
                "</html>"));
        webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);

    }

    //create web print job
    public void createWebPrintJob(WebView webView) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        CvPdfView.createWebPrintJob(this, webView, CvFileUtils.getSavingFile(),
                new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        progressDialog.dismiss();
                        CvPdfView.openPdfFile(BasicTwo.this, getString(R.string.app_name),
                                "Do you want to open the pdf file? " + new File(path).getName(), path);
                    }

                    @Override
                    public void failure() {
                        progressDialog.dismiss();
                    }
                });
    }


    //create optionmenu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_save, menu);
        // Returning true makes the inflated main_save items visible in the action bar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the download item is handled here. Any other item goes to the default handling and
        // its result is returned.
        if (id != R.id.download) {
            return super.onOptionsItemSelected(item);
        }
        if (interstitialAd != null) {
            // The ad shows first if ready. Either way, processing continues straight to the
            // dialog.
            interstitialAd.show(BasicTwo.this);
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        // The rename dialog opens only on KitKat or newer. On older versions only the ad is shown,
        // and the item still counts as handled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            CvRenameDialog cvRenameDialog = new CvRenameDialog();
            cvRenameDialog.showDialog(BasicTwo.this, webView);
        }
        // Returning true marks the download item as consumed so no other handler runs.
        return true;
    }

    /**
     * Requests one interstitial using the unit id from the string resource. The result arrives
     * later through the callback, which stores the ad or clears the field.
     */
    public void loadAd() {
        AdRequest adRequest =
                new AdRequest.Builder().
                        build();
        InterstitialAd.load(this, getResources().getString(R.string.interstial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Storing the ad here is what lets the click and menu handlers show it.
                        // The content callback attached next clears it again after use.
                        interstitialAd = ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // After a dismissal the field stays null, because nothing in this
                                // class loads another ad. Later actions then skip the ad.
                                interstitialAd = null;
                                if (ads == 1 || ads == 2 || ads == 3 || ads == 5) {
                                } else if (ads == 4) {
                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failed show clears the field the same way as a dismissal, so
                                // the same ad is never offered again.
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {

                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves the field null, and every handler then takes its
                        // "not loaded" branch and logs instead.
                        interstitialAd = null;

                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }
                });
    }
}
