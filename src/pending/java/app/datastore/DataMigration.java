package app.datastore;

import kotlin.coroutines.Continuation;
import functions.Function2;

public interface DataMigration {
    /**
     * Same continuation style as DataMigrator.update, with a two-argument function.
     */
    Object migrate(Function2 function2, Continuation continuation);
}
