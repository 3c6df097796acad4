// Stand-in for JPush (cn.jpush.android): the client SDK is not served by the Maven registry.
package cn.jpush.android.api;

/** A notification handed to JPushMessageReceiver; the app only prints it. */
public class NotificationMessage {
}
