/*
 * A stored question row: LitePal maps each non-transient field to a column, and on first launch
 * Gson fills the same fields from questions.json, skipping the transient ones. practiceTimes
 * counts answers, while favorite and wrong hold 0 or 1. ExamRecorder changes these with
 * single-column updates, so an object held in memory can lag behind its row.
 */
package com.bz.ziti.diy.entity;

import org.litepal.crud.LitePalSupport;

/**
 * A question of the bank. subType is its category ("幼儿综合素质 > 职业理念"); the answer is one of
 * A to D. myAnswer, correct and done belong to the screen that shows it and are not stored.
 */
public class ExamModel extends LitePalSupport {
    /**
     * Zero until LitePal assigns the row id on save; every ExamRecorder update selects the row by
     * it.
     */
    private long id;
    private String subType;
    private String title;
    private String selectiona;
    private String selectionb;
    private String selectionc;
    private String selectiond;
    private String answer;
    private String analysis;
    private int practiceTimes;
    /**
     * 1 marks a favorite; toggleFavorite turns any other value into 1.
     */
    private int favorite;
    private int wrong;
    private transient String myAnswer;
    private transient boolean correct;
    private transient boolean done;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSelectiona() {
        return selectiona;
    }

    public String getSelectionb() {
        return selectionb;
    }

    public String getSelectionc() {
        return selectionc;
    }

    public String getSelectiond() {
        return selectiond;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public int getPracticeTimes() {
        return practiceTimes;
    }

    public void setPracticeTimes(int practiceTimes) {
        this.practiceTimes = practiceTimes;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
