/*
 * Subclasses the shared application controller and only forwards onCreate to it.
 */
package com.talredex.asacollege;

public class ApplicationController extends com.talredex.Straxis.ApplicationController.ApplicationController {

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
