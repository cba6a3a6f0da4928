// Stand-in for com.apollographql.apollo.api.Response (Apollo-2 API of the AWS AppSync Android SDK, not
// served by any registry): the data an operation's response carried, null when it carried none.
package com.apollographql.apollo.api;

public final class Response<T> {
    private final T data;

    Response(T data) {
        this.data = data;
    }

    public T data() {
        return data;
    }

    public static Builder builder(Operation operation) {
        return new Builder();
    }

    public static final class Builder {
        private Object data;

        public Builder data(Object data) {
            this.data = data;
            return this;
        }

        public Response<Object> build() {
            return new Response<>(data);
        }
    }
}
