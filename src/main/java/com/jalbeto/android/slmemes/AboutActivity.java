/*
 * Shows the about screen with a toolbar whose up arrow closes it, and fills the version line with
 * this package's version name through the AboutVersionFormat string. A failed package lookup is
 * only logged, not recorded with the crash reports, and the version text view then keeps its
 * layout text.
 */
package com.jalbeto.android.slmemes;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalbeto.android.slmemes.helpers.BaseHelper;

/**
 * The about screen: the app's title and version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar aboutToolbar = findViewById(R.id.aboutToolbar);
        setSupportActionBar(aboutToolbar);
        // getSupportActionBar cannot be null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        BaseHelper baseHelper = new BaseHelper(this, this);
        TextView aboutVersionTextView = findViewById(R.id.aboutVersionTextView);

        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            aboutVersionTextView.setText(getString(R.string.AboutVersionFormat, versionName));
        } catch (PackageManager.NameNotFoundException ex) {
            baseHelper.logExceptionInformation(ex, false);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();

        return true;
    }
}
