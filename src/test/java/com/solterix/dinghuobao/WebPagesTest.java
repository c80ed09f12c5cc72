/*
 * Tests three title-bar pages: WebViewActivity, AfterSaleRuleActivity and AboutActivity.
 * WebViewActivity takes its title and URL from the intent extras. Progress calls from its
 * WebChromeClient drive the progress bar. The test calls onProgressChanged by hand through the
 * shadow to step the bar. On every page, the back button in the title bar finishes the activity.
 * AboutActivity is reached through the settings row and opened with the intent that row starts.
 */
package com.solterix.dinghuobao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solterix.dinghuobao.activity.AboutActivity;
import com.solterix.dinghuobao.activity.AfterSaleRuleActivity;
import com.solterix.dinghuobao.activity.SettingActivity;
import com.solterix.dinghuobao.activity.WebViewActivity;

import org.junit.Test;

/** Web page, after-sale rules and about pages. */
public class WebPagesTest extends AppTest {

    @Test
    public void webPageShowsTitleLoadsUrlAndTracksProgress() {
        // The title and url extras are all that WebViewActivity needs; the url is handed to the
        // WebView as it is.
        Bundle extras = new Bundle();
        extras.putString("title", "售后规则");
        extras.putString("url", "https://app.vendor.example/web/after_sale.html");
        WebViewActivity page = open(WebViewActivity.class, extras);
        assertEquals("售后规则", text(page, R.id.tv_title));
        WebView web = page.findViewById(R.id.wv_content);
        assertEquals("https://app.vendor.example/web/after_sale.html", shadowOf(web).getLastLoadedUrl());
        ProgressBar bar = page.findViewById(R.id.pb_progress);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Below 100 the bar shows the reported value; at 100 it is hidden.
        chrome.onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        click(page, R.id.tv_title_back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void afterSaleRuleAndAboutOpenWithTitleBarAndBack() {
        // Opened without extras, the rules page shows an empty title but still has a working back
        // button.
        AfterSaleRuleActivity rules = open(AfterSaleRuleActivity.class);
        assertEquals("", text(rules, R.id.tv_title));
        assertFalse(rules.isFinishing());
        click(rules, R.id.tv_title_back);
        assertTrue(rules.isFinishing());
        login(1);
        SettingActivity settings = open(SettingActivity.class);
        click(settings, R.id.tv_about);
        Intent intent = next(settings);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        // About is opened from the intent that the settings row started, so the screen gets
        // exactly what settings sends.
        AboutActivity about = open(AboutActivity.class, intent);
        assertEquals("关于我们", text(about, R.id.tv_title));
        assertEquals("版本号：1.1.8", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        click(about, R.id.tv_title_back);
        assertTrue(about.isFinishing());
    }
}
