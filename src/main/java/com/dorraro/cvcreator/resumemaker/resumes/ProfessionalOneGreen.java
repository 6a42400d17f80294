/*
 * Renders the user's stored résumé as an HTML page in a WebView and lets the user save, email or
 * share it as a PDF. onCreate wires a main floating button that fans out three action buttons,
 * reads custom section headings from the textchangeprefs preferences and each section's entries as
 * Gson JSON from PersonalPref, then builds the whole page in one StringBuilder and loads it into
 * the WebView. Name, contact and personal details come from the shared
 * TemplateCatagory.cvPersonals list, whose first entry must exist before onCreate reaches the page
 * header. Every PDF path goes through CvPdfView.createWebPrintJob with a success/failure callback,
 * and the email and share paths hand the file to another app through a FileProvider URI. An
 * interstitial ad is requested once at start and, when ready, is shown around each save, share or
 * email action.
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
import java.util.ArrayList;
import java.util.List;

public class ProfessionalOneGreen extends Activity {
    /**
     * Assigned in onCreate only after all button listeners are attached; the listeners read it
     * when tapped, by which time it is set.
     */
    WebView webView;

    /**
     * Each list starts empty and is filled once in onCreate by copying entries decoded from
     * PersonalPref; the HTML builder then reads them, and an empty list leaves its section out of
     * the page entirely.
     */
    private List<CvExperience> cvExperiences =new ArrayList<>();
    private List<CvManagmentSkills> cvManagmentSkillsses =new ArrayList<>();
    private List<CvTechniqalSkills> technicalskills =new ArrayList<>();
    private List<CvQualification> cvQualifications =new ArrayList<>();
    private List<CvInterests> cvInterestsList = new ArrayList<>();
    private List<CvProjects> cvProjectsArrayList = new ArrayList<>();
    private List<CvAchievemnts> cvAchievemntsArrayList = new ArrayList<>();
    private List<CvLanguages>cvLanguagesArrayList = new ArrayList<>();
    private List<CvReferance> cvReferanceArrayList = new ArrayList<>();
    /**
     * Static, so whichever instance ran onCreate last sets them for every instance; each holds
     * either the user's custom heading from textchangeprefs or an English default, and they are
     * read only while the page is built.
     */
    static String ObjectivesTitle,QualificationsTitle,InterestsTitle,ProjectsTitle,PersonalInfoTitle,ExperienceTitle,ReferenceTitle,AchievementsTitle;
    /**
     * Makes the WebView lay the page out as a desktop browser would: the parenthesised platform
     * part of the user agent is swapped for a desktop one, and wide viewport plus overview mode
     * lay the page out at a wide width and zoom it out to fit. Passing false restores the default
     * agent and turns both layout settings off.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Takes everything from the first "(" through the first ")", e.g. "Mozilla/5.0
                // (Linux; Android 10; X) AppleWebKit" yields "(Linux; Android 10; X)", which
                // replace then turns into "(X11; Linux x86_64)". If "(" is absent, indexOf gives
                // -1 and substring throws; the catch leaves newUserAgent as the unchanged original
                // string.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The platform treats a null user agent as a request for its default string, which
            // undoes an earlier desktop setting.
            newUserAgent = null;
        }
        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        webView.reload();
    }
    /**
     * The three secondary buttons rest behind the main fab and are moved out and back only by
     * showFABMenu and closeFABMenu.
     */
    FloatingActionButton fab, downloadfab, emailfab, sharefab;
    /**
     * True while the three action buttons are moved out; the main fab toggles on it and
     * onBackPressed uses it to close the menu before leaving the screen.
     */
    boolean isFABOpen = false;
    int ads = 0;
    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeBuilder/");
    /**
     * Null until the load callback delivers an ad, and set back to null once the ad is dismissed
     * or fails to show, so each show site checks for null and logs instead.
     */
    InterstitialAd interstitialAd;
    /**
     * Order matters here: listeners are wired first, then headings and section lists are read, and
     * only then is the HTML built, because the builder reads every title field and every list.
     */
    public void onCreate(Bundle bundle) {
		
        super.onCreate(bundle);
        setContentView(R.layout.cvactivity_resume_one);
        fab = findViewById(R.id.fab);
        // Loading is asynchronous, so taps that arrive before the ad is ready just log and
        // continue with their action.
        loadAd();
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);
        // Tapping the main button flips between the open and closed menu states.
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

        // Saving goes through CvRenameDialog, which receives the WebView holding the rendered
        // page.
        downloadfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd != null) {
                    interstitialAd.show(ProfessionalOneGreen.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                // The dialog opens right after show is called, without waiting for the ad to be
                // closed.
                CvRenameDialog cvRenameDialog = new CvRenameDialog();

                cvRenameDialog.showDialog(ProfessionalOneGreen.this, webView);
            }
        });

        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");
                // The dialog stays up until the PDF callback reports success or failure, and both
                // branches dismiss it first.
                final ProgressDialog dialog = new ProgressDialog(ProfessionalOneGreen.this);
                dialog.setMessage("Please wait");
                dialog.show();


                // The PDF is written to the file CvFileUtils.getSavingFile() gives; on success the
                // callback receives the path of the written file, on failure nothing is sent.
                CvPdfView.createWebPrintJob(ProfessionalOneGreen.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {


                    @Override
                    public void success(String path) {
                        dialog.dismiss();
                        File file = new File(path);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("application/pdf");
                        // The recipient field of the mail app is left empty for the user to fill
                        // before sending.
                        String[] to = {};
                        intent.putExtra(Intent.EXTRA_EMAIL, to);
                        // setFlags replaces any flags set before, so the read grant must be added
                        // afterwards with addFlags, as here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // FileProvider turns the file into a content URI under the given
                        // authority; that authority must match the provider declared for the app,
                        // and getUriForFile throws IllegalArgumentException if the file lies
                        // outside the provider's configured paths.
                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(
                                        ProfessionalOneGreen.this,
                                        "com.dorraro.cvcreator.resumemaker.fileprovider",
                                        file));
                        // With no app able to handle ACTION_SEND for a PDF, startActivity throws
                        // ActivityNotFoundException and the ad code below is not reached.
                        startActivity(intent);
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalOneGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }

                    @Override
                    public void failure() {
                        dialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalOneGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });
            }
        });

        // Same flow as the email button, except that no EXTRA_EMAIL array is attached, so any app
        // that accepts a PDF can receive it.
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");

                final ProgressDialog dialog = new ProgressDialog(ProfessionalOneGreen.this);
                dialog.setMessage("Please wait");
                dialog.show();
                CvPdfView.createWebPrintJob(ProfessionalOneGreen.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {

                    @Override
                    public void success(String path) {
                        // Dismissed before the share intent starts so the progress dialog does not
                        // remain over this screen when the user returns.
                        dialog.dismiss();
                        File file = new File(path);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("application/pdf");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        intent.putExtra(Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(
                                        ProfessionalOneGreen.this,
                                        "com.dorraro.cvcreator.resumemaker.fileprovider",
                                        file));
                        // The receiving app reads the PDF through the granted URI; the ad is shown
                        // after the intent is started, on both success and failure.
                        startActivity(intent);
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalOneGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }

                    @Override
                    public void failure() {
                        dialog.dismiss();
                        if (interstitialAd != null) {
                            interstitialAd.show(ProfessionalOneGreen.this);
                        } else {
                            Log.d("TAG", "The interstitial wasn't loaded yet.");
                        }
                    }
                });
            }
        });
		
        // Looked up after the listeners are set; it is used by setDesktopMode and the final load
        // further down this method.
        webView = this.findViewById(R.id.webView);
        // Stored in a static field of CvSettings, so other classes reading that field see this
        // instance; mode 0 is private to the app.
        CvSettings.textchangeSharedPreferences = getSharedPreferences("textchangeprefs", 0);
        CvSettings.textchangeSharedPreferences.edit();
        // An empty or missing preference both yield "", so either case falls back to the default
        // heading; e.g. a saved value "Career Goals" becomes the objectives heading, while ""
        // gives "Objectives".
        if (!CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "").isEmpty()) {
            ObjectivesTitle= CvSettings.textchangeSharedPreferences.getString("objectiveschangetextPref", "");
        }else {
            ObjectivesTitle="Objectives";
        }
        if (!CvSettings. textchangeSharedPreferences.getString("qualificationchangetextPref", "").isEmpty()) {
            QualificationsTitle= CvSettings.textchangeSharedPreferences.getString("qualificationchangetextPref", "");
        }else {
            QualificationsTitle="Qualifications";
        }
        if (!CvSettings.  textchangeSharedPreferences.getString("interestschangetextPref", "").isEmpty()) {
            InterestsTitle= CvSettings.textchangeSharedPreferences.getString("interestschangetextPref", "");
        }else {
            InterestsTitle="Interests";
        }
        if (!CvSettings.  textchangeSharedPreferences.getString("projectschangetextPref", "").isEmpty()) {
            ProjectsTitle= CvSettings.textchangeSharedPreferences.getString("projectschangetextPref", "");
        }else {
            ProjectsTitle="Projects";
        }
        if (!CvSettings.  textchangeSharedPreferences.getString("personalchangetextPref", "").isEmpty()) {
            PersonalInfoTitle= CvSettings.textchangeSharedPreferences.getString("personalchangetextPref", "");
        }else {
            PersonalInfoTitle="Personal Information";
        }
        if (!CvSettings.  textchangeSharedPreferences.getString("experiencechangetextPref", "").isEmpty()) {
            ExperienceTitle= CvSettings.textchangeSharedPreferences.getString("experiencechangetextPref", "");
        }else {
            ExperienceTitle="Experience";
        }
        if (!CvSettings.  textchangeSharedPreferences.getString("referencechangetextPref", "").isEmpty()) {
            ReferenceTitle= CvSettings.textchangeSharedPreferences.getString("referencechangetextPref", "");
        }else {
            ReferenceTitle="References";
        }
        if (!CvSettings.  textchangeSharedPreferences.getString("achichangetextPref", "").isEmpty()) {
            AchievementsTitle= CvSettings.textchangeSharedPreferences.getString("achichangetextPref", "");
        }else {
            AchievementsTitle="Achievements";
        }
        // Shared through a static field of TemplateCatagory; all section JSON below is read from
        // this preferences file.
        TemplateCatagory.personalInfoSharedPreferences = this.getSharedPreferences("PersonalPref", 0);
        TemplateCatagory. personalInfoSharedPreferences.edit();

        // A missing key returns the empty default, for which Gson yields null, so the null check
        // below simply leaves the list empty.
        String experienceresponse=  TemplateCatagory. personalInfoSharedPreferences.getString("experienceKey","");
        List<CvExperience> cvExperienceList =new Gson().fromJson(experienceresponse,
                new TypeToken<List<CvExperience>>() {}.getType());
        if (cvExperienceList!=null){
            for (int i=0;i<cvExperienceList.size();i++){
                // Each entry is rebuilt through the model constructor, so the field list holds new
                // objects with only these five values carried over.
                CvExperience experience =new CvExperience(cvExperienceList.get(i).getCompanyname(),
                        cvExperienceList.get(i).getDesignation(),
                        cvExperienceList.get(i).getStartDate(),
                        cvExperienceList.get(i).getEndDate(),
                        cvExperienceList.get(i).getJobDescription());
                cvExperiences.add(experience);

            }
        }
        // Management skills carry a single text value each; they are later rendered in the same
        // Key Skills list as technical skills.
        String Managmentkillrespnse=   TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey","");
        List<CvManagmentSkills> cvManagmentSkillsList =new Gson().fromJson(Managmentkillrespnse,
                new TypeToken<List<CvManagmentSkills>>() {}.getType());
        if (cvManagmentSkillsList!=null){
            for (int i=0;i<cvManagmentSkillsList.size();i++){
                CvManagmentSkills cvManagmentSkills =new CvManagmentSkills(cvManagmentSkillsList.get(i).getManagmentskill());
                cvManagmentSkillsses.add(cvManagmentSkills);

            }
        }
        String qualificationresponse=  TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey","");
        List<CvQualification> cvQualificationsList =new Gson().fromJson(qualificationresponse,
                new TypeToken<List<CvQualification>>() {}.getType());
        if (cvQualificationsList!=null){
            for (int i=0;i<cvQualificationsList.size();i++){
                CvQualification cvQualification =new CvQualification(cvQualificationsList.get(i).getDegreeName(),
                        cvQualificationsList.get(i).getInstituteName(),
                        cvQualificationsList.get(i).getStartDate(),
                        cvQualificationsList.get(i).getEndDate());
                cvQualifications.add(cvQualification);

            }
        }
        // The skill percentage is copied into the model, but the page built below writes only the
        // skill name.
        String techniqulskillresponse=   TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey","");
        List<CvTechniqalSkills> cvTechniqalSkillsList =new Gson().fromJson(techniqulskillresponse,
                new TypeToken<List<CvTechniqalSkills>>() {}.getType());
        if (cvTechniqalSkillsList!=null){
            for (int i=0;i<cvTechniqalSkillsList.size();i++){
                CvTechniqalSkills cvTechniqalSkills =new CvTechniqalSkills(cvTechniqalSkillsList.get(i).gettechniqalskill(),
                        cvTechniqalSkillsList.get(i).getSkillpercentage());
                technicalskills.add(cvTechniqalSkills);

            }
        }
        // Interests hold only a name and become bullet items in their own section.
        String interestskill =   TemplateCatagory.personalInfoSharedPreferences.getString("interestKey","");
        List<CvInterests> cvInterests =new Gson().fromJson(interestskill,
                new TypeToken<List<CvInterests>>() {}.getType());
        if (cvInterests!=null){
            for (int i=0;i<cvInterests.size();i++){
                CvInterests cvInterests1 =new CvInterests(cvInterests.get(i).getinterestname());
                cvInterestsList.add(cvInterests1);

            }
        }
        // Projects keep name, description, dates and URL; the URL and description are optional
        // when rendered.
        String projectskill =   TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey","");
        List<CvProjects> projectsList =new Gson().fromJson(projectskill,
                new TypeToken<List<CvProjects>>() {}.getType());
        if (projectsList!=null){
            for (int i=0;i<projectsList.size();i++){
                CvProjects projects =new CvProjects(projectsList.get(i).getProjectName(),projectsList.get(i).getProjectDescription(),
                        projectsList.get(i).getStartDate(),projectsList.get(i).getEndDate(),projectsList.get(i).getProjectUrl());
                cvProjectsArrayList.add(projects);

            }
        }

        // Achievements keep title, date, organisation and description, and the page shows them in
        // the order title, organisation, date.
        String achi =   TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey","");
        List<CvAchievemnts> achievemntsList =new Gson().fromJson(achi,
                new TypeToken<List<CvAchievemnts>>() {}.getType());
        if (achievemntsList!=null){
            for (int i=0;i<achievemntsList.size();i++){
                CvAchievemnts cvAchievemnts =new CvAchievemnts(achievemntsList.get(i).getAchiTitle(),
                        achievemntsList.get(i).getAchiDate(),
                        achievemntsList.get(i).getAchiOriginization(),
                        achievemntsList.get(i).getAchiDesc());
                cvAchievemntsArrayList.add(cvAchievemnts);
            }
        }
        // Languages keep a name and an expertise value; only the name reaches the page.
        String languageskill =   TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey","");
        List<CvLanguages> cvLanguagesList =new Gson().fromJson(languageskill,
                new TypeToken<List<CvLanguages>>() {}.getType());
        if (cvLanguagesList!=null){
            for (int i=0;i<cvLanguagesList.size();i++){
                CvLanguages cvLanguages =new CvLanguages(cvLanguagesList.get(i).getLanguage(),
                        cvLanguagesList.get(i).getExperties());
                cvLanguagesArrayList.add(cvLanguages);

            }
        }
        // References are copied here even when TemplateCatagory.demand is set; that flag decides
        // later whether they are written out.
        String refskill =   TemplateCatagory.personalInfoSharedPreferences.getString("RefKey","");
        List<CvReferance> cvReferanceList =new Gson().fromJson(refskill,
                new TypeToken<List<CvReferance>>() {}.getType());
        if (cvReferanceList!=null){
            for (int i=0;i<cvReferanceList.size();i++){
                CvReferance cvReferance =new CvReferance(cvReferanceList.get(i).getReferanceName(),
                        cvReferanceList.get(i).getRaferanceDesignation(),
                        cvReferanceList.get(i).getReferancePhone(),
                        cvReferanceList.get(i).getReferanceEmail(),
                        cvReferanceList.get(i).getReferanceOrginization());
                cvReferanceArrayList.add(cvReferance);
            }
        }


        // Every fragment below is appended in page order; user text always enters as a
        // String.format argument, and a bare % sign in a template string would make format throw,
        // which is why the fixed markup contains none.
        StringBuilder HTMLbuilder = new StringBuilder();
        // Applied before the page is loaded at the end of this method, so the résumé is laid out
        // at desktop width from its first load.
        setDesktopMode(webView, true);
        //Header
        HTMLbuilder.append(String.format(
                "<!DOCTYPE html>\n" +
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
                        "<div id=\"headshot\" class=\"quickFade\">\n" +
                        ""
        ));


        // The image tag is written only when a picture path is set; the headshot div is closed by
        // the next append either way, so the markup stays balanced.
        if (TemplateCatagory.profilepictirepath!=null){
            HTMLbuilder.append(String.format("<img src=\"%s\" alt=\"Profile Picture\" />\n","file:///"+TemplateCatagory.profilepictirepath));
        }


        //Personal Details
        HTMLbuilder.append(String.format(
                "</div>\n" +
                        "<div id=\"name\">\n" +
                        "<h1 class=\"quickFade delayTwo\">%s</h1>\n" +
                        "</div>\n" +
                        "<div id=\"contactDetails\" class=\"quickFade delayFour\">\n" +
                        "<ul>\n" +
                        "<li><span style=\"font-weight:bold;\">Email:</span> %s</li>\n",
                escapeHtml(TemplateCatagory.cvPersonals.get(0).getFullname()),
                escapeHtml(TemplateCatagory.cvPersonals.get(0).getEmail())));

        // Website is optional and its row is left out when empty; getWebsite must return non-null
        // here or isEmpty throws.
        if (!   TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()){

            HTMLbuilder.append(String.format(
                    "<li><span style=\"font-weight:bold;\">Website:</span> %s</li>\n", escapeHtml(TemplateCatagory.cvPersonals.get(0).getWebsite())));
        }
        // Mobile always appears and this fragment closes the contact list and the whole header
        // block.
        HTMLbuilder.append(String.format(
                "<li><span style=\"font-weight:bold;\">Mobile:</span> %s</li>\n" +
                        "</ul>\n" +
                        "</div>\n" +
                        "<div class=\"clear\"></div>\n" +
                        "</div>\n", escapeHtml(TemplateCatagory.cvPersonals.get(0).getPhone())
        ));


        // The objective section is written whatever the career objective holds, so it appears even
        // when that text is empty.
        HTMLbuilder.append(String.format(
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
                        "</section>\n",
                escapeHtml(ObjectivesTitle),
                escapeHtml(TemplateCatagory.cvPersonals.get(0).getCareerobjective())));

        //Experience
        if (cvExperiences.size() != 0) {
            // All experience entries share one article block opened just below; designation is the
            // heading and company the sub-line, while start and end dates are not written in this
            // section.
            HTMLbuilder.append(String.format(
                    "<section>\n" +
                            "<div class=\"sectionTitle\">\n" +
                            "<h1>%s</h1>\n" +
                            "</div>\n" +
                            "<div class=\"sectionContent\">\n",
                    escapeHtml(ExperienceTitle)));

            HTMLbuilder.append(String.format("\n" +
                    "<article>\n"));
            for (CvExperience experience : cvExperiences) {
                HTMLbuilder.append(String.format(
                        "<h2>%s</h2>\n" +
                                "<p class=\"subDetails\">%s</p>\n",
                        escapeHtml(experience.getDesignation()),
                        escapeHtml(experience.getCompanyname())));
                // The description paragraph is added only when non-empty; getJobDescription must
                // be non-null.
                if (!experience.getJobDescription().isEmpty()){
                    HTMLbuilder.append(String.format("<p style=\"margin-top:5px;\">%s</p>\n",escapeHtml(experience.getJobDescription())));
                }

            }
            HTMLbuilder.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));
        }

        // One section with the fixed heading Key Skills covers both lists, appearing when either
        // has entries; management skills come first, then technical skills, as plain bullet items.
        if (cvManagmentSkillsses.size() != 0 || technicalskills.size() != 0) {
            HTMLbuilder.append(String.format(
                    "<section>\n" +
                            "<div class=\"sectionTitle\">\n" +
                            "<h1>Key Skills</h1>\n" +
                            "</div>\n" +
                            "<div class=\"sectionContent\">\n" +
                            "<ul class=\"keySkills\">\n"));

            if (cvManagmentSkillsses.size() != 0) {
                for (CvManagmentSkills cvManagmentSkills : cvManagmentSkillsses) {
                    HTMLbuilder.append(String.format("<li>%s</li>\n",
                            escapeHtml(cvManagmentSkills.getManagmentskill())));

                }


            }
            if (technicalskills.size() != 0) {
                for (CvTechniqalSkills cvTechniqalSkills : technicalskills) {
                    HTMLbuilder.append(String.format(
                            "<li>%s</li>\n", escapeHtml(cvTechniqalSkills.gettechniqalskill())));

                }
            }

            HTMLbuilder.append(String.format(
                    "</ul>\n" +
                            "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));

        }
        //Qualification
        if (cvQualifications.size() != 0) {

            // Each qualification writes degree, institute and a "start - end" line, e.g. "2015 -
            // 2019", all inside one shared article.
            HTMLbuilder.append(String.format(
                    "<section>\n" +
                            "<div class=\"sectionTitle\">\n" +
                            "<h1>%s</h1>\n" +
                            "</div>\n" +
                            "<div class=\"sectionContent\">\n" +
                            "<article>\n",
                    escapeHtml(QualificationsTitle)));


            for (CvQualification qualification : cvQualifications) {
                HTMLbuilder.append(String.format(
                        "<h2>%s</h2>\n" +
                                "<p class=\"subDetails\">%s</p>\n" +
                                "<p>%s - %s</p>",
                        escapeHtml(qualification.getDegreeName()),
                        escapeHtml(qualification.getInstituteName()),
                        escapeHtml(qualification.getStartDate()),
                        escapeHtml(qualification.getEndDate())));

            }
            HTMLbuilder.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));

        }
        //CvProjects
        if (cvProjectsArrayList.size() != 0) {

            // Projects use the custom heading; each entry gets its name, then an optional URL
            // line, a date range, and an optional description.
            HTMLbuilder.append(String.format(
                    "<section>\n" +
                            "<div class=\"sectionTitle\">\n" +
                            "<h1>%s</h1>\n" +
                            "</div>\n" +
                            "<div class=\"sectionContent\">\n" +
                            "<article>\n",
                    escapeHtml(ProjectsTitle)));


            for (CvProjects projects : cvProjectsArrayList) {
                HTMLbuilder.append(String.format(
                        "<h2>%s</h2>\n",
                        escapeHtml(projects.getProjectName())));
                // The URL is written as blue text, not as a link, and only when non-empty.
                if (!projects.getProjectUrl().isEmpty()){
                    HTMLbuilder.append(String.format("<p class=\"subDetails\" style=\"color:Blue;\">%s</p>\n",escapeHtml(projects.getProjectUrl())));

                }

                HTMLbuilder.append(String.format(
                        "<p>%s - %s</p>\n", escapeHtml(projects.getStartDate()),escapeHtml(projects.getEndDate())));
                // The negative top margin pulls the description up under the date line.
                if (!projects.getProjectDescription().isEmpty()){
                    HTMLbuilder.append(String.format(
                            "<p style=\"margin-top:-15px;\">%s</p>",
                            escapeHtml(projects.getProjectDescription())));
                }

            }

            HTMLbuilder.append(String.format("</article>\n" +
                    "</div>\n" +
                    "<div class=\"clear\"></div>\n" +
                    "</section>\n"));

        }

        // Interests reuse the keySkills list styling, one bullet per interest.
        if (cvInterestsList.size() != 0) {
            HTMLbuilder.append(String.format(
                    "<section>\n" +
                            "<div class=\"sectionTitle\">\n" +
                            "<h1>%s</h1>\n" +
                            "</div>\n" +
                            "<div class=\"sectionContent\">\n" +
                            "<ul class=\"keySkills\">\n",
                    escapeHtml(InterestsTitle)));

            for (CvInterests interests : cvInterestsList) {
                HTMLbuilder.append(String.format("<li>%s</li>\n",
                        escapeHtml(interests.getinterestname())));
            }
            HTMLbuilder.append(String.format(
                    "</ul>\n" +
                            "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));

        }
        //Achievements
        if (cvAchievemntsArrayList.size() != 0) {
            // Achievements print title, organisation and date in that order, with the description
            // added only when it is non-empty.
            HTMLbuilder.append(String.format(
                    "<section>\n" +
                            "<div class=\"sectionTitle\">\n" +
                            "<h1>%s</h1>\n" +
                            "</div>\n" +
                            "<div class=\"sectionContent\">\n" +
                            "<article>\n",
                    escapeHtml(AchievementsTitle)));

            for (CvAchievemnts cvAchievemnts : cvAchievemntsArrayList) {
                HTMLbuilder.append(String.format(
                        "<h2>%s</h2>\n" +
                                "<p class=\"subDetails\">%s</p>\n" +
                                "<p>%s</p>\n",
                        escapeHtml(cvAchievemnts.getAchiTitle()),
                        escapeHtml(cvAchievemnts.getAchiOriginization()),
                        escapeHtml(cvAchievemnts.getAchiDate())));
                if (!cvAchievemnts.getAchiDesc().isEmpty()){
                    HTMLbuilder.append(String.format(
                            "<p style=\"margin-top:-15px;\">%s</p>",
                            escapeHtml(cvAchievemnts.getAchiDesc())));
                }

            }

            HTMLbuilder.append(String.format(
                    "</article>\n" +
                            "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));

        }

        // Languages use a fixed heading rather than a custom one, and each bullet carries only the
        // language name.
        if (cvLanguagesArrayList.size() != 0) {
            HTMLbuilder.append(String.format(
                    "<section>\n" +
                            "<div class=\"sectionTitle\">\n" +
                            "<h1>Languages</h1>\n" +
                            "</div>\n" +
                            "<div class=\"sectionContent\">\n" +
                            "<ul class=\"keySkills\">\n"));

            for (CvLanguages cvLanguages : cvLanguagesArrayList) {
                HTMLbuilder.append(String.format("<li>%s</li>\n",
                        escapeHtml(cvLanguages.getLanguage())));
            }
            HTMLbuilder.append(String.format(
                    "</ul>\n" +
                            "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
        }
        // The personal details section appears whenever cvPersonals has entries; each field
        // becomes a bold label with its value.
        if (   TemplateCatagory. cvPersonals.size()!=0){
            HTMLbuilder.append(String.format(
                    "<section>\n" +
                            "<div class=\"sectionTitle\">\n" +
                            "<h1>%s</h1>\n" +
                            "</div>\n" +
                            "<div class=\"sectionContent\">\n" +
                            "<ul class=\"keypersonal\">\n",escapeHtml(PersonalInfoTitle)));

            // Each row is written only when the matching field of the first entry is non-empty,
            // while the printed value comes from the current loop entry.
            for (CvPersonal cvPersonal : TemplateCatagory.cvPersonals) {

                if (!TemplateCatagory. cvPersonals.get(0).getFatherName().isEmpty()){
                    HTMLbuilder.append(String.format(
                            "<li><span style=\"font-weight:bold;\">Father Name:</span> %s</li>\n",
                            escapeHtml(cvPersonal.getFatherName())));
                }
                if (!TemplateCatagory.  cvPersonals.get(0).getDOB().isEmpty()){
                    HTMLbuilder.append(String.format(
                            "<li><span style=\"font-weight:bold;\">Date Of Birth:</span> %s</li>\n",
                            escapeHtml(cvPersonal.getDOB())));
                }
                if (!TemplateCatagory.  cvPersonals.get(0).getNIC().isEmpty()){
                    HTMLbuilder.append(String.format(
                            "<li><span style=\"font-weight:bold;\">CNIC:</span> %s</li>\n",
                            escapeHtml(cvPersonal.getNIC())));
                }
                if (!TemplateCatagory.  cvPersonals.get(0).getNationality().isEmpty()){
                    HTMLbuilder.append(String.format(
                            "<li><span style=\"font-weight:bold;\">Nationality:</span> %s</li>\n",
                            escapeHtml(cvPersonal.getNationality())));
                }
                if (!TemplateCatagory.  cvPersonals.get(0).getMaritalStatus().isEmpty()){
                    HTMLbuilder.append(String.format(
                            "<li><span style=\"font-weight:bold;\">Martial Status:</span> %s</li>\n",
                            escapeHtml(cvPersonal.getMaritalStatus())));
                }

                if (!TemplateCatagory. cvPersonals.get(0).getReligion().isEmpty()){
                    HTMLbuilder.append(String.format(
                            "<li><span style=\"font-weight:bold;\">Religion:</span> %s</li>\n",
                            escapeHtml(cvPersonal.getReligion())));
                }

                if (!TemplateCatagory.  cvPersonals.get(0).getAddress().isEmpty()){
                    HTMLbuilder.append(String.format(
                            "<li><span style=\"font-weight:bold;\">Address:</span> %s</li>\n",
                            escapeHtml(cvPersonal.getAddress())));
                }
            }

            HTMLbuilder.append(String.format(
                    "</ul>\n" +
                            "</div>\n" +
                            "<div class=\"clear\"></div>\n" +
                            "</section>\n"));
        }

        // The references section header is always written, even when there are no references.
        HTMLbuilder.append(String.format(
                "<section>\n" +
                        "<div class=\"sectionTitle\">\n" +
                        "<h1>%s</h1>\n" +
                        "</div>\n" +
                        "<div class=\"sectionContent\">\n" +
                        "<article>\n",escapeHtml(ReferenceTitle)));

        // When demand is false every stored reference is listed with name, designation, phone,
        // email and organisation; the negative margins tighten the spacing between those lines.
        if (!TemplateCatagory.demand){

            for (CvReferance cvReferance : cvReferanceArrayList) {
                HTMLbuilder.append(String.format(
                        "<h2>%s</h2>\n" +
                                "<p class=\"subDetails\">%s</p>\n" +
                                "<p>%s</p><p style=\"margin-top:-20px;\">%s</p>\n" +
                                "<p style=\"margin-top:-16px;\">%s</p>",
                        escapeHtml(cvReferance.getReferanceName()),
                        escapeHtml(cvReferance.getRaferanceDesignation()),
                        escapeHtml(cvReferance.getReferancePhone()),
                        escapeHtml(cvReferance.getReferanceEmail()),
                        escapeHtml(cvReferance.getReferanceOrginization())));

            }
        }else if (TemplateCatagory.demand ) {
            // With demand set, the single placeholder heading replaces all reference entries.
            HTMLbuilder.append(String.format(
                    "<h2>Request On Demand</h2>\n"));



        }
        // Closes the references section and the document; this is the last fragment appended
        // before loading.
        HTMLbuilder.append(String.format(
                "</article>\n" +
                        "</div>\n" +
                        "<div class=\"clear\"></div>\n" +
                        "</section>\n" +
                        "</body>\n" +
                        "</html>"));

        // The page is passed as a string with a null base URL; the stylesheet and picture are
        // referenced by absolute file URLs, so they do not depend on a base.
        webView.loadDataWithBaseURL(null, HTMLbuilder.toString(), "text/html",
                "utf-8", null);
    }

    /**
     * Builds a PDF and then offers to open it. The prompt names the file,
     * whose name comes from CvFileUtils.getSavingFile().
     */
    public void createWebPrintJob(WebView webView) {
        final ProgressDialog dialog = new ProgressDialog(ProfessionalOneGreen.this);
        dialog.setMessage("Please wait");
        dialog.show();
        // Uses the same output file source as the email and share buttons; on success the user is
        // asked whether to open the written PDF, on failure only the dialog is closed.
        CvPdfView.createWebPrintJob(this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
            @Override
            public void success(String path) {
                dialog.dismiss();
                CvPdfView.openPdfFile(ProfessionalOneGreen.this , getString(R.string.app_name), "Do you want to open the pdf file? " + new File(path).getName(), path);
            }

            @Override
            public void failure() {
                dialog.dismiss();
            }
        });

    }

    /**
     * Each action button slides up by a larger dimension resource, standard_55, standard_105, then
     * standard_155, so the three stack above the main button without overlapping.
     */
    public void showFABMenu() {
        isFABOpen = true;
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));

    }

    /**
     * Translation 0 returns each button to its resting place behind the main button.
     */
    public void closeFABMenu() {
        isFABOpen = false;
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);
    }

    /**
     * Back first closes an open action menu; only when it is closed does it leave the screen.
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
     * Inflates the save menu whose download item is handled below; returning true makes the menu
     * show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        switch (id) {
            case R.id.download:

                if (interstitialAd != null) {
                    interstitialAd.show(ProfessionalOneGreen.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                // The rename dialog is only offered at API level 19 or newer; on older releases
                // the tap still counts as handled and only the ad is attempted.
                if (Build.VERSION.SDK_INT >= 19) {
                    CvRenameDialog cvRenameDialog = new CvRenameDialog();

                    cvRenameDialog.showDialog(ProfessionalOneGreen.this, webView);
                }
                // Returns true whether or not the dialog was shown, so the item is not passed to
                // the superclass.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Encodes <, >, &, quotes and apostrophes as entities, e.g. "R&D <Lead>" becomes "R&amp;D
     * &lt;Lead&gt;", so user text is shown as text rather than parsed as markup; null input
     * returns null.
     */
    private static String escapeHtml(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Within this class it is called only from onCreate, so at most one ad is loaded per created
     * instance.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad unit id comes from the interstial_id string resource; the callbacks run later,
        // after onCreate has returned.
        InterstitialAd.load(this, getResources().getString(R.string.interstial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd Ad) {
                        // The full-screen callback is attached as soon as the ad arrives, so every
                        // later show reports dismissal and failure back here.
                        interstitialAd = Ad;
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Once the ad has been shown and closed it cannot be reused, so
                                // the field is cleared and later actions skip the ad.
                                interstitialAd = null;
                                if (ads == 1 || ads == 2 || ads == 3 || ads == 5) {

                                }
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A show failure also clears the field, so the next action logs
                                // instead of trying the same ad again.
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {


                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves the field null, so every action proceeds without an
                        // ad.
                        interstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                    }
                });
    }
}
