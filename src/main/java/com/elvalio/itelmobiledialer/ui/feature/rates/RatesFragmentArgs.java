/*
 * Carries the single navigation argument countryName in a map; fromBundle reads it from a Bundle
 * and getCountryName returns it. Equality and hashing depend only on that one argument.
 */
package com.elvalio.itelmobiledialer.ui.feature.rates;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class RatesFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static RatesFragmentArgs fromBundle(@NonNull Bundle bundle) {
        RatesFragmentArgs args = new RatesFragmentArgs();
        // The class loader is set before any key is read, so the bundle unparcels its values with
        // this class's loader.
        bundle.setClassLoader(RatesFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("countryName")) {
            String countryName = bundle.getString("countryName");
            // A key that is present with a null value is rejected; a missing key falls back to an
            // empty string instead.
            if (countryName == null) {
                throw new IllegalArgumentException("Argument \"countryName\" is marked as non-null but was passed a null value.");
            }

            args.arguments.put("countryName", countryName);
        } else {
            args.arguments.put("countryName", "");
        }

        return args;
    }

    @NonNull
    public final String getCountryName() {
        return (String) this.arguments.get("countryName");
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object != null) {
                if (this.getClass() == object.getClass()) {
                    RatesFragmentArgs that = (RatesFragmentArgs) object;
                    // First checks whether each map holds the key at all, then compares the
                    // values; an instance made directly with new has an empty map and reads null.
                    if (this.arguments.containsKey("countryName") != that.arguments.containsKey("countryName")) {
                        return false;
                    }

                    if (this.getCountryName() != null) {
                        if (!this.getCountryName().equals(that.getCountryName())) {
                            return false;
                        }
                    } else if (that.getCountryName() != null) {
                        return false;
                    }

                    return true;
                }
            }

            return false;
        }
    }

    public final int hashCode() {
        int result = 1;
        // Example: a null country name gives 31 * 1 + 0 = 31.
        result = 31 * result + (this.getCountryName() != null ? this.getCountryName().hashCode() : 0);
        return result;
    }

    public final String toString() {
        return "RatesFragmentArgs{countryName=" + this.getCountryName() + "}";
    }
}
