/*
 * Captures the type ArrayList<Topic> as a Gson type token; the forums reference is only stored.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import com.google.gson.reflect.TypeToken;
import com.talredex.Straxis.Desire2Learn.Model.Topics.Topic;

import java.util.ArrayList;

final class TopicListToken extends TypeToken<ArrayList<Topic>>
{
	final D2LForums forums;
	
	TopicListToken(final D2LForums paramD2LForums)
	{
		super();
		
		forums = paramD2LForums;		
	}
}
