package com.dorraro.cvcreator.resumemaker.models;

/**
 * One degree in the qualification section.
 * Stored as JSON by Gson: the field names are the keys, so renaming one loses what was saved.
 */
public class CvQualification {

    private String degreeName;
    private String instituteName;
    private String startDate;
    private String endDate;

    public CvQualification(String degreeName, String instituteName, String startDate, String endDate) {
        this.degreeName = degreeName;
        this.instituteName = instituteName;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public String getInstituteName() {
        return instituteName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
