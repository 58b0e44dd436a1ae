/*
 * Class with no members beyond a package-private constructor; it holds no state.
 */
package com.caltanor.proxy.activity;

class EmptyHolder {
    EmptyHolder() {
    }
}
