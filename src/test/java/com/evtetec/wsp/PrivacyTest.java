/*
 * Uses Robolectric to check the policy link in the first-launch consent dialog. Tapping the link
 * opens a content screen that loads a bundled HTML page under a fixed title. Going back leaves the
 * dialog showing, and consent then still leads to the main screen. A second test drives the page's
 * WebViewClient by hand. It checks that a failed load hides the WebView behind an error view, that
 * a later clean load shows the WebView again, and that a mailto link is passed to another
 * activity.
 */
package com.evtetec.wsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.evtetec.wsp.activity.ContentActivity;
import com.evtetec.wsp.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    /**
     * Taps the policy text in the most recent dialog and builds the activity that tap started. The
     * consent dialog must already be showing, so call this right after building the splash.
     */
    private ContentActivity openPolicy(SplashActivity splash) {
        Drive.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ys_tv_xq));
        return Drive.next(splash);
    }

    @Test
    public void policyLinkShowsBundledPageAndDialogStillWaits() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Keeps a reference to the dialog before the policy screen opens, so it can still be
        // checked and tapped after coming back.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ContentActivity content = openPolicy(splash);
        WebView webView = content.findViewById(R.id.webView);
        assertEquals("file:///android_asset/ys.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("隐私协议", ((Toolbar) content.findViewById(R.id.toolbar)).getTitle());

        // Backing out of the policy screen must not dismiss the consent dialog, because consent is
        // still needed before the main screen opens.
        content.onBackPressed();
        assertTrue(dialog.isShowing());
        Drive.click(dialog.findViewById(R.id.dialog_ys_btn_enter));
        Drive.wait(5000);
        assertTrue(Drive.next(splash) instanceof MainActivity);
    }

    @Test
    public void loadErrorSwapsInErrorViewAndOtherSchemesGoToAnApp() {
        ContentActivity content = openPolicy(Robolectric.buildActivity(SplashActivity.class).setup().get());
        WebView webView = content.findViewById(R.id.webView);
        View error = content.findViewById(R.id.vError);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // The view swap is only asserted after onPageFinished, so the error state must last
        // through the finish call that follows it.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "down", "http://example.invalid/");
        client.onPageFinished(webView, "http://example.invalid/");
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());

        // A new page start clears the error, so the finish that follows it shows the WebView
        // again.
        client.onPageStarted(webView, "file:///android_asset/ys.html", null);
        client.onPageFinished(webView, "file:///android_asset/ys.html");
        assertEquals(View.VISIBLE, webView.getVisibility());

        // Returning true means the WebView does not load the link itself. Instead the URI is sent
        // in an intent to another activity.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@example.com"));
        assertEquals(Uri.parse("mailto:help@example.com"), shadowOf(content).getNextStartedActivity().getData());
    }
}
