/*
 * Maps each presence state to a numeric code and a text word, with lookups from either form back
 * to the constant. Unknown input in either lookup falls back to Online.
 */
package com.elvalio.itelmobiledialer.signalling.data;

public enum PresenceState
{
    Online(0, "available"),
    Offline(1, "closed"),
    Busy(2, "busy"),
    Away(3, "away"),
    Sleep(4, "sleep"),
    VoiceMail(5, "voicemail"),
    Invisible(6, "offline"),
    /**
     * The text does not always match the constant name: Offline uses "closed" and Invisible uses
     * "offline".
     */
    DoNotDisturb(7, "donotdisturb"),;

    private final int value;

    private final String text;

    PresenceState(int value, String text)
    {
        this.value = value;
        this.text = text;
    }

    public static PresenceState getState(int stateCode)
    {
        switch (stateCode)
        {
            case 0:
                return Online;

            case 1:
                return Offline;

            case 2:
                return Busy;

            case 3:
                return Away;

            case 4:
                return Sleep;

            case 5:
                return VoiceMail;

            case 6:
                return Invisible;

            case 7:
                return DoNotDisturb;

        }
        // Reached for any code outside 0 to 7, so -1 or 8 both return Online.
        return Online;
    }

    public String getText()
    {
        return text;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Matching is exact and case-sensitive, so "Busy" returns Online. A null state throws
     * NullPointerException from the string switch.
     */
    public static PresenceState getState(String state)
    {
        switch (state)
        {
            case "available":

                return Online;

            case "closed":
                return Offline;

            case "busy":

                return Busy;

            case "away":

                return Away;

            case "sleep":

                return Sleep;

            case "voicemail":

                return VoiceMail;

            case "offline":

                return Invisible;

            case "donotdisturb":

                return DoNotDisturb;
        }
        return Online;
    }
}
