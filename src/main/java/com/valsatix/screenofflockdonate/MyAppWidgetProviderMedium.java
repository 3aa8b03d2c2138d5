/*
 * Inherits all widget update and delete handling unchanged from MyAppWidgetProvider and adds
 * nothing.
 */
package com.valsatix.screenofflockdonate;

public class MyAppWidgetProviderMedium extends MyAppWidgetProvider {


}
