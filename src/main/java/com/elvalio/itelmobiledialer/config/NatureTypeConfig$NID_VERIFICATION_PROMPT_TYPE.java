/*
 * Enum of three fixed values, ALWAYS, NEVER and ONLY_ON_FIRST_TIME, with no fields.
 */
package com.elvalio.itelmobiledialer.config;

public enum NatureTypeConfig$NID_VERIFICATION_PROMPT_TYPE {

    ALWAYS,
    NEVER,
    ONLY_ON_FIRST_TIME;

}
