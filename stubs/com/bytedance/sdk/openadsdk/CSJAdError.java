// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which is not rebuilt here: a plain
// splash ad, a coloured panel saying "广告", that shows for three seconds or until tapped and closes.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
