/*
 * Drives level 1 of the quiz through real screens under Robolectric. It checks that the screens
 * keep chosen answers while moving between questions, and that the last question asks for
 * confirmation before opening the result screen. It checks that the result screen scores the
 * answers and stores the score, and that the level list then shows it as a percentage. Some tests
 * skip the quiz and open ActivityResult directly with a prepared answer map to check how scores
 * are saved. Each open and tap goes through Screens, which runs pending main-looper work, so the
 * assertions that follow see the updated views.
 */
package com.privatix.grammaire_francaise;

import static com.privatix.grammaire_francaise.Screens.follow;
import static com.privatix.grammaire_francaise.Screens.open;
import static com.privatix.grammaire_francaise.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privatix.grammaire_francaise.activity.grammar.ActivityLevel;
import com.privatix.grammaire_francaise.activity.grammar.ActivityQuiz;
import com.privatix.grammaire_francaise.activity.grammar.ActivityResult;

import java.util.HashMap;

import appdb.DatabaseHelper;
import model.Level;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Level 1 of "Articles définis et indéfinis": three questions whose right answers are Le, une, Les.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * LevelScoreID 0 matches the id that scoreIsInsertedFirstThenReplacedOnlyByABetterOne passes
     * for a level with no stored score yet.
     */
    static ActivityQuiz startQuiz() {
        return open(ActivityQuiz.class, new Intent().putExtra("LevelID", 1).putExtra("toolbar", "Niveau 1")
                .putExtra("LevelScoreID", 0).putExtra("Score", "0"));
    }

    static void choose(ActivityQuiz quiz, String answer) {
        tap(option(quiz, answer));
    }

    /**
     * Matches by exact button text and fails the test with an AssertionError instead of returning
     * null, so a missing or renamed option is reported by name.
     */
    static RadioButton option(ActivityQuiz quiz, String answer) {
        for (int i = 0; i < quiz.binding.radioGroup.getChildCount(); i++) {
            RadioButton button = (RadioButton) quiz.binding.radioGroup.getChildAt(i);
            if (button.getText().toString().equals(answer)) {
                return button;
            }
        }
        throw new AssertionError("no option " + answer);
    }

    /**
     * Keys the answers by 0-based question index, so passing fewer answers than questions leaves
     * the later indices absent. Lsd carries the stored score row id and Score the previously saved
     * score.
     */
    static ActivityResult result(int levelScoreId, int savedScore, String... answers) {
        HashMap<Integer, String> chosen = new HashMap<>();
        for (int i = 0; i < answers.length; i++) {
            chosen.put(i, answers[i]);
        }
        return open(ActivityResult.class, new Intent().putExtra("LevelID", 1).putExtra("KQ", chosen)
                .putExtra("Lsd", levelScoreId).putExtra("Score", savedScore));
    }

    /**
     * Builds a fresh DatabaseHelper on each call, so every read reflects what the last
     * ActivityResult wrote.
     */
    static Level savedLevel() {
        return new DatabaseHelper(org.robolectric.RuntimeEnvironment.getApplication()).getLevels("", 1).get(0);
    }

    @Test
    public void nextAndPreviousMoveBetweenQuestionsAndKeepTheAnswers() {
        ActivityQuiz quiz = startQuiz();
        assertEquals("___ soleil brille aujourd'hui.", quiz.binding.tvQuestion.getText().toString());
        assertEquals(3, quiz.binding.radioGroup.getChildCount());
        assertEquals("3", quiz.binding.tvTotal.getText().toString());
        assertEquals(View.GONE, quiz.binding.btnPrevious.getVisibility());

        choose(quiz, "Le");
        tap(quiz.binding.btnNext);
        assertEquals("2", quiz.binding.tvCurrent.getText().toString());
        assertEquals("J'ai acheté ___ pomme au marché.", quiz.binding.tvQuestion.getText().toString());
        // The expected values follow question*100/total with integer division: 2*100/3 = 66 here
        // and 1*100/3 = 33 after going back.
        assertEquals(66, quiz.binding.progressBar.getProgress());
        assertEquals(View.VISIBLE, quiz.binding.btnPrevious.getVisibility());
        choose(quiz, "une");

        tap(quiz.binding.btnPrevious);
        assertEquals("1", quiz.binding.tvCurrent.getText().toString());
        assertEquals(33, quiz.binding.progressBar.getProgress());
        // Going back restores the earlier choice instead of clearing the group.
        assertTrue(option(quiz, "Le").isChecked());
        assertEquals(View.GONE, quiz.binding.btnPrevious.getVisibility());

        tap(quiz.binding.btnNext);
        assertTrue(option(quiz, "une").isChecked());
        // Only the stored answer is checked; the other option of the same question stays off.
        assertFalse(option(quiz, "un").isChecked());
    }

    @Test
    public void lastQuestionAsksToConfirmThenShowsAndSavesTheResult() {
        ActivityQuiz quiz = startQuiz();
        choose(quiz, "Le");
        tap(quiz.binding.btnNext);
        choose(quiz, "une");
        tap(quiz.binding.btnNext);
        // The right answer here is Les, so this run scores 2 of 3.
        choose(quiz, "Le");

        // On the last question, Next opens a confirmation dialog instead of finishing. Closing it
        // must leave the quiz running.
        tap(quiz.binding.btnNext);
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.bt_close));
        assertFalse(confirm.isShowing());
        assertFalse(quiz.isFinishing());

        tap(quiz.binding.btnNext);
        // OK on the confirmation finishes the quiz and starts ActivityResult, which follow then
        // opens with the same intent.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok));
        assertTrue(quiz.isFinishing());
        ActivityResult result = follow(quiz, ActivityResult.class);

        assertEquals("2 sur 3", result.binding.header.tvScore.getText().toString());
        RecyclerView rows = result.binding.recyclerView;
        View right = Screens.row(rows, 0);
        // Row 0 was answered right, so its selectedAnswer view is hidden. Row 2 was answered
        // wrong, so it shows the chosen Le next to the correct Les.
        View wrong = Screens.row(rows, 2);
        assertEquals(View.GONE, right.findViewById(R.id.selectedAnswer).getVisibility());
        assertEquals(View.VISIBLE, wrong.findViewById(R.id.selectedAnswer).getVisibility());
        assertEquals("Le", ((TextView) wrong.findViewById(R.id.txt_answer)).getText().toString());
        assertEquals("Les", ((TextView) wrong.findViewById(R.id.txt_correct_answer)).getText().toString());

        ActivityLevel levels = open(ActivityLevel.class, new Intent().putExtra("SubCategoryID", 1).putExtra("toolbar", "x"));
        View level = Screens.row(levels.binding.recyclerView, 0);
        // 2 right of 3 is 66.67 %, which the level list shows rounded as 67.
        assertEquals("67 %", ((TextView) level.findViewById(R.id.score)).getText().toString());
    }

    @Test
    public void scoreIsInsertedFirstThenReplacedOnlyByABetterOne() {
        // Only Le is right, so the score is 1. A non-zero id afterwards shows that a new score row
        // was inserted.
        result(0, 0, "Le", "un", "Un");
        Level level = savedLevel();
        assertEquals(1f, level.getScore(), 0f);
        int scoreId = level.getLevelScoreId();
        assertTrue(scoreId != 0);

        // No answer is right, so 0 is not better than the saved 1 and the stored score stays at 1.
        result(scoreId, 1, "La", "un", "Un");
        assertEquals(1f, savedLevel().getScore(), 0f);

        // 2 beats the saved 1, so the score is replaced, and the unchanged id shows that the same
        // row was updated rather than a second one inserted.
        result(scoreId, 1, "Le", "une", "Un");
        assertEquals(2f, savedLevel().getScore(), 0f);
        assertEquals(scoreId, savedLevel().getLevelScoreId());
    }

    @Test
    public void skippedQuestionCountsAsWrong() {
        // Questions 2 and 3 have no entry in the answer map and count as wrong, so only Le scores.
        ActivityResult result = result(0, 0, "Le");
        assertEquals("1 sur 3", result.binding.header.tvScore.getText().toString());
    }
}
