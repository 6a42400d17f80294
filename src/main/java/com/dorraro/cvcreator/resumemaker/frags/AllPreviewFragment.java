/*
 * Shows a gallery of 35 resume template thumbnails and opens the matching template activity when
 * one is tapped. Eighteen thumbnails open their activity at once. The other seventeen first try to
 * show an interstitial ad: the click stores a code from 1 to 17 in the shared field ads and shows
 * the ad if one is loaded. The ad callback turns that code back into the right activity once the
 * ad is dismissed or fails to show. The ad is requested from onCreateView through loadAd, so until
 * it arrives, or if loading fails, gated taps open their templates directly.
 */
package com.dorraro.cvcreator.resumemaker.frags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dorraro.cvcreator.resumemaker.R;
import com.dorraro.cvcreator.resumemaker.resumes.BasicFour;
import com.dorraro.cvcreator.resumemaker.resumes.BasicFourBlack;
import com.dorraro.cvcreator.resumemaker.resumes.BasicFourGreen;
import com.dorraro.cvcreator.resumemaker.resumes.BasicFourOrange;
import com.dorraro.cvcreator.resumemaker.resumes.BasicMinionPro;
import com.dorraro.cvcreator.resumemaker.resumes.BasicOne;
import com.dorraro.cvcreator.resumemaker.resumes.BasicOneBlack;
import com.dorraro.cvcreator.resumemaker.resumes.BasicOneBlue;
import com.dorraro.cvcreator.resumemaker.resumes.BasicOneGreen;
import com.dorraro.cvcreator.resumemaker.resumes.BasicThree;
import com.dorraro.cvcreator.resumemaker.resumes.BasicThreeBlue;
import com.dorraro.cvcreator.resumemaker.resumes.BasicThreeGreen;
import com.dorraro.cvcreator.resumemaker.resumes.BasicThreeOrange;
import com.dorraro.cvcreator.resumemaker.resumes.BasicTwo;
import com.dorraro.cvcreator.resumemaker.resumes.BasicTwoBlack;
import com.dorraro.cvcreator.resumemaker.resumes.BasicTwoGreen;
import com.dorraro.cvcreator.resumemaker.resumes.BasicTwoOrange;
import com.dorraro.cvcreator.resumemaker.resumes.ProfessionalFourBlack;
import com.dorraro.cvcreator.resumemaker.resumes.ProfessionalFourGreen;
import com.dorraro.cvcreator.resumemaker.resumes.ProfessionalFourOrange;
import com.dorraro.cvcreator.resumemaker.resumes.ProfessionalOneBlack;
import com.dorraro.cvcreator.resumemaker.resumes.ProfessionalOneBlue;
import com.dorraro.cvcreator.resumemaker.resumes.ProfessionalOneGreen;
import com.dorraro.cvcreator.resumemaker.resumes.ProfessionalSideInfoResume;
import com.dorraro.cvcreator.resumemaker.resumes.ProfessionalThreeBlue;
import com.dorraro.cvcreator.resumemaker.resumes.ProfessionalThreeGreen;
import com.dorraro.cvcreator.resumemaker.resumes.ProfessionalThreeOrange;
import com.dorraro.cvcreator.resumemaker.resumes.ProfessionalTwoBlack;
import com.dorraro.cvcreator.resumemaker.resumes.ProfessionalTwoGreen;
import com.dorraro.cvcreator.resumemaker.resumes.ProfessionalTwoOrange;
import com.dorraro.cvcreator.resumemaker.resumes.ResumeFour;
import com.dorraro.cvcreator.resumemaker.resumes.ResumeOne;
import com.dorraro.cvcreator.resumemaker.resumes.ResumeThree;
import com.dorraro.cvcreator.resumemaker.resumes.ResumeTwo;
import com.dorraro.cvcreator.resumemaker.resumes.USTemplateResume;

public class AllPreviewFragment extends Fragment {
    /**
     * Each ImageView is bound in onCreateView to the view with the same id name; USATEMPLATE to
     * usatemplateview.
     */
    ImageView resumeoneview,resumetwoview,resumethreeview,resumefourview,basiconeview,basictwoview,basicthreeview,basicfourview
            ,professionaloneblueview,professionaltwoorangeview,professionalthreeblueview,professionalthreeorangeview,
            professionalfourorangeview,professionaloneblackview,professionaltwoblackview,professionalfourblackview,
            professionalonegreenview,professionaltwogreenview,professionalthreegreenview,professionalfourgreenview,basiconeblackview
            ,basictwoblackview,basicfourblackview,basiconegreenview,basictwogreenview,basicthreegreenview,basicfourgreenview,
            basictwoorangeview,basicthreeorangeview,basicfourorangeview,basiconeblueview,basicthreeblueview,sidebarresumeview,USATEMPLATE,basicminionproview;

    /**
     * Holds the loaded interstitial, or null when none has loaded yet, loading failed, or the last
     * one was dismissed or failed to show; each gated click branches on this null check.
     */
    InterstitialAd interstitialAd;
    /**
     * Code of the last gated template tapped, from 1 to 17, read by the dismiss callback to pick
     * which activity to start; it keeps its last value between taps and starts at 0.
     */
    int ads=0;

    /**
     * The framework re-creates fragments through this no-argument constructor, so any setup must
     * go in lifecycle methods rather than extra constructors.
     */
    public AllPreviewFragment() {
        // Required empty public constructor
    }



    /**
     * Only defers to the superclass; all view and ad setup happens in onCreateView.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the grid without attaching it, because the fragment manager attaches the returned
     * view, then wires one click listener per thumbnail.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_all_preview, container, false);
        // Starts the asynchronous ad load before binding views; the result arrives later through
        // the callback, so every listener below must cope with interstitialAd still being null.
        loadAd();
        // Ungated thumbnail: the tap starts its activity with no ad, and ads is left unchanged.
        resumeoneview=view.findViewById(R.id.resumeoneview);
        resumeoneview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ResumeOne.class));
            }
        });
        // First gated thumbnail; every gated listener below follows the same three steps with its
        // own code.
        resumetwoview=view.findViewById(R.id.resumetwoview);
        resumetwoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The code must be written before show is called, because the dismiss callback
                // reads it later to decide where to go; code 1 maps back to ResumeTwo.
                ads=1;
                // A loaded ad takes over navigation; the template activity is started only from
                // the callback, not here.
                if(interstitialAd!=null){
                    // show needs the host activity; the template is not started on this path until
                    // the ad is dismissed or fails to show.
                    interstitialAd.show(getLifecycleActivity());
                }else{
                    // With no ad available, for example before loading finishes or after a failed
                    // load, the template opens straight away.
                    startActivity(new Intent(getContext(), ResumeTwo.class));
                }
            }
        });
        // Gated with code 2, which the dismiss callback maps back to ResumeThree.
        resumethreeview=view.findViewById(R.id.resumethreeview);
        resumethreeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ads=2;
                if(interstitialAd!=null){
                    interstitialAd.show(getLifecycleActivity());
                }else{
                    startActivity(new Intent(getContext(), ResumeThree.class));
                }
            }
        });
        // Ungated, like resumeoneview.
        resumefourview=view.findViewById(R.id.resumefourview);
        resumefourview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ResumeFour.class));
            }
        });
        // Ungated; opens BasicOne directly.
        basiconeview=view.findViewById(R.id.basiconeview);
        basiconeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicOne.class));
            }
        });
        basictwoview=view.findViewById(R.id.basictwoview);
        basictwoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicTwo.class));
            }
        });
        // Gated with code 3 for BasicThree.
        basicthreeview=view.findViewById(R.id.basicthreeview);
        basicthreeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same pattern as code 1: set the code first, then show the ad or open directly.
                ads=3;
                if(interstitialAd!=null){
                    interstitialAd.show(getLifecycleActivity());
                }else{
                    startActivity(new Intent(getContext(), BasicThree.class));
                }
            }
        });
        // Gated with code 4 for BasicFour.
        basicfourview=view.findViewById(R.id.basicfourview);
        basicfourview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads=4;
                if(interstitialAd!=null){
                    interstitialAd.show(getLifecycleActivity());
                }else{
                    startActivity(new Intent(getContext(), BasicFour.class));
                }
            }
        });
        // Ungated run: this and the next two thumbnails open their activities directly.
        professionaloneblueview=view.findViewById(R.id.professionaloneblueview);
        professionaloneblueview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ProfessionalOneBlue.class));
            }
        });
        professionaltwoorangeview=view.findViewById(R.id.professionaltwoorangeview);
        professionaltwoorangeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ProfessionalTwoOrange.class));
            }
        });
        // Gated with code 5 for ProfessionalThreeBlue.
        professionalthreeblueview=view.findViewById(R.id.professionalthreeblueview);
        professionalthreeblueview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 5 must match the ads==5 branch in the dismiss callback; a mismatch would
                // open a different template after the ad.
                ads=5;
                if(interstitialAd!=null){
                    interstitialAd.show(getLifecycleActivity());
                }else{
                    startActivity(new Intent(getContext(), ProfessionalThreeBlue.class));
                }
            }
        });
        // Gated with code 6 for ProfessionalThreeOrange.
        professionalthreeorangeview=view.findViewById(R.id.professionalthreeorangeview);
        professionalthreeorangeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads=6;
                if(interstitialAd!=null){
                    interstitialAd.show(getLifecycleActivity());
                }else{
                    startActivity(new Intent(getContext(), ProfessionalThreeOrange.class));
                }
            }
        });
        professionalfourorangeview=view.findViewById(R.id.professionalfourorangeview);
        professionalfourorangeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ProfessionalFourOrange.class));
            }
        });
        // Ungated; opens ProfessionalOneBlack directly.
        professionaloneblackview=view.findViewById(R.id.professionaloneblackview);
        professionaloneblackview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ProfessionalOneBlack.class));
            }
        });
        // Gated with code 7 for ProfessionalTwoBlack.
        professionaltwoblackview=view.findViewById(R.id.professionaltwoblackview);
        professionaltwoblackview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, tapping this thumbnail with an ad loaded sets ads to 7, shows the
                // ad, and on dismissal the ads==7 branch starts ProfessionalTwoBlack.
                ads=7;
                if(interstitialAd!=null){
                    interstitialAd.show(getLifecycleActivity());
                }else{
                    startActivity(new Intent(getContext(), ProfessionalTwoBlack.class));
                }
            }
        });
        // Gated with code 8 for ProfessionalFourBlack.
        professionalfourblackview=view.findViewById(R.id.professionalfourblackview);
        professionalfourblackview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads=8;
                if(interstitialAd!=null){
                    interstitialAd.show(getLifecycleActivity());
                }else{
                    startActivity(new Intent(getContext(), ProfessionalFourBlack.class));
                }
            }
        });
        // Ungated pair: ProfessionalOneGreen and ProfessionalTwoGreen open directly.
        professionalonegreenview=view.findViewById(R.id.professionalonegreenview);
        professionalonegreenview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ProfessionalOneGreen.class));
            }
        });
        professionaltwogreenview=view.findViewById(R.id.professionaltwogreenview);
        professionaltwogreenview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ProfessionalTwoGreen.class));
            }
        });
        // Gated with code 9 for ProfessionalThreeGreen.
        professionalthreegreenview=view.findViewById(R.id.professionalthreegreenview);
        professionalthreegreenview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads=9;
                if(interstitialAd!=null){
                    interstitialAd.show(getLifecycleActivity());
                }else{
                    startActivity(new Intent(getContext(), ProfessionalThreeGreen.class));
                }
            }
        });
        // Gated with code 10 for ProfessionalFourGreen.
        professionalfourgreenview=view.findViewById(R.id.professionalfourgreenview);
        professionalfourgreenview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads=10;
                if(interstitialAd!=null){
                    interstitialAd.show(getLifecycleActivity());
                }else{
                    startActivity(new Intent(getContext(), ProfessionalFourGreen.class));
                }
            }
        });
        // Ungated pair: BasicOneBlack and BasicTwoBlack open directly.
        basiconeblackview=view.findViewById(R.id.basiconeblackview);
        basiconeblackview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicOneBlack.class));
            }
        });
        basictwoblackview=view.findViewById(R.id.basictwoblackview);
        basictwoblackview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicTwoBlack.class));
            }
        });
        // Gated with code 11 for BasicFourBlack.
        basicfourblackview=view.findViewById(R.id.basicfourblackview);
        basicfourblackview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads=11;
                if(interstitialAd!=null){
                    interstitialAd.show(getLifecycleActivity());
                }else{
                    startActivity(new Intent(getContext(), BasicFourBlack.class));
                }
            }
        });
        // Gated with code 12 for BasicOneGreen.
        basiconegreenview=view.findViewById(R.id.basiconegreenview);
        basiconegreenview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads=12;
                if(interstitialAd!=null){
                    interstitialAd.show(getLifecycleActivity());
                }else{
                    startActivity(new Intent(getContext(), BasicOneGreen.class));
                }
            }
        });
        // Ungated pair: BasicTwoGreen and BasicThreeGreen open directly.
        basictwogreenview=view.findViewById(R.id.basictwogreenview);
        basictwogreenview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicTwoGreen.class));
            }
        });
        basicthreegreenview=view.findViewById(R.id.basicthreegreenview);
        basicthreegreenview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicThreeGreen.class));
            }
        });
        // Gated with code 13 for BasicFourGreen.
        basicfourgreenview=view.findViewById(R.id.basicfourgreenview);
        basicfourgreenview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads=13;
                if(interstitialAd!=null){
                    interstitialAd.show(getLifecycleActivity());
                }else{
                    startActivity(new Intent(getContext(), BasicFourGreen.class));
                }
            }
        });
        // Gated with code 14 for BasicTwoOrange.
        basictwoorangeview=view.findViewById(R.id.basictwoorangeview);
        basictwoorangeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads=14;
                if(interstitialAd!=null){
                    interstitialAd.show(getLifecycleActivity());
                }else{
                    startActivity(new Intent(getContext(), BasicTwoOrange.class));
                }
            }
        });
        // Ungated pair: BasicThreeOrange and BasicFourOrange open directly.
        basicthreeorangeview=view.findViewById(R.id.basicthreeorangeview);
        basicthreeorangeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicThreeOrange.class));
            }
        });
        basicfourorangeview=view.findViewById(R.id.basicfourorangeview);
        basicfourorangeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicFourOrange.class));
            }
        });
        // Gated with code 15 for BasicOneBlue.
        basiconeblueview=view.findViewById(R.id.basiconeblueview);
        basiconeblueview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads=15;
                if(interstitialAd!=null){
                    interstitialAd.show(getLifecycleActivity());
                }else{
                    startActivity(new Intent(getContext(), BasicOneBlue.class));
                }
            }
        });
        // Gated with code 16 for BasicThreeBlue; with an ad loaded, a tap sets ads to 16 and
        // dismissal then runs the ads==16 branch.
        basicthreeblueview=view.findViewById(R.id.basicthreeblueview);
        basicthreeblueview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ads=16;
                if(interstitialAd!=null){
                    interstitialAd.show(getLifecycleActivity());
                }else{
                    startActivity(new Intent(getContext(), BasicThreeBlue.class));
                }
            }
        });
        // Ungated; opens ProfessionalSideInfoResume directly.
        sidebarresumeview=view.findViewById(R.id.sidebarresumeview);
        sidebarresumeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), ProfessionalSideInfoResume.class));
            }
        });


        // The field name differs from its view id; it is bound to usatemplateview and opens
        // USTemplateResume with no ad.
        USATEMPLATE=view.findViewById(R.id.usatemplateview);
        USATEMPLATE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), USTemplateResume.class));
            }
        });

        // Gated with code 17, the highest code and the last branch in the dismiss callback.
        basicminionproview=view.findViewById(R.id.basicminionproview);
        basicminionproview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding a new gated template means choosing an unused code here and adding a
                // matching branch to the dismiss callback, or the ad would close without opening
                // anything.
                ads=17;
                if(interstitialAd!=null){
                    interstitialAd.show(getLifecycleActivity());
                }else{
                    startActivity(new Intent(getContext(), BasicMinionPro.class));
                }
            }
        });

        // Returned with all 35 listeners attached; each listener reads the ad field only when
        // tapped, so an ad that loads later is still used.
        return view;
    }

    /**
     * Requests one interstitial and, once it arrives, stores it together with the callback that
     * performs the delayed navigation; each call to onCreateView issues a new request.
     */
    public void loadAd(){



        // Default request with no extra targeting options.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Static load on the imported interstitial class, using the ad unit id from the
        // interstial_id string resource; the result arrives asynchronously in one of the two
        // callback methods below.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(getLifecycleActivity(),
                getResources().getString(R.string.interstial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The qualified this is needed because the callback parameter has the same
                        // name as the field; a bare assignment would only set the parameter.
                        AllPreviewFragment.this.interstitialAd = interstitialAd;
                        // The full-screen callback is attached in the same step that stores the
                        // ad, so any ad a click can show already has the navigation logic
                        // attached.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                AllPreviewFragment.this.interstitialAd=null;

                                // Maps the code set by the last gated click back to its activity;
                                // codes 1 to 17 match the listeners in onCreateView, and any other
                                // value starts nothing.
                                if(ads==1){
                                    startActivity(new Intent(getContext(), ResumeTwo.class));
                                }else if(ads==2){
                                    startActivity(new Intent(getContext(), ResumeThree.class));
                                }else if(ads==3){
                                    startActivity(new Intent(getContext(), BasicThree.class));
                                }else if(ads==4){
                                    startActivity(new Intent(getContext(), BasicFour.class));
                                }else if(ads==5){
                                    startActivity(new Intent(getContext(), ProfessionalThreeBlue.class));
                                }else if(ads==6){
                                    startActivity(new Intent(getContext(), ProfessionalThreeOrange.class));
                                }else if(ads==7){
                                    startActivity(new Intent(getContext(), ProfessionalTwoBlack.class));
                                }else if(ads==8){
                                    startActivity(new Intent(getContext(), ProfessionalFourBlack.class));
                                }else if(ads==9){
                                    startActivity(new Intent(getContext(), ProfessionalThreeGreen.class));
                                }else if(ads==10){
                                    startActivity(new Intent(getContext(), ProfessionalFourGreen.class));
                                }else if(ads==11){
                                    startActivity(new Intent(getContext(), BasicFourBlack.class));
                                }else if(ads==12){
                                    startActivity(new Intent(getContext(), BasicOneGreen.class));
                                }else if(ads==13){
                                    startActivity(new Intent(getContext(), BasicFourGreen.class));
                                }else if(ads==14){
                                    startActivity(new Intent(getContext(), BasicTwoOrange.class));
                                }else if(ads==15){
                                    startActivity(new Intent(getContext(), BasicOneBlue.class));
                                }else if(ads==16){
                                    startActivity(new Intent(getContext(), BasicThreeBlue.class));
                                }else if(ads==17) {
                                    // Last mapped code; the chain has no final else branch, so an
                                    // ad dismissed while ads held no mapped value would leave the
                                    // user on this screen.
                                    startActivity(new Intent(getContext(), BasicMinionPro.class));
                                }

                            }

                            // When the ad cannot be shown, the reference is cleared so later
                            // clicks open their templates directly. This handler then opens the
                            // chosen template as the dismiss callback does.
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                AllPreviewFragment.this.interstitialAd = null;
                                // Reuses the dismiss handler so a failed show still opens the
                                // chosen template by the same code; the null assignment inside it
                                // repeats the one above without harm.
                                onAdDismissedFullScreenContent();
                            }

                            // Nothing happens when the ad appears; navigation waits for dismissal
                            // so the template opens after the ad closes.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                            }
                        });

                    }

                    // On a load failure the field stays null, so every gated thumbnail opens its
                    // template directly, the same as before loading finishes.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clears any earlier reference so listeners take the direct path.
                        AllPreviewFragment.this.interstitialAd = null;
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(),
                                        loadAdError.getCode(),
                                        loadAdError.getMessage());
                    }
                });

    }

    /** The activity this fragment is attached to. */
    private Activity getLifecycleActivity() {
        // getActivity returns null while the fragment is not attached; both ad loading and showing
        // go through this method.
        return getActivity();
    }
}
