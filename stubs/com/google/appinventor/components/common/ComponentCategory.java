// Stand-in for App Inventor's palette categories, which no registry serves: the one the extension names
package com.google.appinventor.components.common;

/**
 * Only EXTENSION here; App Inventor's enum lists every palette category.
 */
public enum ComponentCategory
{
    EXTENSION
}
