/*
 * Runs a resume editor screen built from ten tabs: personal details, objective, experience,
 * skills, qualifications, interests, languages, projects, achievements and references. Tapping a
 * tab shows that section's card and hides the others. Personal fields and the objective are
 * written to the PersonalPref shared preferences on every text change. List sections live in
 * in-memory lists shown through RecyclerView adapters, and the whole list is saved as Gson JSON
 * each time an add dialog accepts an entry. onCreate reads everything back from preferences, so
 * edits survive restarts. Static fields carry the preferences, its editor, experience entries, a
 * personal snapshot rebuilt in onPause, the picture path and the references flag.
 */
package com.dorraro.cvcreator.resumemaker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorraro.cvcreator.NativeAdLoadSmallCustom;
import com.dorraro.cvcreator.NativeFacebookBanner;
import com.dorraro.cvcreator.NativeFacebookBannerCat;
import com.dorraro.cvcreator.resumemaker.adapter.CvAchievement;
import com.dorraro.cvcreator.resumemaker.adapter.CvInterest;
import com.dorraro.cvcreator.resumemaker.adapter.CvLanguage;
import com.dorraro.cvcreator.resumemaker.adapter.CvProjects;
import com.dorraro.cvcreator.resumemaker.adapter.CvQualifications;
import com.dorraro.cvcreator.resumemaker.adapter.CvReference;
import com.dorraro.cvcreator.resumemaker.adapter.CvSkills;
import com.dorraro.cvcreator.resumemaker.adapter.CvTechnicalSkills;
import com.dorraro.cvcreator.resumemaker.models.CvAchievemnts;
import com.dorraro.cvcreator.resumemaker.models.CvExperience;
import com.dorraro.cvcreator.resumemaker.models.CvInterests;
import com.dorraro.cvcreator.resumemaker.models.CvLanguages;
import com.dorraro.cvcreator.resumemaker.models.CvManagmentSkills;
import com.dorraro.cvcreator.resumemaker.models.CvPersonal;
import com.dorraro.cvcreator.resumemaker.models.CvQualification;
import com.dorraro.cvcreator.resumemaker.models.CvReferance;
import com.dorraro.cvcreator.resumemaker.models.CvTechniqalSkills;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Nearly all wiring happens in onCreate. The show dialogs and pickImage run from click listeners
 * set up there. onActivityResult, onPause and onBackPressed are the lifecycle hooks that move data
 * into and out of the static fields declared below.
 */
public class TemplateCatagory extends AppCompatActivity {

    /**
     * The ten tab buttons in the top bar. Each gets a click listener in onCreate that makes its
     * own section card the only visible one and restyles every tab's icon and caption.
     */
    LinearLayout personalinfo,experience,Skillsimageviewbutton,Objectivebtn,Qualificationbtn,interestsbtn,languagesbtn,projectsbtn,Achi_btn,Ref_btn;
    /**
     * The fields ending in 1 are the icons inside the tab buttons: the selected tab gets its plain
     * drawable and every other tab gets the _un variant. Profilepicture is the tappable picture in
     * the form, and displayprofilepicture is the copy in the confirmed personal card.
     */
    ImageView personalinfo1,experience1,addexperience,backbtn,Skillsimageviewbutton1,Objectivebtn1,Qualificationbtn1
            ,interestsbtn1,Profilepicture,languagesbtn1,projectsbtn1,displayprofilepicture,Achi_btn1,Ref_btn1;
    /**
     * Buttons that open pickers or dialogs: the birth date picker, the preview screen, the
     * objective suggestion list, and one add button per list section. Each is bound to its handler
     * in onCreate.
     */
    ImageView dobdatepicker,preview,objectivessuggestionbutton,addqualification,addinterest,addlanguage,addprojects,addAchi,addRef,addskills;
    /**
     * Section panels. The tab listeners switch them between VISIBLE and INVISIBLE so that only the
     * chosen section shows.
     */
    CardView personalinfocardview,experiencecardview,objectivescardview,skillscardview,qualificationcardview,interestscardview,languagescardview,projectscardview
            ,Achi_cardview,Ref_cardview;
    /**
     * A single field shared by every date button on the screen and in the dialogs. It is
     * reassigned each time a picker opens, so it only ever holds the most recently created picker.
     */
    DatePickerDialog datePickerDialog;
    /**
     * The confirm button validates and locks the personal form. The edit button unlocks it and is
     * visible only after a successful confirm. The objective confirm button swaps the objective
     * box for its read-only card.
     */
    Button personalinfoconfirmbtn,editpersonalifnobutton,confirmobjectivebutton;
    /**
     * Read-only counterparts of the personal form and the objective box. Tapping either one
     * switches back to editing.
     */
    CardView personalinfocardviewdisplay,objectivescardviewtextshow;
    /**
     * One list per section. Each gets a vertical LinearLayoutManager, a DefaultItemAnimator and
     * its own adapter in onCreate.
     */
    private RecyclerView ExperiencerecyclerView,TechniqalSkillsrecyclerView,MgtSkillsrecyclerView,qualificationrecyclerView,interestrecyclerView,languagerecyclerView,projectsrecyclerView,Achi_recyclerView,Ref_recyclerView;
    TextView  objectivescardviewtextview;
    /**
     * Preference file name, followed by the keys for each stored value. Personal fields and
     * ObjectiveKey hold plain text, and ProfilePictureKey holds a file path. The experience,
     * skill, qualification, interest, language, project, achievement and reference keys hold a
     * whole list as Gson JSON, rewritten in full on every add.
     */
    public static final String PersonalInfoSharedPreferancekey = "PersonalPref";
    public static final String FullNameKey = "nameKey";
    public static final String FatherNameKey = "fatherKey";
    public static final String DOBKey = "dobKey";
    public static final String AddressKey = "addressKey";
    public static final String NationalityKey = "nationalityKey";
    public static final String NICKey = "nicKey";
    public static final String MaritalstatusKey = "maritalstatusKey";
    public static final String ReligionKey = "religionKey";
    public static final String PhoneKey = "phoneKey";
    public static final String EmailKey = "emailKey";
    public static final String WebsiteKey = "websiteKey";
    public static final String ProfilePictureKey = "pictureKey";
    public static final String ExperienceKey = "experienceKey";
    public static final String TechniqalskillKey = "technicalskillKey";
    public static final String ManagmentSkillKey= "ManagmentSkillKey";
    public static final String ObjectiveKey= "objectiveKey";
    public static final String QualificationKey= "qualificationKey";
    public static final String InterestsKey= "interestKey";
    public static final String LanguageKey= "LanguageKey";
    public static final String ProjectsKey= "ProjectsKey";
    public static final String AchiKey= "AchiKey";
    public static final String RefKey= "RefKey";

    /**
     * Adapters for the list sections. Each one wraps the matching list field below, so code only
     * has to change the list and then call notifyDataSetChanged.
     */
    private CvLanguage cvLanguage;
    private CvQualifications cvQualifications;
    private CvAchievement Achi_Adopter;
    private CvReference Ref_Adopter;
    /**
     * Personal form inputs. Each has a watcher that stores its text under the matching key on
     * every change.
     */
    EditText Phone,Email,Nationality,FatherName,DOB,Address,MaritalStatus,Religion,NIC,Fullname,Website;
    /**
     * Value views of the confirmed personal card, with their label views on the next line. An
     * optional field that is empty on confirm has both its value and its label set to GONE.
     */
    TextView NationalityDisplay,ReligionDisplay,MartialStatusDisplay,NICDisplay,AddressDisplay,DOBDisplay,FathernameDisplay,NameDisplay,PhoneDisplay,EmailDisplay,WebisteDisplay;
    TextView NationalityDisplayTag,NameDisplayTag,FathernameDisplayTag,DOBDisplayTag,AddressDisplayTag,MartialStatusDisplayTag,ReligionDisplayTag,NICDisplayTag,PhoneDisplayTag,EmailDisplayTag,WebisteDisplayTag;
    EditText careerobjectiveedittext;
    /**
     * Static so the handle can be reached without an instance of this screen. It is assigned in
     * onCreate, so it is null until the activity has been created once in the process.
     */
    public static SharedPreferences personalInfoSharedPreferences;
    /**
     * Fully qualified because the model class CvExperience is imported under the same simple name.
     */
    private com.dorraro.cvcreator.resumemaker.adapter.CvExperience experienceadopter;
    private CvTechnicalSkills TechniqalSkillsadopter;
    private CvSkills mgtSkillsadopter;
    private CvInterest CvInterest;
    private CvProjects cvProjects;
    /**
     * Request code passed to startActivityForResult by pickImage and matched in onActivityResult.
     */
    public static final int PICK_IMAGE = 1;
    /**
     * Static, unlike the other lists, so its contents outlive this activity instance. onCreate
     * empties it before loading the saved entries, so reopening the editor loads them once.
     */
    static List<CvExperience> cvExperienceList = new ArrayList<>();
    /**
     * Instance lists, unlike cvExperienceList, so every new activity starts with them empty and
     * fills them only from the saved JSON in onCreate.
     */
    private  List<CvManagmentSkills> MgtSkillsList = new ArrayList<>();
    private List<CvTechniqalSkills> cvTechniqalSkillsList = new ArrayList<>();
    private List<CvAchievemnts> cvAchievemntsList= new ArrayList<>();
    private List<CvInterests> cvInterestsList = new ArrayList<>();
    private List<CvLanguages> cvLanguagesList = new ArrayList<>();
    private List<com.dorraro.cvcreator.resumemaker.models.CvProjects> cvProjectsList = new ArrayList<>();
    private List<CvQualification> cvQualificationList = new ArrayList<>();
    private List<CvReferance> cvReferanceList= new ArrayList<>();
    /**
     * Tab captions. The selected tab's caption turns white and the rest black: text1 personal
     * info, text2 objectives, text3 experience, text4 qualification, text5 skills, text6
     * achievements, text7 projects, text8 interests, text9 languages, text10 references.
     */
    TextView text1,text2,text3,text4,text5,text6,text7,text8,text9,text10;
    /**
     * Absolute path of the current profile picture. It is set when a stored picture is found at
     * start-up or when a new one is saved, and stays null in the process if neither has happened.
     */
    public static String profilepictirepath;
    /**
     * Mode of the skills dialog: 1 adds a technical skill with a percentage, 0 adds a management
     * skill with a name only. The add button reads it to pick the target list and key.
     */
    public static int checker = 1;
    /**
     * Assigned by createDirectoryAndSaveFile to the output path before the write is tried.
     * onActivityResult reads it only after that method reports success.
     */
    File file;
    /**
     * Mirrors the references checkbox: true hides the reference list and its add button, false
     * shows them. Static, so the last value outlives this instance.
     */
    public static boolean demand=true;
    /**
     * Shared editor used by the personal-field and objective watchers. It is created in onCreate
     * and replaced in onActivityResult. The add dialogs open local editors of their own instead.
     */
    static SharedPreferences.Editor editor;
    /**
     * Whether the personal details passed validation and are shown in the read-only card; the
     * personal tab uses it to pick which card to show. It is static and not saved, so it starts
     * false in a new process.
     */
    static boolean personalinfoconfirmed = false;
    /**
     * Holds at most one CvPersonal. onPause clears it and adds a fresh snapshot, and onBackPressed
     * empties it.
     */
    public static List<CvPersonal> cvPersonals = new ArrayList<>();
    /**
     * Interstitial that is loaded in onCreate and shown only from the personal confirm button, and
     * only once it reports itself loaded.
     */
    InterstitialAd fbInterstial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cvactivity_template_catagory);
        // Keeps the soft keyboard hidden when the screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must run before any watcher or restore step below, since all of them read or write
        // through these two static handles.
        personalInfoSharedPreferences = getSharedPreferences(PersonalInfoSharedPreferancekey,Context.MODE_PRIVATE);
        editor = personalInfoSharedPreferences.edit();
        //////////////////////////////////////////////Action bar custom selector code Start//////////////
        personalinfo = findViewById(R.id.personalinfo);
        personalinfo1 = findViewById(R.id.personalinfo1);
        experience = findViewById(R.id.experience);
        experience1 = findViewById(R.id.experience1);
        addexperience= findViewById(R.id.addexperience);
        personalinfocardview = findViewById(R.id.personalinfocardview);
        experiencecardview = findViewById(R.id.experiencecardview);
        objectivescardview= findViewById(R.id.objectivescardview);
        skillscardview = findViewById(R.id.skillscardview);
        Objectivebtn= findViewById(R.id.objectives);
        Objectivebtn1= findViewById(R.id.objectives1);
        Skillsimageviewbutton = findViewById(R.id.skills);
        Skillsimageviewbutton1= findViewById(R.id.skills1);
        careerobjectiveedittext= findViewById(R.id.careerobjectiveedittext);
        backbtn= findViewById(R.id.backbtn);
        interestsbtn = findViewById(R.id.interests);
        interestsbtn1= findViewById(R.id.interests1);
        interestscardview = findViewById(R.id.interestcardview);
        displayprofilepicture= findViewById(R.id.profilepicturedisplay);
        objectivessuggestionbutton= findViewById(R.id.objectivessuggestionbutton);
        editpersonalifnobutton= findViewById(R.id.editpersonalifnobutton);
        languagesbtn= findViewById(R.id.language);
        languagesbtn1= findViewById(R.id.language1);
        languagescardview= findViewById(R.id.languagescardview);
        projectsbtn= findViewById(R.id.projects);
        projectsbtn1= findViewById(R.id.projects1);
        projectscardview= findViewById(R.id.projectscardview);
        Achi_btn= findViewById(R.id.achievement);
        Achi_btn1= findViewById(R.id.achievement1);
        Achi_cardview= findViewById(R.id.achi_cardview);
        Ref_btn= findViewById(R.id.referances);
        Ref_btn1= findViewById(R.id.referances1);
        Ref_cardview= findViewById(R.id.ref_cardview);
        text1=findViewById(R.id.text1);
        text2=findViewById(R.id.text2);
        text3=findViewById(R.id.text3);
        text4=findViewById(R.id.text4);
        text5=findViewById(R.id.text5);
        text6=findViewById(R.id.text6);
        text7=findViewById(R.id.text7);
        text8=findViewById(R.id.text8);
        text9=findViewById(R.id.text9);
        text10=findViewById(R.id.text10);
        // Starts a banner load for this screen as soon as the views exist.
        new NativeFacebookBannerCat().loadAd(TemplateCatagory.this);
        // The interstitial is built with this placement string and a listener whose callbacks all
        // do nothing. Loading is requested right away so the ad may be ready by the time the
        // personal details are confirmed.
        fbInterstial = new InterstitialAd(TemplateCatagory.this,"YOUR_PLACEMENT_ID");
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {


            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        fbInterstial.loadAd(fbInterstial.buildLoadAdConfig().withAdListener(adListener).build());
        fbInterstial.loadAd();
        // All ten help buttons, one per section, open the same Instructions screen.
        findViewById(R.id.personalinfohelpbutton).setOnClickListener(v -> {
            startActivity(new Intent(TemplateCatagory.this,Instructions.class));
        });
        findViewById(R.id.experiencehelpbutton).setOnClickListener(v -> {
            startActivity(new Intent(TemplateCatagory.this,Instructions.class));
        });
        findViewById(R.id.objectiveshelpbutton).setOnClickListener(v -> {
            startActivity(new Intent(TemplateCatagory.this,Instructions.class));
        });
        findViewById(R.id.qualificationhelpbutton).setOnClickListener(v -> {
            startActivity(new Intent(TemplateCatagory.this,Instructions.class));
        });
        findViewById(R.id.interesthelpbutton).setOnClickListener(v -> {
            startActivity(new Intent(TemplateCatagory.this,Instructions.class));
        });
        findViewById(R.id.skillshelpbutton).setOnClickListener(v -> {
            startActivity(new Intent(TemplateCatagory.this,Instructions.class));
        });
        findViewById(R.id.languageshelpbutton).setOnClickListener(v -> {
            startActivity(new Intent(TemplateCatagory.this,Instructions.class));
        });
        findViewById(R.id.projectshelpbutton).setOnClickListener(v -> {
            startActivity(new Intent(TemplateCatagory.this,Instructions.class));
        });
        findViewById(R.id.achi_helpbutton).setOnClickListener(v -> {
            startActivity(new Intent(TemplateCatagory.this,Instructions.class));
        });
        findViewById(R.id.ref_helpbutton).setOnClickListener(v -> {
            startActivity(new Intent(TemplateCatagory.this, Instructions.class));
        });
        //////////////////////////////////////////Action bar Custom selector Code End/////////////////////
        //////////////////////////////////////////Personal Info Display In personal info cardview code Start//////////////////////////////////
        NameDisplay = findViewById(R.id.namedisplay);
        FathernameDisplay = findViewById(R.id.fathernamedisplay);
        DOBDisplay = findViewById(R.id.dobdisplay);
        AddressDisplay = findViewById(R.id.addressdisplay);
        NationalityDisplay = findViewById(R.id.nationalitydisplay);
        NICDisplay = findViewById(R.id.nicdisplay);
        MartialStatusDisplay = findViewById(R.id.maritalstatusdisplay);
        ReligionDisplay = findViewById(R.id.religiondisplay);
        PhoneDisplay = findViewById(R.id.phonenodisplay);
        EmailDisplay = findViewById(R.id.emaildisplay);
        WebisteDisplay = findViewById(R.id.webdisplay);
        NameDisplayTag = findViewById(R.id.namedisplaytag);
        FathernameDisplayTag = findViewById(R.id.fathernametag);
        DOBDisplayTag = findViewById(R.id.dobdisplaytag);
        AddressDisplayTag = findViewById(R.id.addressdisplaytag);
        NationalityDisplayTag = findViewById(R.id.nationalitydisplaytag);
        NICDisplayTag = findViewById(R.id.nicdisplaytag);
        MartialStatusDisplayTag = findViewById(R.id.maritalstatusdisplaytag);
        ReligionDisplayTag = findViewById(R.id.religiondisplaytag);
        PhoneDisplayTag = findViewById(R.id.phonenodisplaytag);
        EmailDisplayTag = findViewById(R.id.emaildisplaytag);
        WebisteDisplayTag = findViewById(R.id.webdisplaytag);
        // The on-screen back arrow goes through onBackPressed, so it clears the static lists
        // exactly as the system back key does.
        backbtn.setOnClickListener(v -> {
                    onBackPressed();
        });
        //////////////////////////////////////////Personal Info Display In personal info cardview code End//////////////////////////////////
        //////////////////////////////////////////Personal Info Fields Code Start//////////////////////////////////////
        Profilepicture= findViewById(R.id.profilepicture);
        Fullname = findViewById(R.id.name);
        FatherName = findViewById(R.id.fathername);
        DOB = findViewById(R.id.dob);
        Address = findViewById(R.id.address);
        Nationality = findViewById(R.id.nationality);
        NIC= findViewById(R.id.nic);
        MaritalStatus= findViewById(R.id.maritalstatus);
        Religion= findViewById(R.id.religion);
        Phone = findViewById(R.id.phoneno);
        Email = findViewById(R.id.email);
        Website = findViewById(R.id.web);
        dobdatepicker = findViewById(R.id.dobpicker);
        preview = findViewById(R.id.perviewresume);
        personalinfocardviewdisplay = findViewById(R.id.personalinfocardviewdisplay);
        personalinfoconfirmbtn = findViewById(R.id.personalinfoconfirmbtn);
        Qualificationbtn= findViewById(R.id.Qualification);
        Qualificationbtn1= findViewById(R.id.Qualification1);
        qualificationcardview= findViewById(R.id.qualificationcardview);
        // Opening the preview pauses this activity, so onPause runs and refreshes cvPersonals with
        // the latest stored personal fields before the preview screen starts.
        preview.setOnClickListener(v -> startActivity(new Intent(TemplateCatagory.this,PreviewActivity.class)));
        // The picker opens on today's date. DatePicker months count from zero, so one is added:
        // dayOfMonth 5 and monthOfYear 2 produce "5/3/" followed by the year. Setting DOB fires
        // its watcher, which stores the new text.
        dobdatepicker.setOnClickListener(v -> {
            final Calendar cldr = Calendar.getInstance();
            int day = cldr.get(Calendar.DAY_OF_MONTH);
            int month = cldr.get(Calendar.MONTH);
            int year = cldr.get(Calendar.YEAR);
            datePickerDialog = new DatePickerDialog(TemplateCatagory.this,R.style.datepickerCustom, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    DOB.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);

                }
            }, year, month, day);
            datePickerDialog.show();
        });
        // Restores a picture saved by an earlier session. The path comes from ProfilePictureKey,
        // and an empty default means none was ever stored.
        String picturePath = personalInfoSharedPreferences.getString(ProfilePictureKey,"");
        if(!picturePath.isEmpty()){
            File imgFile = new  File(picturePath);
            // A stored path whose file no longer exists is skipped, which leaves the default
            // images in place and profilepictirepath unchanged.
            if(imgFile.exists())
            {
                Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                Profilepicture.setImageBitmap(myBitmap);
                displayprofilepicture.setImageBitmap(myBitmap);
                profilepictirepath = picturePath;
            }
        }
        Profilepicture.setOnClickListener(v -> {
            pickImage();
        });
        // Every personal field gets the same pair of hooks. onTextChanged draws empty text at 10sp
        // and any other text at 16sp, and afterTextChanged stores the full text under the field's
        // key, so each keystroke is saved. They are registered before the saved values are put
        // back, so restoring a value also applies its size and writes the same value again.
        Fullname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    Fullname.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                }else {
                    Fullname.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // apply queues the write to disk in the background and returns at once; the
                // in-memory preferences see the new value immediately.
                editor.putString(FullNameKey,s.toString());
                editor.apply();
            }
        });
        FatherName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    FatherName.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                }else {
                    FatherName.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                editor.putString(FatherNameKey,s.toString());
                editor.apply();
            }
        });
        // The DOB watcher saves typed text and picker output alike, since both go through the same
        // field.
        DOB.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    DOB.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                }else {
                    DOB.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                editor.putString(DOBKey,s.toString());
                editor.apply();
            }
        });
        Address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    Address.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                }else {
                    Address.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                editor.putString(AddressKey,s.toString());
                editor.apply();
            }
        });
        Nationality.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    Nationality.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                }else {
                    Nationality.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                editor.putString(NationalityKey,s.toString());
                editor.apply();
            }
        });
        NIC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    NIC.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                }else {
                    NIC.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                editor.putString(NICKey,s.toString());
                editor.apply();
            }
        });
        MaritalStatus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    MaritalStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                }else {
                    MaritalStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                editor.putString(MaritalstatusKey,s.toString());
                editor.apply();
            }
        });
        Religion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    Religion.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                }else {
                    Religion.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                editor.putString(ReligionKey,s.toString());
                editor.apply();
            }
        });
        Phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    Phone.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                }else {
                    Phone.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // apply queues the write, and the commit that follows writes synchronously and
                // returns only once the change is on disk. The Email, Website and objective
                // watchers use the same pair.
                editor.putString(PhoneKey,s.toString());
                editor.apply();
                editor.commit();
            }
        });
        Email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    Email.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                }else {
                    Email.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                editor.putString(EmailKey,s.toString());
                editor.apply();
                editor.commit();
            }
        });
        Website.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    Website.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                }else {
                    Website.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                editor.putString(WebsiteKey,s.toString());
                editor.apply();
                editor.commit();
            }
        });
        // These run after the watchers are in place, so each non-empty restored value also
        // switches its field to 16sp. A key never saved comes back as the empty default.
        Fullname.setText(personalInfoSharedPreferences.getString(FullNameKey,""));
        FatherName.setText(personalInfoSharedPreferences.getString(FatherNameKey,""));
        DOB.setText(personalInfoSharedPreferences.getString(DOBKey,""));
        Address.setText(personalInfoSharedPreferences.getString(AddressKey,""));
        Nationality.setText(personalInfoSharedPreferences.getString(NationalityKey,""));
        NIC.setText(personalInfoSharedPreferences.getString(NICKey,""));
        MaritalStatus.setText(personalInfoSharedPreferences.getString(MaritalstatusKey,""));
        Religion.setText(personalInfoSharedPreferences.getString(ReligionKey,""));
        Phone.setText(personalInfoSharedPreferences.getString(PhoneKey,""));
        Email.setText(personalInfoSharedPreferences.getString(EmailKey,""));
        Website.setText(personalInfoSharedPreferences.getString(WebsiteKey,""));
        //////////////////////////////////////////Personal Info Fields Code End//////////////////////////////////////
        //////////////////////////////////////////Action bar Animation code start//////////////////////////////////
        editpersonalifnobutton.setVisibility(View.INVISIBLE);
        // Shows the read-only card if the details were confirmed, otherwise the form. It then
        // hides the other sections, gives the personal icon its selected drawable and turns
        // caption text1 white.
        personalinfo.setOnClickListener(v -> {
            if(personalinfoconfirmed) {
                personalinfocardviewdisplay.setVisibility(View.VISIBLE);
            }
            else{
                personalinfocardview.setVisibility(View.VISIBLE);
            }
            experiencecardview.setVisibility(View.INVISIBLE);
            skillscardview.setVisibility(View.INVISIBLE);
            objectivescardview.setVisibility(View.INVISIBLE);
            qualificationcardview.setVisibility(View.INVISIBLE);
            interestscardview.setVisibility(View.INVISIBLE);
            languagescardview.setVisibility(View.INVISIBLE);
            projectscardview.setVisibility(View.INVISIBLE);
            Achi_cardview.setVisibility(View.INVISIBLE);
            Ref_cardview.setVisibility(View.INVISIBLE);
            personalinfo1.setImageResource(R.drawable.personal_info);
            experience1.setImageResource(R.drawable.exprerience_un);
            Skillsimageviewbutton1.setImageResource(R.drawable.technical_skills_un);
            Objectivebtn1.setImageResource(R.drawable.objectives_un);
            Qualificationbtn1.setImageResource(R.drawable.education_un);
            interestsbtn1.setImageResource(R.drawable.interests_un);
            languagesbtn1.setImageResource(R.drawable.language_un);
            projectsbtn1.setImageResource(R.drawable.projects_un);
            Achi_btn1.setImageResource(R.drawable.achivements_un);
            Ref_btn1.setImageResource(R.drawable.referances_un);
            text1.setTextColor(Color.WHITE);
            text2.setTextColor(Color.BLACK);
            text3.setTextColor(Color.BLACK);
            text4.setTextColor(Color.BLACK);
            text5.setTextColor(Color.BLACK);
            text6.setTextColor(Color.BLACK);
            text7.setTextColor(Color.BLACK);
            text8.setTextColor(Color.BLACK);
            text9.setTextColor(Color.BLACK);
            text10.setTextColor(Color.BLACK);

        });
        // Every other tab listener follows the same pattern. It hides both personal cards and the
        // other sections, shows its own card, gives its icon the selected drawable and all others
        // the _un drawable, and turns its own caption white. Experience uses text3.
        experience.setOnClickListener(v -> {
            personalinfocardview.setVisibility(View.INVISIBLE);
            personalinfocardviewdisplay.setVisibility(View.INVISIBLE);
            experiencecardview.setVisibility(View.VISIBLE);
            skillscardview.setVisibility(View.INVISIBLE);
            objectivescardview.setVisibility(View.INVISIBLE);
            qualificationcardview.setVisibility(View.INVISIBLE);
            interestscardview.setVisibility(View.INVISIBLE);
            languagescardview.setVisibility(View.INVISIBLE);
            projectscardview.setVisibility(View.INVISIBLE);
            Achi_cardview.setVisibility(View.INVISIBLE);
            Ref_cardview.setVisibility(View.INVISIBLE);
            personalinfo1.setImageResource(R.drawable.personal_info_un);
            experience1.setImageResource(R.drawable.exprerience);
            Skillsimageviewbutton1.setImageResource(R.drawable.technical_skills_un);
            Objectivebtn1.setImageResource(R.drawable.objectives_un);
            Qualificationbtn1.setImageResource(R.drawable.education_un);
            interestsbtn1.setImageResource(R.drawable.interests_un);
            languagesbtn1.setImageResource(R.drawable.language_un);
            projectsbtn1.setImageResource(R.drawable.projects_un);
            Achi_btn1.setImageResource(R.drawable.achivements_un);
            Ref_btn1.setImageResource(R.drawable.referances_un);
            text1.setTextColor(Color.BLACK);
            text2.setTextColor(Color.BLACK);
            text3.setTextColor(Color.WHITE);
            text4.setTextColor(Color.BLACK);
            text5.setTextColor(Color.BLACK);
            text6.setTextColor(Color.BLACK);
            text7.setTextColor(Color.BLACK);
            text8.setTextColor(Color.BLACK);
            text9.setTextColor(Color.BLACK);
            text10.setTextColor(Color.BLACK);
        });
        // Skills tab; its caption is text5. One card holds both the technical and management skill
        // lists.
        Skillsimageviewbutton.setOnClickListener(v -> {
            personalinfocardview.setVisibility(View.INVISIBLE);
            personalinfocardviewdisplay.setVisibility(View.INVISIBLE);
            experiencecardview.setVisibility(View.INVISIBLE);
            skillscardview.setVisibility(View.VISIBLE);
            objectivescardview.setVisibility(View.INVISIBLE);
            qualificationcardview.setVisibility(View.INVISIBLE);
            interestscardview.setVisibility(View.INVISIBLE);
            languagescardview.setVisibility(View.INVISIBLE);
            projectscardview.setVisibility(View.INVISIBLE);
            Achi_cardview.setVisibility(View.INVISIBLE);
            Ref_cardview.setVisibility(View.INVISIBLE);
            personalinfo1.setImageResource(R.drawable.personal_info_un);
            experience1.setImageResource(R.drawable.exprerience_un);
            Skillsimageviewbutton1.setImageResource(R.drawable.technical_skills);
            Objectivebtn1.setImageResource(R.drawable.objectives_un);
            Qualificationbtn1.setImageResource(R.drawable.education_un);
            interestsbtn1.setImageResource(R.drawable.interests_un);
            languagesbtn1.setImageResource(R.drawable.language_un);
            projectsbtn1.setImageResource(R.drawable.projects_un);
            Achi_btn1.setImageResource(R.drawable.achivements_un);
            Ref_btn1.setImageResource(R.drawable.referances_un);
            text1.setTextColor(Color.BLACK);
            text2.setTextColor(Color.BLACK);
            text3.setTextColor(Color.BLACK);
            text4.setTextColor(Color.BLACK);
            text5.setTextColor(Color.WHITE);
            text6.setTextColor(Color.BLACK);
            text7.setTextColor(Color.BLACK);
            text8.setTextColor(Color.BLACK);
            text9.setTextColor(Color.BLACK);
            text10.setTextColor(Color.BLACK);
        });
        // Objectives tab; its caption is text2.
        Objectivebtn.setOnClickListener(v -> {
            personalinfocardview.setVisibility(View.INVISIBLE);
            personalinfocardviewdisplay.setVisibility(View.INVISIBLE);
            experiencecardview.setVisibility(View.INVISIBLE);
            skillscardview.setVisibility(View.INVISIBLE);
            objectivescardview.setVisibility(View.VISIBLE);
            qualificationcardview.setVisibility(View.INVISIBLE);
            interestscardview.setVisibility(View.INVISIBLE);
            languagescardview.setVisibility(View.INVISIBLE);
            projectscardview.setVisibility(View.INVISIBLE);
            Achi_cardview.setVisibility(View.INVISIBLE);
            Ref_cardview.setVisibility(View.INVISIBLE);
            // Refills the objective box from preferences each time the tab opens. Because its
            // watcher saves every change, this value matches what was last typed or picked from
            // the suggestions.
            careerobjectiveedittext.setText(personalInfoSharedPreferences.getString(ObjectiveKey,""));
            personalinfo1.setImageResource(R.drawable.personal_info_un);
            experience1.setImageResource(R.drawable.exprerience_un);
            Skillsimageviewbutton1.setImageResource(R.drawable.technical_skills_un);
            Objectivebtn1.setImageResource(R.drawable.objectives);
            Qualificationbtn1.setImageResource(R.drawable.education_un);
            interestsbtn1.setImageResource(R.drawable.interests_un);
            languagesbtn1.setImageResource(R.drawable.language_un);
            projectsbtn1.setImageResource(R.drawable.projects_un);
            Achi_btn1.setImageResource(R.drawable.achivements_un);
            Ref_btn1.setImageResource(R.drawable.referances_un);
            text1.setTextColor(Color.BLACK);
            text2.setTextColor(Color.WHITE);
            text3.setTextColor(Color.BLACK);
            text4.setTextColor(Color.BLACK);
            text5.setTextColor(Color.BLACK);
            text6.setTextColor(Color.BLACK);
            text7.setTextColor(Color.BLACK);
            text8.setTextColor(Color.BLACK);
            text9.setTextColor(Color.BLACK);
            text10.setTextColor(Color.BLACK);        });
        // Qualification tab; its caption is text4.
        Qualificationbtn.setOnClickListener(v -> {
            qualificationcardview.setVisibility(View.VISIBLE);
            personalinfocardview.setVisibility(View.INVISIBLE);
            personalinfocardviewdisplay.setVisibility(View.INVISIBLE);
            experiencecardview.setVisibility(View.INVISIBLE);
            skillscardview.setVisibility(View.INVISIBLE);
            objectivescardview.setVisibility(View.INVISIBLE);
            interestscardview.setVisibility(View.INVISIBLE);
            languagescardview.setVisibility(View.INVISIBLE);
            projectscardview.setVisibility(View.INVISIBLE);
            Achi_cardview.setVisibility(View.INVISIBLE);
            Ref_cardview.setVisibility(View.INVISIBLE);
            personalinfo1.setImageResource(R.drawable.personal_info_un);
            experience1.setImageResource(R.drawable.exprerience_un);
            Skillsimageviewbutton1.setImageResource(R.drawable.technical_skills_un);
            Objectivebtn1.setImageResource(R.drawable.objectives_un);
            Qualificationbtn1.setImageResource(R.drawable.education);
            interestsbtn1.setImageResource(R.drawable.interests_un);
            languagesbtn1.setImageResource(R.drawable.language_un);
            projectsbtn1.setImageResource(R.drawable.projects_un);
            Achi_btn1.setImageResource(R.drawable.achivements_un);
            Ref_btn1.setImageResource(R.drawable.referances_un);
            text1.setTextColor(Color.BLACK);
            text2.setTextColor(Color.BLACK);
            text3.setTextColor(Color.BLACK);
            text4.setTextColor(Color.WHITE);
            text5.setTextColor(Color.BLACK);
            text6.setTextColor(Color.BLACK);
            text7.setTextColor(Color.BLACK);
            text8.setTextColor(Color.BLACK);
            text9.setTextColor(Color.BLACK);
            text10.setTextColor(Color.BLACK);
        });
        // Interests tab; its caption is text8.
        interestsbtn.setOnClickListener(v -> {
            interestscardview.setVisibility(View.VISIBLE);
            qualificationcardview.setVisibility(View.INVISIBLE);
            personalinfocardview.setVisibility(View.INVISIBLE);
            personalinfocardviewdisplay.setVisibility(View.INVISIBLE);
            experiencecardview.setVisibility(View.INVISIBLE);
            skillscardview.setVisibility(View.INVISIBLE);
            objectivescardview.setVisibility(View.INVISIBLE);
            languagescardview.setVisibility(View.INVISIBLE);
            projectscardview.setVisibility(View.INVISIBLE);
            Achi_cardview.setVisibility(View.INVISIBLE);
            Ref_cardview.setVisibility(View.INVISIBLE);
            personalinfo1.setImageResource(R.drawable.personal_info_un);
            experience1.setImageResource(R.drawable.exprerience_un);
            Skillsimageviewbutton1.setImageResource(R.drawable.technical_skills_un);
            Objectivebtn1.setImageResource(R.drawable.objectives_un);
            Qualificationbtn1.setImageResource(R.drawable.education_un);
            interestsbtn1.setImageResource(R.drawable.interests);
            languagesbtn1.setImageResource(R.drawable.language_un);
            projectsbtn1.setImageResource(R.drawable.projects_un);
            Achi_btn1.setImageResource(R.drawable.achivements_un);
            Ref_btn1.setImageResource(R.drawable.referances_un);
            text1.setTextColor(Color.BLACK);
            text2.setTextColor(Color.BLACK);
            text3.setTextColor(Color.BLACK);
            text4.setTextColor(Color.BLACK);
            text5.setTextColor(Color.BLACK);
            text6.setTextColor(Color.BLACK);
            text7.setTextColor(Color.BLACK);
            text8.setTextColor(Color.WHITE);
            text9.setTextColor(Color.BLACK);
            text10.setTextColor(Color.BLACK);
        });
        // Languages tab; its caption is text9.
        languagesbtn.setOnClickListener(v -> {
            languagescardview.setVisibility(View.VISIBLE);
            interestscardview.setVisibility(View.INVISIBLE);
            qualificationcardview.setVisibility(View.INVISIBLE);
            personalinfocardview.setVisibility(View.INVISIBLE);
            personalinfocardviewdisplay.setVisibility(View.INVISIBLE);
            experiencecardview.setVisibility(View.INVISIBLE);
            skillscardview.setVisibility(View.INVISIBLE);
            objectivescardview.setVisibility(View.INVISIBLE);
            projectscardview.setVisibility(View.INVISIBLE);
            Achi_cardview.setVisibility(View.INVISIBLE);
            Ref_cardview.setVisibility(View.INVISIBLE);
            personalinfo1.setImageResource(R.drawable.personal_info_un);
            experience1.setImageResource(R.drawable.exprerience_un);
            Skillsimageviewbutton1.setImageResource(R.drawable.technical_skills_un);
            Objectivebtn1.setImageResource(R.drawable.objectives_un);
            Qualificationbtn1.setImageResource(R.drawable.education_un);
            interestsbtn1.setImageResource(R.drawable.interests_un);
            languagesbtn1.setImageResource(R.drawable.language);
            projectsbtn1.setImageResource(R.drawable.projects_un);
            Achi_btn1.setImageResource(R.drawable.achivements_un);
            Ref_btn1.setImageResource(R.drawable.referances_un);
            text1.setTextColor(Color.BLACK);
            text2.setTextColor(Color.BLACK);
            text3.setTextColor(Color.BLACK);
            text4.setTextColor(Color.BLACK);
            text5.setTextColor(Color.BLACK);
            text6.setTextColor(Color.BLACK);
            text7.setTextColor(Color.BLACK);
            text8.setTextColor(Color.BLACK);
            text9.setTextColor(Color.WHITE);
            text10.setTextColor(Color.BLACK);
        });
        // Projects tab; its caption is text7.
        projectsbtn.setOnClickListener(v -> {
            languagescardview.setVisibility(View.INVISIBLE);
            interestscardview.setVisibility(View.INVISIBLE);
            qualificationcardview.setVisibility(View.INVISIBLE);
            personalinfocardview.setVisibility(View.INVISIBLE);
            personalinfocardviewdisplay.setVisibility(View.INVISIBLE);
            experiencecardview.setVisibility(View.INVISIBLE);
            skillscardview.setVisibility(View.INVISIBLE);
            objectivescardview.setVisibility(View.INVISIBLE);
            projectscardview.setVisibility(View.VISIBLE);
            Achi_cardview.setVisibility(View.INVISIBLE);
            Ref_cardview.setVisibility(View.INVISIBLE);
            personalinfo1.setImageResource(R.drawable.personal_info_un);
            experience1.setImageResource(R.drawable.exprerience_un);
            Skillsimageviewbutton1.setImageResource(R.drawable.technical_skills_un);
            Objectivebtn1.setImageResource(R.drawable.objectives_un);
            Qualificationbtn1.setImageResource(R.drawable.education_un);
            interestsbtn1.setImageResource(R.drawable.interests_un);
            languagesbtn1.setImageResource(R.drawable.language_un);
            projectsbtn1.setImageResource(R.drawable.projects);
            Achi_btn1.setImageResource(R.drawable.achivements_un);
            Ref_btn1.setImageResource(R.drawable.referances_un);
            text1.setTextColor(Color.BLACK);
            text2.setTextColor(Color.BLACK);
            text3.setTextColor(Color.BLACK);
            text4.setTextColor(Color.BLACK);
            text5.setTextColor(Color.BLACK);
            text6.setTextColor(Color.BLACK);
            text7.setTextColor(Color.WHITE);
            text8.setTextColor(Color.BLACK);
            text9.setTextColor(Color.BLACK);
            text10.setTextColor(Color.BLACK);
        });
        // Achievements tab; its caption is text6.
        Achi_btn.setOnClickListener(v -> {
            languagescardview.setVisibility(View.INVISIBLE);
            interestscardview.setVisibility(View.INVISIBLE);
            qualificationcardview.setVisibility(View.INVISIBLE);
            personalinfocardview.setVisibility(View.INVISIBLE);
            personalinfocardviewdisplay.setVisibility(View.INVISIBLE);
            experiencecardview.setVisibility(View.INVISIBLE);
            skillscardview.setVisibility(View.INVISIBLE);
            objectivescardview.setVisibility(View.INVISIBLE);
            projectscardview.setVisibility(View.INVISIBLE);
            Achi_cardview.setVisibility(View.VISIBLE);
            Ref_cardview.setVisibility(View.INVISIBLE);
            personalinfo1.setImageResource(R.drawable.personal_info_un);
            experience1.setImageResource(R.drawable.exprerience_un);
            Skillsimageviewbutton1.setImageResource(R.drawable.technical_skills_un);
            Objectivebtn1.setImageResource(R.drawable.objectives_un);
            Qualificationbtn1.setImageResource(R.drawable.education_un);
            interestsbtn1.setImageResource(R.drawable.interests_un);
            languagesbtn1.setImageResource(R.drawable.language_un);
            projectsbtn1.setImageResource(R.drawable.projects_un);
            Achi_btn1.setImageResource(R.drawable.achivements);
            Ref_btn1.setImageResource(R.drawable.referances_un);
            text1.setTextColor(Color.BLACK);
            text2.setTextColor(Color.BLACK);
            text3.setTextColor(Color.BLACK);
            text4.setTextColor(Color.BLACK);
            text5.setTextColor(Color.BLACK);
            text6.setTextColor(Color.WHITE);
            text7.setTextColor(Color.BLACK);
            text8.setTextColor(Color.BLACK);
            text9.setTextColor(Color.BLACK);
            text10.setTextColor(Color.BLACK);
        });
        // References tab; its caption is text10.
        Ref_btn.setOnClickListener(v -> {
            languagescardview.setVisibility(View.INVISIBLE);
            interestscardview.setVisibility(View.INVISIBLE);
            qualificationcardview.setVisibility(View.INVISIBLE);
            personalinfocardview.setVisibility(View.INVISIBLE);
            personalinfocardviewdisplay.setVisibility(View.INVISIBLE);
            experiencecardview.setVisibility(View.INVISIBLE);
            skillscardview.setVisibility(View.INVISIBLE);
            objectivescardview.setVisibility(View.INVISIBLE);
            projectscardview.setVisibility(View.INVISIBLE);
            Achi_cardview.setVisibility(View.INVISIBLE);
            Ref_cardview.setVisibility(View.VISIBLE);
            personalinfo1.setImageResource(R.drawable.personal_info_un);
            experience1.setImageResource(R.drawable.exprerience_un);
            Skillsimageviewbutton1.setImageResource(R.drawable.technical_skills_un);
            Objectivebtn1.setImageResource(R.drawable.objectives_un);
            Qualificationbtn1.setImageResource(R.drawable.education_un);
            interestsbtn1.setImageResource(R.drawable.interests_un);
            languagesbtn1.setImageResource(R.drawable.language_un);
            projectsbtn1.setImageResource(R.drawable.projects_un);
            Achi_btn1.setImageResource(R.drawable.achivements_un);
            Ref_btn1.setImageResource(R.drawable.referances);
            text1.setTextColor(Color.BLACK);
            text2.setTextColor(Color.BLACK);
            text3.setTextColor(Color.BLACK);
            text4.setTextColor(Color.BLACK);
            text5.setTextColor(Color.BLACK);
            text6.setTextColor(Color.BLACK);
            text7.setTextColor(Color.BLACK);
            text8.setTextColor(Color.BLACK);
            text9.setTextColor(Color.BLACK);
            text10.setTextColor(Color.WHITE);
        });
        //////////////////////////////////////////Action bar Animation code End//////////////////////////////////
        //////////////////////////////////////////Personal info bio/////////////////////////////////////////////
        personalinfoconfirmbtn.setOnClickListener(v -> {
         // Name, date of birth, nationality, phone and email are required. If any is empty, a
         // toast appears and the return below skips the edit button and the ad. If all are
         // present, the form is swapped for the read-only card and each value is copied across.
         if(!Fullname.getText().toString().isEmpty() && !DOB.getText().toString().isEmpty() && !Nationality.getText().toString().isEmpty() && !Phone.getText().toString().isEmpty() && !Email.getText().toString().isEmpty()) {
             personalinfocardview.setVisibility(View.INVISIBLE);
             personalinfocardviewdisplay.setVisibility(View.VISIBLE);
             personalinfoconfirmed = true;

             ////////////////////////////////////////Edittext set data on displayed cardview of personal info/////////////////////////////////////////////////////////////////////////////////

             NameDisplay.setText(Fullname.getText().toString());
             // Each optional field (father's name, address, NIC, marital status, religion,
             // website) is set to GONE with its label when empty, so its row takes no space. A
             // non-empty one is set VISIBLE again, because an earlier confirm may have hidden it.
             if(FatherName.getText().toString().isEmpty()){
                 FathernameDisplay.setVisibility(View.GONE);
                 FathernameDisplayTag.setVisibility(View.GONE);
             }else{
                 FathernameDisplay.setText(FatherName.getText().toString());
                 FathernameDisplay.setVisibility(View.VISIBLE);
                 FathernameDisplayTag.setVisibility(View.VISIBLE);
             }
             DOBDisplay.setText(DOB.getText().toString());
             if(Address.getText().toString().isEmpty()){
                 AddressDisplay.setVisibility(View.GONE);
                 AddressDisplayTag.setVisibility(View.GONE);
             }else{
                 AddressDisplay.setText(Address.getText().toString());
                 AddressDisplay.setVisibility(View.VISIBLE);
                 AddressDisplayTag.setVisibility(View.VISIBLE);
             }

             NationalityDisplay.setText(Nationality.getText().toString());
             if(NIC.getText().toString().isEmpty()){
                 NICDisplay.setVisibility(View.GONE);
                 NICDisplayTag.setVisibility(View.GONE);
             }else{
                 NICDisplay.setText(NIC.getText().toString());
                 NICDisplay.setVisibility(View.VISIBLE);
                 NICDisplayTag.setVisibility(View.VISIBLE);
             }
             if(MaritalStatus.getText().toString().isEmpty()){
                 MartialStatusDisplay.setVisibility(View.GONE);
                 MartialStatusDisplayTag.setVisibility(View.GONE);
             }else{
                 MartialStatusDisplay.setText(MaritalStatus.getText().toString());
                 MartialStatusDisplay.setVisibility(View.VISIBLE);
                 MartialStatusDisplayTag.setVisibility(View.VISIBLE);
             }
             if(Religion.getText().toString().isEmpty()){
                 ReligionDisplay.setVisibility(View.GONE);
                 ReligionDisplayTag.setVisibility(View.GONE);
             }else{
                 ReligionDisplay.setText(Religion.getText().toString());
                 ReligionDisplay.setVisibility(View.VISIBLE);
                 ReligionDisplayTag.setVisibility(View.VISIBLE);
             }
             PhoneDisplay.setText(Phone.getText().toString());
             EmailDisplay.setText(Email.getText().toString());
             if(Website.getText().toString().isEmpty()){
                 WebisteDisplay.setVisibility(View.GONE);
                 WebisteDisplayTag.setVisibility(View.GONE);
             }else{
                 WebisteDisplay.setText(Website.getText().toString());
                 WebisteDisplay.setVisibility(View.VISIBLE);
                 WebisteDisplayTag.setVisibility(View.VISIBLE);
             }
         }
         else {
                 Toast.makeText(TemplateCatagory.this, "You Must Fill Mandatory Fields...",Toast.LENGTH_SHORT).show();
                 return;
         }
            // These run only when validation passed. The edit button becomes visible, and the
            // interstitial is shown if loaded.
            editpersonalifnobutton.setVisibility(View.VISIBLE);
            // Shows the interstitial only once it has finished loading. An ad that is not ready
            // yet is skipped silently, and confirming again later checks again.
            if(fbInterstial.isAdLoaded()) {
                fbInterstial.show();
            }
        });
        // Reopens the form for editing and clears the confirmed flag. It also hides itself, so it
        // reappears only after the next successful confirm.
        editpersonalifnobutton.setOnClickListener(v -> {
            editpersonalifnobutton.setVisibility(View.INVISIBLE);
            personalinfocardview.setVisibility(View.VISIBLE);
            personalinfocardviewdisplay.setVisibility(View.INVISIBLE);
            personalinfoconfirmed = false;
        });
        // Tapping the read-only card reopens the form the same way as the edit button.
        personalinfocardviewdisplay.setOnClickListener(v -> {
            personalinfocardview.setVisibility(View.VISIBLE);
            personalinfocardviewdisplay.setVisibility(View.INVISIBLE);
            personalinfoconfirmed = false;
        });

        //////////////////////////////////////////Personal Info Bio Code End///////////////////////////////////
        //////////////////////////////////////////Experience code start///////////////////////////////////////
        ExperiencerecyclerView = findViewById(R.id.experiencerecyclerview);
        // The adapter wraps the static cvExperienceList itself, so entries added to that list
        // appear once notifyDataSetChanged is called.
        experienceadopter= new com.dorraro.cvcreator.resumemaker.adapter.CvExperience(cvExperienceList);
        RecyclerView.LayoutManager experiencelayoutManager = new LinearLayoutManager(getApplicationContext());
        ExperiencerecyclerView.setLayoutManager(experiencelayoutManager);
        ExperiencerecyclerView.setItemAnimator(new DefaultItemAnimator());
        ExperiencerecyclerView.setAdapter(experienceadopter);
       Gson gson = new Gson();
        cvExperienceList.clear();
        String experienceJson = personalInfoSharedPreferences.getString(ExperienceKey,"");
        // Gson returns null for the empty default string, so a section that was never saved skips
        // the loop and the list stays empty.
        List<CvExperience> cvExperienceslist = gson.fromJson(experienceJson, new TypeToken<List<CvExperience>>() {
        }.getType());
        if(cvExperienceslist != null)
        {
            for(int i=0;i<cvExperienceslist.size();i++)
            {
                // Each stored entry is copied field by field into a new model object and appended.
                // notifyDataSetChanged runs once per entry, so three saved entries cause three
                // refreshes.
                CvExperience cvExperience = new CvExperience(cvExperienceslist.get(i).getCompanyname(),cvExperienceslist.get(i).getDesignation(),cvExperienceslist.get(i).getStartDate(),cvExperienceslist.get(i).getEndDate(),cvExperienceslist.get(i).getJobDescription());
                cvExperienceList.add(cvExperience);
                experienceadopter.notifyDataSetChanged();
            }
        }
        addexperience.setOnClickListener(v -> {
            showAddItemDialog(TemplateCatagory.this);
        });
        // Technical skills use an instance list, which starts empty in each new activity, so the
        // load below appends without clearing first.
        TechniqalSkillsrecyclerView = findViewById(R.id.technicalskillsrecyclerview);
        TechniqalSkillsadopter= new CvTechnicalSkills(cvTechniqalSkillsList);
        RecyclerView.LayoutManager technicalskilllayoutManager = new LinearLayoutManager(getApplicationContext());
        TechniqalSkillsrecyclerView.setLayoutManager(technicalskilllayoutManager);
        TechniqalSkillsrecyclerView.setItemAnimator(new DefaultItemAnimator());
        TechniqalSkillsrecyclerView.setAdapter(TechniqalSkillsadopter);
       Gson gson1 = new Gson();
        String y = personalInfoSharedPreferences.getString(TechniqalskillKey,"");
        List<CvTechniqalSkills> cvTechniqalcvQualifications = gson1.fromJson(y, new TypeToken<List<CvTechniqalSkills>>() {
        }.getType());
        if(cvTechniqalcvQualifications != null) {
            for (int i = 0; i < cvTechniqalcvQualifications.size(); i++) {
                // A technical skill pairs its name with a percentage kept as a string, for example
                // "73", as written by the skills dialog.
                CvTechniqalSkills cvTechniqalSkills = new CvTechniqalSkills(cvTechniqalcvQualifications.get(i).gettechniqalskill(), cvTechniqalcvQualifications.get(i).getSkillpercentage());
                cvTechniqalSkillsList.add(cvTechniqalSkills);
                TechniqalSkillsadopter.notifyDataSetChanged();
            }
        }
        addskills= findViewById(R.id.addskills);
        addskills.setOnClickListener(v -> {
            showAddItemDialogskills(TemplateCatagory.this);
        });
        // Management skills share the skills card with technical skills but have their own list,
        // adapter and preference key, and store only a name.
        MgtSkillsrecyclerView = findViewById(R.id.mgtskillsrecyclerview);
        mgtSkillsadopter= new CvSkills(MgtSkillsList);
        RecyclerView.LayoutManager mgtskillslayoutManager = new LinearLayoutManager(getApplicationContext());
        MgtSkillsrecyclerView.setLayoutManager(mgtskillslayoutManager);
        MgtSkillsrecyclerView.setItemAnimator(new DefaultItemAnimator());
        MgtSkillsrecyclerView.setAdapter(mgtSkillsadopter);
        Gson gson2 = new Gson();
        String z = personalInfoSharedPreferences.getString(ManagmentSkillKey,"");
        List<CvManagmentSkills> cvManagmentSkillsList = gson2.fromJson(z, new TypeToken<List<CvManagmentSkills>>() {
        }.getType());
        if(cvManagmentSkillsList!= null) {
            for (int i = 0; i < cvManagmentSkillsList.size(); i++) {
                CvManagmentSkills cvManagmentSkills = new CvManagmentSkills(cvManagmentSkillsList.get(i).getManagmentskill());
                MgtSkillsList.add(cvManagmentSkills);
                mgtSkillsadopter.notifyDataSetChanged();
            }
        }
        careerobjectiveedittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The objective field also sets its minimum height to 30 pixels once non-empty.
                // Empty text only resets the size, not the height.
                if(s.length() == 0){
                    careerobjectiveedittext.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    careerobjectiveedittext.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    careerobjectiveedittext.setMinHeight(30);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the objective under ObjectiveKey on every change, the same way the
                // personal fields are stored.
                editor.putString(ObjectiveKey, s.toString());
                editor.apply();
                editor.commit();
            }
        });
        confirmobjectivebutton = findViewById(R.id.confirmobjectivebutton);
        objectivescardviewtextshow = findViewById(R.id.objectivecardview);
        objectivescardviewtextview = findViewById(R.id.cardviewtextobjectives);
        // Locks the objective by copying its text to the read-only card and hiding the box and
        // this button. Nothing is saved here, because the watcher has already stored the text.
        confirmobjectivebutton.setOnClickListener(v -> {
            objectivescardviewtextshow.setVisibility(View.VISIBLE);
            careerobjectiveedittext.setVisibility(View.INVISIBLE);
            confirmobjectivebutton.setVisibility(View.INVISIBLE);
            objectivescardviewtextview.setText(careerobjectiveedittext.getText().toString());
        });
        // Tapping the read-only objective brings back the edit box and the confirm button. The box
        // still holds its text, since it was only hidden.
        objectivescardviewtextshow.setOnClickListener(v -> {
            objectivescardviewtextshow.setVisibility(View.INVISIBLE);
            careerobjectiveedittext.setVisibility(View.VISIBLE);
            confirmobjectivebutton.setVisibility(View.VISIBLE);
        });
        //////////////////////////////////////////Objective Code start///////////////////////////////////////
        objectivessuggestionbutton.setOnClickListener(v -> {
            // Nine fixed sentences. The bracketed parts stay in the text as picked, for the user
            // to edit.
            final String[] area={"To build a long-term career in [specific industry] with opportunities for career growth.",
                    "To enhance my educational and professional skills in a stable and dynamic workplace.",
                    "To solve problems in a creative and effective manner in a challenging position.",
                    "College graduate seeking a position with an opportunity for professional challenges in the field of [specific industry].",
                    "To obtain employment with a company that offers a positive atmosphere to learn and implement new skills and technologies for the betterment of the organization.",
                    "To obtain an entry-level [industry] position at a respected organization and utilize the educational qualifications I've obtained at [name of college or university].",
                    "To gain employment at [specific company], which will inspire me to enhance my skills in [specific industry] and work as a team player in a positive atmosphere.",
                    "To bring my strong sense of dedication, motivation, and responsibility to [specific company], and to utilize my [skill] qualifications obtained through [name of college or university].",
                    "To obtain an entry-level position as a [specific job title] that will allow me to utilize the skills gained at [name of college or university] and build a long-term career in [specific profession]."
            };
            Dialog builder = new Dialog(TemplateCatagory.this,R.style.CustomDialog);
            builder.setContentView(R.layout.suggestionlistobjectives);
            ListView listView= builder.findViewById(R.id.listviewcareerobjectives);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(TemplateCatagory.this,R.layout.suggestlisttextviewlistview,area);
            listView.setAdapter(adapter);
            // Picking a sentence replaces the whole box text and closes the dialog. The objective
            // watcher then stores the new text.
            listView.setOnItemClickListener((parent, view, position, id) -> {
                careerobjectiveedittext.setText(area[position]);
                builder.dismiss();
            });
            builder.create();
            builder.show();
        });
        // Qualifications follow the same bind, restore and add pattern as experience.
        qualificationrecyclerView = findViewById(R.id.qualificationrecyclerview);
        cvQualifications= new CvQualifications(cvQualificationList);
        RecyclerView.LayoutManager qualificationlayoutManager = new LinearLayoutManager(getApplicationContext());
        qualificationrecyclerView.setLayoutManager(qualificationlayoutManager);
        qualificationrecyclerView.setItemAnimator(new DefaultItemAnimator());
        qualificationrecyclerView.setAdapter(cvQualifications);
        Gson gson3 = new Gson();
        String a = personalInfoSharedPreferences.getString(QualificationKey,"");
        List<CvQualification> cvQualificationcvQualifications = gson3.fromJson(a, new TypeToken<List<CvQualification>>() {
        }.getType());
        if(cvQualificationcvQualifications!= null) {
            for (int i = 0; i < cvQualificationcvQualifications.size(); i++) {
                // Degree, institute, start and end are copied in the same order that
                // showAddItemDialogQualification passes them to the constructor.
                CvQualification cvQualification = new CvQualification(cvQualificationcvQualifications.get(i).getDegreeName(),cvQualificationcvQualifications.get(i).getInstituteName(),cvQualificationcvQualifications.get(i).getStartDate(),cvQualificationcvQualifications.get(i).getEndDate());
                cvQualificationList.add(cvQualification);
                cvQualifications.notifyDataSetChanged();
            }
        }
        addqualification= findViewById(R.id.addqualification);
        addqualification.setOnClickListener(v -> {
            showAddItemDialogQualification(TemplateCatagory.this);
        });
        // Interests store only a name per entry.
        interestrecyclerView = findViewById(R.id.interestrecyclerview);
        CvInterest= new CvInterest(cvInterestsList);
        RecyclerView.LayoutManager interestlayoutManager = new LinearLayoutManager(getApplicationContext());
        interestrecyclerView.setLayoutManager(interestlayoutManager);
        interestrecyclerView.setItemAnimator(new DefaultItemAnimator());
        interestrecyclerView.setAdapter(CvInterest);
        Gson gson4 = new Gson();
        String b = personalInfoSharedPreferences.getString(InterestsKey,"");
        List<CvInterests> cvInterestsList1 = gson4.fromJson(b, new TypeToken<List<CvInterests>>() {
        }.getType());
        if(cvInterestsList1!= null) {
            for (int i = 0; i < cvInterestsList1.size(); i++) {
                CvInterests interests = new CvInterests(cvInterestsList1.get(i).getinterestname());
                cvInterestsList.add(interests);
                CvInterest.notifyDataSetChanged();
            }
        }
        addinterest = findViewById(R.id.addinterest);
        addinterest.setOnClickListener(v -> {
            showAddItemDialoginterest(TemplateCatagory.this);
        });
        // Languages store a name with an expertise level picked from the dialog's spinner.
        languagerecyclerView = findViewById(R.id.languagesrecyclerview);
        cvLanguage= new CvLanguage(cvLanguagesList);
        RecyclerView.LayoutManager languagelayoutManager = new LinearLayoutManager(getApplicationContext());
        languagerecyclerView.setLayoutManager(languagelayoutManager);
        languagerecyclerView.setItemAnimator(new DefaultItemAnimator());
        languagerecyclerView.setAdapter(cvLanguage);
        Gson gson5 = new Gson();
        String c = personalInfoSharedPreferences.getString(LanguageKey,"");
        List<CvLanguages> cvLanguagesList1 = gson5.fromJson(c, new TypeToken<List<CvLanguages>>() {
        }.getType());
        if(cvLanguagesList1!= null) {
            for (int i = 0; i < cvLanguagesList1.size(); i++) {
                CvLanguages languages = new CvLanguages(cvLanguagesList1.get(i).getLanguage(),cvLanguagesList1.get(i).getExperties());
                cvLanguagesList.add(languages);
                cvLanguage.notifyDataSetChanged();
            }
        }
        addlanguage= findViewById(R.id.addlanguages);
        addlanguage.setOnClickListener(v -> {
            showAddItemDialoglanguage(TemplateCatagory.this);
        });
        // The model CvProjects is always written fully qualified because the adapter imported here
        // has the same simple name.
        projectsrecyclerView = findViewById(R.id.projectsrecyclerview);
        cvProjects= new CvProjects(cvProjectsList);
        RecyclerView.LayoutManager Projectslayoutmanager = new LinearLayoutManager(getApplicationContext());
        projectsrecyclerView.setLayoutManager(Projectslayoutmanager);
        projectsrecyclerView.setItemAnimator(new DefaultItemAnimator());
        projectsrecyclerView.setAdapter(cvProjects);
        Gson gson6 = new Gson();
        String d = personalInfoSharedPreferences.getString(ProjectsKey,"");
        List<com.dorraro.cvcreator.resumemaker.models.CvProjects> cvProjectsList1 = gson6.fromJson(d, new TypeToken<List<com.dorraro.cvcreator.resumemaker.models.CvProjects>>() {
        }.getType());
        if(cvProjectsList1!= null) {
            for (int i = 0; i < cvProjectsList1.size(); i++) {
                com.dorraro.cvcreator.resumemaker.models.CvProjects projects = new com.dorraro.cvcreator.resumemaker.models.CvProjects(cvProjectsList1.get(i).getProjectName(),cvProjectsList1.get(i).getProjectDescription(),cvProjectsList1.get(i).getStartDate(),cvProjectsList1.get(i).getEndDate(),cvProjectsList1.get(i).getProjectUrl());
                cvProjectsList.add(projects);
                cvProjects.notifyDataSetChanged();
            }
        }
        addprojects= findViewById(R.id.addprojects);
        addprojects.setOnClickListener(v -> {
            showAddItemDialogProjects(TemplateCatagory.this);
        });
        // Achievements follow the same bind, restore and add pattern as the other list sections.
        Achi_recyclerView = findViewById(R.id.achi_recyclerview);
        Achi_Adopter = new CvAchievement(cvAchievemntsList);
        RecyclerView.LayoutManager Achi_RecyclerviewLayoutmanager = new LinearLayoutManager(getApplicationContext());
        Achi_recyclerView.setLayoutManager(Achi_RecyclerviewLayoutmanager);
        Achi_recyclerView.setItemAnimator(new DefaultItemAnimator());
        Achi_recyclerView.setAdapter(Achi_Adopter);
        Gson gson7 = new Gson();
        String e = personalInfoSharedPreferences.getString(AchiKey,"");
        List<CvAchievemnts> cvAchievemnts1 = gson7.fromJson(e, new TypeToken<List<CvAchievemnts>>() {
        }.getType());
        if(cvAchievemnts1!= null) {
            for (int i = 0; i < cvAchievemnts1.size(); i++) {
                // Arguments go in the order title, date, organization, description, matching the
                // call in showAddItemDialogAchi.
                CvAchievemnts achievemnts = new CvAchievemnts(cvAchievemnts1.get(i).getAchiTitle(),cvAchievemnts1.get(i).getAchiDate(),cvAchievemnts1.get(i).getAchiOriginization(),cvAchievemnts1.get(i).getAchiDesc());
                cvAchievemntsList.add(achievemnts);
                Achi_Adopter.notifyDataSetChanged();
            }
        }
        addAchi= findViewById(R.id.add_achi);
        addAchi.setOnClickListener(v -> {
            showAddItemDialogAchi(TemplateCatagory.this);
        });
        // References follow the same bind, restore and add pattern as the other list sections.
        Ref_recyclerView = findViewById(R.id.ref_recyclerview);
        Ref_Adopter = new CvReference(cvReferanceList);
        RecyclerView.LayoutManager Ref_RecyclerviewLayoutmanger = new LinearLayoutManager(getApplicationContext());
        Ref_recyclerView.setLayoutManager(Ref_RecyclerviewLayoutmanger);
        Ref_recyclerView.setItemAnimator(new DefaultItemAnimator());
        Ref_recyclerView.setAdapter(Ref_Adopter);
        Gson gson8 = new Gson();
        String f = personalInfoSharedPreferences.getString(RefKey,"");
        List<CvReferance> cvReferances1 = gson8.fromJson(f, new TypeToken<List<CvReferance>>() {
        }.getType());
        if(cvReferances1!= null) {
            for (int i = 0; i < cvReferances1.size(); i++) {
                CvReferance referance = new CvReferance(cvReferances1.get(i).getReferanceName(),cvReferances1.get(i).getRaferanceDesignation(),cvReferances1.get(i).getReferancePhone(),cvReferances1.get(i).getReferanceEmail(),cvReferances1.get(i).getReferanceOrginization());
                cvReferanceList.add(referance);
                Ref_Adopter.notifyDataSetChanged();
            }
        }
        addRef= findViewById(R.id.add_ref);
        addRef.setOnClickListener(v -> {
            showAddItemDialogRef(TemplateCatagory.this);
        });
        CheckBox cb = findViewById(R.id.requestcheckbox);
        // These two checks read the checkbox's starting state from the layout, so demand and the
        // reference views agree before the user touches it. Exactly one of the two branches runs.
        if(cb.isChecked()){
            Ref_recyclerView.setVisibility(View.INVISIBLE);
            addRef.setVisibility(View.INVISIBLE);
            demand = true;
        }
        if(!cb.isChecked()){
            Ref_recyclerView.setVisibility(View.VISIBLE);
            addRef.setVisibility(View.VISIBLE);
            demand=false;
        }
        // Keeps demand and the visibility of the reference list and add button in step with every
        // later toggle.
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                Ref_recyclerView.setVisibility(View.INVISIBLE);
                addRef.setVisibility(View.INVISIBLE);
                demand = true;
            }
            else {
                Ref_recyclerView.setVisibility(View.VISIBLE);
                addRef.setVisibility(View.VISIBLE);
                demand=false;
            }
        });
    }

    //////////////////////////////////////////////Add Experience dialog box code/////////////////////////////

    public void showAddItemDialog(Context c) {
        final Dialog dialog = new Dialog(c,R.style.CustomDialog);
        dialog.setContentView(R.layout.cvaddexperiencepopuplayout);
        EditText companyname = dialog.findViewById(R.id.companyname);
        EditText designation= dialog.findViewById(R.id.designation);
        EditText dialogstartdate= dialog.findViewById(R.id.from);
        EditText dialogenddate= dialog.findViewById(R.id.to);
        EditText jobdscription = dialog.findViewById(R.id.jobdscription);
        Button add= dialog.findViewById(R.id.add);
        Button cancel= dialog.findViewById(R.id.cancel);
        ImageView startdateselectionbtn= dialog.findViewById(R.id.startdateselectbutton);
        ImageView enadateselectionbtn= dialog.findViewById(R.id.enddateselectionbtn);
        CheckBox checkenddate = dialog.findViewById(R.id.checkenddate);
        // The dialog watchers only resize text between 10sp and 16sp. Nothing is saved until the
        // add button passes validation.
        companyname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    companyname.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    companyname.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        designation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    designation.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    designation.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialogstartdate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    dialogstartdate.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    dialogstartdate.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialogenddate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    dialogenddate.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    dialogenddate.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        jobdscription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    jobdscription.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    jobdscription.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Checking the box puts Present into the end date and hides its picker button, which
        // satisfies the required end date. Unchecking clears the field, so a date must be picked
        // or typed again.
        checkenddate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                enadateselectionbtn.setVisibility(View.GONE);
                dialogenddate.setText("Present");
            }
            else {
                enadateselectionbtn.setVisibility(View.VISIBLE);
                dialogenddate.setText("");
            }
        });
        dialog.create();
        dialog.show();
        // The banner load starts only after the dialog is shown.
        new NativeFacebookBanner().loadAd(TemplateCatagory.this);
        // These pickers keep only month and year, dropping the day: monthOfYear 0 gives "1/"
        // followed by the year.
        startdateselectionbtn.setOnClickListener(v -> {
            final Calendar cldr = Calendar.getInstance();
            int day = cldr.get(Calendar.DAY_OF_MONTH);
            int month = cldr.get(Calendar.MONTH);
            int year = cldr.get(Calendar.YEAR);
            datePickerDialog = new DatePickerDialog(TemplateCatagory.this,R.style.datepickerCustom, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    dialogstartdate.setText( (monthOfYear + 1) + "/" + year);
                }
            }, year, month, day);
            datePickerDialog.show();
        });
        enadateselectionbtn.setOnClickListener(v -> {
            final Calendar cldr = Calendar.getInstance();
            int day = cldr.get(Calendar.DAY_OF_MONTH);
            int month = cldr.get(Calendar.MONTH);
            int year = cldr.get(Calendar.YEAR);
            datePickerDialog = new DatePickerDialog(TemplateCatagory.this,R.style.datepickerCustom, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    dialogenddate.setText((monthOfYear + 1) + "/" + year);
                }
            }, year, month, day);
            datePickerDialog.show();
        });

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        add.setOnClickListener(v -> {
            String compname = companyname.getText().toString();
            String desi = designation.getText().toString();
            String startdate = dialogstartdate.getText().toString();
            String enddate = dialogenddate.getText().toString();
            String job = jobdscription.getText().toString();

            // The list is updated before toJson, so the saved JSON includes the new entry. The
            // editor here is a local one that hides the static field of the same name.
            if(!compname.isEmpty() && !desi.isEmpty() && !startdate.isEmpty() && !enddate.isEmpty()){
                CvExperience cvExperience = new CvExperience(compname,desi,startdate,enddate,job);
                cvExperienceList.add(cvExperience);
                experienceadopter.notifyDataSetChanged();
                SharedPreferences.Editor editor = personalInfoSharedPreferences.edit();
                Gson gson = new Gson();
                String json = gson.toJson(cvExperienceList);
                editor.putString(ExperienceKey,json);
                editor.apply();
                editor.commit();
                dialog.dismiss();
            }
            else
            {
                Toast.makeText(TemplateCatagory.this, "Fill Mandatory Fields",Toast.LENGTH_SHORT).show();
            }

        });

    }
    /**
     * Builds the same experience dialog as showAddItemDialog, with the same four required fields,
     * but loads no banner. On a valid add it refreshes the experience adapter and writes the
     * current contents of cvExperienceList under ExperienceKey before closing.
     */
    public void showAddItemDialogedit(Context c) {
        final Dialog dialog = new Dialog(c,R.style.CustomDialog);
        dialog.setContentView(R.layout.cvaddexperiencepopuplayout);
        EditText companyname = dialog.findViewById(R.id.companyname);
        EditText designation= dialog.findViewById(R.id.designation);
        EditText dialogstartdate= dialog.findViewById(R.id.from);
        EditText dialogenddate= dialog.findViewById(R.id.to);
        EditText jobdscription = dialog.findViewById(R.id.jobdscription);
        Button add= dialog.findViewById(R.id.add);
        Button cancel= dialog.findViewById(R.id.cancel);
        ImageView startdateselectionbtn= dialog.findViewById(R.id.startdateselectbutton);
        ImageView enadateselectionbtn= dialog.findViewById(R.id.enddateselectionbtn);
        CheckBox checkenddate = dialog.findViewById(R.id.checkenddate);
        companyname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    companyname.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    companyname.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        designation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    designation.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    designation.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialogstartdate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    dialogstartdate.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    dialogstartdate.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialogenddate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    dialogenddate.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    dialogenddate.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        jobdscription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    jobdscription.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    jobdscription.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        checkenddate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                enadateselectionbtn.setVisibility(View.GONE);
                dialogenddate.setText("Present");
            }
            else {
                enadateselectionbtn.setVisibility(View.VISIBLE);
                dialogenddate.setText("");
            }
        });
        dialog.create();
        dialog.show();

        startdateselectionbtn.setOnClickListener(v -> {
            final Calendar cldr = Calendar.getInstance();
            int day = cldr.get(Calendar.DAY_OF_MONTH);
            int month = cldr.get(Calendar.MONTH);
            int year = cldr.get(Calendar.YEAR);
            datePickerDialog = new DatePickerDialog(TemplateCatagory.this,R.style.datepickerCustom, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    dialogstartdate.setText( (monthOfYear + 1) + "/" + year);
                }
            }, year, month, day);
            datePickerDialog.show();
        });
        enadateselectionbtn.setOnClickListener(v -> {
            final Calendar cldr = Calendar.getInstance();
            int day = cldr.get(Calendar.DAY_OF_MONTH);
            int month = cldr.get(Calendar.MONTH);
            int year = cldr.get(Calendar.YEAR);
            datePickerDialog = new DatePickerDialog(TemplateCatagory.this,R.style.datepickerCustom, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    dialogenddate.setText((monthOfYear + 1) + "/" + year);
                }
            }, year, month, day);
            datePickerDialog.show();
        });
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        add.setOnClickListener(v -> {
            String compname = companyname.getText().toString();
            String desi = designation.getText().toString();
            String startdate = dialogstartdate.getText().toString();
            String enddate = dialogenddate.getText().toString();
            String job = jobdscription.getText().toString();
            if(!compname.isEmpty() && !desi.isEmpty() && !startdate.isEmpty() && !enddate.isEmpty()){
                new CvExperience(compname,desi,startdate,enddate,job);
                experienceadopter.notifyDataSetChanged();
                SharedPreferences.Editor editor = personalInfoSharedPreferences.edit();
                Gson gson = new Gson();
                String json = gson.toJson(cvExperienceList);
                editor.putString(ExperienceKey,json);
                editor.apply();
                editor.commit();
                dialog.dismiss();
            }
            else
            {
                Toast.makeText(TemplateCatagory.this, "Fill Mandatory Fields",Toast.LENGTH_SHORT).show();
            }

        });

    }

    /**
     * Opens the qualification dialog, where degree, institute, start and end are all required. A
     * valid add appends to cvQualificationList, refreshes its adapter and stores the whole list as
     * JSON under QualificationKey.
     */
    public void showAddItemDialogQualification(Context c) {
        final Dialog dialog = new Dialog(c,R.style.CustomDialog);
        dialog.setContentView(R.layout.cvaddqualificationpopuplayout);
        EditText Name = dialog.findViewById(R.id.Degreename);
        EditText Address= dialog.findViewById(R.id.Institutename);
        EditText startdate= dialog.findViewById(R.id.qualificationfrom);
        EditText enddate= dialog.findViewById(R.id.qualificationto);
        Button add= dialog.findViewById(R.id.add);
        Button cancel= dialog.findViewById(R.id.cancel);
        ImageView startdateselectionbtn= dialog.findViewById(R.id.qualificationstartdateselectbutton);
        ImageView enadateselectionbtn= dialog.findViewById(R.id.qualificationenddateselectionbtn);
        CheckBox checkenddate = dialog.findViewById(R.id.qualificationcheckenddate);
        enddate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    enddate.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    enddate.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        startdate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    startdate.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    startdate.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    Address.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    Address.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    Name.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    Name.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // As in the experience dialog, Present fills the end date and hides its picker button, and
        // unchecking clears it.
        checkenddate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                enadateselectionbtn.setVisibility(View.GONE);
                enddate.setText("Present");
            }
            else {
                enadateselectionbtn.setVisibility(View.VISIBLE);
                enddate.setText("");
            }
        });
        dialog.create();
        dialog.show();
        new NativeFacebookBanner().loadAd(TemplateCatagory.this);
        startdateselectionbtn.setOnClickListener(v -> {
            final Calendar cldr = Calendar.getInstance();
            int day = cldr.get(Calendar.DAY_OF_MONTH);
            int month = cldr.get(Calendar.MONTH);
            int year = cldr.get(Calendar.YEAR);
            datePickerDialog = new DatePickerDialog(TemplateCatagory.this,R.style.datepickerCustom, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    // Month and year only; for example monthOfYear 11 gives "12/" followed by the
                    // year.
                    startdate.setText( (monthOfYear + 1) + "/" + year);
                }
            }, year, month, day);
            datePickerDialog.show();
        });
        enadateselectionbtn.setOnClickListener(v -> {
            final Calendar cldr = Calendar.getInstance();
            int day = cldr.get(Calendar.DAY_OF_MONTH);
            int month = cldr.get(Calendar.MONTH);
            int year = cldr.get(Calendar.YEAR);
            datePickerDialog = new DatePickerDialog(TemplateCatagory.this,R.style.datepickerCustom, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    enddate.setText((monthOfYear + 1) + "/" + year);
                }
            }, year, month, day);
            datePickerDialog.show();
        });

        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        add.setOnClickListener(v -> {
            String name = Name.getText().toString();
            String address = Address.getText().toString();
            String start = startdate.getText().toString();
            String end = enddate.getText().toString();
            // All four values must be non-empty, otherwise a toast appears and the dialog stays
            // open.
            if(!name.isEmpty() && !address.isEmpty() && !start.isEmpty() && !end.isEmpty())
            {
                CvQualification cvQualification = new CvQualification(name,address,start,end);
                cvQualificationList.add(cvQualification);
                cvQualifications.notifyDataSetChanged();
                SharedPreferences.Editor editor = personalInfoSharedPreferences.edit();
                Gson gson9 = new Gson();
                String cvQualification1 = gson9.toJson(cvQualificationList);
                editor.putString(QualificationKey,cvQualification1);
                editor.apply();
                editor.commit();
                dialog.dismiss();
            }
            else
            {
                Toast.makeText(TemplateCatagory.this, "Please Fill All Mandatory Fields",Toast.LENGTH_SHORT).show();
            }

        });

    }
    /**
     * Opens one dialog for both skill kinds. A two-tab switch sets checker: the technical tab
     * shows a seek bar for a percentage, and the management tab hides it. Add validates the name
     * and then writes to whichever list checker selects.
     */
    public void showAddItemDialogskills(Context c) {
        final Dialog dialog = new Dialog(c,R.style.CustomDialog);
        dialog.setContentView(R.layout.cvaddskillspopuplayout);
        EditText companyname = dialog.findViewById(R.id.skillname);
        SeekBar seekBar= dialog.findViewById(R.id.skillpercentageseekbar);
        TextView textView= dialog.findViewById(R.id.percentagetext);
        Button add= dialog.findViewById(R.id.add);
        Button cancel= dialog.findViewById(R.id.cancel);
        RelativeLayout technicalskilslayout = dialog.findViewById(R.id.tecnicalskillspopup);
        RelativeLayout mgtskillslayout  = dialog.findViewById(R.id.managmentskillspopup);
        TextView technicalswitch = dialog.findViewById(R.id.technicalswitch);
        TextView mgtswitch = dialog.findViewById(R.id.managmnetswitch);
        companyname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    companyname.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    companyname.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        technicalswitch.setBackgroundResource(R.drawable.skillsswitcherleft);
        // A background colour of 0 is fully transparent, which clears the highlight from the
        // unselected tab.
        mgtswitch.setBackgroundColor(0);
        // the dialog always opens on the technical tab
        checker = 1;
        technicalswitch.setOnClickListener(v -> {
            seekBar.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            checker =1;
            technicalswitch.setBackgroundResource(R.drawable.skillsswitcherleft);
            mgtswitch.setBackgroundColor(0);
        });
        mgtswitch.setOnClickListener(v -> {
            // In management mode the seek bar and its text are hidden, because a management skill
            // stores only its name.
            seekBar.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            checker=0;
            mgtswitch.setBackgroundResource(R.drawable.skillsswitcherright);
            technicalswitch.setBackgroundColor(0);
        });
        dialog.create();
        dialog.show();
        new NativeFacebookBanner().loadAd(TemplateCatagory.this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Shows progress out of 100: progress 73 displays "73/100". The text changes only
                // once the bar moves, so before that it shows whatever the layout gives it.
                textView.setText(progress+"/"+100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        add.setOnClickListener(v -> {

            // Only the name is checked. A technical skill with an untouched seek bar is stored
            // with whatever getProgress returns at that moment.
            if(companyname.getText().toString().isEmpty()) {
              Toast.makeText(TemplateCatagory.this, "Please Fill Mandatory Fields",Toast.LENGTH_SHORT).show();
            }
            else
                {
                    if (checker == 1) {
                        String skillName = companyname.getText().toString();
                        // The percentage is kept as a string, so progress 73 is saved as "73".
                        String percentage = ""+seekBar.getProgress();
                        CvTechniqalSkills cvTechniqalSkills = new CvTechniqalSkills(skillName, percentage);
                        cvTechniqalSkillsList.add(cvTechniqalSkills);
                        TechniqalSkillsadopter.notifyDataSetChanged();
                        SharedPreferences.Editor editor = personalInfoSharedPreferences.edit();
                        Gson gson = new Gson();
                        String json = gson.toJson(cvTechniqalSkillsList);
                        editor.putString(TechniqalskillKey, json);
                        // These branches call apply without a following commit, so the write
                        // finishes in the background after the dialog closes.
                        editor.apply();
                        dialog.dismiss();
                    } else if (checker == 0){
                        CvManagmentSkills cvManagmentSkills = new CvManagmentSkills(companyname.getText().toString());
                        MgtSkillsList.add(cvManagmentSkills);
                        mgtSkillsadopter.notifyDataSetChanged();
                        SharedPreferences.Editor editor = personalInfoSharedPreferences.edit();
                        Gson gson = new Gson();
                        String json = gson.toJson(MgtSkillsList);
                        editor.putString(ManagmentSkillKey, json);
                        editor.apply();
                        dialog.dismiss();
                    }
                }
        });

    }
    /**
     * Opens the interest dialog. It takes an Activity because the native ad loader is given both
     * the activity and the dialog. Only the name is required, and a valid add saves the whole list
     * as JSON under InterestsKey.
     */
    public void showAddItemDialoginterest(Activity c) {
        final Dialog dialog = new Dialog(c,R.style.CustomDialog);
        dialog.setContentView(R.layout.cvaddinterestspopuplayout);
        EditText companyname = dialog.findViewById(R.id.interestnamepopup);
        Button add= dialog.findViewById(R.id.add);
        Button cancel= dialog.findViewById(R.id.cancel);
        companyname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    companyname.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    companyname.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.create();
        dialog.show();
        new NativeAdLoadSmallCustom().loadNative(c,dialog);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        add.setOnClickListener(v -> {
            String interestName = companyname.getText().toString();
            if(!interestName.isEmpty()){
                CvInterests interests = new CvInterests(interestName);
                cvInterestsList.add(interests);
                CvInterest.notifyDataSetChanged();
                SharedPreferences.Editor editor = personalInfoSharedPreferences.edit();
                Gson gson = new Gson();
                String json = gson.toJson(cvInterestsList);
                editor.putString(InterestsKey,json);
                editor.apply();
                editor.commit();
                dialog.dismiss();
            }
            else
            {
                Toast.makeText(TemplateCatagory.this, "Flease Fill Mandatory Field",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Opens the language dialog. The name is required, and the level comes from a three-item
     * spinner. The whole list is saved as JSON under LanguageKey.
     */
    public void showAddItemDialoglanguage(Activity c) {
        final Dialog dialog = new Dialog(c,R.style.CustomDialog);
        dialog.setContentView(R.layout.cvaddlanguagespopuplayout);
        EditText companyname = dialog.findViewById(R.id.languagesnamepopup);
        Spinner spinner = dialog.findViewById(R.id.languageexpertisedropdown);
        String[] degree = {"Expert","Intermediate", "Basic"};
        ArrayAdapter<String> adapter= new ArrayAdapter<String>(TemplateCatagory.this,R.layout.dropdown_item,degree);
        spinner.setAdapter(adapter);
        Button add= dialog.findViewById(R.id.add);
        Button cancel= dialog.findViewById(R.id.cancel);
        companyname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    companyname.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    companyname.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.create();
        dialog.show();
        new NativeAdLoadSmallCustom().loadNative(c,dialog);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        add.setOnClickListener(v -> {
            String languages = companyname.getText().toString();
            // A spinner with an adapter starts on its first item, so an untouched selection stores
            // "Expert".
            String expertise = spinner.getSelectedItem().toString();
            if(!languages.isEmpty()){
                CvLanguages cvLanguages= new CvLanguages(languages,expertise);
                cvLanguagesList.add(cvLanguages);
                cvLanguage.notifyDataSetChanged();
                SharedPreferences.Editor editor = personalInfoSharedPreferences.edit();
                Gson gson = new Gson();
                String json = gson.toJson(cvLanguagesList);
                editor.putString(LanguageKey,json);
                editor.apply();
                editor.commit();
                dialog.dismiss();
            }
            else {
                Toast.makeText(TemplateCatagory.this, "Please Fill Mandatory Field",Toast.LENGTH_SHORT).show();
            }
        });

    }
    /**
     * Opens the project dialog. Name, start and end must be filled, while URL and description may
     * be empty. A valid add appends to cvProjectsList and stores the whole list as JSON under
     * ProjectsKey.
     */
    public void showAddItemDialogProjects(Context c) {
        final Dialog dialog = new Dialog(c,R.style.CustomDialog);
        dialog.setContentView(R.layout.cvaddprojectspopuplayout);
        EditText compnyname = dialog.findViewById(R.id.projectname);
        EditText url = dialog.findViewById(R.id.url);
        EditText from= dialog.findViewById(R.id.from);
        EditText to= dialog.findViewById(R.id.to);
        EditText dscription = dialog.findViewById(R.id.projectdscription);
        Button add= dialog.findViewById(R.id.add);
        Button cancel= dialog.findViewById(R.id.cancel);
        ImageView startdateselectionbtn= dialog.findViewById(R.id.startdateselectbutton);
        ImageView enadateselectionbtn= dialog.findViewById(R.id.enddateselectionbtn);
        CheckBox checkenddate = dialog.findViewById(R.id.checkenddate);
        compnyname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    compnyname.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    compnyname.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        url.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    url.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    url.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        from.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    from.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    from.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        to.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    to.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    to.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dscription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    dscription.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    dscription.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Present fills the end date and hides its picker button; unchecking clears the end date.
        checkenddate.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                enadateselectionbtn.setVisibility(View.GONE);
                to.setText("Present");
            }
            else {
                enadateselectionbtn.setVisibility(View.VISIBLE);
                to.setText("");
            }
        });
        dialog.create();
        dialog.show();
        startdateselectionbtn.setOnClickListener(v -> {
            final Calendar cldr = Calendar.getInstance();
            int day = cldr.get(Calendar.DAY_OF_MONTH);
            int month = cldr.get(Calendar.MONTH);
            int year = cldr.get(Calendar.YEAR);
            datePickerDialog = new DatePickerDialog(TemplateCatagory.this,R.style.datepickerCustom, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    from.setText( (monthOfYear + 1) + "/" + year);
                }
            }, year, month, day);
            datePickerDialog.show();
        });
        enadateselectionbtn.setOnClickListener(v -> {
            final Calendar cldr = Calendar.getInstance();
            int day = cldr.get(Calendar.DAY_OF_MONTH);
            int month = cldr.get(Calendar.MONTH);
            int year = cldr.get(Calendar.YEAR);
            datePickerDialog = new DatePickerDialog(TemplateCatagory.this,R.style.datepickerCustom, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    to.setText((monthOfYear + 1) + "/" + year);
                }
            }, year, month, day);
            datePickerDialog.show();
        });
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        add.setOnClickListener(v -> {
            String projectName = compnyname.getText().toString();
            String projectUrl = url.getText().toString();
            String startDate = from.getText().toString();
            String endDate = to.getText().toString();
            String description= dscription.getText().toString();
            if(!projectName.isEmpty() && !startDate.isEmpty() && !startDate.isEmpty() && !endDate.isEmpty()) {
                // Constructor order is name, description, start, end, URL, the same order used
                // when entries are restored in onCreate.
                com.dorraro.cvcreator.resumemaker.models.CvProjects projects = new com.dorraro.cvcreator.resumemaker.models.CvProjects(projectName, description, startDate, endDate, projectUrl);
                cvProjectsList.add(projects);
                cvProjects.notifyDataSetChanged();
                SharedPreferences.Editor editor = personalInfoSharedPreferences.edit();
                Gson gson = new Gson();
                String json = gson.toJson(cvProjectsList);
                editor.putString(ProjectsKey,json);
                editor.apply();
                editor.commit();
                dialog.dismiss();
            }
            else {
                Toast.makeText(TemplateCatagory.this, "Please Fill All Mandatory Fields",Toast.LENGTH_SHORT).show();
            }

        });

    }
    /**
     * Opens the achievement dialog with a single month/year date. Title, organization and date are
     * required, and the description may be empty. The whole list is saved as JSON under AchiKey.
     */
    public void showAddItemDialogAchi(Context c) {
        final Dialog dialog = new Dialog(c,R.style.CustomDialog);
        dialog.setContentView(R.layout.cvaddachipopuplayout);
        EditText achiname = dialog.findViewById(R.id.achiname);
        EditText achioriginization = dialog.findViewById(R.id.achiorginizationname);
        EditText date= dialog.findViewById(R.id.from);
        EditText achidescription= dialog.findViewById(R.id.Achidescription);
        Button add= dialog.findViewById(R.id.add);
        Button cancel= dialog.findViewById(R.id.cancel);
        ImageView startdateselectionbtn= dialog.findViewById(R.id.startdateselectbutton);
        achiname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    achiname.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    achiname.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        achioriginization.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    achioriginization.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    achioriginization.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        date.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    date.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    date.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        achidescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    achidescription.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    achidescription.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.create();
        dialog.show();
        new NativeFacebookBanner().loadAd(TemplateCatagory.this);
        startdateselectionbtn.setOnClickListener(v -> {
            final Calendar cldr = Calendar.getInstance();
            int day = cldr.get(Calendar.DAY_OF_MONTH);
            int month = cldr.get(Calendar.MONTH);
            int year = cldr.get(Calendar.YEAR);
            datePickerDialog = new DatePickerDialog(TemplateCatagory.this,R.style.datepickerCustom, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Month and year only, with one added to the zero-based month.
                    date.setText( (monthOfYear + 1) + "/" + year);
                }
            }, year, month, day);
            datePickerDialog.show();
        });
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        add.setOnClickListener(v -> {
            String achievementTitle = achiname.getText().toString();
            String organization = achioriginization.getText().toString();
            String achievementDate = date.getText().toString();
            String description= achidescription.getText().toString();
            if(!achievementTitle.isEmpty() && !organization.isEmpty() && !achievementDate.isEmpty()) {
                CvAchievemnts cvAchievemnts = new CvAchievemnts(achievementTitle, achievementDate,organization, description);
                cvAchievemntsList.add(cvAchievemnts);
                Achi_Adopter.notifyDataSetChanged();
                SharedPreferences.Editor editor = personalInfoSharedPreferences.edit();
                Gson gson = new Gson();
                String json = gson.toJson(cvAchievemntsList);
                editor.putString(AchiKey,json);
                editor.apply();
                editor.commit();
                dialog.dismiss();
            }
            else {
                Toast.makeText(TemplateCatagory.this, "Please Fill All Mandatory Fields",Toast.LENGTH_SHORT).show();
            }

        });

    }
    /**
     * Opens the reference dialog, where name, designation, phone, email and organization are all
     * required. A banner load starts before the dialog is shown. A valid add saves the whole list
     * as JSON under RefKey.
     */
    public void showAddItemDialogRef(Context c) {
        final Dialog dialog = new Dialog(c,R.style.CustomDialog);
        dialog.setContentView(R.layout.cvaddrefpopuplayout);
        EditText refname = dialog.findViewById(R.id.refname);
        EditText refdesignation = dialog.findViewById(R.id.designation);
        EditText refphone = dialog.findViewById(R.id.phoneppopup);
        EditText refemail = dialog.findViewById(R.id.emailpopup);
        EditText reforginisation = dialog.findViewById(R.id.organisationpopup);
        NativeFacebookBanner nativeFacebookBanner = new NativeFacebookBanner();
        nativeFacebookBanner.loadAd(TemplateCatagory.this);
        Button add= dialog.findViewById(R.id.add);
        Button cancel= dialog.findViewById(R.id.cancel);
        refname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    refname.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    refname.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        refdesignation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    refdesignation.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    refdesignation.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        refphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    refphone.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    refphone.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        refemail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    refemail.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    refemail.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        reforginisation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0){
                    reforginisation.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);

                }else
                {
                    reforginisation.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog.create();
        dialog.show();
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
        add.setOnClickListener(v -> {
                String referenceName = refname.getText().toString();
                String designation = refdesignation.getText().toString();
                String phone = refphone.getText().toString();
                String email = refemail.getText().toString();
                String organization = reforginisation.getText().toString();
                // All five fields must be non-empty. A single blank one shows the toast and keeps
                // the dialog open with its text intact.
                if(!referenceName.isEmpty() && !designation.isEmpty() && !phone.isEmpty() && !email.isEmpty() && !organization.isEmpty())
                {
                    CvReferance cvReferance = new CvReferance(referenceName,designation,phone,email,organization);
                    cvReferanceList.add(cvReferance);
                    Ref_Adopter.notifyDataSetChanged();
                    SharedPreferences.Editor editor = personalInfoSharedPreferences.edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(cvReferanceList);
                    editor.putString(RefKey,json);
                    editor.apply();
                    editor.commit();
                    dialog.dismiss();
                }
                else
                    {
                        Toast.makeText(TemplateCatagory.this, "Please Fill Mandatory Fields",Toast.LENGTH_SHORT).show();
                    }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cvPersonals.clear();
        cvExperienceList.clear();
    }

    /**
     * Asks an image picker for a picture through ACTION_PICK. The extras ask for a square crop
     * scaled to 256 by 256, returned as a bitmap under "data" in the result extras. Only a picker
     * that honours these extras returns that bitmap, and onActivityResult reads only that bitmap.
     */
    public void pickImage() {
        Intent getIntent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        getIntent.setType("image/*");
        getIntent.putExtra("crop", "true");
        getIntent.putExtra("scale", true);
        getIntent.putExtra("outputX", 256);
        getIntent.putExtra("outputY", 256);
        getIntent.putExtra("aspectX", 1);
        getIntent.putExtra("aspectY", 1);
        getIntent.putExtra("return-data", true);
        startActivityForResult(getIntent,PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK)
        {
            switch(requestCode){
                case PICK_IMAGE :
                    Bundle extras = data.getExtras();
                    if(extras != null) {
                        Bitmap imageBitmap = extras.getParcelable("data");
                        // Must run before file.getPath(), because createDirectoryAndSaveFile is
                        // what assigns the file field. A picture it could not write is neither
                        // shown nor stored.
                        if (!createDirectoryAndSaveFile(imageBitmap,"resumeprofile.jpg")) break;
                        Profilepicture.setImageBitmap(imageBitmap);
                        profilepictirepath = file.getPath();
                        displayprofilepicture.setImageBitmap(imageBitmap);
                        // A fresh editor replaces the static one; the personal watchers use it
                        // from then on.
                        editor = personalInfoSharedPreferences.edit();
                        editor.putString(ProfilePictureKey,file.getPath());
                        editor.apply();
                        editor.commit();
                    }
           }
        }
    }

    /**
     * Writes the bitmap as a full-quality JPEG into Documents/resume in public external storage,
     * replacing any earlier file of the same name. The toast says whether it was written, and the
     * media-scan broadcast follows a write; returns whether the file was written.
     */
    private boolean createDirectoryAndSaveFile(Bitmap imageToSave, String fileName) {
        // The output directory is Documents/resume in public external storage, created with any
        // missing parent folders if it does not exist yet.
        String path1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        File file1 = new File(path1 + "/resume");
        if(!file1.exists())
        {
            String path2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
            File direct = new File(path2+"/resume/");
            direct.mkdirs();
        }
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() ;
       // Assigns the file field before the write, so it names the target path even if writing
       // fails.
       file = new File(new File(path+"/resume/"), fileName);
        // Removes an older picture first, so each pick overwrites the same resumeprofile.jpg.
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality setting. Any exception while opening,
            // compressing or closing lands in the catch block, which shows a toast and returns
            // false.
            imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(TemplateCatagory.this, "Image could not be saved", Toast.LENGTH_LONG).show();
            return false;
        }
       // Asks the media scanner to index the new file, so gallery apps can list it.
       TemplateCatagory.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        Toast.makeText(TemplateCatagory.this, "Image Saved Successfully", Toast.LENGTH_LONG).show();
        return true;
    }
    @Override
    protected void onPause() {
        super.onPause();
        // The watchers have already saved each field's text, so this normally sets the same text
        // again. Doing so fires the watchers, which store the same values once more.
        Fullname.setText(personalInfoSharedPreferences.getString(FullNameKey,""));
        FatherName.setText(personalInfoSharedPreferences.getString(FatherNameKey,""));
        DOB.setText(personalInfoSharedPreferences.getString(DOBKey,""));
        Address.setText(personalInfoSharedPreferences.getString(AddressKey,""));
        Nationality.setText(personalInfoSharedPreferences.getString(NationalityKey,""));
        NIC.setText(personalInfoSharedPreferences.getString(NICKey,""));
        MaritalStatus.setText(personalInfoSharedPreferences.getString(MaritalstatusKey,""));
        Religion.setText(personalInfoSharedPreferences.getString(ReligionKey,""));
        Phone.setText(personalInfoSharedPreferences.getString(PhoneKey,""));
        Email.setText(personalInfoSharedPreferences.getString(EmailKey,""));
        Website.setText(personalInfoSharedPreferences.getString(WebsiteKey,""));
        String objective = personalInfoSharedPreferences.getString(ObjectiveKey,"");
        cvPersonals.clear();
        CvPersonal cvPersonal = new CvPersonal(Fullname.getText().toString(),FatherName.getText().toString(),DOB.getText().toString(),Address.getText().toString(),Nationality.getText().toString(),NIC.getText().toString(),MaritalStatus.getText().toString(),Religion.getText().toString(),Phone.getText().toString(),Email.getText().toString(),Website.getText().toString(),objective);
        cvPersonals.add(cvPersonal);
    }
}
