/*
 * Renders the ResumeThree page, profile photo included, but links the orange stylesheet asset.
 */
package com.dorraro.cvcreator.resumemaker.resumes;

/**
 * ResumeThree in orange.
 */
public class ProfessionalThreeOrange extends ResumeThree {

    @Override
    protected String stylesheet() {
        return "file:///android_asset/resumeThree/orange.css";
    }
}
