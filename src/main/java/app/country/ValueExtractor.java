/*
 * Maps an object to one value, chosen by kind, so it can be passed wherever a Function is
 * expected, such as a sort key. CountryData uses kind 0 to order countries by name.
 */
package app.country;

import com.solnetro.base.util.Country;

import java.lang.reflect.Field;
import java.util.function.Function;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.lang3.tuple.Pair;

public final class ValueExtractor implements Function {
    public final int kind;
    public ValueExtractor(int kind) { this.kind = kind; }

    @Override
    public final Object apply(Object value) {
        switch (kind) {
            case 0:
                return ((Country) value).name;
            case 1: { Integer integer = (Integer) value; return new SevenZArchiveEntry(); }
            case 2:
                return ((Field) value).getName();
            case 3:
                return ((Pair) value).getValue();
            default:
                // Any kind other than 0 to 3 lands here. It casts the pair's key to String and
                // throws ClassCastException when the key is not one.
                return (String) ((Pair) value).getKey();
        }
    }
}
