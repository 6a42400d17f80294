/*
 * Renders the ResumeThree page, profile photo included, but links the blue stylesheet asset.
 */
package com.dorraro.cvcreator.resumemaker.resumes;

/**
 * ResumeThree in blue.
 */
public class ProfessionalThreeBlue extends ResumeThree {

    @Override
    protected String stylesheet() {
        return "file:///android_asset/resumeThree/blue.css";
    }
}
