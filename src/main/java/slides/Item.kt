package slides

/**
 * One page of the home screen's image slider.
 */
class Item(val imageUrl: String)
