package com.dorraro.cvcreator.resumemaker.Utils;

import android.os.Environment;

import java.io.File;

/**
 * Decides where an exported PDF goes: the app's "DCIM/ResumeBuilder" folder under the external
 * storage root that the FileProvider shares, named by the name last given in the rename dialog,
 * or "Resume" when none was given yet.
 */
public class CvFileUtils {

    static String fileName = "Resume";

    /** Returns the path of the PDF to write, creating its folder when it is missing. */
    public static String getSavingFile() {
        File directory = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/ResumeBuilder/");
        directory.mkdirs();
        return new File(directory, fileName + ".pdf").getPath();
    }
}
