/*
 * Holds the app's configuration and parcels it for Android: server and app identity, display text,
 * module, button and segment lists, a nested Security block, flags, credentials and locale data.
 * Callers fill it through setters and add methods. The Parcel constructor must read fields in the
 * same order and form that writeToParcel writes them, because a Parcel holds no field names. Part
 * of that layout depends on ApplicationController.debugDumpEnabled, so the writing side and the
 * reading side must see the same flag value. No setter clears loaded or ready; markLoaded and
 * markReady set them to true.
 */
package com.talredex.Straxis.Config.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talredex.Straxis.ApplicationController.ApplicationController;

import java.util.ArrayList;

public class Config implements Parcelable {
	private String serverUrl;
	private String appName;
	private boolean analytics = false;
	private boolean locked = false;
	private int version = 1;
	private String title;
	private String subtitle;
	private String logo;
	/**
	 * The three lists start empty and are never reassigned, so readTypedList in the Parcel
	 * constructor fills these instances, and the getters return the same live lists that the add
	 * methods append to.
	 */
	private ArrayList<Module> modules = new ArrayList<Module>();
	private ArrayList<Buttons> buttons = new ArrayList<Buttons>();
	private ArrayList<Segment> segments = new ArrayList<Segment>();
	/**
	 * offline is not written by writeToParcel, so a Config rebuilt from a Parcel has it false
	 * whatever the sender held.
	 */
	private boolean offline = false;
	private boolean encrypted = false;
	/**
	 * host and token start as empty strings rather than null, but the Parcel constructor
	 * overwrites them with whatever was written, which may be null.
	 */
	private String host = "";
	private String token = "";
	private boolean maintenance;
	private boolean rooted;
	private boolean trial = false;
	private boolean premium = false;
	private Security security;
	private String endpoint;
	private String region;
	private String header;
	private String footer;
	private boolean loaded = false;
	private String apiKey;
	private String secret;
	private String salt;
	private boolean ready = false;
	private String language;
	private String country;
	private String timezone;
	private String build;
	
	public Config() { }
	
	public Config(Parcel in) {
		serverUrl = in.readString();
		appName = in.readString();
		// analytics, locked and encrypted travel as the strings "true" or "false". writeToParcel
		// writes one of those two words, so readString is non-null here, and any other text would
		// read as false.
		analytics = in.readString().equalsIgnoreCase("true") ? true : false;
		locked = in.readString().equalsIgnoreCase("true") ? true : false;
		version = in.readInt();
		
		title = in.readString();
		subtitle = in.readString();
		
		// The list order must match the writeTypedList order in writeToParcel; each element is
		// rebuilt through that type's CREATOR.
		in.readTypedList(modules, Module.CREATOR);
		in.readTypedList(buttons, Buttons.CREATOR);
		in.readTypedList(segments, Segment.CREATOR);
		logo = in.readString();
		token = in.readString();
		
		// trial and premium are only parceled when the controller flag is set
		if (ApplicationController.debugDumpEnabled) {
			// Parcel.readBooleanArray rejects an array whose length differs from the length
			// written. A parcel written with the flag on and read with it off, or the reverse,
			// does not line up. With the flag off, trial and premium keep their default of false.
			boolean[] values = new boolean[3];
			in.readBooleanArray(values);
			rooted = values[0];
			trial = values[1];
			premium = values[2];
		} else {
			boolean[] values = new boolean[1];
			in.readBooleanArray(values);
			rooted = values[0];
		}
		
		// Passing this class's loader lets the Security class be resolved; if writeToParcel wrote
		// a null security, this yields null.
		security = (Security) in.readParcelable(getClass().getClassLoader());
		host = in.readString();
		encrypted = in.readString().equalsIgnoreCase("true") ? true : false;
		endpoint = in.readString();
		region = in.readString();
		header = in.readString();
		footer = in.readString();
		
		// Each single flag from here on is read as a one-element array because writeToParcel wraps
		// it with writeBooleanArray.
		boolean[] loadedV = new boolean[1];
		in.readBooleanArray(loadedV);
		loaded = loadedV[0];
		
		apiKey = in.readString();
		secret = in.readString();
		salt = in.readString();
		
		boolean[] readyV = new boolean[1];
		in.readBooleanArray(readyV);
		ready = readyV[0];
		
		language = in.readString();
		country = in.readString();
		timezone = in.readString();
		build = in.readString();
		
		boolean[] maintenanceArr = new boolean[1];
		in.readBooleanArray(maintenanceArr);
		maintenance = maintenanceArr[0];
	}
	
	public final String getHeader() {
		return this.header;
	}
	
	public final String getFooter() {
		return this.footer;
	}
	
	public final void setVersion(int version) {
		this.version = version;
	}
	
	/**
	 * Appends to the live list; duplicates are kept, and writeTypedList later writes the elements
	 * in list order.
	 */
	public final void addButton(Buttons button) {
		buttons.add(button);
	}
	
	public final void addModule(Module module) {
		modules.add(module);
	}
	
	public final void setSecurity(Security security) {
		this.security = security;
	}
	
	public final void addSegment(Segment segment) {
		segments.add(segment);
	}
	
	public final void setAppName(String appName) {
		this.appName = appName;
	}
	
	public final void setLocked(boolean locked) {
		this.locked = locked;
	}
	
	public final boolean getLocked() {
		return this.locked;
	}
	
	public final String getToken() {
		return this.token;
	}
	
	public final void setToken(String token) {
		this.token = token;
	}
	
	public final void setAnalytics(boolean analytics) {
		this.analytics = analytics;
	}
	
	public final int getVersion() {
		return this.version;
	}
	
	public final void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
	
	public final void setOffline(boolean offline) {
		this.offline = offline;
	}
	
	/**
	 * Returns the internal list itself rather than a copy, so changes made through it appear in
	 * later parcels.
	 */
	public final ArrayList<Module> getModules() {
		return this.modules;
	}
	
	public final void setTitle(String title) {
		this.title = title;
	}
	
	public final void setEncrypted(boolean boolValue) {
		this.encrypted = boolValue;
	}

	public int describeContents() {
		return 0;
	}
	
	public final ArrayList<Buttons> getButtons() {
		return this.buttons;
	}

	public final void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	
	public final void setMaintenance(boolean maintenance) {
		this.maintenance = maintenance;
	}
	
	public final ArrayList<Segment> getSegments() {
		return this.segments;
	}
	
	public final void setLogo(String name) {
		this.logo = name;
	}
	
	public final void setRooted(boolean boolValue) {
		this.rooted = boolValue;
	}
	
	public final String getLogo() {
		return this.logo;
	}
	
	public final void setHost(String host) {
		this.host = host;
	}
	
	public final Security getSecurity() {
		return this.security;
	}
	
	public final void setEndpoint(String endpoint) {
		this.endpoint = endpoint;
	}
	
	public final void setRegion(String region) {
		this.region = region;
	}
	
	public final boolean getEncrypted() {
		return this.encrypted;
	}
	
	public final String getHost() {
		return this.host;
	}
	
	public final void setSalt(String salt) {
		this.salt = salt;
	}
	
	public final String getEndpoint() {
		return this.endpoint;
	}
	
	public final void setApiKey(String key) {
		this.apiKey = key;
	}
	
	public final String getRegion() {
		return this.region;
	}
	
	public final void setSecret(String secret) {
		this.secret = secret;
	}
	
	public final boolean getLoaded() {
		return this.loaded;
	}
	
	public final void setLanguage(String lang) {
		this.language = lang;
	}
	
	/**
	 * Nothing in the class sets loaded back to false except reading a parcel that carried false.
	 */
	public final void markLoaded() {
		this.loaded = true;
	}
	
	public final void setCountry(String country) {
		this.country = country;
	}
	
	public final String getSalt() {
		return this.salt;
	}
	
	public final void setTimezone(String tz) {
		this.timezone = tz;
	}
	
	public final String getApiKey() {
		return this.apiKey;
	}
	
	public final void setBuild(String build) {
		this.build = build;
	}
	
	public final String getSecret() {
		return this.secret;
	}
	
	public final void setHeader(String header) {
		this.header = header;
	}
	
	public final boolean getReady() {
		return this.ready;
	}
	
	public final void setFooter(String footer) {
		this.footer = footer;
	}
	
	public final void markReady() {
		this.ready = true;
	}
	
	public final String getLanguage() {
		return this.language;
	}
	
	public final String getCountry() {
		return this.country;
	}
	
	public final String getTimezone() {
		return this.timezone;
	}
	
	public final String getBuild() {
		return this.build;
	}

	public final boolean getMaintenance() {
		return this.maintenance;
	}
	
	public final boolean getRooted() {
		return this.rooted;
	}
	
	public final boolean getPremium() {
		return this.premium;
	}

	/**
	 * Called before the resource download. The download reads nothing from the config, so there
	 * is nothing to prepare.
	 */
	public final void prepareResources() {
	}
	
	/**
	 * The write order here defines the layout the Parcel constructor reads back, so any field
	 * added, removed or moved must change in both places. flags is not used, and the nested
	 * Security is written with flags 0.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(serverUrl);
		out.writeString(appName);
		out.writeString(analytics == true ? "true" : "false");
		out.writeString(locked == true ? "true" : "false");
		out.writeInt(version);
		
		out.writeString(title);
		out.writeString(subtitle);
		
		out.writeTypedList(modules);
		out.writeTypedList(buttons);
		out.writeTypedList(segments);
		out.writeString(logo);
		out.writeString(token);
		
		// This must test the same flag as the Parcel constructor: a three-element array when it is
		// on, one element when it is off.
		if (ApplicationController.debugDumpEnabled) {
			out.writeBooleanArray(new boolean[]{rooted, trial, premium});
		} else {
			out.writeBooleanArray(new boolean[]{rooted});
		}
		
		out.writeParcelable(security, 0);
		out.writeString(host);
		out.writeString(encrypted == true ? "true" : "false");
		out.writeString(endpoint);
		out.writeString(region);
		out.writeString(header);
		out.writeString(footer);
		out.writeBooleanArray(new boolean[]{loaded});
		out.writeString(apiKey);
		out.writeString(secret);
		out.writeString(salt);
		out.writeBooleanArray(new boolean[]{ready});
		out.writeString(language);
		out.writeString(country);
		out.writeString(timezone);
		out.writeString(build);
		out.writeBooleanArray(new boolean[]{maintenance});
	}
	
	/**
	 * Android finds this static field by name when unparceling a Config.
	 */
	public static final Parcelable.Creator<Config> CREATOR = new ConfigCreator();
}
