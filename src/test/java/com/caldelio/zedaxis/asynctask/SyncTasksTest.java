package com.caldelio.zedaxis.asynctask;

import android.app.Application;

import com.caldelio.zedaxis.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static com.caldelio.zedaxis.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A master download with nothing newer than its fromdate, against the backend replacement (the
 * downloads themselves are in sync.MasterSyncTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncTasksTest {

    @Rule
    public final TestBackend backend = new TestBackend();

    @Test
    public void aMasterWithNothingNewerReportsNoData() throws Exception {
        TestBackend.Listener listener = new TestBackend.Listener();
        GetAlternatePartMappingAsynTask task = new GetAlternatePartMappingAsynTask(RuntimeEnvironment.getApplication(),
                backend.login(), "2024-07-01 00:00:00.000");
        task.setOnAsynTaskFinishedListener(listener);
        await(task.execute());
        assertEquals(GetAlternatePartMappingAsynTask.class.getName(), listener.data.getAsynTaskName());
        assertNull(listener.data.getData());
    }
}
