// Stand-in for com.apollographql.apollo.api.ResponseReader (Apollo-2 API of the AWS AppSync Android
// SDK, not served by any registry): reads the fields of one response object.
package com.apollographql.apollo.api;

public interface ResponseReader {
    String readString(ResponseField field);

    Object readCustomType(ResponseField.CustomTypeField field);

    <T> T readObject(ResponseField field, ObjectReader<T> objectReader);

    interface ObjectReader<T> {
        T read(ResponseReader reader);
    }
}
