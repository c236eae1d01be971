/*
 * Gson type token that keeps the generic type ArrayList<NewsItem> for parsing lists of news items.
 * It holds the D2LNews it was made for.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import com.google.gson.reflect.TypeToken;
import com.talredex.Straxis.Desire2Learn.Model.News.NewsItem;

import java.util.ArrayList;

final class NewsItemListTypeToken extends TypeToken<ArrayList<NewsItem>>
{
	NewsItemListTypeToken(D2LNews object)
	{
		super();
		news = object;
	}
	
	final D2LNews news;
}
