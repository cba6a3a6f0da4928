/*
 * Assigns the given AppSync client to a BaseRepo's appSyncClient field from outside that class,
 * replacing any earlier client.
 */
package app.common.util;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.lanrenor.common.mvvm.BaseRepo;

public abstract class RepoClientBinder {
    public static void injectAppSyncClient(BaseRepo baseRepo, AWSAppSyncClient appSyncClient) {
        baseRepo.appSyncClient = appSyncClient;
    }
}
