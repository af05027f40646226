/*
 * Verifier: fromData takes data and returns a handler, then verify checks the given bytes.
 */
package crypto.sign;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

public interface VerifyHandler
{
	boolean verify(byte[] b) throws CryptoException;

	VerifyHandler fromData(byte[] b);
}
