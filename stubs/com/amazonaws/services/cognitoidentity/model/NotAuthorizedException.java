// Stand-in for com.amazonaws.services.cognitoidentity.model.NotAuthorizedException of the AWS Android SDK (not
// served by any registry): the service refused the credentials. The app only tests for it.
package com.amazonaws.services.cognitoidentity.model;

import com.amazonaws.AmazonClientException;

public class NotAuthorizedException extends AmazonClientException {
    public NotAuthorizedException(String message) {
        super(message, null);
    }
}
