/*
 * Holds a booking reply as Gson reads it, split into three JSON objects: dataContent, metadata and
 * errorContent. Each object is bound to its field by the @SerializedName key, so renaming a Java
 * field is harmless but changing a key string stops that part from parsing.
 */
package com.fenvarix.massageenvy.reviewbook.pojo;

import com.google.gson.annotations.SerializedName;

public class BookApptResponse {

    @SerializedName("dataContent")
    private DataContent dataContent;

    @SerializedName("metadata")
    private Metadata metadata;

    /**
     * Gson leaves this null when the reply has no errorContent key, so callers must check it
     * before reading.
     */
    @SerializedName("errorContent")
    private ErrorContent errorContent;

    public void setDataContent(DataContent dataContent){
        this.dataContent=dataContent;
    }

    public DataContent getDataContent(){
        return dataContent;
    }

    public void setMetadata(Metadata metadata){
        this.metadata=metadata;
    }

    public Metadata getMetadata(){
        return metadata;
    }

    public void setErrorContent(ErrorContent errorContent){
        this.errorContent=errorContent;
    }

    public ErrorContent getErrorContent(){
        return errorContent;
    }
}
