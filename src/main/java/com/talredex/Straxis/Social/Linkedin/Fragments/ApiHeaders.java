/*
 * Lets a set of HTTP headers be built up one header at a time in the list inherited from
 * HeadersImpl; the details fragment passed in is only stored.
 */
package com.talredex.Straxis.Social.Linkedin.Fragments;

import com.google.code.linkedinapi.schema.HttpHeader;
import com.google.code.linkedinapi.schema.xpp.HeadersImpl;

import java.util.ArrayList;

final class ApiHeaders extends HeadersImpl {
    private static final long serialVersionUID = 4588726271826456907L;
    final ClassmatesDetailsFragment fragment;

    public ApiHeaders(ClassmatesDetailsFragment fragment) {
        this.fragment = fragment;
        // The inherited list is replaced with an empty one, so addHeader can append from its first
        // call.
        this.httpHeaderList = new ArrayList<HttpHeader>();
    }

    public final void addHeader(HttpHeader header) {
        this.httpHeaderList.add(header);
    }
}
