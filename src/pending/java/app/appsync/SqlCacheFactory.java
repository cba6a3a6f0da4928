/*
 * Cache resolver backed by an AppSync SQL helper: the constructor runs the helper through a
 * not-null check, and each loadFrom call returns a new SqlRecordWriter that shares that helper
 * with the given key factory.
 */
package app.appsync;

import com.amazonaws.mobileconnectors.appsync.cache.normalized.sql.AppSyncSqlHelper;

import app.util.Preconditions;

import app.cache.CacheKeyFactory;
import app.cache.CacheResolver;

public final class SqlCacheFactory extends CacheResolver {
    private final AppSyncSqlHelper sqlHelper;

    public SqlCacheFactory(AppSyncSqlHelper appSyncSqlHelper) {
        this.sqlHelper = (AppSyncSqlHelper) Preconditions.checkNotNull(appSyncSqlHelper, "helper == null");
    }

    @Override
    public SqlRecordWriter loadFrom(CacheKeyFactory cacheKeyFactory) {
        return new SqlRecordWriter(cacheKeyFactory, this.sqlHelper);
    }
}
