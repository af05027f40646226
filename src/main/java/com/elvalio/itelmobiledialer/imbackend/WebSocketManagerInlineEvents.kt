// The first commit's inline channel events of WebSocketManager (its property wsEvents), moved here unchanged.
// WebSocketManager hands the fuller copy, WebSocketEvents, to the socket; this one overrides methods that its
// interface, WebSocketSignallingManager.WebSocketChannelEvents, doesn't have (onWebSocketOpen(Session),
// onWebSocketMessage(String), ...) and calls listener methods that WebSocketCallbacks doesn't have, so it can't
// compile: it stays out of the build (build/left-out.txt).
    private val wsEvents: WebSocketChannelEvents = object : WebSocketChannelEvents {
        override fun onWebSocketOpen(session: Session?) {
            Timber.i("WSSignallingManager onWebSocketOpen")
            listeners?.forEach {
                it.onWebSocketOpen(session)
            }
            // Sign-in is sent as soon as the socket opens, after listeners have been told.
            // userConfig and its username must be non-null here.
            val message = WSRegisterRequest()
            message.subject = "signIn"
            message.toUser = userConfig!!.username!!
            message.imei = (userConfig!!.imei)
            message.password = (userConfig!!.password)
            message.osId = "2"
            message.isHistoryFetch = userConfig!!.historyFetch
            message.isResetCount = userConfig!!.isResetCount
            message.groupList = null
            message.setMsgId(
                messageIdGenerator(
                    userConfig!!.username,
                    "signIn"
                )
            )
            // Stored in the companion, so the value is shared by all instances.
            last_sign_in_request = System.currentTimeMillis()
            sendMessage(message)
        }

        override fun onWebSocketMessage(message: String?) {
            Timber.i("WSSignallingManager onWebSocketMessage")
            try {
                // The base request is parsed only to read the signature. A parse failure or a null
                // message is caught below, and then no listener is called.
                val baseRequest = gson.fromJson(
                    message,
                    WSBaseRequest::class.java
                )
                // Every listener gets the raw text for every signature, before the typed dispatch.
                // Signatures not matched below reach only this call.
                listeners?.forEach {
                    it.onWebSocketMessage(message)
                }
                when (baseRequest.signature) {
                    WSRequestSignature.publish -> {
                        Timber.d("message received successfully")
                        val response = gson.fromJson(
                            message,
                            WSPublishResponse::class.java
                        )
                        // A publish acknowledgement reaches listeners only when phpFlag is
                        // FLAG_FETCH_LOGIC. Others are logged and dropped.
                        if (response.body.phpFlag == MessageInfo.FLAG_FETCH_LOGIC) {
                            listeners?.forEach {
                                it.onPublishMessageSuccessfull(response)
                            }
                        }
                    }
                    WSRequestSignature.notify -> {
                        val requestBody = gson.fromJson(
                            message,
                            WSNotifyUserOfflineRequest::class.java
                        )
                        // The transmission is marked notified only for a real sender and
                        // transmission id. onResetCountRequest below still fires when this check
                        // fails.
                        if (requestBody.fromUser != -1L && requestBody.transmissionId != "" && requestBody.transmissionId != "-1") {
                            Timber.d("seen status set to server transactionId = %s", requestBody.transmissionId)
                            webSocketScope.launch {
                                MessageTransmissionRepo.get().updateNotified(requestBody.transmissionId)
                            }
                        }

                        listeners?.forEach {
                            it.onResetCountRequest(requestBody)
                        }
                    }
                    WSRequestSignature.historyFetch -> {
                        val body = gson.fromJson(
                            message,
                            WSHistoryFetchRequestBody::class.java
                        )
                        listeners?.forEach {
                            it.onWebSocketIMHistory(body.body.historyMessages)
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(
                    "exception onWebSocketMessage: %s",
                    Log.getStackTraceString(e)
                )
            }
        }

        override fun onWebSocketOpenError(error: Throwable?) {
            Timber.i("WSSignallingManager onWebSocketOpenError")
            Timber.e("onWebSocketOpenError: " + Log.getStackTraceString(error))
            listeners?.forEach {
                it.onWebSocketOpenError(error)
            }
        }

        // Listeners are told first, then the per-connection caches are emptied so the next
        // connection starts clean.
        override fun onWebSocketClose(message: String?) {
            Timber.i("WSSignallingManager websocket onWebSocketClose")
            listeners?.forEach {
                it.onWebSocketClose(Exception(message))
            }
            newGroupCreatedList.clear()
            listOfDevicesForUser.clear()
            retryPerUserMap.clear()
        }

    }
