/*
 * Shows the outcome of a finished quiz level. It reloads the level's correct answers, attaches the
 * picks passed in the "KQ" map, counts matches and lists every question through ResultAdapter. It
 * then stores the score in the database, inserting a new level score when "Lsd" is 0 and otherwise
 * updating only when the new score beats the "Score" extra, and shows score out of total in the
 * header. Repository calls take the same decrypted keyData argument as the quiz screen.
 */
package com.privatix.grammaire_francaise.activity.grammar;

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

import java.util.HashMap;
import java.util.List;

import app.adapter.ResultAdapter;

import appdb.DatabaseHelper;

import databinding.ResultBinding;

import model.QuestionItem;

import util.AdManager;
import util.AppConfig;
import util.AppUtils;
import util.KeyHelper;

public class ActivityResult extends AppCompatActivity {
    public ResultBinding binding;
    public DatabaseHelper repository;
    public List<QuestionItem> results;
    /**
     * Keyed by 0-based question index, as ActivityQuiz fills it.
     */
    public HashMap<Integer, String> selectedAnswers;
    public int score = 0;
    public ResultAdapter adapter;
    public KeyHelper keyHelper;
    public AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // loadResults needs the repository, so initRepository comes before it.
        initRepository();
        setupToolbar();
        binding.header.title.setText(getResources().getString(R.string.result));
        adManager = new AdManager(this);
        AdManager.loadBanner(this, binding.adLayout.adContainer);
        loadResults();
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
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setSupportActionBar(binding.header.toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        binding.header.toolbar.setTitleTextColor(Color.WHITE);
        ab.setHomeButtonEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        AppUtils.styleWindow(this);
    }

    public final void loadResults() {
        try {
            // If this throws, the exception is only printed and keyHelper stays null, so the
            // decrypt call below fails.
            keyHelper = new KeyHelper(AppUtils.buildKey(AppUtils.extractPart(0, 42, AppConfig.keyData)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        results = repository.getCorrectAnswers(keyHelper.decrypt(AppUtils.extractPart(42, 0, AppConfig.keyData)),
                getIntent().getExtras().getInt("LevelID"));
        // A missing "KQ" extra leaves this null, and the loop below would then throw on the first
        // get.
        selectedAnswers = (HashMap<Integer, String>) getIntent().getSerializableExtra("KQ");
        for (int i = 0; i < results.size(); i++) {
            // Result i is paired with quiz index i, so an unanswered question gets a null answer
            // and counts as wrong because equals(null) is false.
            results.get(i).setAnswer(selectedAnswers.get(i));
            if (results.get(i).getCorrectAnswer().equals(results.get(i).getAnswer())) {
                score++;
            }
        }
        // A one-column grid lists the results as a single vertical column.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        adapter = new ResultAdapter(this, R.layout.item_result, results);
        binding.recyclerView.setAdapter(adapter);
        try {
            keyHelper = new KeyHelper(AppUtils.buildKey(AppUtils.extractPart(0, 42, AppConfig.keyData)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A level without a stored score gets a new entry; otherwise only a better score is saved
        if (getIntent().getExtras().getInt("Lsd") == 0) {
            repository.insertLevelScore(keyHelper.decrypt(AppUtils.extractPart(42, 0, AppConfig.keyData)),
                    getIntent().getExtras().getInt("LevelID"), score);
        } else {
            // E.g. with a stored 6, a new 8 is written; a new 5 or 6 writes nothing.
            if (score > getIntent().getExtras().getInt("Score")) {
                repository.updateLevelScore(keyHelper.decrypt(AppUtils.extractPart(42, 0, AppConfig.keyData)),
                        getIntent().getExtras().getInt("LevelID"), score);
            }
        }
        // R.string.correct is formatted with the score and then the total, e.g. 7 and 10.
        binding.header.tvScore.setText(getResources().getString(R.string.correct, score, results.size()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Checked on both start and resume, as in the quiz screen.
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
