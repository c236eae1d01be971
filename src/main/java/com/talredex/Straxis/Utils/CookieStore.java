/*
 * Keeps cookies from HTTP responses in memory, grouped by host with its first label removed, and
 * hands them back as name=value strings. storeCookies reads each Set-Cookie header of a connection
 * and files it under that reduced host. getCookies looks a host up again and lists one pair per
 * cookie name. The two methods share the cookiesByHost map, so a host has cookies only after
 * storeCookies has run for a connection that reduces to the same key.
 */
package com.talredex.Straxis.Utils;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public final class CookieStore {

  private DateFormat dateFormat;

  /**
   * Reduced host maps to a map of cookie name, which maps to a map holding that cookie's
   * name=value pair plus each attribute token from its header.
   */
  private Map cookiesByHost;

  public CookieStore() {
    this.cookiesByHost = new HashMap();
    this.dateFormat = new SimpleDateFormat("EEE, dd-MMM-yyyy hh:mm:ss z");
  }

  private static String stripSubdomain(final String host) {
    if (host.indexOf('.') != host.lastIndexOf('.'))
      return host.substring(host.indexOf('.') + 1);
    else
      return host;
  }

  @SuppressWarnings({ "unchecked" })
public List<String> getCookies(String url, String host) {
    try {
      final URL theURL = new URL(url);
      final List<String> cookies = new ArrayList<String>();
      final String domain = stripSubdomain(theURL.getHost());
      theURL.getPath();
      // A null host falls back to the reduced host of the URL, which is the same key that
      // storeCookies uses.
      if (host == null)
        host = domain;

      /* get cookies associated with this host */
      final Map cookiesBySpecifiedPath = (Map)cookiesByHost.get(host);
      // An unknown host gives null rather than an empty list, as a malformed URL does.
      if (cookiesBySpecifiedPath == null)
        return null;

      /* collect name=value pairs for each stored cookie */
      for (final Iterator<String> keys = cookiesBySpecifiedPath.keySet().iterator(); keys.hasNext();) {
        final String name = keys.next();
        // The inner map is keyed by the cookie's own name as well, so this reads back the value
        // stored with it.
        cookies.add(name + "=" + ((Map)cookiesBySpecifiedPath.get(name)).get(name));
      }

      return cookies;
    } catch(final MalformedURLException e) {
    }
    return null;
  }

  @SuppressWarnings({ "unchecked" })
public void storeCookies(final URLConnection conn) {
    String host = stripSubdomain(conn.getURL().getHost());
    Map cookiesBySpecifiedPath;
    Map cookie;

    // The host's map is created on first use, so later responses add to it and replace cookies
    // with the same name.
    if (!this.cookiesByHost.containsKey(host))
      this.cookiesByHost.put(host, cookiesBySpecifiedPath = new HashMap());
    else
      cookiesBySpecifiedPath = (Map)this.cookiesByHost.get(host);

    /* get all the headers */
    for (int i = 1; conn.getHeaderFieldKey(i) != null; i++) {
      // Headers are scanned from index 1 until a key comes back null, and only Set-Cookie headers
      // are taken, in any letter case.
      if (conn.getHeaderFieldKey(i).equalsIgnoreCase("Set-Cookie")) {
        cookie = new HashMap();
        StringTokenizer st = new StringTokenizer(conn.getHeaderField(i), ";");
        if (st.hasMoreTokens()) {
          final String token = st.nextToken();
          // Splits at the first '=', so "id=a=b" gives the name "id" and the value "a=b".
          final String name = token.substring(0, token.indexOf('='));
          final String value = token.substring(token.indexOf('=') + 1, token.length());
          cookiesBySpecifiedPath.put(name, cookie);
          cookie.put(name, value);
        }
        while (st.hasMoreTokens()) {
          final String token = st.nextToken();
          try {
          // Remaining tokens are attributes such as path or expires, and their names keep the
          // space that follows each ';'; a token without '=' throws and is skipped by the empty
          // catch.
          cookie.put(token.substring(0, token.indexOf('=')), token.substring(token.indexOf('=') + 1, token.length()));
          } catch (Exception ex) {;}
        }
      }
    }
  }

  public String toString() {
    return cookiesByHost.toString();
  }

}
