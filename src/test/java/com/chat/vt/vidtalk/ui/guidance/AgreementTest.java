/*
 * Checks two things on a fresh install. The first launch reports an activate event to the stub
 * server. Tapping the privacy text on the guidance screen opens a web page at the server's own
 * static agreement URL, titled with the privacy agreement string.
 */
package com.chat.vt.vidtalk.ui.guidance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The agreement page is the server's, and the first start logs the activation event.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    @Test
    public void agreementLoadsTheServersPage() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        Activity guidance = TestApp.launch();
        // Events reach the server asynchronously, so the test idles until at least one is held
        // before reading index 0.
        TestApp.idleUntil(() -> !server.events().isEmpty());
        assertEquals("activate", server.events().get(0).event());

        TestApp.click(guidance, R.id.agreement_tv_private);
        Activity agreement = TestApp.next();
        WebView web = agreement.findViewById(R.id.web_view);
        assertEquals(server.url() + "static/regist_protocol.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(agreement.getString(R.string.privacy_agreement), ((android.widget.TextView) agreement.findViewById(R.id.title_tv)).getText().toString());
    }
}
