/*
 * Apollo GraphQL subscription to a named channel. The constructor validates and stores the name
 * variable, queryDocument supplies the operation text, and responseFieldMapper parses each
 * incoming payload. Parsing runs from SubscribeDataMapper, which reads the nullable subscribe
 * object, into SubscribeFieldMapper, which reads __typename, name and the AWSJSON data field as
 * strings. wrapData returns the parsed SubscribeData unchanged. Both data classes are immutable
 * value objects whose hashCode and toString are computed lazily and cached.
 */
package app.graphql.subscribe;

import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.OperationName;
import app.util.MapBuilder;
import dagger.internal.Preconditions;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.Subscription;
import com.lanrenor.type.CustomType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SubscribeChannelQuery implements Subscription {
    private static final OperationName OPERATION_NAME = new OperationName() {};
    private final Variables variables;

    public SubscribeChannelQuery(String name) {
        // Rejects null eagerly, so the required String! variable is never sent empty-handed.
        Preconditions.checkNotNull(name, "name == null");
        variables = new Variables(name);
    }

    @Override
    public ResponseFieldMapper responseFieldMapper() {
        return new SubscribeData.SubscribeDataMapper();
    }

    @Override
    public String queryDocument() {
        // $name feeds the name argument of the subscribe field, and the selection lists the same
        // three fields that SubscribeFieldMapper reads, in the same order.
        return "subscription SubscribeChannel($name: String!) {\n"
                + "  subscribe(name: $name) {\n"
                + "    __typename\n"
                + "    name\n"
                + "    data\n"
                + "  }\n"
                + "}";
    }

    @Override
    public Object wrapData(Operation.Data data) {
        // The cast assumes the data came from the mapper of this operation; any other Data type
        // throws ClassCastException.
        return passThrough((SubscribeData) data);
    }

    @Override
    public Variables variables() {
        return variables;
    }

    public SubscribeData passThrough(SubscribeData data) {
        return data;
    }

    public static final class Variables extends Operation.Variables {
        /**
         * Keyed by GraphQL variable name; it holds just the one name entry.
         */
        private final transient Map valueMap = new LinkedHashMap<>();
        private final String name;

        Variables(String name) {
            this.name = name;
            this.valueMap.put("name", name);
        }

        @Override
        public Map valueMap() {
            // Read-only view, so callers cannot alter the variables sent with the subscription.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    // ------------------- Nested Data class -------------------
    public static class SubscribeData implements Operation.Data {
        static final ResponseField[] FIELDS;
        final Subscribe subscribe;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        static {
            // The argument map {name: {kind: Variable, variableName: name}} binds the name
            // argument to the $name variable, and true marks subscribe as optional, so it may be
            // null.
            FIELDS = new ResponseField[]{
                    ResponseField.forObject("subscribe", "subscribe",
                            new MapBuilder(1).put("name",
                                            new MapBuilder(2)
                                                    .put("kind", "Variable")
                                                    .put("variableName", "name")
                                                    .toMap())
                                    .toMap(),
                            true, Collections.emptyList())
            };
        }

        public SubscribeData(Subscribe subscribe) {
            this.subscribe = subscribe;
        }

        @Override
        public boolean equals(Object other) {
            // Equal when both subscribe values are null or when they are equal.
            boolean result;
            if (other == this) {
                result = true;
            } else if (other instanceof SubscribeData) {
                SubscribeData that = (SubscribeData) other;
                Subscribe mine = this.subscribe;
                Subscribe theirs = that.subscribe;
                if (mine == null) result = (theirs == null);
                else result = mine.equals(theirs);
            } else {
                result = false;
            }
            return result;
        }

        @Override
        public int hashCode() {
            // Caching holds because subscribe is final. Two threads may both compute it, but they
            // get the same value; a null subscribe gives 1000003.
            if (!hashCodeComputed) {
                Subscribe current = subscribe;
                cachedHashCode = 1000003 ^ (current == null ? 0 : current.hashCode());
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{subscribe=" + subscribe + "}";
            }
            return cachedToString;
        }

        public static final class SubscribeDataMapper implements ResponseFieldMapper {
            final Subscribe.SubscribeFieldMapper subscribeMapper = new Subscribe.SubscribeFieldMapper();

            @Override
            public SubscribeData map(ResponseReader reader) {
                // The nested reader delegates to SubscribeFieldMapper; the subscribe field is
                // optional, so the result may be null.
                Subscribe subscribe = (Subscribe) reader.readObject(FIELDS[0], new ResponseReader.ObjectReader() {
                    @Override
                    public Subscribe read(ResponseReader subscribeReader) {
                        return subscribeMapper.map(subscribeReader);
                    }
                });
                return new SubscribeData(subscribe);
            }
        }
    }

    // ------------------- Nested Subscribe class -------------------
    public static class Subscribe {
        static final ResponseField[] FIELDS;
        final String typename;
        final String name;
        final String data;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        static {
            // All three fields are required. data is the AWSJSON custom scalar and is read through
            // the custom-type adapter.
            FIELDS = new ResponseField[]{
                    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                    ResponseField.forString("name", "name", null, false, Collections.emptyList()),
                    ResponseField.forCustomType("data", "data", null, false, CustomType.AWSJSON, Collections.emptyList())
            };
        }

        public Subscribe(String typename, String name, String data) {
            // A response missing any of these required fields fails here during mapping.
            this.typename = Preconditions.checkNotNull(typename, "__typename == null");
            this.name = Preconditions.checkNotNull(name, "name == null");
            this.data = Preconditions.checkNotNull(data, "data == null");
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (other instanceof Subscribe) {
                Subscribe that = (Subscribe) other;
                // No null handling is needed, since the constructor rejects nulls.
                return typename.equals(that.typename)
                        && name.equals(that.name)
                        && data.equals(that.data);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Multiply-xor chain: ((1000003 ^ t) * 1000003 ^ n) * 1000003 ^ d, with int
                // overflow wrapping silently. * binds tighter than ^.
                cachedHashCode = ((1000003 ^ typename.hashCode()) * 1000003 ^ name.hashCode()) * 1000003 ^ data.hashCode();
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Subscribe{__typename=" + typename
                        + ", name=" + name
                        + ", data=" + data
                        + "}";
            }
            return cachedToString;
        }

        public static final class SubscribeFieldMapper implements ResponseFieldMapper {
            @Override
            public Subscribe map(ResponseReader reader) {
                ResponseField[] fields = FIELDS;
                // Reads follow the order of FIELDS, so index 2 must stay the custom-type field for
                // the cast below.
                String typename = reader.readString(fields[0]);
                String name = reader.readString(fields[1]);
                // The cast expects the AWSJSON adapter to yield a String.
                String bundle = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
                return new Subscribe(typename, name, bundle);
            }
        }
    }
}
