// Stand-in for the Facebook Android SDK 3 (com.facebook.RequestAsyncTask): runs requests and reports them to their callbacks.
package com.facebook;

public class RequestAsyncTask {

	private final Request[] requests;

	public RequestAsyncTask(Request... requests) {
		this.requests = requests;
	}

	public RequestAsyncTask execute() {
		for (Request request : requests) {
			request.executeAndWait();
		}
		return this;
	}
}
