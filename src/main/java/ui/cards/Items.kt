package ui.cards

// A card of the popular grid.
class ImageItem(val imageUrl: String, val title: String)

// A card of the series grid.
class CardItem(val imageUrl: String, val title: String)

// A video of the player screen's grid.
class SubItem(@JvmField val youtubeId: String)
