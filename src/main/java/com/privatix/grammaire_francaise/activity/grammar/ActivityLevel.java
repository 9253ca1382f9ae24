/*
 * Lists the quiz levels of the subcategory given by the SubCategoryID extra and opens a tapped
 * level in ActivityQuiz with its id, name, score id and score. The database is prepared in
 * initRepository before loadLevelList queries it through getLevels, using text decrypted by a
 * KeyHelper built from AppConfig.keyData. The interstitial is loaded in onCreate before the list
 * exists, and taps advance the static AppConfig.clickCount shared with ActivityLessons.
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

import app.adapter.QuizAdapter;

import appdb.DatabaseHelper;

import databinding.SubCategoryBinding;

import model.Level;

import java.text.DecimalFormat;
import java.util.List;

import util.AdManager;
import util.AppConfig;
import util.AppUtils;
import util.KeyHelper;

public class ActivityLevel extends AppCompatActivity {

    public SubCategoryBinding binding;
    public QuizAdapter levelAdapter;
    public List<Level> levels;
    public DatabaseHelper levelRepository;
    public KeyHelper keyHelper;
    public AdManager adManager;

    public final void initRepository() {
        levelRepository = new DatabaseHelper(this);
        levelRepository.checkAndCopyDatabase();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        binding = SubCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        
        initRepository();
        
        setupToolbar();
        // The title goes into the toolbar's own text view because setupToolbar hides the action
        // bar title.
        binding.toolbarLayout.title.setText(getIntent().getExtras().getString("toolbar"));

        adManager = new AdManager(this);
        AdManager.loadBanner(this, binding.adLayout.adContainer);
        adManager.loadInterstitial(this);

        loadLevelList();

    }

    public final void loadLevelList() {
        try {
            // A failure here is only printed, which leaves keyHelper null. The decrypt call on
            // the next statement then throws.
            keyHelper = new KeyHelper(
                    AppUtils.buildKey(AppUtils.extractPart(0, 42, AppConfig.keyData))
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getInt gives 0 when SubCategoryID is absent, so levels of id 0 are requested in that
        // case.
        levels = levelRepository.getLevels(
                keyHelper.decrypt(AppUtils.extractPart(42, 0, AppConfig.keyData)),
                getIntent().getExtras().getInt("SubCategoryID")
        );
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        // levels stays in a field because openQuiz reads the tapped entry from it by position.
        levelAdapter = new QuizAdapter(this, R.layout.item_level, levels);
        binding.recyclerView.setAdapter(levelAdapter);
        levelAdapter.setListener(new QuizAdapter.OnQuizClickListener() {
            @Override
            public void onItemClick(View itemView, Level obj, int pos) {
                // Every adInterval-th click shows an interstitial before opening the quiz.
                AppConfig.clickCount++;
                // Shares its counter with ActivityLessons: with an adInterval of 4, two lesson
                // taps followed by two level taps bring the count to 4 and show the ad. adInterval
                // must be non-zero, as the modulo throws ArithmeticException on 0.
                if ((AppConfig.clickCount % AppConfig.adInterval) == 0) {
                    // The quiz opens only when AdManager calls back this lambda.
                    adManager.showInterstitial(ActivityLevel.this, () -> openQuizAfterAd(pos));
                } else {
                    openQuiz(pos);
                }
            }

            private void openQuizAfterAd(int pos) {
                openQuiz(pos);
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

    public final void openQuiz(int pos) {
        Intent intent = new Intent(
                ActivityLevel.this,
                ActivityQuiz.class
        );
        // pos must be a valid index into levels; ActivityQuiz receives the level's id, its name as
        // the "toolbar" title, and its score id.
        intent.putExtra("LevelID",  levels.get(pos).getId());
        intent.putExtra("toolbar",  levels.get(pos).getName());
        intent.putExtra("LevelScoreID",  levels.get(pos).getLevelScoreId());
        // The "##" pattern prints no decimals and no grouping and rounds half-even: 87.6 gives
        // "88", 72.5 gives "72", 73.5 gives "74", and 100 prints in full.
        DecimalFormat decimalFormat = new DecimalFormat("##");
        intent.putExtra("Score",
                decimalFormat.format(levels.get(pos).getScore()));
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
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes the list; the item is still passed to super.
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
