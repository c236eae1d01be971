/*
 * Four response format constants, with ordinals running from 0 for XML to 3 for JSON_ARRAY.
 */
package com.talredex.Straxis.loader;

public enum ResponseFormat {

	XML, GSON, JSON_READER, JSON_ARRAY

}
