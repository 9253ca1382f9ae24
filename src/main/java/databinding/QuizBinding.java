/*
 * Binds the quiz layout, which holds the question text, the answer group, the position counters, a
 * progress bar, the two navigation buttons, and the toolbar and banner includes. The constructor
 * finds each view once under the root and builds AdLayoutBinding and ToolbarLayoutBinding on the
 * roots of their includes. Both inflate and bind reach the constructor, and bind casts the root to
 * LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privatix.grammaire_francaise.R;

/**
 * View binding for res/layout/quiz.xml, written as Android's generated bindings are.
 */
public final class QuizBinding {
    private final LinearLayout rootView;

    public final AdLayoutBinding adLayout;
    public final Button btnNext;
    public final Button btnPrevious;
    public final ProgressBar progressBar;
    public final RadioGroup radioGroup;
    public final ToolbarLayoutBinding toolbarLayout;
    public final TextView tvCurrent;
    public final TextView tvQuestion;
    public final TextView tvTotal;

    private QuizBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The include must be present and must be a LinearLayout. The nested binding casts it and
        // then searches its children on it, so a missing include fails here with a
        // NullPointerException instead of leaving a null field.
        this.adLayout = AdLayoutBinding.bind(rootView.findViewById(R.id.adLayout));
        this.btnNext = rootView.findViewById(R.id.btnNext);
        this.btnPrevious = rootView.findViewById(R.id.btnPrevious);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.radioGroup = rootView.findViewById(R.id.radioGroup);
        this.toolbarLayout = ToolbarLayoutBinding.bind(rootView.findViewById(R.id.toolbarLayout));
        this.tvCurrent = rootView.findViewById(R.id.tvCurrent);
        this.tvQuestion = rootView.findViewById(R.id.tvQuestion);
        this.tvTotal = rootView.findViewById(R.id.tvTotal);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static QuizBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.quiz, null, false));
    }

    public static QuizBinding bind(View rootView) {
        return new QuizBinding((LinearLayout) rootView);
    }
}
