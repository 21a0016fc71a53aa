/*
 * Builds the typed navigation-argument object for a destination from either a SavedStateHandle or
 * a NavBackStackEntry. The reified extensions pass T's class to the matching navArgs function,
 * which picks the destination whose argsFrom creates that class. Both lookup functions list the
 * same three classes, so a new destination with arguments needs a branch in each of them.
 */
package cz.cydeza.app.ui

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import cz.cydeza.app.ui.destinations.AlertDialogScreenDestination
import cz.cydeza.app.ui.destinations.GalleryScreenDestination
import cz.cydeza.app.ui.destinations.GeneralScreenDestination
import cz.cydeza.app.ui.general.GeneralScreenNavArgs

// region NAVIGATION ---------------------------------------------------------------------------------------------------------------------

/**
 * Reified argument type version of [SavedStateHandle.navArgs].
 */
inline fun <reified T> SavedStateHandle.navArgs() = navArgs(T::class.java, this)

/**
 * Reified argument type version of [NavBackStackEntry.navArgs].
 */
inline fun <reified T> NavBackStackEntry.navArgs() = navArgs(T::class.java, this)

/**
 * Get the nav args class instance using the provided [SavedStateHandle].
 */
fun <T> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T {
  // The unchecked cast to T holds only because each branch returns an instance of the class it
  // matched. For example, GalleryScreenDestination.NavArgs is built by
  // GalleryScreenDestination.argsFrom.
  return when (argsClass) {
    AlertDialogScreenDestination.NavArgs::class.java -> AlertDialogScreenDestination.argsFrom(
      argsContainer
    )

    GalleryScreenDestination.NavArgs::class.java -> GalleryScreenDestination.argsFrom(
      argsContainer
    )

    GeneralScreenNavArgs::class.java -> GeneralScreenDestination.argsFrom(
      argsContainer
    )

    else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
  } as T
}

/**
 * Get the nav args class instance using the provided [NavBackStackEntry].
 */
fun <T> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T {
  // Has the same cases as the SavedStateHandle version, and the two must change together.
  return when (argsClass) {
    AlertDialogScreenDestination.NavArgs::class.java -> AlertDialogScreenDestination.argsFrom(
      argsContainer
    )

    GalleryScreenDestination.NavArgs::class.java -> GalleryScreenDestination.argsFrom(
      argsContainer
    )

    GeneralScreenNavArgs::class.java -> GeneralScreenDestination.argsFrom(
      argsContainer
    )

    else -> throw IllegalStateException("Class $argsClass is not a navigation arguments class!")
  } as T
}
// endregion ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
