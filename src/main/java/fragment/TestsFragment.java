/*
 * Builds a one-column list of categories read from the database and, on a tap, starts the next
 * screen with the category's id and name. onCreateView does all the work: it prepares the database
 * helper, derives the key and password from AppConfig.keyData, loads the rows through
 * loadCategories and points the adapter's listener at openedScreen. Subclasses override only those
 * two hooks.
 */
package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privatix.grammaire_francaise.R;
import com.privatix.grammaire_francaise.activity.grammar.ActivitySubCategory;

import java.util.List;

import app.adapter.LessonAdapter;

import appdb.DatabaseHelper;

import model.CategoryItem;

import util.AppConfig;
import util.AppUtils;
import util.KeyHelper;

/**
 * The tests tab: the grammar categories; a tap opens the category's subcategories.
 */
public class TestsFragment extends Fragment {

    public List<CategoryItem> categories;

    public static TestsFragment newInstance() {
        return new TestsFragment();
    }

    public List<CategoryItem> loadCategories(DatabaseHelper repository, String password) {
        return repository.getGrammarCategories(password);
    }

    public Class<?> openedScreen() {
        return ActivitySubCategory.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        DatabaseHelper repository = new DatabaseHelper(getContext());
        repository.checkAndCopyDatabase();
        KeyHelper keyHelper = null;
        try {
            // The key bytes are the UTF-8 encoding of the first 42 characters of keyData.
            keyHelper = new KeyHelper(AppUtils.buildKey(AppUtils.extractPart(0, 42, AppConfig.keyData)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // extractPart(42, 0, ...) takes keyData from index 42 to its end. The decrypted text is
        // the password passed to loadCategories.
        categories = loadCategories(repository, keyHelper.decrypt(AppUtils.extractPart(42, 0, AppConfig.keyData)));
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        LessonAdapter adapter = new LessonAdapter(getContext(), R.layout.item_grammar, categories, "grammar");
        recyclerView.setAdapter(adapter);
        // NavigationTest expects the name put in the toolbar extra to appear as the next screen's
        // heading.
        adapter.setListener((itemView, item, position) -> {
            Intent intent = new Intent(getContext(), openedScreen());
            intent.putExtra("CategoryID", item.getId());
            intent.putExtra("toolbar", item.getName());
            startActivity(intent);
        });
        return view;
    }
}
