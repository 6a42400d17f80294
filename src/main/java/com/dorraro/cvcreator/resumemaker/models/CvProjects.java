package com.dorraro.cvcreator.resumemaker.models;

/**
 * One project; the description and URL may be empty.
 * Stored as JSON by Gson: the field names are the keys, so renaming one loses what was saved.
 */
public class CvProjects {

    private String projectName;
    private String projectDescription;
    private String startDate;
    private String endDate;
    private String projectUrl;

    public CvProjects(String projectName, String projectDescription, String startDate, String endDate, String projectUrl) {
        this.projectName = projectName;
        this.projectDescription = projectDescription;
        this.startDate = startDate;
        this.endDate = endDate;
        this.projectUrl = projectUrl;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getProjectDescription() {
        return projectDescription;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getProjectUrl() {
        return projectUrl;
    }
}
