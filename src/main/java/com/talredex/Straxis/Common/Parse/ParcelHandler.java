/*
 * Base SAX handler for feeds parsed into Parcelable objects. The SAX callbacks here are empty, so
 * subclasses override only the ones they need and expose their results through the abstract
 * members: a single parcelable or a list, told apart by getType, plus a creator, a name, a child
 * setter and a completeness flag.
 */
package com.talredex.Straxis.Common.Parse;

import android.os.Parcelable;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Protocol for all XML Handlers relying on Parcelables
 *
 */
public abstract class ParcelHandler extends DefaultHandler {
 @Override
 public void startDocument() {
 }

 @Override
 public void startElement(String uri, String localName, String qName, Attributes attributes) {
 }

 @Override
 public void characters(char ch[], int start, int length) {
 };

 public abstract Parcelable.Creator getCreator();

 @Override
 public void endElement(String uri, String localName, String qName) {
 }

 @Override
 public void endDocument() {
 }

 abstract public Parcelable getParcelable();
 abstract public List <? extends Parcelable> getList();
 abstract public String getName();
 abstract public ParcelType getType();
 abstract public void setParcelable(Parcelable child);

 public abstract boolean isComplete();
}
