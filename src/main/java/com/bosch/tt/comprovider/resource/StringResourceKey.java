package com.bosch.tt.comprovider.resource;

/**
 * A resource key built from path segments: new StringResourceKey("heatSources").append("hs1")
 * is "/heatSources/hs1".
 */
public class StringResourceKey extends ResourceKey {

    public StringResourceKey(String path) {
        super(path.startsWith("/") ? path : "/" + path);
    }

    public StringResourceKey append(String segment) {
        return new StringResourceKey(resourceId + "/" + segment);
    }

    public boolean contains(String text) {
        return resourceId.contains(text);
    }
}
