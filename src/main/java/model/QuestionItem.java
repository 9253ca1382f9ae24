/*
 * A plain holder filled through setters. It holds the question's id and text, the chosen answer
 * and the right answer as strings, and a correct flag.
 */
package model;

/**
 * A question of a level with the answer the user chose and the right one.
 */
public class QuestionItem {
    private int id;
    private String question;
    private String answer;
    private String correctAnswer;
    private boolean correct;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    /**
     * This flag is set separately from answer and correctAnswer, so nothing here checks the flag
     * against the two strings.
     */
    public void setCorrect(boolean correct) {
        this.correct = correct;
    }
}
