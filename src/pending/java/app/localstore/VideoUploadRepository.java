/*
 * Declares contestant loading, lookup, creation, status update and deletion. Each operation takes
 * a Continuation and returns an untyped Object. Two ApiCall accessors expose state and errors.
 */
package app.localstore;

import coroutines.Continuation;
import flow.ApiCall;

public interface VideoUploadRepository {

    Object loadContestants(String query, String filter, Continuation cont);
    Object getContestant(String id, Continuation cont);
    Object createContestant(String name, String email, String phone, String photo, String note, Continuation cont);
    Object updateContestantStatus(String id, boolean status, Continuation cont);
    Object deleteContestant(String id, Continuation cont);

    ApiCall getStateFlow();
    ApiCall getErrorFlow();
}
