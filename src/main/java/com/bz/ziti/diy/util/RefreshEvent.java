package com.bz.ziti.diy.util;

/**
 * Posted when practice data changed; lists of counts reload.
 */
public class RefreshEvent {
}
