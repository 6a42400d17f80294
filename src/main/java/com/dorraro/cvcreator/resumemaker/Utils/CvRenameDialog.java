package com.dorraro.cvcreator.resumemaker.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Asks for the PDF's file name, then saves the page under it and offers to open it.
 */
public class CvRenameDialog {

    public void showDialog(final Activity activity, final WebView webView) {
        final EditText name = new EditText(activity);
        name.setHint("File name");
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Save as PDF")
                .setView(name)
                .setPositiveButton("Save", null)
                .setNegativeButton("Cancel", null)
                .show();
        // Set after show() so that an empty name keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fileName = name.getText().toString().trim();
                if (fileName.isEmpty()) {
                    Toast.makeText(activity, "Please enter a file name", Toast.LENGTH_SHORT).show();
                    return;
                }
                CvFileUtils.fileName = fileName;
                dialog.dismiss();
                // Every screen that offers a download has its own createWebPrintJob(WebView), which
                // prints to CvFileUtils.getSavingFile() and then offers to open the PDF.
                try {
                    activity.getClass().getMethod("createWebPrintJob", WebView.class).invoke(activity, webView);
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
