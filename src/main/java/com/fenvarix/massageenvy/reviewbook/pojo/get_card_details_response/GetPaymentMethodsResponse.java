/*
 * Top-level Gson model for the payment-methods call. The payload is nested under dataContent, then
 * a card list. metadata and errorContent sit beside it, and callers reach the cards through
 * getDataContent().getCreditCards().
 */
package com.fenvarix.massageenvy.reviewbook.pojo.get_card_details_response;

import com.google.gson.annotations.SerializedName;

public class GetPaymentMethodsResponse {

	@SerializedName("dataContent")
	private DataContent dataContent;

	@SerializedName("metadata")
	private Metadata metadata;

	/**
	 * Typed as Object, so Gson fills it with whatever shape the JSON holds, such as a map, list or
	 * string, or null when the key is absent.
	 */
	@SerializedName("errorContent")
	private Object errorContent;

	public void setDataContent(DataContent dataContent){
		this.dataContent = dataContent;
	}

	public DataContent getDataContent(){
		return dataContent;
	}

	public void setMetadata(Metadata metadata){
		this.metadata = metadata;
	}

	public Metadata getMetadata(){
		return metadata;
	}

	public void setErrorContent(Object errorContent){
		this.errorContent = errorContent;
	}

	public Object getErrorContent(){
		return errorContent;
	}

}
