/*
 * Presents the template previews in a ViewPager whose pages are three fragments. The pager is tied
 * to a TabLayout, which takes each tab's label from the adapter's page titles. TITLES fixes both
 * the page count and the labels, so a new tab needs an entry there and a branch in getItem.
 */
package com.dorraro.cvcreator.resumemaker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorraro.cvcreator.resumemaker.frags.AllPreviewFragment;
import com.dorraro.cvcreator.resumemaker.frags.BasicPreviewFragment;
import com.dorraro.cvcreator.resumemaker.frags.ProfessionalPreviewFragmant;
import com.google.android.material.tabs.TabLayout;

/**
 * Shows the templates in three tabs: all of them, the basic ones and the professional ones. Each
 * thumbnail opens its template.
 */
public class PreviewActivity extends AppCompatActivity {

    private static final String[] TITLES = {"All", "Basic", "Professional"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cvactivity_preview);
        ViewPager pager = findViewById(R.id.pager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state, while the neighbouring pages the pager keeps ready stay merely started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new AllPreviewFragment();
                }
                // Any position past 1 gets the professional fragment, so position 2 maps there,
                // and getCount keeps positions within 0 to 2.
                return position == 1 ? new BasicPreviewFragment() : new ProfessionalPreviewFragmant();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
