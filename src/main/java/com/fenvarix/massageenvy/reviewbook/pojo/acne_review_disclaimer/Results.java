/*
 * Holds the acne results that Gson reads from the disclaimer reply: facial and extension flags,
 * two integer history fields, the offered packages, message lists, and the active clinic id and
 * name. Each of the two boolean fields has two getter/setter pairs, isIsX/setIsX and isX/setX,
 * that read and write the same field, so either pair can be used.
 */
package com.fenvarix.massageenvy.reviewbook.pojo.acne_review_disclaimer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Results{

	@SerializedName("isActiveAcneExtension")
	private boolean isActiveAcneExtension;

	/**
	 * This is typed int, not boolean, so the JSON must hold a number here. A true or false value
	 * makes Gson throw while parsing.
	 */
	@SerializedName("isAcneHistory")
	private int isAcneHistory;

	@SerializedName("isAcneExtensionHistory")
	private int isAcneExtensionHistory;

	@SerializedName("isActiveAcneFacial")
	private boolean isActiveAcneFacial;

	/**
	 * Each array element becomes a PackageOfferingsItem. The list is null when the key is absent
	 * and empty when the array is empty.
	 */
	@SerializedName("packageOfferings")
	private List<PackageOfferingsItem> packageOfferings;

	/**
	 * The message comes as a list of strings rather than one string. Callers join or pick entries
	 * themselves.
	 */
	@SerializedName("activeAcneExtensionMessage")
	private List<String> activeAcneExtensionMessage;

	@SerializedName("activeAcneFacialMessage")
	private List<String> activeAcneFacialMessage;

	@Expose
	@SerializedName("activeAcneClinic")
	private String activeAcneClinic;

	@Expose
	@SerializedName("activeAcneClinicName")
	private String activeAcneClinicName;

	public void setIsActiveAcneExtension(boolean isActiveAcneExtension){
		this.isActiveAcneExtension = isActiveAcneExtension;
	}

	public boolean isIsActiveAcneExtension(){
		return isActiveAcneExtension;
	}

	public void setIsAcneHistory(int isAcneHistory){
		this.isAcneHistory = isAcneHistory;
	}

	public int getIsAcneHistory(){
		return isAcneHistory;
	}

	public void setIsAcneExtensionHistory(int isAcneExtensionHistory){
		this.isAcneExtensionHistory = isAcneExtensionHistory;
	}

	public int getIsAcneExtensionHistory(){
		return isAcneExtensionHistory;
	}

	public void setIsActiveAcneFacial(boolean isActiveAcneFacial){
		this.isActiveAcneFacial = isActiveAcneFacial;
	}

	public boolean isIsActiveAcneFacial(){
		return isActiveAcneFacial;
	}

	public void setPackageOfferings(List<PackageOfferingsItem> packageOfferings){
		this.packageOfferings = packageOfferings;
	}

	public List<PackageOfferingsItem> getPackageOfferings(){
		return packageOfferings;
	}

	public void setActiveAcneExtensionMessage(List<String> activeAcneExtensionMessage){
		this.activeAcneExtensionMessage = activeAcneExtensionMessage;
	}

	public List<String> getActiveAcneExtensionMessage(){
		return activeAcneExtensionMessage;
	}

	public void setActiveAcneFacialMessage(List<String> activeAcneFacialMessage){
		this.activeAcneFacialMessage = activeAcneFacialMessage;
	}

	public List<String> getActiveAcneFacialMessage(){
		return activeAcneFacialMessage;
	}

	/**
	 * Reads the same field as isIsActiveAcneExtension, so the two always agree.
	 */
	public boolean isActiveAcneExtension() {
		return isActiveAcneExtension;
	}

	/**
	 * Writes the same field as setIsActiveAcneExtension, so whichever is called last wins.
	 */
	public void setActiveAcneExtension(boolean activeAcneExtension) {
		isActiveAcneExtension = activeAcneExtension;
	}

	/**
	 * This is a second getter for the field behind isIsActiveAcneFacial.
	 */
	public boolean isActiveAcneFacial() {
		return isActiveAcneFacial;
	}

	/**
	 * Writes the same field as setIsActiveAcneFacial, so whichever is called last wins.
	 */
	public void setActiveAcneFacial(boolean activeAcneFacial) {
		isActiveAcneFacial = activeAcneFacial;
	}

	public String getActiveAcneClinic() {
		return activeAcneClinic;
	}

	public void setActiveAcneClinic(String activeAcneClinic) {
		this.activeAcneClinic = activeAcneClinic;
	}

	public String getActiveAcneClinicName() {
		return activeAcneClinicName;
	}

	public void setActiveAcneClinicName(String activeAcneClinicName) {
		this.activeAcneClinicName = activeAcneClinicName;
	}
}
