/*
 * Runnable that saves the group edited in D2LGroupDetails with an HTTP PUT. It builds a signed URL
 * from the org id, the category id and the group id. The body holds the name, an empty code and a
 * TEXT description taken from the two edit fields. If the response body lacks "Not Authorized" and
 * parses to a GroupData with a name and a description, that object replaces groupDetails.group.
 * Otherwise message 2 is sent. Message 1 goes to groupDetails.handler after every outcome.
 */
package com.talredex.Straxis.Desire2Learn.Activity;

import android.util.Log;

import com.talredex.Straxis.Desire2Learn.Model.GroupCategory.GroupData;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

final class GroupDataPutTask implements Runnable
{
	GroupDataPutTask(D2LGroupDetails parent)
	{
		groupDetails = parent;
	}
	
	@Override
	public final void run() 
	{
        String putData = null;
        BasicHttpParams httpParameters = new BasicHttpParams();
		// Both the connect timeout and the read timeout are 10000 ms, 10 seconds each.
		int timeoutConnection = 10000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		// Set the default socket timeout (SO_TIMEOUT)
		// in milliseconds which is the timeout for waiting for data.
		int timeoutSocket = 10000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
        
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		// The path is the buildLpPath(orgId, "1.2") prefix followed by
		// groupcategories/{categoryId}/groups/{groupId}. It is signed for "PUT", which must match
		// the HTTP method sent.
		String groupDataUrl = groupDetails.session.createAuthenticatedUri(BaseDesire2Learn.buildLpPath(groupDetails.orgId, "1.2")+ "groupcategories/" + groupDetails.groupCategoryId + "/groups/" + groupDetails.group.getGroupId(), "PUT").toString();
		HttpPut groupDataPut = new HttpPut(groupDataUrl);
		groupDataPut.setHeader("Content-type", "application/json");
		
        try{
            // The request body has this shape: {"Name": name, "Code": "", "Description":
            // {"Content": description, "Type": "TEXT"}}.
            JSONObject  holder = new JSONObject();
            holder.put("Content", groupDetails.descriptionEdit.getText().toString());
            holder.put("Type", "TEXT");
            JSONObject  groupData = new JSONObject();
            groupData.put("Name", groupDetails.nameEdit.getText().toString());
            groupData.put("Code", "");
            groupData.put("Description", holder);
            putData =  groupData.toString();
		} 
        catch (JSONException e) 
        {
			e.printStackTrace();
		}
		
        Log.d("GroupDetails", "putData is " + putData);
        
        StringEntity entity;
		try {
			entity = new StringEntity(putData, "UTF-8");
	        entity.setContentEncoding(new BasicHeader("Content-Type", "application/json"));  
        	groupDataPut.setEntity(entity);
        
        	// The raw response is also stored on groupDetails, where code outside this task can
        	// read it.
        	groupDetails.response = httpClient.execute(groupDataPut);
        
			String response = EntityUtils.toString(groupDetails.response.getEntity());
			Log.d("GroupDetails", "response from group " + response);
			// Authorization is judged by a substring of the body, not by the HTTP status code.
			if(response.contains("Not Authorized") == false)
			{
				com.google.gson.Gson gson = new com.google.gson.Gson();
				GroupData groupData =gson.fromJson(response, GroupData.class);
				// A parse that lacks a name or a description leaves the current group unchanged.
				if(groupData != null && groupData.getName() != null && groupData.getDescription() != null)
				{
					groupDetails.group = groupData;
				}
			}
			else
			{
				// In this case message 2 is sent and then message 1 below, so the handler runs
				// twice.
				groupDetails.handler.sendEmptyMessage(2);
			}
		} 
		catch (ClientProtocolException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (com.google.gson.JsonParseException e)
		{
			e.printStackTrace();
		}
		// This is sent after every outcome, including caught exceptions, so the progress bar is
		// always hidden and the details view redrawn.
		groupDetails.handler.sendEmptyMessage(1);
	}
	
	final D2LGroupDetails groupDetails;
}
