/*
 * Holds one report made of three periods: a custom range, the last 30 days and today. Each period
 * has its own date bounds, a per-row breakdown list and a totals object, and a separate
 * lastupdated string applies to the whole report. All three breakdown lists use the same
 * TodayBreakUpModel row type. Getters return the stored list objects themselves, so any change a
 * caller makes to a returned list shows in this report.
 */
package com.caldelio.zedaxis.response;

import java.util.ArrayList;

public class Reports {

    /**
     * Rows for the custom range between customfromdate and customtodate. The list is null until it
     * is set.
     */
    private ArrayList<TodayBreakUpModel> custombreak;
    private String customfromdate;
    private String customtodate;
    /**
     * Totals for the custom range. Its type is separate from the last-30 and today totals types,
     * so a change to one totals type does not carry over to the others.
     */
    private CustomTotalResponse customtotal;
    /**
     * Last-30-day rows use TodayBreakUpModel even though the field name points to a different
     * period.
     */
    private ArrayList<TodayBreakUpModel> last30breakup;
    private String last30fromdate;
    private String last30todate;
    private Last30DayResponse last30total;
    /**
     * Only one timestamp exists for the whole report. Nothing ties it to a single period.
     */
    private String lastupdated;
    private ArrayList<TodayBreakUpModel> todaybreakup;
    /**
     * Today has a single date instead of a from/to pair, unlike the other two periods.
     */
    private String todaydate;
    private ToDayTotalResponse todaytotal;

    public ArrayList<TodayBreakUpModel> getCustombreak() {
        return custombreak;
    }

    /**
     * The list is stored as given and not copied, so the caller must not keep changing it after
     * handing it over.
     */
    public void setCustombreak(ArrayList<TodayBreakUpModel> custombreak) {
        this.custombreak = custombreak;
    }

    public String getCustomfromdate() {
        return customfromdate;
    }

    public void setCustomfromdate(String customfromdate) {
        this.customfromdate = customfromdate;
    }

    public String getCustomtodate() {
        return customtodate;
    }

    public void setCustomtodate(String customtodate) {
        this.customtodate = customtodate;
    }

    public CustomTotalResponse getCustomtotal() {
        return customtotal;
    }

    public void setCustomtotal(CustomTotalResponse customtotal) {
        this.customtotal = customtotal;
    }

    public ArrayList<TodayBreakUpModel> getLast30breakup() {
        return last30breakup;
    }

    public void setLast30breakup(ArrayList<TodayBreakUpModel> last30breakup) {
        this.last30breakup = last30breakup;
    }

    public String getLast30fromdate() {
        return last30fromdate;
    }

    public void setLast30fromdate(String last30fromdate) {
        this.last30fromdate = last30fromdate;
    }

    public String getLast30todate() {
        return last30todate;
    }

    public void setLast30todate(String last30todate) {
        this.last30todate = last30todate;
    }

    public Last30DayResponse getLast30total() {
        return last30total;
    }

    public void setLast30total(Last30DayResponse last30total) {
        this.last30total = last30total;
    }

    public String getLastupdated() {
        return lastupdated;
    }

    public void setLastupdated(String lastupdated) {
        this.lastupdated = lastupdated;
    }

    public ArrayList<TodayBreakUpModel> getTodaybreakup() {
        return todaybreakup;
    }

    public void setTodaybreakup(ArrayList<TodayBreakUpModel> todaybreakup) {
        this.todaybreakup = todaybreakup;
    }

    public String getTodaydate() {
        return todaydate;
    }

    public void setTodaydate(String todaydate) {
        this.todaydate = todaydate;
    }

    public ToDayTotalResponse getTodaytotal() {
        return todaytotal;
    }

    public void setTodaytotal(ToDayTotalResponse todaytotal) {
        this.todaytotal = todaytotal;
    }
}
