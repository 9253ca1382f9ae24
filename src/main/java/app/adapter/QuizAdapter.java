/*
 * Lists quiz Level rows in a RecyclerView, each inflated from the constructor's layout id. Each
 * row shows the level name and its question count, plus the score as a percentage in both text and
 * a progress bar. After construction the caller may set a listener with setListener, and a tap on
 * the row's parent view is passed on with the bound Level and its position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privatix.grammaire_francaise.R;

import java.text.DecimalFormat;
import java.util.List;

import model.Level;

public class QuizAdapter extends RecyclerView.Adapter<QuizAdapter.QuizViewHolder> {
    private Context context;
    private List<Level> items;

    public interface OnQuizClickListener {
        void onItemClick(View view, Level items, int position);
    }

    /**
     * Null until setListener is called; taps do nothing while it is null.
     */
    private OnQuizClickListener listener;


    private int layoutId;

    public QuizAdapter(Context context, int layoutId, List<Level> items) {
        super();
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    public void setListener(OnQuizClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Position serves as both id and view type, so each row gets its own view type and a
        // holder made for one position is only rebound at that position.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(QuizViewHolder quizViewHolder, int position) {
        quizViewHolder.titleText.setText(items.get(position).getName());
        // The question string resource is formatted with the level's question count, which is
        // separate from the total used for the percent below.
        quizViewHolder.totalText.setText(context.getResources().getString(R.string.question, items.get(position).getQuestionCount()));
        // Score over total as a percent with no decimals, e.g. 7 of 9 is 77.78, shown as "78" plus
        // the percentage suffix. A level with no questions (a total of 0) shows 0.
        float total = items.get(position).getTotal().floatValue();
        float percent = total == 0 ? 0 : items.get(position).getScore().floatValue() / total * 100.0F;
        // DecimalFormat rounds half-even, so an exact 12.5 prints as "12"; the percentage string
        // resource is appended after the number.
        quizViewHolder.scoreText.setText(new DecimalFormat("##").format(percent) + context.getResources().getString(R.string.percentage));
        // Same ratio rounded for the bar, e.g. 7 of 9 gives 78.
        quizViewHolder.progressBar.setProgress(Math.round(percent));
        quizViewHolder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!= null) {
                    // Passes the Level at the position captured when this row was last bound.
                    listener.onItemClick(v, items.get(position), position);
                }
            }
        });
    }

    @Override
    public QuizViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new QuizViewHolder(view);
    }

    /**
     * Static, so a holder keeps no reference to the adapter; it looks up each of its views once,
     * when it is created.
     */
    public static class QuizViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView totalText;
        public TextView scoreText;
        public ProgressBar progressBar;
        public View parent;

        public QuizViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.name);
            totalText = itemView.findViewById(R.id.total);
            progressBar = itemView.findViewById(R.id.progressBar);
            scoreText = itemView.findViewById(R.id.score);
            parent = itemView.findViewById(R.id.lyt_parent);
        }
    }
}
