/*
 * One-method contract for injecting dependencies into a MyFirebaseMessagingService instance.
 */
package push.messaging;

import com.lanrenor.common.firebase.MyFirebaseMessagingService;

public interface MessagingServiceMembersInjector {
  void injectService(MyFirebaseMessagingService myFirebaseMessagingService);
}
