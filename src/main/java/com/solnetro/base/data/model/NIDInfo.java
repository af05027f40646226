/*
 * Holds national ID card details as plain fields with getters and setters. The class does no
 * parsing or validation, and setters store whatever they receive, including null.
 */
package com.solnetro.base.data.model;

public class NIDInfo {
     
     /**
      * Each text field starts as an empty string, so an unset field reads as "" rather than null.
      */
     private String mother = "",
          pin = "",
          father = "",
          name = "",
          nameEn = "",
          dateOfBirth = "",
          permanentAddressBN = "";
     
     /**
      * Both address objects start null and stay null until their setters are called.
      */
     private PermanentAddress permanentAddress;
     private PresentAddress presentAddress;
     
     public String getDateOfBirth() {
          return dateOfBirth;
     }
     public String getFather() {
          return father;
     }
     public String getMother() {
          return mother;
     }
     public String getName() {
          return name;
     }
     public String getNameEn() {
          return nameEn;
     }
     public PermanentAddress getPermanentAddress() {
          return permanentAddress;
     }
     public String getPermanentAddressBN() {
          return permanentAddressBN;
     }
     public String getPin() {
          return pin;
     }
     public PresentAddress getPresentAddress() {
          return presentAddress;
     }
     public void setDateOfBirth(String dateOfBirth) {
          this.dateOfBirth = dateOfBirth;
     }
     public void setFather(String father) {
          this.father = father;
     }
     public void setMother(String mother) {
          this.mother = mother;
     }
     public void setName(String name) {
          this.name = name;
     }
     public void setNameEn(String nameEn) {
          this.nameEn = nameEn;
     }
     public void setPermanentAddress(PermanentAddress permanentAddress) {
          this.permanentAddress = permanentAddress;
     }
     public void setPermanentAddressBN(String permanentAddressBN) {
          this.permanentAddressBN = permanentAddressBN;
     }
     public void setPin(String pin) {
          this.pin = pin;
     }
     public void setPresentAddress(PresentAddress presentAddress) {
          this.presentAddress = presentAddress;
     }
     
     /**
      * The text includes the names and birth date but leaves out pin and both addresses.
      */
     @Override
     public String toString() {
          return "NIDInfo name " + name + " father " + father
               + " mother " + mother + " nameEn " + nameEn + "dateOfBirth " + dateOfBirth;
     }
}
