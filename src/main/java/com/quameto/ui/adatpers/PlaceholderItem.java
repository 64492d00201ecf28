/*
 * Empty type with no fields or methods; it carries no data.
 */
package com.quameto.ui.adatpers;

class PlaceholderItem {
}
