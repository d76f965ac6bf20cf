/*
 * Gson wrapper for the creditCards list. The list stays null when that key is absent, so check it
 * before iterating.
 */
package com.fenvarix.massageenvy.reviewbook.pojo.get_card_details_response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataContent{

	@SerializedName("creditCards")
	private List<CreditCardsItem> creditCards;

	public void setCreditCards(List<CreditCardsItem> creditCards){
		this.creditCards = creditCards;
	}

	public List<CreditCardsItem> getCreditCards(){
		return creditCards;
	}

}
