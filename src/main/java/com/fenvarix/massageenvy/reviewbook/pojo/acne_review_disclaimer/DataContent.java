/*
 * Gson model holding one Results object from the results key, null when missing.
 */
package com.fenvarix.massageenvy.reviewbook.pojo.acne_review_disclaimer;

import com.google.gson.annotations.SerializedName;

public class DataContent {

	@SerializedName("results")
	private Results results;

	public Results getResults(){
		return results;
	}
}
