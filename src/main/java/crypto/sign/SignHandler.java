/*
 * Builder-style signer: from takes string or byte input and returns a handler, and sign returns
 * bytes.
 */
package crypto.sign;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

public interface SignHandler
{
	byte[] sign() throws CryptoException;

	SignHandler from(String s);

	SignHandler from(byte[] b);
}
