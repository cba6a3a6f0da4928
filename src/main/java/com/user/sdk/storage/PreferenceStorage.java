package com.user.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.user.sdk.customer.Customer;

/** CustomerLocalStore in shared preferences; the customer is kept as JSON. */
public class PreferenceStorage implements CustomerLocalStore {
    private static final String PREFS_NAME = "User_com";
    private static final String CUSTOMER_KEY = "customer";
    private static final String USER_KEY = "user_key";
    private final SharedPreferences preferences;

    public PreferenceStorage(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public Customer getCustomer() {
        Customer customer = new Gson().fromJson(preferences.getString(CUSTOMER_KEY, ""), Customer.class);
        return customer != null ? customer : new Customer();
    }

    @Override
    public void setCustomer(Customer customer) {
        preferences.edit().putString(CUSTOMER_KEY, new Gson().toJson(customer)).apply();
    }

    @Override
    public String getUserKey() {
        return preferences.getString(USER_KEY, "");
    }

    @Override
    public void setUserKey(String key) {
        preferences.edit().putString(USER_KEY, key).apply();
    }

    @Override
    public void clear() {
        preferences.edit().clear().apply();
    }
}
