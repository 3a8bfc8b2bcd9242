/*
 * Robolectric tests expecting the controller to deliver a broadcast's "notification" extra to its
 * listener when the action equals the app's package name, to stop after terminate and resume after
 * a new initState, and to reject a null listener.
 */
package com.brarovik.pushservice.notification;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PushServiceControllerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PushServiceController controller = PushServiceController.getInstance();

    private void push(String action, String message) {
        context.sendBroadcast(new Intent(action).putExtra("notification", message));
        // Runs the queued main-looper work so the broadcast is handled before the next push or
        // assertion.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deliversPushesUntilTerminated() throws Exception {
        StringBuilder got = new StringBuilder();
        String app = context.getPackageName();
        // The listener appends each delivered message, so the final string shows which pushes
        // arrived and in what order.
        controller.initState(context, got::append);
        push(app, "a");
        // This action differs from the package name, so "x" must not appear.
        push("other", "x");
        push(app, "b");
        controller.terminate(context);
        // Sent after terminate, so "c" is expected to be dropped.
        push(app, "c");
        controller.initState(context, got::append);
        push(app, "d");
        assertEquals("abd", got.toString());
    }

    @Test
    public void refusesNullListener() {
        Exception e = assertThrows(Exception.class, () -> controller.initState(context, null));
        assertEquals("没有注册监听器， 监听器不能为null", e.getMessage());
    }
}
