/*
 * Checks the inventory tab's stock list, downloaded at first login, as its toggles change it: part
 * order ascending or descending, the count or serial column, and good or defective stock. Each
 * click is followed by a fresh read of every adapter row.
 */
package com.caldelio.zedaxis.home;

import android.view.View;
import android.widget.ListView;

import com.caldelio.zedaxis.R;
import com.caldelio.zedaxis.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The stock downloaded at first login, seen on the inventory tab.
 */
@RunWith(RobolectricTestRunner.class)
public class InventoryTest extends HomeTestBase {

    /** "part code:quantity or serial" per row. */
    private static String rows(ListView list) {
        // Builds space-separated "code:value" pairs by reading each row through the adapter, so
        // rows not laid out on screen are included. Two rows give, for example, "SP-4001:1
        // SP-4003:1".
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = row(list, i);
            rows.append(i > 0 ? " " : "").append(text(row, R.id.txt_inventory_part_no)).append(':')
                    .append(text(row, R.id.txt_inventory_quan_serial));
        }
        return rows.toString();
    }

    @Test
    public void goodAndDefectivePartsByCountAndSerialSortedByPart() {
        HomeActivity home = openHome();
        click(home, R.id.tab_inventory);
        ListView stock = (ListView) home.findViewById(R.id.stock_list);
        assertEquals("SP-4001:1 SP-4003:1", rows(stock));

        // part_no_desc_layout reverses the part order, and that order is kept when the serial
        // column is chosen.
        click(home, R.id.part_no_desc_layout);
        assertEquals("SP-4003:1 SP-4001:1", rows(stock));

        click(home, R.id.txt_serial_no_tab);
        assertEquals("SP-4003:PA-1001 SP-4001:PH-0001", rows(stock));

        // Defective stock in the serial view has no rows, so the placeholder shows. Switching back
        // to counts lists the one defective part and hides the placeholder again.
        click(home, R.id.img_defective);
        assertEquals(View.VISIBLE, home.findViewById(R.id.txt_no_parts_palceholder).getVisibility());

        click(home, R.id.txt_count_tab);
        assertEquals("SP-4002:1", rows(stock));
        assertEquals(View.GONE, home.findViewById(R.id.txt_no_parts_palceholder).getVisibility());
    }
}
