/*
 * Keeps both kinds of record in the private "function_flags" preferences: a boolean under the
 * function name and an int count under the name plus ".uses", so the two never collide.
 */
package com.bz.ziti.diy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bz.ziti.diy.App;

/**
 * Free uses of paid functions for users without VIP, kept across launches. isAvailable/markUsed:
 * one free use of the function. recordUse/isAllowed: a quota of FREE_USES uses.
 */
public class FunctionFlagStore {
    private static final int FREE_USES = 50;

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("function_flags", Context.MODE_PRIVATE);
    }

    public static boolean isAvailable(String function) {
        return !prefs().getBoolean(function, false);
    }

    public static void markUsed(String function) {
        prefs().edit().putBoolean(function, true).apply();
    }

    public static void recordUse(String function) {
        // apply writes to disk in the background, but the new count is visible to the next read at
        // once.
        prefs().edit().putInt(function + ".uses", prefs().getInt(function + ".uses", 0) + 1).apply();
    }

    public static boolean isAllowed(String function) {
        // The check is inclusive: 50 recorded uses still pass, and 51 fail.
        return prefs().getInt(function + ".uses", 0) <= FREE_USES;
    }
}
