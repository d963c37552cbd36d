// Stand-in for Umeng analytics (com.umeng.analytics), which is not rebuilt here: page collection
// is noted and nothing is sent.
package com.umeng.analytics;

public class MobclickAgent {
    /**
     * The mode is only stored and never read in this stub; in Umeng it chooses between automatic
     * and manual page tracking.
     */
    private static PageMode pageMode = PageMode.AUTO;

    public enum PageMode {
        AUTO, MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
