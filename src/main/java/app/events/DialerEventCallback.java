package app.events;

/**
 * Told by the signalling client about subscribers and recordings: a new subscriber to add, a
 * subscriber whose presence changed, and a call recording file that has been written.
 */
public interface DialerEventCallback
{
    void addSubscriber(String number);

    void queueSubscriberUpdate(String phoneNumber);

    void onAudioRecordFileCreated(String callXmlFilePath);
}
