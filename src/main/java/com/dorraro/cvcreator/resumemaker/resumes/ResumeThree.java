package com.dorraro.cvcreator.resumemaker.resumes;

import com.dorraro.cvcreator.resumemaker.TemplateCatagory;

/**
 * The "Three" template with the profile picture at the top of the page.
 */
public class ResumeThree extends BasicThree {

    @Override
    protected String headshot() {
        if (TemplateCatagory.profilepictirepath == null) {
            return "";
        }
        return String.format("<img class=\"photo\" src=\"file://%s\" alt=\"profile picture\" />", TemplateCatagory.profilepictirepath);
    }
}
