package com.caltanor.proxy.model;

import java.io.Serializable;

/**
 * One VPN server of the server list: its name, its country and its Base64 OpenVPN config.
 */
public class ServerInfo implements Serializable {
    private final String name;
    private final String countryCode;
    private final String countryName;
    private final String config;

    public ServerInfo(String name, String countryCode, String countryName, String config) {
        this.name = name;
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.config = config;
    }

    public String getName() {
        return name;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getConfig() {
        return config;
    }
}
