/*
 * Supplies the fixed category names for question filters and the fixed article list.
 */
package com.bz.ziti.diy.util;

import com.bz.ziti.diy.App;
import com.bz.ziti.diy.entity.DataModel;
import com.okaiu.tzbij.aio.R;

import java.util.Arrays;
import java.util.List;

public class MoreItemProvider {
    /**
     * The question categories, as stored in the subType column of the question bank.
     */
    public static final String[] TYPES = {
            "幼儿综合素质 > 职业理念",
            "幼儿综合素质 > 教育法律法规",
            "幼儿综合素质 > 文化素养",
            "幼儿保教知识与能力 > 学前儿童发展",
            "幼儿保教知识与能力 > 学前教育原理",
            "幼儿保教知识与能力 > 游戏活动的指导",
    };

    /**
     * The news articles; their pages are on the app server.
     */
    public static List<DataModel> getItems() {
        // Plain concatenation, so server_url has to end with a slash for the path to land under
        // article/.
        String base = App.getContext().getString(R.string.server_url) + "article/";
        // Arrays.asList is fixed-size: adding or removing items throws.
        return Arrays.asList(
                new DataModel("教师资格证笔试报名流程详解", base + "1.html"),
                new DataModel("幼儿园教师资格面试备考指南", base + "2.html"),
                new DataModel("综合素质作文高分技巧", base + "3.html"));
    }
}
