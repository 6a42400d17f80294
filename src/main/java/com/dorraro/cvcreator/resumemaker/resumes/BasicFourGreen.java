/*
 * Renders a resume as an HTML page in a WebView and lets the user save, email or share it as a
 * PDF. onCreate reads custom section titles from the text-change preferences and decodes each
 * resume section from a Gson JSON string in the personal-info preferences into the instance lists.
 * It then appends the markup section by section into one StringBuilder, reading the name, contact
 * and personal fields from the static TemplateCatagory.cvPersonals list. A main floating button
 * slides three action buttons in and out; their handlers pass the same WebView to CvRenameDialog
 * or CvPdfView. An interstitial ad, requested once in onCreate, is shown at each export step while
 * the field still holds it.
 */
package com.dorraro.cvcreator.resumemaker.resumes;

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

public class BasicFourGreen extends AppCompatActivity {


    /**
     * fab only toggles the menu. The other three buttons are moved up by showFABMenu and returned
     * to zero translation by closeFABMenu.
     */
    FloatingActionButton fab, downloadfab, emailfab, sharefab;
    WebView webView;
    /**
     * True while the three action buttons are raised. The main button's click reads it to choose
     * between opening and closing, and onBackPressed reads it so Back closes the menu before it
     * leaves the screen.
     */
    boolean isFABOpen = false;
    /**
     * Set only when a load succeeds and cleared once the ad is dismissed or fails to show. Every
     * show site checks it for null first and logs when it is empty.
     */
    InterstitialAd interstitialAd;
    int ads = 0;

    /**
     * Switches the WebView between a desktop-style user agent and the default one, then reloads.
     * Wide viewport and overview mode follow the same flag, so with enabled true the page is laid
     * out at a wide width and zoomed out to fit the view.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Replaces the span from the first '(' through the first ')' with a Linux desktop
                // token. For example, 'Mozilla/5.0 (Linux; Android 13; X) AppleWebKit' becomes
                // 'Mozilla/5.0 (X11; Linux x86_64) AppleWebKit'. If either bracket is missing,
                // substring throws and the catch keeps the agent read on entry.
                String desktopUserAgent = ua.replace(ua.substring(ua.indexOf("("), ua.indexOf(")") + 1), "(X11; Linux x86_64)");
                newUserAgent = desktopUserAgent;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // WebView treats a null user agent as a request to return to its built-in default
            // string.
            newUserAgent = null;
        }
        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // In onCreate this runs before any page is loaded, so the settings take effect for the
        // resume page that loadDataWithBaseURL hands over afterwards.
        webView.reload();
    }


    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeBuilder/");


    /**
     * These titles are static, so every instance of this screen shares them. They hold whatever
     * the most recent onCreate read from the text-change preferences.
     */
    static String PersonalInfoTitle, ObjectivesTitle, QualificationsTitle, InterestsTitle,
            ProjectsTitle, ExperienceTitle, ReferenceTitle, AchievementsTitle;
    /**
     * Each list starts empty and is filled once in onCreate from the JSON stored under its own
     * preference key. A list that stays empty makes its whole section, heading included, disappear
     * from the page.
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


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cvactivity_resume_four);


        // Starts the asynchronous ad request before the views are wired. Until its callback fires,
        // interstitialAd is null and the export handlers only log.
        loadAd();


        // The lookups must follow setContentView. The click listeners below capture these fields,
        // and the layout has to provide every one of these ids.
        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);
        webView = findViewById(R.id.webView);

        // Assigns the static preferences handle that CvSettings exposes. Any other code that reads
        // that field afterwards sees the same textchangeprefs file.
        CvSettings.textchangeSharedPreferences = getSharedPreferences("textchangeprefs", MODE_PRIVATE);
        CvSettings.textchangeSharedPreferences.edit();


        // Section titles: use the user's custom text if set, otherwise the default
        if (!CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "").isEmpty()) {
            // getString with an empty default makes a missing key and a stored empty string behave
            // alike: both fall through to the built-in title in the else branch.
            ObjectivesTitle = String.valueOf(CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", ""));


        } else {
            ObjectivesTitle = "Objectives";

        }

        if (!CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "").isEmpty()) {
            QualificationsTitle = String.valueOf(CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", ""));


        } else {
            QualificationsTitle = "Qualifications";

        }

        if (!CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "").isEmpty()) {
            InterestsTitle = String.valueOf(CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", ""));


        } else {
            InterestsTitle = "Interests";

        }

        if (!CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "").isEmpty()) {
            ProjectsTitle = String.valueOf(CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", ""));


        } else {
            ProjectsTitle = "Projects";

        }


        if (!CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "").isEmpty()) {
            PersonalInfoTitle = String.valueOf(CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", ""));


        } else {
            PersonalInfoTitle = "Personal Information";

        }

        if (!CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "").isEmpty()) {
            ExperienceTitle = String.valueOf(CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", ""));


        } else {
            ExperienceTitle = "Experience";

        }





        if (!CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "").isEmpty()) {
            ReferenceTitle = String.valueOf(CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", ""));


        } else {
            ReferenceTitle = "References";

        }

        if (!CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "").isEmpty()) {
            AchievementsTitle = String.valueOf(CvSettings.textchangeSharedPreferences.getString("achichangetextPref", ""));


        } else {
            AchievementsTitle = "Achievements";

        }



        // Each tap flips the menu state. showFABMenu and closeFABMenu both update isFABOpen, so
        // the next tap takes the other branch.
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

        // Shows the ad if one is held. Without waiting for the ad to close, it passes the WebView
        // to CvRenameDialog, which takes over the save flow from there.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null) {
                    interstitialAd.show(BasicFourGreen.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                CvRenameDialog dialog = new CvRenameDialog();
                dialog.showDialog(BasicFourGreen.this, webView);

            }
        });


        // Offers the ad, prints the page to a PDF file and, on success, opens an ACTION_SEND
        // intent with that file attached. The ad is checked again in each callback, but once an ad
        // has been dismissed the field is null and those later checks only log.
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null) {
                    interstitialAd.show(BasicFourGreen.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }

                File emailfilepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");
                final ProgressDialog mProgressDialog = new ProgressDialog(BasicFourGreen.this);
                mProgressDialog.setMessage("Please wait");
                // The dialog is dismissed in both callbacks, so it stays on screen until CvPdfView
                // reports either outcome.
                mProgressDialog.show();

                // CvPdfView prints the WebView to the location chosen by
                // CvFileUtils.getSavingFile. success receives the path of the written file, which
                // is then wrapped for the intent.
                CvPdfView.createWebPrintJob(BasicFourGreen.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        mProgressDialog.dismiss();

                        // Save location
                        File filelocation = new File(path);

                        // Create the URI from the media
                        Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.setType("application/pdf");
                        // An empty recipient array leaves the To field blank for the user to fill
                        // in within the chosen mail app.
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                        emailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The PDF is exposed as a content URI through the app's FileProvider
                        // authority rather than as a file path. getUriForFile throws if the file
                        // lies outside the paths configured for that provider.
                        Uri pdfUri = FileProvider.getUriForFile(BasicFourGreen.this, "com.dorraro.cvcreator.resumemaker.fileprovider", filelocation);

                        emailIntent.putExtra(Intent.EXTRA_STREAM, pdfUri);
                        // Grants the receiving app temporary read access to the content URI.
                        // Without this flag it cannot open the attachment.
                        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(emailIntent);


                        if (interstitialAd != null) {
                            interstitialAd.show(BasicFourGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }


                    }

                    @Override
                    public void failure() {
                        mProgressDialog.dismiss();


                        if (interstitialAd != null) {
                            interstitialAd.show(BasicFourGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                    }
                });
            }
        });

        // Uses the same print-and-send flow as the email button, but no ad is offered before
        // printing, and the intent carries only the PDF stream with no recipient extra.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                File sharefilepath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");
                final ProgressDialog mProgressDialog = new ProgressDialog(BasicFourGreen.this);
                mProgressDialog.setMessage("Please wait");
                mProgressDialog.show();

                CvPdfView.createWebPrintJob(BasicFourGreen.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
                    @Override
                    public void success(String path) {
                        // The progress dialog closes first, so it is gone before the send activity
                        // starts.
                        mProgressDialog.dismiss();

                        File filelocation = new File(path);

                        // Create the URI from the media
                        Uri uri = FileProvider.getUriForFile(
                                BasicFourGreen.this,
                                "com.dorraro.cvcreator.resumemaker.fileprovider",
                                filelocation
                        );


                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("application/pdf");
                        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(sharingIntent);


                        if (interstitialAd != null) {
                            interstitialAd.show(BasicFourGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                    }

                    @Override
                    public void failure() {
                        mProgressDialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(BasicFourGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }

                    }
                });

            }
        });


        // Points the static handle in TemplateCatagory at the PersonalPref file. Each resume
        // section is stored there as a JSON array under its own key.
        TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref", MODE_PRIVATE);
        TemplateCatagory.personalInfoSharedPreferences.edit();


        //Experiencess List
        Gson gson = new Gson();
        // A missing key gives an empty string, and Gson returns null for empty input. The null
        // check below therefore leaves the list empty instead of failing.
        String json = TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey", "");
        List<CvExperience> userdata = gson.fromJson(json, new TypeToken<List<CvExperience>>() {
        }.getType());


        if (userdata != null) {

            for (int i = 0; i < userdata.size(); i++) {

                // Each entry is rebuilt through the constructor field by field, so only company,
                // designation, start date, end date and job description reach the page.
                CvExperience cvExperience = new CvExperience(userdata.get(i).getCompanyname(), userdata.get(i).getDesignation(),
                        userdata.get(i).getStartDate(), userdata.get(i).getEndDate(), userdata.get(i).getJobDescription());

                cvExperiences.add(cvExperience);

            }
        }

        //ManagmentSkill Saved List
        Gson gson2 = new Gson();
        String json2 = TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey", "");
        List<CvManagmentSkills> userdata2 = gson2.fromJson(json2, new TypeToken<List<CvManagmentSkills>>() {
        }.getType());

        if (userdata2 != null) {

            for (int i = 0; i < userdata2.size(); i++) {

                // Only the skill name is carried over for management skills.
                cvManagmentSkillsses.add(new CvManagmentSkills(userdata2.get(i).getManagmentskill()));

            }
        }


        //qualification list
        Gson gson3 = new Gson();
        String json3 = TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey", "");
        List<CvQualification> userdata3 = gson3.fromJson(json3, new TypeToken<List<CvQualification>>() {
        }.getType());
        if (userdata3 != null) {

            for (int i = 0; i < userdata3.size(); i++) {

                // Qualification entries keep the degree, institute and the two dates, in that
                // constructor order.
                cvQualifications.add(new CvQualification(userdata3.get(i).getDegreeName(), userdata3.get(i).getInstituteName(),
                        userdata3.get(i).getStartDate(), userdata3.get(i).getEndDate()));

            }
        }

        //Technical skill
        Gson gson4 = new Gson();
        String json4 = TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey", "");
        List<CvTechniqalSkills> userdata4 = gson4.fromJson(json4, new TypeToken<List<CvTechniqalSkills>>() {
        }.getType());
        if (userdata4 != null) {

            for (int i = 0; i < userdata4.size(); i++) {

                // Each technical skill keeps its name and a percentage string. That string later
                // sets both the label text and the progress-bar width.
                technicalskills.add(new CvTechniqalSkills(userdata4.get(i).gettechniqalskill(), userdata4.get(i).getSkillpercentage()));

            }
        }

        //Interest list
        Gson gson5 = new Gson();
        String json5 = TemplateCatagory.personalInfoSharedPreferences.getString("interestKey", "");
        List<CvInterests> userdata5 = gson5.fromJson(json5, new TypeToken<List<CvInterests>>() {
        }.getType());
        if (userdata5 != null) {

            for (int i = 0; i < userdata5.size(); i++) {

                // Interests carry only a name and are rendered as a plain list of headings.
                cvInterestsList.add(new CvInterests(userdata5.get(i).getinterestname()));

            }
        }

        //Projects List
        Gson gson6 = new Gson();
        String json6 = TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey", "");
        List<CvProjects> userdata6 = gson6.fromJson(json6, new TypeToken<List<CvProjects>>() {
        }.getType());

        if (userdata6 != null) {

            for (int i = 0; i < userdata6.size(); i++) {

                // Argument order is name, description, start date, end date and URL. It must match
                // the constructor, because all five are strings and a swap would not be caught at
                // compile time.
                CvProjects cvProjects = new CvProjects(userdata6.get(i).getProjectName(), userdata6.get(i).getProjectDescription(), userdata6.get(i).getStartDate(), userdata6.get(i).getEndDate(), userdata6.get(i).getProjectUrl());
                cvProjectsArrayList.add(cvProjects);

            }
        }

        //Achivments
        Gson gson7 = new Gson();
        String json7 = TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey", "");
        List<CvAchievemnts> userdata7 = gson7.fromJson(json7, new TypeToken<List<CvAchievemnts>>() {
        }.getType());

        if (userdata7 != null) {

            for (int i = 0; i < userdata7.size(); i++) {

                // The achievement constructor takes title, date, organisation and description, in
                // that order.
                cvAchievemntsArrayList.add(new CvAchievemnts(userdata7.get(i).getAchiTitle(), userdata7.get(i).getAchiDate(),
                        userdata7.get(i).getAchiOriginization(), userdata7.get(i).getAchiDesc()));

            }
        }

        //Languages
        Gson gson8 = new Gson();
        String json8 = TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey", "");
        List<CvLanguages> userdata8 = gson8.fromJson(json8, new TypeToken<List<CvLanguages>>() {
        }.getType());

        if (userdata8 != null) {

            for (int i = 0; i < userdata8.size(); i++) {

                // Languages keep the language name and the proficiency text, and the two are shown
                // together as 'name (proficiency)'.
                cvLanguagesArrayList.add(new CvLanguages(userdata8.get(i).getLanguage(), userdata8.get(i).getExperties()));

            }
        }

        //Reference
        Gson gson9 = new Gson();
        String json9 = TemplateCatagory.personalInfoSharedPreferences.getString("RefKey", "");
        List<CvReferance> userdata9 = gson9.fromJson(json9, new TypeToken<List<CvReferance>>() {
        }.getType());


        if (userdata9 != null) {

            for (int i = 0; i < userdata9.size(); i++) {

                // References keep name, designation, phone, email and organisation. The same order
                // is reused when the reference block is written.
                CvReferance cvReferance = new CvReferance(userdata9.get(i).getReferanceName(), userdata9.get(i).getRaferanceDesignation(),
                        userdata9.get(i).getReferancePhone(), userdata9.get(i).getReferanceEmail(), userdata9.get(i).getReferanceOrginization());

                cvReferanceArrayList.add(cvReferance);

            }
        }


        // The page is built here in display order: header with name and contacts, objective,
        // projects, qualifications, skills, experience, achievements, interests, personal details,
        // then references.
        StringBuilder processedHtml = new StringBuilder();


        // Switches to the desktop agent and wide viewport before the HTML is loaded, so the resume
        // is laid out at desktop width in the preview.
        setDesktopMode(webView, true);


        // Every fragment goes through String.format, so a literal percent sign in any template
        // string has to be written as %%. User text passed as an argument goes through esc first,
        // so any markup characters it contains are shown as plain text.
        processedHtml.append(String.format("<!DOCTYPE html><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><title>Resume Four</title><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/resumeFour/css/reset.css\" /><link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/resumeFour/css/maingreen.css\" /><link rel=\"stylesheet\" href=\"file:///android_asset/resumeFour/css/stylesheet.css\" type=\"text/css\" charset=\"utf-8\" /><link rel=\"stylesheet\" href=\"file:///android_asset/resumeFour/css/progressbargreen.css\" type=\"text/css\" /><link rel=\"stylesheet\" href=\"file:///android_asset/resumeFour/css/printgreen.css\" type=\"text/css\" media=\"print\" /></head><body><div id=\"container\"><div class=\"section sectiontop\">"));


        //check empty for Details
        processedHtml.append(String.format("<h1>%s</h1>", esc(TemplateCatagory.cvPersonals.get(0).getFullname())));
        // The header reads cvPersonals.get(0) without a size check. TemplateCatagory.cvPersonals
        // must therefore hold at least one entry before this screen opens, or get(0) throws
        // IndexOutOfBoundsException.
        processedHtml.append(String.format("<ul>"));


        // Each contact line is written only when its field is non-empty, so a blank phone leaves
        // no empty 'Phone:' label behind.
        if (!TemplateCatagory.cvPersonals.get(0).getEmail().isEmpty())
            processedHtml.append(String.format("<li><span>E-mail:</span>%s</li>", esc(TemplateCatagory.cvPersonals.get(0).getEmail())));

        if (!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty())
            processedHtml.append(String.format("<li><span>Website:</span>%s</li>", esc(TemplateCatagory.cvPersonals.get(0).getWebsite())));

        if (!TemplateCatagory.cvPersonals.get(0).getPhone().isEmpty())
            processedHtml.append(String.format("<li><span>Phone:</span>%s</li>", esc(TemplateCatagory.cvPersonals.get(0).getPhone())));

        if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty())
            processedHtml.append(String.format("<li><span>Address:</span>%s</li>", esc(TemplateCatagory.cvPersonals.get(0).getAddress())));


        // Closes the contact list and the top section opened in the head fragment.
        processedHtml.append(String.format("</ul></div>"));

        //Career objective

        if (!TemplateCatagory.cvPersonals.get(0).getCareerobjective().isEmpty())
            processedHtml.append(String.format("<div class=\"section personal\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\"><p>%s</p></div></div>", esc(ObjectivesTitle), esc(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));

        //Project Section
        if (!(cvProjectsArrayList.size() == 0)) {
            // Projects reuse the education section classes. Each project becomes one row, headed
            // by its name, with an optional URL, description and date range.
            processedHtml.append(String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">", esc(ProjectsTitle)));

            for (CvProjects cvProjectsLoop : cvProjectsArrayList) {

                processedHtml.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>", esc(cvProjectsLoop.getProjectName())));
                if (!cvProjectsLoop.getProjectUrl().isEmpty())
                    processedHtml.append(String.format("<h5>%s</h5>", esc(cvProjectsLoop.getProjectUrl())));

                if (!cvProjectsLoop.getProjectDescription().isEmpty())
                    processedHtml.append(String.format("<p>%s</p>", esc(cvProjectsLoop.getProjectDescription())));

                // The date range is written whenever the start date is set, even if the end date
                // is empty. For example, start '2019' and end '' give '2019 - '.
                if (!cvProjectsLoop.getStartDate().isEmpty())
                    processedHtml.append(String.format("<a href=\"#\">%s - %s</a>", esc(cvProjectsLoop.getStartDate()), esc(cvProjectsLoop.getEndDate())));

                processedHtml.append(String.format("</div>"));
            }

            processedHtml.append(String.format("</div></div>"));
        }


        if (!(cvQualifications.size() == 0)) {

            // Qualifications are headed by the degree name, with the institute as the optional
            // subheading.
            processedHtml.append(String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">", esc(QualificationsTitle)));

            for (CvQualification qualificationLoop : cvQualifications) {
                processedHtml.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>", esc(qualificationLoop.getDegreeName())));

                if (!qualificationLoop.getInstituteName().isEmpty())
                    processedHtml.append(String.format("<h5>%s</h5>", esc(qualificationLoop.getInstituteName())));

                // As with projects, only the start date decides whether the range is printed, so
                // the end date may appear blank.
                if (!qualificationLoop.getStartDate().isEmpty())
                    processedHtml.append(String.format("<a href=\"#\">%s - %s</a>", esc(qualificationLoop.getStartDate()), esc(qualificationLoop.getEndDate())));

                processedHtml.append(String.format("</div>"));
            }

            processedHtml.append(String.format("</div></div>"));
        }

        // The Skills block appears when at least one of the three lists has entries. Each subgroup
        // inside it appears only for its own non-empty list. Its heading and subgroup labels are
        // fixed text, not taken from the preferences.
        if ((technicalskills.size() != 0 || cvManagmentSkillsses.size() != 0 || cvLanguagesArrayList.size() != 0)) {
            processedHtml.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>Skills</h3></div><div class=\"right\">"));

            if (technicalskills.size() != 0) {
                processedHtml.append(String.format("<div class=\"selection_education\"><h4 class=\"tech_head\">Technical Skills</h4><div class=\"col2\" style=\"margin-bottom: 10px;\">"));

                for (CvTechniqalSkills cvTechniqalSkillsLoop : technicalskills) {
                    String probarpercente = cvTechniqalSkillsLoop.getSkillpercentage();
                    // The literal percent sign is added to the argument, not the format string. So
                    // a stored '80' gives the label '(80%)' and the bar style 'width: 80%'.
                    processedHtml.append(String.format("<h4>%s (%s) </h4><div class=\"progress-bar blue\"><span style=\"width: %s\"></span></div>", esc(cvTechniqalSkillsLoop.gettechniqalskill()), esc(probarpercente + "%"), esc(new StringBuilder().append(cvTechniqalSkillsLoop.getSkillpercentage()).append("%").toString())));
                }
                processedHtml.append(String.format("</div ></div >"));
            }

            if (cvManagmentSkillsses.size() != 0) {
                processedHtml.append(String.format("<div class=\"selection_education top-marg\"><h4 class=\"tech_head\">Management Skills</h4><div class=\"col2\" style=\"margin-bottom: 10px;\">"));
                for (CvManagmentSkills cvManagmentSkillsLoop : cvManagmentSkillsses) {

                    processedHtml.append(String.format("<h4>%s</h4>", esc(cvManagmentSkillsLoop.getManagmentskill())));
                }

                processedHtml.append(String.format("</div ></div >"));
            }

            if (cvLanguagesArrayList.size() != 0) {
                processedHtml.append(String.format("<div class=\"selection_education top-marg\"><h4 class=\"tech_head\">Languages</h4><div class=\"col2\" style=\"margin-bottom: 10px;\">"));

                for (CvLanguages cvLanguagesLoop : cvLanguagesArrayList) {

                    processedHtml.append(String.format("<h4>%s (%s)</h4>", esc(cvLanguagesLoop.getLanguage()), esc(cvLanguagesLoop.getExperties())));
                }
                processedHtml.append(String.format("</div ></div >"));
            }


            // Closes the right column and the Skills section opened above.
            processedHtml.append(String.format("</div ></div>"));
        }

        //Experience Section

        if (!(cvExperiences.size() == 0)) {
            // Experience rows are headed by the designation, with the company name as the
            // subheading.
            processedHtml.append(String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">", esc(ExperienceTitle)));

            for (CvExperience experienceLoop : cvExperiences) {
                processedHtml.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>", esc(experienceLoop.getDesignation())));
                if (!experienceLoop.getCompanyname().isEmpty())
                    processedHtml.append(String.format("<h5>%s</h5>", esc(experienceLoop.getCompanyname())));

                if (!experienceLoop.getJobDescription().isEmpty())
                    processedHtml.append(String.format("<p>%s</p>", esc(experienceLoop.getJobDescription())));

                if (!experienceLoop.getStartDate().isEmpty())
                    processedHtml.append(String.format("<a href=\"#\">%s - %s</a>", esc(experienceLoop.getStartDate()), esc(experienceLoop.getEndDate())));

                processedHtml.append(String.format("</div>"));
            }
            processedHtml.append(String.format("</div></div>"));
        }


        if (!(cvAchievemntsArrayList.size() == 0)) {
            processedHtml.append(String.format("<div class=\"section education\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">", esc(AchievementsTitle)));


            for (CvAchievemnts cvAchivmentsLoop : cvAchievemntsArrayList) {

                // Achievements follow the same row layout as experience, but show a single date
                // instead of a range.
                processedHtml.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>", esc(cvAchivmentsLoop.getAchiTitle())));
                if (!cvAchivmentsLoop.getAchiOriginization().isEmpty())
                    processedHtml.append(String.format("<h5>%s</h5>", esc(cvAchivmentsLoop.getAchiOriginization())));

                if (!cvAchivmentsLoop.getAchiDesc().isEmpty())
                    processedHtml.append(String.format("<p>%s</p>", esc(cvAchivmentsLoop.getAchiDesc())));

                if (!cvAchivmentsLoop.getAchiDate().isEmpty())
                    processedHtml.append(String.format("<a href=\"#\">%s</a>", esc(cvAchivmentsLoop.getAchiDate())));

                processedHtml.append(String.format("</div>"));
            }

            processedHtml.append(String.format("</div></div>"));
        }

        if (!(cvInterestsList.size() == 0)) {
            // Interests are listed as headings inside one two-column container under the
            // customisable title.
            processedHtml.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\">", esc(InterestsTitle)));


            processedHtml.append(String.format("<div class=\"selection_education\"><div class=\"col2\" style=\"margin-bottom: 10px;\">"));
            for (CvInterests cvInterestslLoop : cvInterestsList) {

                processedHtml.append(String.format("<h4>%s</h4>", esc(cvInterestslLoop.getinterestname())));
            }
            processedHtml.append(String.format("</div ></div >"));

            processedHtml.append(String.format("</div ></div>"));
        }


        if (!(TemplateCatagory.cvPersonals.size() == 0)) {
            // Personal details get their own section whenever at least one personal entry exists.
            // All optional fields share a single two-column container.
            processedHtml.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\"><div class=\"selection_education\"><div class=\"col2\" style=\"margin-bottom: 10px;\">", esc(PersonalInfoTitle)));


            for (CvPersonal cvPersonal : TemplateCatagory.cvPersonals) {

                // Each field is tested on the first personal entry but printed from the current
                // loop entry. With a single entry, both refer to the same object.
                if (!TemplateCatagory.cvPersonals.get(0).getFatherName().isEmpty())
                    processedHtml.append(String.format("<p><span style=\"font-weight:bold;\">Father Name:</span> </br>%s</p>\n", esc(cvPersonal.getFatherName())));


                if (!TemplateCatagory.cvPersonals.get(0).getDOB().isEmpty())
                    processedHtml.append(String.format("<p><span style=\"font-weight:bold;\">Date Of Birth:</span> </br>%s</p>\n", esc(cvPersonal.getDOB())));


                if (!TemplateCatagory.cvPersonals.get(0).getNIC().isEmpty())
                    processedHtml.append(String.format("<p><span style=\"font-weight:bold;\">CNIC:</span> </br>%s</p>\n", esc(cvPersonal.getNIC())));

                if (!TemplateCatagory.cvPersonals.get(0).getNationality().isEmpty())
                    processedHtml.append(String.format("<p><span style=\"font-weight:bold;\">Nationality:</span> </br>%s</p>\n", esc(cvPersonal.getNationality())));

                if (!TemplateCatagory.cvPersonals.get(0).getMaritalStatus().isEmpty())
                    processedHtml.append(String.format("<p><span style=\"font-weight:bold;\">Martial Status:</span> </br>%s</p>\n", esc(cvPersonal.getMaritalStatus())));

                if (!TemplateCatagory.cvPersonals.get(0).getReligion().isEmpty())
                    processedHtml.append(String.format("<p><span style=\"font-weight:bold;\">Religion:</span> </br>%s</p>\n", esc(cvPersonal.getReligion())));

            }
            processedHtml.append(String.format("</div></div></div></div>"));
        }


        // TemplateCatagory.demand chooses the reference block. When it is false, every stored
        // reference is listed; with no stored references, the heading is still written with an
        // empty body. When it is true, the stored list is ignored and a fixed request-on-demand
        // line takes its place.
        if (!TemplateCatagory.demand) {
            processedHtml.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\"><div class=\"selection_education\" style=\"margin-bottom: 10px;\">", esc(ReferenceTitle)));

            for (CvReferance cvReferanceLoop : cvReferanceArrayList) {

                // Fields are printed in constructor order: name, designation, phone, email,
                // organisation. Each is escaped separately.
                processedHtml.append(String.format("<p><h3 style=\"font-weight: bold6;\">%s</h3>\n<p>%s</p>\n<p>%s</p><p>%s</p>\n<p>%s</p></p>", esc(cvReferanceLoop.getReferanceName()), esc(cvReferanceLoop.getRaferanceDesignation()), esc(cvReferanceLoop.getReferancePhone()), esc(cvReferanceLoop.getReferanceEmail()), esc(cvReferanceLoop.getReferanceOrginization())));
            }
            processedHtml.append(String.format("</div></div></div>"));

        } else if (TemplateCatagory.demand) {

            // The demand branch uses ReferenceTitle as its heading, with the same
            // section nesting as the other one-column sections.
            processedHtml.append(String.format("<div class=\"section technical\"><div class=\"left\"><h3>%s</h3></div><div class=\"right\"><div class=\"selection_education\"><div class=\"col2\" style=\"margin-bottom: 10px;\">", esc(ReferenceTitle)));
            // Fixed text, so the on-demand branch shows nothing from the stored references.
            processedHtml.append(String.format("<p>Request On Demand\n</p>"));
            processedHtml.append(String.format("</div></div></div></div>"));
        }


        processedHtml.append(String.format(" </div>\n" +
                "</body>\n" +
                "</html>"));
        webView.loadDataWithBaseURL(null, processedHtml.toString(), "text/html", "utf-8", null);


    }


    // Prints the web view to a PDF and offers to open it.
    public void createWebPrintJob(WebView webView) {

        // The dialog is dismissed in both callbacks, so it stays up until CvPdfView reports an
        // outcome.
        final ProgressDialog mProgressDialog = new ProgressDialog(BasicFourGreen.this);
        mProgressDialog.setMessage("Please wait");
        mProgressDialog.show();
       CvPdfView.createWebPrintJob(this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
            @Override
            public void success(String path) {
                mProgressDialog.dismiss();

                // The prompt shows only the file name taken from the returned path, while the full
                // path goes to openPdfFile.
                CvPdfView.openPdfFile(BasicFourGreen.this, getString(R.string.app_name), "Do you want to open the pdf file? " + new File(path).getName(), path);
            }

            @Override
            public void failure() {
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Each action button is raised by its own dimension resource, so the three stack above the
     * main button. The negative value moves them up because Y grows downward.
     */
    public void showFABMenu() {
        isFABOpen = true;
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));

    }


    /**
     * Returns all three buttons to zero translation, their resting position under the main button.
     */
    public void closeFABMenu() {
        isFABOpen = false;
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);
    }


    @Override
    public void onBackPressed() {
        // While the menu is open, Back only closes it. A second Back then leaves the screen.
        if (!isFABOpen) {
            super.onBackPressed();
        } else {
            closeFABMenu();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The save menu supplies the download item handled in onOptionsItemSelected. Returning
        // true makes the menu visible.
        getMenuInflater().inflate(R.menu.main_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.download) {


            if (interstitialAd != null) {
                interstitialAd.show(BasicFourGreen.this);
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }

            // The rename dialog opens only on KitKat or later. On earlier versions the item is
            // still consumed and returns true, having done nothing beyond offering the ad.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                CvRenameDialog dialog = new CvRenameDialog();
                dialog.showDialog(BasicFourGreen.this, webView);
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * HTML-escapes a value for insertion into the page. TextUtils.htmlEncode turns <, >, &, quotes
     * and apostrophes into entities, so 'A&B <x>' becomes 'A&amp;B &lt;x&gt;'. Null stays null,
     * which String.format then prints as the text 'null'.
     */
    private static String esc(Object value) {
        return value == null ? null : TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Requests one interstitial with a default ad request and the unit id from resources. The
     * result arrives later on the load callback, not on return from this method.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                this,
                getResources().getString(R.string.interstial_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {


                        // The callback parameter has the same name as the field, so the field is
                        // set through the qualified name.
                        BasicFourGreen.this.interstitialAd = interstitialAd;

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Dropping the reference after dismissal makes later export steps
                                // log instead of showing the same ad again. No new ad is requested
                                // here.
                                BasicFourGreen.this.interstitialAd = null;
                                if (ads != 1 && ads != 2 && ads != 3 && ads != 5) {
                                }

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                BasicFourGreen.this.interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.

                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // This anonymous callback declares nothing named interstitialAd, so the
                        // name resolves to the activity field and the field is cleared.
                        interstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }
                });
    }
}
