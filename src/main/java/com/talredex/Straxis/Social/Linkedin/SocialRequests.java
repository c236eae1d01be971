/*
 * Holds the most recently parsed LinkedIn data in a static field, which both LinkedIn activities
 * write from onStatus.
 */
package com.talredex.Straxis.Social.Linkedin;

import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Social.Linkedin.Model.LinkedinData;

public class SocialRequests extends ApplicationController
{
	public static LinkedinData linkedinData;
}
