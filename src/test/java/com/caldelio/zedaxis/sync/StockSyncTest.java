package com.caldelio.zedaxis.sync;

import com.caldelio.zedaxis.backend.BackendServer;
import com.caldelio.zedaxis.database.ZedAxisDataController;
import com.caldelio.zedaxis.model.EngineerInventory;
import com.caldelio.zedaxis.model.EngineerInventorySerial;
import com.caldelio.zedaxis.utils.ConstantUtils;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * Job: the whole stock is downloaded on a user's first login (GetEngineerStockAsynTask); later the
 * background sync (EngineerStockUpdateAsyncTask) applies the changes after the stored cursor. The
 * backend here also booked on 2024-06-20: two printer heads Mk2 in, a second power adapter in, and
 * printer head PH-0001 out; and earlier, on 2024-06-05, a defective power adapter in.
 */
@RunWith(RobolectricTestRunner.class)
public class StockSyncTest extends SyncTestBase {

    private static final String SEED = "zedaxis.backend.seed";

    @BeforeClass
    @SuppressWarnings("unchecked")
    public static void bookLaterStock() throws Exception {
        ObjectMapper mapper = new ObjectMapper().configure(JsonParser.Feature.ALLOW_COMMENTS, true);
        Map<String, Object> seed = mapper.readValue(new File(BackendServer.DEFAULT_SEED), Map.class);
        List<Object> stock = (List<Object>) seed.get("stock");
        stock.add(mapper.readValue("{\"userId\":101,\"updatedOn\":\"2024-06-20 10:00:00.000\",\"item\":{\"partID\":4004,"
                + "\"quantity\":2,\"stockStatusID\":\"1\",\"serial\":[\"PM-0001\",\"PM-0002\"]}}", Map.class));
        stock.add(mapper.readValue("{\"userId\":101,\"updatedOn\":\"2024-06-20 10:00:00.000\",\"item\":{\"partID\":4003,"
                + "\"quantity\":1,\"stockStatusID\":\"1\",\"serial\":[\"PA-1002\"]}}", Map.class));
        stock.add(mapper.readValue("{\"userId\":101,\"updatedOn\":\"2024-06-20 10:00:00.000\",\"item\":{\"partID\":4001,"
                + "\"quantity\":-1,\"stockStatusID\":\"1\",\"serial\":[\"PH-0001\"]}}", Map.class));
        stock.add(mapper.readValue("{\"userId\":101,\"updatedOn\":\"2024-06-05 10:00:00.000\",\"item\":{\"partID\":4003,"
                + "\"quantity\":1,\"stockStatusID\":\"2\",\"serial\":[\"PA-0900\"]}}", Map.class));
        File file = File.createTempFile("stock-seed", ".json");
        file.deleteOnExit();
        mapper.writeValue(file, seed);
        System.setProperty(SEED, file.getPath());
    }

    @AfterClass
    public static void defaultSeed() {
        System.clearProperty(SEED);
    }

    /** Part, status and quantity of each stock row, then the serials in stock. */
    private String stock() {
        return db("SELECT partID, stockStatusID, quantity FROM get_engineer_stock ORDER BY partID, stockStatusID")
                + " / " + db("SELECT stockSerailNumber FROM engineer_stock_serial WHERE instock = 1 ORDER BY 1");
    }

    @Test
    public void firstLoginDownloadsTheWholeStockAndTheBackgroundSyncGoesOnFromItsCursor() {
        openHome(true);
        // One line per part and stock status: the power adapters in stock and the defective one.
        String whole = "4002 2 1|4003 1 2|4003 2 1|4004 1 2 / PA-0900|PA-1001|PA-1002|PM-0001|PM-0002|PR-9001";
        assertEquals(whole, stock());
        assertEquals("2024-06-20 10:00:00.000", preferences.getString(ConstantUtils.PREF_ENGINEER_INVENTORY_LAST_UPDATED, ""));

        // Nothing was booked after the cursor, so nothing is added twice.
        backgroundSync();
        assertEquals(whole, stock());
    }

    @Test
    public void changesAfterTheCursorAddUpAndTheirSerialsComeAndGo() {
        // The stock as the download of 2024-06-12 left it.
        ZedAxisDataController controller = ZedAxisDataController.getInstance(app);
        controller.setEngineerInventory(new ArrayList<>(Arrays.asList(new EngineerInventory(4001, 1, "1"),
                new EngineerInventory(4003, 1, "1"), new EngineerInventory(4002, 1, "2"))));
        controller.setEngineerInventorySerial(new ArrayList<>(Arrays.asList(
                new EngineerInventorySerial(controller.getActualEnginnerInventoryId(4001, "1"), "PH-0001", 1),
                new EngineerInventorySerial(controller.getActualEnginnerInventoryId(4003, "1"), "PA-1001", 1),
                new EngineerInventorySerial(controller.getActualEnginnerInventoryId(4002, "2"), "PR-9001", 1))));
        preferences.putString(ConstantUtils.PREF_ENGINEER_INVENTORY_LAST_UPDATED, "2024-06-12 16:45:00.000");

        backgroundSync();
        assertEquals("4001 1 0|4002 2 1|4003 1 2|4004 1 2 / PA-1001|PA-1002|PM-0001|PM-0002|PR-9001", stock());
        assertEquals("2024-06-20 10:00:00.000", preferences.getString(ConstantUtils.PREF_ENGINEER_INVENTORY_LAST_UPDATED, ""));
    }
}
