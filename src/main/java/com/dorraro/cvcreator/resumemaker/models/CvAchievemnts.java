package com.dorraro.cvcreator.resumemaker.models;

/**
 * One achievement; the description may be empty.
 * Stored as JSON by Gson: the field names are the keys, so renaming one loses what was saved.
 */
public class CvAchievemnts {

    private String achiTitle;
    private String achiDate;
    private String achiOriginization;
    private String achiDesc;

    public CvAchievemnts(String achiTitle, String achiDate, String achiOriginization, String achiDesc) {
        this.achiTitle = achiTitle;
        this.achiDate = achiDate;
        this.achiOriginization = achiOriginization;
        this.achiDesc = achiDesc;
    }

    public String getAchiTitle() {
        return achiTitle;
    }

    public String getAchiDate() {
        return achiDate;
    }

    public String getAchiOriginization() {
        return achiOriginization;
    }

    public String getAchiDesc() {
        return achiDesc;
    }
}
