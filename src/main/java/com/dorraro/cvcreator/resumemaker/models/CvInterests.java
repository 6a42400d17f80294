package com.dorraro.cvcreator.resumemaker.models;

/**
 * One interest.
 * Stored as JSON by Gson: the field names are the keys, so renaming one loses what was saved.
 */
public class CvInterests {

    private String interestname;

    public CvInterests(String interestname) {
        this.interestname = interestname;
    }

    public String getinterestname() {
        return interestname;
    }
}
