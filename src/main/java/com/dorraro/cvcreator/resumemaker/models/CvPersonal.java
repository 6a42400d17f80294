/*
 * Holds one person's twelve details as strings that are set only in the constructor and read
 * through getters. BasicThree reads the first entry of TemplateCatagory.cvPersonals and prints
 * these fields in its header and personal-information block. It calls isEmpty on the optional
 * fields without a null check, so the never-null rule is what keeps page building from failing.
 */
package com.dorraro.cvcreator.resumemaker.models;

/**
 * The personal details and career objective that the templates print. Optional fields are empty, never null.
 */
public class CvPersonal {

    private String fullname;
    private String fatherName;
    private String DOB;
    private String address;
    private String nationality;
    /**
     * BasicThree prints this value under the label "CNIC".
     */
    private String NIC;
    private String maritalStatus;
    private String religion;
    private String phone;
    private String email;
    private String website;
    /**
     * When this is empty, BasicThree leaves out the whole objectives section, heading included.
     */
    private String careerobjective;

    /**
     * All twelve parameters are Strings, so swapping two, such as phone and email, compiles and
     * prints each under the other's label. Callers must keep the declared order.
     */
    public CvPersonal(String fullname, String fatherName, String DOB, String address, String nationality, String NIC, String maritalStatus, String religion, String phone, String email, String website, String careerobjective) {
        this.fullname = fullname;
        this.fatherName = fatherName;
        this.DOB = DOB;
        this.address = address;
        this.nationality = nationality;
        this.NIC = NIC;
        this.maritalStatus = maritalStatus;
        this.religion = religion;
        this.phone = phone;
        this.email = email;
        this.website = website;
        this.careerobjective = careerobjective;
    }

    public String getFullname() {
        return fullname;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getDOB() {
        return DOB;
    }

    public String getAddress() {
        return address;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNIC() {
        return NIC;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getReligion() {
        return religion;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getCareerobjective() {
        return careerobjective;
    }
}
