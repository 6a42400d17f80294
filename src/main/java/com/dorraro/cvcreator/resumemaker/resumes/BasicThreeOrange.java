/*
 * Renders the BasicThree page unchanged, except that it links the orange stylesheet asset.
 */
package com.dorraro.cvcreator.resumemaker.resumes;

/**
 * BasicThree in orange.
 */
public class BasicThreeOrange extends BasicThree {

    @Override
    protected String stylesheet() {
        return "file:///android_asset/resumeThree/orange.css";
    }
}
