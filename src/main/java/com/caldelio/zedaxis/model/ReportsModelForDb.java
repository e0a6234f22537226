/*
 * Holds the counts assigned, attended, unresolved, closed, wt and bt, together with fromDate and
 * toDate, all as Strings. Unlike ReportsDetailModelForDb it carries no id and no job sheet type.
 * The constructor takes all eight values at once, and each can later be replaced through its
 * setter.
 */
package com.caldelio.zedaxis.model;

public class ReportsModelForDb {
    private String assigned;
    private String attended;
    private String unresolved;
    private String closed;
    private String wt;
    private String bt;
    /**
     * fromDate and toDate are plain text. Nothing here checks their format or that fromDate comes
     * before toDate.
     */
    private String fromDate;
    private String toDate;

    /**
     * All eight parameters are Strings, with the counts first and then fromDate and toDate. A call
     * that swaps two of them compiles unnoticed, so argument order must match this list exactly.
     */
    public ReportsModelForDb(String assigned, String attended, String unresolved, String closed, String wt, String bt, String fromDate, String toDate) {
        this.assigned = assigned;
        this.attended = attended;
        this.unresolved = unresolved;
        this.closed = closed;
        this.wt = wt;
        this.bt = bt;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public String getAssigned() {
        return assigned;
    }

    public void setAssigned(String assigned) {
        this.assigned = assigned;
    }

    public String getAttended() {
        return attended;
    }

    public void setAttended(String attended) {
        this.attended = attended;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getClosed() {
        return closed;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getUnresolved() {
        return unresolved;
    }

    public void setUnresolved(String unresolved) {
        this.unresolved = unresolved;
    }

    public String getWt() {
        return wt;
    }

    public void setWt(String wt) {
        this.wt = wt;
    }

}
