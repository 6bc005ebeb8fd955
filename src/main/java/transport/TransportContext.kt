package transport

/**
 * Where a batch of events is sent; the uploader hands it back to its scheduler.
 */
class TransportContext
