/*
 * Declares an empty final class that has no fields or methods.
 */
package com.talredex.ids;

public final class ResourceIds {

}
