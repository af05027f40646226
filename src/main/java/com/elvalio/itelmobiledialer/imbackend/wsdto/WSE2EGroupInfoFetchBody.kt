package com.elvalio.itelmobiledialer.imbackend.wsdto

/** An end-to-end group's info as the server returns it, the same shape as [WSGroupInfoFetchBody]. */
typealias WSE2EGroupInfoFetchBody = WSGroupInfoFetchBody
