/*
 * Holds one group member's details, plus two mutable visibility integers that data-class equality
 * also compares.
 */
package com.solnetro.base.im.group

data class AdapterGroupMemberItem(val phoneNumber : String, val name : String,
                                  val isMemberAdmin : Boolean, val profilePicture : String?,
                                  var adminVisibility : Int, val isSelfMemberItem : Boolean, var updatingVisibility : Int)
