package app.function

/**
 * A no-argument function (kotlin's () -> Any?) that Java classes implement by name; [invoke] returns what the
 * implementing action builds, or Unit.
 */
interface Supplier0 : () -> Any?
