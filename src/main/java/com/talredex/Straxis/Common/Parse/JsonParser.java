package com.talredex.Straxis.Common.Parse;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base class for parsers that read JSON
 *
 * @param <T> the type returned by the parse operation
 */
public abstract class JsonParser<T> {

 /**
  * Read in the JSON to parse
  *
  * @param stream contains the raw JSON
  */
 public abstract void readFrom(InputStream stream) throws IOException;

 /**
  * Parse the data and return the requested type
  *
  * @return the requested type
  */
 public abstract T parse();

 /**
  * Skips ahead to the field with the given name whose value is an array.
  *
  * @return false if the end of the document is reached first
  */
 protected static boolean seekArray(JsonReader reader, String title) throws IOException {
  JsonToken token;
  for (token = reader.peek(); token != com.google.gson.stream.JsonToken.END_DOCUMENT;
    token = reader.peek()) {
   if (token == com.google.gson.stream.JsonToken.NAME) {
    String name = reader.nextName();
    // A name whose value is not an array falls through, and the next pass consumes that value.
    if (name.equals(title) && reader.peek() == com.google.gson.stream.JsonToken.BEGIN_ARRAY) {
     // Returns with the reader just before BEGIN_ARRAY, so the caller must call beginArray().
     return true;
    }
   }
   else {
    switch (token) {
    case END_ARRAY:
     reader.endArray();
     break;
    case END_OBJECT:
     reader.endObject();
     break;
    case BEGIN_ARRAY:
     reader.beginArray();
     break;
    case BEGIN_OBJECT:
     reader.beginObject();
     break;
    default:
     // Skips scalar values, such as strings, numbers, booleans and nulls.
     reader.skipValue();
     break;
    }
   }
  }
  return false;
 }
}
