/*
 * Wraps a list of JobVisitData that is reachable only through getJobVisitDatas and
 * setJobVisitDatas. The list stays null until it is set.
 */
package com.caldelio.zedaxis.model;

import java.util.ArrayList;

public class SubmitJobVisit {
    private ArrayList<JobVisitData> jobvisitlist;

    public ArrayList<JobVisitData> getJobVisitDatas() {
        return jobvisitlist;
    }

    public void setJobVisitDatas(ArrayList<JobVisitData> jobVisitDatas) {
        this.jobvisitlist = jobVisitDatas;
    }
}
