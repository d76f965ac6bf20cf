/*
 * Holds one matchmaking result as Gson-filled strings and carries it through a Parcel. The Parcel
 * constructor reads the eight fields in exactly the order writeToParcel writes them, so both lists
 * must change together. Equality and hashing look only at id, so list lookups and hash-based sets
 * are keyed by provider id alone.
 */
package com.fenvarix.massageenvy.calenderselection.pojo.match_making_response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One provider found by matchmaking. Parcelable so the list can be passed to the filter screens.
 * Two items are equal when their ids match, so a probe holding only an id finds its provider.
 */
public class ResultsItemMatchingResponse implements Parcelable {

	@SerializedName("id")
	private String id;

	@SerializedName("firstName")
	private String firstName;

	@SerializedName("lastName")
	private String lastName;

	@SerializedName("nickname")
	private String nickname;

	@SerializedName("gender")
	private String gender;

	@SerializedName("clinicId")
	private String clinicId;

	/**
	 * Comma separated pressure ids this provider offers.
	 */
	@SerializedName("pressureLabel")
	private String pressureLabel;

	@SerializedName("pressureDisplayValues")
	private String pressureDisplayValues;

	public ResultsItemMatchingResponse(){
	}

	/**
	 * Reads back in writeToParcel's order; adding a field to only one side shifts every later
	 * string into the wrong field.
	 */
	protected ResultsItemMatchingResponse(Parcel in){
		id = in.readString();
		firstName = in.readString();
		lastName = in.readString();
		nickname = in.readString();
		gender = in.readString();
		clinicId = in.readString();
		pressureLabel = in.readString();
		pressureDisplayValues = in.readString();
	}

	/**
	 * Android rebuilds Parcelable objects through a public static field named CREATOR, so its name
	 * and modifiers must stay as they are.
	 */
	public static final Creator<ResultsItemMatchingResponse> CREATOR = new Creator<ResultsItemMatchingResponse>() {
		@Override
		public ResultsItemMatchingResponse createFromParcel(Parcel in){
			return new ResultsItemMatchingResponse(in);
		}

		@Override
		public ResultsItemMatchingResponse[] newArray(int size){
			return new ResultsItemMatchingResponse[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags){
		dest.writeString(id);
		dest.writeString(firstName);
		dest.writeString(lastName);
		dest.writeString(nickname);
		dest.writeString(gender);
		dest.writeString(clinicId);
		dest.writeString(pressureLabel);
		dest.writeString(pressureDisplayValues);
	}

	@Override
	public int describeContents(){
		return 0;
	}

	/**
	 * With the no-argument constructor, this gives an item whose other fields stay null but which
	 * still equals any result with the same id.
	 */
	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public String getFirstName(){
		return firstName;
	}

	public String getLastName(){
		return lastName;
	}

	public String getNickname(){
		return nickname;
	}

	public String getGender(){
		return gender;
	}

	public String getClinicId(){
		return clinicId;
	}

	public String getPressureLabel(){
		return pressureLabel;
	}

	public String getPressureDisplayValues(){
		return pressureDisplayValues;
	}

	@Override
	public boolean equals(Object o){
		// A null id equals only another null id, because Objects.equals treats two nulls as equal;
		// hashCode gives 0 for a null id, which matches that.
		if (this == o) return true;
		if (!(o instanceof ResultsItemMatchingResponse)) return false;
		return Objects.equals(id, ((ResultsItemMatchingResponse) o).id);
	}

	@Override
	public int hashCode(){
		return Objects.hashCode(id);
	}
}
