package hooks

/**
 * Handed to the IM backend by the dialer service when the service supplies dynamic data, such as
 * the server time adjustment; with none set, the backend applies no adjustment.
 */
interface DynamicDataHook
