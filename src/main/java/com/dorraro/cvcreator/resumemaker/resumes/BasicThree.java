/*
 * onCreate starts loading an ad, wires the buttons, fills the section titles and the nine lists
 * from shared preferences, switches the WebView to desktop mode and loads the HTML that buildPage
 * assembles. buildPage depends on readTitles and readSections having run and on
 * TemplateCatagory.cvPersonals holding an entry. Two output paths share the WebView. download
 * shows a ready ad and opens the rename dialog, which leads to createWebPrintJob. send prints a
 * PDF and passes it on with an ACTION_SEND intent. interstitialAd and isFABOpen are the state that
 * the callbacks and handlers read and change.
 */
package com.dorraro.cvcreator.resumemaker.resumes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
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
 * The "Three" resume template: the saved sections laid out as one column of titled blocks around
 * the resumeThree stylesheet, without a photo. It offers download, email and share actions from a
 * floating button menu and the download menu item. ResumeThree adds the photo; the colour variants
 * only name another stylesheet.
 */
public class BasicThree extends AppCompatActivity {
    /**
     * The same view is shown on screen and printed to PDF by send and createWebPrintJob.
     */
    WebView webView;
    /**
     * The fab click handler and onBackPressed both read this flag to decide whether to open or
     * close the three action buttons.
     */
    boolean isFABOpen = false;

    /**
     * readTitles sets these titles, and it must run before buildPage reads them.
     */
    String ObjectivesTitle, QualificationsTitle, InterestsTitle, ProjectsTitle, PersonalInfoTitle, ExperienceTitle,
            ReferenceTitle, AchievementsTitle;

    /**
     * The lists start empty and only read appends to them. Since onCreate reads each key once per
     * activity instance, no entry is duplicated.
     */
    private List<CvExperience> cvExperiences = new ArrayList<>();
    private List<CvManagmentSkills> cvManagmentSkills = new ArrayList<>();
    private List<CvTechniqalSkills> technicalskills = new ArrayList<>();
    private List<CvQualification> cvQualifications = new ArrayList<>();
    private List<CvInterests> cvInterestsList = new ArrayList<>();
    private List<CvProjects> cvProjectsList = new ArrayList<>();
    private List<CvAchievemnts> cvAchievemntsList = new ArrayList<>();
    private List<CvLanguages> cvLanguagesList = new ArrayList<>();
    private List<CvReferance> cvReferanceList = new ArrayList<>();

    FloatingActionButton fab, downloadfab, emailfab, sharefab;

    /**
     * This is null until loadAd's callback delivers an ad, and it is set back to null once that ad
     * is dismissed or fails to show.
     */
    InterstitialAd interstitialAd;

    /** The stylesheet the page links; each colour variant names its own. */
    protected String stylesheet() {
        // Subclasses override this to link a different stylesheet. The URL is absolute, so it does
        // not depend on the null base URL used when loading.
        return "file:///android_asset/resumeThree/style.css";
    }

    /** The photo block at the top of the page; the basic template has none. */
    protected String headshot() {
        // buildPage inserts this string before the name as raw HTML without encoding, so an
        // override must return markup that is already escaped.
        return "";
    }

    /**
     * Makes the WebView pose as a desktop browser, so the page is laid out at desktop width as it
     * is printed. Only the first parenthesised group of the user agent is swapped.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {
        // This starts from the current agent, so if the parsing below throws, the agent is set
        // back unchanged.
        String newUserAgent = webView.getSettings().getUserAgentString();
        if (enabled) {
            try {
                String ua = webView.getSettings().getUserAgentString();
                // Example: "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36" becomes
                // "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36". With no "(" or no ")",
                // indexOf returns -1, substring throws, and the catch keeps the old agent.
                String androidOSString = ua.substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = ua.replace(androidOSString, "(X11; Linux x86_64)");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Passing null to setUserAgentString restores the WebView's default agent.
            newUserAgent = null;
        }
        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setUseWideViewPort(enabled);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        webView.reload();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The five views looked up below must exist in this layout, or findViewById returns null
        // and the listener setup throws.
        setContentView(R.layout.cvactivity_resume_two);

        // The ad loads asynchronously. download shows it only if loading has finished by the time
        // it is tapped.
        loadAd();
        fab = findViewById(R.id.fab);
        downloadfab = findViewById(R.id.downloadfab);
        emailfab = findViewById(R.id.emailfab);
        sharefab = findViewById(R.id.sharefab);
        webView = findViewById(R.id.webView);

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
                download();
            }
        });
        emailfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // send(true) adds the email extra. The share button below sends the same PDF
                // intent without it.
                send(true);
            }
        });
        sharefab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send(false);
            }
        });

        // readTitles and readSections fill the fields that buildPage reads, so they must come
        // first.
        readTitles();
        readSections();
        setDesktopMode(webView, true);
        webView.loadDataWithBaseURL(null, buildPage(), "text/html", "utf-8", null);
    }

    /** Section titles from the settings screen; an empty one keeps the default. */
    private void readTitles() {
        // The preferences go into CvSettings' static field, which title reads. Every title call
        // depends on this assignment.
        CvSettings.textchangeSharedPreferences = getSharedPreferences("textchangeprefs", MODE_PRIVATE);
        ObjectivesTitle = title("objectiveschangetextPref", "Objectives");
        QualificationsTitle = title("qualificationchangetextPref", "Qualifications");
        InterestsTitle = title("interestschangetextPref", "Interests");
        ProjectsTitle = title("projectschangetextPref", "Projects");
        PersonalInfoTitle = title("personalchangetextPref", "Personal Information");
        ExperienceTitle = title("experiencechangetextPref", "Experience");
        ReferenceTitle = title("referencechangetextPref", "References");
        AchievementsTitle = title("achichangetextPref", "Achievements");
    }

    private String title(String key, String defaultTitle) {
        String title = CvSettings.textchangeSharedPreferences.getString(key, "");
        // A stored "" gives the default, so "Objectives" stays "Objectives"; a stored "Goals"
        // replaces it. A title of only spaces is not empty and is used as it is.
        return title.isEmpty() ? defaultTitle : title;
    }

    /** Reads every list section that the editor saved as JSON in "PersonalPref". */
    private void readSections() {
        // The static field is assigned here because read looks the keys up through it.
        TemplateCatagory.personalInfoSharedPreferences = getSharedPreferences("PersonalPref", MODE_PRIVATE);
        // Each anonymous TypeToken keeps the element type, so Gson builds CvExperience objects
        // rather than generic maps.
        read("experienceKey", new TypeToken<List<CvExperience>>() {}, cvExperiences);
        read("ManagmentSkillKey", new TypeToken<List<CvManagmentSkills>>() {}, cvManagmentSkills);
        read("technicalskillKey", new TypeToken<List<CvTechniqalSkills>>() {}, technicalskills);
        read("qualificationKey", new TypeToken<List<CvQualification>>() {}, cvQualifications);
        read("interestKey", new TypeToken<List<CvInterests>>() {}, cvInterestsList);
        read("ProjectsKey", new TypeToken<List<CvProjects>>() {}, cvProjectsList);
        read("AchiKey", new TypeToken<List<CvAchievemnts>>() {}, cvAchievemntsList);
        read("LanguageKey", new TypeToken<List<CvLanguages>>() {}, cvLanguagesList);
        read("RefKey", new TypeToken<List<CvReferance>>() {}, cvReferanceList);
    }

    /** A section that was never saved reads as "", which Gson turns into null: it stays empty. */
    private <T> void read(String key, TypeToken<List<T>> type, List<T> into) {
        // Malformed JSON under a key makes fromJson throw, and nothing here catches it, so
        // onCreate would not finish.
        List<T> saved = new Gson().fromJson(TemplateCatagory.personalInfoSharedPreferences.getString(key, ""), type.getType());
        if (saved != null) {
            into.addAll(saved);
        }
    }

    private String buildPage() {
        // Only the first entry is used. The list must hold at least one, or get(0) throws before
        // any HTML is built.
        CvPersonal personal = TemplateCatagory.cvPersonals.get(0);
        StringBuilder sb = new StringBuilder();
        // The three placeholders are the stylesheet URL, the raw headshot markup and the encoded
        // full name. Every user value on the page goes through htmlEncode, so "R&D" appears as
        // "R&amp;D" and prints as text.
        sb.append(String.format("<!DOCTYPE html>\n<html>\n<head>\n" +
                "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />\n" +
                "<title>Resume</title>\n" +
                "<link type=\"text/css\" rel=\"stylesheet\" href=\"%s\" />\n" +
                "</head><body><div id=\"resume\"><div class=\"header\">%s<h1>%s</h1><ul class=\"contact\">",
                stylesheet(), headshot(), TextUtils.htmlEncode(personal.getFullname())));
        // Calling isEmpty directly relies on CvPersonal's rule that optional fields are empty
        // rather than null.
        if (!personal.getAddress().isEmpty()) {
            sb.append(String.format("<li>%s</li>", TextUtils.htmlEncode(personal.getAddress())));
        }
        // Phone and email are always printed, even when empty, which then gives empty list items.
        sb.append(String.format("<li>%s</li><li>%s</li>", TextUtils.htmlEncode(personal.getPhone()), TextUtils.htmlEncode(personal.getEmail())));
        if (!personal.getWebsite().isEmpty()) {
            sb.append(String.format("<li>%s</li>", TextUtils.htmlEncode(personal.getWebsite())));
        }
        sb.append("</ul></div>");
        if (!personal.getCareerobjective().isEmpty()) {
            // section() opens a div that it leaves unclosed, so each block must append its own
            // closing </div>, as this line does.
            sb.append(section(ObjectivesTitle)).append(String.format("<p>%s</p></div>", TextUtils.htmlEncode(personal.getCareerobjective())));
        }
        // A section with an empty list is skipped entirely, so no heading is left standing alone.
        if (cvExperiences.size() != 0) {
            sb.append(section(ExperienceTitle));
            for (CvExperience cvExperience : cvExperiences) {
                // The designation becomes the heading and the company the line under it, the
                // reverse of the constructor order.
                sb.append(String.format("<div class=\"item\"><h3>%s</h3><p class=\"place\">%s</p><p class=\"dates\">%s - %s</p>",
                        TextUtils.htmlEncode(cvExperience.getDesignation()), TextUtils.htmlEncode(cvExperience.getCompanyname()), TextUtils.htmlEncode(cvExperience.getStartDate()), TextUtils.htmlEncode(cvExperience.getEndDate())));
                if (!cvExperience.getJobDescription().isEmpty()) {
                    sb.append(String.format("<p>%s</p>", TextUtils.htmlEncode(cvExperience.getJobDescription())));
                }
                sb.append("</div>");
            }
            sb.append("</div>");
        }
        if (cvQualifications.size() != 0) {
            sb.append(section(QualificationsTitle));
            for (CvQualification cvQualification : cvQualifications) {
                sb.append(String.format("<div class=\"item\"><h3>%s</h3><p class=\"place\">%s</p><p class=\"dates\">%s - %s</p></div>",
                        TextUtils.htmlEncode(cvQualification.getDegreeName()), TextUtils.htmlEncode(cvQualification.getInstituteName()), TextUtils.htmlEncode(cvQualification.getStartDate()),
                        TextUtils.htmlEncode(cvQualification.getEndDate())));
            }
            sb.append("</div>");
        }
        // The Skills block appears if any of the three lists has entries. Its title is fixed
        // rather than taken from settings, and only non-empty lists get a sub-heading.
        if (technicalskills.size() != 0 || cvManagmentSkills.size() != 0 || cvLanguagesList.size() != 0) {
            sb.append(section("Skills"));
            if (technicalskills.size() != 0) {
                sb.append("<h3>Technical Skills</h3><ul class=\"list\">");
                for (CvTechniqalSkills technicalSkill : technicalskills) {
                    // "%%" emits a literal percent sign, so a stored "80" prints as "80%".
                    sb.append(String.format("<li>%s <span class=\"level\">%s%%</span></li>", TextUtils.htmlEncode(technicalSkill.gettechniqalskill()),
                            TextUtils.htmlEncode(technicalSkill.getSkillpercentage())));
                }
                sb.append("</ul>");
            }
            if (cvManagmentSkills.size() != 0) {
                sb.append("<h3>Management Skills</h3><ul class=\"list\">");
                for (CvManagmentSkills managmentSkill : cvManagmentSkills) {
                    sb.append(String.format("<li>%s</li>", TextUtils.htmlEncode(managmentSkill.getManagmentskill())));
                }
                sb.append("</ul>");
            }
            if (cvLanguagesList.size() != 0) {
                sb.append("<h3>Languages</h3><ul class=\"list\">");
                for (CvLanguages language : cvLanguagesList) {
                    sb.append(String.format("<li>%s <span class=\"level\">%s</span></li>", TextUtils.htmlEncode(language.getLanguage()), TextUtils.htmlEncode(language.getExperties())));
                }
                sb.append("</ul>");
            }
            sb.append("</div>");
        }
        if (cvProjectsList.size() != 0) {
            sb.append(section(ProjectsTitle));
            for (CvProjects project : cvProjectsList) {
                sb.append(String.format("<div class=\"item\"><h3>%s</h3><p class=\"dates\">%s - %s</p>", TextUtils.htmlEncode(project.getProjectName()),
                        TextUtils.htmlEncode(project.getStartDate()), TextUtils.htmlEncode(project.getEndDate())));
                // The URL is printed as plain text, not as a link.
                if (!project.getProjectUrl().isEmpty()) {
                    sb.append(String.format("<p class=\"place\">%s</p>", TextUtils.htmlEncode(project.getProjectUrl())));
                }
                if (!project.getProjectDescription().isEmpty()) {
                    sb.append(String.format("<p>%s</p>", TextUtils.htmlEncode(project.getProjectDescription())));
                }
                sb.append("</div>");
            }
            sb.append("</div>");
        }
        if (cvAchievemntsList.size() != 0) {
            sb.append(section(AchievementsTitle));
            for (CvAchievemnts achievement : cvAchievemntsList) {
                // An achievement has one date, not a range like the other items.
                sb.append(String.format("<div class=\"item\"><h3>%s</h3><p class=\"place\">%s</p><p class=\"dates\">%s</p>",
                        TextUtils.htmlEncode(achievement.getAchiTitle()), TextUtils.htmlEncode(achievement.getAchiOriginization()), TextUtils.htmlEncode(achievement.getAchiDate())));
                if (!achievement.getAchiDesc().isEmpty()) {
                    sb.append(String.format("<p>%s</p>", TextUtils.htmlEncode(achievement.getAchiDesc())));
                }
                sb.append("</div>");
            }
            sb.append("</div>");
        }
        if (cvInterestsList.size() != 0) {
            sb.append(section(InterestsTitle)).append("<ul class=\"list\">");
            for (CvInterests interest : cvInterestsList) {
                sb.append(String.format("<li>%s</li>", TextUtils.htmlEncode(interest.getinterestname())));
            }
            sb.append("</ul></div>");
        }
        // The personal block is always printed. Date of birth and nationality appear even when
        // empty, while the four fields below appear only when set.
        sb.append(section(PersonalInfoTitle)).append("<ul class=\"personal\">");
        sb.append(String.format("<li><span>Date Of Birth:</span> %s</li><li><span>Nationality:</span> %s</li>", TextUtils.htmlEncode(personal.getDOB()),
                TextUtils.htmlEncode(personal.getNationality())));
        if (!personal.getFatherName().isEmpty()) {
            sb.append(String.format("<li><span>Father Name:</span> %s</li>", TextUtils.htmlEncode(personal.getFatherName())));
        }
        if (!personal.getNIC().isEmpty()) {
            sb.append(String.format("<li><span>CNIC:</span> %s</li>", TextUtils.htmlEncode(personal.getNIC())));
        }
        if (!personal.getMaritalStatus().isEmpty()) {
            sb.append(String.format("<li><span>Marital Status:</span> %s</li>", TextUtils.htmlEncode(personal.getMaritalStatus())));
        }
        if (!personal.getReligion().isEmpty()) {
            sb.append(String.format("<li><span>Religion:</span> %s</li>", TextUtils.htmlEncode(personal.getReligion())));
        }
        sb.append("</ul></div>");
        // The references heading is always printed. With references shown but none saved, the
        // section stays empty under its heading.
        sb.append(section(ReferenceTitle));
        // With the "on request" box ticked in the editor, the saved references are left out.
        if (!TemplateCatagory.demand) {
            for (CvReferance reference : cvReferanceList) {
                sb.append(String.format("<div class=\"item\"><h3>%s</h3><p class=\"place\">%s, %s</p><p>%s</p><p>%s</p></div>",
                        TextUtils.htmlEncode(reference.getReferanceName()), TextUtils.htmlEncode(reference.getRaferanceDesignation()), TextUtils.htmlEncode(reference.getReferanceOrginization()),
                        TextUtils.htmlEncode(reference.getReferancePhone()), TextUtils.htmlEncode(reference.getReferanceEmail())));
            }
        } else {
            sb.append("<p>Request On Demand</p>");
        }
        // The first </div> closes the references section and the second closes the #resume
        // container.
        sb.append("</div></div></body></html>");
        return sb.toString();
    }

    private static String section(String title) {
        // Titles are encoded too, so a custom title "Skills & Tools" prints exactly as typed.
        return String.format("<div class=\"section\"><h2>%s</h2>", TextUtils.htmlEncode(title));
    }

    /** Shows the ad when one is ready, then asks for the PDF's name. */
    private void download() {
        // The rename dialog opens whether or not an ad was ready, so the ad never blocks the
        // download.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        new CvRenameDialog().showDialog(this, webView);
    }

    /** Prints the page to a PDF and hands it to another app: by email, or to any app that shares. */
    private void send(final boolean email) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        // The progress dialog is dismissed in both callbacks, so a failed print also removes it.
        CvPdfView.createWebPrintJob(this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
            @Override
            public void success(String path) {
                progressDialog.dismiss();
                Intent intentShareFile = new Intent(Intent.ACTION_SEND);
                intentShareFile.setType("application/pdf");
                if (email) {
                    // An empty recipient array is the only difference between the email and share
                    // intents.
                    intentShareFile.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                }
                intentShareFile.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // This flag lets the receiving app read the content URI, which it could not open
                // otherwise.
                intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must match a FileProvider declared for the app, or getUriForFile
                // throws IllegalArgumentException.
                intentShareFile.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(BasicThree.this,
                        "com.dorraro.cvcreator.resumemaker.fileprovider", new File(path)));
                startActivity(intentShareFile);
            }

            @Override
            public void failure() {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Prints the page to the file CvFileUtils names and asks whether to open it. The rename dialog
     * calls this once a name is given.
     */
    public void createWebPrintJob(WebView webView) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();
        // This is the same print pattern as send, but on success it offers to open the file
        // instead of sharing it.
        CvPdfView.createWebPrintJob(this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
            @Override
            public void success(String path) {
                progressDialog.dismiss();
                // The prompt ends with the file's name, taken from the last part of the printed
                // path.
                CvPdfView.openPdfFile(BasicThree.this, getString(R.string.app_name), "Do you want to open the pdf file? "
                        + new File(path).getName(), path);
            }

            @Override
            public void failure() {
                progressDialog.dismiss();
            }
        });
    }

    public void showFABMenu() {
        isFABOpen = true;
        // Each button moves up by a larger dimension than the one before it (55, 105, 155), so the
        // three stack above the main fab without overlapping.
        downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
        emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
        sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
    }

    public void closeFABMenu() {
        isFABOpen = false;
        // A translation of 0 puts each button back at its layout position behind the main fab.
        downloadfab.animate().translationY(0);
        emailfab.animate().translationY(0);
        sharefab.animate().translationY(0);
    }

    @Override
    public void onBackPressed() {
        // When the menu is open, the first back press only closes it and the second leaves the
        // activity.
        if (!isFABOpen) {
            super.onBackPressed();
        } else {
            closeFABMenu();
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu holds the download item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.main_save, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.download) {
            download();
            return true;
        }
        // Any other item, such as the home arrow, falls through to the default handling.
        return super.onOptionsItemSelected(menuItem);
    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id comes from resources. loadAd is called only from onCreate, so at most one
        // ad loads per activity instance.
        InterstitialAd.load(this, getResources().getString(R.string.interstial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Each ad is shown once.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // After a failed show, download finds null and goes straight to the rename
                        // dialog, because no new ad is requested.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The field stays null, so download logs that no ad was loaded and opens the
                // dialog directly.
                interstitialAd = null;
                Log.d("TAG", String.format("domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));
            }
        });
    }
}
