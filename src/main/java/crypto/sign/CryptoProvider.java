/*
 * Supplies a signing handler and a verifying handler; either getter may throw a crypto exception.
 */
package crypto.sign;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

public interface CryptoProvider
{
	SignHandler getSignHandler() throws CryptoException;

	VerifyHandler getVerifyHandler() throws CryptoException;
}
