package appconfig

/**
 * Collects which attachments the chat window offers; BaseApplication copies them into
 * ChatLauncher. A lock marks an option whose value is final.
 */
class ChatLauncherBuilder {
    var barcode = false
    var imageCapture = false
    var imageCaptureLocked = false
    var galleryImageSelection = false
    var videoCapture = false
    var videoCaptureLocked = false
    var scheduleMessage = false
    var galleryVideoSelection = false
    var audioCapture = false
    var audioCaptureLocked = false
    var galleryAudioSelection = false
    var contactSelection = false
    var contactSelectionLocked = false
    var locationShare = false
    var galleryDocSelection = false
    var galleryDocSelectionLocked = false
}
