package com.bosch.tt.comprovider.resource;

/**
 * The path of a gateway resource, e.g. "/dhwCircuits/dhw1/manualsetpoint". Keys compare and sort
 * by their path.
 */
public class ResourceKey implements Comparable<ResourceKey> {

    public String resourceId;

    public ResourceKey(String resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public int compareTo(ResourceKey other) {
        return resourceId.compareTo(other.resourceId);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceKey && resourceId.equals(((ResourceKey) other).resourceId);
    }

    @Override
    public int hashCode() {
        return resourceId.hashCode();
    }

    @Override
    public String toString() {
        return resourceId;
    }
}
