// Stand-in for vivo push (com.vivo.push): the SDK is not served by the Maven registry.
package com.vivo.push.model;

/** A tapped notification; the app does not read it. */
public class UPSNotificationMessage {
}
