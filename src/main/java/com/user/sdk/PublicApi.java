package com.user.sdk;

/** Marks the members of the SDK meant to be called by the app. */
@interface PublicApi {
}
