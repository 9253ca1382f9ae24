/*
 * Lists the grammar lessons of the category given by the CategoryID extra and opens a tapped
 * lesson in ActivityDetails. onCreate prepares the database in initRepository before
 * loadLessonList queries it. loadLessonList builds a KeyHelper from one slice of
 * AppConfig.keyData, decrypts another slice with it, and passes the result with the category id to
 * getGrammarLessons. Taps count into the static AppConfig.clickCount, which ActivityLevel also
 * increments, so the interstitial cadence runs across both screens.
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

import app.adapter.LessonAdapter;

import appdb.DatabaseHelper;

import databinding.SubCategoryBinding;

import model.CategoryItem;

import java.util.List;

import util.AdManager;
import util.AppConfig;
import util.AppUtils;
import util.KeyHelper;

public class ActivityLessons extends AppCompatActivity {

    public SubCategoryBinding binding;
    public LessonAdapter lessonAdapter;
    public List<CategoryItem> lessons;
    public DatabaseHelper lessonRepository;
    public KeyHelper keyHelper;
    public AdManager adManager;

    public final void initRepository() {
        lessonRepository = new DatabaseHelper(this);
        // Called before loadLessonList so the database is in place when getGrammarLessons reads
        // it.
        lessonRepository.checkAndCopyDatabase();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        binding = SubCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        initRepository();
        
        setupToolbar();
        binding.toolbarLayout.title.setText(getIntent().getExtras().getString("toolbar"));

        adManager = new AdManager(this);
        AdManager.loadBanner(this, binding.adLayout.adContainer);
        // Loaded before the list is built, so no tap can reach showInterstitial ahead of this
        // request.
        adManager.loadInterstitial(this);

        loadLessonList();

    }

    public final void loadLessonList() {
        try {
            // If building the KeyHelper fails, the exception is only printed and keyHelper
            // stays null. The decrypt call below then throws a NullPointerException.
            keyHelper = new KeyHelper(
                    AppUtils.buildKey(AppUtils.extractPart(0, 42, AppConfig.keyData))
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Bundle.getInt yields 0 when CategoryID is missing, so that case queries category 0.
        lessons = lessonRepository.getGrammarLessons(
                keyHelper.decrypt(AppUtils.extractPart(42, 0, AppConfig.keyData)),
                getIntent().getExtras().getInt("CategoryID")
        );
        // One column makes the grid behave as a vertical list; fixed size tells RecyclerView that
        // item changes never resize it.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        // The list is kept in the lessons field because openDetails indexes it with the tapped
        // position.
        lessonAdapter = new LessonAdapter(this, R.layout.item_grammar, lessons, "Lessons");
        binding.recyclerView.setAdapter(lessonAdapter);
        lessonAdapter.setListener(new LessonAdapter.OnLessonClickListener() {
            @Override
            public void onItemClick(View itemView, CategoryItem obj, int pos) {
                // Every adInterval-th click shows an interstitial before opening the lesson.
                AppConfig.clickCount++;
                // Example with an adInterval of 3: taps 3, 6 and 9 show the ad, counting taps in
                // ActivityLevel too. adInterval must not be 0, or the modulo throws
                // ArithmeticException.
                if ((AppConfig.clickCount % AppConfig.adInterval) == 0) {
                    // Here the lesson opens only when AdManager runs the callback it is given.
                    adManager.showInterstitial(ActivityLessons.this, () -> openLessonAfterAd(pos));
                } else {
                    openDetails(pos);
                }
            }

            private void openLessonAfterAd(int pos) {
                openDetails(pos);
            }
        });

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
        actionBar.setDisplayHomeAsUpEnabled(true);
        binding.toolbarLayout.toolbar.setTitleTextColor(Color.WHITE);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        AppUtils.styleWindow(this);
    }

    public final void openDetails(int pos) {
        Intent intent = new Intent(
                ActivityLessons.this,
                ActivityDetails.class
        );
        // pos must index lessons; these extras are the "name" and "body" that ActivityDetails
        // reads.
        intent.putExtra("name",  lessons.get(pos).getName());
        intent.putExtra("body", lessons.get(pos).getDescription());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this list; the item still goes on to super.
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
