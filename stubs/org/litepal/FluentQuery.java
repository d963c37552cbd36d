// Stand-in for LitePal's FluentQuery (see LitePal.java): a query built step by step, where
// conditions with "?" placeholders followed by their values.
package org.litepal;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds one raw SQL select from the stored where text, order column and paging, binding where
 * values first, then limit and offset.
 */
public class FluentQuery {
    private String condition;
    private final List<String> args = new ArrayList<>();
    private String orderBy;
    private int limit = -1;
    private int offset;

    public FluentQuery where(String... conditions) {
        condition = conditions[0];
        args.addAll(Arrays.asList(conditions).subList(1, conditions.length));
        return this;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.read(modelClass, query(modelClass, "*"));
    }

    public int count(Class<?> modelClass) {
        try (Cursor cursor = query(modelClass, "count(*)")) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private Cursor query(Class<?> modelClass, String columns) {
        StringBuilder sql = new StringBuilder("select " + columns + " from " + LitePal.table(modelClass));
        List<String> values = new ArrayList<>(args);
        if (condition != null) {
            sql.append(" where ").append(condition);
        }
        if (orderBy != null) {
            sql.append(" order by ").append(orderBy);
        }
        // With only offset 5 set, limit -1 is bound, which SQLite treats as no limit.
        if (limit >= 0 || offset > 0) {
            sql.append(" limit ? offset ?");
            values.add(String.valueOf(limit));
            values.add(String.valueOf(offset));
        }
        return LitePal.open(modelClass).rawQuery(sql.toString(), values.toArray(new String[0]));
    }
}
