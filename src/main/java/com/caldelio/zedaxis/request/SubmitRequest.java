/*
 * Turns a job visit into org.json request bodies and reads saved visits back. submitJobList copies
 * a JobVisitData into one object whose visitDetail entries each hold a visitDetailPart array, next
 * to a visitPartRemove array. submitJobListWithDefectiveImg builds the same object with a
 * defectiveImageList and nests it under jobvisitlist. The three methods taking a Context load
 * stored JSON strings through ZedAxisDataController and return the last parsed record, the
 * signature images, or the defective image entries. No method here throws JSONException; each
 * prints it and returns what it has built so far.
 */
package com.caldelio.zedaxis.request;

import android.content.Context;

import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.model.DefectImage;
import com.caldelio.zedaxis.model.JobVisitData;
import com.caldelio.zedaxis.model.VisitDetailModel;
import com.caldelio.zedaxis.model.VisitDetailPart;
import com.caldelio.zedaxis.model.VisitPartRemove;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitRequest {

    /**
     * Builds the flat request for one visit: the 20 scalar fields, then visitDetail with a
     * visitDetailPart array per detail, then visitPartRemove. org.json's put with a null Object
     * value removes the key, so a null field is left out instead of being sent as null.
     */
    public static JSONObject submitJobList(JobVisitData jobVisitData) {
        JSONObject requestJobVisitlist = new JSONObject();

        try {
            requestJobVisitlist.put("jobAssignId", jobVisitData.getJobAssignId());
            requestJobVisitlist.put("checkInDate", jobVisitData.getCheckInDate());
            requestJobVisitlist.put("checkInTime", jobVisitData.getCheckInTime());
            requestJobVisitlist.put("checkInLat", jobVisitData.getCheckInLat());
            requestJobVisitlist.put("checkInLong", jobVisitData.getCheckInLong());
            requestJobVisitlist.put("checkOutDate", jobVisitData.getCheckOutDate());
            requestJobVisitlist.put("checkOutTime", jobVisitData.getCheckOutTime());
            requestJobVisitlist.put("checkOutLat", jobVisitData.getCheckOutLat());
            requestJobVisitlist.put("checkOutLong", jobVisitData.getCheckOutLong());
            requestJobVisitlist.put("visitOutcomeID", jobVisitData.getVisitOutcomeID());
            requestJobVisitlist.put("warrantyVoidReasonMasterID", jobVisitData.getWarrantyVoidReasonMasterID());
            requestJobVisitlist.put("partPendingRemarks", jobVisitData.getPartPendingRemarks());
            requestJobVisitlist.put("personMet", jobVisitData.getPersonMet());
            requestJobVisitlist.put("engineerRemark", jobVisitData.getEngineerRemark());
            requestJobVisitlist.put("customerRemark", jobVisitData.getCustomerRemark());
            requestJobVisitlist.put("customerSatisfactionCode", jobVisitData.getCustomerSatisfactionCode());
            requestJobVisitlist.put("customerRating", jobVisitData.getCustomerRating());
            requestJobVisitlist.put("swCurrentVersion", jobVisitData.getSwCurrentVersion());
            requestJobVisitlist.put("swNewVersion", jobVisitData.getSwNewVersion());
            requestJobVisitlist.put("signatureImage", jobVisitData.getSignatureImage());

            JSONArray visitDetailArray = new JSONArray();
            // getVisitDetail, each getVisitDetailPart and getVisitPartRemove must return non-null
            // lists; a null list throws NullPointerException, which the JSONException handler does
            // not catch. An empty list gives an empty array.
            for (int i=0;i<jobVisitData.getVisitDetail().size();i++){
                JSONObject objVisitDetail = new JSONObject();
                objVisitDetail.put("defectCodeMasterID", jobVisitData.getVisitDetail().get(i).getDefectCodeMasterID());
                objVisitDetail.put("repairCodeMasterID", jobVisitData.getVisitDetail().get(i).getRepairCodeMasterID());

                JSONArray visitDetailPartArray = new JSONArray();
                for (int j=0;j<jobVisitData.getVisitDetail().get(i).getVisitDetailPart().size();j++){
                    JSONObject objVisitDetailPart = new JSONObject();
                    objVisitDetailPart.put("PartID", jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getPartID());
                    objVisitDetailPart.put("Quantity", jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getQuantity());
                    objVisitDetailPart.put("PartSerial", jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getPartSerial());
                    objVisitDetailPart.put("Chargeable", jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getChargeable());
                    // A DefectivePartID of "0" is sent as an empty string and any other value
                    // unchanged, e.g. "0" becomes "" and "42" stays "42". DefectiveQty on the next
                    // line follows the same rule. Both getters must return non-null, since equals
                    // is called on the result.
                    objVisitDetailPart.put("DefectivePartID", (jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getDefectivePartID().equals("0")) ? "" : jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getDefectivePartID());
                    objVisitDetailPart.put("DefectiveQty", (jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getDefectiveQty().equals("0")) ? "" : jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getDefectiveQty());
                    objVisitDetailPart.put("DefectivePartSerial", jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getDefectivePartSerial());
                    objVisitDetailPart.put("ActualSerialNo", jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getActualSerialNo());
                    objVisitDetailPart.put("IsInstallPanel", jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getIsInstallPanel());
                    visitDetailPartArray.put(objVisitDetailPart);
                }
                objVisitDetail.put("visitDetailPart", visitDetailPartArray);
                visitDetailArray.put(objVisitDetail);
            }
            // visitDetail is put only after all its parts are built, so an exception inside the
            // loops leaves the key out entirely.
            requestJobVisitlist.put("visitDetail", visitDetailArray);

            JSONArray visitPartRemoveArray = new JSONArray();
            for (int k=0;k<jobVisitData.getVisitPartRemove().size();k++){
                JSONObject objVisitPartRemove = new JSONObject();
                objVisitPartRemove.put("PartID", jobVisitData.getVisitPartRemove().get(k).getPartID());
                objVisitPartRemove.put("PartSerial", jobVisitData.getVisitPartRemove().get(k).getPartSerial());
                objVisitPartRemove.put("Qty", jobVisitData.getVisitPartRemove().get(k).getQty());
                objVisitPartRemove.put("CollectionStatus", jobVisitData.getVisitPartRemove().get(k).getCollectionStatus());
                objVisitPartRemove.put("ActualSerialNo", jobVisitData.getVisitPartRemove().get(k).getActualSerialNo());

                visitPartRemoveArray.put(objVisitPartRemove);
            }
            requestJobVisitlist.put("visitPartRemove", visitPartRemoveArray);

        } catch (JSONException e) {
            // A JSONException stops the build and the partly filled object is returned, so a
            // caller can get a request without its later keys or arrays.
            e.printStackTrace();
        }
        return requestJobVisitlist;
    }

    /**
     * Builds the same visit object as submitJobList plus a defectiveImageList array, then wraps it
     * as the only element of jobvisitlist beside revisitdate and WeeklyOff:
     * {"jobvisitlist":[visit],"revisitdate":...,"WeeklyOff":...}. The readers below look for
     * jobvisitlist[0] in the stored records.
     */
    public static JSONObject submitJobListWithDefectiveImg(JobVisitData jobVisitData) {
        JSONObject requestJobVisitlist = new JSONObject();
        JSONObject requestJobVisitlistImg = new JSONObject();
        try {
            requestJobVisitlist.put("jobAssignId", jobVisitData.getJobAssignId());
            requestJobVisitlist.put("checkInDate", jobVisitData.getCheckInDate());
            requestJobVisitlist.put("checkInTime", jobVisitData.getCheckInTime());
            requestJobVisitlist.put("checkInLat", jobVisitData.getCheckInLat());
            requestJobVisitlist.put("checkInLong", jobVisitData.getCheckInLong());
            requestJobVisitlist.put("checkOutDate", jobVisitData.getCheckOutDate());
            requestJobVisitlist.put("checkOutTime", jobVisitData.getCheckOutTime());
            requestJobVisitlist.put("checkOutLat", jobVisitData.getCheckOutLat());
            requestJobVisitlist.put("checkOutLong", jobVisitData.getCheckOutLong());
            requestJobVisitlist.put("visitOutcomeID", jobVisitData.getVisitOutcomeID());
            requestJobVisitlist.put("warrantyVoidReasonMasterID", jobVisitData.getWarrantyVoidReasonMasterID());
            requestJobVisitlist.put("partPendingRemarks", jobVisitData.getPartPendingRemarks());
            requestJobVisitlist.put("personMet", jobVisitData.getPersonMet());
            requestJobVisitlist.put("engineerRemark", jobVisitData.getEngineerRemark());
            requestJobVisitlist.put("customerRemark", jobVisitData.getCustomerRemark());
            requestJobVisitlist.put("customerSatisfactionCode", jobVisitData.getCustomerSatisfactionCode());
            requestJobVisitlist.put("customerRating", jobVisitData.getCustomerRating());
            requestJobVisitlist.put("swCurrentVersion", jobVisitData.getSwCurrentVersion());
            requestJobVisitlist.put("swNewVersion", jobVisitData.getSwNewVersion());
            requestJobVisitlist.put("signatureImage", jobVisitData.getSignatureImage());

            // Each defect image becomes an object with jobSheetAllocationID, imageID and
            // imagePath, and imageID takes getId. An empty image list still adds an empty
            // defectiveImageList, which submitDefectiveImageToServer reads as zero images rather
            // than as a skipped record.
            JSONArray visitDefectiveImageArray = new JSONArray();
            for (int i=0;i<jobVisitData.getDefectImageArrayList().size();i++){
                JSONObject objDefectiveImage = new JSONObject();
                objDefectiveImage.put("jobSheetAllocationID", jobVisitData.getDefectImageArrayList().get(i).getJobSheetAllocationID());
                objDefectiveImage.put("imageID", jobVisitData.getDefectImageArrayList().get(i).getId());
                objDefectiveImage.put("imagePath", jobVisitData.getDefectImageArrayList().get(i).getImagePath());

                visitDefectiveImageArray.put(objDefectiveImage);
            }

            requestJobVisitlist.put("defectiveImageList", visitDefectiveImageArray);

            // This block and the visitPartRemove block repeat submitJobList's code, so a key
            // change there has to be made here as well.
            JSONArray visitDetailArray = new JSONArray();
            for (int i=0;i<jobVisitData.getVisitDetail().size();i++){
                JSONObject objVisitDetail = new JSONObject();
                objVisitDetail.put("defectCodeMasterID", jobVisitData.getVisitDetail().get(i).getDefectCodeMasterID());
                objVisitDetail.put("repairCodeMasterID", jobVisitData.getVisitDetail().get(i).getRepairCodeMasterID());

                JSONArray visitDetailPartArray = new JSONArray();
                for (int j=0;j<jobVisitData.getVisitDetail().get(i).getVisitDetailPart().size();j++){
                    JSONObject objVisitDetailPart = new JSONObject();
                    objVisitDetailPart.put("PartID", jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getPartID());
                    objVisitDetailPart.put("Quantity", jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getQuantity());
                    objVisitDetailPart.put("PartSerial", jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getPartSerial());
                    objVisitDetailPart.put("Chargeable", jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getChargeable());
                    objVisitDetailPart.put("DefectivePartID", (jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getDefectivePartID().equals("0")) ? "" : jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getDefectivePartID());
                    objVisitDetailPart.put("DefectiveQty", (jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getDefectiveQty().equals("0")) ? "" : jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getDefectiveQty());
                    objVisitDetailPart.put("DefectivePartSerial", jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getDefectivePartSerial());
                    objVisitDetailPart.put("ActualSerialNo", jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getActualSerialNo());
                    objVisitDetailPart.put("IsInstallPanel", jobVisitData.getVisitDetail().get(i).getVisitDetailPart().get(j).getIsInstallPanel());
                    visitDetailPartArray.put(objVisitDetailPart);
                }
                objVisitDetail.put("visitDetailPart", visitDetailPartArray);
                visitDetailArray.put(objVisitDetail);
            }
            requestJobVisitlist.put("visitDetail", visitDetailArray);

            JSONArray visitPartRemoveArray = new JSONArray();
            for (int k=0;k<jobVisitData.getVisitPartRemove().size();k++){
                JSONObject objVisitPartRemove = new JSONObject();
                objVisitPartRemove.put("PartID", jobVisitData.getVisitPartRemove().get(k).getPartID());
                objVisitPartRemove.put("PartSerial", jobVisitData.getVisitPartRemove().get(k).getPartSerial());
                objVisitPartRemove.put("Qty", jobVisitData.getVisitPartRemove().get(k).getQty());
                objVisitPartRemove.put("CollectionStatus", jobVisitData.getVisitPartRemove().get(k).getCollectionStatus());
                objVisitPartRemove.put("ActualSerialNo", jobVisitData.getVisitPartRemove().get(k).getActualSerialNo());

                visitPartRemoveArray.put(objVisitPartRemove);
            }
            requestJobVisitlist.put("visitPartRemove", visitPartRemoveArray);

            JSONArray visitJobList = new JSONArray();
            visitJobList.put(requestJobVisitlist);

            requestJobVisitlistImg.put("jobvisitlist", visitJobList);
            requestJobVisitlistImg.put("revisitdate", jobVisitData.getRevisitDate());
            requestJobVisitlistImg.put("WeeklyOff", jobVisitData.getWeeklyOff());

        } catch (JSONException e) {
            // On JSONException the wrapper is returned as it stands. All three wrapper keys are
            // set last, so it stays an empty object unless the failure comes after jobvisitlist
            // was put.
            e.printStackTrace();
        }
        return requestJobVisitlistImg;
    }

    /**
     * Parses the stored visit records. Each entry replaces visitRecord, so the result is the last
     * entry parsed. A null or empty list, or a first entry that fails to parse, gives an empty
     * JSONObject.
     */
    public static JSONObject submitDataToServer(Context context) {
        JSONObject visitRecord = new JSONObject();

        ArrayList<String> lstService = ZedAxisDataController.getInstance(context).getVisitData();

        if(lstService != null)
            try {
                for (int i=0; i<lstService.size(); i++) {
                    lstService.get(i).replaceAll(".*\".*", "\\\"");
                    // Each string is parsed in full even though only the last parse is kept, so a
                    // malformed entry anywhere can end the loop early.
                    visitRecord = new JSONObject(lstService.get(i));
                }
            } catch (JSONException e) {
                // The catch sits outside the loop, so a failure at entry i ends the loop and
                // returns entry i-1, and later entries are never read. With three entries and a
                // bad second one, for example, the first is returned.
                e.printStackTrace();
            }

    return visitRecord;
    }

    /**
     * Collects the non-empty signatureImage of jobvisitlist[0] from each stored record, in storage
     * order. A record that cannot be read is skipped.
     */
    public static ArrayList<String> submitImageToServer(Context context) {
        ArrayList<String> lstService = ZedAxisDataController.getInstance(context).getVisitData();
        ArrayList<String> lstImgService = new ArrayList<>();

        // Unlike submitDataToServer, the try here is inside the loop, so one bad record is skipped
        // and the rest are still read. A null record list gives an empty result.
        if(lstService != null)
            for (int i=0; i<lstService.size(); i++) {
                try {
                    lstService.get(i).replaceAll(".*\".*", "\\\"");
                    JSONObject objServiceData = new JSONObject(lstService.get(i));
                    // getJSONArray and getString throw JSONException when the key is missing,
                    // which skips this record only.
                    JSONArray objServiceDataArray = objServiceData.getJSONArray("jobvisitlist");
                    // Only the first visit in jobvisitlist is read. An empty jobvisitlist makes
                    // getJSONObject(0) throw, so that record is skipped as well.
                    String imgData = objServiceDataArray.getJSONObject(0).getString("signatureImage");

                    // Empty signatures are dropped, so the result can be shorter than the record
                    // list and its positions need not match the records. Records with signatures
                    // "a", "" and "b" give [a, b].
                    if (!imgData.isEmpty())
                        lstImgService.add(imgData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        return lstImgService;
    }

    /**
     * Flattens the defectiveImageList of jobvisitlist[0] in each stored record into one list, in
     * record order and then image order. Each element is one image object turned into JSON text
     * with the keys jobSheetAllocationID, imageID and imagePath, as submitJobListWithDefectiveImg
     * builds them. A record that cannot be parsed, or lacks either array, is skipped, and a null
     * record list gives an empty result.
     */
    public static ArrayList<String> submitDefectiveImageToServer(Context context) {
        ArrayList<String> lstService = ZedAxisDataController.getInstance(context).getVisitData();
        ArrayList<String> lstImgService = new ArrayList<>();

        if(lstService != null)
            for (int i=0; i<lstService.size(); i++) {
                try {
                    lstService.get(i).replaceAll(".*\".*", "\\\"");
                    JSONObject objServiceData = new JSONObject(lstService.get(i));
                    JSONArray objServiceDataArray = objServiceData.getJSONArray("jobvisitlist");
                    // A record without defectiveImageList throws, which skips that record only.
                    JSONArray imgDataArray = objServiceDataArray.getJSONObject(0).getJSONArray("defectiveImageList");

                    if (imgDataArray != null)
                       for (int j=0; j<imgDataArray.length(); j++) {
                           // Images are added one at a time. If entry j is not an object, the
                           // entries before it stay in the list and the rest of that record is
                           // skipped; a failure at j=2, for example, keeps images 0 and 1.
                           lstImgService.add(imgDataArray.getJSONObject(j).toString());
                       }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        return lstImgService;
    }

}
