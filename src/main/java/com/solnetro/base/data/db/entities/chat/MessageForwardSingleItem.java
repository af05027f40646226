/*
 * Describes one forward target, which is either a group when groupId is set or a single contact
 * identified by its number, along with display and list-position fields. Identity is the group id
 * if present, otherwise the number, paired with the encryptMessage value. equals and hashCode both
 * follow that key, so duplicate targets collapse in sets and maps. getDisplayName strips a suffix
 * from group names, and getHashString builds a text key from both ids.
 */
package com.solnetro.base.data.db.entities.chat;

public class MessageForwardSingleItem
{
    public String name;
    public String number;
    public String groupId;
    public int positionInList = -1;
    public boolean isInRecentList = false;

    String email;
    int encryptMessage;

    /**
     * Typed overload that does the comparison; the Object override below delegates here.
     */
    public boolean equals(MessageForwardSingleItem other)
    {
        if(other == null)
        {
            return false;
        }
        if(groupId == null)
        {
            if(other.groupId != null)
            {
                return false;
            }
            else
            {
                // Contacts match on number and encryptMessage; number must be non-null here or
                // this throws.
                return number.equals(other.number) && (encryptMessage == other.encryptMessage);
            }
        }
        else
        {
            // For groups the number is ignored, and a contact argument with a null groupId yields
            // false.
            return groupId.equals(other.groupId) && (encryptMessage == other.encryptMessage);
        }
    }

    @Override
    public boolean equals(Object other)
    {
        // instanceof is false for null, so a null argument returns false without reaching the
        // overload.
        return other instanceof MessageForwardSingleItem && equals((MessageForwardSingleItem) other);
    }

    @Override
    public int hashCode()
    {
        String key = (groupId != null) ? groupId : number;
        // Example: groupId "g1" with encryptMessage 1 gives 31 * "g1".hashCode() + 1.
        return 31 * (key == null ? 0 : key.hashCode()) + encryptMessage;
    }

    public String getDisplayName()
    {
        if(groupId == null)
        {
            return name;
        }
        else
        {
            // The regex matches the literal separator "_:::*:::_"; "Team_:::*:::_x" yields "Team",
            // and a name without it comes back whole.
            String nameArr[] = name.split("_:::\\*:::_");
            return nameArr[0];
        }
    }

    public String getEmail() {
        return email;
    }

    public int getEncryptMessage()
    {
        return encryptMessage;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getHashString()
    {
        // Null ids print as "null", e.g. "g-null::n-555" for a contact.
        return "g-" + groupId + "::n-" + number;
    }
    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public void setEmail(String email) {
        this.email = email;
    }
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
    public void setIsEncryptMessage(int encryptMessage)
    {
        this.encryptMessage = encryptMessage;
    }


    public void setName(String name) {
        this.name = name;
    }
    public void setNumber(String number) {
        this.number = number;
    }
    @Override
    public String toString() {
        return "MessageForwardSingleItem{" +
                "\nname='" + name + '\'' +
                ",\n number='" + number + '\'' +
                ",\n groupId='" + groupId + '\'' +
                ",\n email='" + email + '\'' +
                ",\n positionInList=" + positionInList +
                ",\n isInRecentList=" + isInRecentList +
                ",\n encryptMessage=" + encryptMessage +
                '}' + "\n";
    }
}
