/*
 * Static helpers for a few separate jobs: comparing X.500 names, fingerprinting and printing
 * elliptic-curve keys, looking up named curves and their OIDs, packing two floats into one long
 * and interpolating them, choosing a font style, starting end-to-end key requests on a new thread,
 * and finding a view's parent. hasSameChain matches whole names by calling hasSameAttributes on
 * each RDN. privateKeyToString and publicKeyToString both call fingerprint for their header.
 * toKeyParams uses parseOid to turn a named spec's name into an OID. lerpPacked reads and writes
 * the same high/low word layout that packFloats builds.
 */
package app.util3;

import app.audio.frame.AudioFrameLock;
import app.dialer.tasks.StringActionTask;

import org.bouncycastle.crypto.params.ECNamedDomainParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;

import android.view.View;
import android.view.ViewParent;

import androidx.compose.ui.text.font.FontWeight;

import org.bouncycastle.asn1.anssi.ANSSINamedCurves;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.style.IETFUtils;
import org.bouncycastle.crypto.ec.CustomNamedCurves;
import org.bouncycastle.crypto.digests.SHAKEDigest;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.cryptopro.ECGOST3410NamedCurves;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ProviderConfiguration;
import org.bouncycastle.asn1.nist.NISTNamedCurves;
import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.teletrust.TeleTrusTNamedCurves;
import androidx.core.viewtree.R;
import org.bouncycastle.asn1.x9.ECNamedCurveTable;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ECParametersHolder;
import org.bouncycastle.asn1.x9.X962NamedCurves;

import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Hashtable;

import org.bouncycastle.math.ec.FixedPointCombMultiplier;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

/**
 * Abstract only because of formatName; every other member is static and can be called without an
 * instance.
 */
public abstract class AppHelper {
    /**
     * Compares the two RDNs position by position, so order matters: {CN=a, O=b} against {O=b,
     * CN=a} returns false. A pair matches when it is the same reference, or when both are non-null
     * with equal types and equal IETFUtils canonical strings, so value differences that
     * canonicalisation removes are ignored.
     */
    public static boolean hasSameAttributes(RDN rdn, RDN otherRdn) {
        if (rdn.size() != otherRdn.size()) {
            return false;
        }
        AttributeTypeAndValue[] attributes = rdn.getTypesAndValues();
        AttributeTypeAndValue[] otherAttributes = otherRdn.getTypesAndValues();
        if (attributes.length != otherAttributes.length) {
            return false;
        }
        for (int i = 0; i != attributes.length; i++) {
            AttributeTypeAndValue attribute = attributes[i];
            AttributeTypeAndValue otherAttribute = otherAttributes[i];
            // Reference-equal entries, including two nulls, skip the deeper comparison.
            if (attribute != otherAttribute) {
                if (attribute == null || otherAttribute == null || !attribute.getType().equals(otherAttribute.getType())
                        || !IETFUtils.canonicalString(attribute.getValue()).equals(IETFUtils.canonicalString(otherAttribute.getValue()))) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * True when each RDN of certChain can be paired with a distinct, not yet used RDN of
     * otherChain. Since the lengths are equal, this makes the second name a reordering of the
     * first. Both names need at least one RDN, because element 0 is read before the loop.
     */
    public static boolean hasSameChain(X500Name certChain, X500Name otherChain) {
        RDN[] rdns = certChain.getRDNs();
        if (rdns.length != otherChain.getRDNs().length) {
            return false;
        }
        // Work on clones, because matched entries are set to null below and the names' own arrays
        // must not change.
        RDN[] rdnArray = (RDN[]) rdns.clone();
        RDN[] otherRdnArray = (RDN[]) otherChain.getRDNs().clone();
        AttributeTypeAndValue firstAttribute = rdnArray[0].getFirst();
        AttributeTypeAndValue otherFirstAttribute = otherRdnArray[0].getFirst();
        // Match from the end when the two names start with different attribute types
        boolean reversed = firstAttribute != null && otherFirstAttribute != null ? !firstAttribute.getType().equals(otherFirstAttribute.getType()) : false;
        for (int i = 0; i != rdnArray.length; i++) {
            RDN certRdn = rdnArray[i];
            boolean found = false;
            // Example: "CN=x,O=y" against "O=y,CN=x" starts with different types, so the search
            // runs from the end and finds CN=x at index 1 on the first try.
            if (reversed) {
                for (int j = otherRdnArray.length - 1; j >= 0; j--) {
                    RDN otherRdn = otherRdnArray[j];
                    if (otherRdn != null && hasSameAttributes(certRdn, otherRdn)) {
                        // Used entries are nulled so that two equal RDNs in certChain cannot both
                        // match a single RDN in otherChain.
                        otherRdnArray[j] = null;
                        found = true;
                        break;
                    }
                }
            } else {
                for (int j = 0; j != otherRdnArray.length; j++) {
                    RDN otherRdn = otherRdnArray[j];
                    if (otherRdn != null && hasSameAttributes(certRdn, otherRdn)) {
                        otherRdnArray[j] = null;
                        found = true;
                        break;
                    }
                }
            }
            // One unmatched RDN is enough for false; there is no backtracking to try another
            // pairing.
            if (!found) {
                return false;
            }
        }
        return true;
    }
    /**
     * Shallow copy: the new table holds the same key and value references as the source.
     */
    public static Hashtable copyHashtable(Hashtable hashtable) {
        Hashtable copy = new Hashtable();
        Enumeration keys = hashtable.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            copy.put(key, hashtable.get(key));
        }
        return copy;
    }
    /**
     * Hashes the uncompressed point encoding with SHAKE256 and reads out 20 bytes. If the spec has
     * a curve, it first appends a, b (as unsigned big-endian bytes of the field's encoded length)
     * and the uncompressed generator. The result is 20 lowercase hex pairs joined by colons, 59
     * characters in total.
     */
    public static String fingerprint(ECPoint publicPoint, ECParameterSpec keySpec) {
        ECCurve curve = keySpec.getCurve();
        char[] hexDigits = "0123456789abcdef".toCharArray();
        byte[] encoded = publicPoint.getEncoded(false);
        // With a known curve the coefficients and the generator are hashed along with the point
        byte[] data = curve != null ? org.bouncycastle.util.Arrays.concatenate(encoded, org.bouncycastle.util.BigIntegers.asUnsignedByteArray(curve.getA().getEncodedLength(), curve.getA().toBigInteger()), org.bouncycastle.util.BigIntegers.asUnsignedByteArray(curve.getB().getEncodedLength(), curve.getB().toBigInteger()), keySpec.getG().getEncoded(false)) : encoded;
        SHAKEDigest digest = new SHAKEDigest(256);
        digest.update(data, 0, data.length);
        byte[] hash = new byte[20];
        digest.doFinal(hash, 0, 20);
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i != 20) {
            if (i > 0) {
                sb.append(":");
            }
            // The & 15 undoes sign extension. Example: byte 0xA5 becomes int 0xFFFFFFA5, >>> 4
            // gives 0x0FFFFFFA, and & 15 gives 0xA, so the output is "a5".
            sb.append(hexDigits[(hash[i] >>> 4) & 15]);
            sb.append(hexDigits[hash[i] & 15]);
            i++;
        }
        return sb.toString();
    }
    /**
     * Computes the public point G·privateValue with a fixed-point comb and normalises it so that
     * affine X and Y can be read. It prints that point's coordinates and fingerprint; the private
     * value itself is never written out.
     */
    public static String privateKeyToString(String algorithm, BigInteger privateValue, ECParameterSpec keySpec) {
        String lineSeparator = org.bouncycastle.util.Strings.lineSeparator();
        ECPoint point = new FixedPointCombMultiplier().multiply(keySpec.getG(), privateValue).normalize();
        String keyFingerprint = fingerprint(point, keySpec);
        if (!point.isNormalized()) throw new IllegalStateException("point not in normal form");
        StringBuilder sb = new StringBuilder();
        sb.append(algorithm);
        sb.append(" Private Key [");
        sb.append(keyFingerprint);
        sb.append("]");
        sb.append(lineSeparator);
        sb.append("            X: ");
        // Hex without leading zeros, so the coordinate strings can differ in length from key to
        // key.
        sb.append(point.getXCoord().toBigInteger().toString(16));
        sb.append(lineSeparator);
        sb.append("            Y: ");
        sb.append(point.getYCoord().toBigInteger().toString(16));
        sb.append(lineSeparator);
        return sb.toString();
    }
    /**
     * Same three-line layout as privateKeyToString, labelled "Public Key". The caller must pass a
     * normalised point, otherwise the fingerprint is computed and then IllegalStateException is
     * thrown.
     */
    public static String publicKeyToString(String algorithm, ECPoint point, ECParameterSpec keySpec) {
        String lineSeparator = org.bouncycastle.util.Strings.lineSeparator();
        String keyFingerprint = fingerprint(point, keySpec);
        if (!point.isNormalized()) throw new IllegalStateException("point not in normal form");
        StringBuilder sb = new StringBuilder();
        sb.append(algorithm);
        sb.append(" Public Key [");
        sb.append(keyFingerprint);
        sb.append("]");
        sb.append(lineSeparator);
        sb.append("            X: ");
        sb.append(point.getXCoord().toBigInteger().toString(16));
        sb.append(lineSeparator);
        sb.append("            Y: ");
        sb.append(point.getYCoord().toBigInteger().toString(16));
        sb.append(lineSeparator);
        return sb.toString();
    }
    /**
     * Puts x's raw bits in the high 32 bits and y's in the low 32. The mask is needed because y's
     * int would otherwise sign-extend: y = -1f has bits 0xBF800000, which widen to
     * 0xFFFFFFFFBF800000 and would overwrite every x bit.
     */
    public static final long packFloats(float x, float y) {
        return (Float.floatToRawIntBits(y) & 4294967295L) | ((long) Float.floatToRawIntBits(x) << 32);
    }
    /**
     * A named spec becomes ECNamedDomainParameters carrying the OID that parseOid derives from the
     * spec's name. Any other spec becomes plain domain parameters with the same curve, G, N, H and
     * seed.
     */
    public static ECDomainParameters toKeyParams(ProviderConfiguration providerWrapper, ECParameterSpec keySpec) {
        ECDomainParameters keyParams;
        if (keySpec instanceof ECNamedCurveParameterSpec) {
            ECNamedCurveParameterSpec extendedKeySpec = (ECNamedCurveParameterSpec) keySpec;
            ASN1ObjectIdentifier oid = parseOid(extendedKeySpec.getName());
            keyParams = new ECNamedDomainParameters(oid, extendedKeySpec.getCurve(), extendedKeySpec.getG(), extendedKeySpec.getN(), extendedKeySpec.getH(), extendedKeySpec.getSeed());
        } else {
            keyParams = new ECDomainParameters(keySpec.getCurve(), keySpec.getG(), keySpec.getN(), keySpec.getH(), keySpec.getSeed());
        }
        return keyParams;
    }
    // 3 = bold italic, 1 = bold, 2 = italic, 0 = normal
    public static final int resolveFontStyle(FontWeight fontWeight, int fontStyle) {
        // Weights from W600 up count as bold.
        boolean bold = fontWeight.compareTo(FontWeight.Companion.getW600()) >= 0;
        boolean italic = fontStyle == 1;
        // Bold italic is tested first, so W700 with fontStyle 1 gives 3 and not 1.
        if (italic && bold) {
            return 3;
        }
        if (bold) {
            return 1;
        }
        if (italic) {
            return 2;
        }
        return 0;
    }
    /**
     * Tries the registries in a fixed order and returns the first non-null name, so an OID listed
     * in several tables gets the X9.62 name before the SEC name, and so on down the chain. Returns
     * null only if CustomNamedCurves also has no name.
     */
    public static String findOidName(ASN1ObjectIdentifier oidIdentifier) {
        String name = X962NamedCurves.getName(oidIdentifier);
        if (name == null) {
            name = SECNamedCurves.getName(oidIdentifier);
        }
        if (name == null) {
            name = NISTNamedCurves.getName(oidIdentifier);
        }
        if (name == null) {
            name = TeleTrusTNamedCurves.getName(oidIdentifier);
        }
        if (name == null) {
            name = ANSSINamedCurves.getName(oidIdentifier);
        }
        if (name == null) {
            name = ECGOST3410NamedCurves.getName(oidIdentifier);
        }
        if (name == null) {
            name = GMNamedCurves.getName(oidIdentifier);
        }
        return name == null ? CustomNamedCurves.getName(oidIdentifier) : name;
    }
    /**
     * CustomNamedCurves takes precedence. ECNamedCurveTable is used when there is no holder or when
     * getParameters() returns null.
     */
    public static X9ECParameters getCurveParams(ASN1ObjectIdentifier oidIdentifier) {
        X9ECParametersHolder holder = CustomNamedCurves.getByOIDLazy(oidIdentifier);
        X9ECParameters params = holder == null ? null : holder.getParameters();
        return params == null ? ECNamedCurveTable.getByOID(oidIdentifier) : params;
    }
    /**
     * Returns a bit length. bigInteger wins when given; otherwise the order N of the provider's
     * implicitly-CA spec; otherwise fallback. Example: a 256-bit order gives 256. fallback must be
     * non-null whenever bigInteger is null and no provider spec is available.
     */
    public static int getKeySizeBits(ProviderConfiguration providerWrapper, BigInteger bigInteger, BigInteger fallback) {
        if (bigInteger == null) {
            if (providerWrapper == null) {
                return fallback.bitLength();
            }
            // The provider's implicitly-CA parameters give the order when it has them.
            ECParameterSpec keySpec = providerWrapper.getEcImplicitlyCa();
            return keySpec == null ? fallback.bitLength() : keySpec.getN().bitLength();
        }
        return bigInteger.bitLength();
    }
    /**
     * Splits both longs into their high (x) and low (y) floats, the layout packFloats writes, and
     * applies AudioFrameLock.lerp to each pair with the same fraction. It then repacks the results
     * with the same masking that keeps y from sign-extending into x.
     */
    public static final long lerpPacked(long start, long stop, float fraction) {
        return ((long) Float.floatToRawIntBits(AudioFrameLock.lerp(Float.intBitsToFloat((int) (start >> 32)), Float.intBitsToFloat((int) (stop >> 32)), fraction)) << 32) | (Float.floatToRawIntBits(AudioFrameLock.lerp(Float.intBitsToFloat((int) (start & 4294967295L)), Float.intBitsToFloat((int) (stop & 4294967295L)), fraction)) & 4294967295L);
    }
    /**
     * Returns without doing anything when there is no SIP provider, when the repo already holds
     * the buddy's key and seed, or when from is null or empty. Otherwise it starts a new thread
     * running task code 4 with from as the argument. Each call that passes these checks starts its
     * own thread, and repeated requests are not merged.
     */
    public static void requestE2EPublicKey(String from) {
        if (E2eTransport.sipProvider == null || SubscriberRepo.get().isE2EPublicKeyAndSeedAvailableForBuddy(from) || from == null || from.isEmpty()) {
            return;
        }
        StringActionTask task = new StringActionTask(4);
        task.argument = from;
        new Thread(task).start();
    }
    /** The prefix with the value's text after it (the sign-up handler's log lines). */
    public static String appendToString(com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray value, StringBuilder prefix) {
        // Appends to the caller's builder in place, so reusing the same prefix keeps adding to the
        // text.
        return prefix.append(value).toString();
    }
    /**
     * All conditions must hold: e2eSupport is non-zero, a SIP provider exists, the group lacks key
     * material, and groupNumber is non-empty. Only then is task code 5 started on a new thread.
     */
    public static void requestGroupE2EKey(String groupNumber) {
        if (SIPProvider.getSettings().e2eSupport != 0 && E2eTransport.sipProvider != null && !GroupRepo.get().isE2EPublicKeySeedAndPrivateKeyAvailableForGroup(groupNumber) && groupNumber != null && !groupNumber.isEmpty()) {
            StringActionTask task = new StringActionTask(5);
            task.argument = groupNumber;
            new Thread(task).start();
        }
    }
    // True when neither packed float has an all-ones exponent, i.e. both are finite
    public static final boolean isNaNPacked(long packed) {
        // After the XOR, each 32-bit half is zero exactly when that float's exponent field was all
        // ones.
        long masked = (packed & 0x7f8000007f800000L) ^ 0x7f8000007f800000L;
        // Subtracting one from each half sets that half's top bit only when the half was zero, and
        // ~masked keeps that bit because it is clear in masked. The whole expression is therefore
        // zero only when neither half had an all-ones exponent.
        return (((masked - 4294967297L) & (~masked)) & 0x8000000080000000L) == 0L;
    }
    public static final boolean isSpecifiedPacked(long packed) {
        return (9223372034707292159L & packed) != 9205357640488583168L;
    }
    /**
     * The exact negation of isSpecifiedPacked, using the same mask and constant.
     */
    public static final boolean isUnspecifiedPacked(long packed) {
        return (packed & 9223372034707292159L) == 9205357640488583168L;
    }
    /**
     * Trims the text and returns null for null or blank input. If a space follows the first
     * character, only the text after the first space is kept: "x 1.2.3" becomes "1.2.3", and "a b
     * c" becomes "b c". Text that does not yield a dotted OID is looked up as a curve name with
     * ECNamedCurveTable.getOID.
     */
    public static ASN1ObjectIdentifier parseOid(String value) {
        if (value != null && (value = value.trim()).length() != 0) {
            int indexOf = value.indexOf(32);
            if (indexOf > 0) {
                int start = indexOf + 1;
                value = value.substring(start);
            }
            ASN1ObjectIdentifier oid = null;
            char charAt = value.charAt(0);
            // Only text starting with 0 to 2 is tried as a dotted OID. A parse failure falls
            // through to the lookup by curve name.
            if (charAt >= '0' && charAt <= '2') {
                try {
                    oid = new ASN1ObjectIdentifier(value);
                } catch (Exception ignored) {
                }
            }
            return oid != null ? oid : ECNamedCurveTable.getOID(value);
        }
        return null;
    }
    /**
     * Prefers the view's real parent. Without one, it uses the object stored under the
     * view_tree_disjoint_parent tag, but only if that object is a ViewParent; otherwise it returns
     * null.
     */
    public static final ViewParent findParentOrTagged(View view) {
        ViewParent viewParent = view.getParent();
        if (viewParent != null) {
            return viewParent;
        }
        Object tag = view.getTag(R.id.view_tree_disjoint_parent);
        if (tag instanceof ViewParent) {
            return (ViewParent) tag;
        }
        return null;
    }

    /**
     * The only abstract member; subclasses decide how an X500Name is rendered as text.
     */
    public abstract String formatName(X500Name name);
}
