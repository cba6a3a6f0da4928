/*
 * Builds the survey SDK's object graph on demand. Each getter checks its field and, on first use,
 * constructs the object by calling the other getters for whatever it needs; afterwards it returns
 * the cached instance, so every consumer built here shares one logger, one serializer and one
 * PersistenceManager. All getters except getConnectionManager are synchronized on the locator.
 * Because Java monitors are reentrant, the nested getter calls made during construction proceed on
 * the same thread. Objects that need the context get it through a weak reference, so they can
 * receive null once it has been collected.
 */
package app.talsano;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.squareup.moshi.Moshi;
import com.talsano.surveys.AnswersManager;
import com.talsano.surveys.ConfigLoader;
import com.talsano.surveys.TextRecallingManager;
import com.talsano.surveys.b_2;
import com.talsano.surveys.infrastructure.network.HttpsTalsanoApi;
import com.talsano.surveys.infrastructure.network.TalsanoApi;
import com.talsano.surveys.infrastructure.network.image.TalsanoImageLoader;
import com.talsano.surveys.infrastructure.network.image.TalsanoImageLoaderImpl;
import com.talsano.surveys.infrastructure.serialization.MoshiColorAdapter;
import com.talsano.surveys.infrastructure.serialization.MoshiDateAdapter;
import com.talsano.surveys.infrastructure.serialization.MoshiNullableColorAdapter;
import com.talsano.surveys.infrastructure.serialization.MoshiTalsanoSerializer;
import com.talsano.surveys.infrastructure.serialization.MoshiTranslationsAdapter;
import com.talsano.surveys.infrastructure.serialization.TalsanoJsonAdapterFactory;
import com.talsano.surveys.infrastructure.serialization.TalsanoSerializer;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Timer;

import serialization.MoshiPointAdapter;

import store.KeyValueStore;
import store.KeyValueStoreImpl;

import platform.ConnectivityMonitor;
import platform.DeviceInfoProvider;
import platform.Logger;
import platform.LoggerImpl;

import cache.ResponseCache;
import cache.ResponseCacheImpl;

import survey.condition.ScreenStateHolder;
import survey.condition.SurveyConditionFactory;
import theme.SurveyStore;
import survey.theme.ThemeSurveyFactory;

import network.NetworkClientHolder;
import network.NetworkConnection;

import persistence.EventLogger;
import persistence.EventStorage;
import persistence.EventStorageImpl;
import persistence.UserSession;
import persistence.UserSessionImpl;

import presentation.ContextProvider;
import presentation.SurveyManager;
import presentation.ViewRenderer;
import presentation.ViewRendererImpl;

/**
 * Lazily creates and caches the SDK's dependencies.
 */
public class ServiceLocator {
    /**
     * Held weakly so the locator does not keep the context alive. Once the referent is collected,
     * get() returns null and keeps returning null, because a cleared WeakReference is never
     * refilled.
     */
    private final WeakReference<Context> contextRef;

    private NetworkClientHolder networkClient;
    private NetworkConnection networkConnection;
    private DeviceInfoProvider deviceInfoProvider;
    private SdkVersion sdkVersionProvider;
    private ScreenStateHolder sessionHelper;
    private SurveyStore surveyStore;
    private TalsanoImageLoader imageLoader;
    private ConnectivityMonitor connectivityMonitor;
    private Logger appInfo;
    private Moshi moshi;
    private TalsanoSerializer serializer;
    private UserSession localStorage;
    private SharedPreferences preferences;
    private KeyValueStore keyValueStore;
    private TalsanoApi api;
    private EventStorage eventStorage;
    private EventLogger eventLogger;
    private TextRecallingManager textRecallingManager;
    private SurveyConditionFactory scheduler;
    private Timer timer;
    private ResponseCache responseCache;
    private AnswersManager answersManager;
    private ConfigLoader configLoader;
    private SurveyManager surveyManager;
    private ViewRenderer viewRenderer;
    private MainThreadExecutor mainThreadExecutor;
    private PersistenceManager storageHub;
    private SessionManager sessionManager;
    private b_2 surveysFacade;
    /**
     * Read only once, when getAppInfo builds the logger.
     */
    private final boolean debugMode;

    /**
     * Creates nothing up front; the first call to a public getter builds that object and, through
     * the getters it calls, everything beneath it.
     */
    public ServiceLocator(final Context context, final boolean debugMode) {
        this.contextRef = new WeakReference<Context>(context);
        this.debugMode = debugMode;
    }

    /**
     * Builds the single DeviceInfoProvider; getAnswersManager is its only consumer.
     */
    private synchronized DeviceInfoProvider getSurveyStore() {
        if (this.deviceInfoProvider == null) {
            this.deviceInfoProvider = new DeviceInfoProvider();
        }
        return this.deviceInfoProvider;
    }

    
    private synchronized SdkVersion getSdkVersionProvider() {
        if (this.sdkVersionProvider == null) {
            this.sdkVersionProvider = new SdkVersion();
        }
        return this.sdkVersionProvider;
    }

    
    private synchronized NetworkConnection getNetworkConnection() {
        if (this.networkConnection == null) {
            // Passes the reference itself, not its current value, so the connection can resolve
            // the context later; the logger is built first if needed.
            this.networkConnection = new NetworkConnection(this.contextRef, this.getAppInfo());
        }
        return this.networkConnection;
    }

    private synchronized NetworkClientHolder getSessionHelper() {
        if (this.networkClient == null) {
            // The cast requires an Application, so any other Context type throws
            // ClassCastException here; a collected context is cast as null and passed on.
            final Application application = (Application)this.contextRef.get();
            this.networkClient = new NetworkClientHolder(application, this.getNetworkConnection(), this.getAppInfo());
        }
        return this.networkClient;
    }

    private synchronized SurveyConditionFactory getScheduler() {
        if (this.scheduler == null) {
            // If the context has been collected, getConnectivityMonitor returns null, and that
            // null is what the factory receives.
            this.scheduler = new SurveyConditionFactory(this.getConnectivityMonitor(), this.getTimer());
        }
        return this.scheduler;
    }

    
    private synchronized ScreenStateHolder getSessionHelper2() {
        if (this.sessionHelper == null) {
            this.sessionHelper = new ScreenStateHolder();
        }
        return this.sessionHelper;
    }

    private synchronized SurveyStore getResponseCache() {
        if (this.surveyStore == null) {
            // SurveyManager is the only consumer, and it receives a ThemeSurveyFactory as its
            // SurveyStore.
            this.surveyStore = new ThemeSurveyFactory();
        }
        return this.surveyStore;
    }

    private synchronized TalsanoImageLoader getImageLoader() {
        if (this.imageLoader == null) {
            // Takes the context as it is at the first call; if the context is already collected,
            // the loader is built with null.
            this.imageLoader = new TalsanoImageLoaderImpl((Context)this.contextRef.get());
        }
        return this.imageLoader;
    }

    
    private synchronized ConnectivityMonitor getConnectivityMonitor() {
        if (this.connectivityMonitor == null) {
            final Context context = (Context) this.contextRef.get();
            // With no context the field stays null and null is returned; because a cleared
            // reference never comes back, every later call returns null as well.
            if (context != null) {
                this.connectivityMonitor = new ConnectivityMonitor((Application)context);
            }
        }
        return this.connectivityMonitor;
    }

    
    private synchronized Logger getAppInfo() {
        if (this.appInfo == null) {
            // This is the one logger handed to nearly every other object built here.
            this.appInfo = new LoggerImpl(this.debugMode);
        }
        return this.appInfo;
    }

    
    private synchronized Moshi getMoshi() {
        if (this.moshi == null) {
            // Factories added with add() are consulted in the order they were added, so
            // TalsanoJsonAdapterFactory is asked first; addLast places MoshiPointAdapter after all
            // of them. The locale passed in is the default at the first call, and a later change
            // does not rebuild this instance.
            this.moshi = new Moshi.Builder().add(new TalsanoJsonAdapterFactory(Locale.getDefault())).add(new MoshiColorAdapter()).add(new MoshiNullableColorAdapter()).add(new MoshiDateAdapter()).add(new MoshiTranslationsAdapter()).addLast(new MoshiPointAdapter()).build();
        }
        return this.moshi;
    }

    
    private synchronized TalsanoSerializer getSerializer() {
        if (this.serializer == null) {
            // One serializer, and so one Moshi, is shared by the user session, the event storage
            // and the API.
            this.serializer = new MoshiTalsanoSerializer(this.getMoshi());
        }
        return this.serializer;
    }

    
    private synchronized UserSession getLocalStorage() {
        if (this.localStorage == null) {
            this.localStorage = new UserSessionImpl(this.getPreferences(), this.getSerializer(), this.getAppInfo());
        }
        return this.localStorage;
    }

    
    private synchronized SharedPreferences getPreferences() {
        if (this.preferences == null) {
            // Same Application requirement as the network client. Mode 0 is the private mode. The
            // user session and the event storage both write to this one "Talsano" file.
            final Context context = (Application) this.contextRef.get();
            // A missing context leaves preferences null, and both stores built from them then
            // receive null.
            if (context != null) {
                this.preferences = context.getSharedPreferences("Talsano", 0);
            }
        }
        return this.preferences;
    }

    
    private synchronized KeyValueStore getKeyValueStore() {
        if (this.keyValueStore == null) {
            this.keyValueStore = new KeyValueStoreImpl();
        }
        return this.keyValueStore;
    }

    
    private synchronized TalsanoApi getApi() {
        if (this.api == null) {
            // This HTTPS client sits on the network client holder and is shared by ConfigLoader
            // and SessionManager.
            this.api = new HttpsTalsanoApi(this.getSessionHelper(), this.getSerializer(), this.getAppInfo());
        }
        return this.api;
    }

    private synchronized EventStorage getEventStorage() {
        if (this.eventStorage == null) {
            this.eventStorage = new EventStorageImpl(this.getPreferences(), this.getSerializer(), this.getAppInfo());
        }
        return this.eventStorage;
    }

    private synchronized EventLogger getEventLogger() {
        if (this.eventLogger == null) {
            // The same EventLogger goes to both PersistenceManager and the surveys facade, so
            // events recorded through either reach one object.
            this.eventLogger = new EventLogger();
        }
        return this.eventLogger;
    }

    private synchronized TextRecallingManager getTextRecallingManager() {
        if (this.textRecallingManager == null) {
            // Reads through the shared PersistenceManager, the same hub that AnswersManager and
            // ConfigLoader use.
            this.textRecallingManager = new TextRecallingManager(this.getStorageHub());
        }
        return this.textRecallingManager;
    }

    private synchronized Timer getTimer() {
        if (this.timer == null) {
            // java.util.Timer starts its worker thread on construction, and that thread is not a
            // daemon, so the first getScheduler call leaves a thread running until the timer is
            // cancelled.
            this.timer = new Timer();
        }
        return this.timer;
    }

    
    private synchronized ResponseCache getNetworkClientHolder() {
        if (this.responseCache == null) {
            // ResponseCacheImpl is built without dependencies and is handed only to SurveyManager.
            this.responseCache = new ResponseCacheImpl();
        }
        return this.responseCache;
    }

    public synchronized AnswersManager getAnswersManager() {
        if (this.answersManager == null) {
            // Combines the shared hub, the logger and the device info provider; getSurveyManager
            // pulls it in as well.
            this.answersManager = new AnswersManager(this.getStorageHub(), this.getAppInfo(), this.getSurveyStore());
        }
        return this.answersManager;
    }

    public synchronized ConfigLoader getConfigLoader() {
        if (this.configLoader == null) {
            // Built from the API and the hub, so its first call also creates the serializer,
            // Moshi, the network client and the preferences.
            this.configLoader = new ConfigLoader(this.getApi(), this.getStorageHub(), this.getAppInfo());
        }
        return this.configLoader;
    }

    public synchronized SurveyManager getSurveyManager() {
        if (this.surveyManager == null) {
            // The new ContextProvider wraps the same weak reference and is created only once,
            // inside this null check. This call brings in nine arguments, including the
            // main-thread executor and the image loader.
            this.surveyManager = new SurveyManager(new ContextProvider(this.contextRef), this.getAnswersManager(), this.getMainThreadExecutor(), this.getResponseCache(), this.getTextRecallingManager(), this.getNetworkClientHolder(), this.getImageLoader(), this.getKeyValueStore(), this.getAppInfo());
        }
        return this.surveyManager;
    }

    public synchronized ViewRenderer getViewRenderer() {
        if (this.viewRenderer == null) {
            // Needs nothing else from the locator.
            this.viewRenderer = new ViewRendererImpl();
        }
        return this.viewRenderer;
    }

    public synchronized MainThreadExecutor getMainThreadExecutor() {
        if (this.mainThreadExecutor == null) {
            // Binding the Handler to the main Looper means work posted through the executor runs
            // on the main thread, whichever thread made the call.
            this.mainThreadExecutor = new MainThreadExecutor(new Handler(Looper.getMainLooper()));
        }
        return this.mainThreadExecutor;
    }

    public synchronized PersistenceManager getStorageHub() {
        if (this.storageHub == null) {
            // Bundles the user session, event storage, event logger and SDK version.
            // AnswersManager, ConfigLoader, TextRecallingManager, SessionManager and the surveys
            // facade all receive this one instance.
            this.storageHub = new PersistenceManager(this.getLocalStorage(), this.getEventStorage(), this.getEventLogger(), this.getSdkVersionProvider());
        }
        return this.storageHub;
    }

    public synchronized SessionManager getSessionManager() {
        if (this.sessionManager == null) {
            // Like NetworkConnection, this receives the weak reference itself rather than a
            // resolved context.
            this.sessionManager = new SessionManager(this.contextRef, this.getStorageHub(), this.getApi(), this.getAppInfo());
        }
        return this.sessionManager;
    }

    public synchronized b_2 getSurveysFacade() {
        if (this.surveysFacade == null) {
            // This is the widest entry point. A first call here builds the hub, the survey manager
            // with its nine arguments, the scheduler with its Timer, and the screen state holder,
            // reusing any of them that already exist.
            this.surveysFacade = new b_2(this.getStorageHub(), this.getSurveyManager(), this.getAppInfo(), this.getScheduler(), this.getSessionHelper2(), this.getEventLogger());
        }
        return this.surveysFacade;
    }

    /**
     * Unsynchronized itself, but it only delegates to the synchronized getter, so concurrent first
     * calls still produce a single NetworkConnection.
     */
    public NetworkConnection getConnectionManager() {
        return this.getNetworkConnection();
    }
}
