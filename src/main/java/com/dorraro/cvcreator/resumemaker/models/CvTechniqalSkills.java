package com.dorraro.cvcreator.resumemaker.models;

/**
 * A technical skill with its level, a number out of 100 kept as text.
 * Stored as JSON by Gson: the field names are the keys, so renaming one loses what was saved.
 */
public class CvTechniqalSkills {

    private String techniqalskill;
    private String skillpercentage;

    public CvTechniqalSkills(String techniqalskill, String skillpercentage) {
        this.techniqalskill = techniqalskill;
        this.skillpercentage = skillpercentage;
    }

    public String gettechniqalskill() {
        return techniqalskill;
    }

    public String getSkillpercentage() {
        return skillpercentage;
    }

    public void settechniqalskill(String techniqalskill) {
        this.techniqalskill = techniqalskill;
    }

    public void setSkillpercentage(String skillpercentage) {
        this.skillpercentage = skillpercentage;
    }
}
