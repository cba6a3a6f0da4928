/*
 * Encrypts whole byte arrays with ByteCipher before writing a file and decrypts them after
 * reading, so reads need the key used for writing.
 */
package app.storage

import app.crypto.ByteCipher
import app.io.FileBytes
import java.io.File
import javax.crypto.SecretKey

fun File.writeEncrypted(byteArray: ByteArray, secretKey: SecretKey) {
    val encryptedValue = ByteCipher.encrypt(byteArray, secretKey)
    FileBytes.write(this, encryptedValue)
}

fun File.readEncrypted(secretKey: SecretKey): ByteArray {
    return ByteCipher.decrypt(FileBytes.read(this), secretKey)
}

/**
 * Creates missing parent directories first, then the file, and returns the same File for chaining.
 */
fun File.createFileIfMissing(): File {
    if (!exists()) {
        parentFile?.mkdirs()
        createNewFile()
    }

    return this
}
