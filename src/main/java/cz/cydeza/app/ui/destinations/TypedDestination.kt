package cz.cydeza.app.ui.destinations

import com.ramcosta.composedestinations.spec.DestinationSpec

/**
 * Common interface between all navigation destinations.
 *
 * @param T Destination navigation argument.
 */
interface TypedDestination<T> : DestinationSpec<T>
