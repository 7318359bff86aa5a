package app.listeners

/**
 * The no-argument function type (kotlin.jvm.functions.Function0) the listener classes of this package
 * implement; what they return depends on their action.
 */
typealias Supplier0 = () -> Any
