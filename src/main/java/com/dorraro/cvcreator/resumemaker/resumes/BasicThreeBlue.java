/*
 * Renders the BasicThree page unchanged, except that it links the blue stylesheet asset.
 */
package com.dorraro.cvcreator.resumemaker.resumes;

/**
 * BasicThree in blue.
 */
public class BasicThreeBlue extends BasicThree {

    @Override
    protected String stylesheet() {
        return "file:///android_asset/resumeThree/blue.css";
    }
}
