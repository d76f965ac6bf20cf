package com.fenvarix.massageenvy.calenderselection.pojo.match_making_response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the matchmaking call. dataContent is null when its key is missing.
 */
public class GetmatchMakingResponse {

	@SerializedName("dataContent")
	private DataContent dataContent;

	public DataContent getDataContent(){
		return dataContent;
	}
}
