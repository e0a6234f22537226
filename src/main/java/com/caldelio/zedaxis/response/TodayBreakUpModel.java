/*
 * Holds one breakdown row: the same six string counters as the totals types, plus jobsheettype to
 * tell rows apart. Reports keeps lists of these rows for today, the last 30 days and the custom
 * range. Nothing here enforces unique jobsheettype values within a list, and every value stays
 * null until set.
 */
package com.caldelio.zedaxis.response;

public class TodayBreakUpModel {
    private String assigned;
    private String attended;
    private String bt;
    private String closed;
    /**
     * The only field the totals types lack. It labels which job-sheet type this row's counters
     * belong to.
     */
    private String jobsheettype;
    private String unresolved;
    private String wt;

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

    public String getJobsheettype() {
        return jobsheettype;
    }

    public void setJobsheettype(String jobsheettype) {
        this.jobsheettype = jobsheettype;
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
