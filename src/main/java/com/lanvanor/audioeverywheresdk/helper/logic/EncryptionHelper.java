package com.lanvanor.audioeverywheresdk.helper.logic;

import android.content.Context;
import android.util.Log;

import com.lanvanor.audioeverywheresdk.R;

import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Class to handle all logic related to encription
 */
public class EncryptionHelper {

    public static String LOG_TAG = "EncryptionHelper";

    public EncryptionHelper(Context context) {
        mContext = context;
    }

    Context mContext;

    public final static String ALGORITHM = "RSA/ECB/PKCS1Padding";


    /**
     * Encrypt the value of the text
     * @param text to encrypt
     * @return encrypted value of the parameter
     */
    public byte[] encrypt(String text) {
        // Any failure leaves this null and is only logged, so callers must check the result for
        // null.
        byte[] cipherText = null;

        try {
            final PublicKey key = getPublicKey();
            final Cipher cipher = Cipher.getInstance(ALGORITHM);
            // encrypt the plain text using the public key
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // getBytes uses the platform default charset. With PKCS#1 v1.5 padding the input may
            // be at most the key size in bytes minus 11, for example 245 bytes for a 2048-bit key;
            // longer input fails and null is returned.
            cipherText = cipher.doFinal(text.getBytes());
        } catch (Exception e) {
            Log.e(LOG_TAG, "Exception found while encripting the string", e);
        }

        return cipherText;
    }

    /**
     * Get the PublicKey from the app raw resources
     * @return PublicKey generated from the default path
     * @throws Exception
     */
    private PublicKey getPublicKey() throws Exception{
        PublicKey key = null;
        try (InputStream publicKeyStream = mContext.getResources().openRawResource(R.raw.key_public)) {
            // The whole resource is read in one call, sized by available(). It must hold
            // DER-encoded X.509 SubjectPublicKeyInfo bytes, as X509EncodedKeySpec requires.
            byte[] data = new byte[publicKeyStream.available()];
            publicKeyStream.read(data);
            X509EncodedKeySpec publicSpec = new X509EncodedKeySpec(data);
            KeyFactory kf = KeyFactory.getInstance("RSA");
            key = kf.generatePublic(publicSpec);
        } catch(Exception ex) {
            throw ex;
        }
        return key;
    }


}
