/*
 * Maps each custom GraphQL scalar in the schema to the Java class Apollo uses for its values. Each
 * constant pairs its schema name from typeName() with a class from javaType(). All of them except
 * the timestamp map to String, so JSON, IDs, dates, times, emails, URLs, phone numbers and IP
 * addresses arrive as raw text for callers to parse.
 */
package com.lanrenor.type;

import com.apollographql.apollo.api.ScalarType;

public enum CustomType implements ScalarType {
    /**
     * JSON values are kept as unparsed strings, and callers must decode them themselves.
     */
    AWSJSON {
        @Override
        public String typeName() {
            return "AWSJSON";
        }

        @Override
        public Class javaType() {
            return String.class;
        }
    },
    /**
     * IDs stay as strings, so even numeric-looking IDs are compared as text.
     */
    ID {
        @Override
        public String typeName() {
            return "ID";
        }

        @Override
        public Class javaType() {
            return String.class;
        }
    },
    /**
     * typeName() must match the schema spelling exactly, for example AWSDate rather than the
     * constant name AWSDATE.
     */
    AWSDATE {
        @Override
        public String typeName() {
            return "AWSDate";
        }

        @Override
        public Class javaType() {
            return String.class;
        }
    },
    AWSTIME {
        @Override
        public String typeName() {
            return "AWSTime";
        }

        @Override
        public Class javaType() {
            return String.class;
        }
    },
    AWSDATETIME {
        @Override
        public String typeName() {
            return "AWSDateTime";
        }

        @Override
        public Class javaType() {
            return String.class;
        }
    },
    /**
     * The only scalar mapped to Long, so timestamps arrive as numbers and not text.
     */
    AWSTIMESTAMP {
        @Override
        public String typeName() {
            return "AWSTimestamp";
        }

        @Override
        public Class javaType() {
            return Long.class;
        }
    },
    AWSEMAIL {
        @Override
        public String typeName() {
            return "AWSEmail";
        }

        @Override
        public Class javaType() {
            return String.class;
        }
    },
    AWSURL {
        @Override
        public String typeName() {
            return "AWSURL";
        }

        @Override
        public Class javaType() {
            return String.class;
        }
    },
    AWSPHONE {
        @Override
        public String typeName() {
            return "AWSPhone";
        }

        @Override
        public Class javaType() {
            return String.class;
        }
    },
    AWSIPADDRESS {
        @Override
        public String typeName() {
            return "AWSIPAddress";
        }

        @Override
        public Class javaType() {
            return String.class;
        }
    };

    /**
     * Declared abstract so that every constant has to supply its own mapping.
     */
    @Override
    public abstract Class javaType();

    @Override
    public abstract String typeName();
}
