/*
 * Inflates every listed layout through an inflater wrapped in the app theme. It then checks a few
 * views by id against the classes the screens cast them to, and binds the sync-firebase layout
 * through its generated binding. The plain Application in the config keeps the app's own
 * application class from running, so only resources and view classes are exercised.
 */
package com.caldelio.zedaxis;

import android.app.Application;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldelio.zedaxis.databinding.FragmentSyncfirebaseBinding;
import com.caldelio.zedaxis.utils.NestedListView;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Every layout of the existing screens inflates under the app theme, the custom views in them are
 * the classes the code casts to, and the sync-firebase layout binds through its checked-in binding.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    /**
     * Adding a layout here puts it under the inflate check. A layout whose views need a theme
     * attribute that the app theme lacks fails in the loop.
     */
    private static final int[] LAYOUTS = {
            R.layout.toolbar, R.layout.activity_splash_screen_for_zed_axis, R.layout.activity_get_started_screen,
            R.layout.fragment_get_started, R.layout.activity_login, R.layout.activity_forget_password,
            R.layout.activity_change_password, R.layout.edit_customer_details_layout, R.layout.edit_product_info_layout,
            R.layout.view_product_history_layout, R.layout.activity_add_pending_part, R.layout.submit_signature,
            R.layout.list_feedback_images, R.layout.fragment_inventory, R.layout.fragment_expenses,
            R.layout.individual_call_details, R.layout.custom_layout_for_call_list,
            R.layout.custom_layout_for_add_defect_code, R.layout.consumed_part_details,
            R.layout.custom_adapter_dialog_fragment, R.layout.dailog_fragment_layout, R.layout.logout_fragment,
            R.layout.dialog_fragment_manual_sync, R.layout.dialouge_fragment_sync, R.layout.dialogue_reports,
            R.layout.adapter_reports_detail_list, R.layout.custom_layout_for_notification, R.layout.drawer_list_item,
            R.layout.fragment_syncfirebase};

    @Test
    public void everyLayoutInflatesWithTheViewsTheCodeCasts() {
        // The application context alone carries no activity theme, so it is wrapped in AppTheme
        // for the layouts' theme attributes to resolve.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (int layout : LAYOUTS) {
            // With a null root, the inflated root view is returned without parent layout params. A
            // broken layout throws during inflation rather than returning null.
            assertNotNull(inflater.inflate(layout, null));
        }

        View login = inflater.inflate(R.layout.activity_login, null);
        // The generic findViewById casts to the target type, so a toolbar id bound to another view
        // class fails here with a ClassCastException.
        Toolbar toolbar = login.findViewById(R.id.toolbar);
        assertTrue(toolbar.findViewById(R.id.text_toolbar_title) instanceof TextView);
        assertNotNull(toolbar.findViewById(R.id.txt_icici_merchant_service));
        assertTrue(inflater.inflate(R.layout.activity_get_started_screen, null)
                .findViewById(R.id.indicator) instanceof CirclePageIndicator);
        assertTrue(inflater.inflate(R.layout.activity_add_pending_part, null)
                .findViewById(R.id.listViewMaterialList) instanceof NestedListView);
        ExpandableTextView body = inflater.inflate(R.layout.custom_layout_for_notification, null)
                .findViewById(R.id.txt_notify_text);
        // Setting the text and reading it back checks that the library view found its inner text
        // view after inflation.
        body.setText("message");
        assertEquals("message", body.getText().toString());

        // Non-null binding fields show that the layout still has the container1, msg and download
        // ids the binding was generated for.
        FragmentSyncfirebaseBinding binding = FragmentSyncfirebaseBinding.inflate(inflater);
        assertNotNull(binding.container1);
        assertNotNull(binding.msg);
        assertNotNull(binding.download);
    }
}
