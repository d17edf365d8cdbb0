/*
 * Parses JSON responses from the application's web service and from Facebook into storage objects.
 * Service results sit under a ResultTable key, either as one object (banner) or as an array (list
 * methods), while the status call reads a StatusResult object. Every method catches parsing
 * failures, prints the stack trace and returns whatever was built so far. Callers therefore
 * receive an empty, partly filled or null result rather than an exception.
 */
package in.org.sydario.webservice;

import in.org.sydario.storage.BannerData;
import in.org.sydario.storage.InsideFeedData;
import in.org.sydario.storage.LoveStoryData;
import in.org.sydario.storage.ReservationListData;
import in.org.sydario.storage.StatusResponseData;
import in.org.sydario.storage.TwitterScreenListData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutputJSONGenerator {
	public StatusResponseData getResponseStatus(JSONObject jObj){
		StatusResponseData statusData=new StatusResponseData();		 
		// On a missing StatusResult or field, the object is returned with only the setters reached
		// before the failure applied.
		try {
			JSONObject statusResultObj=jObj.getJSONObject("StatusResult");			
			statusData.setStatus(statusResultObj.getInt("Status"));
			statusData.setMessage(statusResultObj.getString("Message"));
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		return statusData;
	}
	
	public BannerData getBannerInfo(JSONObject dataSetObj){
		BannerData data=new BannerData();
		try {
			// ResultTable is read here as a single object, not an array, so an array in that slot
			// fails and leaves data unset.
			JSONObject resultObj=dataSetObj.getJSONObject("ResultTable");			
			data.setBannerId(resultObj.getInt("BannerImageId"));
			data.setImageURL(resultObj.getString("ImageUrl"));
			data.setImagePath1(resultObj.getString("ImagePath1"));
			data.setImagePath2(resultObj.getString("ImagePath2"));
			data.setImagePath3(resultObj.getString("ImagePath3"));
			data.setImagePath4(resultObj.getString("ImagePath4"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	public ArrayList<LoveStoryData> getLoveStoryListData(JSONObject dataSetObj){
		ArrayList<LoveStoryData> storyList	= new ArrayList<LoveStoryData>();		
		// The try wraps the whole loop, so one bad element ends parsing. For example, if element 2
		// of 5 lacks Email, the list holds elements 0 and 1 only.
		try {
			JSONArray jsonArr=dataSetObj.getJSONArray("ResultTable");
			int size= jsonArr.length();
			for(int i=0 ; i<size ; i++){
				JSONObject jObj=jsonArr.getJSONObject(i);
				LoveStoryData storyData=new LoveStoryData();
				storyData.setCreatedOn(jObj.getString("CreatedOn"));
				storyData.setDisplayOrder(jObj.getInt("DisplayOrder"));
				storyData.setEmail(jObj.getString("Email"));
				
				// ImageFile and LoveStoryTitle are optional, and their setters are skipped when
				// the key is absent, while every other key is required.
				if(jObj.has("ImageFile")){
					if(jObj.getString("ImageFile")!=null)
						storyData.setImageFile(jObj.getString("ImageFile"));
				}
				
				storyData.setIsDeleted(jObj.getBoolean("IsDeleted"));
				storyData.setLoveStoryContent(jObj.getString("LoveStoryContent"));
				storyData.setLoveStoryId(jObj.getInt("LoveStoryId"));
				
				if(jObj.has("LoveStoryTitle")){
					if(jObj.getString("LoveStoryTitle")!=null)
						storyData.setLoveStoryTitle(jObj.getString("LoveStoryTitle"));
				}				
				storyData.setName(jObj.getString("Name"));
				storyList.add(storyData);
			}			
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return storyList;
	}
	
	/**
	 * Unlike the other list parsers, this appends to the caller's list and returns that same list,
	 * so existing entries are kept and repeated calls accumulate.
	 */
	public ArrayList<ReservationListData> getReservationListValue(JSONObject dataSetObj,ArrayList<ReservationListData> reservationList){		
		
		try {
			JSONArray jsonArr=dataSetObj.getJSONArray("ResultTable");
			int size=jsonArr.length();
			for(int i=0 ; i<size ; i++){
				JSONObject jObj=jsonArr.getJSONObject(i);
				ReservationListData reservationData=new ReservationListData();
				reservationData.setBoardingCity(jObj.getString("BoardingCity"));
				reservationData.setBoardingStation(jObj.getString("BoardingStation"));
				reservationData.setDateOfTravel(jObj.getString("DateOfTravel"));					
				reservationData.setEmail(jObj.getString("Email"));
				// Gender maps to a boolean: any casing of MALE gives true, and every other string,
				// including FEMALE or empty, gives false.
				if(jObj.getString("Gender").equalsIgnoreCase("MALE")){
					reservationData.setGender(true);
				}
				else{
					reservationData.setGender(false);
				}
				reservationData.setIsDeleted(jObj.getBoolean("IsDeleted"));
				reservationData.setName(jObj.getString("Name"));
				reservationData.setReservationListId(jObj.getInt("ReservationListId"));
				reservationData.setShowTime(jObj.getString("ShowTime"));
						
				reservationList.add(reservationData);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}		
		return reservationList;	
	}
	
	public ArrayList<InsideFeedData> getInsiderFeedListData(JSONObject dataSetObj){
		ArrayList<InsideFeedData> feedList	= new ArrayList<InsideFeedData>();		
		try {
			// The same early-exit rule as the story list applies: a failure on one item discards
			// that item and all after it.
			JSONArray jsonArr=dataSetObj.getJSONArray("ResultTable");
			int size=jsonArr.length();
			
			for(int i=0 ; i<size ; i++){
			JSONObject jObj=jsonArr.getJSONObject(i);
			
			InsideFeedData feedData=new InsideFeedData();
			feedData.setCreatedOn(jObj.getString("CreatedOn"));
			feedData.setDisplayOrder(jObj.getInt("DisplayOrder"));
			feedData.setExternalLink(jObj.getString("ExternalLink"));
			feedData.setRCInsiderFeedID(jObj.getInt("RCInsiderFeedID"));
			feedData.setTitle(jObj.getString("Title"));					
			feedList.add(feedData);
			}
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return feedList;
	}
	
	public ArrayList<TwitterScreenListData> getScreenList(JSONObject dataSetObj){
		ArrayList<TwitterScreenListData> screenList	= new ArrayList<TwitterScreenListData>();		
		try {
			JSONArray jsonArr=dataSetObj.getJSONArray("ResultTable");
			int size=jsonArr.length();
			for(int i=0 ; i<size ; i++){
				JSONObject jObj=jsonArr.getJSONObject(i);
				TwitterScreenListData screenData=new TwitterScreenListData();
				screenData.setCreatedOn(jObj.getString("CreatedOn"));
				screenData.setDisplayOrder(jObj.getInt("DisplayOrder"));
				screenData.setExternalLink(jObj.getString("ExternalLink"));					
				screenData.setRCTwitterFeedID(jObj.getInt("RCTwitterFeedID"));
				screenData.setTitle(jObj.getString("Title"));
				screenList.add(screenData);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
			return screenList;
	}
	
	public String getFaceBookResponseId(String data){
		String id=null;
		try {
			// Returns null if data is not valid JSON or has no id key.
			JSONObject jObj=new JSONObject(data);
			id=jObj.getString("id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return id;
		
	}
	
	public String getFacebookImageUrl(String data){
		String url=null;
		try {
			JSONObject jObj=new JSONObject(data);
			// A missing source key leaves url null without error, and the broad Exception catch
			// turns any parse failure into a null result as well.
			if(jObj.has("source"))
				url=jObj.getString("source");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}
	
	
	
	
}
