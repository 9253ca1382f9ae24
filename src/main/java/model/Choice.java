/*
 * Holds one answer option of a question: its own id, the id of the question it belongs to, its
 * text and whether it is the right answer.
 */
package model;

/**
 * One option of a question.
 */
public class Choice {
    private int id;
    private int questionId;
    private String text;
    private boolean correct;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }
}
