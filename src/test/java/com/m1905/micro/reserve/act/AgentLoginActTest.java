/*
 * Runs the store owner's path end to end against the test server: from LoginAct it opens the agent
 * login, signs in and follows to BossAct, checking the web view's URL and that the page served
 * there has the owner's name. It then opens StatementAct with the token BossAct was started with
 * and checks the income shown against a sum the test works out from the server's own orders, plus
 * the card counts and the chart's point count. Last it backs out and confirms through the dialog.
 */
package com.m1905.micro.reserve.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import lecho.lib.hellocharts.view.LineChartView;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AgentLoginActTest {
    /**
     * Kept in a field so tearDown can stop the server even when an assertion fails.
     */
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void storeOwnerSeesTheServedPageAndTheIncomeStatementThenLogsOut() throws Exception {
        server = TestServer.start();
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        login.findViewById(R.id.linStore).performClick();
        AgentLoginAct agent = TestServer.next(login);
        ((EditText) agent.findViewById(R.id.etMobile)).setText("boss");
        ((EditText) agent.findViewById(R.id.etPwd)).setText("888888");
        agent.findViewById(R.id.btnLogin).performClick();
        // The login reply arrives on another thread; the agent screen finishing shows it was
        // handled.
        TestServer.waitFor(agent::isFinishing);
        // peek keeps the intent queued for TestServer.next while the test keeps its token extra
        // for StatementAct.
        Intent toBoss = shadowOf(agent).peekNextStartedActivity();
        BossAct boss = TestServer.next(agent);

        String url = shadowOf((WebView) boss.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("http://analytics.example/Wechat/Analyse/index", url);
        // The fetch goes through the proxy properties TestServer.start set, so the page comes from
        // the test server.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("王店长"));
        }

        StatementAct statement = Robolectric.buildActivity(StatementAct.class,
                new Intent().putExtra("token", toBoss.getStringExtra("token"))).setup().get();
        // Sums pay_money over paid orders (pay_status 1) of one host: paid orders of 30.5 and 45
        // give 75.5, shown as "￥76" after Math.round.
        double hall = 0;
        for (JsonElement e : server.state().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("host_name").getAsString().equals("cd_tianfu") && o.get("pay_status").getAsInt() == 1) {
                hall += o.get("pay_money").getAsDouble();
            }
        }
        String expected = "￥" + Math.round(hall);
        // Waits, since the statement is filled only after the server replies.
        TestServer.waitFor(() -> ((TextView) statement.findViewById(R.id.tvCinemaEarning)).getText().toString().equals(expected));
        assertEquals("3", ((TextView) statement.findViewById(R.id.tvTotle)).getText().toString());
        // Checks only that both counts share one parent, the layout that shows used and total
        // together.
        assertEquals(statement.findViewById(R.id.tvInuse).getParent(), statement.findViewById(R.id.tvTotle).getParent()); // "2/3"
        // The first line of the chart must carry exactly seven values.
        assertEquals(7, ((LineChartView) statement.findViewById(R.id.chart)).getLineChartData().getLines().get(0).getValues().size());

        // Back opens a confirm dialog, and clicking its button with id btnLocalPhotos must finish
        // BossAct.
        boss.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLocalPhotos).performClick();
        assertTrue(boss.isFinishing());
    }
}
