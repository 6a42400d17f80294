/*
 * Shows previews of professional resume templates, and tapping a preview opens that template's
 * activity. onCreateView inflates the professional preview layout and asks a banner helper to load
 * an ad into the host activity. It then binds every preview ImageView to a listener that starts
 * one resumes activity through an explicit Intent. Click handling carries no data besides the
 * target class, and the fields are only assigned, never read again. Both the ad call and every
 * startActivity depend on the fragment being attached, which holds while its view is created and
 * shown.
 */
package com.dorraro.cvcreator.resumemaker.frags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dorraro.cvcreator.NativeFacebookBanner;
import com.dorraro.cvcreator.resumemaker.R;
import com.dorraro.cvcreator.resumemaker.resumes.ProfessionalFourBlack;
import com.dorraro.cvcreator.resumemaker.resumes.ProfessionalSinglePageOne;
import com.dorraro.cvcreator.resumemaker.resumes.ProfessionalFourGreen;
import com.dorraro.cvcreator.resumemaker.resumes.ProfessionalFourOrange;
import com.dorraro.cvcreator.resumemaker.resumes.ProfessionalOneBlack;
import com.dorraro.cvcreator.resumemaker.resumes.ProfessionalOneBlue;
import com.dorraro.cvcreator.resumemaker.resumes.ProfessionalOneGreen;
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

public class ProfessionalPreviewFragmant extends Fragment {

    /**
     * Preview tiles grouped loosely by template family. Each is set once per onCreateView from the
     * inflated layout and keeps pointing at the last view that was built.
     */
    ImageView resumeoneview, resumetwoview, resumethreeview, resumefourview;
    ImageView professionalfourgreenview,professionaltwogreenview;
    ImageView professionalfourblackview,professionaltwoblackview, professionalonegreenview,professionalthreegreenview;
    ImageView professionaloneblackview,professionaltwoorangeview;
    ImageView professionalthreeorangeview,professionalfourorangeview;
    ImageView professionaloneblueview,professionalthreeblueview,professionalsinglepageview;

    public ProfessionalPreviewFragmant() {
        // Required empty public constructor
    }


    /**
     * Only forwards to the superclass. No arguments or saved state are read, so the screen looks
     * the same after re-creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The inflated view is returned rather than attached here, because the fragment manager adds
     * it to container. The savedInstanceState argument is ignored.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v =inflater.inflate(R.layout.fragment_professional_preview_fragmant, container, false);

        // The ad load is triggered once per view creation, before any tile listener is set. If the
        // helper throws, no preview becomes clickable.
        new NativeFacebookBanner().loadAd(getLifecycleActivity());

        // The four plain resume templates come first. Their ids must all exist in
        // fragment_professional_preview_fragmant, otherwise findViewById returns null and
        // setOnClickListener fails with a NullPointerException.
        resumeoneview = v.findViewById(R.id.resumeoneview);
        resumeoneview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Inside each listener, v is the clicked ImageView because it shadows the root v.
                // The Intent uses getContext with an explicit class, so no other app can receive
                // it.
                startActivity(new Intent(getContext(), ResumeOne.class));


            }
        });

        resumetwoview = v.findViewById(R.id.resumetwoview);
        resumetwoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getContext(), ResumeTwo.class));
            }
        });

        resumethreeview = v.findViewById(R.id.resumethreeview);
        resumethreeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getContext(), ResumeThree.class));
            }
        });

        resumefourview = v.findViewById(R.id.resumefourview);
        resumefourview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getContext(), ResumeFour.class));
            }
        });

        // The colour variants follow. Each block maps exactly one id to one activity, and the
        // order of the blocks has no effect on behaviour.
        professionaloneblueview = v.findViewById(R.id.professionaloneblueview);
        professionaloneblueview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ProfessionalOneBlue.class));
            }
        });

        professionaltwoorangeview = v.findViewById(R.id.professionaltwoorangeview);
        professionaltwoorangeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ProfessionalTwoOrange.class));
            }
        });

        professionalthreeblueview = v.findViewById(R.id.professionalthreeblueview);
        professionalthreeblueview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ProfessionalThreeBlue.class));
            }
        });

        professionalthreeorangeview = v.findViewById(R.id.professionalthreeorangeview);
        professionalthreeorangeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ProfessionalThreeOrange.class));
            }
        });

        professionalfourorangeview = v.findViewById(R.id.professionalfourorangeview);
        professionalfourorangeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ProfessionalFourOrange.class));
            }
        });

        // A tap calls startActivity on the fragment, which hands it to the host activity. For
        // example, tapping the one-black preview pushes ProfessionalOneBlack above this screen,
        // and pressing back returns here.
        professionaloneblackview = v.findViewById(R.id.professionaloneblackview);
        professionaloneblackview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getContext(), ProfessionalOneBlack.class));
            }
        });

        professionaltwoblackview = v.findViewById(R.id.professionaltwoblackview);
        professionaltwoblackview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getContext(), ProfessionalTwoBlack.class));
            }
        });

        professionalfourblackview = v.findViewById(R.id.professionalfourblackview);
        professionalfourblackview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getContext(), ProfessionalFourBlack.class));
            }
        });

        professionalonegreenview = v.findViewById(R.id.professionalonegreenview);
        professionalonegreenview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ProfessionalOneGreen.class));
            }
        });

        professionaltwogreenview = v.findViewById(R.id.professionaltwogreenview);
        professionaltwogreenview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ProfessionalTwoGreen.class));
            }
        });

        professionalthreegreenview = v.findViewById(R.id.professionalthreegreenview);
        professionalthreegreenview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ProfessionalThreeGreen.class));
            }
        });

        professionalfourgreenview = v.findViewById(R.id.professionalfourgreenview);
        professionalfourgreenview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ProfessionalFourGreen.class));
            }
        });

        // The single-page preview starts ProfessionalSinglePageOne. Only that class is named here,
        // so any other single-page layout needs its own tile and block.
        professionalsinglepageview = v.findViewById(R.id.professionalsinglepageview);
        professionalsinglepageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ProfessionalSinglePageOne.class));
            }
        });

        // The returned root holds every tile wired above. Listeners set on it stay active for as
        // long as the view lives.
        return v;
    }

    /** The activity this fragment is attached to. */
    private Activity getLifecycleActivity() {
        // Gives the attached activity, or null when detached. The ad call relies on this being
        // non-null during onCreateView.
        return getActivity();
    }
}
