/*
 * Holds one reference's five details, which are set only in the constructor and read through
 * getters. CvReference.read builds one from its popup fields and CvReference.bind shows it in a
 * row. BasicThree prints each one as a block unless references are marked on request.
 */
package com.dorraro.cvcreator.resumemaker.models;

/**
 * One reference.
 * Stored as JSON by Gson: the field names are the keys, so renaming one loses what was saved.
 */
public class CvReferance {

    private String referanceName;
    private String raferanceDesignation;
    private String referancePhone;
    private String referanceEmail;
    private String referanceOrginization;

    /**
     * The parameter order is name, designation, phone, email, organisation, and CvReference.read
     * passes its popup fields in exactly that order.
     */
    public CvReferance(String referanceName, String raferanceDesignation, String referancePhone, String referanceEmail, String referanceOrginization) {
        this.referanceName = referanceName;
        this.raferanceDesignation = raferanceDesignation;
        this.referancePhone = referancePhone;
        this.referanceEmail = referanceEmail;
        this.referanceOrginization = referanceOrginization;
    }

    public String getReferanceName() {
        return referanceName;
    }

    public String getRaferanceDesignation() {
        return raferanceDesignation;
    }

    public String getReferancePhone() {
        return referancePhone;
    }

    public String getReferanceEmail() {
        return referanceEmail;
    }

    public String getReferanceOrginization() {
        return referanceOrginization;
    }
}
