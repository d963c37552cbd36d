/*
 * Holds app-wide flags and seeds the question table from the bundled questions.json.
 */
package com.bz.ziti.diy.common;

import com.bz.ziti.diy.entity.ExamModel;
import com.bz.ziti.diy.util.HtmlFetcher;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.litepal.LitePal;

public class AppConfig {
    /**
     * Analytics app key; the ad config may replace it.
     */
    public static String umengId = "";
    public static boolean needInit = true;

    /**
     * First launch: loads the question bank of the assets into the database.
     */
    public static void initOnLaunch() {
        needInit = false;
        // Any stored question means an earlier launch imported the bank, so the asset is parsed
        // only once.
        if (LitePal.count(ExamModel.class) > 0) {
            return;
        }
        // Gson skips transient fields, so each question starts with no myAnswer, correct or done;
        // each save inserts one row.
        List<ExamModel> exams = new Gson().fromJson(HtmlFetcher.readText("questions.json"),
                new TypeToken<List<ExamModel>>() {
                }.getType());
        for (ExamModel exam : exams) {
            exam.save();
        }
    }
}
