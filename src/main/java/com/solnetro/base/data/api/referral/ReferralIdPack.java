/*
 * Carries the referral ids and share URLs of one referral for several media, keyed by the numeric
 * media ids 2 to 6, plus a media id, two refer URLs and a share message. The setReferralId and
 * setUrl overloads route a value to the field for its media id; the getters and toString read the
 * fields back.
 */
package com.solnetro.base.data.api.referral;

public class ReferralIdPack {
    private String emailReferralId;
    private String twitterReferralId;
    private String facebookReferralId;
    private String linkedInReferralId;
    private String smsReferralId;

    private String emailUrl;
    private String twitterUrl;
    private String facebookUrl;
    private String linkedInUrl;
    private String smsUrl;

    private String mediaId;
    /**
     * ReferralAPIOld stores here the referral id derived from the file name of the billing refer
     * URL. It stores the Branch short link, or null after a Branch error, in branchReferURL.
     */
    private String billingReferURL;
    private String branchReferURL;

    private String shareMessage;

    public String getBillingReferURL() {
        return billingReferURL;
    }

    public String getBranchReferURL() {
        return branchReferURL;
    }

    public String getEmailReferralId() {
        return emailReferralId;
    }

    public String getEmailUrl() {
        return emailUrl;
    }

    public String getFacebookReferralId() {
        return facebookReferralId;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public String getLinkedInReferralId() {
        return linkedInReferralId;
    }

    public String getLinkedInUrl() {
        return linkedInUrl;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public String getSmsReferralId() {
        return smsReferralId;
    }

    public String getSmsUrl() {
        return smsUrl;
    }

    public String getTwitterReferralId() {
        return twitterReferralId;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setBillingReferURL(String billingReferURL) {
        this.billingReferURL = billingReferURL;
    }

    public void setBranchReferURL(String branchReferURL) {
        this.branchReferURL = branchReferURL;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * Only "2" to "6" match. Any other text is ignored, and a null id throws NullPointerException
     * from the switch.
     */
    public void setReferralId(String medialId, String referralId) {
        switch (medialId) {
            case "2":
                this.emailReferralId = referralId;
                break;
            case "3":
                this.twitterReferralId = referralId;
                break;
            case "4":
                this.facebookReferralId = referralId;
                break;
            case "5":
                this.linkedInReferralId = referralId;
                break;
            case "6":
                this.smsReferralId = referralId;
                break;
        }
    }

    /**
     * Unlike the String form, every id outside 2 to 5 falls to sms, so 1 or 7 overwrites
     * smsReferralId.
     */
    public void setReferralId(int medialId, String referralId) {
        switch (medialId){
            case 2: this.emailReferralId = referralId; break;
            case 3: this.twitterReferralId = referralId; break;
            case 4: this.facebookReferralId = referralId; break;
            case 5: this.linkedInReferralId = referralId; break;
            default: this.smsReferralId = referralId; break;
        }
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    /**
     * Any id outside 2 to 5, for example 6 or 0, sets smsUrl.
     */
    public void setUrl(int medialId, String url) {
        switch (medialId){
            case 2: this.emailUrl = url; break;
            case 3: this.twitterUrl = url; break;
            case 4: this.facebookUrl = url; break;
            case 5: this.linkedInUrl = url; break;
            default: this.smsUrl = url; break;
        }
    }

    /**
     * Same mapping as the int form: "6" and any unmatched text set smsUrl, and a null id throws
     * NullPointerException from the switch.
     */
    public void setUrl(String medialId, String url) {

        switch (medialId){
            case "2": this.emailUrl = url; break;
            case "3": this.twitterUrl = url; break;
            case "4": this.facebookUrl = url; break;
            case "5": this.linkedInUrl = url; break;
            default: this.smsUrl = url; break;
        }
    }

    @Override
    public String toString() {
        return "ReferralIdPack{" +
                "\nemailReferralId='" + emailReferralId + '\'' +
                ",\n twitterReferralId='" + twitterReferralId + '\'' +
                ",\n facebookReferralId='" + facebookReferralId + '\'' +
                ",\n linkedInReferralId='" + linkedInReferralId + '\'' +
                ",\n smsReferralId='" + smsReferralId + '\'' +
                ",\n emailUrl='" + emailUrl + '\'' +
                ",\n twitterUrl='" + twitterUrl + '\'' +
                ",\n facebookUrl='" + facebookUrl + '\'' +
                ",\n linkedInUrl='" + linkedInUrl + '\'' +
                ",\n smsUrl='" + smsUrl + '\'' +
                ",\n mediaId='" + mediaId + '\'' +
                ",\n billingReferURL='" + billingReferURL + '\'' +
                ",\n branchReferURL='" + branchReferURL + '\'' +
                ",\n shareMessage='" + shareMessage + '\'' +
                '}';
    }
}
