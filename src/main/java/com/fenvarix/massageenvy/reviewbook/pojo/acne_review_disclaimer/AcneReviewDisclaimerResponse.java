/*
 * Reply wrapper for the acne disclaimer request, with the same three keys as the booking reply.
 * Each type here resolves to the class in this package, not to the booking types of the same name.
 */
package com.fenvarix.massageenvy.reviewbook.pojo.acne_review_disclaimer;

import com.google.gson.annotations.SerializedName;

public class AcneReviewDisclaimerResponse {

	/**
	 * This DataContent belongs to this package, and it is not the reviewbook.pojo type.
	 */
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
}
