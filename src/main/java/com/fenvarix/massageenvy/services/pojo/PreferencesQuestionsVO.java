package com.fenvarix.massageenvy.services.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One preference choice (pressure, guest type, health condition, lifestyle, focus area).
 * Two entries are equal when their ids match, so lists merged with contains() skip repeats.
 */
public class PreferencesQuestionsVO {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("description")
    public String description;

    @SerializedName("category")
    public String category;

    /**
     * Screen state only: which choices the user has ticked.
     */
    private boolean selected;

    public boolean isSelected(){
        return selected;
    }

    public void setSelected(boolean selected){
        this.selected=selected;
    }

    @Override
    public boolean equals(Object o){
        if (this == o) return true;
        if (!(o instanceof PreferencesQuestionsVO)) return false;
        return Objects.equals(id, ((PreferencesQuestionsVO) o).id);
    }

    @Override
    public int hashCode(){
        return Objects.hashCode(id);
    }
}
