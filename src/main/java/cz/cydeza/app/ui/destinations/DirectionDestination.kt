/*
 * Type for argument-free destinations that also serve as their own Direction.
 */
package cz.cydeza.app.ui.destinations

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

interface DirectionDestination : TypedDestination<Unit>, DirectionDestinationSpec
