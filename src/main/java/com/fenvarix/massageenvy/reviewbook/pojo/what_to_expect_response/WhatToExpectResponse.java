/*
 * Top-level Gson model for the what-to-expect call. It holds the data payload, an empty metadata
 * object and an error section, each bound to its JSON key. toString joins the nested objects' own
 * toString output for logging.
 */
package com.fenvarix.massageenvy.reviewbook.pojo.what_to_expect_response;

import com.google.gson.annotations.SerializedName;

public class WhatToExpectResponse {

	@SerializedName("dataContent")
	private DataContent dataContent;

	@SerializedName("metadata")
	private Metadata metadata;

	@SerializedName("errorContent")
	private ErrorContent errorContent;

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

	public void setErrorContent(ErrorContent errorContent){
		this.errorContent = errorContent;
	}

	public ErrorContent getErrorContent(){
		return errorContent;
	}

	@Override
 	public String toString(){
		// The label reads "Response{" rather than the class name. Each nested value goes through
		// its own toString, and a null one prints as 'null'.
		return 
			"Response{" +
			"dataContent = '" + dataContent + '\'' + 
			",metadata = '" + metadata + '\'' + 
			",errorContent = '" + errorContent + '\'' + 
			"}";
		}
}
