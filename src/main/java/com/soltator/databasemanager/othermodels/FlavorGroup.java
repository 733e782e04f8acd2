package com.soltator.databasemanager.othermodels;

import java.io.Serializable;
import java.util.Objects;

/** A group of flavour keywords (such as red fruit or oak) that a review's flavours are listed under. */
public class FlavorGroup implements Serializable {
    public final String name;

    public FlavorGroup(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FlavorGroup && Objects.equals(name, ((FlavorGroup) other).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
