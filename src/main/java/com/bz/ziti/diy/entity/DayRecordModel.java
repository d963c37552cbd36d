/*
 * Stores one date string per row through LitePal's persistence base class.
 */
package com.bz.ziti.diy.entity;

import org.litepal.crud.LitePalSupport;

public class DayRecordModel extends LitePalSupport {
    public String date;
}
