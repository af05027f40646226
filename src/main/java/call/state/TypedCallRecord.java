/*
 * Keyed record whose call type is fixed at construction. The constructor sets the inherited key
 * itself because CallRecord declares no constructor.
 */
package call.state;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallTypes;

public final class TypedCallRecord extends CallRecord
{
    public final CallTypes callType;
    
    public TypedCallRecord(final String key, final CallTypes callType) {
        this.key = key;
        this.callType = callType;
    }
}
