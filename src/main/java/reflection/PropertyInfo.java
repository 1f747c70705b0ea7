package reflection;

import kotlin.reflect.KProperty;

/**
 * A property the binding delegates are read through.
 */
public interface PropertyInfo extends KProperty {
}
