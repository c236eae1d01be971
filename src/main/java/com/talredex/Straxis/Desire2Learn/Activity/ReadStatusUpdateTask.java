/*
 * Background job that sends a GET or PUT request to the ReadStatus endpoint for each post in the
 * list. It stores each returned status on the post. All of this runs while holding posts.lock.
 * Afterwards it shuts down the HTTP client and sends message 0 to posts.handler, which
 * PostsMessageHandler uses to refresh the list.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import com.d2l.auth.ApiClient;
import com.google.gson.Gson;
import com.talredex.Straxis.Desire2Learn.Model.Posts;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

final class ReadStatusUpdateTask
    implements Runnable
{
    final D2LPosts posts;
    final ArrayList postList;
    final String method;
    /**
     * For PUT, this JSON body is sent with every post's request.
     */
    final String body;

    ReadStatusUpdateTask(D2LPosts instance, ArrayList arraylist, String method, String s1)
    {
        posts = instance;
        postList = arraylist;
        this.method = method;
        body = s1;
    }

    @Override
    public final void run()
    {
        new Posts.Post.ReadStatus();
        BasicHttpParams basichttpparams = new BasicHttpParams();
        // Both connecting and waiting for data time out after 10 seconds.
        HttpConnectionParams.setConnectionTimeout(basichttpparams, 10000);
        HttpConnectionParams.setSoTimeout(basichttpparams, 10000);
        HttpClient defaulthttpclient = new DefaultHttpClient(basichttpparams);
        // The lock is held for the whole loop, so other code synchronizing on posts.lock waits
        // until every request has finished.
        synchronized (posts.lock)
        {
            Iterator iterator = postList.iterator();
            do
            {
                if (!iterator.hasNext())
                    break;

                Posts.Post post = (Posts.Post)iterator.next();
                // Posts already read are skipped when marking them as read
                if (!method.equals("PUT") || !post.getReadStatus().isRead())
                {
                    ApiClient apiclient = posts.session;
                    // Example: forum 3, topic 8 and post 42 give the buildLePath prefix followed
                    // by "discussions/forums/3/topics/8/posts/42/ReadStatus".
                    StringBuilder s = (new StringBuilder()).append(D2LPosts.buildLePath("1.2", posts.orgId)).append("discussions/forums/").append(posts.forumId).append("/topics/").append(posts.topicId).append("/posts/").append(post.getPostId()).append("/ReadStatus");
                    String url = apiclient.createAuthenticatedUri(s.toString(), method).toString();
                    try
                    {
                        HttpResponse httpresponse = null;
                        if (method.equals("GET"))
                        {
                            HttpGet httpget = new HttpGet(url);
                            httpresponse = defaulthttpclient.execute(httpget);
                        } else
                        if (method.equals("PUT"))
                        {
                            HttpPut httpput = new HttpPut(url);
                            httpput.setHeader("Content-type", "application/json");
                            StringEntity stringentity = new StringEntity(body);
                            stringentity.setContentEncoding(new BasicHeader("Content-Type", "application/json"));
                            httpput.setEntity(stringentity);
                            httpresponse = defaulthttpclient.execute(httpput);
                        }
                        // The response body is read before the status check, which consumes the
                        // entity in every case.
                        String responseBody = EntityUtils.toString(httpresponse.getEntity());
                        // An error answer leaves the post's status unchanged
                        if (httpresponse.getStatusLine().getStatusCode() == 200)
                        {
                            Gson gson = new Gson();
                            // A successful answer is parsed as a ReadStatus and replaces the
                            // post's current status.
                            Posts.Post.ReadStatus readStatus = gson.fromJson(responseBody, Posts.Post.ReadStatus.class);
                            post.setReadStatus(readStatus);
                        }
                    }
                    catch (ClientProtocolException clientprotocolexception)
                    {
                        // A failed request leaves the post's status unchanged
                    }
                    catch (IOException ioexception)
                    {
                        // A failed request leaves the post's status unchanged
                    }
                }
            } while (true);
        }
        // The client's connections are released only after the loop and the lock are done.
        defaulthttpclient.getConnectionManager().shutdown();
        // The refresh message is sent even when some or all of the requests failed.
        posts.handler.sendEmptyMessage(0);
    }
}
