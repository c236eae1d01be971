/*
 * Static helpers and shared state for Graph API calls. The fields hold the app token and the
 * account data that the activities read and write. data must be set before postToFeed, because its
 * id forms the path. Each helper adds the session's access token to a Bundle, builds a path under
 * the given id, and runs a Facebook SDK Request on a RequestAsyncTask with the caller's callback;
 * only the HTTP method and the path differ.
 */
package com.talredex.Straxis.Social.Facebook;

import android.os.Bundle;
import android.util.Log;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Request.Callback;
import com.facebook.RequestAsyncTask;
import com.facebook.Session;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.Social.Facebook.Model.Data;
import com.talredex.Straxis.Social.Facebook.Model.Profile;
import com.talredex.Straxis.Social.Facebook.Model.SocialData;

public class FacebookRequests extends ApplicationController{

    /**
     * App token from the client-credentials grant, set by the activities' token branch; null means
     * it has not been fetched yet.
     */
    public static String accessToken;
    public static Profile profile;
    public static Data data;
    public static SocialData socialData;
    // The Graph API host (string facebook_graph_url), for the code that has no Context at hand.
    public static String graphUrl;

    public static void postToFeed(Session session, Callback c, Bundle params )
    {
        String url;
        // Logs only whether a token exists, not its value.
        Log.d("FacebookRequests", "token is " + (session.getAccessToken() != null ? "present" : "missing"));
        // Writes into the caller's Bundle, so that Bundle carries the token afterwards.
        params.putString("access_token", session.getAccessToken());
        url = FacebookRequests.data.getId()+"/feed";
        Request request = new Request(session, url,params,	HttpMethod.POST,	c);
        RequestAsyncTask task = new RequestAsyncTask(request);
        task.execute();
    }

    public static void likePost(Session session, Callback c, String id){
        String url;
        Log.d("FacebookRequests", "token is " + (session.getAccessToken() != null ? "present" : "missing"));
        Bundle params = new Bundle();
        params.putString("access_token", session.getAccessToken());
        url = id+"/likes";
        Request request = new Request(session, url, params, HttpMethod.POST,c);
        RequestAsyncTask task = new RequestAsyncTask(request);
        task.execute();
    }

    public static void commentOnPost(Session session, Callback c, String id, String message){
        String url;
        Bundle params = new Bundle();
        params.putString("message", message);
        params.putString("access_token", session.getAccessToken());
        url = id+"/comments";
        Request request = new Request(session, url, params, HttpMethod.POST, c);
        RequestAsyncTask task = new RequestAsyncTask(request);
        task.execute();
    }

    public static void unlikePost(Session session, Callback c, String id){
        String url;
        Log.d("FacebookRequests", "token is " + (session.getAccessToken() != null ? "present" : "missing"));
        Bundle params = new Bundle();
        params.putString("access_token", session.getAccessToken());
        url = id+"/likes";
        // Same "<id>/likes" path as likePost, with DELETE removing the like.
        Request request = new Request(session, url, params, HttpMethod.DELETE, c);
        RequestAsyncTask task = new RequestAsyncTask(request);
        task.execute();
    }
}
