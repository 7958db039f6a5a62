/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.landetro.wowu.ui.activity;

class EmptyPlaceholder {
}
