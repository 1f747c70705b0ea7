package app.base;

import components.BaseComponent;

/**
 * Declares no members, so it behaves exactly as BaseComponent.
 */
public class BaseExtension extends BaseComponent {
}
