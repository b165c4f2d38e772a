/*
 * Tests MyHttpRequest and its loading dialog under Robolectric against a local TestServer. Each
 * test starts a request, pumps the main looper with TestServer.await until the callback has added
 * to results, then checks the body, the request the server saw and which dialogs show. The shared
 * callback asserts that every result arrives on the main thread.
 */
package com.branelor.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.branelor.customview.MyLoadingDialog;
import com.branelor.obtunemusic.R;
import com.ralviza.request.Param;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyHttpRequestTest {
    TestServer server;
    Activity activity;
    /**
     * Only the callback adds here, in arrival order; the tests count its size to know how many
     * results have come.
     */
    final List<String> results = new ArrayList<>();
    final MyHttpRequest.OnGetResultInterface callback = result -> {
        assertSame(Looper.getMainLooper(), Looper.myLooper());
        results.add(result);
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; url() reads it back.
        server = new TestServer(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.txtLoadingMessage)).getText().toString();
    }

    @Test
    public void loadingDialogShowsLayoutWithMessage() {
        MyLoadingDialog dialog = new MyLoadingDialog(activity, R.layout.dialog_loading);
        dialog.setTextLoadingMessage("Please wait");
        assertEquals("Please wait", message(dialog));
    }

    @Test
    public void getShowsLoadingTextWhileRunningAndGivesBody() throws Exception {
        server.answer = "hello";
        // With a loading message, the dialog is already showing when the constructor returns,
        // before any result.
        new MyHttpRequest(activity, server.url(), "Loading", callback);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Loading", message(loading));

        TestServer.await(() -> !results.isEmpty());
        assertEquals(List.of("hello"), results);
        // A GET has an empty body, so the server records only the method and a space.
        assertEquals("GET ", server.request);
        assertFalse(loading.isShowing());
    }

    @Test
    public void postSendsParamsAsForm() throws Exception {
        server.answer = "posted";
        ArrayList<Param> params = new ArrayList<>(List.of(new Param("q", "a b&c"), new Param("n", "1")));
        new MyHttpRequest(activity, params, server.url(), callback);
        TestServer.await(() -> !results.isEmpty());
        assertEquals(List.of("posted"), results);
        // Spaces become + and & becomes %26 inside values, while fields are joined by a plain &.
        assertEquals("POST q=a+b%26c&n=1", server.request);
        assertEquals("application/x-www-form-urlencoded", server.contentType);
    }

    @Test
    public void unreachablePortGivesErrorTextWithoutDialogs() throws Exception {
        int port;
        // Binding to port 0 and closing the socket at once leaves a port that nothing listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Without a loading message no dialog appears, not even after the failure.
        new MyHttpRequest(activity, "http://127.0.0.1:" + port + "/", callback);
        TestServer.await(() -> !results.isEmpty());
        assertTrue(results.get(0), results.get(0).contains("ConnectException"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedGetOffersRetryAsGetAndNoCloses() throws Exception {
        server.status = 500;
        new MyHttpRequest(activity, server.url(), "Loading", callback);
        TestServer.await(() -> !results.isEmpty());
        assertTrue(results.get(0), results.get(0).startsWith("HTTP 500"));
        // A failed request with a message still delivers the error text, then shows a retry
        // AlertDialog.
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());

        server.status = 200;
        server.answer = "back";
        // The positive button retries the same URL as a GET, delivering a second result and
        // closing the dialog.
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> results.size() == 2);
        assertEquals("back", results.get(1));
        assertEquals("GET ", server.request);
        assertFalse(retry.isShowing());

        server.status = 500;
        new MyHttpRequest(activity, server.url(), "Loading", callback);
        TestServer.await(() -> results.size() == 3);
        retry = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog without another request, so results stays at
        // three.
        retry.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, results.size());
    }
}
