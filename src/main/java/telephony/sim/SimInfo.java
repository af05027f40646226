/*
 * Immutable value holding one SIM's port, country, operator, network codes, identifiers and signal
 * strength. Its toString lists every field, one per line.
 */
package telephony.sim;

public final class SimInfo {
  public final int simPort;
  
  public final String countryIso;
  
  public final String operatorName;
  
  public final String mcc;
  
  public final String mnc;
  
  public final String imei;
  
  public final String simSerial;
  
  public final String simNumber;
  
  public final int signalStrength;
  
  /**
   * The parameter order differs from the field order: simPort comes seventh, after simSerial, so
   * positional calls must follow this signature.
   */
  public SimInfo(String countryIso, String operatorName, String mcc, String mnc, String imei, String simSerial, int simPort, String simNumber, int signalStrength) {
    this.simPort = simPort;
    this.countryIso = countryIso;
    this.operatorName = operatorName;
    this.mcc = mcc;
    this.mnc = mnc;
    this.imei = imei;
    this.simSerial = simSerial;
    this.simNumber = simNumber;
    this.signalStrength = signalStrength;
  }
  
  /**
   * Produces output such as "[simPort: 1,\ncountryIso: us, … ,\nsignalStrength: 3]", with each
   * field after a newline. Null strings print as null.
   */
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder("[simPort: ");
    stringBuilder.append(this.simPort);
    stringBuilder.append(",\ncountryIso: ");
    stringBuilder.append(this.countryIso);
    stringBuilder.append(",\noperatorName: ");
    stringBuilder.append(this.operatorName);
    stringBuilder.append(",\nmcc: ");
    stringBuilder.append(this.mcc);
    stringBuilder.append(",\nmnc: ");
    stringBuilder.append(this.mnc);
    stringBuilder.append(",\nimei: ");
    stringBuilder.append(this.imei);
    stringBuilder.append(",\nsimSerial: ");
    stringBuilder.append(this.simSerial);
    stringBuilder.append(",\nsimNumber: ");
    stringBuilder.append(this.simNumber);
    stringBuilder.append(",\nsignalStrength: ");
    stringBuilder.append(this.signalStrength);
    stringBuilder.append(']');
    return stringBuilder.toString();
  }
}
