/*
 * SAX handler that turns a balances XML document into a single Balance. A new Balance is created
 * when a balances element opens. From then on, closing eagle_bucks, sodexo_bucks or meals elements
 * stores the buffered text into it, with names matched case-insensitively. The text buffer is
 * cleared at every start and end tag, so each field gets only the text since the latest tag. The
 * result is read through getParcelable, and setParcelable replaces it.
 */
package com.talredex.Straxis.Dining.Parse;

import android.os.Parcelable;

import com.talredex.Straxis.Common.Parse.ParcelHandler;
import com.talredex.Straxis.Common.Parse.ParcelType;
import com.talredex.Straxis.Dining.Model.Balance;

import java.util.List;

import org.xml.sax.Attributes;

public final class BalanceParser extends ParcelHandler {
	
	private StringBuffer text = new StringBuffer();
	private boolean inBalances;
	
	private Balance bal;
	
	@Override
	public void characters(char ch[], int start, int length) {
		text.append(ch, start, length);
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) {
		// Elements that close before any balances element are ignored, because bal is still null
		// until then.
		if(inBalances){
			if(localName.equalsIgnoreCase("eagle_bucks")){
				bal.setEagleBucks(text.toString());
			}
			else if(localName.equalsIgnoreCase("sodexo_bucks")){
				bal.setSodexoBucks(text.toString());
			}
			else if(localName.equalsIgnoreCase("meals")){
				bal.setMeals(text.toString());
			}
		}
		text.setLength(0); //clear the string
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		text.setLength(0);
		if(localName.equalsIgnoreCase("balances")){
			bal = new Balance();
			inBalances = true;
		}
	}

	@Override
	public String getName() {
		return "balance";
	}

	@Override
	public ParcelType getType() {
		return null;
	}

	@Override
	public void setParcelable(Parcelable parcelable) {
		bal = (Balance)parcelable;
	}

	@Override
	public Parcelable getParcelable() {
		return bal;
	}

	@Override
	public Parcelable.Creator getCreator() {
		return Balance.CREATOR;
	}

	@Override
	public List<? extends Parcelable> getList() {
		return null;
	}

	@Override
	public boolean isComplete() {
		return false;
	}
}
