// Stand-in for the Easemob chat SDK written for this app: what a message carries.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
