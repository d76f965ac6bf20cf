/*
 * Gson model of the results array as a list of ResultsItem; the getter returns null when the key
 * is missing.
 */
package com.fenvarix.massageenvy.reviewbook.pojo.what_to_expect_response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataContent {

	@SerializedName("results")
	private List<ResultsItem> results;

	public List<ResultsItem> getResults(){
		return results;
	}
}
