package com.dorraro.cvcreator.resumemaker.models;

/**
 * A management skill, stored by name only.
 * Stored as JSON by Gson: the field names are the keys, so renaming one loses what was saved.
 */
public class CvManagmentSkills {

    private String managmentskill;

    public CvManagmentSkills(String managmentskill) {
        this.managmentskill = managmentskill;
    }

    public String getManagmentskill() {
        return managmentskill;
    }

    public void setManagmentskill(String managmentskill) {
        this.managmentskill = managmentskill;
    }
}
