/*
 * Value object pairing a message with a success flag; equality, hash and text form all use both
 * fields.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did;

public final class AvailableDidForPurchase {
    public final String message;
    public final boolean isSuccess;

    public AvailableDidForPurchase(String message, boolean isSuccess){
        this.message = message;
        this.isSuccess = isSuccess;
    }

    public final boolean equals(Object obj){
        if(this ==  obj){
            return true;
        }

        if(!(obj instanceof AvailableDidForPurchase)) {
            return false;
        }

        AvailableDidForPurchase o = (AvailableDidForPurchase) obj;

        // message must be non-null here and in hashCode, or the call throws NullPointerException.
        return message.equals(o.message) && isSuccess == o.isSuccess;
    }

    public final String toString(){
        String text = "AvailableDidForPurchase(message=" + message + ", isSuccess=" + isSuccess + ")";
        return text;
    }

    public final int hashCode() {
        // Example: message "a" with true gives 97 * 31 + 1 = 3008.
        return message.hashCode() * 31 + (isSuccess ? 1 : 0);
    }

}
