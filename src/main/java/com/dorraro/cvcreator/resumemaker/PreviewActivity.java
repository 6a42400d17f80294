package com.dorraro.cvcreator.resumemaker;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the templates the resume can be previewed in.
 */
public class PreviewActivity extends AppCompatActivity {
}
