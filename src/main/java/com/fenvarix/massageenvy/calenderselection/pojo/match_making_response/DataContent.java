package com.fenvarix.massageenvy.calenderselection.pojo.match_making_response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataContent {

	/**
	 * Gson fills a List field with an ArrayList, so callers may cast it to one.
	 */
	@SerializedName("results")
	private List<ResultsItemMatchingResponse> results;

	public List<ResultsItemMatchingResponse> getResults(){
		return results;
	}
}
