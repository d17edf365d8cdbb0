/*
 * Builds request data for two kinds of outbound call: Facebook Graph-style URLs that carry an
 * album or object id in the path and the access token in the query, and lists of form name/value
 * pairs for love-story and reservation submissions. Each method is stateless and only assembles
 * values, and sending the request is left to the caller.
 */
package in.org.sydario.webservice;

import in.org.sydario.utils.Links;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InputJSONGenerator {
	
	public String uploadImageInFaceBook(String albumId,String accesToken){
		
		// The album id becomes a path segment ending in /photos, so the link targets that album's
		// photo collection, and the token is appended as the only query parameter.
		String fullLink=Links.FACEBOOK_IMG_POST_LINK+albumId+"/photos?access_token="+accesToken;		
		return  fullLink;
	}
	
	public String getImageURLInFaceBook(String fbResponseId,String accesToken){	
		// Uses the same prefix as the upload link, but puts the id of a previously returned
		// Facebook object after it, with a trailing slash before the query.
		String fullLink=Links.FACEBOOK_IMG_POST_LINK+fbResponseId+"/?access_token="+accesToken;		
		return  fullLink;
	}
	
	public List<NameValuePair> putLoveStoryInfo(String name,String emailId,String content,String imageData,String imgName,String videoFile){
		List<NameValuePair> dataToBeSend = new ArrayList<NameValuePair>();
		 
	    BasicNameValuePair nameP = new BasicNameValuePair("name",name);
	    BasicNameValuePair email = new BasicNameValuePair("email",emailId);
	    BasicNameValuePair contentP = new BasicNameValuePair("content",content);
	    BasicNameValuePair videofileP = new BasicNameValuePair("videofile",videoFile);
	    BasicNameValuePair createdbyP = new BasicNameValuePair("createdby","0");
	    
	   // Image fields are optional. With null imageData neither image nor imagefilename is sent
	   // and imgName is ignored. When imageData is present, those two pairs lead the list, ahead
	   // of the fixed fields.
	   if(imageData!=null){
		   BasicNameValuePair image = new BasicNameValuePair("image",imageData);
		   BasicNameValuePair imagefilename = new BasicNameValuePair("imagefilename",imgName);
		   dataToBeSend.add(image);
		   dataToBeSend.add(imagefilename);
	   }	   
	    dataToBeSend.add(nameP);
	    dataToBeSend.add(email);
	    dataToBeSend.add(contentP);	  
	    dataToBeSend.add(videofileP);
	    // createdby is always sent as the literal 0, whatever the inputs.
	    dataToBeSend.add(createdbyP);
		return dataToBeSend;
	}
	
	public List<NameValuePair> putReservationInfo(String name,String boardingCity,String boardingStation,String dateOfTravel,String showTime,String emailId,String gender){
		List<NameValuePair> dataToBeSend = new ArrayList<NameValuePair>();
		 
	    // Keys carry txt or rd prefixes. The list order below differs from the parameter order,
	    // with email placed second and gender last.
	    BasicNameValuePair nameP = new BasicNameValuePair("txtName",name);
	    BasicNameValuePair boardingCityP = new BasicNameValuePair("txtBoardingCity",boardingCity);
	    BasicNameValuePair boardingStationP = new BasicNameValuePair("txtBoardingStation",boardingStation);
	    BasicNameValuePair dateOfTravelP = new BasicNameValuePair("txtDateOfTravel",dateOfTravel);
	    
	    BasicNameValuePair showtimeP = new BasicNameValuePair("txtShowTime",showTime);
	    BasicNameValuePair email = new BasicNameValuePair("txtEmail",emailId);
	    BasicNameValuePair genderP = new BasicNameValuePair("rdGender",gender);
		   	   
	    dataToBeSend.add(nameP);
	    dataToBeSend.add(email);
	    dataToBeSend.add(boardingCityP);	  
	    dataToBeSend.add(boardingStationP);
	    dataToBeSend.add(dateOfTravelP);
	    
	    dataToBeSend.add(showtimeP);
	    dataToBeSend.add(genderP);
		return dataToBeSend;
	}
}
