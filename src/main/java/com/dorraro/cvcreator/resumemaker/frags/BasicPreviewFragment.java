/*
 * Shows previews of basic resume templates and turns each preview image into a launcher for that
 * template's screen. When the view is built, onCreateView inflates the preview layout and asks a
 * banner helper to load an ad into the host activity. It then finds each ImageView by id and gives
 * it a click listener that starts the matching resumes activity with an explicit Intent. The
 * ImageView fields are written only in onCreateView and are never read anywhere else. Nothing
 * passes to the launched screen except the target class.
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

public class BasicPreviewFragment extends Fragment {

    /**
     * One field per preview tile. Each is assigned from the freshly inflated layout in
     * onCreateView, so the fields are null until the view first exists and are replaced whenever
     * the view is rebuilt.
     */
    ImageView basiconeview, basicthreeview, basicfourview,basicthreeorangeview;
    ImageView basiconeblackview,basictwoblackview,basicfourblackview;
    ImageView basiconeblueview,basicthreeblueview;
    ImageView basiconegreenview,basictwogreenview,basicthreegreenview,basicfourgreenview;
    ImageView basicthreebluetwiceview;
    ImageView basicminionproview;
    ImageView basictwoview,basictwoorangeview;
    ImageView basicfourorangeview;
    public BasicPreviewFragment() {
        // Required empty public constructor
    }


    /**
     * Adds nothing to the base lifecycle step. All setup waits for onCreateView, because the tiles
     * exist only in the inflated view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Inflates with attachToRoot false, because the fragment manager inserts the returned view
     * into container itself. Passing true would give the view a parent before the framework adds
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v =inflater.inflate(R.layout.fragment_basic_preview, container, false);
        // The ad request runs before any tile is wired, using the attached activity. Fragments
        // only build views while attached, so getActivity is not null at this point. A new helper
        // is created on each view creation, so every rebuild asks for an ad again.
        new NativeFacebookBanner().loadAd(getLifecycleActivity());

        // Each lookup assumes the id exists in fragment_basic_preview. A missing id returns null,
        // the next setOnClickListener throws a NullPointerException, and the tiles after it are
        // never wired.
        basiconeview = v.findViewById(R.id.basiconeview);
        basiconeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getContext supplies the host as the Intent's context. The class is named
                // explicitly and no extras are added, so the started screen receives nothing from
                // this fragment.
                startActivity(new Intent(getContext(), BasicOne.class));
            }
        });

        basictwoview = v.findViewById(R.id.basictwoview);
        basictwoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicTwo.class));
            }
        });

        basicthreeview = v.findViewById(R.id.basicthreeview);
        basicthreeview.setOnClickListener(new View.OnClickListener() {
            // The listener parameter v shadows the root view v, so inside onClick v is the tapped
            // ImageView, not the layout. The body does not use it, but an edit that needs the root
            // here must rename one of them.
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), BasicThree.class));
            }
        });

        basicfourview = v.findViewById(R.id.basicfourview);
        basicfourview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicFour.class));
            }
        });

        // The colour variants repeat the same three-part pattern: a layout id, a field and a
        // target activity. Adding a template means adding all three plus a block like this.
        basiconeblackview= v.findViewById(R.id.basiconeblackview);
        basiconeblackview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicOneBlack.class));
            }
        });

        basictwoblackview = v.findViewById(R.id.basictwoblackview);
        basictwoblackview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), BasicTwoBlack.class));
            }
        });

        basicfourblackview = v.findViewById(R.id.basicfourblackview);
        basicfourblackview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicFourBlack.class));
            }
        });

        basiconegreenview = v.findViewById(R.id.basiconegreenview);
        basiconegreenview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicOneGreen.class));
            }
        });

        basictwogreenview = v.findViewById(R.id.basictwogreenview);
        basictwogreenview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicTwoGreen.class));
            }
        });

        basicthreegreenview = v.findViewById(R.id.basicthreegreenview);
        basicthreegreenview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicThreeGreen.class));
            }
        });

        basicfourgreenview = v.findViewById(R.id.basicfourgreenview);
        basicfourgreenview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicFourGreen.class));
            }
        });

        basictwoorangeview = v.findViewById(R.id.basictwoorangeview);
        basictwoorangeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), BasicTwoOrange.class));
            }
        });

        basicthreeorangeview = v.findViewById(R.id.basicthreeorangeview);
        basicthreeorangeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicThreeOrange.class));
            }
        });

        basicfourorangeview = v.findViewById(R.id.basicfourorangeview);
        basicfourorangeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicFourOrange.class));
            }
        });

        basiconeblueview =v.findViewById(R.id.basiconeblueview);
        basiconeblueview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicOneBlue.class));
            }
        });

        basicthreeblueview = v.findViewById(R.id.basicthreeblueview);
        basicthreeblueview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicThreeBlue.class));
            }
        });

        basicminionproview = v.findViewById(R.id.basicminionproview);
        basicminionproview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicMinionPro.class));
            }
        });


        // This tile starts BasicThreeBlue, the same activity that basicthreeblueview opens, so
        // both previews lead to one screen.
        basicthreebluetwiceview = v.findViewById(R.id.basicthreebluetwiceview);
        basicthreebluetwiceview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BasicThreeBlue.class));
            }
        });
        // The fields point into this returned view. Its listeners fire only while the fragment
        // shows it.
        return v;
    }

    /** The activity this fragment is attached to. */
    private Activity getLifecycleActivity() {
        // Returns whatever getActivity gives, which is null before attach and after detach. For
        // that reason it is called only from onCreateView.
        return getActivity();
    }
}
