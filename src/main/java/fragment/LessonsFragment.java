/*
 * Reuses the tests tab unchanged except for two hooks. loadCategories queries the lesson
 * categories, and openedScreen names the lessons screen, so TestsFragment.onCreateView builds the
 * list and opens that screen on a tap.
 */
package fragment;

import com.privatix.grammaire_francaise.activity.grammar.ActivityLessons;

import java.util.List;

import appdb.DatabaseHelper;

import model.CategoryItem;

/**
 * The lessons tab: the lesson categories; a tap opens the category's lessons.
 */
public class LessonsFragment extends TestsFragment {

    public static LessonsFragment newInstance() {
        return new LessonsFragment();
    }

    @Override
    public List<CategoryItem> loadCategories(DatabaseHelper repository, String password) {
        return repository.getLessonCategories(password);
    }

    @Override
    public Class<?> openedScreen() {
        return ActivityLessons.class;
    }
}
