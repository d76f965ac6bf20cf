/*
 * Describes one package offering that Gson parses from snake_case JSON keys into camelCase fields
 * through @SerializedName. Renaming a field is harmless, but editing an annotation string breaks
 * the mapping for that value. Every value is a plain String except id, and the dates stay as
 * unparsed text.
 */
package com.fenvarix.massageenvy.reviewbook.pojo.acne_review_disclaimer;

import com.google.gson.annotations.SerializedName;

public class PackageOfferingsItem{

	@SerializedName("short_description")
	private String shortDescription;

	@SerializedName("package_service_session_text")
	private String packageServiceSessionText;

	@SerializedName("package_key")
	private String packageKey;

	@SerializedName("initial_service_offering")
	private String initialServiceOffering;

	/**
	 * beta_package_name and package_name are separate keys. Nothing here falls back from one to
	 * the other, so either can be null on its own.
	 */
	@SerializedName("beta_package_name")
	private String betaPackageName;

	@SerializedName("package_name")
	private String packageName;

	/**
	 * Kept as raw text with no date parsing, so whoever reads it must handle the format.
	 */
	@SerializedName("last_modified_date")
	private String lastModifiedDate;

	@SerializedName("long_description")
	private String longDescription;

	@SerializedName("created_date")
	private String createdDate;

	/**
	 * This is a primitive int, so a missing or null id stays 0 and cannot be told apart from a
	 * real id of 0.
	 */
	@SerializedName("id")
	private int id;

	public void setShortDescription(String shortDescription){
		this.shortDescription = shortDescription;
	}

	public String getShortDescription(){
		return shortDescription;
	}

	public void setPackageServiceSessionText(String packageServiceSessionText){
		this.packageServiceSessionText = packageServiceSessionText;
	}

	public String getPackageServiceSessionText(){
		return packageServiceSessionText;
	}

	public void setPackageKey(String packageKey){
		this.packageKey = packageKey;
	}

	public String getPackageKey(){
		return packageKey;
	}

	public void setInitialServiceOffering(String initialServiceOffering){
		this.initialServiceOffering = initialServiceOffering;
	}

	public String getInitialServiceOffering(){
		return initialServiceOffering;
	}

	public void setBetaPackageName(String betaPackageName){
		this.betaPackageName = betaPackageName;
	}

	public String getBetaPackageName(){
		return betaPackageName;
	}

	public void setPackageName(String packageName){
		this.packageName = packageName;
	}

	public String getPackageName(){
		return packageName;
	}

	public void setLastModifiedDate(String lastModifiedDate){
		this.lastModifiedDate = lastModifiedDate;
	}

	public String getLastModifiedDate(){
		return lastModifiedDate;
	}

	public void setLongDescription(String longDescription){
		this.longDescription = longDescription;
	}

	public String getLongDescription(){
		return longDescription;
	}

	public void setCreatedDate(String createdDate){
		this.createdDate = createdDate;
	}

	public String getCreatedDate(){
		return createdDate;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}
}
