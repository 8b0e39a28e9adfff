/*
 * Empty marker class with no state; its type alone identifies it.
 */
package com.briretia.xf.login.event;

public class LoginEvent {
}
