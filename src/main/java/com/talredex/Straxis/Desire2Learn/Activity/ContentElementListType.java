/*
 * Subclassing Gson's TypeToken keeps ArrayList<ContentElement> as the runtime type, so Gson can
 * deserialize a JSON array of content elements.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import com.google.gson.reflect.TypeToken;
import com.talredex.Straxis.Desire2Learn.Model.Content.ContentElement;

import java.util.ArrayList;

final class ContentElementListType extends
		TypeToken<ArrayList<ContentElement>> {
	ContentElementListType(D2LContent content) {
		this.content = content;
	}

	final D2LContent content;
}
