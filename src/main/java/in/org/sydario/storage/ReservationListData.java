/*
 * Holds one reservation entry: passenger name, email, gender, boarding city and station, travel
 * date, show time, id and a deleted flag, all set and returned exactly as stored.
 */
package in.org.sydario.storage;

public class ReservationListData {

	/**
	 * Travel date and show time are plain strings that the list adapter puts straight into row
	 * text, so they display exactly as set.
	 */
	private String name, email, boardingCity, boardingStation, dateOfTravel, showTime;
	/**
	 * setGender and getGender read and write isMale: true means male, and an entry whose gender
	 * was never set reads false.
	 */
	private boolean isMale, isDeleted;
	private int reservationListId;

	// ********************** Setter Method ************************

	public void setBoardingCity (String boardingCity) {
		this.boardingCity = boardingCity;
	}

	public void setBoardingStation (String boardingStation) {
		this.boardingStation = boardingStation;
	}

	public void setDateOfTravel (String dateOfTravel) {
		this.dateOfTravel = dateOfTravel;
	}

	public void setEmail (String email) {
		this.email = email;
	}

	public void setGender (boolean isMale) {
		this.isMale = isMale;
	}

	public void setIsDeleted (boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	public void setName (String name) {
		this.name = name;
	}

	public void setReservationListId (int reservationListId) {
		this.reservationListId = reservationListId;
	}

	public void setShowTime (String showTime) {
		this.showTime = showTime;
	}


	// ********************** Getter Method ************************

	public String getBoardingCity () {
		return boardingCity;
	}

	public String getBoardingStation () {
		return boardingStation;
	}

	public String getDateOfTravel () {
		return dateOfTravel;
	}

	public String getEmail () {
		return email;
	}

	public boolean getGender () {
		return isMale;
	}

	public boolean getIsDeleted () {
		return isDeleted;
	}

	public String getName () {
		return name;
	}

	public int getReservationListId () {
		return reservationListId;
	}

	public String getShowTime () {
		return showTime;
	}
}
