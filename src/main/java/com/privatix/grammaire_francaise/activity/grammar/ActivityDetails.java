/*
 * Shows one lesson: the "name" extra goes into the toolbar's own text view, and the "body" extra
 * is rendered as HTML in a WebView with JavaScript enabled. The launching intent must carry
 * extras, as getExtras() is used without a check. onCreate builds the ThemeManager before
 * setupWebView, which reads its theme mode.
 */
package com.privatix.grammaire_francaise.activity.grammar;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;

import databinding.ActivityDetailsBinding;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import util.AdManager;
import util.AppUtils;
import util.ThemeManager;

public class ActivityDetails extends AppCompatActivity {

    public ActivityDetailsBinding binding;
    public ThemeManager themeHelper;
    public AdManager adManager;

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // The body string is the lesson description that ActivityLessons.openDetails put into the
        // intent, loaded as text/html in UTF-8.
        binding.webView.loadDataWithBaseURL(
                "",
                getIntent().getExtras().getString("body"),
                "text/html",
                "UTF-8",
                null
        );
        binding.webView.setHorizontalScrollBarEnabled(false);

        WebSettings settings = binding.webView.getSettings();

        // Theme mode 0, 2 or 3 on API 29 and above forces dark rendering of the page; any other
        // mode, or an older device, shows the HTML unchanged.
        if ((themeHelper.getThemeMode() == 0 || themeHelper.getThemeMode() == 2 || themeHelper.getThemeMode() == 3)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            settings.setForceDark(WebSettings.FORCE_DARK_ON);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        binding = ActivityDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        themeHelper = new ThemeManager(this);
        
        setupToolbar();
        // A separate title view is used because setupToolbar turns off the action bar's own title.
        binding.toolbarLayout.title.setText(getIntent().getExtras().getString("name"));

        adManager = new AdManager(this);
        AdManager.loadBanner(this, binding.adLayout.adContainer);

        setupWebView();
    }

    public final void updateBannerVisibility() {
        binding.adLayout.adContainer.setVisibility(
                AppUtils.shouldShowAds(this) ? View.VISIBLE : View.GONE
        );
    }

    public final void setupToolbar() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        }
        setSupportActionBar(binding.toolbarLayout.toolbar);

        ActionBar actionBar = getSupportActionBar();
        // The up arrow is shown here; onOptionsItemSelected answers android.R.id.home with
        // finish().
        actionBar.setDisplayHomeAsUpEnabled(true);
        binding.toolbarLayout.toolbar.setTitleTextColor(Color.WHITE);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        AppUtils.styleWindow(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on resume as well as on start, so the banner follows the current ad setting
        // after returning to this screen.
        updateBannerVisibility();
    }

    @Override
    public void onStart() {
        super.onStart();
        updateBannerVisibility();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
