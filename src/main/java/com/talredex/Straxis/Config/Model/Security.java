/*
 * Groups a Config's security settings: four string lists (whitelist, blacklist, pinned keys and
 * allowed origins) and single strings for signature, checksum, key alias, key store, cipher, hash
 * algorithm and mode. writeToParcel writes the lists first and the strings after them. The Parcel
 * constructor reads them back in that same order. The class only stores these values; nothing here
 * checks or applies them.
 */
package com.talredex.Straxis.Config.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Security implements Parcelable {
	private String signature;
	private String checksum;
	private String keyAlias;
	private String keyStore;
	private String cipher;
	private String mode;
	/**
	 * The lists start empty so that readStringList in the Parcel constructor has a non-null list
	 * to fill. Setters replace the reference with the caller's list, and the getters return
	 * whatever list is held, not a copy.
	 */
	private List<String> whitelist = new ArrayList<String>();
	private List<String> blacklist = new ArrayList<String>();
	private List<String> pinnedKeys = new ArrayList<String>();
	private List<String> allowedOrigins = new ArrayList<String>();
	private String hashAlgorithm;
	
	public Security() { }
	
	public Security(Parcel in) {
		// Fills the list objects created by the field initializers, in the same order
		// writeToParcel wrote them.
		in.readStringList(whitelist);
		in.readStringList(blacklist);
		in.readStringList(pinnedKeys);
		in.readStringList(allowedOrigins);
		
		// hashAlgorithm is written sixth, after cipher and before mode, although it is declared
		// last. The read order must follow writeToParcel, not the field order.
		signature = in.readString();
		checksum = in.readString();
		keyAlias = in.readString();
		keyStore = in.readString();
		cipher = in.readString();
		hashAlgorithm = in.readString();
		mode = in.readString();
	}
	
	public final List<String> getWhitelist() {
		return whitelist;
	}
	
	public final void setHashAlgorithm(String hashAlgorithm) {
		this.hashAlgorithm = hashAlgorithm;
	}
	
	public final void setWhitelist(List<String> whitelist) {
		this.whitelist = whitelist;
	}
	
	public final String getHashAlgorithm() {
		return hashAlgorithm;
	}
	
	public final void setSignature(String signature) {
		this.signature = signature;
	}
	
	public final void setBlacklist(List<String> blacklist) {
		this.blacklist = blacklist;
	}
	
	public final List<String> getBlacklist() {
		return blacklist;
	}
	
	public final void setChecksum(String checksum) {
		this.checksum = checksum;
	}
	
	public final void setPinnedKeys(List<String> pinnedKeys) {
		this.pinnedKeys = pinnedKeys;
	}
	
	public final List<String> getPinnedKeys() {
		return pinnedKeys;
	}
	
	public final void setKeyAlias(String alias) {
		this.keyAlias = alias;
	}
	
	public final void setAllowedOrigins(List<String> allowedOrigins) {
		this.allowedOrigins = allowedOrigins;
	}
	
	public int describeContents() {
		return 0;
	}
	
	public final List<String> getAllowedOrigins() {
		return this.allowedOrigins;
	}
	
	public final void setKeyStore(String keystore) {
		this.keyStore = keystore;
	}
	
	public final String getSignature() {
		return this.signature;
	}
	
	public final void setCipher(String cipher) {
		this.cipher = cipher;
	}
	
	public final String getChecksum() {
		return this.checksum;
	}
	
	public final void setMode(String mode) {
		this.mode = mode;
	}
	
	public final String getKeyAlias() {
		return this.keyAlias;
	}
	
	public final String getKeyStore() {
		return this.keyStore;
	}
	
	public final String getCipher() {
		return this.cipher;
	}
	
	public final String getMode() {
		return this.mode;
	}
	
	/**
	 * Lists go first and then the seven strings; the Parcel constructor depends on exactly this
	 * order, and flags is not used.
	 */
	public void writeToParcel(Parcel out, int flags) {
		out.writeStringList(whitelist);
		out.writeStringList(blacklist);
		out.writeStringList(pinnedKeys);
		out.writeStringList(allowedOrigins);
		
		out.writeString(signature);
		out.writeString(checksum);
		out.writeString(keyAlias);
		out.writeString(keyStore);
		out.writeString(cipher);
		out.writeString(hashAlgorithm);
		out.writeString(mode);
	}
	
	/**
	 * Android finds this static field by name, including when Config calls readParcelable for its
	 * security block.
	 */
	public static final Parcelable.Creator<Security> CREATOR = new SecurityCreator();
}
