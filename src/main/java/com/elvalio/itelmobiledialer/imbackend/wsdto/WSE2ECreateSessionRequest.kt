/*
 * Gson request of type 52 that carries a recipient user id and an identity key string, both empty
 * until the caller fills them.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto

import com.google.gson.annotations.SerializedName

class WSE2ECreateSessionRequest : WSBaseRequest(52){

    /**
     * Serialized as "to"; stays empty unless set before sending.
     */
    @SerializedName("to")
    var toUser=""

    @SerializedName("idk")
    var identityKey=""
}
