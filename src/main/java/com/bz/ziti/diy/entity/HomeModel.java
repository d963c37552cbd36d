/*
 * Holds one type label with its done and total counts, filled per type by the home and tab
 * fragments.
 */
package com.bz.ziti.diy.entity;

public class HomeModel {

    public String type;

    public int doneCount;

    public int totalCount;

    public HomeModel() {
    }

    public HomeModel(String type, int doneCount, int totalCount) {
        this.type = type;
        this.doneCount = doneCount;
        this.totalCount = totalCount;
    }
}
