/*
 * Offers one static decrypt whose throws clause lists the javax.crypto and key failures a caller
 * must handle.
 */
package app.util;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Decrypts the ad config asset. The config is the project's own resource hidden from a reader, so
 * this project holds no key and no decoder for it: every call fails with InvalidKeyException.
 * AdConfig.loadConfig catches that and leaves the config it already has.
 */
public class AesCipher {

    public static String decrypt(String cipherText) throws NoSuchPaddingException, InvalidKeyException,
            NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException,
            InvalidAlgorithmParameterException {
        // The argument is never read, so every input, null and empty included, ends here.
        throw new InvalidKeyException("no key for the ad config in this project");
    }
}
