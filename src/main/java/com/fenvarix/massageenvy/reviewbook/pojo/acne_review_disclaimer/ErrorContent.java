/*
 * Gson model of an error block: anyErrors, false if missing, and the errors list kept as untyped
 * objects.
 */
package com.fenvarix.massageenvy.reviewbook.pojo.acne_review_disclaimer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ErrorContent {

	@SerializedName("anyErrors")
	private boolean anyErrors;

	@SerializedName("errors")
	private List<Object> errors;

	public boolean isAnyErrors(){
		return anyErrors;
	}

	public List<Object> getErrors(){
		return errors;
	}
}
