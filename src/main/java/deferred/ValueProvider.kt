package deferred

/**
 * What a deferred value's handlers are handed once the value can be had.
 */
interface ValueProvider
