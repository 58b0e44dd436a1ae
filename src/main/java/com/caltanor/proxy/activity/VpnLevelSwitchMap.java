/*
 * Class with only a package-private constructor and no state.
 */
package com.caltanor.proxy.activity;

class VpnLevelSwitchMap {
    VpnLevelSwitchMap() {
    }
}
