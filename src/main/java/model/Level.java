/*
 * Pairs a level's fixed row data, set once in the constructor, with score state that setters fill
 * in later.
 */
package model;

/**
 * A quiz level with its saved score (right answers) and its question count.
 */
public class Level {
    private final String name;
    private final int id;
    private final int subCategoryId;
    private final String total;
    private float score;
    private int levelScoreId;
    private float questionCount;

    public Level(String name, int id, int subCategoryId, String total) {
        this.name = name;
        this.id = id;
        this.subCategoryId = subCategoryId;
        this.total = total;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    /**
     * total is kept as the query's text and parsed on each call. A non-numeric value throws
     * NumberFormatException and a null one throws NullPointerException. For example, "12" gives
     * 12.0.
     */
    public Float getTotal() {
        return Float.valueOf(total);
    }

    public Float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getLevelScoreId() {
        return levelScoreId;
    }

    public void setLevelScoreId(int levelScoreId) {
        this.levelScoreId = levelScoreId;
    }

    public Float getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(float questionCount) {
        this.questionCount = questionCount;
    }
}
