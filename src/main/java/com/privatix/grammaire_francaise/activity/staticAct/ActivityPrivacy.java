/*
 * Shows a privacy page bundled in the app's assets inside a WebView, under a toolbar with an up
 * arrow. onCreate inflates the binding, sets up the toolbar and then loads the page, and onDestroy
 * releases the WebView.
 */
package com.privatix.grammaire_francaise.activity.staticAct;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import com.privatix.grammaire_francaise.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import databinding.ActivityPrivacyBinding;

import util.AppUtils;

public class ActivityPrivacy extends AppCompatActivity {

    public ActivityPrivacyBinding binding;

    public final void setupToolbar() {
        // Fullscreen is requested only on API 22 and below; newer devices keep the status bar.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        binding.appBar.title.setText(this.getResources().getString(R.string.policy));
        this.setSupportActionBar(binding.appBar.toolbar);

        // This is not null here because setSupportActionBar has just installed the toolbar. The
        // built-in title is hidden because the layout's own title TextView shows the text.
        ActionBar ab = this.getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        binding.appBar.toolbar.setTitleTextColor(Color.WHITE);
        ab.setHomeButtonEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        AppUtils.styleWindow(this);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl("file:///android_asset/privacy/index.html");
        binding.webView.setHorizontalScrollBarEnabled(false);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        if (binding.webView != null) {
            binding.webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, and every item is reported as handled by returning
        // true.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return true;
    }
}
