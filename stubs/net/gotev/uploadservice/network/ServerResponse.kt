// Stand-in for gotev's Android Upload Service (net.gotev:uploadservice, not served by the
// registries here): the server's answer to a finished upload.
package net.gotev.uploadservice.network

class ServerResponse(val code: Int, val body: ByteArray)
