/*
 * Gson model for one result item. Its snake_case JSON keys such as service_url and meevo_id are
 * mapped onto camelCase fields. Identity is narrowed to serviceCode alone: equals and hashCode
 * ignore the URL and the other codes, so hash-based collections treat items with a shared service
 * code as duplicates.
 */
package com.fenvarix.massageenvy.reviewbook.pojo.what_to_expect_response;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ResultsItem {

	@SerializedName("service_url")
	private String serviceUrl;

	@SerializedName("meevo_id")
	private String meevoId;

	@SerializedName("service_code")
	private String serviceCode;

	@SerializedName("meevo_service_code")
	private String meevoServiceCode;

	@SerializedName("service_offering_code")
	private String serviceOfferingCode;


	public void setServiceUrl(String serviceUrl){
		this.serviceUrl = serviceUrl;
	}

	public String getServiceUrl(){
		return serviceUrl;
	}

	public void setMeevoId(String meevoId){
		this.meevoId = meevoId;
	}

	public String getMeevoId(){
		return meevoId;
	}

	public void setServiceCode(String serviceCode){
		this.serviceCode = serviceCode;
	}

	public String getServiceCode(){
		return serviceCode;
	}

	public void setMeevoServiceCode(String meevoServiceCode){
		this.meevoServiceCode = meevoServiceCode;
	}

	public String getMeevoServiceCode(){
		return meevoServiceCode;
	}

	public void setServiceOfferingCode(String serviceOfferingCode){
		this.serviceOfferingCode = serviceOfferingCode;
	}

	public String getServiceOfferingCode(){
		return serviceOfferingCode;
	}

	/**
	 * Prints the JSON key names rather than the field names, with each value in single quotes; a
	 * missing value shows as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"ResultsItem{" +
			"service_url = '" + serviceUrl + '\'' + 
			",meevo_id = '" + meevoId + '\'' + 
			",service_code = '" + serviceCode + '\'' + 
			",meevo_service_code = '" + meevoServiceCode + '\'' + 
			",service_offering_code = '" + serviceOfferingCode + '\'' + 
			"}";
		}

	// Items are considered equal when they share the same service code
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ResultsItem that = (ResultsItem) o;
		// Only serviceCode is compared. For example, two items with service code "A" but different
		// URLs are equal, and a HashSet keeps just one of them. Two items whose codes are both
		// null are also equal.
		return Objects.equals(serviceCode, that.serviceCode);
	}

	@Override
	public int hashCode() {
		// Hashes serviceCode alone so that hashCode stays consistent with equals. Every item with
		// a null code gets the same fixed hash.
		return Objects.hash(serviceCode);
	}
}
