/*
 * Turns a WebView's content into a PDF by driving the WebView's print adapter by hand, without the
 * system print dialog. It calls onStart, then onLayout, then onWrite into a file descriptor, and
 * onFinish once the job ends. Layout and write finish asynchronously, so results reach the caller
 * only through the Callback. openPdfFile then offers the written file to an outside viewer through
 * a FileProvider URI.
 */
package com.dorraro.cvcreator.resumemaker.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.CvPrintCallbacks;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Prints a WebView's page to a PDF file through the WebView's print adapter, and offers to open
 * the result.
 */
public class CvPdfView {

    public interface Callback {
        void success(String path);

        void failure();
    }

    /** Lays the page out on A4 and writes every page to file; tells the callback how it went. */
    public static void createWebPrintJob(Activity activity, WebView webView, final String file, final Callback callback) {
        // The adapter's document name is the target file's last path segment, so a path ending in
        // ResumeBuilder/Resume.pdf names it Resume.pdf.
        final PrintDocumentAdapter adapter = webView.createPrintDocumentAdapter(new File(file).getName());
        if (adapter == null) {
            callback.failure();
            return;
        }
        // A4 paper, 600 by 600 resolution and zero minimum margins, so the page content may reach
        // the sheet's edges.
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        adapter.onStart();
        adapter.onLayout(null, attributes, null, new CvPrintCallbacks.Layout() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                final ParcelFileDescriptor descriptor;
                try {
                    // Create, truncate and read-write: an existing PDF with the same name is
                    // overwritten rather than appended to.
                    descriptor = ParcelFileDescriptor.open(new File(file), ParcelFileDescriptor.MODE_CREATE
                            | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
                } catch (Exception e) {
                    // A file that cannot be opened still ends the adapter's session before failure
                    // is reported, so onStart is matched by onFinish on this path too.
                    e.printStackTrace();
                    adapter.onFinish();
                    callback.failure();
                    return;
                }
                adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(), new CvPrintCallbacks.Write() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        // The descriptor is closed before the caller is told, so the handle is
                        // released before success hands the path on.
                        close(descriptor);
                        adapter.onFinish();
                        callback.success(file);
                    }

                    @Override
                    public void onWriteFailed(CharSequence error) {
                        close(descriptor);
                        adapter.onFinish();
                        callback.failure();
                    }
                });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                adapter.onFinish();
                callback.failure();
            }
        }, null);
    }

    /**
     * Close errors are only logged, so the write's own outcome still decides which callback runs.
     */
    private static void close(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Asks whether to open the PDF; yes hands it to a PDF viewer through the FileProvider. */
    public static void openPdfFile(final Activity activity, String title, String message, final String path) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The authority string must match the FileProvider declared for the app,
                        // and the file must lie under a path that provider shares, or
                        // getUriForFile throws.
                        Uri uri = FileProvider.getUriForFile(activity, "com.dorraro.cvcreator.resumemaker.fileprovider", new File(path));
                        Intent view = new Intent(Intent.ACTION_VIEW);
                        view.setDataAndType(uri, "application/pdf");
                        view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            activity.startActivity(view);
                        } catch (ActivityNotFoundException e) {
                            // With no PDF viewer installed, the tap is only logged and the dialog
                            // closes without feedback.
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }
}
