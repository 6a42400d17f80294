/*
 * Builds an HTML résumé from data kept in shared preferences, shows it in a WebView, and exports
 * it as a PDF to save, email or share. onCreate first reads the section headings from
 * "textchangeprefs" and nine Gson-encoded lists from "PersonalPref". It then appends one HTML
 * block per non-empty section to a StringBuilder and loads the finished page into the WebView,
 * styled by the resumeFour asset stylesheets. A main floating button slides three more buttons out
 * and back: download passes the WebView to CvRenameDialog, while email and share print the WebView
 * to a PDF through CvPdfView and send it in an ACTION_SEND intent with a FileProvider URI. An
 * interstitial ad requested once in onCreate is shown around these actions and dropped after it is
 * dismissed or fails to show. The header and personal data come from the shared static
 * TemplateCatagory.cvPersonals, whose index 0 is read without a size check, so it must hold an
 * entry before this screen opens.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single screen for one résumé layout; all page content is assembled once in onCreate and never
 * rebuilt while the activity lives.
 */
public class ResumeFour extends AppCompatActivity {

	/**
	 * Main toggle button; its clicks expand or collapse the three action buttons below.
	 */
	FloatingActionButton fab;
	FloatingActionButton downloadfab;
	FloatingActionButton emailfab;
	FloatingActionButton sharefab;
	/**
	 * True while the action buttons are slid out; read by the main button's click handler and by
	 * onBackPressed to decide between opening, closing or leaving.
	 */
	boolean isFABOpen = false;
	WebView webView;
	/**
	 * Section headings are static, so they are shared by every instance of this class and
	 * overwritten on each onCreate from preferences or the built-in English defaults.
	 */
	static String ExperienceTitle;
	static String ObjectivesTitle;
	static String QualificationsTitle;
	static String InterestsTitle;
	static String ProjectsTitle;
	static String PersonalInfoTitle;
	static String ReferenceTitle;
	static String AchievementsTitle;

	/**
	 * Holds the loaded interstitial, or null before loading finishes and after it is dismissed or
	 * fails; every show site checks for null and only logs when nothing is ready.
	 */
	InterstitialAd interstitialAd;
	int ads = 0;
	File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeBuilder/");

	/**
	 * Section lists start empty and are filled only by the Gson blocks in onCreate, so a section
	 * with no stored JSON stays empty and its HTML block is skipped.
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
	 * Switches the WebView between a desktop-style and a default user agent and viewport; onCreate
	 * calls it with true before loading the page.
	 */
	public void setDesktopMode(WebView webView, boolean enabled) {
		String newUserAgent = webView.getSettings().getUserAgentString();
		if (enabled) {
			try {
				String ua = webView.getSettings().getUserAgentString();
				// Cuts out the first parenthesised platform part, from the first "(" through the
				// first ")", e.g. "(Linux; Android 10; K)" in "Mozilla/5.0 (Linux; Android 10; K)
				// AppleWebKit/537.36".
				String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
				// The cut part becomes "(X11; Linux x86_64)", giving "Mozilla/5.0 (X11; Linux
				// x86_64) AppleWebKit/537.36"; if the cut throws, newUserAgent keeps the current
				// agent unchanged.
				newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Passing null to setUserAgentString restores the WebView's default user agent.
			newUserAgent = null;
		}
		webView.getSettings().setUserAgentString(newUserAgent);
		// Wide viewport plus overview mode lays the page out at its own width and zooms out so the
		// whole width fits the screen.
		webView.getSettings().setUseWideViewPort(enabled);
		webView.getSettings().setLoadWithOverviewMode(enabled);
		// Reload makes the new user agent and viewport settings apply to what is already loaded.
		webView.reload();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.cvactivity_resume_four);

		// Requested before anything else so the ad has as much time as possible to arrive before
		// the user taps an action.
		loadAd();
		fab = findViewById(R.id.fab);
		downloadfab = findViewById(R.id.downloadfab);
		emailfab = findViewById(R.id.emailfab);
		sharefab = findViewById(R.id.sharefab);
		webView = findViewById(R.id.webView);
		// Stores the preferences object in a static field of CvSettings, so other screens share
		// the same handle.
		CvSettings.textchangeSharedPreferences = getSharedPreferences("textchangeprefs", MODE_PRIVATE);
		CvSettings.textchangeSharedPreferences.edit();
		// Each heading takes the stored custom text when it is non-empty, else a default; e.g.
		// "objectiveschangetextPref" = "Career Goals" gives the heading "Career Goals", while a
		// missing or empty value gives "Objectives".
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


		// Toggles the action buttons; which method runs depends only on isFABOpen.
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
		// Download: shows the interstitial if one is ready, then opens CvRenameDialog for the
		// current WebView.
		downloadfab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				{
					JSONObject data = new JSONObject();


					try {
						data.put("RESUMEFOUR", "RESUMEFOUR");
					} catch (JSONException e) {
						e.printStackTrace();
					}


					if (interstitialAd != null) {
						interstitialAd.show(ResumeFour.this);
					} else {
						Log.d("TAG", "The interstitial wasn't loaded yet.");
					}

					new CvRenameDialog().showDialog(ResumeFour.this, webView);

				}
			}
		});
		emailfab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerEmail/");
				// The progress dialog stays up while the PDF is produced and is dismissed in both
				// the success and the failure callback.
				final ProgressDialog progressDialog = new ProgressDialog(ResumeFour.this);
				progressDialog.setMessage("Please wait");
				progressDialog.show();
				// CvPdfView prints the WebView into the file given by CvFileUtils.getSavingFile
				// and reports either the written path or a failure.
				CvPdfView.createWebPrintJob(ResumeFour.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
					@Override
					public void success(String path) {
						progressDialog.dismiss();
						File file = new File(path);
						// ACTION_SEND with type application/pdf; the empty EXTRA_EMAIL array
						// leaves the recipient list blank for the user to fill in.
						final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						emailIntent.setType("application/pdf");
						emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{});
						emailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						// Read permission on the content URI lets the receiving app open the PDF
						// without direct file access.
						emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

						// The FileProvider authority string must match the provider the app
						// declares, or getUriForFile throws before the intent is sent.
						emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ResumeFour.this, "com.dorraro.cvcreator.resumemaker.fileprovider",
								file));
						startActivity(emailIntent);
						// The ad is shown after the send intent starts, so it appears on top of
						// the flow whether or not the user finishes sending.
						if (interstitialAd != null) {
							interstitialAd.show(ResumeFour.this);
						} else {
							Log.d("TAG", "The interstitial wasn't loaded yet.");
						}
					}

					@Override
					public void failure() {
						progressDialog.dismiss();
						if (interstitialAd != null) {
							interstitialAd.show(ResumeFour.this);
						} else {
							Log.d("TAG", "The interstitial wasn't loaded yet.");
						}
					}
				});


			}
		});
		// Share follows the email flow step for step but adds no EXTRA_EMAIL, so any app that
		// accepts a PDF through ACTION_SEND can receive it.
		sharefab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/ResumeMakerShare/");
				final ProgressDialog progressDialog = new ProgressDialog(ResumeFour.this);
				progressDialog.setMessage("Please wait");
				progressDialog.show();
				CvPdfView.createWebPrintJob(ResumeFour.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
					@Override
					public void success(String path) {
						progressDialog.dismiss();
						File file = new File(path);

						final Intent emailIntent = new Intent(Intent.ACTION_SEND);
						emailIntent.setType("application/pdf");
						emailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						emailIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ResumeFour.this, "com.dorraro.cvcreator.resumemaker.fileprovider",
								file));
						startActivity(emailIntent);
						if (interstitialAd != null) {
							interstitialAd.show(ResumeFour.this);
						} else {
							Log.d("TAG", "The interstitial wasn't loaded yet.");
						}
					}

					@Override
					public void failure() {
						progressDialog.dismiss();
						if (interstitialAd != null) {
							interstitialAd.show(ResumeFour.this);
						} else {
							Log.d("TAG", "The interstitial wasn't loaded yet.");
						}
					}
				});
			}
		});

		// Accessing the Data of Resume

		TemplateCatagory.personalInfoSharedPreferences = this.getSharedPreferences("PersonalPref", MODE_PRIVATE);
		TemplateCatagory.personalInfoSharedPreferences.edit();


		// Each of the nine blocks reads a JSON string under its key with "" as the default; Gson
		// returns null for empty input, so the null check covers a key that was never saved.
		Gson gson = new Gson();
		String json = TemplateCatagory.personalInfoSharedPreferences.getString("experienceKey", "");
		// An anonymous TypeToken subclass keeps the generic List element type, which erasure would
		// otherwise lose, so Gson builds CvExperience objects instead of maps.
		Type type = new TypeToken<List<CvExperience>>() {
		}.getType();
		List<CvExperience> storedlist = gson.fromJson(json, type);
		if (storedlist != null) {
			for (int i = 0; i < storedlist.size(); i++) {
				// Each stored entry is copied field by field into a new CvExperience before being
				// added, so the list order matches the stored JSON order.
				CvExperience cvExperience = new CvExperience(storedlist.get(i).getCompanyname(), storedlist.get(i).getDesignation(), storedlist.get(i).getStartDate(), storedlist.get(i).getEndDate(), storedlist.get(i).getJobDescription());
				cvExperiences.add(cvExperience);
			}
		}
		Gson gson2 = new Gson();
		String json2 = TemplateCatagory.personalInfoSharedPreferences.getString("ManagmentSkillKey", "");
		Type type2 = new TypeToken<List<CvManagmentSkills>>() {
		}.getType();
		List<CvManagmentSkills> storedlist2 = gson2.fromJson(json2, type2);
		if (storedlist2 != null) {
			for (int i = 0; i < storedlist2.size(); i++) {
				CvManagmentSkills cvManagmentSkills = new CvManagmentSkills(storedlist2.get(i).getManagmentskill());
				cvManagmentSkillsses.add(cvManagmentSkills);
			}
		}
		Gson gson3 = new Gson();
		String json3 = TemplateCatagory.personalInfoSharedPreferences.getString("qualificationKey", "");
		Type type3 = new TypeToken<List<CvQualification>>() {
		}.getType();
		List<CvQualification> storedlist3 = gson3.fromJson(json3, type3);
		if (storedlist3 != null) {
			for (int i = 0; i < storedlist3.size(); i++) {
				CvQualification cvQualification = new CvQualification(storedlist3.get(i).getDegreeName(), storedlist3.get(i).getInstituteName(), storedlist3.get(i).getStartDate(), storedlist3.get(i).getEndDate());
				cvQualifications.add(cvQualification);
			}
		}
		Gson gson4 = new Gson();
		String json4 = TemplateCatagory.personalInfoSharedPreferences.getString("technicalskillKey", "");
		Type type4 = new TypeToken<List<CvTechniqalSkills>>() {
		}.getType();
		List<CvTechniqalSkills> storedlist4 = gson4.fromJson(json4, type4);
		if (storedlist4 != null) {
			for (int i = 0; i < storedlist4.size(); i++) {
				// A technical skill keeps its name and a percentage string; the percentage later
				// drives both the label and the width of the progress bar.
				CvTechniqalSkills cvTechniqalSkills = new CvTechniqalSkills(storedlist4.get(i).gettechniqalskill(), storedlist4.get(i).getSkillpercentage());
				technicalskills.add(cvTechniqalSkills);
			}
		}

		Gson gson5 = new Gson();
		String json5 = TemplateCatagory.personalInfoSharedPreferences.getString("interestKey", "");
		Type type5 = new TypeToken<List<CvInterests>>() {
		}.getType();
		List<CvInterests> storedlist5 = gson5.fromJson(json5, type5);
		if (storedlist5 != null) {
			for (int i = 0; i < storedlist5.size(); i++) {
				CvInterests cvInterests = new CvInterests(storedlist5.get(i).getinterestname());
				cvInterestsList.add(cvInterests);
			}
		}

		Gson gson6 = new Gson();
		String json6 = TemplateCatagory.personalInfoSharedPreferences.getString("ProjectsKey", "");
		Type type6 = new TypeToken<List<CvProjects>>() {
		}.getType();
		List<CvProjects> storedlist6 = gson6.fromJson(json6, type6);
		if (storedlist6 != null) {
			for (int i = 0; i < storedlist6.size(); i++) {
				CvProjects cvProjects = new CvProjects(storedlist6.get(i).getProjectName(), storedlist6.get(i).getProjectDescription(), storedlist6.get(i).getStartDate(), storedlist6.get(i).getEndDate(), storedlist6.get(i).getProjectUrl());
				cvProjectsArrayList.add(cvProjects);
			}
		}
		Gson gson7 = new Gson();
		String json7 = TemplateCatagory.personalInfoSharedPreferences.getString("AchiKey", "");
		Type type7 = new TypeToken<List<CvAchievemnts>>() {
		}.getType();
		List<CvAchievemnts> storedlist7 = gson7.fromJson(json7, type7);
		if (storedlist7 != null) {
			for (int i = 0; i < storedlist7.size(); i++) {
				CvAchievemnts cvAchievemnts = new CvAchievemnts(storedlist7.get(i).getAchiTitle(), storedlist7.get(i).getAchiDate(), storedlist7.get(i).getAchiOriginization(), storedlist7.get(i).getAchiDesc());
				cvAchievemntsArrayList.add(cvAchievemnts);
			}
		}
		Gson gson8 = new Gson();
		String json8 = TemplateCatagory.personalInfoSharedPreferences.getString("LanguageKey", "");
		Type type8 = new TypeToken<List<CvLanguages>>() {
		}.getType();
		List<CvLanguages> storedlist8 = gson8.fromJson(json8, type8);
		if (storedlist8 != null) {
			for (int i = 0; i < storedlist8.size(); i++) {
				// A language keeps its name and a proficiency text, printed later as "Name
				// (proficiency)".
				CvLanguages cvLanguages = new CvLanguages(storedlist8.get(i).getLanguage(), storedlist8.get(i).getExperties());
				cvLanguagesArrayList.add(cvLanguages);
			}
		}
		Gson gson9 = new Gson();
		String json9 = TemplateCatagory.personalInfoSharedPreferences.getString("RefKey", "");
		Type type9 = new TypeToken<List<CvReferance>>() {
		}.getType();
		List<CvReferance> storedlist9 = gson9.fromJson(json9, type9);
		if (storedlist9 != null) {
			for (int i = 0; i < storedlist9.size(); i++) {
				// References carry five fields, which the references section later prints in this
				// same order.
				CvReferance cvReferance = new CvReferance(storedlist9.get(i).getReferanceName(), storedlist9.get(i).getRaferanceDesignation(), storedlist9.get(i).getReferancePhone(), storedlist9.get(i).getReferanceEmail(), storedlist9.get(i).getReferanceOrginization());
				cvReferanceArrayList.add(cvReferance);
			}
		}

		// Collects the whole page as HTML; it is handed to the WebView only once, after every
		// section has been appended.
		StringBuilder data = new StringBuilder();
		// Applied before the page is loaded so the résumé is laid out with the wide, zoomed-out
		// viewport.
		setDesktopMode(webView, true);


		// The profile picture is referenced through a file URL built from the stored path and
		// inserted into the img tag by the %s below.
		String imageSource = "file:///" + TemplateCatagory.profilepictirepath;

		// The head links the asset stylesheets; print.css is limited to media print, so it applies
		// when the page is printed to PDF rather than on screen.
		data.append(String.format(
				"<!DOCTYPE html>" +
						"<html>" +
						"<head>" +
						"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" +
						"<title>Resume Four</title>" +
						"<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/resumeFour/css/reset.css\" />" +
						"<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/resumeFour/css/main.css\" />" +
						"<link rel=\"stylesheet\" href=\"file:///android_asset/resumeFour/css/stylesheet.css\" type=\"text/css\" charset=\"utf-8\" />" +
						"<link rel=\"stylesheet\" href=\"file:///android_asset/resumeFour/css/progressbar.css\" type=\"text/css\" />" +
						"<link rel=\"stylesheet\" href=\"file:///android_asset/resumeFour/css/print.css\" type=\"text/css\" media=\"print\" />" +
						"</head>" +
						"<body>" +


						"<div id=\"container\">" +
						"<div class=\"section sectiontop\">" +

						"<img src=\"%s\" id=\"profilepicture\" width=\"110\" height=\"110\"\n alt=\"profile_picture\"/>", imageSource)


		);
		// The header always uses the first personal entry; htmlEncode escapes characters such as <
		// and & so user text cannot break the markup.
		data.append(String.format("<h1>%s</h1>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getFullname())));
		data.append(String.format(
				"<ul>"
		));
		// Each contact line is added only when its field is non-empty; e.g. a blank website leaves
		// just the E-mail, Phone and Address items in the list.
		if (!TemplateCatagory.cvPersonals.get(0).getEmail().isEmpty()) {
			data.append(String.format("<li><span>E-mail:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getEmail())));

		}
		if (!TemplateCatagory.cvPersonals.get(0).getWebsite().isEmpty()) {
			data.append(String.format("<li><span>Website:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getWebsite())));

		}
		if (!TemplateCatagory.cvPersonals.get(0).getPhone().isEmpty()) {
			data.append(String.format("<li><span>Phone:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getPhone())));

		}
		if (!TemplateCatagory.cvPersonals.get(0).getAddress().isEmpty()) {
			data.append(String.format("<li><span>Address:</span>%s</li>", TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getAddress())));

		}
		// Closes the contact list and the top section opened in the first template.
		data.append(String.format(
				"</ul>" +
						"</div>"));


		// The objective section appears only when the first personal entry has career-objective
		// text, under the possibly customised ObjectivesTitle.
		if (!TemplateCatagory.cvPersonals.get(0).getCareerobjective().isEmpty()) {
			data.append(String.format(
					"<div class=\"section personal\">" +
							"<div class=\"left\">" +
							"<h3>%s</h3>" +
							"</div>" +
							"<div class=\"right\">" +
							"<p>%s</p>" +
							"</div>" +
							"</div>", TextUtils.htmlEncode(ObjectivesTitle), TextUtils.htmlEncode(TemplateCatagory.cvPersonals.get(0).getCareerobjective())

			));
		}


		// Sections are emitted in fixed order: projects, qualifications, skills, experience,
		// achievements, interests, personal details, references.
		if (cvProjectsArrayList.size() != 0) {
			data.append(String.format(
					"<div class=\"section education\">" +
							"<div class=\"left\">" +
							"<h3>%s</h3>" +
							"</div>" +
							"<div class=\"right\">", TextUtils.htmlEncode(ProjectsTitle)
			));


			for (CvProjects cvProjects : cvProjectsArrayList) {
				// Every project row shows its name; URL, description and date range follow only
				// when present.
				data.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>", TextUtils.htmlEncode(cvProjects.getProjectName())
				));
				if (!cvProjects.getProjectUrl().isEmpty()) {
					data.append(String.format("<h5>%s</h5>", TextUtils.htmlEncode(cvProjects.getProjectUrl())
					));
				}
				if (!cvProjects.getProjectDescription().isEmpty()) {
					data.append(String.format("<p>%s</p>", TextUtils.htmlEncode(cvProjects.getProjectDescription())
					));
				}
				// The range is printed when the start date is set, with the end date as stored,
				// e.g. "2019" and "2020" give "2019 - 2020".
				if (!cvProjects.getStartDate().isEmpty()) {
					data.append(String.format("<a href=\"#\">%s - %s</a>", TextUtils.htmlEncode(cvProjects.getStartDate()), TextUtils.htmlEncode(cvProjects.getEndDate())
					));
				}

				data.append(String.format(
						"</div>"
				));
			}
			// Closes the right column and the section div opened before the loop.
			data.append(String.format(
					"</div>" +
							"</div>"
			));
		}
		if (cvQualifications.size() != 0) {
			data.append(String.format(
					"<div class=\"section education\">" +
							"<div class=\"left\">" +
							"<h3>%s</h3>" +
							"</div>" +
							"<div class=\"right\">", TextUtils.htmlEncode(QualificationsTitle)
			));


			for (CvQualification cvQualification : cvQualifications) {
				// A qualification row shows the degree name, then the institute and date range
				// when they are set.
				data.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>", TextUtils.htmlEncode(cvQualification.getDegreeName())
				));
				if (!cvQualification.getInstituteName().isEmpty()) {
					data.append(String.format("<h5>%s</h5>", TextUtils.htmlEncode(cvQualification.getInstituteName())
					));

				}
				if (!cvQualification.getStartDate().isEmpty()) {
					data.append(String.format("<a href=\"#\">%s - %s</a>", TextUtils.htmlEncode(cvQualification.getStartDate()), TextUtils.htmlEncode(cvQualification.getEndDate())
					));
				}

				data.append(String.format(
						"</div>"
				));
			}
			data.append(String.format(
					"</div>" +
							"</div>"
			));
		}
		// One Skills section covers three lists and appears if any of them has entries; its
		// heading is the fixed text "Skills", not a preference value.
		if (technicalskills.size() != 0 || cvManagmentSkillsses.size() != 0 || cvLanguagesArrayList.size() != 0) {
			data.append(String.format(
					"<div class=\"section technical\">" +
							"<div class=\"left\">" +
							"<h3>Skills</h3>" +
							"</div>" +
							"<div class=\"right\">"
			));
			// Each sub-block inside Skills appears only when its own list is non-empty, so a user
			// with only languages gets just the Languages block.
			if (technicalskills.size() != 0) {
				data.append(String.format(
						"<div class=\"selection_education\">" +
								"<h4 class=\"tech_head\">Technical Skills</h4>" +
								"<div class=\"col2\" style=\"margin-bottom: 10px;\">"
				));
				for (CvTechniqalSkills cvTechniqalSkills : technicalskills) {
					String percentage = cvTechniqalSkills.getSkillpercentage();
					// The percent sign is added to the argument rather than the format string, so
					// String.format does not read it as a specifier; "Java" with "80" gives "Java
					// (80%)" and a bar span of width 80%.
					data.append(String.format("<h4>%s (%s) </h4>" +
							"<div class=\"progress-bar blue\"><span style=\"width: %s\"></span></div>", TextUtils.htmlEncode(cvTechniqalSkills.gettechniqalskill()), TextUtils.htmlEncode(percentage + "%"), TextUtils.htmlEncode(cvTechniqalSkills.getSkillpercentage() + "%")
					));

				}
				data.append(String.format(
						"</div >" +
								"</div >"
				));
			}

			if (cvManagmentSkillsses.size() != 0) {
				data.append(String.format(
						"<div class=\"selection_education top-marg\">" +
								"<h4 class=\"tech_head\">Management Skills</h4>" +
								"<div class=\"col2\" style=\"margin-bottom: 10px;\">"
				));
				for (CvManagmentSkills cvManagmentSkills : cvManagmentSkillsses) {

					data.append(String.format("<h4>%s</h4>", TextUtils.htmlEncode(cvManagmentSkills.getManagmentskill())
					));

				}
				data.append(String.format(
						"</div >" +
								"</div >"
				));
			}


			if (cvLanguagesArrayList.size() != 0) {
				data.append(String.format(
						"<div class=\"selection_education top-marg\">" +
								"<h4 class=\"tech_head\">Languages</h4>" +
								"<div class=\"col2\" style=\"margin-bottom: 10px;\">"
				));
				for (CvLanguages cvLanguages : cvLanguagesArrayList) {
					data.append(String.format("<h4>%s (%s)</h4>", TextUtils.htmlEncode(cvLanguages.getLanguage()), TextUtils.htmlEncode(cvLanguages.getExperties())
					));

				}
				data.append(String.format(
						"</div >" +
								"</div >"
				));
			}
			// Closes the right column and the Skills section after whichever sub-blocks were
			// written.
			data.append(String.format(
					"</div >" +
							"</div>"
			));
		}

		if (cvExperiences.size() != 0) {
			data.append(String.format(
					"<div class=\"section education\">" +
							"<div class=\"left\">" +
							"<h3>%s</h3>" +
							"</div>" +
							"<div class=\"right\">", TextUtils.htmlEncode(ExperienceTitle)
			));


			for (CvExperience cvExperience : cvExperiences) {
				// Experience rows lead with the designation as the heading, with the company name
				// below it when present.
				data.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>", TextUtils.htmlEncode(cvExperience.getDesignation())
				));
				if (!cvExperience.getCompanyname().isEmpty()) {
					data.append(String.format("<h5>%s</h5>", TextUtils.htmlEncode(cvExperience.getCompanyname())
					));
				}
				if (!cvExperience.getJobDescription().isEmpty()) {
					data.append(String.format("<p>%s</p>", TextUtils.htmlEncode(cvExperience.getJobDescription())
					));
				}
				if (!cvExperience.getStartDate().isEmpty()) {
					data.append(String.format("<a href=\"#\">%s - %s</a>", TextUtils.htmlEncode(cvExperience.getStartDate()), TextUtils.htmlEncode(cvExperience.getEndDate())
					));
				}

				data.append(String.format(
						"</div>"
				));
			}
			data.append(String.format(
					"</div>" +
							"</div>"
			));
		}
		if (cvAchievemntsArrayList.size() != 0) {
			data.append(String.format(
					"<div class=\"section education\">" +
							"<div class=\"left\">" +
							"<h3>%s</h3>" +
							"</div>" +
							"<div class=\"right\">", TextUtils.htmlEncode(AchievementsTitle)
			));


			// Achievement rows show the title, then organisation, description and a single date,
			// each only when set; unlike the other sections there is no date range.
			for (CvAchievemnts cvAchievemnts : cvAchievemntsArrayList) {
				data.append(String.format("<div class=\"row selection_education\"><h4>%s</h4>", TextUtils.htmlEncode(cvAchievemnts.getAchiTitle())
				));
				if (!cvAchievemnts.getAchiOriginization().isEmpty()) {
					data.append(String.format("<h5>%s</h5>", TextUtils.htmlEncode(cvAchievemnts.getAchiOriginization())
					));
				}
				if (!cvAchievemnts.getAchiDesc().isEmpty()) {
					data.append(String.format("<p>%s</p>", TextUtils.htmlEncode(cvAchievemnts.getAchiDesc())
					));
				}
				if (!cvAchievemnts.getAchiDate().isEmpty()) {
					data.append(String.format("<a href=\"#\">%s</a>", TextUtils.htmlEncode(cvAchievemnts.getAchiDate())
					));
				}

				data.append(String.format(
						"</div>"
				));
			}
			data.append(String.format(
					"</div>" +
							"</div>"
			));
		}
		if (cvInterestsList.size() != 0) {
			data.append(String.format(
					"<div class=\"section technical\">" +
							"<div class=\"left\">" +
							"<h3>%s</h3>" +
							"</div>" +
							"<div class=\"right\">", TextUtils.htmlEncode(InterestsTitle)
			));


			// Interests are listed as plain headings inside one column block, without per-item
			// rows.
			data.append(String.format(
					"<div class=\"selection_education\">" +
							"<div class=\"col2\" style=\"margin-bottom: 10px;\">"
			));
			for (CvInterests cvInterests : cvInterestsList) {

				data.append(String.format("<h4>%s</h4>", TextUtils.htmlEncode(cvInterests.getinterestname())
				));


			}
			data.append(String.format(
					"</div >" +
							"</div >"
			));


			// After the two inner divs above, this closes the right column and the interests
			// section.
			data.append(String.format(
					"</div >" +
							"</div>"
			));
		}


		// The personal-details section is written when the shared list has entries.
		if (TemplateCatagory.cvPersonals.size() != 0) {
			data.append(String.format(
					"<div class=\"section technical\">" +
							"<div class=\"left\">" +
							"<h3>%s</h3>" +
							"</div>" +
							"<div class=\"right\">" +

							"<div class=\"selection_education\">" +
							"<div class=\"col2\" style=\"margin-bottom: 10px;\">", TextUtils.htmlEncode(PersonalInfoTitle)
			));

			// Each entry's own values decide which of its fields are shown.
			for (CvPersonal cvPersonal : TemplateCatagory.cvPersonals) {
				if (!cvPersonal.getFatherName().isEmpty()) {
					data.append(String.format("<p><span style=\"font-weight:bold;\">Father Name:</span> </br>%s</p>\n",
							TextUtils.htmlEncode(cvPersonal.getFatherName())));

				}
				if (!cvPersonal.getDOB().isEmpty()) {
					data.append(String.format("<p><span style=\"font-weight:bold;\">Date Of Birth:</span> </br>%s</p>\n",
							TextUtils.htmlEncode(cvPersonal.getDOB())));

				}
				if (!cvPersonal.getNIC().isEmpty()) {
					data.append(String.format("<p><span style=\"font-weight:bold;\">CNIC:</span> </br>%s</p>\n",
							TextUtils.htmlEncode(cvPersonal.getNIC())));

				}
				if (!cvPersonal.getNationality().isEmpty()) {
					data.append(String.format("<p><span style=\"font-weight:bold;\">Nationality:</span> </br>%s</p>\n",
							TextUtils.htmlEncode(cvPersonal.getNationality())));

				}
				if (!cvPersonal.getMaritalStatus().isEmpty()) {
					data.append(String.format("<p><span style=\"font-weight:bold;\">Martial Status:</span> </br>%s</p>\n",
							TextUtils.htmlEncode(cvPersonal.getMaritalStatus())));

				}
				if (!cvPersonal.getReligion().isEmpty()) {
					data.append(String.format("<p><span style=\"font-weight:bold;\">Religion:</span> </br>%s</p>\n",
							TextUtils.htmlEncode(cvPersonal.getReligion())
					));


				}

			}
			// Closes the column, selection, right and section divs opened by the personal-details
			// template, four in all.
			data.append(String.format(
					"</div>" +
							"</div>" +
							"</div>" +
							"</div>"


			));
		}
		// References are listed unless they are given on demand

		if (TemplateCatagory.demand == false) {
			// With demand false, every stored reference is printed in full; if the list is empty
			// only the heading and an empty block appear.
			data.append(String.format(
					"<div class=\"section technical\">" +
							"<div class=\"left\">" +
							"<h3>%s</h3>" +
							"</div>" +
							"<div class=\"right\">" +

							"<div class=\"selection_education\" style=\"margin-bottom: 10px;\">", TextUtils.htmlEncode(ReferenceTitle)
			));


			for (CvReferance cvReferance : cvReferanceArrayList) {
				// All five reference fields are always written, so an empty field still produces
				// an empty paragraph.
				data.append(String.format("<p><h3 style=\"font-weight: bold6;\">%s</h3>\n" +
								"<p>%s</p>\n" +
								"<p>%s</p>" +
								"<p>%s</p>\n" +
								"<p>%s</p></p>", TextUtils.htmlEncode(cvReferance.getReferanceName())
						, TextUtils.htmlEncode(cvReferance.getRaferanceDesignation()), TextUtils.htmlEncode(cvReferance.getReferancePhone()), TextUtils.htmlEncode(cvReferance.getReferanceEmail()), TextUtils.htmlEncode(cvReferance.getReferanceOrginization())
				));
			}

			data.append(String.format(
					"</div>" +
							"</div>" +
							"</div>"
			));
		} else if (TemplateCatagory.demand == true) {
			// With demand true, the reference data is not printed; the block shows only the
			// heading and the text "Request On Demand".
			data.append(String.format(
					"<div class=\"section technical\">" +
							"<div class=\"left\">" +
							"<h3>%s</h3>" +
							"</div>" +
							"<div class=\"right\">" +

							"<div class=\"selection_education\">" +
							"<div class=\"col2\" style=\"margin-bottom: 10px;\">"
			, TextUtils.htmlEncode(ReferenceTitle)));


			data.append(String.format(
					"<p>Request On Demand\n</p>"
			));
			data.append(String.format(
					"</div>" +
							"</div>" +
							"</div>" +
							"</div>"
			));


		}


		// Closes the container div opened in the first template, then the body and the document.
		data.append(String.format(
				" </div>\n" +
						"</body>\n" +
						"</html>"));
		// A null base URL is passed; the stylesheets and the profile image are referenced by
		// absolute file URLs written into the HTML.
		webView.loadDataWithBaseURL(null, data.toString(), "text/html", "utf-8", null);


	}


	/**
	 * The prompt names the file, which is written to the path given by
	 * CvFileUtils.getSavingFile.
	 */
	public void createWebPrintJob(WebView webView) {
		// Prints the given WebView to the CvFileUtils.getSavingFile path and, on success, asks
		// through CvPdfView.openPdfFile whether to open it, naming the file, e.g. "Do you want to
		// open the pdf file? Resume.pdf"; on failure only the progress dialog is closed.
		final ProgressDialog progressDialog = new ProgressDialog(ResumeFour.this);
		progressDialog.setMessage("Please wait");
		progressDialog.show();
		CvPdfView.createWebPrintJob(ResumeFour.this, webView, CvFileUtils.getSavingFile(), new CvPdfView.Callback() {
			@Override
			public void success(String path) {
				progressDialog.dismiss();
				CvPdfView.openPdfFile(ResumeFour.this, getString(R.string.app_name), "Do you want to open the pdf file? " + new File(path).getName(), path);
			}

			@Override
			public void failure() {
				progressDialog.dismiss();
			}
		});
	}

	/**
	 * Slides the three buttons upward by growing offsets (standard_55, standard_105, standard_155)
	 * so they stack above the main button without overlapping; a negative translationY moves a
	 * view up.
	 */
	public void showFABMenu() {
		isFABOpen = true;
		downloadfab.animate().translationY(-getResources().getDimension(R.dimen.standard_55));
		emailfab.animate().translationY(-getResources().getDimension(R.dimen.standard_105));
		sharefab.animate().translationY(-getResources().getDimension(R.dimen.standard_155));
	}

	/**
	 * Moves all three buttons back to offset 0, behind the main button, and marks the menu closed.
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

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main_save, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			// The toolbar download item shows the ad if ready and opens the rename dialog only on
			// KitKat or newer; on older versions the click is consumed with just the ad.
			case R.id.download:
				if (interstitialAd != null) {
					interstitialAd.show(ResumeFour.this);
				} else {
					Log.d("TAG", "The interstitial wasn't loaded yet.");
				}
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					CvRenameDialog CvRenameDialog = new CvRenameDialog();

					CvRenameDialog.showDialog(ResumeFour.this, webView);
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Requests one interstitial for the ad unit id in the string resources; the result arrives
	 * later in the callbacks, so show sites may still find null.
	 */
	public void loadAd() {

		AdRequest adRequest = new AdRequest.Builder().build();

		InterstitialAd.load(ResumeFour.this, getResources().getString(R.string.interstial_id), adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				// Stores the loaded ad in the field that every show site reads.
				ResumeFour.this.interstitialAd = interstitialAd;
				interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {

						// Clearing the field after dismissal stops the same ad being shown again;
						// no new ad is requested, so later actions only log.
						ResumeFour.this.interstitialAd = null;
					}

					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						// A failed show also clears the field, so later taps log instead of
						// retrying the same ad.
						ResumeFour.this.interstitialAd = null;

					}

					@Override
					public void onAdShowedFullScreenContent() {

					}
				});
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				// On a load failure the field stays null, so each action skips the ad and just
				// logs that none is ready.
				interstitialAd = null;


				String error =
						String.format(
								"domain: %s, code: %d, message: %s",
								loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());

			}
		});


	}
}
