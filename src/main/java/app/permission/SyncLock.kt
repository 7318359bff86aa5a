package app.permission

/**
 * The lock object a LocationLoader hands to its location-permission request; it carries no state.
 */
class SyncLock
