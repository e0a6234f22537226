/*
 * Runs the call list and image upload tasks directly against the TestBackend server, reporting to
 * one shared TestBackend.Listener. The call list test covers an empty answer and an unknown key.
 * The upload test writes a small file and compares it with what the server stored for that file
 * name.
 */
package com.caldelio.zedaxis.asynctask;

import android.app.Application;
import android.content.Context;

import com.caldelio.zedaxis.TestBackend;
import com.caldelio.zedaxis.utils.ConstantUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import static com.caldelio.zedaxis.TestBackend.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The call list's answers the background sync tests do not reach, and an upload's bytes, against
 * the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallTasksTest {

    @Rule
    public final TestBackend backend = new TestBackend();

    /**
     * One listener serves every task in a test, and each report overwrites what it holds.
     */
    private final TestBackend.Listener listener = new TestBackend.Listener();
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void callListReportsNothingNewWithoutDataAndAStaleKeyToTheUnauthorizedListener() throws Exception {
        // nothing after the newest assignment: 204, reported with no data
        GetCallListAsynTask task = new GetCallListAsynTask(context, TestBackend.USER_ID, backend.login(), "14");
        task.setOnAsynTaskFinishedListener(listener);
        await(task.execute());
        assertEquals(GetCallListAsynTask.class.getName(), listener.data.getAsynTaskName());
        assertNull(listener.data.getData());

        // The expired key makes the call list unauthorized, and the GET_CALL_LIST tag tells the
        // caller which call to repeat.
        task = new GetCallListAsynTask(context, TestBackend.USER_ID, "expired-key", "0");
        task.setOnUnAuthorizedListener(listener);
        await(task.execute());
        assertEquals(ConstantUtils.GET_CALL_LIST, listener.unAuthorized);
    }

    @Test
    public void anUploadedPhotoReachesTheServerByteForByte() throws Exception {
        File photo = new File(context.getFilesDir(), "JS-9001_20240610101010_1.png");
        // The file's bytes are compared with the server's copy byte for byte, so any change the
        // upload path makes to the content fails the test.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 0, 13, 10, '-', '-', 1, 2, (byte) 0xFF, (byte) 0xD9};
        FileOutputStream out = new FileOutputStream(photo);
        out.write(bytes);
        out.close();
        // The file name serves as the name the server files the image under and is read back by.
        UploadDefectiveImageAsynctask upload = new UploadDefectiveImageAsynctask(context, TestBackend.USER_ID,
                photo.getName(), photo.getPath());
        upload.setOnAsynTaskFinishedListener(listener);
        // The key is passed to execute, not to the constructor.
        await(upload.execute(backend.login()));
        assertArrayEquals(bytes, backend.server().image(photo.getName()));
    }
}
