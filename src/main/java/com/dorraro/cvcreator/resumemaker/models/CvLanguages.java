package com.dorraro.cvcreator.resumemaker.models;

/**
 * A language and the level it is spoken at (Expert, Intermediate or Basic).
 * Stored as JSON by Gson: the field names are the keys, so renaming one loses what was saved.
 */
public class CvLanguages {

    private String language;
    private String experties;

    public CvLanguages(String language, String experties) {
        this.language = language;
        this.experties = experties;
    }

    public String getLanguage() {
        return language;
    }

    public String getExperties() {
        return experties;
    }
}
