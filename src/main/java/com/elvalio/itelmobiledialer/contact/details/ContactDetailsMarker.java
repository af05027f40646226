/*
 * Empty marker interface with no members, so implementing it adds nothing to implement.
 */
package com.elvalio.itelmobiledialer.contact.details;

public interface ContactDetailsMarker {
}
