/*
 * Contract for writing byte content to a file in encrypted form and reading a file back as
 * decrypted bytes; I/O and Java cryptography failures reach the caller as checked exceptions.
 */
package app.crypto;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface FileCipher {
    void writeEncrypted(File file, byte[] content)
            throws IOException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * Also declares InvalidAlgorithmParameterException, which writeEncrypted does not, so only
     * reads must handle it.
     */
    byte[] readDecrypted(File file)
            throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}
