package com.caldelio.zedaxis.model;

/**
 * One defect photo sent with a visit: its 1-based id, the file name and the job assignment id.
 */
public class DefectImage {
    private String id;
    private String imagePath;
    private String jobSheetAllocationID;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getJobSheetAllocationID() {
        return jobSheetAllocationID;
    }

    public void setJobSheetAllocationID(String jobSheetAllocationID) {
        this.jobSheetAllocationID = jobSheetAllocationID;
    }
}
