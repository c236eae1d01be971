package com.talredex.Straxis.XMultimedia.Activity;

import com.talredex.Straxis.XMultimedia.Model.VimeoFeed.VimeoItem;

import java.util.ArrayList;

/**
 * 
 * VimeoFeed item list type token class inherits from the gson reflect
 * TypeToken class.
 * 
 * 
 */
final class VimeoItemListTypeToken extends
		com.google.gson.reflect.TypeToken<ArrayList<VimeoItem>> {
	final VimeoList vimeoList;

	VimeoItemListTypeToken(VimeoList paramVimeoList) {
		this.vimeoList = paramVimeoList;
	}
}
