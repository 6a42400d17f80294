/*
 * An Android activity for filling in a cover letter across five sections: sender details,
 * recipient, send date, description and signature. Five tab icons switch which section card is
 * visible. Every field saves its text to the "CoverPref" SharedPreferences on each change, and
 * onCreate restores those values at start-up. The preview icon shows an interstitial ad if one has
 * loaded and opens BasicCoverLetter once the ad closes; with no ad loaded it opens
 * BasicCoverLetter straight away. onCreate must bind the views before it attaches the watchers or
 * restores any text.
 */
package com.dorraro.cvcreator.resumemaker.coverletter;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dorraro.cvcreator.NativeFacebookBanner;
import com.dorraro.cvcreator.resumemaker.R;

import java.util.Calendar;

public class CoverLetter extends AppCompatActivity {
    ImageView personalInfoBtn;
    ImageView toSendBtn;
    ImageView sendDateBtn;
    ImageView descriptionBtn;
    ImageView signatureBtn;
    ImageView senddatepickerBtn;
    ImageView backbtn;
    ImageView perviewcover;
    CardView personalInfoCardview;
    CardView toSendCardView;
    CardView dateCardView;
    CardView descriptionCardView;
    CardView signatureCardView;

    //personal info Edit Text
    EditText nameEditText;
    EditText designationEditText;
    EditText addressEditText;
    EditText phonenoEditText;
    EditText emailEditText;

    //TO send Edit Text
    EditText sendtonameEditText;
    EditText tosenddesignationEditText;
    EditText addressofpersonEditText;

    //send date Edit Text
    EditText tosenddateedittextEditText;
    DatePickerDialog datePickerDialog;

    //description Edit Text
    EditText descriptionedittext;

    //signature Edit Text
    EditText signatureedittext;


    /**
     * Holds null until a load succeeds, and goes back to null after the ad closes or fails to
     * load. loadAd runs only from onCreate, so at most one ad is shown per activity instance;
     * later previews open directly.
     */
    InterstitialAd interstitialAd;
    public SharedPreferences coverletterSharedPreferences;
    /**
     * One editor shared by every field watcher, created once from coverletterSharedPreferences in
     * onCreate.
     */
    SharedPreferences.Editor editor;
    /**
     * Records which action showed the ad so the dismissal callback knows what to do next. Only the
     * preview click sets it (to 1), and only 1 is acted on.
     */
    int ads = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cvactivity_coverletter);
        coverletterSharedPreferences = getSharedPreferences("CoverPref", MODE_PRIVATE);
        editor = coverletterSharedPreferences.edit();
        // Must run first, because textChangeListeners and settingSavedData dereference the bound
        // fields.
        bindViews();
        textChangeListeners();
        // Runs after the watchers are attached, so each setText fires them. Restored text then
        // gets the 16sp size, and the same value is written back to its key.
        settingSavedData();

        new NativeFacebookBanner().loadAd(this);
        // The load is asynchronous, so a preview tapped before it finishes skips the ad.
        loadAd();


        // Each of the five tab handlers makes its own card VISIBLE and the other four INVISIBLE,
        // which keeps their layout space. It also sets its own icon to the selected drawable and
        // the rest to the "_un" variants, so exactly one tab appears selected.
        personalInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                personalInfoCardview.setVisibility(View.VISIBLE);
                toSendCardView.setVisibility(View.INVISIBLE);
                dateCardView.setVisibility(View.INVISIBLE);
                descriptionCardView.setVisibility(View.INVISIBLE);
                signatureCardView.setVisibility(View.INVISIBLE);
                personalInfoBtn.setImageResource(R.drawable.icon_send_from);
                toSendBtn.setImageResource(R.drawable.objectives_un);
                sendDateBtn.setImageResource(R.drawable.exprerience_un);
                descriptionBtn.setImageResource(R.drawable.education_un);
                signatureBtn.setImageResource(R.drawable.technical_skills_un);
            }
        });

        toSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                personalInfoCardview.setVisibility(View.INVISIBLE);
                toSendCardView.setVisibility(View.VISIBLE);
                dateCardView.setVisibility(View.INVISIBLE);
                descriptionCardView.setVisibility(View.INVISIBLE);
                signatureCardView.setVisibility(View.INVISIBLE);
                personalInfoBtn.setImageResource(R.drawable.icon_send_from_un);
                toSendBtn.setImageResource(R.drawable.objectives);
                sendDateBtn.setImageResource(R.drawable.exprerience_un);
                descriptionBtn.setImageResource(R.drawable.education_un);
                signatureBtn.setImageResource(R.drawable.technical_skills_un);
            }
        });

        sendDateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                personalInfoCardview.setVisibility(View.INVISIBLE);
                toSendCardView.setVisibility(View.INVISIBLE);
                dateCardView.setVisibility(View.VISIBLE);
                descriptionCardView.setVisibility(View.INVISIBLE);
                signatureCardView.setVisibility(View.INVISIBLE);
                personalInfoBtn.setImageResource(R.drawable.icon_send_from_un);
                toSendBtn.setImageResource(R.drawable.objectives_un);
                sendDateBtn.setImageResource(R.drawable.exprerience);
                descriptionBtn.setImageResource(R.drawable.education_un);
                signatureBtn.setImageResource(R.drawable.technical_skills_un);
            }
        });

        descriptionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                personalInfoCardview.setVisibility(View.INVISIBLE);
                toSendCardView.setVisibility(View.INVISIBLE);
                dateCardView.setVisibility(View.INVISIBLE);
                descriptionCardView.setVisibility(View.VISIBLE);
                signatureCardView.setVisibility(View.INVISIBLE);
                personalInfoBtn.setImageResource(R.drawable.icon_send_from_un);
                toSendBtn.setImageResource(R.drawable.objectives_un);
                sendDateBtn.setImageResource(R.drawable.exprerience_un);
                descriptionBtn.setImageResource(R.drawable.education);
                signatureBtn.setImageResource(R.drawable.technical_skills_un);
            }
        });

        signatureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                personalInfoCardview.setVisibility(View.INVISIBLE);
                toSendCardView.setVisibility(View.INVISIBLE);
                dateCardView.setVisibility(View.INVISIBLE);
                descriptionCardView.setVisibility(View.INVISIBLE);
                signatureCardView.setVisibility(View.VISIBLE);
                personalInfoBtn.setImageResource(R.drawable.icon_send_from_un);
                toSendBtn.setImageResource(R.drawable.objectives_un);
                sendDateBtn.setImageResource(R.drawable.exprerience_un);
                descriptionBtn.setImageResource(R.drawable.education_un);
                signatureBtn.setImageResource(R.drawable.technical_skills);
            }
        });

        senddatepickerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker always opens on today's date, not on the date already in the field.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

                datePickerDialog = new DatePickerDialog(CoverLetter.this, R.style.datepickerCustom, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months are zero-based, hence the +1: the ninth day of the
                        // first month arrives as month 0 and is written "9/1/" plus the year,
                        // without zero padding. Setting the text fires the field's watcher, which
                        // saves it under "tosenddatekey".
                        tosenddateedittextEditText.setText(day + "/" + (month + 1) + "/" + year);
                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });

        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        perviewcover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before showing the ad, because the dismissal callback reads it to decide
                // whether to open BasicCoverLetter.
                ads = 1;
                if (interstitialAd != null) {
                    interstitialAd.show(CoverLetter.this);
                } else {
                    // Reached when the ad is still loading, failed to load, or was already shown
                    // and cleared.
                    startActivity(new Intent(CoverLetter.this, BasicCoverLetter.class));
                }
            }
        });


    }

    /**
     * Reads each of the eleven keys with "" as the default, so fields with nothing saved stay
     * empty. The keys must match the ones paired with the same fields in textChangeListeners, or
     * edits would be saved under one key and restored from another.
     */
    private void settingSavedData() {
        nameEditText.setText(coverletterSharedPreferences.getString("namekey", ""));
        designationEditText.setText(coverletterSharedPreferences.getString("designationkey", ""));
        addressEditText.setText(coverletterSharedPreferences.getString("addresskey", ""));
        phonenoEditText.setText(coverletterSharedPreferences.getString("phonekey", ""));
        emailEditText.setText(coverletterSharedPreferences.getString("emailkey", ""));
        sendtonameEditText.setText(coverletterSharedPreferences.getString("tosendnamekey", ""));
        tosenddesignationEditText.setText(coverletterSharedPreferences.getString("tosenddesignationkey", ""));
        addressofpersonEditText.setText(coverletterSharedPreferences.getString("tosendaddresskey", ""));
        tosenddateedittextEditText.setText(coverletterSharedPreferences.getString("tosenddatekey", ""));
        descriptionedittext.setText(coverletterSharedPreferences.getString("descriptionkey", ""));
        signatureedittext.setText(coverletterSharedPreferences.getString("signaturekey", ""));

    }

    /**
     * Pairs each EditText with the preference key its text is saved under.
     */
    private void textChangeListeners() {
        showHintFor(nameEditText, "namekey");
        showHintFor(designationEditText, "designationkey");
        showHintFor(addressEditText, "addresskey");
        showHintFor(phonenoEditText, "phonekey");
        showHintFor(emailEditText, "emailkey");
        showHintFor(sendtonameEditText, "tosendnamekey");
        showHintFor(tosenddesignationEditText, "tosenddesignationkey");
        showHintFor(addressofpersonEditText, "tosendaddresskey");
        showHintFor(tosenddateedittextEditText, "tosenddatekey");
        showHintFor(descriptionedittext, "descriptionkey");
        showHintFor(signatureedittext, "signaturekey");
    }


    /**
     * Looks up every view from cvactivity_coverletter. Any id missing from that layout leaves its
     * field null, and the first call on it then throws.
     */
    private void bindViews() {
        personalInfoBtn = findViewById(R.id.personalinfo);
        toSendBtn = findViewById(R.id.tosend);
        sendDateBtn = findViewById(R.id.senddate);
        descriptionBtn = findViewById(R.id.description);
        signatureBtn = findViewById(R.id.signature);
        senddatepickerBtn = findViewById(R.id.senddatepicker);
        backbtn = findViewById(R.id.backbtn);
        perviewcover = findViewById(R.id.perviewcover);
        //card views
        personalInfoCardview = findViewById(R.id.personalinfocardview);
        toSendCardView = findViewById(R.id.tosendcardview);
        dateCardView = findViewById(R.id.datecardview);
        descriptionCardView = findViewById(R.id.descriptioncardview);
        signatureCardView = findViewById(R.id.signaturecardview);

        //personal info EditText
        nameEditText = findViewById(R.id.name);
        designationEditText = findViewById(R.id.designation);
        addressEditText = findViewById(R.id.address);
        phonenoEditText = findViewById(R.id.phoneno);
        emailEditText = findViewById(R.id.email);

        //To send Edit Text
        sendtonameEditText = findViewById(R.id.sendtoname);
        tosenddesignationEditText = findViewById(R.id.tosenddesignation);
        addressofpersonEditText = findViewById(R.id.addressofperson);

        //Date picker Edit Text
        tosenddateedittextEditText = findViewById(R.id.tosenddateedittext);

        //description Edit Text
        descriptionedittext = findViewById(R.id.descriptionedittext);

        //signature Edit Text
        signatureedittext = findViewById(R.id.signatureedittext);


    }

    /**
     * The anonymous watcher captures both editText and key, so each field resizes itself and
     * writes only to its own key.
     */
    private void showHintFor(EditText editText, String key) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field uses 10sp so the hint appears smaller; any text switches it to
                // 16sp. Deleting the last character returns the field to 10sp.
                if (s.length() == 0) {
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                } else {
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Saves the whole current text on every edit, including when it becomes empty.
                // apply() writes to disk asynchronously, so typing does not block on storage.
                editor.putString(key, editable.toString());
                editor.apply();

            }
        });
    }


    /**
     * Requests an interstitial using the ad unit id from the interstial_id string resource. The
     * result arrives later in one of the two callbacks below.
     */
    public void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.interstial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {

                        interstitialAd = ad;
                        // The callback is attached only to a loaded ad, so its dismissal logic
                        // runs only for an ad shown from the preview click.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // Cleared because a shown interstitial is not shown again; the
                                // next preview click goes straight to BasicCoverLetter.
                                interstitialAd = null;
                                // With ads == 1 (set by the preview click) BasicCoverLetter opens
                                // after the ad closes. Every other value leaves the user on this
                                // screen.
                                if (ads == 1) {
                                    startActivity(new Intent(CoverLetter.this, BasicCoverLetter.class));
                                } else if (ads == 2) {

                                } else if (ads == 3) {

                                } else if (ads == 4) {

                                } else if (ads == 5) {

                                }

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // A failure to show is handled like a dismissal, so the user still
                                // reaches the preview and the ad reference is cleared.
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Leaving the ad null makes the preview click open BasicCoverLetter
                        // directly.
                        interstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        adError.getDomain(), adError.getCode(), adError.getMessage());
                    }
                });
    }
}
