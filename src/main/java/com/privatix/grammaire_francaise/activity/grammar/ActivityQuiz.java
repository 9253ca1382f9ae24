/*
 * Runs a multiple-choice quiz for one level: it loads the level's questions and the current
 * question's choices from DatabaseHelper, draws the choices as radio buttons, and records the text
 * the user picks in selectedAnswers under the current question index. The Previous and Next
 * handlers move currentIndex, rebuild the buttons and restore any earlier pick. On the last
 * question, Next opens a confirm dialog, sometimes after an interstitial, and confirming hands the
 * level ids, the answer map and the stored score to ActivityResult. Each repository query first
 * builds a KeyHelper from the start of AppConfig.keyData and passes a decrypted remainder of it as
 * the first argument.
 */
package com.privatix.grammaire_francaise.activity.grammar;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.privatix.grammaire_francaise.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;
import java.util.List;

import appdb.DatabaseHelper;

import databinding.QuizBinding;

import model.CategoryItem;
import model.Choice;
import model.QuestionItem;

import util.AdManager;
import util.AppConfig;
import util.AppUtils;
import util.KeyHelper;

public class ActivityQuiz extends AppCompatActivity {
    public QuizBinding binding;
    public DatabaseHelper repository;
    public List<CategoryItem> questions;
    /**
     * Maps a 0-based question index (the same value as currentIndex) to the text of the chosen
     * option; the radio group listener overwrites it on every change, and it is read back when
     * buttons are rebuilt and by ActivityResult.
     */
    public HashMap<Integer, String> selectedAnswers = new HashMap<>();
    public List<Choice> choices;
    /**
     * 0-based position in questions; every label, progress value and selectedAnswers key is
     * derived from it.
     */
    public int currentIndex = 0;
    /**
     * Counts results whose correct answer equals the stored pick, tallied only in submitQuiz.
     */
    public int score = 0;
    /**
     * Correct answers for the level, compared by position with selectedAnswers, so their order has
     * to follow the order of questions.
     */
    public List<QuestionItem> results;
    public Typeface typeface;
    public KeyHelper keyHelper;
    public AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = QuizBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The repository must exist before initQuiz queries it, and loadFont runs before initQuiz
        // so the choice buttons get the typeface instead of null.
        initRepository();
        setupToolbar();
        // The title comes from the "toolbar" extra; getExtras() is taken as non-null here and in
        // every later read of the intent.
        binding.toolbarLayout.title.setText(getIntent().getExtras().getString("toolbar"));
        adManager = new AdManager(this);
        AdManager.loadBanner(this, binding.adLayout.adContainer);
        adManager.loadInterstitial(this);
        loadFont();
        initQuiz();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home arrow closes the quiz without a dialog, so picks made so far are dropped.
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
        // The built-in title is hidden because the layout's own title TextView shows the text set
        // in onCreate.
        ab.setDisplayShowTitleEnabled(false);
        AppUtils.styleWindow(this);
    }

    public final void initQuiz() {
        // The checked button is found by the id copied from its choice, and its text is stored
        // under the current index; when no button is checked the lookup gives null and nothing is
        // recorded.
        binding.radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            RadioButton radioButton = findViewById(radioGroup.getCheckedRadioButtonId());
            if (radioButton != null) {
                String selected = radioButton.getText().toString();
                selectedAnswers.put(currentIndex, selected);
            }
        });
        int levelId = getIntent().getExtras().getInt("LevelID");
        // loadQuestion sets keyHelper and questions, which the rest of this method and the button
        // handlers read.
        loadQuestion(levelId);
        setupButtons();
        try {
            // If this constructor throws, the exception is only printed and keyHelper keeps the
            // instance built in loadQuestion.
            keyHelper = new KeyHelper(AppUtils.buildKey(AppUtils.extractPart(0, 42, AppConfig.keyData)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        results = repository.getCorrectAnswers(keyHelper.decrypt(keyHelper.decrypt(AppUtils.extractPart(42, 0, AppConfig.keyData))),
                getIntent().getExtras().getInt("LevelID"));
        // With currentIndex still 0, Previous starts hidden; Next makes it visible again.
        if (currentIndex == 0) { binding.btnPrevious.setVisibility(View.GONE); }
        // Fixed start value; it matches updateProgress(1) only for 10 questions (1*100/10 = 10).
        binding.progressBar.setProgress(10);
    }

    public final void loadFont() {
        typeface = ResourcesCompat.getFont(this, R.font.productsansregular);
    }

    /**
     * Builds only the question at currentIndex; it runs once from initQuiz, so it neither clears
     * radioGroup nor restores a saved pick.
     */
    public final void loadQuestion(int levelID) {
        try {
            keyHelper = new KeyHelper(AppUtils.buildKey(AppUtils.extractPart(0, 42, AppConfig.keyData)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        questions = repository.getQuestionsForLevel(keyHelper.decrypt(AppUtils.extractPart(42, 0, AppConfig.keyData)), levelID);
        // The counter is 1-based: index 0 shows 1 of questions.size().
        binding.tvCurrent.setText(String.valueOf(currentIndex + 1));
        binding.tvTotal.setText(String.valueOf(questions.size()));
        // A level with no questions makes questions.get(0) throw IndexOutOfBoundsException.
        binding.tvQuestion.setText(questions.get(currentIndex).getName());
        choices = repository.getOptions(keyHelper.decrypt(AppUtils.extractPart(42, 0, AppConfig.keyData)),
                questions.get(currentIndex).getId());
        // One LayoutParams object is shared by every button, so the margins set in the loop are
        // the same for all of them.
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < choices.size(); i++) {
            AppCompatRadioButton radioButton = new AppCompatRadioButton(this);
            // The choice id becomes the view id, which the checked-change listener uses to find
            // the button.
            radioButton.setId(choices.get(i).getId());
            radioButton.setText(choices.get(i).getText());
            radioButton.setTextSize(20);
            radioButton.setBackgroundResource(R.drawable.bg_radio_button_selector);
            radioButton.setTextColor(getResources().getColor(R.color.c7));
            // A transparent button drawable hides the radio circle, leaving the selector
            // background to show the checked state.
            radioButton.setButtonDrawable(android.R.color.transparent);
            radioButton.setPadding(30, 40, 0, 40);
            layoutParams.setMargins(10, 0, 10, 20);
            radioButton.setGravity(Gravity.CENTER_VERTICAL);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setTypeface(typeface);
            binding.radioGroup.addView(radioButton);
        }
    }

    public final void setupButtons() {
        binding.btnPrevious.setOnClickListener(view -> {
            // The old question's buttons are removed before the index changes so the group only
            // ever holds one question's choices.
            binding.radioGroup.removeAllViews();
            // There is no lower-bound check; currentIndex stays at 0 or above only because
            // Previous is hidden and disabled at index 0.
            currentIndex--;
            if (currentIndex == 0) { binding.btnPrevious.setVisibility(View.GONE); }
            binding.tvCurrent.setText(String.valueOf(currentIndex + 1));
            binding.tvTotal.setText(String.valueOf(questions.size()));
            binding.tvQuestion.setText(questions.get(currentIndex).getName());
            // Progress uses the 1-based position, e.g. going back to index 1 of 10 gives 2*100/10
            // = 20.
            updateProgress(currentIndex + 1);
            if (currentIndex < 0) { binding.progressBar.setProgress(10); }
            try {
                keyHelper = new KeyHelper(AppUtils.buildKey(AppUtils.extractPart(0, 42, AppConfig.keyData)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<Choice> options = repository.getOptions(keyHelper.decrypt(AppUtils.extractPart(42, 0, AppConfig.keyData)),
                    questions.get(currentIndex).getId());
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.MATCH_PARENT,
                    RadioGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < options.size(); i++) {
                RadioButton radioButton = new RadioButton(this);
                radioButton.setId(options.get(i).getId());
                radioButton.setText(options.get(i).getText());
                radioButton.setTextSize(20);
                radioButton.setBackgroundResource(R.drawable.bg_radio_button_selector);
                radioButton.setTextColor(getResources().getColor(R.color.c7));
                radioButton.setButtonDrawable(android.R.color.transparent);
                radioButton.setPadding(30, 40, 0, 40);
                layoutParams.setMargins(10, 0, 10, 20);
                radioButton.setGravity(Gravity.CENTER_VERTICAL);
                radioButton.setLayoutParams(layoutParams);
                radioButton.setTypeface(typeface);
                // An earlier pick is restored by comparing option text with the text stored for
                // this index; a question never answered has no entry, so nothing is checked.
                if (options.get(i).getText().equals(selectedAnswers.get(currentIndex))) {
                    radioButton.setChecked(true);
                }
                binding.radioGroup.addView(radioButton);
            }
            // Disabling at index 0 adds to the hide above; Next re-enables it.
            if (currentIndex == 0) { binding.btnPrevious.setEnabled(false); }
        });
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the last question Next submits rather than advancing, so currentIndex never
                // passes questions.size() - 1.
                if (currentIndex == questions.size() - 1) {
                    // Every adInterval-th finish shows an interstitial before the dialog
                    AppConfig.clickCount++;
                    // AppConfig.clickCount is static and ActivitySubCategory bumps it too, so the
                    // count spans both screens; with an adInterval of 3, the 3rd, 6th, ... click
                    // shows the ad and confirm runs as its callback.
                    if (AppConfig.clickCount % AppConfig.adInterval == 0) {
                        adManager.showInterstitial(ActivityQuiz.this, this::confirm);
                    } else {
                        confirm();
                    }
                } else {
                    binding.radioGroup.removeAllViews();
                    // Same rebuild as the Previous handler, one question forward.
                    currentIndex++;
                    binding.tvCurrent.setText(String.valueOf(currentIndex + 1));
                    binding.tvTotal.setText(String.valueOf(questions.size()));
                    // E.g. moving to index 2 of 10 gives 3*100/10 = 30.
                    updateProgress(currentIndex + 1);
                    binding.tvQuestion.setText(questions.get(currentIndex).getName());
                    try {
                        keyHelper = new KeyHelper(AppUtils.buildKey(AppUtils.extractPart(0, 42, AppConfig.keyData)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    List<Choice> options = repository.getOptions(keyHelper.decrypt(AppUtils.extractPart(42, 0, AppConfig.keyData)),
                            questions.get(currentIndex).getId());
                    RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                            RadioGroup.LayoutParams.MATCH_PARENT,
                            RadioGroup.LayoutParams.WRAP_CONTENT);
                    for (int i = 0; i < options.size(); i++) {
                        RadioButton radioButton = new RadioButton(ActivityQuiz.this);
                        radioButton.setId(options.get(i).getId());
                        radioButton.setText(options.get(i).getText());
                        radioButton.setTextSize(20);
                        radioButton.setBackgroundResource(R.drawable.bg_radio_button_selector);
                        radioButton.setTextColor(getResources().getColor(R.color.c7));
                        radioButton.setButtonDrawable(android.R.color.transparent);
                        radioButton.setPadding(30, 40, 0, 40);
                        layoutParams.setMargins(10, 0, 10, 20);
                        radioButton.setGravity(Gravity.CENTER_VERTICAL);
                        radioButton.setLayoutParams(layoutParams);
                        radioButton.setTypeface(typeface);
                        if (options.get(i).getText().equals(selectedAnswers.get(currentIndex))) {
                            radioButton.setChecked(true);
                        }
                        binding.radioGroup.addView(radioButton);
                    }
                }
                // Runs after both branches, so Previous also becomes visible when the dialog path
                // was taken; it is re-enabled only once the index is past 0.
                binding.btnPrevious.setVisibility(View.VISIBLE);
                if (currentIndex != 0) { binding.btnPrevious.setEnabled(true); }
            }

            // Inside the anonymous listener, this refers to the listener, so this::confirm needs
            // this private method, which forwards to the activity's showConfirmDialog.
            private void confirm() {
                showConfirmDialog();
            }
        });
    }

    /**
     * Turns a 1-based position into a percentage of questions.size() with integer division, so 1
     * of 3 gives 33 and the last question always gives 100.
     */
    public void updateProgress(int progress) {
        progress = (progress * 100) / questions.size();
        binding.progressBar.setProgress(progress);
    }

    public final void showConfirmDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_quiz);
        // Not cancelable, so only bt_ok (submit) or bt_close (back to the quiz with answers kept)
        // closes it.
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window's attributes are copied, set to wrap content and applied after show().
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.findViewById(R.id.bt_ok).setOnClickListener(view -> submitQuiz());
        dialog.findViewById(R.id.bt_close).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    public void submitQuiz() {
        Intent intent = new Intent(this, ActivityResult.class);
        intent.putExtra("LevelID", getIntent().getExtras().getInt("LevelID"));
        // The whole answer map travels as a Serializable HashMap under "KQ", and ActivityResult
        // rescores from it.
        intent.putExtra("KQ", selectedAnswers);
        // LevelScoreID is passed on as "Lsd"; ActivityResult treats 0, which is also what getInt
        // returns when the extra is absent, as no stored score.
        intent.putExtra("Lsd", getIntent().getExtras().getInt("LevelScoreID"));
        for (int i = 0; i < results.size(); i++) {
            // The i-th correct answer is compared with the pick for question index i; an
            // unanswered index gives null, for which equals returns false.
            if (results.get(i).getCorrectAnswer().equals(selectedAnswers.get(i))) {
                score++;
            }
        }
        // The earlier best score arrives as a string and is passed on as an Integer; a non-numeric
        // value throws NumberFormatException here.
        intent.putExtra("Score", Integer.valueOf(getIntent().getExtras().getString("Score")));
        // finish() before startActivity means back from the results does not return to this quiz.
        finish();
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Ad visibility is checked again on both start and resume, so a change in
        // AppUtils.shouldShowAds shows up whenever the screen returns.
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
