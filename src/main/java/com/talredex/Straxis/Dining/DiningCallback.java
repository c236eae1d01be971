package com.talredex.Straxis.Dining;

/**
 * Receives the status code of a dining login request.
 */
public interface DiningCallback {
	public void onResult(int i);
}
