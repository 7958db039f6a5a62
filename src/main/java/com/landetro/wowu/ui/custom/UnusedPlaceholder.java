/*
 * Declares a package-private class with no members.
 */
package com.landetro.wowu.ui.custom;

class UnusedPlaceholder {
}
