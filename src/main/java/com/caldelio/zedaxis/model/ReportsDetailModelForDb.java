/*
 * Holds one row of report counts keyed by an int reportsId and a jobsheettype. The counts
 * assigned, attended, unresolved, closed, wt and bt are all kept as Strings. The single
 * constructor requires all eight values, so every object starts with each field supplied; setters
 * can change any of them later.
 */
package com.caldelio.zedaxis.model;

public class ReportsDetailModelForDb {
    /**
     * reportsId is the only int field. Every count is text, so adding or comparing counts needs
     * parsing first.
     */
    private int reportsId;
    private String assigned;
    private String attended;
    private String unresolved;
    private String closed;
    private String wt;
    private String bt;
    private String jobsheettype;

    /**
     * Arguments are positional and seven of them are Strings. Swapping two counts at a call site
     * still compiles and silently stores each value under the wrong name.
     */
    public ReportsDetailModelForDb(int reportsId, String assigned, String attended, String unresolved, String closed, String wt, String bt, String jobsheettype) {
        this.reportsId = reportsId;
        this.assigned = assigned;
        this.attended = attended;
        this.unresolved = unresolved;
        this.closed = closed;
        this.wt = wt;
        this.bt = bt;
        this.jobsheettype = jobsheettype;
    }

    public int getReportsId() {
        return reportsId;
    }

    public void setReportsId(int reportsId) {
        this.reportsId = reportsId;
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
