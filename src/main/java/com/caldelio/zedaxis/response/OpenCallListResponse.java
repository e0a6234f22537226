/*
 * Wraps a single job ID string, null until set, with plain accessors.
 */
package com.caldelio.zedaxis.response;

public class OpenCallListResponse
{
    String jobId;

    public String getJobId()
    {
        return jobId;
    }
    public void setJobId(String jobId)
    {
        this.jobId = jobId;
    }
}
