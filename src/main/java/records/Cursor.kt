package records

/**
 * Per-key totals read from the database.
 */
class Cursor private constructor(val totals: Map<String, Long>) {
    class Builder {
        private var totals: Map<String, Long> = emptyMap()

        fun setTotals(totals: Map<String, Long>): Builder = apply { this.totals = totals }

        fun build(): Cursor = Cursor(totals)
    }
}
