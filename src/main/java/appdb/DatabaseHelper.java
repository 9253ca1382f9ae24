/*
 * Manages a SQLCipher-encrypted quiz database that ships prebuilt in the app's assets.
 * checkAndCopyDatabase copies it into the databases folder on first run, and onUpgrade copies it
 * again. Each read or write method takes the password and obtains the database through
 * getWritableDatabase. It then sets cipher_memory_security off, runs one SQL statement and maps
 * the cursor rows into model objects. The queries walk grammar categories, sub categories, levels,
 * questions and options, and level scores live separately in level_score.
 */
package appdb;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

import model.CategoryItem;
import model.Choice;
import model.Level;
import model.QuestionItem;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Set by each constructor call and read by getDbFilePath, copyDatabaseFromAssets and
     * checkAndCopyDatabase, so those throw a NullPointerException until a helper has been
     * constructed.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public DatabaseHelper(Context context) {
        // The database name matches the asset that copyDatabaseFromAssets copies, so the helper
        // opens that copy.
        super(context, "data.db", null, 1);
        // The SQLCipher native libraries have to be loaded before any database is opened, so this
        // runs in the constructor ahead of every query method.
        SQLiteDatabase.loadLibs(context);
        appContext = context;
    }

    /**
     * copyDatabaseFromAssets writes to this path, while checkAndCopyDatabase looks up the same
     * file name through getDatabasePath.
     */
    public static String getDbFilePath() {
        return appContext.getApplicationInfo().dataDir + "/databases/" + "data.db";
    }

    /**
     * Left empty because the tables come from the copied asset. A database opened before the copy
     * is created with no tables, and checkAndCopyDatabase then skips the copy because the file
     * exists.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    // Copies the bundled database from assets into the app's databases folder.
    public final void copyDatabaseFromAssets() throws IOException {

        InputStream is = appContext.getAssets().open("data.db");
        String outFileName = getDbFilePath();

        File f = new File(appContext.getApplicationInfo().dataDir + "/databases/");
        if (!f.exists()) {
            f.mkdir();
        }

        // FileOutputStream truncates any existing file, so a copy during upgrade replaces the
        // whole database, including rows saved in level_score.
        OutputStream os = new FileOutputStream(outFileName);

        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop. Each pass writes only the
        // bytes actually read, so a 2500-byte asset goes out as 1024, 1024 and 452.
        while ((length = is.read(buffer)) > 0) {
            os.write(buffer, 0, length);
        }

        os.flush();
        os.close();
        is.close();
    }

    public void insertLevelScore(String password, int levelId, int score) {
        SQLiteDatabase database = getWritableDatabase(password);
        database.execSQL("PRAGMA cipher_memory_security = OFF;");
        ContentValues contentValues = new ContentValues();
        contentValues.put("level_id", Integer.valueOf(levelId));
        contentValues.put("score", Integer.valueOf(score));
        // Adds a new row without checking whether one already exists for this level;
        // updateLevelScore is the method that changes existing rows.
        database.insert("level_score", null, contentValues);
    }

    public void updateLevelScore(String password, int levelId, int score) {
        SQLiteDatabase database = getWritableDatabase(password);
        database.execSQL("PRAGMA cipher_memory_security = OFF;");
        ContentValues contentValues = new ContentValues();
        contentValues.put("score", Integer.valueOf(score));
        // Sets the score on every row with this level_id. If there is no such row, nothing is
        // written and no row is added.
        database.update("level_score", contentValues, "level_id=" + levelId, null);
    }

    public List<CategoryItem> getLessonCategories(String password) {
        List<CategoryItem> arrayList = new ArrayList<>();
        SQLiteDatabase database = getWritableDatabase(password);
        database.execSQL("PRAGMA cipher_memory_security = OFF;");
        // The LEFT JOIN keeps categories that have no lessons, with a COUNT of 0. Casting id to
        // REAL sorts numerically, so text ids put 10 after 9 rather than after 1. The total is
        // kept as a string, for example "3".
        Cursor rawQuery = database.rawQuery("SELECT categories_lessons_grammar.id,categories_lessons_grammar.name, COUNT(grammar_lessons.id) AS total FROM categories_lessons_grammar LEFT JOIN  grammar_lessons  ON categories_lessons_grammar.id = grammar_lessons.id_cat  GROUP BY categories_lessons_grammar.id ORDER BY cast(categories_lessons_grammar.id as REAL) ASC", null);
        try {
            while (rawQuery.moveToNext()) {
                CategoryItem categoryItem = new CategoryItem();
                categoryItem.setId(rawQuery.getInt(0));
                categoryItem.setName(rawQuery.getString(1));
                categoryItem.setTotal(rawQuery.getString(2));
                arrayList.add(categoryItem);
            }
            return arrayList;
        } finally {
            rawQuery.close();
        }
    }

    public List<CategoryItem> getGrammarCategories(String password) {
        List<CategoryItem> arrayList = new ArrayList<>();
        SQLiteDatabase database = getWritableDatabase(password);
        database.execSQL("PRAGMA cipher_memory_security = OFF;");
        // Same shape as getLessonCategories, except that total counts sub categories per grammar
        // category.
        Cursor rawQuery = database.rawQuery("SELECT categories_grammar.id,categories_grammar.name, COUNT(categories_grammar_sub.id) AS total FROM categories_grammar LEFT JOIN  categories_grammar_sub  ON categories_grammar.id = categories_grammar_sub.id_cat  GROUP BY categories_grammar.id ORDER BY cast(categories_grammar.id as REAL) ASC", null);
        try {
            while (rawQuery.moveToNext()) {
                CategoryItem categoryItem = new CategoryItem();
                categoryItem.setId(rawQuery.getInt(0));
                categoryItem.setName(rawQuery.getString(1));
                categoryItem.setTotal(rawQuery.getString(2));
                arrayList.add(categoryItem);
            }
            return arrayList;
        } finally {
            rawQuery.close();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.w(DatabaseHelper.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        try {
            copyDatabaseFromAssets();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.w(DatabaseHelper.class.getName(), "Data base is upgraded  ");
    }

    public List<CategoryItem> getGrammarLessons(String password, int categoryId) {
        List<CategoryItem> arrayList = new ArrayList<>();
        // SELECT * means the columns are read by position, so this depends on the grammar_lessons
        // column order: 0 is id, 2 is name, 3 is description, and column 1 is unused.
        String sql = "SELECT * FROM grammar_lessons where id_cat = " + categoryId + " ORDER BY cast(id as REAL) ASC";
        SQLiteDatabase database = getWritableDatabase(password);
        database.execSQL("PRAGMA cipher_memory_security = OFF;");
        Cursor rawQuery = database.rawQuery(sql, null);
        try {
            while (rawQuery.moveToNext()) {
                CategoryItem categoryItem = new CategoryItem();
                categoryItem.setId(rawQuery.getInt(0));
                categoryItem.setName(rawQuery.getString(2));
                categoryItem.setDescription(rawQuery.getString(3));
                arrayList.add(categoryItem);
            }
            return arrayList;
        } finally {
            rawQuery.close();
        }
    }

    public List<Level> getLevels(String password, int subCategory) {
        List<Level> arrayList = new ArrayList<>();
        SQLiteDatabase database = getWritableDatabase(password);
        database.execSQL("PRAGMA cipher_memory_security = OFF;");
        // Returns one row per level of the sub category. The inner join drops levels whose sub
        // category row is missing. The left joins keep levels with no score or no questions, so
        // score and levelID are null and total is 0.
        Cursor rawQuery = database.rawQuery("select level.sub_categories_id, level.name, level.id, level_score.score, level_score.id as levelID, COUNT(level_question.id) AS total from level left join level_score on level_score.level_id = level.id LEFT JOIN  level_question  ON level.id = level_question.level_id  inner join categories_grammar_sub on level.sub_categories_id = categories_grammar_sub.id where categories_grammar_sub.id =" + subCategory + " GROUP BY level.id ", null);
        while (rawQuery.moveToNext()) {
            // Columns are looked up by name; the score row's id is aliased levelID, so "id"
            // resolves to level.id.
            int levelId = rawQuery.getInt(rawQuery.getColumnIndex("id"));
            int subCategoryId = rawQuery.getInt(rawQuery.getColumnIndex("sub_categories_id"));
            String name = rawQuery.getString(rawQuery.getColumnIndex("name"));
            String total = rawQuery.getString(rawQuery.getColumnIndex("total"));
            // Runs a second query for each level. questionCount counts distinct question rows, so
            // if level_question lists question 5 twice, total is "2" but questionCount is 1.
            List<CategoryItem> questions = getQuestionsForLevel(password, levelId);
            Level level = new Level(name, levelId, subCategoryId, total);
            level.setScore(rawQuery.getInt(rawQuery.getColumnIndex("score")));
            level.setLevelScoreId(rawQuery.getInt(rawQuery.getColumnIndex("levelID")));
            level.setQuestionCount(questions.size());
            arrayList.add(level);
        }
        rawQuery.close();
        return arrayList;
    }

    public List<Choice> getOptions(String password, int questionId) {
        List<Choice> arrayList = new ArrayList<>();
        // ORDER BY RANDOM() returns the options in a fresh order on each call. The inner join
        // drops options whose question row does not exist.
        String sql = "select option.id,option.question_id,option.content,option.correct from option inner join question on option.question_id = question.id where option.question_id = " + questionId + " ORDER BY RANDOM()";
        SQLiteDatabase database = getWritableDatabase(password);
        database.execSQL("PRAGMA cipher_memory_security = OFF;");
        Cursor rawQuery = database.rawQuery(sql, null);
        try {
            while (rawQuery.moveToNext()) {
                Choice choice = new Choice();
                choice.setId(rawQuery.getInt(0));
                choice.setQuestionId(rawQuery.getInt(1));
                choice.setText(rawQuery.getString(2));
                // correct is stored as 1 or 0.
                choice.setCorrect(rawQuery.getInt(3) == 1);
                arrayList.add(choice);
            }
            return arrayList;
        } finally {
            rawQuery.close();
        }
    }

    public List<CategoryItem> getQuestionsForLevel(String password, int levelId) {
        List<CategoryItem> arrayList = new ArrayList<>();
        // There is no ORDER BY, so SQLite decides the question order. Each question's content goes
        // into the name field of its CategoryItem.
        String sql = "select id,content from question where id in ( select question_id from level_question where level_id = " + levelId + ")";
        SQLiteDatabase database = getWritableDatabase(password);
        database.execSQL("PRAGMA cipher_memory_security = OFF;");
        Cursor rawQuery = database.rawQuery(sql, null);
        try {
            while (rawQuery.moveToNext()) {
                CategoryItem categoryItem = new CategoryItem();
                categoryItem.setId(rawQuery.getInt(0));
                categoryItem.setName(rawQuery.getString(1));
                arrayList.add(categoryItem);
            }
            return arrayList;
        } finally {
            rawQuery.close();
        }
    }

    public List<QuestionItem> getCorrectAnswers(String password, int levelId) {
        List<QuestionItem> arrayList = new ArrayList<>();
        // Only options with correct = 1 are joined, so a question yields one row per correct
        // option. A question with none is dropped, and one with two appears twice with the same
        // id.
        String sql = "select question.id,question.content,option.content as answer,option.correct from question inner join option on option.question_id = question.id  where question.id in(select  level_question.question_id  from level_question where level_question.level_id =" + levelId + ") and option.correct = 1";
        SQLiteDatabase database = getWritableDatabase(password);
        database.execSQL("PRAGMA cipher_memory_security = OFF;");
        Cursor rawQuery = database.rawQuery(sql, null);
        try {
            while (rawQuery.moveToNext()) {
                QuestionItem questionItem = new QuestionItem();
                questionItem.setId(rawQuery.getInt(0));
                questionItem.setQuestion(rawQuery.getString(1));
                questionItem.setCorrectAnswer(rawQuery.getString(2));
                // Always true here because the query filters on correct = 1.
                questionItem.setCorrect(rawQuery.getInt(3) == 1);
                arrayList.add(questionItem);
            }
            return arrayList;
        } finally {
            rawQuery.close();
        }
    }

    public List<CategoryItem> getGrammarSubCategories(String password, int categoryId) {
        List<CategoryItem> arrayList = new ArrayList<>();
        // total counts levels per sub category, and is 0 where the LEFT JOIN finds none.
        // categoryId is compared as a quoted literal.
        String sql = "SELECT categories_grammar_sub.id,categories_grammar_sub.name, COUNT(level.id) AS total FROM categories_grammar_sub  LEFT JOIN  level  ON categories_grammar_sub.id = level.sub_categories_id WHERE categories_grammar_sub.id_cat = '" + categoryId + "' GROUP BY categories_grammar_sub.id ORDER BY cast(categories_grammar_sub.id as REAL) ASC";
        SQLiteDatabase database = getWritableDatabase(password);
        database.execSQL("PRAGMA cipher_memory_security = OFF;");
        Cursor rawQuery = database.rawQuery(sql, null);
        try {
            while (rawQuery.moveToNext()) {
                CategoryItem categoryItem = new CategoryItem();
                categoryItem.setId(rawQuery.getInt(0));
                categoryItem.setName(rawQuery.getString(1));
                categoryItem.setTotal(rawQuery.getString(2));
                arrayList.add(categoryItem);
            }
            return arrayList;
        } finally {
            rawQuery.close();
        }
    }

    /**
     * Copies only when no file exists, so it has to run before the first getWritableDatabase call.
     * A file that already exists, even one without tables, is never refreshed here.
     */
    public void checkAndCopyDatabase() {
        if (!appContext.getDatabasePath("data.db").exists()) {
            try {
                copyDatabaseFromAssets();
                System.out.println("Copying sucess from Assets folder");
            } catch (IOException io) {
                // Wrapped as an unchecked exception, so a failed first copy reaches the caller
                // instead of only being printed as in onUpgrade.
                throw new RuntimeException("Error creating source database", io);
            }
        }
    }
}
