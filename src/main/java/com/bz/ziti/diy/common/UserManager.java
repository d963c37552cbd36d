/*
 * A single eagerly created instance holds the VIP flag; it starts false, and reset is the only
 * code here that writes it.
 */
package com.bz.ziti.diy.common;

/**
 * The user of this session. VIP comes only with a purchase, which this build cannot make.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private boolean vip;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
        vip = false;
    }

    public boolean isVip() {
        return vip;
    }
}
