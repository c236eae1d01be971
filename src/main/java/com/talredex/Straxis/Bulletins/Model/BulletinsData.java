/*
 * Gson-mapped, parcelable model of a bulletins response. The outer object holds one BulletinItem
 * under the JSON key "Bulletins". That item holds a list of NewsItem under "Items" and a list of
 * category names. Parcelling nests the inner item as a parcelable; the item writes its news items
 * and then its category names, and the Parcel constructor reads them back in the same order.
 */
package com.talredex.Straxis.Bulletins.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talredex.Straxis.NewsFeedParser.Model.NewsItem;

import java.util.ArrayList;
import java.util.List;

public class BulletinsData implements Parcelable {
	@SerializedName("Bulletins")
	public BulletinItem bulletinItem;

	public BulletinsData() {
		// The default constructor creates an empty item, so getBulletinItem returns non-null
		// before any data is loaded.
		this.bulletinItem = new BulletinItem();
	}

	public BulletinsData(Parcel paramParcel) {
		// The class loader of BulletinsData is used to resolve the nested BulletinItem class when
		// reading.
		this.bulletinItem = ((BulletinItem) paramParcel.readParcelable(getClass().getClassLoader()));
	}

	public final BulletinItem getBulletinItem() {
		return this.bulletinItem;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel paramParcel, int paramInt) {
		paramParcel.writeParcelable(this.bulletinItem, paramInt);
	}

	public static final Parcelable.Creator<BulletinsData> CREATOR = new BulletinsDataCreator();


	public static class BulletinItem implements Parcelable {
		@SerializedName("Items")
		private List<NewsItem> items;
		/**
		 * This field has no SerializedName, so Gson matches it by its field name; BulletinsLoader
		 * fills it through setCategoryNames.
		 */
		private List<String> categoryNames;

		public BulletinItem() {
            this.items = new ArrayList<NewsItem>();
            this.categoryNames = new ArrayList<String>();
		}

		/**
		 * Reading must follow the order used by writeToParcel: first the typed NewsItem list, then
		 * the string list.
		 */
		public BulletinItem(Parcel paramParcel) {
            this.items = new ArrayList<NewsItem>();
            this.categoryNames = new ArrayList<String>();
			paramParcel.readTypedList(this.items, NewsItem.CREATOR);
			paramParcel.readStringList(this.categoryNames);
        }
		 
		/**
		 * The getters return the stored lists themselves, so changes made by callers change this
		 * item.
		 */
		public final List<NewsItem> getItems() {
			return items;
		}

		public final void setItems(List<NewsItem> items) {
			this.items = items;
		}

		public final List<String> getCategoryNames() {
			return categoryNames;
		}

		public final void setCategoryNames(List<String> categoryNames) {
			this.categoryNames = categoryNames;
		}

        
        @Override
		public int describeContents() {
			return 0;
		}
        
        @Override
        public void writeToParcel(Parcel paramParcel, int paramInt) {
               paramParcel.writeTypedList(this.items);
               paramParcel.writeStringList(this.categoryNames);
   
        }
        
        
		public final static Parcelable.Creator<BulletinItem> CREATOR = new BulletinItemCreator();
		
    }
	
}
