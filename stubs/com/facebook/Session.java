// Stand-in for the Facebook Android SDK 3 (com.facebook.Session): a sign-in session; the stand-in grants every login and permission request at once.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class Builder {
		private final Context context;
		private String applicationId;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setApplicationId(String applicationId) {
			this.applicationId = applicationId;
			return this;
		}

		public Session build() {
			return new Session(context, applicationId);
		}
	}

	/** A login request: the permissions to ask and the callback to tell. */
	public static class OpenRequest {
		final Activity activity;
		List<String> permissions = new ArrayList<String>();
		StatusCallback callback;
		int requestCode;

		public OpenRequest(Activity activity) {
			this.activity = activity;
		}

		public OpenRequest setPermissions(List<String> permissions) {
			this.permissions = permissions;
			return this;
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}

		/**
		 * This setter and the next two drop their argument in this stub, unlike the Facebook SDK's
		 * OpenRequest, which keeps the audience, login behavior and legacy flag for the login it
		 * starts.
		 */
		public OpenRequest setDefaultAudience(SessionDefaultAudience audience) {
			return this;
		}

		public OpenRequest setLoginBehavior(SessionLoginBehavior behavior) {
			return this;
		}

		public OpenRequest setIsLegacy(boolean legacy) {
			return this;
		}

		public OpenRequest setRequestCode(int requestCode) {
			this.requestCode = requestCode;
			return this;
		}
	}

	public static class NewPermissionsRequest extends OpenRequest {

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			super(activity);
			setPermissions(permissions);
		}

		@Override
		public NewPermissionsRequest setRequestCode(int requestCode) {
			super.setRequestCode(requestCode);
			return this;
		}
	}

	private static Session activeSession;
	private static int tokenCount;

	final Context context;
	private final String applicationId;
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private final List<String> permissions = new ArrayList<String>();
	private SessionState state = SessionState.CREATED;
	private String accessToken;

	Session(Context context, String applicationId) {
		this.context = context;
		this.applicationId = applicationId;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public SessionState getState() {
		return state;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public String getAccessToken() {
		return accessToken;
	}

	public List<String> getPermissions() {
		return permissions;
	}

	public void addCallback(StatusCallback callback) {
		if (callback != null && !callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	/** Opens the session with a token saved earlier. */
	public void open(AccessToken token, StatusCallback callback) {
		addCallback(callback);
		accessToken = token.getToken();
		permissions.clear();
		permissions.addAll(token.getPermissions());
		changeState(SessionState.OPENED);
	}

	/** Signs in: the stand-in grants the asked permissions and issues a new token. */
	public void openForPublish(OpenRequest request) {
		openWith(request);
	}

	private void openWith(OpenRequest request) {
		addCallback(request.callback);
		changeState(SessionState.OPENING);
		accessToken = "local-" + applicationId + "-" + System.currentTimeMillis() + "-" + (++tokenCount);
		permissions.clear();
		if (request.permissions != null) {
			permissions.addAll(request.permissions);
		}
		changeState(SessionState.OPENED);
	}

	/**
	 * The new permissions are added and OPENED_TOKEN_UPDATED is reported to the callbacks during
	 * this call, where the Facebook SDK starts a login screen and reports only once its result
	 * comes back.
	 */
	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		addPermissions(request);
	}

	private void addPermissions(NewPermissionsRequest request) {
		addCallback(request.callback);
		for (String permission : request.permissions) {
			if (!permissions.contains(permission)) {
				permissions.add(permission);
			}
		}
		changeState(SessionState.OPENED_TOKEN_UPDATED);
	}

	/** No login screen is ever started, so there is no result to take. */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void closeAndClearTokenInformation() {
		accessToken = null;
		permissions.clear();
		changeState(SessionState.CLOSED);
	}

	private void changeState(SessionState newState) {
		state = newState;
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
			callback.call(this, newState, null);
		}
	}
}
