package com.user.sdk.events;

import java.util.HashMap;
import java.util.Map;

@Event(name = "product_event")
public class ProductEvent implements UserComEvent {
    private final String productKey;
    private final ProductEventType type;
    private final Map<String, Object> props;

    public ProductEvent(String productKey, ProductEventType type, Map<String, Object> props) {
        this.productKey = productKey;
        this.type = type;
        this.props = props;
    }

    @Override
    public Map<String, Object> toFlat() {
        Map<String, Object> flat = new HashMap<>(props);
        flat.put("product_id", productKey);
        flat.put("event_type", type.name());
        return flat;
    }
}
