// Stand-in for com.apollographql.apollo.api.Operation, the Apollo-2 API bundled with the AWS AppSync
// Android SDK (not served by any registry): a GraphQL document, its variables and its response mapper.
package com.apollographql.apollo.api;

import java.util.Collections;
import java.util.Map;

public interface Operation {
    String queryDocument();

    Variables variables();

    ResponseFieldMapper responseFieldMapper();

    Object wrapData(Data data);

    interface Data {
    }

    class Variables {
        public Map valueMap() {
            return Collections.emptyMap();
        }
    }
}
