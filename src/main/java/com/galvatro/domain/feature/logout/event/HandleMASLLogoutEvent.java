/*
 * Event object holding one public, mutable flag, loggedOut, for listeners to read.
 */
package com.galvatro.domain.feature.logout.event;

public class HandleMASLLogoutEvent {
  public boolean loggedOut;
}
