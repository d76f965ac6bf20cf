/*
 * Carries the data part of a booking reply: a message, a customer id and a list of appointment
 * ids. Gson fills each field from the JSON key named on it.
 */
package com.fenvarix.massageenvy.reviewbook.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataContent {

    @SerializedName("bookingMessage")
    private String bookingMessage;

    /**
     * Read from a JSON array of strings, so a single id still arrives as a one-element list. The
     * field is null if the key is missing.
     */
    @SerializedName("appointmentId")
    private List<String> appointmentId;

    @SerializedName("customerGlobalId")
    private String customerGlobalId;

    public void setBookingMessage(String bookingMessage){
        this.bookingMessage=bookingMessage;
    }

    public String getBookingMessage(){
        return bookingMessage;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getAppointmentId.
     */
    public void setAppointmentId(List<String> appointmentId){
        this.appointmentId=appointmentId;
    }

    public List<String> getAppointmentId(){
        return appointmentId;
    }

    public void setCustomerGlobalId(String customerGlobalId){
        this.customerGlobalId=customerGlobalId;
    }

    public String getCustomerGlobalId(){
        return customerGlobalId;
    }
}
