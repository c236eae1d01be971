/*
 * Adds nothing of its own; all behavior comes from URLWebViewAPISdk14.
 */
package com.talredex.Straxis.WebView.Activity;

public class URLWebView extends URLWebViewAPISdk14 {
}
