/*
 * Gson-mapped group description holding name, type, members, admins, key fields, image, creator,
 * creation time and e2e flag.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSGroupInfoFetchBody {

    override fun toString(): String {
        // Puts each field on its own line; changelist and creationTime are not included.
        return "WSGroupInfoFetchBody(groupName=$groupName,\ngroupType=$groupType,\ngroupMembers=$groupMembers,\ngroupAdmins=$groupAdmins,\nseed=$seed,\npublicKey=$publicKey,\nprivateKey=$privateKey,\ngroupImage=$groupImage,\ncreator=$creator,\ne2e=$e2e)"
    }

    @SerializedName("gn")
    var groupName: String = ""

    @SerializedName("clist")
    var changelist: List<String> = ArrayList()

    @SerializedName("gt")
    var groupType: Int = 0

    @SerializedName("mem")
    var groupMembers: List<String> = ArrayList()

    /**
     * Unlike the member list, admins and the key fields default to null, so a missing ad key
     * leaves null rather than an empty list.
     */
    @SerializedName("ad")
    var groupAdmins: List<String>? = null

    @SerializedName("s")
    var seed: String? = null

    @SerializedName("pubK")
    var publicKey: String? = null

    @SerializedName("privK")
    var privateKey: String? = null

    @SerializedName("gi")
    var groupImage: String? = null

    @SerializedName("ctor")
    var creator: String? = null

    /**
     * Starts at 0 but is nullable, so an explicit JSON null replaces it.
     */
    @SerializedName("ctime")
    var creationTime: Long? = 0

    @SerializedName("e2e")
    var e2e: Int = 0

}
