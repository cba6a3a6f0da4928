// Stand-in for com.apollographql.apollo.api.ResponseField (Apollo-2 API of the AWS AppSync Android SDK,
// not served by any registry): one field of a response, read by its response name.
package com.apollographql.apollo.api;

import java.util.List;
import java.util.Map;

public class ResponseField {
    private final String responseName;

    ResponseField(String responseName) {
        this.responseName = responseName;
    }

    public String responseName() {
        return responseName;
    }

    public static ResponseField forString(String responseName, String fieldName, Map arguments, boolean optional, List conditions) {
        return new ResponseField(responseName);
    }

    public static ResponseField forObject(String responseName, String fieldName, Map arguments, boolean optional, List conditions) {
        return new ResponseField(responseName);
    }

    public static CustomTypeField forCustomType(String responseName, String fieldName, Map arguments, boolean optional, ScalarType scalarType, List conditions) {
        return new CustomTypeField(responseName);
    }

    public static final class CustomTypeField extends ResponseField {
        CustomTypeField(String responseName) {
            super(responseName);
        }
    }
}
