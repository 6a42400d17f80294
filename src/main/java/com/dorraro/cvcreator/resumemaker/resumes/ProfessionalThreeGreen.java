/*
 * Renders the ResumeThree page, profile photo included, but links the green stylesheet asset.
 */
package com.dorraro.cvcreator.resumemaker.resumes;

/**
 * ResumeThree in green.
 */
public class ProfessionalThreeGreen extends ResumeThree {

    @Override
    protected String stylesheet() {
        return "file:///android_asset/resumeThree/green.css";
    }
}
