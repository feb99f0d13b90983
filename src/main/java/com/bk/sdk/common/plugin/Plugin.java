/*
 * Declares an empty class with no fields or behaviour.
 */
package com.bk.sdk.common.plugin;

public class Plugin {
}
