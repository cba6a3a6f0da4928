package com.user.sdk.events;

/** Kind of a product event (sent by its name). */
public enum ProductEventType {
}
