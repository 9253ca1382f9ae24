/*
 * Shows a quiz's answered questions in a RecyclerView, one QuestionItem per row inflated from the
 * given layout id. Each row shows the question number, the question text, the given answer and the
 * correct answer. A row whose answer matches the correct answer is restyled as right, and any
 * other row keeps the look defined in its layout. The adapter has no click listener and reads the
 * list it was given directly.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.privatix.grammaire_francaise.R;

import java.util.List;
import java.util.Objects;

import model.QuestionItem;

public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {
    private Context context;
    private List<QuestionItem> items;


    private int layoutId;

    public ResultAdapter(Context context, int layoutId, List<QuestionItem> items) {
        super();
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only ever rebound to the same
        // position and the right-answer styling set below never shows on another question's row.
        return position;
    }

    @Override
    public void onBindViewHolder(ResultViewHolder resultViewHolder, int position) {
        // The id is turned into a string before it is passed as the question resource's format
        // argument.
        resultViewHolder.idText.setText(context.getResources().getString(R.string.question, String.valueOf(items.get(position).getId())));
        resultViewHolder.questionText.setText(items.get(position).getQuestion());
        resultViewHolder.answerText.setText(items.get(position).getAnswer());
        resultViewHolder.correctAnswerText.setText(items.get(position).getCorrectAnswer());
        // Objects.equals compares by content and treats two nulls as a match, so a missing answer
        // counts as right when the correct answer is missing too.
        if (Objects.equals(items.get(position).getAnswer(), items.get(position).getCorrectAnswer())) {
            // A right answer needs only the correct-answer row, so the selected-answer row is
            // hidden.
            resultViewHolder.selectedAnswerLayout.setVisibility(View.GONE);
            resultViewHolder.background.setBackground(ContextCompat.getDrawable(context, R.drawable.radius_result_right));
            resultViewHolder.statusIcon.setImageResource(R.drawable.ic_right);
        }
    }

    @Override
    public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new ResultViewHolder(view);
    }



    public class ResultViewHolder extends RecyclerView.ViewHolder {
        public TextView idText;
        public View background;
        public ImageView statusIcon;
        public TextView questionText;
        public TextView answerText;
        public TextView correctAnswerText;
        public LinearLayout selectedAnswerLayout;
        public LinearLayout correctAnswerLayout;

        public ResultViewHolder(View itemView) {
            super(itemView);
            idText = itemView.findViewById(R.id.id);
            questionText = itemView.findViewById(R.id.txt_question);
            answerText = itemView.findViewById(R.id.txt_answer);
            correctAnswerText = itemView.findViewById(R.id.txt_correct_answer);
            background = itemView.findViewById(R.id.ic_bg);
            statusIcon = itemView.findViewById(R.id.ic_status);
            correctAnswerLayout = itemView.findViewById(R.id.correntAnswer);
            selectedAnswerLayout = itemView.findViewById(R.id.selectedAnswer);
        }
    }
}
