package media

/**
 * One tab of the editor's tool bar: its id, its icon resource (0 for none) and its title.
 */
class TabItem(
    val id: Int,
    val icon: Int,
    val title: String
)
