// Stand-in for com.amazonaws.AmazonClientException of the AWS Android SDK core (not served by any
// registry): a failure on the client side of an AWS call, such as no network.
package com.amazonaws;

public class AmazonClientException extends RuntimeException {
    public AmazonClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
