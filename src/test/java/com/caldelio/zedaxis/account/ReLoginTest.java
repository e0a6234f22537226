package com.caldelio.zedaxis.account;

import com.caldelio.zedaxis.TestBackend;
import com.caldelio.zedaxis.activity.SubmitCallActivity;
import com.caldelio.zedaxis.submit.SubmitVisitTest;
import com.caldelio.zedaxis.utils.ConstantUtils;
import com.caldelio.zedaxis.utils.SecurePreferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A stored auth key the server no longer knows: the screen logs in again with the stored mobile
 * number and password and repeats the call. AlarmService's case is in sync.BackgroundSyncTest,
 * ViewCallDetailsFragment's (interim submission) in visit.SubmitDetailsTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ReLoginTest {

    @Rule
    public final TestBackend backend = new TestBackend();

    private SecurePreferences preferences;

    @Before
    public void expiredKey() {
        preferences = TestBackend.loggedIn("expired-key");
    }

    @Test
    public void submittingAVisitLogsInAgainAndValidatesTheDeviceAgain() {
        SubmitCallActivity activity = SubmitVisitTest.open("Closed", "3", "11");
        SubmitVisitTest.fill(activity, "Meera", "Replaced the head", "Prints again");
        SubmitVisitTest.submit(activity);

        assertTrue(backend.server().hasKey(preferences.getString(ConstantUtils.PREF_AUTH_KEY, "")));
        assertEquals(1, backend.server().received("validateDevice").size());
        assertEquals(1, backend.server().received("jobvisit").size());
        assertTrue(activity.isFinishing());
    }
}
