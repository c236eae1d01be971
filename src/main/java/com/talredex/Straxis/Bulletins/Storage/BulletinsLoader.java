/*
 * Streams a bulletins JSON document into a BulletinsData. readFrom uses seekArray to find the
 * "Items" array and parses each object in it into a NewsItem. While parsing, it collects the
 * distinct category names and inserts each item's description and guid into the news_item table.
 * After the array is read, the collected categories are copied into the model. parse returns that
 * same model, so it has content only after readFrom has run.
 */
package com.talredex.Straxis.Bulletins.Storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.talredex.Straxis.Bulletins.Model.BulletinsData;
import com.talredex.Straxis.Common.Parse.JsonParser;
import com.talredex.Straxis.NewsFeedParser.Model.NewsItem;
import com.talredex.Straxis.Utils.DatabaseHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class BulletinsLoader extends JsonParser {

	/**
	 * A HashSet drops duplicate category names, and the list built from it has no defined order.
	 */
	private Set<String> categoryNames;
	private DatabaseHelper dbHelper;
	private BulletinsData bulletins;

	public BulletinsLoader(Context context) {
		bulletins = new BulletinsData();
		categoryNames = new HashSet<String>();
		dbHelper = new DatabaseHelper(context);
	}

	/**
	 * The loop stops when the reader reaches END_ARRAY without consuming it; readFrom closes the
	 * reader right afterwards.
	 */
	private List<NewsItem> parseItems(JsonReader reader) throws IOException {
		List<NewsItem> localArrayList = new ArrayList<NewsItem>();
		reader.beginArray();
		for (;;) {
			if (reader.peek() == JsonToken.END_ARRAY)
				return localArrayList;
			localArrayList.add(parseItem(reader));
		}
	}
	private NewsItem parseItem(JsonReader reader)
			throws IOException {
		String myGuid = null, myDescription = null;
		NewsItem newsItem = new NewsItem();
		reader.beginObject();

		// A writable database is opened for each item and closed before the item is returned.
		SQLiteDatabase localSQLiteDatabase = dbHelper.getWritableDatabase();

		JsonToken jsonToken = reader.peek();
		while (jsonToken != JsonToken.END_OBJECT) {
			String attributeName = reader.nextName();
			// Keys whose value is JSON null are skipped, so the matching NewsItem field stays
			// unset, and so does the value written to the database.
			if (reader.peek() != JsonToken.NULL) {
				if (attributeName.equals("title")) {
					newsItem.setTitle(reader.nextString());
				} else if (attributeName.equals("pubdate")) {
					newsItem.setPubDate(reader.nextString());
				} else if (attributeName.equals("description")) {
					// the description is Base64 encoded and uses [ ] in place of < >
					byte[] arrayOfByte = Base64.decode(reader.nextString(),
							Base64.DEFAULT);
					// For example, a decoded value of "[b]x[/b] " becomes "<b>x</b>" after the
					// replacements and the trim.
					myDescription = new String(arrayOfByte, "UTF-8");
					myDescription = myDescription.replace("[", "<");
					myDescription = myDescription.replace("]", ">");
					myDescription = myDescription.trim();
					newsItem.setDescription(myDescription);
				} else if (attributeName.equals("category")) {
					String categoryName = reader.nextString();
					this.categoryNames.add(categoryName);
					newsItem.setCategory(categoryName);
				} else if (attributeName.equals("iservguid")) {
					myGuid = reader.nextString();
					newsItem.setGuid(myGuid);
				} else {
					// Unknown keys are skipped so the reader stays aligned on the next name.
					reader.skipValue();
				}
			} else {
				reader.skipValue();
			}
			jsonToken = reader.peek();
		}
		Log.d("Writing to DB", "Writing");
		// Any exception from the insert is swallowed, so one failed row does not stop parsing; an
		// item missing a guid or a description is inserted with a null column.
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put("description", myDescription);
			contentValues.put("guid", myGuid);
			localSQLiteDatabase.insert("news_item", null, contentValues);
		} catch (Exception e) {

		}
		localSQLiteDatabase.close();
		// The while loop only peeked at END_OBJECT, so it is consumed here before the next array
		// element is read.
		reader.endObject();
		return newsItem;
	}

	@Override
	public final Object parse() {
		return this.bulletins;
	}

	@Override
	public final void readFrom(InputStream paramInputStream) throws IOException {
		JsonReader localJsonReader = new JsonReader(new InputStreamReader(paramInputStream));
		localJsonReader.setLenient(true);
		// If no "Items" array is found, the items keep the empty list set by the BulletinsData
		// constructor, and the category list is still set, empty.
		if (seekArray(localJsonReader, "Items")) {
			bulletins.getBulletinItem().setItems(parseItems(localJsonReader));
		}
		List<String> categoryNamesList = new ArrayList<String>(this.categoryNames);
		bulletins.getBulletinItem().setCategoryNames(categoryNamesList);
		localJsonReader.close();
	}
}
