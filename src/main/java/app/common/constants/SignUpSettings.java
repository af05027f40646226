/*
 * Holds sign-up options as mutable static fields. signUpType has no initializer, so getSignUpType
 * returns null until some code assigns it.
 */
package app.common.constants;

import com.elvalio.itelmobiledialer.types.SignUpType;

import java.util.ArrayList;

public final class SignUpSettings {

  public static boolean allowSignUp = true;
  public static com.elvalio.itelmobiledialer.types.SignUpType signUpType;
  public static boolean verifyEmail = false;
  public static boolean requireOtp = false;
  /**
   * A raw list, so entries of any type can be added.
   */
  public static java.util.ArrayList signUpSteps = new ArrayList<>();
  /**
   * Country codes where signing up is offered.
   */
  public static java.util.ArrayList<String> supportedCountries = new ArrayList<>();

  public static com.elvalio.itelmobiledialer.types.SignUpType getSignUpType() {
    return signUpType;
  }
}
