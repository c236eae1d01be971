package com.talredex.Straxis.Utils;

import org.apache.http.impl.client.DefaultRedirectHandler;

/**
 * Redirect handler of the HttpClient requests in AppUtils (openStream, resolveFinalUrl): it
 * follows the server's redirects as the default handler does.
 */
@SuppressWarnings("deprecation")
final class CustomRedirectHandler extends DefaultRedirectHandler {
}
