/*
 * Narrows compose-destinations lookups to TypedDestination by casting: a route's start
 * destination, a back stack entry's destination and the controller's current destination, plus a
 * Compose State view of the last one. Deprecated variants either forward to these or take an
 * explicit NavGraph that defaults to NavGraphs.root. Each cast throws ClassCastException when the
 * destination is not a TypedDestination.
 */
package cz.cydeza.app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.ramcosta.composedestinations.spec.Route
import com.ramcosta.composedestinations.utils.currentDestinationFlow
import com.ramcosta.composedestinations.utils.destination
import com.ramcosta.composedestinations.utils.startDestination

import cz.cydeza.app.ui.destinations.TypedDestination

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Deprecated("Api will be removed! Use `startAppDestination` instead.", ReplaceWith("startAppDestination"))
val Route.startDestination: TypedDestination<*>
    get() = startDestination as TypedDestination<*>

@Deprecated("Api will be removed! Use `appDestination()` instead.", ReplaceWith("appDestination"))
fun NavBackStackEntry.navDestination(navGraph: NavGraph = NavGraphs.root): TypedDestination<*> {
    return this.destination(navGraph) as TypedDestination<*>
}

@Deprecated("Api will be removed! Use `appDestination()` instead.", ReplaceWith("appDestination()"))
val NavBackStackEntry.navDestination: TypedDestination<*>
    get() = appDestination()

val Route.startAppDestination: TypedDestination<*>
    @Suppress("UNCHECKED_CAST")
    get() = startDestination as TypedDestination<*>

fun NavBackStackEntry.appDestination(): TypedDestination<*> {
    return this.destination() as TypedDestination<*>
}

@Deprecated("Api will be removed! Use `appDestination()` instead.", ReplaceWith("appDestination"))
fun NavBackStackEntry.appDestination(navGraph: NavGraph = NavGraphs.root): TypedDestination<*> {
    return this.destination(navGraph) as TypedDestination<*>
}


val NavController.appCurrentDestinationFlow: Flow<TypedDestination<*>>
    @Suppress("UNCHECKED_CAST")
    get() {
        // The cast runs on each emission, so a destination of another type fails in the collector,
        // not when this property is read.
        return this.currentDestinationFlow.map { it as TypedDestination<*> }
    }

@Composable
fun NavController.appCurrentDestinationAsState(): State<TypedDestination<*>?> {
    // The state holds null until the flow emits its first destination.
    return appCurrentDestinationFlow.collectAsState(null)
}
