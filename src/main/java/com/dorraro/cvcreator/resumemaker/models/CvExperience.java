package com.dorraro.cvcreator.resumemaker.models;

/**
 * One job in the experience section. Dates are "M/YYYY"; the end date may be "Present".
 * Stored as JSON by Gson: the field names are the keys, so renaming one loses what was saved.
 */
public class CvExperience {

    private String companyname;
    private String designation;
    private String startDate;
    private String endDate;
    private String jobDescription;

    public CvExperience(String companyname, String designation, String startDate, String endDate, String jobDescription) {
        this.companyname = companyname;
        this.designation = designation;
        this.startDate = startDate;
        this.endDate = endDate;
        this.jobDescription = jobDescription;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getDesignation() {
        return designation;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getJobDescription() {
        return jobDescription;
    }
}
