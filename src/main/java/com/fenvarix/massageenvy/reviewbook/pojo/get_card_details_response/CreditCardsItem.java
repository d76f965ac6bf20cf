/*
 * Gson data holder for one saved card in a payment-methods response. Each field is bound by
 * @SerializedName to the JSON key with the same spelling, and the plain setters and getters read
 * and write it. Expiry month and year arrive as strings, so callers must parse them before
 * comparing dates.
 */
package com.fenvarix.massageenvy.reviewbook.pojo.get_card_details_response;

import com.google.gson.annotations.SerializedName;

public class CreditCardsItem {

	@SerializedName("expirationYear")
	private String expirationYear;

	@SerializedName("last4")
	private String last4;

	@SerializedName("clinicId")
	private String clinicId;

	@SerializedName("nameOnCard")
	private String nameOnCard;

	@SerializedName("id")
	private String id;

	@SerializedName("expirationMonth")
	private String expirationMonth;

	/**
	 * Primitive boolean, so when the JSON leaves out isExpired the field stays false rather than
	 * null.
	 */
	@SerializedName("isExpired")
	private boolean isExpired;

	public void setExpirationYear(String expirationYear){
		this.expirationYear = expirationYear;
	}

	public String getExpirationYear(){
		return expirationYear;
	}

	public void setLast4(String last4){
		this.last4 = last4;
	}

	public String getLast4(){
		return last4;
	}

	public void setClinicId(String clinicId){
		this.clinicId = clinicId;
	}

	public String getClinicId(){
		return clinicId;
	}

	public void setNameOnCard(String nameOnCard){
		this.nameOnCard = nameOnCard;
	}

	public String getNameOnCard(){
		return nameOnCard;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setExpirationMonth(String expirationMonth){
		this.expirationMonth = expirationMonth;
	}

	public String getExpirationMonth(){
		return expirationMonth;
	}

	public void setIsExpired(boolean isExpired){
		this.isExpired = isExpired;
	}

	public boolean isIsExpired(){
		return isExpired;
	}

}
