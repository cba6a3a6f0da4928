/*
 * Holds one survey condition read from JSON through Moshi, with each field bound to the JSON key
 * named in its annotation.
 */
package com.talsano.surveys.entities.survey;

import com.squareup.moshi.Json;

import java.util.List;

public class SurveyCondition {
    @Json(name = "type")
    private String conditionType;

    @Json(name = "name")
    public String name;

    @Json(name = "values")
    public List values;

    @Json(name = "delay")
    private Integer delay;

    @Json(name = "custom")
    public boolean custom;

    /**
     * Unboxes the nullable delay, so a missing or null "delay" in the JSON yields 0 rather than a
     * NullPointerException.
     */
    public int getDelay() {
        return delay == null ? 0 : delay;
    }

    public String getConditionType() {
        return conditionType;
    }

    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
    }
}
