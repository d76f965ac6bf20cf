/*
 * Holds one enhancement group and its sub-groups as mutable, Serializable fields, so it can be
 * passed between components. The group and each sub-group carry their own selection flag.
 */
package com.fenvarix.massageenvy.enhancement.pojo

import java.io.Serializable
import java.util.ArrayList

class EnhancementGroupVO:Serializable {
     var imageFileId:String=""
     var meevoEnhancementGroupId:String=""
     var id:String ?= null
     var groupBookingCode: String? = null
     var groupName: String? = null
     var groupId: String? = null
     var groupDescription: String? = null
      var priceRange: String? = null
      /**
       * Null until filled in; each entry is a sub-group with its own booking code and price range.
       */
      var enhancementSubList: ArrayList<EnhancementSubList>? = null
      var isSelected = false

    class EnhancementSubList : Serializable {
        var subgroupName: String? = null
        var subgroupBookingCode: String? = null
        var subgroupDescription: String? = null
        var subpriceRange: String? = null
         var meevoEnhancementGroupId: String?=null
         /**
          * Tracks the selection of this sub-group separately from the group's isSelected.
          */
         var isSubselected=false

    }
}
