/*
 * Adds to the linkedin-j XPP client a raw resource fetch, job bookmarking, and two DELETE calls:
 * unfollowing a company and removing a job bookmark. Both DELETE calls go through sendDelete,
 * which signs a plain HttpURLConnection with the client's access token. sendDelete turns any
 * response other than 204 into a LinkedInApiClientException built by
 * createLinkedInApiClientException.
 */
package com.talredex.Straxis.Social.Linkedin;

import com.google.code.linkedinapi.client.LinkedInApiClientException;
import com.google.code.linkedinapi.client.constant.ApplicationConstants;
import com.google.code.linkedinapi.client.enumeration.HttpMethod;
import com.google.code.linkedinapi.client.impl.LinkedInApiXppClient;
import com.google.code.linkedinapi.client.oauth.LinkedInApiConsumer;
import com.google.code.linkedinapi.client.oauth.LinkedInOAuthService;
import com.google.code.linkedinapi.client.oauth.LinkedInOAuthServiceFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

/**
 * LinkedIn API client with additional calls
 * that the base client does not offer.
 */
public final class ExtendedLinkedInApiClient extends LinkedInApiXppClient {

	/**
	 * Provides InputStream of linkedin feed from the api endpoint.
	 * @param api_resource_path
	 * @return Contents of LinkedIn resource
	 */
	public final InputStream fetchApiResource(String api_resource_path) {
		return super.callApiMethod(api_resource_path);
	}
	
	/**
	 * Sends a DELETE request for the given company
	 * in the current user's followed companies.
	 * @param company_id
	 */
	public final void unfollowCompany(String company_id) {
		    
		sendDelete("https://api.linkedin.com/v1/people/~/following/companies/id="+company_id);

	 }
	
	
	protected ExtendedLinkedInApiClient() {
		super(null,null);
	}
	
	/**
	* Bookmarks a job via LinkedIn.
	* @param job_id
	*/
	@Override
	public final void bookmarkJob(final String job_id) {
		
		// The POST must return 201 Created. The id is placed in the XML body, so "42" gives
		// <job-bookmark><job><id>42</id></job></job-bookmark>.
		callApiMethod(
				      "http://api.linkedin.com/v1/people/~/job-bookmarks",
		              "<job-bookmark><job><id>"+job_id+"</id></job></job-bookmark>",
					  ApplicationConstants.CONTENT_TYPE_XML, 
					  HttpMethod.POST, 
					  HttpURLConnection.HTTP_CREATED);
	}

	/**
	* Removes a job via the LinkedIn API.
	* @param job_id
	*/
	@Override
	public final void unbookmarkJob(final String job_id) {
		 sendDelete("http://api.linkedin.com/v1/people/~/job-bookmarks/"+job_id);
    }

	
	@Override
	protected final LinkedInApiClientException createLinkedInApiClientException(com.google.code.linkedinapi.schema.Error error)
	{
		final String msg = error.getMessage();
		final String code = error.getErrorCode();
		final String requestId = error.getRequestId();
		// A null status becomes 0 and a null timestamp becomes the current time. A timestamp of
		// 1000 becomes one second after the epoch.
		final int httpStatus = error.getStatus() == null ? 0 : error.getStatus().intValue();
		final Date timeStamp = error.getTimestamp() == null ? new Date() : new Date(error.getTimestamp().longValue());
		
		return new LinkedInApiClientException(msg, httpStatus, code, timeStamp, requestId);
	}
	
	private InputStream sendDelete(String userURL) {
		
		InputStream inputStream = null;

		try {

			final LinkedInApiConsumer apiConsumer = getApiConsumer();
			final LinkedInOAuthServiceFactory oauthServiceFactory = LinkedInOAuthServiceFactory.getInstance();
			// A new OAuth service is built on each call from the current consumer's key and
			// secret, so the signature uses the same application credentials as the base client.
			final LinkedInOAuthService oauthService = oauthServiceFactory.createLinkedInOAuthService(
		            apiConsumer.getConsumerKey(),
		            apiConsumer.getConsumerSecret());
		
			final URL url = new URL(userURL);
			final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			if(ApplicationConstants.CONNECT_TIMEOUT >= 0) {
				connection.setConnectTimeout(ApplicationConstants.CONNECT_TIMEOUT);
			}
			if(ApplicationConstants.READ_TIMEOUT >= 0) {
				connection.setReadTimeout(ApplicationConstants.READ_TIMEOUT);
			}

			for(String headerKey : getRequestHeaders().keySet()) {
				connection.setRequestProperty(headerKey, getRequestHeaders().get(headerKey));
			}
			connection.setRequestMethod("DELETE");
			// Signing happens after the method is set, because an OAuth 1.0 signature covers the
			// HTTP method.
			oauthService.signRequestWithToken(connection, getAccessToken());

			connection.connect();

			// Only 204 No Content counts as success. The error body is unwrapped from gzip when
			// Content-Encoding says so, then parsed as a LinkedIn Error.
			if(connection.getResponseCode() != HttpURLConnection.HTTP_NO_CONTENT) {
				throw createLinkedInApiClientException(
						readResponse(
								com.google.code.linkedinapi.schema.Error.class, 
								getWrappedInputStream(connection.getErrorStream(), "gzip".equalsIgnoreCase(connection.getContentEncoding()))
						)
					);
			}

			// On success the body stream is opened, closed at once, and the connection released;
			// both callers ignore the returned stream.
			inputStream = getWrappedInputStream(connection.getInputStream(), "gzip".equalsIgnoreCase(connection.getContentEncoding()));
			inputStream.close();
			connection.disconnect();
		}catch(IOException ex) {
			// I/O failures, including connect and read timeouts, are thrown as
			// LinkedInApiClientException, which callers need not declare.
			throw new LinkedInApiClientException(ex);
		}

		return inputStream;
	}
	
}
