/*
 * Kotlin one-receiver property reference that is also a PropertyInfo; its constructor hands every
 * argument to PropertyReference1Impl.
 */
package references;

import kotlin.jvm.internal.PropertyReference1Impl;

import reflection.PropertyInfo;

public class PropertyRef extends PropertyReference1Impl implements PropertyInfo {
    public PropertyRef(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
