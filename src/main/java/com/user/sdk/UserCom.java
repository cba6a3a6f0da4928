/*
 * Acts as the SDK's single entry point: Builder.build runs the private constructor, which checks
 * the keys and base URL, wires the API clients, event tracker, customer store, screen tracker,
 * preload-content cache and repository and the automation socket, and then publishes itself as the
 * static instance. Registration first waits for the Firebase instance ID token and then registers
 * through the customer store. On success the returned user key is handed to the event tracker, the
 * remote customer client and the automation socket. Logout clears that key, the content cache and
 * the socket, then registers a fresh anonymous customer. Keys arriving on the socket trigger
 * preload-content fetches.
 */
package com.user.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.RemoteMessage;
import com.user.sdk.api.ApiFactory;
import com.user.sdk.api.ApiFactoryImpl;
import com.user.sdk.customer.Customer;
import com.user.sdk.customer.CustomerRemoteImpl;
import com.user.sdk.customer.CustomerStore;
import com.user.sdk.customer.CustomerStoreImpl;
import com.user.sdk.customer.CustomerUpdateCallback;
import com.user.sdk.customer.RegisterResponse;
import com.user.sdk.events.EventApi;
import com.user.sdk.events.EventTracker;
import com.user.sdk.events.EventTrackerImpl;
import com.user.sdk.events.LogoutEvent2;
import com.user.sdk.events.ProductEvent;
import com.user.sdk.events.ProductEventType;
import com.user.sdk.events.PushOpenedEvent;
import com.user.sdk.events.ScreenTracker;
import com.user.sdk.events.UserComEvent;
import com.user.sdk.events.predefined.DeviceInfo;
import com.user.sdk.notification.NotificationHandler;
import com.user.sdk.preloadContent.PreloadContent;
import com.user.sdk.preloadContent.PreloadContentCallback;
import com.user.sdk.preloadContent.PreloadContentRepository;
import com.user.sdk.preloadContent.PreloadContentService;
import com.user.sdk.preloadContent.PreloadContentStorage;
import com.user.sdk.preloadContent.PreloadContentStore;
import com.user.sdk.preloadContent.PreloadWebSocket;
import com.user.sdk.storage.PreferenceStorage;

import java.util.Map;

@PublicApi
public final class UserCom {
    private static final String TAG = "UserCom";
    /**
     * Assigned only as the constructor's last step, so it stays null if any validation throws; a
     * later build replaces it.
     */
    private static UserCom instance;
    private final EventTracker eventTracker;
    private final ScreenTracker screenTracker;
    private final EventApi eventApi;
    private final CustomerStore customerStore;
    private final CustomTabsConfig customTabsConfig;
    private final PreloadContentRepository preloadContentManager;
    private final PreloadContentStore preloadContentCache;
    private final PreloadContentService preloadContentApi;
    /**
     * Connected with the user key only after a successful registration and disconnected on logout;
     * each key it delivers goes to preloadAutomationContent.
     */
    private final PreloadWebSocket automationClient;

    @PublicApi
    public static UserCom getInstance() {
        // Precondition: Builder.build must have completed once; until then every public entry
        // through getInstance fails.
        if (instance == null) {
            throw new AssertionError("User.com SDK needs to be initialized first!");
        }
        // Runs on every call, not just the first, before the instance is returned.
        instance.eventTracker.start();
        return instance;
    }

    @PublicApi
    public void fetchPreloadContent(String key, PreloadContentCallback callback) {
        // Calls load, not the loadWithCache variant that showPreloadContent uses; the API key is
        // taken from the event API wrapper.
        preloadContentManager.load(eventApi.getApiKey(),key,callback);
    }

    @PublicApi
    public boolean handleRouteFromNotification(Intent intent) {
        // Only the marker extra decides the result: an intent carrying it counts as handled even
        // without an "id", in which case no push-opened event is sent.
        if (intent.getStringExtra("user_com_notification") != null) {
            String id = intent.getStringExtra("id");
            if (id != null) {
                getInstance().sendEvent(PushOpenedEvent.of(id));
            }
            return true;
        } else {
            return false;
        }
    }

    @PublicApi
    public void logout() {
        // The logout event is tracked while the old user key is still set; the key is cleared only
        // on the next line.
        eventTracker.track(new LogoutEvent2());
        eventTracker.setUserKey("");
        // The token lookup is asynchronous, so updateFcmToken, which resets the stored key and
        // registers a new anonymous customer, may run after the cache clear and disconnect below.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(UserCom.this::updateFcmToken);
        preloadContentCache.clearCache();
        automationClient.disconnect();
    }

    @PublicApi
    public boolean onNotification(Context context, RemoteMessage remoteMessage) {
        // A null context is rejected up front because the handler needs its application context.
        if (context == null) {
            throw new IllegalArgumentException("You have passed an empty application context. Are you sure you passed it correctly?");
        }
        Map<String, String> data = remoteMessage.getData();
        // containsValue tests the map's values, not its keys: a message qualifies when any data
        // value equals "user_com_notification", whatever key holds it.
        if (data.containsValue("user_com_notification")) {
            new StringBuilder().append("onNotification: ").append(data);
            // The application context is passed on, not the one given, so the handler does not
            // keep a reference to an activity.
            NotificationHandler.getInstance().handleNotification(context.getApplicationContext(), data);
            return true;
        } else {
            new StringBuilder().append("onNotification: aborting, notification ").append(data).append(" does not contain ").append("user_com_notification");
            return false;
        }
    }

    @PublicApi
    public void register(Customer customer, CustomerUpdateCallback callback) {
        // If the instance ID lookup fails, the caller's onFailure receives that error and no
        // registration request is sent.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceId -> {
            registerWithToken(customer, callback, instanceId);
        }).addOnFailureListener(callback::onFailure);
    }

    @PublicApi
    public void sendEvent(UserComEvent event) {
        // A null event is dropped without any error.
        if (event != null) {
            eventTracker.track(event);
        }
    }

    @PublicApi
    public void sendProductEvent(String productKey, ProductEventType type, Map<String, Object> props) {
        eventTracker.track(new ProductEvent(productKey, type, props));
    }

    @PublicApi
    public void showPreloadContent(String key, PreloadContentCallback callback) {
       preloadContentManager.loadWithCache(eventApi.getApiKey(), key, callback);
    }

    @PublicApi
    public void trackScreen(FragmentActivity activity) {
        screenTracker.track(activity);
    }

    private UserCom(Builder builder) {
        if (builder.apiKey == null || builder.apiKey.isEmpty()) {
            throw new IllegalArgumentException("User.com SDK api key is null or empty");
        }

        if (builder.baseUrl == null || builder.baseUrl.isEmpty()) {
            throw new IllegalArgumentException("User.com SDK base url is null or empty");
        }

        // The check is a substring test: the URL passes if the text appears anywhere in it.
        if (!builder.baseUrl.contains("user.com/")) {
            throw new IllegalArgumentException("User.com SDK base url must end with user.com/");
        }

        if (builder.integrationsApiKey == null || builder.integrationsApiKey.isEmpty()) {
            throw new IllegalArgumentException("User.com SDK integrations Api key is null or empty");
        }

        // Runs point the SDK at another server through the usercom.url system property.
        String baseUrl = System.getProperty("usercom.url", builder.baseUrl);
        ApiFactory apiFactory = new ApiFactoryImpl();
        // One preference store is shared by the event tracker and the customer store, so both read
        // and write the same persisted data.
        PreferenceStorage persistence = new PreferenceStorage(builder.application);
        eventApi = new EventApi(apiFactory.createEventApi(builder.apiKey, baseUrl));
        eventTracker = new EventTrackerImpl(
                eventApi,
                persistence
        );
        // CustomerStoreImpl's constructor copies the persisted user key into the remote client, so
        // requests after an app restart carry the earlier key.
        customerStore = new CustomerStoreImpl(
                new CustomerRemoteImpl(
                        apiFactory.createCustomerApi(builder.apiKey, baseUrl)
                ),
                persistence
        );
        screenTracker = new ScreenTracker(
                builder.application,
                eventTracker,
                builder.trackAllActivitiesEnabled
        );
        // A null tabs builder from Builder is replaced with a default one inside CustomTabsConfig.
        customTabsConfig = new CustomTabsConfig(builder.openLinksInCustomTabsEnabled, builder.customTabsBuilder);
        this.preloadContentCache = new PreloadContentStore(
                builder.application,
                new PreloadContentStorage()
        );
        preloadContentApi = new PreloadContentService(apiFactory.createPreloadContentApi(builder.apiKey, baseUrl));
        // The repository sits over both the cache and the network service that were built just
        // above.
        preloadContentManager = new PreloadContentRepository(preloadContentCache, preloadContentApi);
        // The method reference lets the socket hand each received key back to this instance.
        automationClient = new PreloadWebSocket(
                builder.integrationsApiKey,
                baseUrl,
                this::preloadAutomationContent
        );
        // Runs before instance is assigned; it uses only fields set above, and its result arrives
        // asynchronously.
        registerDefaultCustomer();
        initNotifications(builder.application);
        // Set last, so getInstance keeps throwing until every field exists and the default
        // registration has been started.
        instance = this;
    }

    private void registerDefaultCustomer() {
        // Both callbacks are empty, so the outcome of the anonymous registration is not reported,
        // although a success still stores the returned key through registerWithToken.
        register(new Customer(), new CustomerUpdateCallback() {
            @Override
            public void onSuccess(RegisterResponse response) {
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    private void preloadAutomationContent(String key) {
        // Each key pushed by the automation socket is fetched through fetchPreloadContent; the
        // results are not passed on to the app.
        fetchPreloadContent(key, new PreloadContentCallback() {
            @Override
            public void onSuccess(PreloadContent preloadContent) {
                new StringBuilder().append("Automation preload content ").append(key).append(" - SUCCESS");
            }

            @Override
            public void onFailure(Throwable throwable) {
                new StringBuilder().append("Automation preload content ").append(key).append(" - FAILED:");
            }
        });
    }

    private void registerWithToken(Customer customer, CustomerUpdateCallback callback, InstanceIdResult instanceId) {
        String fcmToken = instanceId.getToken();
        // DeviceInfo carries the FCM token, so the server links this device's push token to the
        // customer.
        customerStore.registerCustomer(customer, new DeviceInfo(fcmToken), new CustomerUpdateCallback() {
            @Override
            public void onSuccess(RegisterResponse response) {
                // The new key reaches the tracker, the remote client and the socket before the
                // caller's callback runs, so any events the callback sends are tracked with the
                // key already set.
                eventTracker.setUserKey(response.getKey());
                customerStore.setUserKey(response.getKey());
                automationClient.connect(response.getKey());
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onFailure(throwable);
            }
        });
    }

    private void updateFcmToken(InstanceIdResult instanceId) {
        String fcmToken = instanceId.getToken();
        // The token is sent with whatever key the remote client still holds; only after that, and
        // after local customer data is cleared, is the key reset and a new anonymous customer
        // registered.
        customerStore.setFcmToken(fcmToken);
        customerStore.setUserKey("");
        registerDefaultCustomer();
    }

    private void initNotifications(Context app) {
        NotificationHandler.getInstance().init(app);
    }

    public CustomTabsConfig getCustomTabsConfig() {
        return customTabsConfig;
    }

    /**
     * Takes the required values in its constructor; nothing is validated until build() runs the
     * UserCom constructor.
     */
    @Keep
    public static class Builder {
        private final Application application;
        private final String apiKey;
        private final String baseUrl;
        private final String integrationsApiKey;
        private CustomTabsIntent.Builder customTabsBuilder;
        /**
         * Defaults: screen tracking for all activities is off and opening links in Custom Tabs is
         * on, until the setters below change them.
         */
        private boolean trackAllActivitiesEnabled = false;
        private boolean openLinksInCustomTabsEnabled = true;


        public Builder(Application application, String apiKey, String integrationsApiKey, String baseUrl) {
            this.application = application;
            this.apiKey = apiKey;
            this.baseUrl = baseUrl;
            this.integrationsApiKey = integrationsApiKey;
        }

        public Builder openLinksInChromeCustomTabs(boolean openLinksInCustomTabsEnabled) {
            this.openLinksInCustomTabsEnabled = openLinksInCustomTabsEnabled;
            return this;
        }

        public Builder setCustomTabsBuilder(CustomTabsIntent.Builder customTabsBuilder) {
            this.customTabsBuilder = customTabsBuilder;
            return this;
        }

        public Builder trackAllActivities(boolean trackAllActivities) {
            trackAllActivitiesEnabled = trackAllActivities;
            return this;
        }

        /**
         * Returns nothing; the created object is reached through getInstance because the
         * constructor stores it as the singleton.
         */
        public void build() {
            new UserCom(this);
        }
    }

    public static class CustomTabsConfig {
        private final boolean openLinksInCustomTabs;
        private final CustomTabsIntent.Builder customTabsBuilder;

        private CustomTabsConfig(boolean openLinksInCustomTabs, CustomTabsIntent.Builder custom) {
            this.openLinksInCustomTabs = openLinksInCustomTabs;
            // Falls back to a plain CustomTabsIntent.Builder when none was supplied, so
            // getCustomTabsBuilder never returns null.
            this.customTabsBuilder = custom != null ? custom : new CustomTabsIntent.Builder();
        }

        public CustomTabsIntent.Builder getCustomTabsBuilder() {
            return customTabsBuilder;
        }

        public boolean isOpenLinksInCustomTabs() {
            return openLinksInCustomTabs;
        }
    }

    /**
     * Fragment overload of trackScreen, handled by the same ScreenTracker as the activity version.
     */
    @PublicApi
    public void trackScreen(Fragment fragment) {
        screenTracker.track(fragment);
    }
}
