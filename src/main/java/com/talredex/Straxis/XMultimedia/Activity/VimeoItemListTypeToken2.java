package com.talredex.Straxis.XMultimedia.Activity;

import com.talredex.Straxis.XMultimedia.Model.VimeoFeed.VimeoItem;

import java.util.ArrayList;

/**
 * 
 * Second vimeo item list type token class, inherits from the gson reflect
 * TypeToken class.
 * 
 * 
 */
final class VimeoItemListTypeToken2 extends
		com.google.gson.reflect.TypeToken<ArrayList<VimeoItem>> {
	final VimeoList vimeoList;

	VimeoItemListTypeToken2(VimeoList paramVimeoList) {
		this.vimeoList = paramVimeoList;
	}
}
