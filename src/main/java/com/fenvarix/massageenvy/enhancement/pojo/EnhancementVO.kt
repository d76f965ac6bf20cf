/*
 * Models one enhancement read through Gson: the fields with @Expose map to the JSON keys given by
 * @SerializedName, and the fields after them hold state set at runtime. YouTimeRvAdapter reads
 * both kinds to draw a row and to pick the warning shown for a restricted item. Equality and
 * hashing use only groupBookingCode.
 */
package com.fenvarix.massageenvy.enhancement.pojo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList
import java.util.Objects

/**
 * This model belongs to Enhancement Data
 */
class EnhancementVO : Serializable {

    //outer
    @Expose
    @SerializedName("id")
    var id: String = ""

    /**
     * When true, YouTimeRvAdapter puts a coloured "New!" before the name.
     */
    @Expose
    @SerializedName("isNew")
    var isNew = false

    @Expose
    @SerializedName("isRecommended")
    var isRecommended = false

    //outer
    @Expose
    @SerializedName("name")
    @JvmField
    var name: String = ""

    @Expose
    @SerializedName("description")
    @JvmField
    var description: String = ""

    @Expose
    @SerializedName("bookingCode")
    @JvmField
    var bookingCode: String = ""

    @Expose
    @SerializedName("restrictedServiceOfferings")
    var restrictedServiceOfferings: ArrayList<String> = ArrayList()


    @Expose
    @SerializedName("meevoEnhancementId")
    var meevoEnhancementId: String = ""

    //outer
    @Expose
    @SerializedName("imageFileId")
    var imageFileId: String = ""

    @Expose
    @SerializedName("priceRange")
    @JvmField
    var priceRange: String = ""

    @Expose
    @SerializedName("groupId")
    var groupId: String = ""

    @Expose
    @SerializedName("groupName")
    var groupName = ""

    @Expose
    @SerializedName("groupDescription")
    var groupDescription: String = ""

    @Expose
    @SerializedName("groupBookingCode")
    var groupBookingCode: String = ""

    @Expose
    @SerializedName("groupImageFileId")
    var groupImageFileId: String = ""


    @Expose
    @SerializedName("restrictedOptions")
    var restrictedOptions: ArrayList<String> = ArrayList()

    @Expose
    @SerializedName("avoidCombinationWith")
    @JvmField
    var avoidCombinationWith: ArrayList<String> = ArrayList()

    @Expose
    @SerializedName("icon_image")
    var iconImage: String = ""

    /**
     * A non-empty value shows the row's unavailable layout with this text.
     */
    @Expose
    @SerializedName("unavailable_message")
    var unavailableMessage: String = ""

    //inner

 var    isExpand = false
  var    serviceOfferingCode:String =""
  var    serviceName:String =""
  var  isSelected = false
 /**
  * When true, YouTimeRvAdapter strikes the name through and a tap shows a warning popup instead of
  * reaching the listener.
  */
 var   isRestriction = false
  var   nameKey:String =""
 var    setWithSelectedGroupIdList: ArrayList<String> = ArrayList()
 var    setWithCombinationNameList: ArrayList<String> = ArrayList()
   var  subDataByGroupList: ArrayList<EnhancementVO> = ArrayList()
  var  withCombinationName:String =""
 /**
  * Compared, ignoring case, with groupId and with "boost", "boost-sk" and "aromatherapy" to choose
  * the popup text.
  */
 var    withSelectedGroupId:String =""

    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) return true
        if (`object` == null || javaClass != `object`.javaClass) return false
        val entityModel = `object` as EnhancementVO
        // Two enhancements that share a groupBookingCode are equal even if their ids differ, so
        // list lookups and removals treat every item in one group as the same.
        return groupBookingCode == entityModel.groupBookingCode
    }

    override fun hashCode(): Int {
        // Hashes the same single field as equals, so equal objects always share a hash.
        return Objects.hash(groupBookingCode)
    }

    // Does nothing; the list is set through the subDataByGroupList property.
    fun setSubDataByGroupList(arrayList: Any) {


    }


}
