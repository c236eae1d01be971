/*
 * SAX handler that builds a Dining tree from XML. A dining element holds place elements, each
 * place holds up to three nested folder levels (folder1, folder2, folder3), and item elements
 * become RecipeItems in the innermost open folder. startElement creates objects and reads
 * attributes; endElement fills item fields from the buffered text and links each finished object
 * into its parent. The folder1 to folder3 fields hold the open folder at each depth and
 * currentFolder tracks where items go, so the tags must nest in that order. The finished tree is
 * read with getDining or getParcelable.
 */
package com.talredex.Straxis.Dining.Parse;

import android.os.Parcelable;
import android.util.Log;

import com.talredex.Straxis.Common.Parse.ParcelHandler;
import com.talredex.Straxis.Common.Parse.ParcelType;
import com.talredex.Straxis.Dining.Model.Dining;
import com.talredex.Straxis.Dining.Model.Dining.DiningPlace;
import com.talredex.Straxis.Dining.Model.Dining.Folder;
import com.talredex.Straxis.Dining.Model.Dining.RecipeItem;

import java.util.List;

import org.xml.sax.Attributes;

public final class DiningParser extends ParcelHandler {

	private Dining diningObject;
	private StringBuffer sbuTxt = new StringBuffer();
	private Folder currentFolder;
	private DiningPlace currentPlace;
	private RecipeItem currentItem;
	private boolean inPlace;
	private boolean inItem;
	/**
	 * One slot per nesting depth. A folder is created when its start tag appears and is attached
	 * to the level above only when its end tag appears.
	 */
	private Folder folder1;
	private Folder folder2;
	private Folder folder3;

	public Dining getDining(){
		return this.diningObject;
	}

	/**
	 * Copies the link, name, sort and iservguid attributes. sort goes through Integer.parseInt, so
	 * a missing or non-numeric value throws NumberFormatException and the parse stops.
	 */
	private static void applyFolderAttributes(Folder folder, Attributes attr) {
		folder.setLink(attr.getValue("link"));
		folder.setName(attr.getValue("name"));
		folder.setSort(Integer.parseInt(attr.getValue("sort")));
		folder.setGuid(attr.getValue("iservguid"));
	}
	
	@Override
	public void characters(char ch[], int start, int length) {
		try {
			sbuTxt.append(ch, start, length);
		} catch (Exception e) {
			Log.e(this.getClass().getSimpleName() , " :raised in characters()..." + e.toString());
		}
	}
	
	@Override
	public void endDocument() {
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// While inside an item, only item fields and the item's own end tag are handled. Folder
		// and place end tags are not acted on until the item closes.
		if(this.inItem){
			// Item field names are matched case-insensitively, while structural tags further down
			// use exact equals.
			if(localName.equalsIgnoreCase("iservguid")){
				this.currentItem.setGuid(sbuTxt.toString());
			}
			else if(localName.equalsIgnoreCase("cost")){
				this.currentItem.setCost(sbuTxt.toString());
			}
			else if(localName.equalsIgnoreCase("name")){
				this.currentItem.setName(sbuTxt.toString());
			}
			else if(localName.equalsIgnoreCase("description")){
				this.currentItem.setDescription(sbuTxt.toString());
			}
			else if(localName.equalsIgnoreCase("category")){
				this.currentItem.setCategory(sbuTxt.toString());
			}
			else if(localName.equalsIgnoreCase("item")){
				// An item that closes with no open folder is discarded.
				if(this.currentFolder != null){
					this.currentFolder.addItem(this.currentItem);
				}
				this.inItem = false;
			}
		}
		else if(this.inPlace){
			if(localName.equals("place")){
				this.diningObject.addPlace(this.currentPlace);
				this.inPlace = false;
			}
			else if(localName.equals("folder3")){
				this.folder2.addFolder(this.folder3);
				this.currentFolder = this.folder2;
			}
			else if(localName.equals("folder2")){
				this.folder1.addFolder(this.folder2);
				this.currentFolder = this.folder1;
			}
			else if(localName.equals("folder1")){
				this.currentPlace.addFolder(this.folder1);
				this.currentFolder = null;
			}		
		}
		// The buffer is cleared at both start and end tags, so each value holds only the text
		// since the latest tag.
		this.sbuTxt.setLength(0); //clear the string
	}

	@Override
	public String getName() {
		return "dining";
	}

	@Override
	public void startDocument() {
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		this.sbuTxt.setLength(0);
		// A new dining element replaces any tree built so far.
		if(localName.equals("dining")){
			this.diningObject = new Dining();
		}
		else if(localName.equals("place")){
			/* create the current dining place object */
			this.currentPlace = new DiningPlace();
			this.inPlace = true;
			this.currentPlace.setGuid(attributes.getValue("iservguid"));
			this.currentPlace.setName(attributes.getValue("name"));
		}
		else if(localName.equals("folder1")){
			this.folder1 = new Folder();
			applyFolderAttributes(this.folder1,attributes);
			this.currentFolder = this.folder1;	
		}
		else if(localName.equals("folder2")){
			// folder2 relies on folder1 having been opened. The outer folder is flagged as a
			// parent before the child is created.
			this.folder1.markAsParent(); // set the parent flag then create folder
			this.folder2 = new Folder();
			applyFolderAttributes(this.folder2,attributes);
			this.currentFolder = this.folder2;
		}
		else if(localName.equals("folder3")){
			this.folder2.markAsParent();
			this.folder3 = new Folder();
			applyFolderAttributes(this.folder3,attributes);
			this.currentFolder = this.folder3;
		}
		else if(localName.equals("item")){
			this.inItem = true;
			// The enclosing folder is flagged as having items when the item opens, although the
			// item itself is added only when it closes.
			if(this.currentFolder != null){
				this.currentFolder.markHasItems();
			}
			this.currentItem = new RecipeItem();
		}
	}

	@Override
	public ParcelType getType() {
		return ParcelType.TYPE_PARCELABLE;
	}
	
	@Override
	public void setParcelable(Parcelable parcelable) {
		this.diningObject = (Dining)parcelable;
	}

	@Override
	public Parcelable getParcelable() {
		return this.diningObject;
	}

	@Override
	public Parcelable.Creator getCreator() {
		return Dining.CREATOR;
	}

	@Override
	public List<? extends Parcelable> getList() {
		return null;
	}

	@Override
	public boolean isComplete() {
		return true;
	}
}
