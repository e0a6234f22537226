/*
 * Applies saved field work to the local stock tables in three passes that run in order inside
 * updateEngineerInventory. Visit detail rows take good stock down and add defective stock. Install
 * records take one unit off each consumed part. De-install records add one unit to a good or
 * defective row, chosen by collection status. Every read and write goes through the
 * ZedAxisDataController instance for the given context, and stock is read again before each
 * change, so a later pass sees the quantities an earlier one left. The static fields are working
 * state shared across the passes and are reset at the start, so two calls must not run at the same
 * time.
 */
package com.caldelio.zedaxis.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.caldelio.zedaxis.database.SQLiteHelper;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.model.DeInstallAccessory;
import com.caldelio.zedaxis.model.EngineerInventory;
import com.caldelio.zedaxis.model.EngineerInventorySerial;
import com.caldelio.zedaxis.model.InstallAccessory;
import com.caldelio.zedaxis.model.VisitDataDaoModel;
import com.caldelio.zedaxis.model.VisitDatadetailDaoModel;

import java.util.ArrayList;

/**
 * Static helpers that bring the local engineer stock tables in line with saved visit, install and
 * de-install records. The working lists live in static fields; each call starts them empty.
 */
public class AppReusedMethods {

    /**
     * Holds the defective inventory row just created in the visit pass; only that row is handed to
     * insertOrReplaceEngineerInventory, so rows written earlier are not written again.
     */
    public static ArrayList<EngineerInventory> inventoryArrayList = new ArrayList<>();
    /**
     * Part id, as a string, of the install or de-install record being handled; both passes set it
     * before use, and it keeps the last value set after the call returns.
     */
    public static String partid = "";
    /**
     * Replaced, not cleared, at each call with the result of getAllDefectiveStocks; only its part
     * ids are used, to seed partidlist.
     */
    public static ArrayList<EngineerInventory> defectiveStocks = new ArrayList<>();
    /**
     * Holds the defective serial just returned in the visit pass; only that serial is written.
     */
    public static ArrayList<EngineerInventorySerial> defectiveserialslist = new ArrayList<>();
    /**
     * Defective part ids held as strings, so contains() can match the string from
     * getDefectivePartID(). Each call starts from an empty list; a part whose defective row the
     * visit pass creates is added, so its next defective unit raises that row.
     */
    public static ArrayList<String> partidlist = new ArrayList<>();
    private SQLiteHelper dbHelper = null;



    /**
     * It is used to update engineerinventory
     * @param context
     */

    public static void  updateEngineerInventory(final Context context){

        ZedAxisDataController.getInstance(context).deleteUnusedSerialInventory();
        // Clearing here matters most for partidlist: an id left from an earlier call would send a
        // part down the raise-existing-row branch even when it has no defective row at the start
        // of this call.
        inventoryArrayList.clear();
        defectiveserialslist.clear();
        partidlist.clear();

            // Every visit returned here is applied on each call; nothing in this method marks a
            // visit as applied.
            ArrayList<VisitDataDaoModel> visitDataDaoModels = ZedAxisDataController.getInstance(context).getVisitDetailData();
                 defectiveStocks = ZedAxisDataController.getInstance(context).getAllDefectiveStocks();
            for(int k=0; k<defectiveStocks.size();k++){

                // The +"" turns the int part id into its decimal string, e.g. 12 becomes "12", the
                // form that contains() gets from getDefectivePartID() below; an id string with a
                // leading zero or spaces would not match.
                partidlist.add(defectiveStocks.get(k).getPartId()+"");
                // Reading index k lines up with the add just above only because partidlist was
                // empty before this loop.
                Log.d("partidlistdata=",partidlist.get(k));
            }
             for(int i=0;i<visitDataDaoModels.size();i++){

                 ArrayList<VisitDatadetailDaoModel> visitDatadetailDaoModels = ZedAxisDataController.getInstance(context)
                         .getVisitDetaildataModel(visitDataDaoModels.get(i).getPrimaryKey());
                 for (int m = 0;m < visitDatadetailDaoModels.size(); m++){
                     // Reads the part's current good stock; when one part appears in several rows,
                     // each row sees what the row before left, e.g. stock 5 with rows of 2 and
                     // then 1 gives 3 and then 2.
                     int totalQty = ZedAxisDataController.getInstance(context).getQuantity(visitDatadetailDaoModels.get(m).getPartId()).getQuantity();
                     // Worked example: stock 5 with a row quantity of 2 gives 3, and the row is
                     // updated. Stock 2 with a row quantity of 2 gives 0, and the row is deleted.
                     int quantity = totalQty - visitDatadetailDaoModels.get(m).getQuantity();

                     // A non-empty part serial is removed from the serial table whatever the
                     // quantity result.
                     if (!visitDatadetailDaoModels.get(m).getPartSerial().isEmpty()){

                            ZedAxisDataController.getInstance(context).deleteSerial(visitDatadetailDaoModels.get(m).getPartSerial());
                     }
                     // Only an exact zero deletes the row; any other result, including a negative
                     // one, is written back through updateEngineerInventory.
                     if (quantity == 0){
                         // parseInt throws NumberFormatException on a non-numeric part id; nothing
                         // in the visit pass catches it, so it ends the whole call before the
                         // install and de-install passes run.
                         ZedAxisDataController.getInstance(context).deleteEngineerInventory(Integer.parseInt(visitDatadetailDaoModels.get(m).getPartId()));
                     }else{

                         // The row id comes from a second getQuantity lookup; the third argument
                         // is 1 here and in the install pass, and 2 only in the de-install pass
                         // for collection status 2.
                         ZedAxisDataController.getInstance(context).updateEngineerInventory( ZedAxisDataController.getInstance(context).getQuantity(visitDatadetailDaoModels.get(m).getPartId()).getEngineerInventoryId(), quantity, 1);
                     }
                     // "0" marks a row with no defective part; any other value must parse as an
                     // int and adds its defective quantity to defective stock.
                     if (!visitDatadetailDaoModels.get(m).getDefectivePartID().equals("0")) {

                         // Both branches of this test take the same steps; whether an existing
                         // defective row is raised or a new one is created is decided by
                         // partidlist, not by this result.
                         boolean hasDefectiveStock = ZedAxisDataController.getInstance(context).getDefectiveStatus(Integer.parseInt(visitDatadetailDaoModels.get(m).getDefectivePartID()));
                         if (!hasDefectiveStock) {

                             if (partidlist.contains(visitDatadetailDaoModels.get(m).getDefectivePartID())) {
                             int totalquantity = ZedAxisDataController.getInstance(context).getDefectiveQuantity(visitDatadetailDaoModels.get(m).getDefectivePartID()).getQuantity();
                             // Worked example: a defective row holding 3 and a defective quantity
                             // of "2" give 5, which replaces the row's quantity.
                             totalquantity = totalquantity + Integer.parseInt(visitDatadetailDaoModels.get(m).getDefectiveQty());
                                 ZedAxisDataController.getInstance(context).updateEngineerInventoryqty(visitDatadetailDaoModels.get(m).getDefectivePartID(), totalquantity);
                             if (!visitDatadetailDaoModels.get(m).getDefectivePartSerial().isEmpty()) {

                                 EngineerInventorySerial inventorySerial = new EngineerInventorySerial();
                                 inventorySerial.setStockSerialNumber(visitDatadetailDaoModels.get(m).getDefectivePartSerial());
                                 inventorySerial.setInstock(1);
                                 // The serial is tied to the part's defective row by reading that
                                 // row's id back, and it is stored with instock 1.
                                 inventorySerial.setEngineerInventoryId(ZedAxisDataController.getInstance(context).getDefectiveQuantity(visitDatadetailDaoModels.get(m).getDefectivePartID()).getEngineerInventoryId());
                                 defectiveserialslist.clear();
                                 defectiveserialslist.add(inventorySerial);
                                 ZedAxisDataController.getInstance(context).insertOrReplaceEngineerSerial(defectiveserialslist);

                             }

                         }
                             else{

                                 EngineerInventory inventory = new EngineerInventory();
                                 inventory.setPartId(Integer.parseInt(visitDatadetailDaoModels.get(m).getDefectivePartID()));
                                 // The new row starts at this row's defective quantity rather than
                                 // zero, so no separate raise follows; status "2" is the value the
                                 // de-install pass also sets for collection status 2.
                                 inventory.setQuantity(Integer.parseInt(visitDatadetailDaoModels.get(m).getDefectiveQty()));
                                 inventory.setStockStatusId("2");
                                 inventoryArrayList.clear();
                                 inventoryArrayList.add(inventory);
                                 ZedAxisDataController.getInstance(context).insertOrReplaceEngineerInventory(inventoryArrayList);
                                 partidlist.add(visitDatadetailDaoModels.get(m).getDefectivePartID());

                                 if (!visitDatadetailDaoModels.get(m).getDefectivePartSerial().isEmpty()) {

                                 EngineerInventorySerial inventorySerial = new EngineerInventorySerial();
                                 inventorySerial.setStockSerialNumber(visitDatadetailDaoModels.get(m).getDefectivePartSerial());
                                 inventorySerial.setInstock(1);
                                 // The id is read back after the insert above, so the serial
                                 // points at the row just created.
                                 inventorySerial.setEngineerInventoryId(ZedAxisDataController.getInstance(context).getDefectiveQuantity(visitDatadetailDaoModels.get(m).getDefectivePartID()).getEngineerInventoryId());
                                 defectiveserialslist.clear();
                                 defectiveserialslist.add(inventorySerial);
                                 ZedAxisDataController.getInstance(context).insertOrReplaceEngineerSerial(defectiveserialslist);

                                 }
                             }
                         }else{


                             if (partidlist.contains(visitDatadetailDaoModels.get(m).getDefectivePartID())) {
                                 int totalquantity = ZedAxisDataController.getInstance(context).getDefectiveQuantity(visitDatadetailDaoModels.get(m).getDefectivePartID()).getQuantity();
                                 totalquantity = totalquantity + Integer.parseInt(visitDatadetailDaoModels.get(m).getDefectiveQty());
                                 ZedAxisDataController.getInstance(context).updateEngineerInventoryqty(visitDatadetailDaoModels.get(m).getDefectivePartID(), totalquantity);
                                 Log.d("totalquantity==",totalquantity+" sfhsjf");
                                 if (!visitDatadetailDaoModels.get(m).getDefectivePartSerial().isEmpty()) {

                                     EngineerInventorySerial inventorySerial = new EngineerInventorySerial();
                                     inventorySerial.setStockSerialNumber(visitDatadetailDaoModels.get(m).getDefectivePartSerial());
                                     inventorySerial.setInstock(1);
                                     inventorySerial.setEngineerInventoryId(ZedAxisDataController.getInstance(context).getDefectiveQuantity(visitDatadetailDaoModels.get(m).getDefectivePartID()).getEngineerInventoryId());
                                     defectiveserialslist.clear();
                                     defectiveserialslist.add(inventorySerial);
                                     ZedAxisDataController.getInstance(context).insertOrReplaceEngineerSerial(defectiveserialslist);

                                 }

                             }else{

                                 EngineerInventory inventory = new EngineerInventory();
                                 inventory.setPartId(Integer.parseInt(visitDatadetailDaoModels.get(m).getDefectivePartID()));
                                 inventory.setQuantity(Integer.parseInt(visitDatadetailDaoModels.get(m).getDefectiveQty()));
                                 inventory.setStockStatusId("2");
                                 inventoryArrayList.clear();
                                 inventoryArrayList.add(inventory);
                                 ZedAxisDataController.getInstance(context).insertOrReplaceEngineerInventory(inventoryArrayList);
                                 partidlist.add(visitDatadetailDaoModels.get(m).getDefectivePartID());

                                 if (!visitDatadetailDaoModels.get(m).getDefectivePartSerial().isEmpty()) {

                                     EngineerInventorySerial inventorySerial = new EngineerInventorySerial();
                                     inventorySerial.setStockSerialNumber(visitDatadetailDaoModels.get(m).getDefectivePartSerial());
                                     inventorySerial.setInstock(1);
                                     inventorySerial.setEngineerInventoryId(ZedAxisDataController.getInstance(context).getDefectiveQuantity(visitDatadetailDaoModels.get(m).getDefectivePartID()).getEngineerInventoryId());
                                     defectiveserialslist.clear();
                                     defectiveserialslist.add(inventorySerial);
                                     ZedAxisDataController.getInstance(context).insertOrReplaceEngineerSerial(defectiveserialslist);

                                 }

                             }


                         }
                     }

                 }
             }

        /**
         * Remove the Part number from engineer when user installed a part through his hand
         */
        ArrayList<InstallAccessory> installAccessories = ZedAxisDataController.getInstance(context).getInstallAccessory();

        // Each install record takes one unit off its consumed part's good stock.
        for (int i = 0;i<installAccessories.size(); i++){

            partid = installAccessories.get(i).getConsumedPartId()+"";
            int quantity;
            try {

                // Worked example: stock 3 gives 2 and the row is updated; stock 1 gives 0 and the
                // row is deleted.
                quantity = ZedAxisDataController.getInstance(context).getQuantity(String.valueOf(installAccessories.get(i).getConsumedPartId())).getQuantity() - 1;
                if (quantity != 0) {


                    // The row id is looked up with the partid string set above, so it is the same
                    // part whose quantity was just read.
                    ZedAxisDataController.getInstance(context).updateEngineerInventory(ZedAxisDataController.getInstance(context).getQuantity(partid).getEngineerInventoryId(), quantity, 1);

                    if (!installAccessories.get(i).getEnteredConsumedPartSerialNo().isEmpty())
                        ZedAxisDataController.getInstance(context).deleteSerial(installAccessories.get(i).getEnteredConsumedPartSerialNo());

                }else {

                    if (!installAccessories.get(i).getEnteredConsumedPartSerialNo().isEmpty())
                        ZedAxisDataController.getInstance(context).deleteSerial(installAccessories.get(i).getEnteredConsumedPartSerialNo());

                    ZedAxisDataController.getInstance(context).deleteEngineerInventory(Integer.parseInt(partid));

                }
            }catch (Exception e){
                // Any exception for one record, such as a failed lookup or a non-numeric part id,
                // is shown as a toast and logged, and the loop moves to the next record; steps
                // that ran before the exception stay done. Toast needs a thread with a Looper.
                Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
                Log.i("Error",e.getMessage());
            }
        }



        // Each de-install record with a non-zero collection status adds one unit back, creating
        // the inventory row first when the lookup fails.
        ArrayList<DeInstallAccessory> deInstallAccessories = ZedAxisDataController.getInstance(context).getDeInstallAccessory();
        if (deInstallAccessories.size() > 0){
        for (int i = 0; i < deInstallAccessories.size(); i ++){

            // Status 0 skips the record; 2 sends the unit to defective stock and any other
            // non-zero value to good stock.
            if (deInstallAccessories.get(i).getCollectionStatusId() != 0) {

                partid = deInstallAccessories.get(i).getPartId() + "";
                int quantity;
                try {

                    if (deInstallAccessories.get(i).getCollectionStatusId() == 2) {

                        // Worked example: a defective row holding 4 becomes 5 after this record.
                        quantity = ZedAxisDataController.getInstance(context).getDefectiveQuantity(String.valueOf(deInstallAccessories.get(i).getPartId())).getQuantity() + 1;
                    } else {

                        quantity = ZedAxisDataController.getInstance(context).getQuantity(String.valueOf(deInstallAccessories.get(i).getPartId())).getQuantity() + 1;
                    }

                } catch (Exception e) {

                    // no inventory row yet for this part: create an empty one
                    EngineerInventory inventory = new EngineerInventory();
                    inventory.setPartId(deInstallAccessories.get(i).getPartId());
                    // The row starts at 0 and quantity is set to 1 below, so the update that
                    // follows writes 1 for this first unit.
                    inventory.setQuantity(0);
                    if (deInstallAccessories.get(i).getCollectionStatusId() == 2){
                        inventory.setStockStatusId("2");
                    }else{

                        inventory.setStockStatusId("1");
                    }

                    // This local list shadows the static field of the same name, so the static
                    // list is left as it was.
                    ArrayList<EngineerInventory> inventoryArrayList = new ArrayList<>();
                    inventoryArrayList.add(inventory);
                    ZedAxisDataController.getInstance(context).insertOrReplaceEngineerInventory(inventoryArrayList);

                    quantity =  1;

                }


                int engineerInventoryId;
                try {

                    // Status 2 goes to the defective row; any other status to the row its quantity
                    // above was read from, not to the part's defective row.
                    engineerInventoryId = deInstallAccessories.get(i).getCollectionStatusId() == 2
                            ? ZedAxisDataController.getInstance(context).getDefectiveQuantity(String.valueOf(deInstallAccessories.get(i).getPartId())).getEngineerInventoryId()
                            : ZedAxisDataController.getInstance(context).getQuantity(String.valueOf(deInstallAccessories.get(i).getPartId())).getEngineerInventoryId();
                } catch (Exception e) {

                     // This fallback is outside any try: if the good-stock lookup fails here too,
                     // the exception leaves the method and the remaining de-install records are
                     // not handled. For a status-2 record, the id then comes from the good-stock
                     // row.
                     engineerInventoryId = ZedAxisDataController.getInstance(context).getQuantity(String.valueOf(deInstallAccessories.get(i).getPartId())).getEngineerInventoryId();
                    Log.i("Error", e.getMessage());
                }

                if (deInstallAccessories.get(i).getCollectionStatusId() == 2) {

                    // The status passed matches the row kind chosen above: 2 for defective, 1
                    // otherwise.
                    ZedAxisDataController.getInstance(context).updateEngineerInventory(engineerInventoryId, quantity, 2);
                } else {

                    ZedAxisDataController.getInstance(context).updateEngineerInventory(engineerInventoryId, quantity, 1);
                }
                if (!deInstallAccessories.get(i).getSerialNumber().isEmpty()) {

                    EngineerInventorySerial inventorySerial = new EngineerInventorySerial();
                    inventorySerial.setStockSerialNumber(deInstallAccessories.get(i).getSerialNumber());
                    inventorySerial.setInstock(1);
                    // The serial is tied to the same row id the quantity was written to.
                    inventorySerial.setEngineerInventoryId(engineerInventoryId);
                    ArrayList<EngineerInventorySerial> inventorySerialArrayList = new ArrayList<>();
                    inventorySerialArrayList.add(inventorySerial);
                    ZedAxisDataController.getInstance(context).insertOrReplaceEngineerSerial(inventorySerialArrayList);

                }
            }
        }
        }

    }


}
