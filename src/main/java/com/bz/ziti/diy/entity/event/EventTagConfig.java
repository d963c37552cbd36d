/*
 * Declares an integer event tag; interface fields are implicitly public, static and final.
 */
package com.bz.ziti.diy.entity.event;

public interface EventTagConfig {
    int TAG_TEST_SUCCESS = 10000;
}
