package com.solnetro.base.data.model;

/** The present address of an NIDInfo, as the NID details answer gives it; no caller reads its fields. */
public class PresentAddress {
}
