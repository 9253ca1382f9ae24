/*
 * Shows a list of CategoryItem rows in a RecyclerView, inflating each row from the layout id given
 * to the constructor and styling it by the type string. After construction the caller may call
 * setListener. onCreateViewHolder inflates a LessonViewHolder, and onBindViewHolder fills in its
 * title, lesson count, thumbnail and background. A tap on the row's parent view is passed to the
 * listener with the bound item and its position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privatix.grammaire_francaise.R;
import com.bumptech.glide.Glide;

import java.util.List;

import model.CategoryItem;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.LessonViewHolder> {
    private Context context;
    private List<CategoryItem> items;
    /**
     * Picks the styling branch in onBindViewHolder and names the asset image file; it must not be
     * null, because onBindViewHolder calls equals on it.
     */
    private String type;

    public interface OnLessonClickListener {
        void onItemClick(View view, CategoryItem items, int position);
    }

    /**
     * Stays null until setListener is called, and taps are ignored while it is null.
     */
    private OnLessonClickListener listener;
    private int layoutId;

    public LessonAdapter(Context context, int layoutId, List<CategoryItem> items, String type) {
        super();
        this.context = context;
        // The list is kept as given, not copied, and getItemCount and binding read it directly.
        this.items = items;
        this.type = type;
        this.layoutId = layoutId;
    }

    public void setListener(OnLessonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the item itself.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder made for one row is only rebound at that
        // same position.
        return position;
    }

    @Override
    public void onBindViewHolder(LessonViewHolder lessonViewHolder, int position) {
        Glide.with(context).load("file:///android_asset/img/grammar/" + type + ".png").into(lessonViewHolder.thumbnail);
        lessonViewHolder.titleText.setText(items.get(position).getName());
        // The item's total is the format argument of the lessons string resource.
        lessonViewHolder.countText.setText(context.getResources().getString(R.string.lessons, items.get(position).getTotal()));
        // "quiz" uses the g1 circle, and "grammar" keeps its grammar.png with g2; any other type
        // replaces the image loaded above with grammar.png, uses g2 and hides the lesson count.
        if (type.equals("quiz")) {
            lessonViewHolder.background.setBackground(context.getDrawable(R.drawable.shape_circle_g1));
        } else if (!type.equals("grammar")) {
            Glide.with(context).load("file:///android_asset/img/grammar/grammar.png").into(lessonViewHolder.thumbnail);
            lessonViewHolder.background.setBackground(context.getDrawable(R.drawable.shape_circle_g2));
            lessonViewHolder.countText.setVisibility(View.GONE);
        } else{
            lessonViewHolder.background.setBackground(context.getDrawable(R.drawable.shape_circle_g2));
        }
        lessonViewHolder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the item at the position captured when this row was bound.
                    listener.onItemClick(v, items.get(position), position);
                }
            }
        });
    }

    @Override
    public LessonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new LessonViewHolder(view);
    }

    public class LessonViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public View background;
        public TextView titleText;
        public TextView countText;
        public TextView scoreText;
        public ProgressBar progressBar;
        public View parent;

        public LessonViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.g_quiz);
            titleText = itemView.findViewById(R.id.name);
            countText = itemView.findViewById(R.id.total);
            scoreText = itemView.findViewById(R.id.score);
            progressBar = itemView.findViewById(R.id.progressBar);
            background = itemView.findViewById(R.id.ly_bg_img);
            parent = itemView.findViewById(R.id.lyt_parent);
        }
    }
}
