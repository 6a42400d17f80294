/*
 * Renders the BasicThree page unchanged, except that it links the green stylesheet asset.
 */
package com.dorraro.cvcreator.resumemaker.resumes;

/**
 * BasicThree in green.
 */
public class BasicThreeGreen extends BasicThree {

    @Override
    protected String stylesheet() {
        return "file:///android_asset/resumeThree/green.css";
    }
}
