/*
 * Lists the sub-categories of the category given by the "CategoryID" extra and opens ActivityLevel
 * for the one tapped. The list is loaded once from DatabaseHelper and shared by the LessonAdapter
 * and openLevel, so a click position indexes the same list. Each tap bumps the static
 * AppConfig.clickCount, which ActivityQuiz also bumps, and every adInterval-th tap goes through an
 * interstitial whose callback opens the level.
 */
package com.privatix.grammaire_francaise.activity.grammar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.privatix.grammaire_francaise.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.adapter.LessonAdapter;

import appdb.DatabaseHelper;

import databinding.SubCategoryBinding;

import model.CategoryItem;

import util.AdManager;
import util.AppConfig;
import util.AppUtils;
import util.KeyHelper;

public class ActivitySubCategory extends AppCompatActivity {
    public SubCategoryBinding binding;
    /**
     * Set in loadSubCategories; openLevel reads it by adapter position.
     */
    public List<CategoryItem> subCategories;
    public DatabaseHelper repository;
    public KeyHelper keyHelper;
    public LessonAdapter adapter;
    public AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SubCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The repository must exist before loadSubCategories queries it.
        initRepository();
        setupToolbar();
        // The title comes from the "toolbar" extra; getExtras() is taken as non-null.
        binding.toolbarLayout.title.setText(getIntent().getExtras().getString("toolbar"));
        adManager = new AdManager(this);
        AdManager.loadBanner(this, binding.adLayout.adContainer);
        // The interstitial is loaded up front so it can be ready when a tap reaches the ad
        // interval.
        adManager.loadInterstitial(this);
        loadSubCategories();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public final void initRepository() {
        repository = new DatabaseHelper(this);
        repository.checkAndCopyDatabase();
    }

    public final void setupToolbar() {
        // Full-screen is forced only on API 22 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setSupportActionBar(binding.toolbarLayout.toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        binding.toolbarLayout.toolbar.setTitleTextColor(Color.WHITE);
        ab.setHomeButtonEnabled(true);
        // The built-in title is hidden because the layout's own title TextView shows the text.
        ab.setDisplayShowTitleEnabled(false);
        AppUtils.styleWindow(this);
    }

    public final void loadSubCategories() {
        try {
            // If this throws, the exception is only printed and keyHelper stays null, so the
            // decrypt call below fails.
            keyHelper = new KeyHelper(AppUtils.buildKey(AppUtils.extractPart(0, 42, AppConfig.keyData)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        subCategories = repository.getGrammarSubCategories(keyHelper.decrypt(AppUtils.extractPart(42, 0, AppConfig.keyData)),
                getIntent().getExtras().getInt("CategoryID"));
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        // The same subCategories list is handed to the adapter, so click positions line up with
        // it; "quiz" is the adapter's last argument.
        adapter = new LessonAdapter(this, R.layout.item_grammar, subCategories, "quiz");
        binding.recyclerView.setAdapter(adapter);

        adapter.setListener(new LessonAdapter.OnLessonClickListener() {
            @Override
            public void onItemClick(View view, CategoryItem item, int position) {
                // Every adInterval-th click shows an interstitial before opening the level
                AppConfig.clickCount++;
                // E.g. with an adInterval of 4, taps 4, 8, ... open the level only after the ad's
                // callback runs; the other taps open it at once.
                if (AppConfig.clickCount % AppConfig.adInterval == 0) {
                    adManager.showInterstitial(ActivitySubCategory.this, () -> openLevel(position));
                } else {
                    openLevel(position);
                }
            }
        });
    }

    public final void openLevel(int position) {
        Intent intent = new Intent(this, ActivityLevel.class);
        // Only the row's id and name are sent, under "SubCategoryID" and "toolbar".
        intent.putExtra("SubCategoryID", subCategories.get(position).getId());
        intent.putExtra("toolbar", subCategories.get(position).getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on both start and resume, so a change in AppUtils.shouldShowAds shows up
        // whenever the screen returns.
        if (AppUtils.shouldShowAds(this)) {
            binding.adLayout.adContainer.setVisibility(View.VISIBLE);
        } else {
            binding.adLayout.adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils.shouldShowAds(this)) {
            binding.adLayout.adContainer.setVisibility(View.VISIBLE);
        } else {
            binding.adLayout.adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
