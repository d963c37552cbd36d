/*
 * Builds every question query from two filters and two finishers. The filters are ofType for an
 * exact category and withPrefix for a category prefix; the finishers are page for slices in id
 * order and random for shuffled draws. Counts use the same filters as their lists, so a count and
 * its pages agree. Progress is written back one column at a time: recordPractice increments
 * practiceTimes in SQL, while toggleFavorite and recordWrong go through update.
 */
package com.bz.ziti.diy.util;

import android.content.ContentValues;

import com.bz.ziti.diy.entity.ExamModel;

import java.util.List;

import org.litepal.FluentQuery;
import org.litepal.LitePal;

/**
 * The queries of the question table. Questions are paged 20 at a time in id order. The bank has a
 * single level, so level and flag arguments select nothing. A subject matches every category
 * that starts with it ("幼儿综合素质" or a whole category); null matches all.
 */
public class ExamRecorder {
    private static final int PAGE_SIZE = 20;

    private static FluentQuery ofType(String subType) {
        // An exact match: "幼儿综合素质" on its own matches none of the TYPES entries, which all carry
        // both parts.
        return LitePal.where("subType = ?", subType);
    }

    private static FluentQuery withPrefix(String prefix) {
        // null becomes "%" and matches every row; "幼儿综合素质%" matches the three TYPES of that group.
        // Inside a LIKE pattern, % and _ in the prefix also act as wildcards.
        return LitePal.where("subType like ?", (prefix == null ? "" : prefix) + "%");
    }

    private static List<ExamModel> page(FluentQuery query, int count, int offset) {
        // Ordering by id keeps pages stable: with count 20, offset 40 returns the 41st to 60th
        // questions, and an offset past the end returns an empty list.
        return query.order("id").limit(count).offset(offset).find(ExamModel.class);
    }

    private static List<ExamModel> random(FluentQuery query, int count) {
        // SQLite's random() reshuffles on every call, so two draws usually differ and may overlap;
        // when fewer than count rows exist, all of them come back.
        return query.order("random()").limit(count).find(ExamModel.class);
    }

    public static int getTotalCount(String type) {
        return ofType(type).count(ExamModel.class);
    }

    public static int getDoneCount(String type) {
        // A question counts as done once practiceTimes is above zero, the same test the exam
        // record uses.
        return LitePal.where("subType = ? and practiceTimes > 0", type).count(ExamModel.class);
    }

    public static int getChapterQuestionCount(int level, int flag, String subject) {
        return withPrefix(subject).count(ExamModel.class);
    }

    public static List<ExamModel> getChapterQuestions(int level, int flag, int offset, String subject) {
        return page(withPrefix(subject), PAGE_SIZE, offset);
    }

    public static List<ExamModel> getMoreChapterQuestions(int level, int flag, int count, int offset) {
        return page(withPrefix(null), count, offset);
    }

    public static List<ExamModel> getRandomQuestions(int level) {
        return random(withPrefix(null), PAGE_SIZE);
    }

    public static List<ExamModel> getRandomQuestionsBySubType(String subType) {
        return random(ofType(subType), PAGE_SIZE);
    }

    public static int getHistoryQuestionCount() {
        return LitePal.count(ExamModel.class);
    }

    public static int getHistoryQuestionCountBySubType(String subType) {
        return ofType(subType).count(ExamModel.class);
    }

    public static List<ExamModel> getHistoryQuestions(int offset) {
        return page(withPrefix(null), PAGE_SIZE, offset);
    }

    public static List<ExamModel> getHistoryQuestionsBySubType(String subType, int offset) {
        return page(ofType(subType), PAGE_SIZE, offset);
    }

    public static List<ExamModel> getMoreHistoryQuestions(int level, int count, int offset) {
        return page(withPrefix(null), count, offset);
    }

    public static List<ExamModel> getMoreHistoryQuestionsBySubType(String subType, int level, int count, int offset) {
        return page(ofType(subType), count, offset);
    }

    public static int getQuestionCountBySubType(String subType) {
        return ofType(subType).count(ExamModel.class);
    }

    /**
     * A mock exam: up to 100 questions from the whole bank.
     */
    public static List<ExamModel> getExamQuestions() {
        return random(withPrefix(null), 100);
    }

    /**
     * Daily practice prefers the questions practised least.
     */
    public static List<ExamModel> getDailyQuestions(int level) {
        // Least practised first, with random() breaking ties. With 15 never-practised questions,
        // all 15 come back, plus 5 drawn at random from those with the next lowest count.
        return withPrefix(null).order("practiceTimes, random()").limit(PAGE_SIZE).find(ExamModel.class);
    }

    public static List<ExamModel> getWrongQuestions() {
        // Unpaged: the whole wrong-answer book comes back in id order.
        return LitePal.where("wrong = 1").order("id").find(ExamModel.class);
    }

    public static int getWrongQuestionCount() {
        return LitePal.where("wrong = 1").count(ExamModel.class);
    }

    public static List<ExamModel> getFavoriteQuestions() {
        return LitePal.where("favorite = 1").order("id").find(ExamModel.class);
    }

    public static int getFavoriteQuestionCount() {
        return LitePal.where("favorite = 1").count(ExamModel.class);
    }

    public static List<ExamModel> getSubjectQuestions(String subject, int offset) {
        return page(withPrefix(subject), PAGE_SIZE, offset);
    }

    public static int getSubjectQuestionCount(String subject) {
        return withPrefix(subject).count(ExamModel.class);
    }

    public static List<ExamModel> getQuestionsByPrefix(String prefix) {
        return withPrefix(prefix).order("id").find(ExamModel.class);
    }

    /**
     * The exam record: every question answered at least once.
     */
    public static List<ExamModel> getRecordQuestions(int level) {
        return LitePal.where("practiceTimes > 0").order("id").find(ExamModel.class);
    }

    public static int getRecordQuestionCount(int level) {
        return LitePal.where("practiceTimes > 0").count(ExamModel.class);
    }

    public static void toggleFavorite(ExamModel exam) {
        if (exam == null) {
            return;
        }
        // The flip happens in memory first so the caller's object and the row agree; any value
        // other than 1 becomes 1.
        exam.setFavorite(exam.getFavorite() == 1 ? 0 : 1);
        update(exam, "favorite", exam.getFavorite());
    }

    public static void updateExam(ExamModel exam) {
        // Saves every stored field of the object, unlike update, which writes a single column.
        exam.save();
    }

    /**
     * Counts one more answer to the question in the database.
     */
    public static void recordPractice(ExamModel exam) {
        // The increment runs inside the database as one statement, so the object's practiceTimes
        // is left unchanged and concurrent increments are not lost; SQLite ignores case in the
        // table name.
        LitePal.getDatabase().execSQL("update exammodel set practiceTimes = practiceTimes + 1 where id = ?",
                new Object[]{exam.getId()});
    }

    /**
     * Puts the question into the wrong-answer book.
     */
    public static void recordWrong(ExamModel exam) {
        // Only sets the flag; nothing in this class clears it.
        update(exam, "wrong", 1);
    }

    private static void update(ExamModel exam, String column, int value) {
        // ContentValues writes exactly the given column, so a value of 0 is stored too and the
        // row's other columns stay untouched.
        ContentValues values = new ContentValues();
        values.put(column, value);
        LitePal.update(ExamModel.class, values, exam.getId());
    }
}
