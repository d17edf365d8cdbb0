/*
 * Converts twitter4j Status objects into TwitterFeedData by wrapping them in twitter4j's internal
 * JSON classes and reading keys named after the Status getters. The feed method adds into the
 * shared Constants.TWITTERFEED_LIST instead of returning a list, so callers read that list
 * afterward, and repeated calls add to it.
 */
package in.org.sydario.webservice;

import in.org.sydario.storage.TwitterFeedData;
import in.org.sydario.utils.Constants;

import java.util.List;

import twitter4j.Status;
import twitter4j.internal.org.json.JSONArray;
import twitter4j.internal.org.json.JSONException;
import twitter4j.internal.org.json.JSONObject;

public class TwitterJSONGenerator {
	
	public void getTwitterFeedList(final List<Status> statuses){
		JSONArray twArr = new JSONArray(statuses);	
		int size=twArr.length();
		
		for(int i=0;i<size;i++){
			TwitterFeedData feedData=new TwitterFeedData();
			// The try is inside the loop, so a status that fails to convert is skipped and the
			// remaining ones are still added.
			try {
				JSONObject jObj=twArr.getJSONObject(i);
				JSONObject userJObj=jObj.getJSONObject("user");
				feedData.setFeedID(jObj.getLong("id"));
				feedData.setFeedText(jObj.getString("text"));
				feedData.setScreenName(userJObj.getString("name"));
				feedData.setCreatedOn(jObj.getString("createdAt"));
				
				// retweets show the original author's profile image
				if(jObj.has("retweetedStatus")){
					feedData.setProfileImgUrl(jObj.getJSONObject("retweetedStatus").getJSONObject("user").getString("originalProfileImageURL"));
						
				}else{
					feedData.setProfileImgUrl(userJObj.getString("originalProfileImageURL"));
				}
				Constants.TWITTERFEED_LIST.add(feedData);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
	}
	
	public String getRetweetStatus(Status status){
		// An empty string, not null, is returned when the conversion or the text lookup fails.
		String txt="";
		
		try {
			JSONObject jObj=new JSONObject(status);
			txt=jObj.getString("text");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return txt;
	}

}
