package app.datastore;

import api.ApiCall;
import kotlin.coroutines.Continuation;
import functions.Function2;

public interface DataMigrator {
    /**
     * Takes a two-argument transform and resumes through the given continuation.
     */
    Object update(Function2 function2, Continuation continuation);

    ApiCall getUpdates();
}
