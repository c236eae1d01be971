/*
 * Gson target for an album list reply: the JSON "data" array becomes Album objects, and "paging"
 * holds the links to neighbouring pages.
 */
package com.talredex.Straxis.Social.Facebook.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AlbumResponse {

    @SerializedName("data") private List<Album> albums;
    @SerializedName("paging") private Paging paging;

    public final Paging getPaging() {
        return paging;
    }

    public final List<Album> getAlbums() {
        return albums;
    }
}
