package app.attrs;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import push.messaging.MessagingServiceMembersInjector;

/**
 * The component of a service (Hilt's ServiceC).
 */
public abstract class AppServiceComponent implements ServiceComponent, MessagingServiceMembersInjector,
    GeneratedComponent {
}
