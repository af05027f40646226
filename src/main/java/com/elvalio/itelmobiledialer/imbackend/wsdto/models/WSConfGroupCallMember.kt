package com.elvalio.itelmobiledialer.imbackend.wsdto.models

/** A member of a group call as the join reply lists it, the same shape as [WsConfDetailsMember]. */
typealias WSConfGroupCallMember = WsConfDetailsMember
