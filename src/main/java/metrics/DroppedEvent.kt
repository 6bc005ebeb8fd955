package metrics

class DroppedEvent {
    enum class Reason { INVALID_PAYLOD }
}
