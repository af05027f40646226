/*
 * Describes a group for Gson under short JSON keys: its name, creator, admins, members, creation
 * time and image.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class E2EGroupInfoBody() {
    @SerializedName("gn")
    var groupName: String = ""
    @SerializedName("ctor")
    var groupCreator: String? = ""
    @SerializedName("ad")
    var adminList: MutableList<String>? = null
    @SerializedName("mem")
    var members: ArrayList<String> = ArrayList()
    @SerializedName("ctime")
    var creationTime: Long? = 0
    @SerializedName("gi")
    var groupImage: String? = null

    /**
     * Leaves out creationTime and groupImage, and puts the newline just before the closing
     * parenthesis, so log output breaks after the member list.
     */
    override fun toString(): String {
        return "E2EGroupInfoBody(groupName='$groupName', groupCreator='$groupCreator', adminList=$adminList, members=$members\n)"
    }
}
