/*
 * Token fetch, refresh, deletion and ID lookup, each returning a Play services Task.
 */
package identity;

import com.google.android.gms.tasks.Task;

public interface IdentityProvider {
    Task getToken(boolean refresh);
    Task deleteToken();
    Task getId();
}
