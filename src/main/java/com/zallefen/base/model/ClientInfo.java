/*
 * Holds seven string fields and serialises them with toJson through Gson, which uses the field
 * names as JSON keys, so device_id and appPackage appear under exactly those names.
 */
package com.zallefen.base.model;

import com.google.gson.Gson;

/**
 * The device and app description sent as {@code client_info} with sign-in and config requests.
 */
public class ClientInfo {
    private String version;
    private String brand;
    private String lang;
    private String device_id;
    private String model;
    private String system;
    private String appPackage;

    public String getVersion() { return version; }

    public void setVersion(String version) { this.version = version; }

    public String getBrand() { return brand; }

    public void setBrand(String brand) { this.brand = brand; }

    public String getLang() { return lang; }

    public void setLang(String lang) { this.lang = lang; }

    public String getDevice_id() { return device_id; }

    public void setDevice_id(String device_id) { this.device_id = device_id; }

    public String getModel() { return model; }

    public void setModel(String model) { this.model = model; }

    public String getSystem() { return system; }

    public void setSystem(String system) { this.system = system; }

    public String getAppPackage() { return appPackage; }

    public void setAppPackage(String appPackage) { this.appPackage = appPackage; }

    public String toJson() {
        // Builds a new Gson on every call, and fields that are null are left out, as Gson omits
        // nulls by default.
        return new Gson().toJson(this);
    }
}
