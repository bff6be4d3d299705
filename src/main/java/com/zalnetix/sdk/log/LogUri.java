/*
 * An empty class with no members and no behaviour.
 */
package com.zalnetix.sdk.log;

public class LogUri {
}
