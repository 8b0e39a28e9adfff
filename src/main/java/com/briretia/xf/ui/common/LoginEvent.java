/*
 * Declares an empty class with no fields or methods, usable only as a type.
 */
package com.briretia.xf.ui.common;

public class LoginEvent {
}
