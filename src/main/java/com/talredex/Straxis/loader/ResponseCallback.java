/*
 * Receives the body and request id of a request that succeeded, or an error signal without
 * details.
 */
package com.talredex.Straxis.loader;

public interface ResponseCallback {

	public void onResponse(int requestId, String feed);

	public void onError();

}
