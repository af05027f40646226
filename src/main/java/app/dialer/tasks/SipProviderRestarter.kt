/*
 * Builds the process-wide SIP provider on the first successful run. On every run it then
 * reattaches the provider to the service and to the other holders that use it, and starts
 * registration. The whole run holds the DialerService class lock, so concurrent runs do not
 * overlap, and neither do static synchronized methods of DialerService. Creation packs codec,
 * transport and theme settings, the service's hooks and a stored GCM id into a
 * DialerConfiguration, and a ConfigurationException ends the run with no provider. Afterwards the
 * listeners, message manager, sign-up handler and history handler all point at the same static
 * DialerService.sipProvider.
 */
package app.dialer.tasks

import app.common.constants.AppDefaults
import app.common.constants.CodecSettings
import app.common.constants.ThemeSettings
import app.config.DialerConfigBuilder
import app.config.DialerConfiguration
import app.debug.TraceLogger
import app.devicepermission.ProgressDialogHolder
import app.dialer.DialerConstants
import app.res.StringRes
import ii.SignUpHandler
import app.util3.E2eTransport
import com.koushikdutta.async.http.w_2
import com.koushikdutta.async.http.x
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.api.processor.imhistory.IMHistoryResponseHandler
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.service.DialerService
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.AudioCodecs
import com.elvalio.itelmobiledialer.signalling.configuration.ConfigurationException
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageManager
import com.elvalio.itelmobiledialer.util.IntentFactory
import com.elvalio.logger.Timber

class SipProviderRestarter(private val service: DialerService) : Runnable {
        override fun run() {
            Timber.w("Going to restart SIP Provider")
            // Locking the class object makes the null check and the assignment below atomic, so
            // two restarts cannot each create a provider.
            synchronized(DialerService::class.java) {
                // Initialize sipProvider only once
                if (DialerService.sipProvider == null) {
                    try {
                        val configurationBuilder: DialerConfigBuilder = DialerConfiguration.newBuilder()
                        configurationBuilder.setAppName(Supplier.getString(StringRes.app_name))

                        // The app version, version code and ISP value are literals, so they change
                        // only by editing these lines.
                        configurationBuilder.setAppVersion("1.0.8")
                        configurationBuilder.setVersionCode(1000804)
                        configurationBuilder.setDialerType(DialerConstants.dialerType)
                        configurationBuilder.setUsersType(CodecSettings.appUsersType)
                        configurationBuilder.setDefaultCodecCode(CodecSettings.opusValue)
                        configurationBuilder.setSendMultipleCodecsForCall(CodecSettings.useSrtp)
                        val mapper = ThemeSettings.themeRegistry

                        // Debug mode is on for every provider built here.
                        configurationBuilder.setDebugMode(true)

                        configurationBuilder.setSDKDebugConfig(mapper)

                        configurationBuilder.setDynamicDataHook(service.dynamicDataHook)
                        configurationBuilder.setDatabaseHook(service.databaseHook)

                        configurationBuilder.setSendByeDuringAppClosing(false)

                        configurationBuilder.setIsp("85094")

                        configurationBuilder.setGcmRegistrationId(PreferenceDataManager.quickGet("gcm_registration_id", ""))
                        configurationBuilder.setAutoSignUpEncryptionEnabled(DialerService.autoSignUpEncryption)
                        configurationBuilder.setSubscriptionType(CodecSettings.subscriptionType)

                        configurationBuilder.setStartAudioRecordForVideoCall(false)

                        configurationBuilder.setImTransportType(CodecSettings.sipTransport)
                        configurationBuilder.setCallMergeTransportType(CodecSettings.xmppTransport)
                        configurationBuilder.setSubscriptionTransportType(CodecSettings.activeTransport)
                        configurationBuilder.setIMMode(-1)

                        // to set OPUS audio codec configuration
                        configurationBuilder.setOpusBitRate(AppDefaults.sampleRate)
                        configurationBuilder.setOpusOutgoingFramePerPacket(AppDefaults.channels) // frame packet


                        configurationBuilder.setSendCodecs(CodecSettings.codecsPriority)
                        configurationBuilder.setFallbackCodecs(CodecSettings.codecsFallback)

                        // Default codecs are set only when the settings array is non-null and has
                        // at least one entry. Otherwise setDefaultCodecs is not called.
                        val defaultCodecs: Array<AudioCodecs>? = CodecSettings.codecsAll
                        if (null != defaultCodecs && defaultCodecs.isNotEmpty()) {
                            configurationBuilder.setDefaultCodecs(defaultCodecs)
                        }
                        configurationBuilder.setCustomAudioSampleRate(AppDefaults.audioSampleRate)

                        configurationBuilder.setUseVerificationServerAddressAsAutosignupAddress(true)
                        configurationBuilder.setUseSecureTransport(true)
                        configurationBuilder.setSendRegistrationAutomatically(CodecSettings.useIce)
                        configurationBuilder.setAudioProcessingConfig(AppDefaults.backupManager)
                        configurationBuilder.setReceivedAudioProcessingConfig(AppDefaults.jobQueue)
                        configurationBuilder.setHttpConfig(AppDefaults.httpClient)

                        // build can throw ConfigurationException, which the catch below handles.
                        val dialerConfiguration: DialerConfiguration = configurationBuilder.build()


                        // The provider is stored in the static field, so later runs skip this
                        // whole block and only redo the wiring that follows.
                        DialerService.sipProvider = SIPProvider.createProvider(service.getApplicationContext(), dialerConfiguration)

                        Timber.i(dialerConfiguration.toString())
                    } catch (e: ConfigurationException) {
                        e.printStackTrace()
                        Timber.e(e.localizedMessage)
                        Timber.e("SipProvider not initialized !!!")
                        return
                    }
                }
                // From here on the code runs on every call, including restarts with an existing
                // provider, so the context and listeners are reapplied each time.
                DialerService.sipProvider.context = service.getApplicationContext()

                DialerService.sipProvider.addListener(service.callListener)
                DialerService.sipProvider.addListener(service.registrationListener)
                DialerService.sipProvider.addListener(service.presenceListener)
                DialerService.sipProvider.addListener(service.dialerEventListener)
                DialerService.sipProvider.addListener(service.fileListener)
                DialerService.sipProvider.addListener(service.messageListener)
                DialerService.sipProvider.addListener(service.statusListener)
                DialerService.sipProvider.addListener(service.networkListener)
                DialerService.sipProvider.addListener(service.contactListener)

                // The IM listener and MessageManager are set up only when the config has IM on and
                // the active transport is SIP. Otherwise service.messageManager keeps whatever it
                // held before.
                if (SIPProvider.getConfig().IM && CodecSettings.activeTransport == TransportType.SIP) {
                    DialerService.sipProvider.addListener(service.imListener)
                    val messageManager = MessageManager.getInstance(service, DialerService.sipProvider)
                    service.messageManager = messageManager
                }

                // A new SignUpHandler replaces the service's previous one on each run.
                service.signUpHandler = SignUpHandler(DialerService.sipProvider)


                // The !! throws when historyHandler is unset, and that exception leaves run before
                // registration has started.
                IMHistoryResponseHandler.historyHandler!!.setSipProvider(DialerService.sipProvider)


                IMHistoryResponseHandler.fileDownLoadListener = service
                IMHistoryResponseHandler.fileDownLoadProgressListener = service
                // E2eTransport, w_2.h() and GroupSipHandler receive the same provider instance
                // that registers below.
                E2eTransport.sipProvider = DialerService.sipProvider

                w_2.h().b = DialerService.sipProvider

                GroupSipHandler.getInstance().sipProvider = DialerService.sipProvider


                x.h()
                TraceLogger.trace("updateSipProvider")

                ProgressDialogHolder.dialerEventListener = service.dialerEventListener
                // Registration starts only after every listener and holder above has the provider,
                // so callbacks raised by registration reach them.
                DialerService.sipProvider.startRegistration()

                // send broadcast message for update group info
                if (!PreferenceDataManager.quickGet("IS_GROUP_INFO_UPDATED", false)) {
                    service.sendBroadcast(IntentFactory.createDialerIntent(
                            service.getPackageName(),
                            "TYPE_FORCE_LOAD_GROUP_INFO"
                    ))
                }
            }
        }
    }
