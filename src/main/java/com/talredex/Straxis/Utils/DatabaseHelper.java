/*
 * Creates and upgrades the app's SQLite database file at version 17, which holds five tables for
 * events, event categories, news items and categories. onCreate builds the schema on a fresh
 * install. onUpgrade drops every table and builds the same schema again, so all stored rows are
 * lost whenever the version number rises.
 */
package com.talredex.Straxis.Utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context) {
		// Raising the 17 makes the framework call onUpgrade on existing installs, which empties
		// and recreates all five tables.
		super(context, "u360mobile.sqlite", null, 17);
	} 

	@Override
	public void onCreate(SQLiteDatabase db) {		
		  // guid is UNIQUE, so a second event with the same guid breaks the constraint; title,
		  // eventdate, eventtime and mid must all be given.
		  db.execSQL("CREATE TABLE event (_id INTEGER PRIMARY KEY AUTOINCREMENT, title VARCHAR NOT NULL, link VARCHAR, description VARCHAR, pubdate VARCHAR, eventdate VARCHAR NOT NULL, eventtime VARCHAR NOT NULL, eventutctime VARCHAR, location VARCHAR, eventtimeoverride VARCHAR, categoryId VARCHAR, guid VARCHAR UNIQUE, mid VARCHAR NOT NULL);");
		  // Same columns and constraints as event, under a separate table name.
		  db.execSQL("CREATE TABLE event_category (_id INTEGER PRIMARY KEY AUTOINCREMENT, title VARCHAR NOT NULL, link VARCHAR, description VARCHAR, pubdate VARCHAR, eventdate VARCHAR NOT NULL, eventtime VARCHAR NOT NULL, eventutctime VARCHAR, location VARCHAR, eventtimeoverride VARCHAR, categoryId VARCHAR, guid VARCHAR UNIQUE, mid VARCHAR NOT NULL);");
		  // News items keep only a description and a unique guid.
		  db.execSQL("CREATE TABLE news_item (_id INTEGER PRIMARY KEY AUTOINCREMENT, description VARCHAR, guid VARCHAR UNIQUE);");
		  // categoryId is unique here, so each category has at most one row with its count.
		  db.execSQL("CREATE TABLE event_categories (_id INTEGER PRIMARY KEY AUTOINCREMENT, categoryId VARCHAR UNIQUE, count INTEGER, categoryName VARCHAR NOT NULL, mid VARCHAR NOT NULL);");
		  // active is a plain INTEGER because SQLite has no boolean column type.
		  db.execSQL("CREATE TABLE categories (_id INTEGER PRIMARY KEY AUTOINCREMENT, categoryId VARCHAR UNIQUE, categoryName VARCHAR NOT NULL, active INTEGER);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		  // IF EXISTS lets the upgrade succeed even when one of these tables was never created on
		  // the device.
		  db.execSQL("DROP TABLE IF EXISTS event");
		  db.execSQL("DROP TABLE IF EXISTS event_category");
		  db.execSQL("DROP TABLE IF EXISTS news_item");
		  db.execSQL("DROP TABLE IF EXISTS event_categories");
		  db.execSQL("DROP TABLE IF EXISTS categories");
		  
		  // These statements must stay identical to those in onCreate, or upgraded and fresh
		  // installs end up with different schemas.
		  db.execSQL("CREATE TABLE event (_id INTEGER PRIMARY KEY AUTOINCREMENT, title VARCHAR NOT NULL, link VARCHAR, description VARCHAR, pubdate VARCHAR, eventdate VARCHAR NOT NULL, eventtime VARCHAR NOT NULL, eventutctime VARCHAR, location VARCHAR, eventtimeoverride VARCHAR, categoryId VARCHAR, guid VARCHAR UNIQUE, mid VARCHAR NOT NULL);");
		  db.execSQL("CREATE TABLE event_category (_id INTEGER PRIMARY KEY AUTOINCREMENT, title VARCHAR NOT NULL, link VARCHAR, description VARCHAR, pubdate VARCHAR, eventdate VARCHAR NOT NULL, eventtime VARCHAR NOT NULL, eventutctime VARCHAR, location VARCHAR, eventtimeoverride VARCHAR, categoryId VARCHAR, guid VARCHAR UNIQUE, mid VARCHAR NOT NULL);");
		  db.execSQL("CREATE TABLE news_item (_id INTEGER PRIMARY KEY AUTOINCREMENT, description VARCHAR, guid VARCHAR UNIQUE);");
		  db.execSQL("CREATE TABLE event_categories (_id INTEGER PRIMARY KEY AUTOINCREMENT, categoryId VARCHAR UNIQUE, count INTEGER, categoryName VARCHAR NOT NULL, mid VARCHAR NOT NULL);");
		  db.execSQL("CREATE TABLE categories (_id INTEGER PRIMARY KEY AUTOINCREMENT, categoryId VARCHAR UNIQUE, categoryName VARCHAR NOT NULL, active INTEGER);");
	}	
}
