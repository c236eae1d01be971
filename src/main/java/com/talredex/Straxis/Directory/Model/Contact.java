/*
 * Holds one directory entry: its name parts, job details, and lists of phones, addresses and
 * emails, built through setters and add methods and passed between screens as a Parcel. getName
 * builds a display name from the trimmed name parts according to the class-wide displayMode, and
 * compareTo sorts by that name, so setDisplayMode changes both the shown names and the sort order
 * of every Contact. Phone, Address and Email follow the same pattern, with getters made null-safe
 * through the shared nonNull helper and a Parcel constructor that mirrors writeToParcel field by
 * field.
 */
package com.talredex.Straxis.Directory.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A directory contact with its phones, addresses and emails. Every getter returns "" rather than
 * null, since the screens dereference the values directly.
 */
public class Contact implements Parcelable, Comparable<Contact> {

	public static final Parcelable.Creator<Contact> CREATOR = new ContactCreator();

	/**
	 * The directory feed's display attribute. "last" (e.g. "lastfirst") shows names as
	 * "Last, First Middle"; anything else shows "First Middle Last".
	 */
	private static String displayMode;

	/**
	 * These raw values may be null; getters wrap them in nonNull, but writeToParcel writes the raw
	 * value, so a null survives a parcel round trip as null.
	 */
	private String firstName;
	private String lastName;
	private String middleName;
	private String image;
	private String company;
	private String department;
	private String jobTitle;
	private String note;
	private String children;
	private String location;
	/**
	 * Each list starts empty and is never reassigned, so the Parcel constructor can fill it in
	 * place and the list getters never return null.
	 */
	private ArrayList<Phone> phones = new ArrayList<Phone>();
	private ArrayList<Address> addresses = new ArrayList<Address>();
	private ArrayList<Email> emails = new ArrayList<Email>();

	public Contact() {

	}

	/**
	 * Fields are read in the order writeToParcel writes them.
	 */
	Contact(Parcel parcel) {
		firstName = parcel.readString();
		lastName = parcel.readString();
		middleName = parcel.readString();
		image = parcel.readString();
		company = parcel.readString();
		department = parcel.readString();
		jobTitle = parcel.readString();
		note = parcel.readString();
		children = parcel.readString();
		location = parcel.readString();
		// The three lists are read last, in the order phones, addresses, emails, each with its
		// nested CREATOR to match writeTypedList.
		parcel.readTypedList(phones, Phone.CREATOR);
		parcel.readTypedList(addresses, Address.CREATOR);
		parcel.readTypedList(emails, Email.CREATOR);
	}

	/**
	 * Private but static, so the static nested Phone, Address and Email classes call it directly.
	 */
	private static String nonNull(String value) {
		return value == null ? "" : value;
	}

	/**
	 * getName reads this value on every call, so setting it changes names and sort order for every
	 * Contact, including ones built before. Its starting value, null, selects first-name-first.
	 */
	public static void setDisplayMode(String mode) {
		displayMode = mode;
	}

	public final String getName() {
		// Trimming means a part holding only whitespace counts as empty and is skipped below.
		String first = nonNull(firstName).trim();
		String middle = nonNull(middleName).trim();
		String last = nonNull(lastName).trim();
		StringBuilder sb = new StringBuilder();
		// A case-insensitive prefix test: "LastFirst" and "last" both select last-name-first,
		// while null or any other value takes the else branch.
		if (displayMode != null && displayMode.toLowerCase().startsWith("last")) {
			sb.append(last);
			// The comma is added only when a last name is followed by something: last "Smith",
			// first "Ann", middle "" gives "Smith, Ann"; last "" with first "Ann" gives just
			// "Ann".
			if (last.length() > 0 && (first.length() > 0 || middle.length() > 0)) {
				sb.append(",");
			}
			if (first.length() > 0) {
				// A space is added only after text already in the builder, so missing parts never
				// leave a leading or doubled space.
				sb.append(sb.length() > 0 ? " " : "").append(first);
			}
			if (middle.length() > 0) {
				sb.append(sb.length() > 0 ? " " : "").append(middle);
			}
		} else {
			// Example: first "Ann", middle "", last "Smith" gives "Ann Smith"; if every part is
			// empty the result is "".
			if (first.length() > 0) {
				sb.append(first);
			}
			if (middle.length() > 0) {
				sb.append(sb.length() > 0 ? " " : "").append(middle);
			}
			if (last.length() > 0) {
				sb.append(sb.length() > 0 ? " " : "").append(last);
			}
		}
		return sb.toString();
	}

	/**
	 * Orders by the displayed name, ignoring case, so the order depends on displayMode; two
	 * contacts with the same name compare as 0 even when their other fields differ.
	 */
	@Override
	public int compareTo(Contact another) {
		return getName().compareToIgnoreCase(another.getName());
	}

	public final String getFirstName() {
		return nonNull(firstName);
	}

	public final void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public final String getLastName() {
		return nonNull(lastName);
	}

	public final void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public final void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public final void setImage(String image) {
		this.image = image;
	}

	/**
	 * The photo URL (the IMAGE element).
	 */
	public final String getPhotoUrl() {
		return nonNull(image);
	}

	public final void setCompany(String company) {
		this.company = company;
	}

	public final String getDepartment() {
		return nonNull(department);
	}

	public final void setDepartment(String department) {
		this.department = department;
	}

	public final void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	/**
	 * The job title.
	 */
	public final String getTitle() {
		return nonNull(jobTitle);
	}

	/**
	 * The job title, as the emergency directory names it.
	 */
	public final String getDesignation() {
		return nonNull(jobTitle);
	}

	public final String getLocation() {
		return nonNull(location);
	}

	public final void setNote(String note) {
		this.note = note;
	}

	public final String getNotes() {
		return nonNull(note);
	}

	public final void setChildren(String children) {
		this.children = children;
	}

	public final void addPhone(Phone phone) {
		phones.add(phone);
	}

	public final void addAddress(Address address) {
		addresses.add(address);
	}

	public final void addEmail(Email email) {
		emails.add(email);
	}

	/**
	 * Returns the live list, not a copy: anything added through it becomes part of this contact
	 * and is parcelled with it.
	 */
	public final List<Phone> getPhones() {
		return phones;
	}

	public final List<Address> getAddresses() {
		return addresses;
	}

	public final List<Email> getEmails() {
		return emails;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// This sequence is the wire format; the Parcel constructor must read exactly the same
		// fields in the same order, or every later field shifts.
		parcel.writeString(firstName);
		parcel.writeString(lastName);
		parcel.writeString(middleName);
		parcel.writeString(image);
		parcel.writeString(company);
		parcel.writeString(department);
		parcel.writeString(jobTitle);
		parcel.writeString(note);
		parcel.writeString(children);
		parcel.writeString(location);
		parcel.writeTypedList(phones);
		parcel.writeTypedList(addresses);
		parcel.writeTypedList(emails);
	}

	/**
	 * A phone number (PHONE element) with its extension and type.
	 */
	public static class Phone implements Parcelable {

		public static final Parcelable.Creator<Phone> CREATOR = new PhoneCreator();

		private String id;
		private String number;
		private String extension;
		private String type;

		public Phone() {

		}

		/**
		 * Reads id, number, extension, type, the order Phone.writeToParcel writes them.
		 */
		Phone(Parcel parcel) {
			id = parcel.readString();
			number = parcel.readString();
			extension = parcel.readString();
			type = parcel.readString();
		}

		public final void setId(String id) {
			this.id = id;
		}

		public final String getNumber() {
			// nonNull is Contact's private static helper, reachable here because Phone is nested
			// inside Contact.
			return nonNull(number);
		}

		public final void setNumber(String number) {
			this.number = number;
		}

		public final String getExtension() {
			return nonNull(extension);
		}

		public final void setExtension(String extension) {
			this.extension = extension;
		}

		/**
		 * The contact saver passes this straight to equalsIgnoreCase, so the "" fallback for a
		 * missing type keeps that call from failing; "" maps to the other type.
		 */
		public final String getType() {
			return nonNull(type);
		}

		public final void setType(String type) {
			this.type = type;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			parcel.writeString(id);
			parcel.writeString(number);
			parcel.writeString(extension);
			parcel.writeString(type);
		}
	}

	/**
	 * A postal address (ADDRESS element).
	 */
	public static class Address implements Parcelable {

		public static final Parcelable.Creator<Address> CREATOR = new AddressCreator();

		private String id;
		private String street1;
		private String street2;
		private String city;
		private String state;
		private String zip;
		private String type;

		public Address() {

		}

		/**
		 * Reads id, street1, street2, city, state, zip, type, the order Address.writeToParcel
		 * writes them.
		 */
		Address(Parcel parcel) {
			id = parcel.readString();
			street1 = parcel.readString();
			street2 = parcel.readString();
			city = parcel.readString();
			state = parcel.readString();
			zip = parcel.readString();
			type = parcel.readString();
		}

		public final void setId(String id) {
			this.id = id;
		}

		/**
		 * Returns street1; the contact saver joins it with getStreet2 into one street line.
		 */
		public final String getStreet() {
			return nonNull(street1);
		}

		public final void setStreet1(String street1) {
			this.street1 = street1;
		}

		public final String getStreet2() {
			return nonNull(street2);
		}

		public final void setStreet2(String street2) {
			this.street2 = street2;
		}

		public final String getCity() {
			return nonNull(city);
		}

		public final void setCity(String city) {
			this.city = city;
		}

		public final String getState() {
			return nonNull(state);
		}

		public final void setState(String state) {
			this.state = state;
		}

		public final String getZip() {
			return nonNull(zip);
		}

		public final void setZip(String zip) {
			this.zip = zip;
		}

		public final String getType() {
			return nonNull(type);
		}

		public final void setType(String type) {
			this.type = type;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			// Must stay in step with the Address Parcel constructor, field for field.
			parcel.writeString(id);
			parcel.writeString(street1);
			parcel.writeString(street2);
			parcel.writeString(city);
			parcel.writeString(state);
			parcel.writeString(zip);
			parcel.writeString(type);
		}
	}

	/**
	 * An email address (EMAIL element) with its type.
	 */
	public static class Email implements Parcelable {

		public static final Parcelable.Creator<Email> CREATOR = new EmailCreator();

		private String id;
		private String address;
		private String type;

		public Email() {

		}

		/**
		 * Reads id, address, type, the order Email.writeToParcel writes them.
		 */
		Email(Parcel parcel) {
			id = parcel.readString();
			address = parcel.readString();
			type = parcel.readString();
		}

		public final void setId(String id) {
			this.id = id;
		}

		public final String getAddress() {
			return nonNull(address);
		}

		public final void setAddress(String address) {
			this.address = address;
		}

		public final String getType() {
			return nonNull(type);
		}

		public final void setType(String type) {
			this.type = type;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			// Must stay in step with the Email Parcel constructor.
			parcel.writeString(id);
			parcel.writeString(address);
			parcel.writeString(type);
		}
	}
}
